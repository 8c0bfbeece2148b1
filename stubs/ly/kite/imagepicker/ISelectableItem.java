// Stand-in for ly.kite.imagepicker.ISelectableItem of the Kite image picker (not served by any
// registry): an item the picker keeps in its selection, by key, and returns by URL.
package ly.kite.imagepicker;

public interface ISelectableItem {
    String getKey();

    String getImageURLString();
}
