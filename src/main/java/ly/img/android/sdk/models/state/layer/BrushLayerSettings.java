/*
 * Holds the brush tool's state (size, hardness, color and the Painting of drawn strokes) and links
 * it to a lazily created PaintGlLayer that draws it. Each setter stores its value and raises the
 * matching Event so listeners can react. Edit mode follows the editor's EditMode. onBind fills in
 * a default color from the configuration before the initial state is recorded. Values round-trip
 * through a Parcel in a fixed order, and only when the brush feature is enabled.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.AnyThread;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.layer.PaintGlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * State model for transporting the values of the brush mode
 */
public class BrushLayerSettings extends Settings<BrushLayerSettings.Event> implements LayerListSettings.LayerSettings {

    /**
     * Rebuilds instances through the Parcel constructor below, so it reads in the same order that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<BrushLayerSettings> CREATOR = new Parcelable.Creator<BrushLayerSettings>() {
        @Override
        public BrushLayerSettings createFromParcel(Parcel source) {
            return new BrushLayerSettings(source);
        }

        @Override
        public BrushLayerSettings[] newArray(int size) {
            return new BrushLayerSettings[size];
        }
    };

    /**
     * The only field here marked RevertibleField; size, hardness and color carry no such mark.
     */
    @Settings.RevertibleField(strategy = RevertStrategy.REVERTIBLE_INTERFACE)
    private Painting painting;

    /**
     * FloatRange is only a lint annotation; setBrushSize stores whatever value it is given.
     */
    @FloatRange(from = 0.000001, to = 1)
    private float brushSize = 0.05f;
    private float brushHardness = 0.5f;
    /**
     * Zero means no color has been chosen yet; onBind replaces it with the first configured brush
     * color.
     */
    private int brushColor = 0;

    private boolean inEditMode = false;

    /**
     * Starts empty, so getLayer returns null until getOrCreateLayer has built a layer.
     */
    private WeakReference<PaintGlLayer> layerRef = new WeakReference<PaintGlLayer>(null);

    /**
     * Default Constructor
     */
    public BrushLayerSettings() {
        super(BrushLayerSettings.Event.class);
        painting = new Painting();
    }

    /**
     * Parcelable Constructor
     * Loads the current settings state of the Brush mode.
     * Creates an empty painting if must needed. (Normally never happen except the painting aren't the right class and can't be serialized)
     *
     * @param source the parcel to read from
     */
    protected BrushLayerSettings(Parcel source) {
        // The superclass reads its part first, and the reads below must mirror writeToParcel field
        // by field, or every later value would be read from the wrong position.
        super(source);
        // Gated by the same feature check as writeToParcel, so writer and reader agree on whether
        // these values are present.
        if (PESDK.hasFeature(Feature.BRUSH)) {
            brushSize = source.readFloat();
            brushHardness = source.readFloat();
            brushColor = source.readInt();
            painting = source.readParcelable(Painting.class.getClassLoader());
            // A parcel with no painting stored yields null here, and an empty Painting keeps later
            // calls such as hasNonDefaults from failing on null.
            if (painting == null) {
                painting = new Painting();
            }
        }
        // A restored instance always starts outside edit mode, whatever state was saved.
        inEditMode = false;
    }

    @Override
    protected void onBind(StateHandler stateHandler) {
        super.onBind(stateHandler);
        PESDKConfig config = stateHandler.getStateModel(PESDKConfig.class);

        // Example: with brushColor still 0 and a configured list whose first entry is red,
        // brushColor becomes red; an empty list leaves it at 0.
        if (brushColor == 0 && config.getBrushColors().size() > 0) {
            brushColor = config.getBrushColors().get(0).getColor();
        }

        // Runs after the default color is filled in, so the initial state already contains that
        // color.
        saveInitState();
    }

    public float getBrushSize() {
        return brushSize;
    }

    public BrushLayerSettings setBrushSize(float brushSize) {
        this.brushSize = brushSize;
        notifyPropertyChanged(BrushLayerSettings.Event.SIZE);
        return this;
    }

    public float getBrushHardness() {
        return brushHardness;
    }

    public BrushLayerSettings setBrushHardness(float brushHardness) {
        this.brushHardness = brushHardness;
        notifyPropertyChanged(BrushLayerSettings.Event.HARDNESS);
        return this;
    }

    public int getBrushColor() {
        return brushColor;
    }

    public BrushLayerSettings setBrushColor(int brushColor) {
        this.brushColor = brushColor;
        notifyPropertyChanged(BrushLayerSettings.Event.COLOR);
        return this;
    }

    public Brush getBrush() {
        // Built from the current size, hardness and color on each call, so the returned Brush
        // reflects the values at call time.
        return new Brush(brushSize, brushHardness, brushColor);
    }

    public Painting getPainting() {
        return painting;
    }

    @Override
    @NonNull
    public ProcessableLayerI getOrCreateLayer(@NonNull Context context) {
        PaintGlLayer layer = getLayer();
        // Null both before the first call and after the weakly held layer has been collected;
        // either way a new layer is built and cached.
        if(layer == null) {
            layer = new PaintGlLayer(context, this);
            layerRef = new WeakReference<PaintGlLayer>(layer);
        }
        return layer;
    }

    @Nullable
    @Override
    public PaintGlLayer getLayer() {
        return layerRef.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return BrushEditorTool.class;
    }

    @AnyThread
    protected void onEditModeChanged(EditorShowState state) {
        // Any mode other than BRUSH turns edit mode off.
        setIsInEditMode(state.getEditMode() == EditMode.BRUSH);
    }

    @AnyThread
    @Override
    public void setIsInEditMode(boolean editMode) {
        inEditMode = editMode;
        // Notifies on every call, even when the value did not change.
        notifyPropertyChanged(BrushLayerSettings.Event.EDIT_MODE);
    }

    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must match the constructor's check and field order exactly so that reading stays
        // aligned.
        if (PESDK.hasFeature(Feature.BRUSH)) {
            dest.writeFloat(brushSize);
            dest.writeFloat(brushHardness);
            dest.writeInt(brushColor);
            dest.writeParcelable(painting, flags);
        }
    }

    @Override
    public boolean hasNonDefaults() {
        boolean hasNonDefaults = false;
        // The chunk list is locked while its size is read, and unlocked before the result is
        // returned.
        Painting.PaintingChunkList paintChunks = painting.getPaintChunks();
        paintChunks.lock();
        // Any drawn chunk means the brush layer has content that differs from its defaults.
        if (paintChunks.size() > 0) {
            hasNonDefaults = true;
        }
        paintChunks.unlock();
        return hasNonDefaults;
    }

    @Override
    public boolean isSingleton() {
        // True, so the layer list treats the brush layer as single-instance.
        return true;
    }

    /**
     * Events that might be thrown by changes of properties in this state model
     */
    @StateEvents
    public enum Event {
        /**
         * Its called if the state got reverted to an older state
         */
        STATE_REVERTED,
        /**
         * The brush size has been changed
         */
        SIZE,
        /**
         * The color of the brush has been changed
         */
        COLOR,
        /**
         * The used hardness/softness of the brush edge has been changed
         */
        HARDNESS,

        /**
         * The internal BrushLayer edit mode has been changed
         *
         * @see ly.img.android.sdk.models.constant.EditMode#BRUSH
         */
        EDIT_MODE
    }
}
