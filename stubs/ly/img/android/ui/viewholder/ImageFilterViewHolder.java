// Stand-in for the photo editor SDK list item holder ImageFilterViewHolder (editor UI; binds nothing).
package ly.img.android.ui.viewholder;

import android.view.View;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.ui.adapter.DataSourceListAdapter;

public class ImageFilterViewHolder extends DataSourceListAdapter.DataSourceViewHolder<AbstractConfig.BindData> {
    public ImageFilterViewHolder(View itemView) {
        super(itemView);
    }
}
