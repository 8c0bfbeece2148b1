/*
 * A RecyclerView that sets itself up with a vertical LinearLayoutManager and an adapter holding no
 * items, which stays in place until setAdapter is called with another one.
 */
package ly.img.android.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class VerticalListView extends RecyclerView {

    public VerticalListView(Context context) {
        this(context, null);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getItemCount returns 0, so RecyclerView never asks this adapter to create or bind
        // holders.
        setAdapter(new Adapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // ViewHolder is abstract, hence the anonymous subclass.
                return new ViewHolder(parent) {
                    @Override
                    public String toString() {
                        return "null";
                    }
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });

        // Vertical orientation is set explicitly before the manager is attached to the list.
        LinearLayoutManager localVerticalUILinearLayoutManager = new LinearLayoutManager(getContext());
        localVerticalUILinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(localVerticalUILinearLayoutManager);
    }
}
