// Stand-in for ly.kite.journey.AImageSource of the Kite print SDK (not served by any registry): a
// place the shop's customer picks images from. The shop gives each source the request code its
// picker activity is started with, and hands that activity's result back to the source.
package ly.kite.journey;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import ly.kite.util.Asset;

public abstract class AImageSource {

    public interface IAssetConsumer {
        void isacOnAssets(List<Asset> assets);
    }

    private final int labelResourceId;
    private final int menuItemId;
    private int activityRequestCode;

    /**
     * Keeps no colour, icon or picker title; the Kite SDK shows a source with these.
     */
    protected AImageSource(int backgroundColourResourceId, int iconResourceId, int labelResourceId,
                           int menuItemId, int pickerTitleResourceId) {
        this.labelResourceId = labelResourceId;
        this.menuItemId = menuItemId;
    }

    public abstract boolean isAvailable(Context context);

    /**
     * Starts the source's picker from the fragment, for the request code getActivityRequestCode().
     */
    public abstract void onPick(Fragment fragment, int maxImageCount);

    public abstract void getAssetsFromPickerResult(Activity activity, Intent data, IAssetConsumer assetConsumer);

    public int getActivityRequestCode() {
        return activityRequestCode;
    }

    void setActivityRequestCode(int activityRequestCode) {
        this.activityRequestCode = activityRequestCode;
    }

    public int getLabelResourceId() {
        return labelResourceId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }
}
