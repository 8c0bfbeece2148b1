// Stand-in for ly.kite.imagepicker.AImagePickerActivity of the Kite image picker (not served by any
// registry): a grid of the items a subclass loads page by page (onSetDepth for the first page, then
// onLoadMoreItems once the last item is shown while more were announced); a tap selects or unselects
// an image, and "OK" returns the selected images' URLs.
package ly.kite.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class AImagePickerActivity extends Activity {
    private static final String EXTRA_MAX_IMAGE_COUNT = "ly.kite.imagepicker.EXTRA_MAX_IMAGE_COUNT";
    private static final String EXTRA_IMAGE_URLS = "ly.kite.imagepicker.EXTRA_IMAGE_URLS";

    protected ImagePickerGridView mImagePickerGridView;
    private final LinkedHashMap<String, ISelectableItem> selectedItems = new LinkedHashMap<>();
    private int maxImageCount;

    /**
     * maxImageCount 0: any number of images.
     */
    protected static void addExtras(Intent intent, int maxImageCount) {
        intent.putExtra(EXTRA_MAX_IMAGE_COUNT, maxImageCount);
    }

    /**
     * null when the picker gave no result (cancelled).
     */
    public static List<String> getImageURLListFromResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_IMAGE_URLS);
    }

    public abstract void onSetDepth(int depth, String label);

    public abstract void onLoadMoreItems(int depth, String filter);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxImageCount = getIntent().getIntExtra(EXTRA_MAX_IMAGE_COUNT, 0);
        mImagePickerGridView = new ImagePickerGridView();
        mImagePickerGridView.setId(R.id.image_picker_grid_view);
        Button doneButton = new Button(this);
        doneButton.setId(R.id.item_done);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> returnSelection());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mImagePickerGridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(doneButton);
        setContentView(layout);
        onSetDepth(0, null);
    }

    private void toggle(IImagePickerItem item) {
        ISelectableItem selectable = item.getSelectableItem();
        if (selectedItems.remove(selectable.getKey()) == null
                && (maxImageCount == 0 || selectedItems.size() < maxImageCount)) {
            selectedItems.put(selectable.getKey(), selectable);
        }
    }

    private void returnSelection() {
        ArrayList<String> urls = new ArrayList<>();
        for (ISelectableItem item : selectedItems.values()) {
            urls.add(item.getImageURLString());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_IMAGE_URLS, urls));
        finish();
    }

    public class ImagePickerGridView extends GridView {
        private final List<IImagePickerItem> items = new ArrayList<>();
        private boolean moreToLoad;
        private final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SquareImageView view = convertView != null ? (SquareImageView) convertView : new SquareImageView(getContext());
                IImagePickerItem item = items.get(position);
                item.loadThumbnailImageInto(getContext(), view);
                view.setAlpha(item.getSelectedCount(selectedItems) > 0 ? 0.5f : 1f);
                if (moreToLoad && position == items.size() - 1) {
                    moreToLoad = false;
                    onLoadMoreItems(0, null);
                }
                return view;
            }
        };

        ImagePickerGridView() {
            super(AImagePickerActivity.this);
            setNumColumns(3);
            setAdapter(adapter);
            setOnItemClickListener((parent, view, position, id) -> {
                toggle(items.get(position));
                adapter.notifyDataSetChanged();
            });
        }

        public void onFinishedLoading(List<? extends IImagePickerItem> newItems, boolean hasMore) {
            items.addAll(newItems);
            moreToLoad = hasMore;
            adapter.notifyDataSetChanged();
        }
    }
}
