/*
 * Gives event-set subclasses lazy, cached access to nineteen state models and a table of int event
 * codes. A StateHandler and a boolean array arrive through setHandler; each protected getter asks
 * that handler for its model class on first use and returns the stored instance afterwards. The
 * codes are grouped by model, one group per getter, and each group holds exactly one
 * STATE_REVERTED code. Across all groups the values run from 0 to 132 with each number used once,
 * and every group occupies its own unbroken block, though declaration order within a block does
 * not always follow value order.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventSetInterface;
import ly.img.android.sdk.models.state.CameraSettings;
import ly.img.android.sdk.models.state.CameraState;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FilterSettings;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.ProgressState;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.WeakCallSet;

/**
 * Only subclasses can be instantiated; they use the protected codes, getters and initStates
 * directly.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

    /**
     * Private, so subclasses reach models only through the getters; until setHandler runs it is
     * null and any getter that needs a lookup throws NullPointerException.
     */
    private StateHandler handler;
    /**
     * Stored as the caller's array reference, not a copy, so element writes by either side are
     * shared; no code in this class reads it.
     */
    protected boolean[] initStates;

    /**
     * Call this before any getter. A later call swaps the handler but leaves already cached models
     * in place, so those getters keep returning what the earlier handler gave.
     */
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * ProgressState codes run 74 to 79 in declaration order, STATE_REVERTED last.
     */
    static protected final int ProgressState_PREVIEW_BUSY = 74;
    static protected final int ProgressState_PREVIEW_IDLE = 75;
    static protected final int ProgressState_EXPORT_START = 76;
    static protected final int ProgressState_EXPORT_FINISH = 77;
    static protected final int ProgressState_EXPORT_PROGRESS = 78;
    static protected final int ProgressState_STATE_REVERTED = 79;

    /**
     * Null means not fetched yet; if the handler returns null the field stays null and the next
     * call looks up again.
     */
    private ProgressState progressState = null;

    /**
     * For example, the first call finds null, stores the handler's ProgressState and returns it;
     * every later call returns that same reference without a lookup.
     */
    protected ProgressState getProgressState() {
        if (progressState == null) {
            progressState = handler.getStateModel(ProgressState.class);
        }
        return progressState;
    }

    /**
     * CameraSettings takes 14 to 17, STATE_REVERTED last.
     */
    static protected final int CameraSettings_OUTPUT_PATH = 14;
    static protected final int CameraSettings_BACKGROUND_COLOR = 15;
    static protected final int CameraSettings_CAMERA_ROLL_INTENT = 16;
    static protected final int CameraSettings_STATE_REVERTED = 17;

    private CameraSettings cameraSettings = null;

    /**
     * Same lazy pattern; an exception from getStateModel propagates and leaves the field null, so
     * the next call tries again.
     */
    protected CameraSettings getCameraSettings() {
        if (cameraSettings == null) {
            cameraSettings = handler.getStateModel(CameraSettings.class);
        }
        return cameraSettings;
    }

    /**
     * TextLayerSettings holds 80 to 89, but STATE_REVERTED is declared last with the lowest value,
     * 80; rely on the numbers, not the order.
     */
    static protected final int TextLayerSettings_CONFIG = 81;
    static protected final int TextLayerSettings_POSITION = 82;
    static protected final int TextLayerSettings_TEXT_SIZE = 83;
    static protected final int TextLayerSettings_EDIT_MODE = 84;
    static protected final int TextLayerSettings_COLOR_FILTER = 85;
    static protected final int TextLayerSettings_FLIP_VERTICAL = 86;
    static protected final int TextLayerSettings_FLIP_HORIZONTAL = 87;
    static protected final int TextLayerSettings_PLACEMENT_INVALID = 88;
    static protected final int TextLayerSettings_BOUNDING_BOX = 89;
    static protected final int TextLayerSettings_STATE_REVERTED = 80;

    private TextLayerSettings textLayerSettings = null;

    /**
     * Looks up only while the field is null, so after one non-null result the handler is not
     * consulted again.
     */
    protected TextLayerSettings getTextLayerSettings() {
        if (textLayerSettings == null) {
            textLayerSettings = handler.getStateModel(TextLayerSettings.class);
        }
        return textLayerSettings;
    }

    /**
     * FrameSettings spans 54 to 57, again with STATE_REVERTED at the bottom value despite its
     * position.
     */
    static protected final int FrameSettings_FRAME_CONFIG = 55;
    static protected final int FrameSettings_FRAME_SCALE = 56;
    static protected final int FrameSettings_PREVIEW_DIRTY = 57;
    static protected final int FrameSettings_STATE_REVERTED = 54;

    private FrameSettings frameSettings = null;

    protected FrameSettings getFrameSettings() {
        if (frameSettings == null) {
            frameSettings = handler.getStateModel(FrameSettings.class);
        }
        return frameSettings;
    }

    /**
     * EditorSaveSettings spans 107 to 110; its first three codes are declared in descending value
     * order, 109, 108, 107, and STATE_REVERTED is 110.
     */
    static protected final int EditorSaveSettings_CHANGE_SIZE = 109;
    static protected final int EditorSaveSettings_JPEG_QUALITY = 108;
    static protected final int EditorSaveSettings_OUTPUT_PATH = 107;
    static protected final int EditorSaveSettings_STATE_REVERTED = 110;

    private EditorSaveSettings editorSaveSettings = null;

    /**
     * Lazy like the others; the cached instance comes from whichever handler was set at the first
     * successful lookup.
     */
    protected EditorSaveSettings getEditorSaveSettings() {
        if (editorSaveSettings == null) {
            editorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return editorSaveSettings;
    }

    /**
     * TransformSettings covers 18 to 26: STATE_REVERTED is 18 and the other eight codes follow
     * from 19 upward.
     */
    static protected final int TransformSettings_ASPECT = 19;
    static protected final int TransformSettings_CROP_RECT = 20;
    static protected final int TransformSettings_ROTATION = 21;
    static protected final int TransformSettings_ORIENTATION = 22;
    static protected final int TransformSettings_ORIENTATION_OFFSET = 23;
    static protected final int TransformSettings_HORIZONTAL_FLIP = 24;
    static protected final int TransformSettings_CROP_RECT_TRANSLATE = 25;
    static protected final int TransformSettings_PREVIEW_DIRTY = 26;
    static protected final int TransformSettings_STATE_REVERTED = 18;

    private TransformSettings transformSettings = null;

    /**
     * Returns the same TransformSettings reference on every call after the first non-null lookup.
     */
    protected TransformSettings getTransformSettings() {
        if (transformSettings == null) {
            transformSettings = handler.getStateModel(TransformSettings.class);
        }
        return transformSettings;
    }

    /**
     * EditorMenuState uses 63 to 73 in declaration order, eleven codes ending in STATE_REVERTED.
     */
    static protected final int EditorMenuState_ACCEPT_AND_LEAVE = 63;
    static protected final int EditorMenuState_CANCEL_AND_LEAVE = 64;
    static protected final int EditorMenuState_TOOL_STACK_CHANGED = 65;
    static protected final int EditorMenuState_ENTER_TOOL = 66;
    static protected final int EditorMenuState_LEAVE_TOOL = 67;
    static protected final int EditorMenuState_LEAVE_AND_REVERT_TOOL = 68;
    static protected final int EditorMenuState_ACCEPT_CLICKED = 69;
    static protected final int EditorMenuState_CANCEL_CLICKED = 70;
    static protected final int EditorMenuState_CLOSE_CLICKED = 71;
    static protected final int EditorMenuState_SAVE_CLICKED = 72;
    static protected final int EditorMenuState_STATE_REVERTED = 73;

    private EditorMenuState editorMenuState = null;

    protected EditorMenuState getEditorMenuState() {
        if (editorMenuState == null) {
            editorMenuState = handler.getStateModel(EditorMenuState.class);
        }
        return editorMenuState;
    }

    /**
     * FocusSettings spans 127 to 132, and 132 is the highest code in the class; STATE_REVERTED
     * takes 127.
     */
    static protected final int FocusSettings_MODE = 128;
    static protected final int FocusSettings_POSITION = 129;
    static protected final int FocusSettings_GRADIENT_RADIUS = 130;
    static protected final int FocusSettings_INTENSITY = 131;
    static protected final int FocusSettings_PREVIEW_DIRTY = 132;
    static protected final int FocusSettings_STATE_REVERTED = 127;

    private FocusSettings focusSettings = null;

    protected FocusSettings getFocusSettings() {
        if (focusSettings == null) {
            focusSettings = handler.getStateModel(FocusSettings.class);
        }
        return focusSettings;
    }

    /**
     * ImageStickerLayerSettings uses 90 to 97 with STATE_REVERTED at 90; every code name here also
     * appears in the TextLayerSettings group, yet the values differ, so a code is specific to its
     * model.
     */
    static protected final int ImageStickerLayerSettings_CONFIG = 91;
    static protected final int ImageStickerLayerSettings_POSITION = 92;
    static protected final int ImageStickerLayerSettings_EDIT_MODE = 93;
    static protected final int ImageStickerLayerSettings_COLOR_FILTER = 94;
    static protected final int ImageStickerLayerSettings_FLIP_VERTICAL = 95;
    static protected final int ImageStickerLayerSettings_FLIP_HORIZONTAL = 96;
    static protected final int ImageStickerLayerSettings_PLACEMENT_INVALID = 97;
    static protected final int ImageStickerLayerSettings_STATE_REVERTED = 90;

    private ImageStickerLayerSettings imageStickerLayerSettings = null;

    protected ImageStickerLayerSettings getImageStickerLayerSettings() {
        if (imageStickerLayerSettings == null) {
            imageStickerLayerSettings = handler.getStateModel(ImageStickerLayerSettings.class);
        }
        return imageStickerLayerSettings;
    }

    /**
     * BrushLayerSettings spans 98 to 102 but not in declaration order: SIZE is 99, COLOR 100, and
     * STATE_REVERTED 98.
     */
    static protected final int BrushLayerSettings_COLOR = 100;
    static protected final int BrushLayerSettings_SIZE = 99;
    static protected final int BrushLayerSettings_HARDNESS = 101;
    static protected final int BrushLayerSettings_EDIT_MODE = 102;
    static protected final int BrushLayerSettings_STATE_REVERTED = 98;

    private BrushLayerSettings brushLayerSettings = null;

    protected BrushLayerSettings getBrushLayerSettings() {
        if (brushLayerSettings == null) {
            brushLayerSettings = handler.getStateModel(BrushLayerSettings.class);
        }
        return brushLayerSettings;
    }

    /**
     * EditorShowState owns the lowest block, 0 to 13, ascending, so 0 is a valid code here.
     */
    static protected final int EditorShowState_CHANGE_SIZE = 0;
    static protected final int EditorShowState_IMAGE_RECT = 1;
    static protected final int EditorShowState_EDIT_MODE = 2;
    static protected final int EditorShowState_IS_READY = 3;
    static protected final int EditorShowState_STAGE_OVERLAP = 4;
    static protected final int EditorShowState_PREVIEW_IS_READY = 5;
    static protected final int EditorShowState_TRANSFORMATION = 6;
    static protected final int EditorShowState_UI_OVERLAY_INVALID = 7;
    static protected final int EditorShowState_LAYER_DOUBLE_TAPPED = 8;
    static protected final int EditorShowState_PREVIEW_DIRTY = 9;
    static protected final int EditorShowState_PREVIEW_RENDERED = 10;
    static protected final int EditorShowState_LAYER_TOUCH_START = 11;
    static protected final int EditorShowState_LAYER_TOUCH_END = 12;
    static protected final int EditorShowState_STATE_REVERTED = 13;

    private EditorShowState editorShowState = null;

    /**
     * Returns EditorShowState from the cache after the first successful lookup.
     */
    protected EditorShowState getEditorShowState() {
        if (editorShowState == null) {
            editorShowState = handler.getStateModel(EditorShowState.class);
        }
        return editorShowState;
    }

    /**
     * CameraState spans 43 to 53 in declaration order, sitting between the ColorAdjustmentSettings
     * and FrameSettings blocks by value.
     */
    static protected final int CameraState_IS_READY = 43;
    static protected final int CameraState_FILTER_PANEL_OPEN = 44;
    static protected final int CameraState_FILTER_PANEL_CLOSE = 45;
    static protected final int CameraState_FLASH_MODE = 46;
    static protected final int CameraState_HDR_MODE = 47;
    static protected final int CameraState_CAMERA_FACE_SWITCH = 48;
    static protected final int CameraState_PICTURE_TAKE = 49;
    static protected final int CameraState_PICTURE_TAKEN = 50;
    static protected final int CameraState_PHOTO_ROLL_OPEN = 51;
    static protected final int CameraState_PHOTO_ROLL_CANCELED = 52;
    static protected final int CameraState_STATE_REVERTED = 53;

    private CameraState cameraState = null;

    protected CameraState getCameraState() {
        if (cameraState == null) {
            cameraState = handler.getStateModel(CameraState.class);
        }
        return cameraState;
    }

    /**
     * OverlaySettings declares STATE_REVERTED first at 113, then 114 to 119.
     */
    static protected final int OverlaySettings_STATE_REVERTED = 113;
    static protected final int OverlaySettings_BACKDROP = 114;
    static protected final int OverlaySettings_BLEND_MODE = 115;
    static protected final int OverlaySettings_INTENSITY = 116;
    static protected final int OverlaySettings_PREVIEW_DIRTY = 117;
    static protected final int OverlaySettings_POSITION = 118;
    static protected final int OverlaySettings_PLACEMENT_INVALID = 119;

    private OverlaySettings overlaySettings = null;

    /**
     * A getter that finds its field already set never touches handler, so it still returns the
     * model even after setHandler is later given null.
     */
    protected OverlaySettings getOverlaySettings() {
        if (overlaySettings == null) {
            overlaySettings = handler.getStateModel(OverlaySettings.class);
        }
        return overlaySettings;
    }

    /**
     * HistoryState uses 27 to 32, declaration order matching value order.
     */
    static protected final int HistoryState_UNDO = 27;
    static protected final int HistoryState_REDO = 28;
    static protected final int HistoryState_HISTORY_LEVEL_LIST_CREATED = 29;
    static protected final int HistoryState_CURRENT_STATE_UPDATED = 30;
    static protected final int HistoryState_HISTORY_CREATED = 31;
    static protected final int HistoryState_STATE_REVERTED = 32;

    private HistoryState historyState = null;

    protected HistoryState getHistoryState() {
        if (historyState == null) {
            historyState = handler.getStateModel(HistoryState.class);
        }
        return historyState;
    }

    /**
     * EditorLoadSettings: STATE_REVERTED 58, then 59 to 62.
     */
    static protected final int EditorLoadSettings_STATE_REVERTED = 58;
    static protected final int EditorLoadSettings_SOURCE_IMAGE = 59;
    static protected final int EditorLoadSettings_SOURCE_IMAGE_INFO = 60;
    static protected final int EditorLoadSettings_PREVIEW_IMAGE_READY = 61;
    static protected final int EditorLoadSettings_IMAGE_IS_BROKEN = 62;

    private EditorLoadSettings editorLoadSettings = null;

    protected EditorLoadSettings getEditorLoadSettings() {
        if (editorLoadSettings == null) {
            editorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return editorLoadSettings;
    }

    /**
     * ColorAdjustmentSettings: STATE_REVERTED 33, then nine codes from 34 to 42.
     */
    static protected final int ColorAdjustmentSettings_STATE_REVERTED = 33;
    static protected final int ColorAdjustmentSettings_CONTRAST = 34;
    static protected final int ColorAdjustmentSettings_BRIGHTNESS = 35;
    static protected final int ColorAdjustmentSettings_SATURATION = 36;
    static protected final int ColorAdjustmentSettings_CLARITY = 37;
    static protected final int ColorAdjustmentSettings_SHADOW = 38;
    static protected final int ColorAdjustmentSettings_GAMMA = 39;
    static protected final int ColorAdjustmentSettings_EXPOSURE = 40;
    static protected final int ColorAdjustmentSettings_HIGHLIGHT = 41;
    static protected final int ColorAdjustmentSettings_PREVIEW_DIRTY = 42;

    private ColorAdjustmentSettings colorAdjustmentSettings = null;

    protected ColorAdjustmentSettings getColorAdjustmentSettings() {
        if (colorAdjustmentSettings == null) {
            colorAdjustmentSettings = handler.getStateModel(ColorAdjustmentSettings.class);
        }
        return colorAdjustmentSettings;
    }

    /**
     * LayerListSettings covers 120 to 126, STATE_REVERTED first.
     */
    static protected final int LayerListSettings_STATE_REVERTED = 120;
    static protected final int LayerListSettings_ADD_LAYER = 121;
    static protected final int LayerListSettings_LAYER_LIST = 122;
    static protected final int LayerListSettings_REMOVE_LAYER = 123;
    static protected final int LayerListSettings_SELECTED_LAYER = 124;
    static protected final int LayerListSettings_BACKGROUND_COLOR = 125;
    static protected final int LayerListSettings_BRING_TO_FRONT = 126;

    private LayerListSettings layerListSettings = null;

    /**
     * Fetched lazily like the rest, so the handler must be set before first use.
     */
    protected LayerListSettings getLayerListSettings() {
        if (layerListSettings == null) {
            layerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return layerListSettings;
    }

    /**
     * PESDKConfig has the smallest block, just 111 and 112.
     */
    static protected final int PESDKConfig_CONFIG_DIRTY = 111;
    static protected final int PESDKConfig_STATE_REVERTED = 112;

    private PESDKConfig pesdkConfig = null;

    /**
     * Like every getter here it is protected, so only subclasses and classes in this package can
     * call it.
     */
    protected PESDKConfig getPESDKConfig() {
        if (pesdkConfig == null) {
            pesdkConfig = handler.getStateModel(PESDKConfig.class);
        }
        return pesdkConfig;
    }

    /**
     * FilterSettings takes 103 to 106, STATE_REVERTED first, fitting between the
     * BrushLayerSettings and EditorSaveSettings blocks.
     */
    static protected final int FilterSettings_STATE_REVERTED = 103;
    static protected final int FilterSettings_FILTER = 104;
    static protected final int FilterSettings_INTENSITY = 105;
    static protected final int FilterSettings_PREVIEW_DIRTY = 106;

    private FilterSettings filterSettings = null;

    /**
     * Last of the nineteen getters; each follows the same check, fetch, store, return sequence.
     */
    protected FilterSettings getFilterSettings() {
        if (filterSettings == null) {
            filterSettings = handler.getStateModel(FilterSettings.class);
        }
        return filterSettings;
    }

}
