// Stand-in for ly.kite.imagepicker.IImagePickerItem of the Kite image picker (not served by any
// registry): an item shown in the picker's grid.
package ly.kite.imagepicker;

import android.content.Context;
import android.widget.ImageView;

import java.util.LinkedHashMap;

public interface IImagePickerItem {
    String getImageURLString();

    /**
     * The key of the level this item opens, or null for an image.
     */
    String getKeyIfParent();

    String getLabel();

    void loadThumbnailImageInto(Context context, ImageView imageView);

    ISelectableItem getSelectableItem();

    int getSelectedCount(LinkedHashMap<String, ISelectableItem> selectedItemsDictionary);
}
