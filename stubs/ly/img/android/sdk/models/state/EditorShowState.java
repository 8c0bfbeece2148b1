// Stand-in for the photo editor SDK editor state EditorShowState: stage, image rect and view
// transformation of the editor preview (minimal; no animation).
package ly.img.android.sdk.models.state;

import android.graphics.Rect;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.manager.Settings;

public class EditorShowState extends Settings<EditorShowState.Event> {

    public enum Event {
        CHANGE_SIZE, IMAGE_RECT, EDIT_MODE, IS_READY, STAGE_OVERLAP, PREVIEW_IS_READY, TRANSFORMATION, UI_OVERLAY_INVALID,
        LAYER_DOUBLE_TAPPED, PREVIEW_DIRTY, PREVIEW_RENDERED, LAYER_TOUCH_START, LAYER_TOUCH_END, STATE_REVERTED
    }

    private final Rect imageRect = new Rect();
    private final Transformation transformation = new Transformation();
    private EditMode editMode = EditMode.NORMAL;
    private int stageWidth, stageHeight;

    public EditorShowState() {
        super(Event.class);
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public Rect getImageRect() {
        return imageRect;
    }

    public MultiRect getImageRectF() {
        return MultiRect.obtain(imageRect);
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public int getStageWidth() {
        return stageWidth;
    }

    public int getStageHeight() {
        return stageHeight;
    }

    public int getStageBottomCut() {
        return 0;
    }

    public float getScale() {
        return transformation.getScale();
    }

    public float getDownScaleFactorInCropMode() {
        return 1f;
    }

    /** The image region seen on the stage, in image coordinates. */
    public MultiRect getVisibleImageRegion(Transformation transformation, MultiRect out) {
        out.set(0, 0, stageWidth, stageHeight);
        transformation.getInverted().mapRect(out);
        return out;
    }

    public boolean imageHasTransparencySupport() {
        return false;
    }

    /** Sets the image rect to the source size. */
    public void invalidateImageRect(EditorLoadSettings loadSettings) {
        imageRect.set(0, 0, Math.max(0, loadSettings.getImageSourceWidth()), Math.max(0, loadSettings.getImageSourceHeight()));
        notifyPropertyChanged(Event.IMAGE_RECT);
    }

    public void onImageRotationChanged(TransformSettings transformSettings) {
    }

    public void onToolChange(EditorMenuState menuState) {
    }

    public void fitImageToStage(MultiRect rect, boolean animate) {
    }

    public void fitImageToStage(MultiRect rect, float overlap, boolean animate) {
    }

    public void setTransformation(float scale, float[] imagePosition, float[] stagePosition) {
    }

    public void callPreviewDirty() {
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public void glPreviewRendered() {
    }

    public void setFps(float fps) {
    }
}
