// Stand-in for the photo editor SDK list adapter DataSourceListAdapter (editor UI; its items are
// the config entries, each making its own view holder).
package ly.img.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.interfaces.DataSourceInterface;

public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder> {

    public abstract static class DataSourceViewHolder<T> extends RecyclerView.ViewHolder {
        public DataSourceViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final List<AbstractConfig> items = new ArrayList<>();

    public int getPosition(DataSourceInterface<?> item) {
        return items.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public DataSourceViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        AbstractConfig item = items.get(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return item.createViewHolder(view, true);
    }

    /**
     * Binding does nothing in this stub; the SDK adapter binds each item's data to its view
     * holder.
     */
    @Override
    public void onBindViewHolder(DataSourceViewHolder holder, int position) {
    }
}
