package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * ImgLyActivity
 *
 * Add-on for Activity
 *
 */
public class ImgLyActivity extends Activity implements ImgLyContext {

    /**
     * Both fields are built lazily on first access and then cached for the life of the activity.
     */
    private ImgLyIntent imgLyIntent = null;
    private StateHandler stateHandler = null;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Use getImgLyIntent instead of this Method.
     *
     * @see ly.img.android.ui.activities.ImgLyIntent
     *
     * @return The android {@link android.content.Intent} that was used for starting this activity
     */
    @Override
    @Deprecated
    public Intent getIntent() {
        // Kept so callers still get the raw Intent; the code here reads it through
        // super.getIntent() instead.
        return super.getIntent();
    }

    @Override
    public ImgLyIntent getImgLyIntent() {
        if (imgLyIntent != null) {
            return imgLyIntent;
        }
        // Built once from the launching Intent and this activity's runtime class, so later changes
        // to the Intent are not seen.
        imgLyIntent = ImgLyIntent.create(super.getIntent(), this.getClass());
        return imgLyIntent;
    }

    @Override
    public StateHandler getStateHandler() {
        if (stateHandler == null) {
            // The handler is seeded from the settings list carried by the ImgLyIntent, so its
            // state comes from whatever started the activity.
            stateHandler = new StateHandler(getImgLyIntent().internal_getSettingsList());
        }
        return stateHandler;
    }

    @Override
    public PESDKConfig getConfig() {
        return getStateHandler().getStateModel(PESDKConfig.class);
    }

    /**
     * by this method you get access to a view of your layout <br>
     * by id like in the interface R class
     *
     * @param id R.interface.view_id
     * @param <ViewClass>
     * @return view {@link View} in layout
     */
    @SuppressWarnings("unchecked")
    public <ViewClass extends View> ViewClass findView(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used; a missing id returns null.
        return (ViewClass) findViewById(id);
    }
}
