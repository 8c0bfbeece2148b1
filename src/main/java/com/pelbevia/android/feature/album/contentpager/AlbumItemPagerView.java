/*
 * Album pager view contract, adding no methods beyond ContentPagerView.
 */
package com.pelbevia.android.feature.album.contentpager;

import com.pelbevia.android.feature.common.ContentPagerView;

public interface AlbumItemPagerView extends ContentPagerView {

}
