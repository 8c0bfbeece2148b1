package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.TransformToolPanel;

/**
 * TransformEditorTool is a {@link AbstractEditorTool} and allow you to crop, rotate and flip images.
 */
public class TransformEditorTool extends AbstractEditorTool {

    public final static Parcelable.Creator<TransformEditorTool> CREATOR = new Parcelable.Creator() {
        public TransformEditorTool createFromParcel(Parcel in) {
            return new TransformEditorTool(in);
        }

        public TransformEditorTool[] newArray(int size) {
            return new TransformEditorTool[size];
        }
    };
    private TransformSettings transformSettings;
    private EditorShowState editorShowState;

    @Override
    @NonNull
    protected Class<? extends Settings>[] getHistorySettings() {
        //noinspection unchecked
        return new Class[]{
                TransformSettings.class
        };
    }

    @Override
    public final Feature feature() {
        return Feature.TRANSFORM;
    }

    /**
     * Creates a new {@link TransformEditorTool}
     *
     * @param titleResId The String res id for this Tool
     * @param iconResId  The Drawable res id for this Tool
     */
    public TransformEditorTool(@StringRes int titleResId, @DrawableRes int iconResId) {
        super(titleResId, iconResId, TransformToolPanel.class);
    }

    /**
     * Creates a new {@link TransformEditorTool}
     *
     * @param titleResId     The String res id for this Tool
     * @param iconResId      The Drawable res id for this Tool
     * @param toolPanelClass The panel class for this Tool
     */
    public TransformEditorTool(@StringRes int titleResId, @DrawableRes int iconResId, @NonNull Class<? extends AbstractToolPanel> toolPanelClass) {
        super(titleResId, iconResId, toolPanelClass);
    }

    public AspectConfigInterface getAspectConfig() {
        // Valid only after attachPanel has filled transformSettings; before that every accessor
        // here throws a NullPointerException.
        return transformSettings.getAspectConfig();
    }

    public void setAspectConfig(AspectConfigInterface aspectConfig) {
        transformSettings.setAspect(aspectConfig);
    }

    @Override
    public View attachPanel(@NonNull ViewGroup parentView, @NonNull StateHandler stateHandler) {
        View view = super.attachPanel(parentView, stateHandler);

        transformSettings = getStateHandler().getSettingsModel(TransformSettings.class);
        editorShowState = getStateHandler().getStateModel(EditorShowState.class);
        return view;
    }

    /**
     * Gets the current rotation angle in Degree (not radian) of the image.
     *
     * @return the rotation in Degree (not radian)
     */
    public float getRotation() {
        return transformSettings.getRotation();
    }

    /**
     * Sets the current rotation angle in degree (not radian) of the image.
     *
     * @param rotation the rotation in Degree (not radian)
     * @see #getRotation()
     */
    public void setRotation(float rotation) {
        transformSettings.setRotation(rotation);
    }

    /**
     * Gets the current state of the horizontal flip
     *
     * @return true if the image should be flipped horizontal; otherwise false
     */
    public boolean isHorizontalFlipped() {
        return transformSettings.isHorizontalFlipped();
    }

    /**
     * Sets the current state of the horizontal flip.
     *
     * @param horizontalFlipped true if the image should be flipped horizontal; otherwise false
     * @see #isHorizontalFlipped()
     */
    public void setHorizontalFlipped(boolean horizontalFlipped) {
        transformSettings.setHorizontalFlipped(horizontalFlipped);
    }

    /**
     * Gets the current orientation rotation in degree.
     *
     * @return the orientation rotation in degree
     */
    public int getOrientationRotation() {
        return transformSettings.getOrientationRotation();
    }

    /**
     * Change horizontal flip mode
     */
    public void flipHorizontal() {
        transformSettings.setHorizontalFlipped(
                !transformSettings.isHorizontalFlipped());
    }

    /**
     * Gets the offset rotation value.
     *
     * @return the offset rotation in degree (not radian).
     */
    public float getOrientationOffsetRotation() {
        return transformSettings.getOrientationOffsetRotation();
    }

    /**
     * Sets the offset rotation value.
     *
     * @param offsetRotation the rotation offset in degree (not radian)
     * @see #getOrientationOffsetRotation()
     */
    public void setOrientationOffsetRotation(float offsetRotation) {
        transformSettings.setOrientationOffsetRotation(offsetRotation);
    }

    /**
     * Change the state of the Orientation 90 degrees <b>clockwise</b>.
     * The current offset {@link #getOrientationOffsetRotation()} will not affected.
     */
    public void changeOrientationCW() {
        int or = getOrientationRotation();
        boolean hf = transformSettings.isHorizontalFlipped();
        if (hf) {
            // With a horizontal flip a clockwise turn on screen runs the stored orientation the
            // other way: 0 goes to 270, 90 to 0.
            switch (or) {
                case 0:
                    or = 270;
                    break;
                case 90:
                    or = 0;
                    break;
                case 180:
                    or = 90;
                    break;
                case 270:
                    or = 180;
                    break;
                // Any value other than 0, 90, 180 or 270 resets the orientation to 0 instead of
                // turning it.
                default:
                    or = 0;
                    break;
            }
        } else {
            switch (or) {
                case 0:
                    or = 90;
                    break;
                case 90:
                    or = 180;
                    break;
                case 180:
                    or = 270;
                    break;
                case 270:
                    or = 0;
                    break;
                default:
                    or = 0;
                    break;
            }
        }
        transformSettings.setOrientationRotation(or);
    }

    /**
     * Change the state of the Orientation 90 degrees <b>counterclockwise</b>.
     * The current offset {@link #getOrientationOffsetRotation()} will not affected.
     */
    public void changeOrientationCCW() {
        int or = getOrientationRotation();
        boolean hf = transformSettings.isHorizontalFlipped();
        // Flipped images turn the stored value upward for a counterclockwise turn: 0 goes to 90,
        // 270 wraps to 0.
        if (hf) {
            switch (or) {
                case 0:
                    or = 90;
                    break;
                case 90:
                    or = 180;
                    break;
                case 180:
                    or = 270;
                    break;
                case 270:
                    or = 0;
                    break;
                default:
                    or = 0;
                    break;
            }
        } else {
            switch (or) {
                case 0:
                    or = 270;
                    break;
                case 90:
                    or = 0;
                    break;
                case 180:
                    or = 90;
                    break;
                case 270:
                    or = 180;
                    break;
                default:
                    or = 0;
                    break;
            }
        }
        transformSettings.setOrientationRotation(or);
    }

    /**
     * Gets the current crop rect from {@link TransformSettings#getRelativeCropRect()} multiplied
     * with the {@link EditorShowState#getImageRect()} to transform the relative value to absolute pixel value
     */
    protected MultiRect getCropRect() {
        // The relative crop rect scaled to the image rect, e.g. a relative width of 0.5 on an 800
        // px wide image rect gives 400 px.
        return transformSettings.getRelativeCropRect().getMultiRect(editorShowState.getImageRect());
    }

    @Override
    public void detachPanel(boolean applyChanges) {
        super.detachPanel(applyChanges);

        // Null when the panel was never attached, since transformSettings is only set in
        // attachPanel.
        if (transformSettings != null) {
            // mark the preview dirty so the preview canvas gets a full update
            transformSettings.callPreviewDirty();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No state of its own is written; the settings live in the state handler and are looked up
        // again on attach.
        super.writeToParcel(dest, flags);
    }

    protected TransformEditorTool(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected int getHistoryLevel() {
        return 1;
    }

    @Override
    public boolean isAcceptable() {
        return true;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
