/*
 * Holds one page of picker images together with a flag saying whether more pages may follow; the
 * photo picker activity builds one per page and hands both to the grid.
 */
package com.pelbevia.android.feature.printshop;

import java.util.List;

public class PageLoading {


    private final List<Image> images;
    private final boolean loadMore;

    public PageLoading(List<Image> images, boolean loadMore) {

        this.images = images;
        this.loadMore = loadMore;
    }

    public List<Image> getImages() {
        return images;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
