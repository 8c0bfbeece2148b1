// Stand-in for the photo editor SDK class ImgLyIntent: the intent of an editor activity, carrying
// its SettingsList.
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;

import ly.img.android.sdk.models.state.manager.SettingsList;

public class ImgLyIntent {
    private static final String SETTINGS_LIST = "SETTINGS_LIST";

    private final Intent intent;

    public ImgLyIntent(Intent intent, Class<? extends Activity> activityClass) {
        this.intent = intent;
    }

    public ImgLyIntent(Activity activity, Class<? extends Activity> activityClass) {
        this.intent = new Intent(activity, activityClass);
    }

    public static ImgLyIntent create(Intent intent, Class<? extends Activity> activityClass) {
        return new ImgLyIntent(intent, activityClass);
    }

    public ImgLyIntent setSettingsList(SettingsList settingsList) {
        intent.putExtra(SETTINGS_LIST, settingsList);
        return this;
    }

    /** The SettingsList in the intent, or a new one if it carries none. */
    public SettingsList internal_getSettingsList() {
        SettingsList settingsList = intent.getParcelableExtra(SETTINGS_LIST);
        return settingsList != null ? settingsList : new SettingsList();
    }

    public void startActivityForResult(Activity activity, int requestCode) {
        startActivityForResult(new ResultDelegator(activity), requestCode, new String[0]);
    }

    public void startActivityForResult(android.app.Fragment fragment, int requestCode) {
        startActivityForResult(new ResultDelegator(fragment), requestCode, new String[0]);
    }

    /** Starts the activity; asking for the permissions is left to the caller. */
    public void startActivityForResult(ResultDelegator delegator, int requestCode, String[] permissions) {
        delegator.startActivityForResult(intent, requestCode);
    }
}
