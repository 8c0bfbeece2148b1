// Stand-in for the photo editor SDK list item holder ColorViewHolder (editor UI; binds nothing).
package ly.img.android.ui.viewholder;

import android.view.View;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.ui.adapter.DataSourceListAdapter;

public class ColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<AbstractConfig.BindData> {
    public ColorViewHolder(View itemView) {
        super(itemView);
    }
}
