/*
 * Holds the crop and rotation state of the edited image: a crop rect stored relative to the image
 * bounds, a right-angle orientation plus a fine offset, a horizontal flip flag and the chosen
 * aspect configuration. Setters store a value and raise an Event for listeners. getCropRect turns
 * the relative rect into pixels and fitCropRect clamps it to the wanted aspect and the rotated
 * image area, while setCropRect and setFitRect convert pixel rects back into the shared relative
 * rect. onImageRectChanged has to run once the image rect is known, because imageRect and
 * minCropSize stay empty or zero until then. Transform fields go through a Parcel only when the
 * TRANSFORM feature is enabled.
 */
package ly.img.android.sdk.models.state;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.AnyThread;
import android.support.annotation.FloatRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.sdk.layer.TransformUILayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RelativeRectFast;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.CropAspectConfig;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.constant.ForceCrop;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.TransformEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

public class TransformSettings extends Settings<TransformSettings.Event> implements LayerListSettings.LayerSettings {

    /**
     * Restores instances through the Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<TransformSettings> CREATOR = new Parcelable.Creator<TransformSettings>() {
        public TransformSettings createFromParcel(Parcel in) {
            return new TransformSettings(in);
        }

        public TransformSettings[] newArray(int size) {
            return new TransformSettings[size];
        }
    };

    //region Variables
    @RevertibleField
    private AspectConfigInterface aspectConfig = null;
    /**
     * -1 means no explicit aspect; getAspectRation then falls back to the source image's aspect.
     * Inverting -1 in setOrientationRotation gives -1 again, so the unset marker survives a 90
     * degree turn.
     */
    @RevertibleField(isNonHasChangesMarker = true)
    private double aspectValue = -1;
    @RevertibleField
    private boolean horizontalFlipped = false;
    @RevertibleField
    private boolean fixedAspect = false;

    /**
     * setRotation keeps this at a multiple of 90 and moves the remainder into orientationOffset;
     * getRotation adds both.
     */
    @RevertibleField
    protected int orientationRotation = 0;
    @RevertibleField
    private float orientationOffset = 0;
    /**
     * Minimum crop side as a fraction of the image, computed in onImageRectChanged. While it is 0,
     * setRelativeCropRect enforces no minimum.
     */
    private double minCropSize = 0;
    /**
     * Starts as the whole image. getRelativeCropRect hands out this same instance, and setCropRect
     * and setFitRect modify it in place before passing it on to setRelativeCropRect.
     */
    @RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private RelativeRectFast relativeCropRect = new RelativeRectFast(0, 0, 1, 1, 1);

    private ForceCrop forceCropMode = ForceCrop.SHOW_WHEN_CROP_UNMATCHED;
    /**
     * Stays empty until onImageRectChanged copies it from EditorShowState, so pixel conversions
     * before that use a zero-sized area.
     */
    private Rect imageRect = new Rect();

    /**
     * Held weakly so the settings do not keep the layer alive; getOrCreateLayer builds a new one
     * after it is cleared.
     */
    private WeakReference<TransformUILayer> layerRef = new WeakReference<>(null);

    private RectF fitRect = new RectF();
    /**
     * Scratch transformation reused by every fitCropRect call for the rotation about the crop
     * center.
     */
    private Transformation transformation = new Transformation();
    //endregion

    public TransformSettings() {
        super(Event.class);
        // Raised at construction so listeners pick up the initial full-image crop.
        notifyPropertyChanged(Event.CROP_RECT);
    }

    protected TransformSettings(Parcel in) {
        super(in);
        if (PESDK.hasFeature(Feature.TRANSFORM)) {
            aspectConfig = in.readParcelable(AspectConfigInterface.class.getClassLoader());
            aspectValue = in.readDouble();
            horizontalFlipped = in.readByte() != 0;
            fixedAspect = in.readByte() != 0;
            orientationRotation = in.readInt();
            orientationOffset = in.readFloat();
            relativeCropRect = in.readParcelable(RelativeRectFast.class.getClassLoader());
            int tmpForceCropMode = in.readInt();
            // -1 encodes a null mode; any other value indexes ForceCrop.values(), matching the
            // ordinal written in writeToParcel.
            forceCropMode = tmpForceCropMode == -1 ? null : ForceCrop.values()[tmpForceCropMode];
        }
        notifyPropertyChanged(Event.CROP_RECT);
    }


    @Override
    public boolean hasNonDefaults() {
        // Defaults mean a full-image crop, an offset within 0.001 degrees, zero orientation, a
        // null or free-crop aspect and no flip. fixedAspect and aspectValue are not checked on
        // their own.
        return !relativeCropRect.similarValues(0, 0, 1, 1) ||
                Math.abs(orientationOffset) > 1e-3f ||
                orientationRotation != 0 ||
                aspectConfig != null &&
                        !aspectConfig.isFreeCrop() ||
                horizontalFlipped;

    }

    //region Helper
    @MainThread
    protected void onImageRectChanged(EditorShowState editorShowState, EditorLoadSettings loadSettings) {
        this.imageRect = editorShowState.getImageRect();

        AspectConfigInterface aspectConfigInterface = getAspectConfig();
        setAspect(aspectConfigInterface);
        // Sets the crop minimum to 64 source pixels along the shorter side, capped at 1. A
        // 4000x3000 source gives 64/3000, about 0.021; a 50x40 source gives 1.6, which is capped
        // to 1.
        minCropSize = Math.min(1, 64 / (double) Math.min(loadSettings.getImageSourceWidth(), loadSettings.getImageSourceHeight()));
        float aRatio = (float) imageRect.width() / imageRect.height();
        // Compares the on-screen image ratio with the resolved aspect. A 400x300 rect (1.333)
        // against a 1:1 aspect gives a diff of 0.333, above 0.01, so SHOW_WHEN_CROP_UNMATCHED
        // opens the transform tool.
        float diff = aRatio - aspectConfigInterface.getAspect().floatValue();
        if (forceCropMode == ForceCrop.SHOW_ALWAYS || (forceCropMode == ForceCrop.SHOW_WHEN_CROP_UNMATCHED && (!aspectConfigInterface.isFreeCrop() && Math.abs(diff) > 0.01))) {
            TransformEditorTool transformTool = null;
            // If the tool list holds several TransformEditorTool entries, the last one is kept.
            for (ToolConfigInterface toolConfigInterface : getSettingsModel(PESDKConfig.class).getTools()) {
                if (toolConfigInterface instanceof TransformEditorTool) {
                    transformTool = (TransformEditorTool) toolConfigInterface;
                }
            }
            if (transformTool != null) {
                getStateModel(EditorMenuState.class).openMainTool(transformTool);
            } else {
                getStateModel(EditorMenuState.class).openMainTool(new TransformEditorTool(R.string.imgly_tool_name_crop, R.drawable.imgly_icon_tool_transform));
            }
        }

        // Runs after the aspect is applied, so the saved initial state already contains it.
        saveInitState();
    }

    /**
     * Returns the stored aspect or resolves one without storing it. An image width of -1 marks an
     * unknown source size.
     */
    public AspectConfigInterface getAspectConfig() {
        if (aspectConfig != null) {
            return aspectConfig;
        }

        PESDKConfig config = getStateModel(PESDKConfig.class);

        CropAspectConfig forcePortraitCrop = config.getForcePortraitCrop();
        CropAspectConfig forceLandscapeCrop = config.getForceLandscapeCrop();
        EditorLoadSettings loadSettings = getSettingsModel(EditorLoadSettings.class);

        int imageSourceWidth = loadSettings.getImageSourceWidth();
        int imageSourceHeight = loadSettings.getImageSourceHeight();

        AspectConfigInterface retAspectConfig;
        if (imageSourceWidth != -1 || forcePortraitCrop != null) {
            if (forcePortraitCrop == null) {
                // Picks the configured aspect closest to the image aspect, but a free-crop entry
                // is returned as soon as the loop reaches it. A 3000x2000 image (1.5) against 1.0,
                // 1.333 and 1.778 gives distances 0.5, 0.167 and 0.278, so 1.333 wins. Because the
                // comparison is strict, the first entry wins a tie.
                float smallestAspectObjectValue = Float.MAX_VALUE;
                retAspectConfig = null;
                float imageAspect = (float) imageSourceWidth / (float) imageSourceHeight;
                for (AspectConfigInterface aspectConfigObject : config.getAspects()) {
                    float spaceBetween = Math.abs(aspectConfigObject.getAspect().floatValue() - imageAspect);
                    if (aspectConfigObject.isFreeCrop()) {
                        return aspectConfigObject;
                    } else if (smallestAspectObjectValue > spaceBetween) {
                        smallestAspectObjectValue = spaceBetween;
                        retAspectConfig = aspectConfigObject;
                    }
                }
            } else {
                // With a forced portrait crop, images wider than tall get forceLandscapeCrop;
                // square and portrait images get forcePortraitCrop.
                boolean isLandscape = ((float) imageSourceWidth / imageSourceHeight) > 1;
                if (isLandscape) {
                    retAspectConfig = forceLandscapeCrop;
                } else {
                    retAspectConfig = forcePortraitCrop;
                }
            }
        } else {
            // With no source size and no forced crop, the first configured aspect is used.
            retAspectConfig = config.getAspects().get(0);
        }
        return retAspectConfig;
    }

    /**
     * A free crop only clears fixedAspect and leaves aspectValue as it was. A fixed crop copies
     * its aspect, or -1 when it has none.
     */
    public TransformSettings setAspect(AspectConfigInterface aspectConfigInterface) {
        aspectConfig = aspectConfigInterface;
        if (aspectConfigInterface.isFreeCrop()) {
            fixedAspect = false;
        } else {
            fixedAspect = true;
            final BigDecimal aspect = aspectConfigInterface.getAspect();
            if (aspect != null) {
                aspectValue = aspect.doubleValue();
            } else {
                aspectValue = -1;
            }
        }
        notifyPropertyChanged(Event.ASPECT);
        return this;
    }

    public void callPreviewDirty() {
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    public void setHorizontalFlipped(boolean horizontalFlipped) {
        this.horizontalFlipped = horizontalFlipped;
        notifyPropertyChanged(Event.HORIZONTAL_FLIP);
    }

    public void notifyCropChanged() {
        notifyPropertyChanged(Event.CROP_RECT);
    }
    //endregion

    //region StateHandling
    @Override
    protected void onBind(StateHandler stateHandler) {
        // Gives a freshly bound instance the first configured aspect, so getAspectConfig returns
        // it directly from then on.
        super.onBind(stateHandler);
        if (aspectConfig == null) {
            PESDKConfig config = stateHandler.getStateModel(PESDKConfig.class);
            aspectConfig = config.getAspects().get(0);
        }
    }
    //endregion

    //region Rotation and Fixed-Format


    public boolean hasFixedAspect() {
        return fixedAspect;
    }

    public float getRotation() {
        // Adding 360 keeps the result non-negative for sums down to -360. Rotation 270 with offset
        // 100 gives 730 % 360 = 10; rotation 0 with offset -5 gives 355.
        return ((orientationRotation + orientationOffset) + 360) % 360f;
    }

    public void setRotation(float rotation) {
        // Rounds to the nearest quarter turn and keeps the rest as offset. 100 gives 90 and +10;
        // 225 gives 2.5, which rounds to 3, so 270 and -45; -100 gives -90 and -10.
        orientationRotation = (int) (Math.round(rotation % 360d / 90d) * 90);
        orientationOffset = rotation - orientationRotation;
        notifyPropertyChanged(Event.ROTATION);
    }


    public void setOrientationRotation(int rotation) {
        // The turn is orthogonal when the old and new values differ modulo 180, for example 0 to
        // 90. A change from 90 to 270 is not orthogonal and leaves the crop untouched.
        boolean isOrthogonalRotation = this.orientationRotation % 180 != rotation % 180;

        if (isOrthogonalRotation) {
            MultiRect rect = this.getCropRect(MultiRect.obtain());

            // Swaps width and height around the same center, so a 200x100 rect becomes 100x200.
            rect.set(rect.centerX() - rect.height() / 2f, rect.centerY() - rect.width() / 2f, rect.centerX() + rect.height() / 2f, rect.centerY() + rect.width() / 2f);
            boolean rectChanged = false;
            // A free crop takes the swapped rect directly and inverts aspectValue to match.
            if (!fixedAspect) {
                this.setCropRect(rect);
                this.aspectValue = 1d / this.aspectValue;
                this.orientationRotation = rotation;
                this.notifyPropertyChanged(Event.ROTATION);
                this.notifyPropertyChanged(Event.ORIENTATION);
                this.notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
            } else {
                // A fixed aspect is turned only if a configured aspect lies within 0.01 of its
                // inverse, so 4:3 (1.333) needs an entry near 0.75. The last matching entry wins.
                // Without a match the orientation still changes, but the crop and aspect stay as
                // they were.
                double aspect = 1d / this.aspectValue;
                PESDKConfig config = getSettingsModel(PESDKConfig.class);
                for (AspectConfigInterface aspectConfigObject : config.getAspects()) {
                    double spaceBetween = Math.abs(aspectConfigObject.getAspect().doubleValue() - aspect);
                    if (spaceBetween < 0.01d) {

                        aspectConfig = aspectConfigObject;
                        aspectValue = aspectConfigObject.getAspect().doubleValue();
                        rectChanged = true;
                    }
                }
                this.orientationRotation = rotation;
                this.notifyPropertyChanged(Event.ROTATION);
                this.notifyPropertyChanged(Event.ORIENTATION);
                if (rectChanged) {
                    this.setCropRect(rect);
                    this.notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
                    this.notifyPropertyChanged(Event.ASPECT);
                }
            }
            // The rect comes from MultiRect.obtain and is handed back with recycle, so it must not
            // be used afterwards.
            rect.recycle();
        } else {
            this.orientationRotation = rotation;
            this.notifyPropertyChanged(Event.ROTATION);
            this.notifyPropertyChanged(Event.ORIENTATION);
        }
    }

    public int getOrientationRotation() {
        return orientationRotation;
    }

    public float getOrientationOffsetRotation() {
        return orientationOffset;
    }

    /**
     * Stored without normalizing, so an offset beyond 45 degrees is not folded into
     * orientationRotation; getRotation simply adds it.
     */
    public void setOrientationOffsetRotation(@FloatRange(from = -360.0, to = 360.0) float rotation) {
        orientationOffset = rotation;
        notifyPropertyChanged(Event.ROTATION);
        notifyPropertyChanged(Event.ORIENTATION_OFFSET);
    }

    //endregion

    //region Crop
    public TransformSettings setForceCropMode(ForceCrop forceCropMode) {
        this.forceCropMode = forceCropMode;
        return this;
    }

    public RelativeRectFast getRelativeCropRect() {
        return relativeCropRect;
    }

    /**
     * Measures the fitted crop against the given limits and writes the result back into the stored
     * relative rect. This changes the stored state and raises CROP_RECT_TRANSLATE.
     */
    public RelativeRectFast getRelativeCropRectInLimits(Rect limits) {
        MultiRect cropRect = MultiRect.obtain();
        getCropRect(cropRect, limits);

        RelativeRectFast relativeCropRect = getRelativeCropRect();
        relativeCropRect.set(limits, cropRect);
        setRelativeCropRect(relativeCropRect);
        cropRect.recycle();

        return relativeCropRect;
    }

    public void setRelativeCropRect(RelativeRectFast cropRect) {
        // Enlarges a too-small rect around its center while keeping its aspect, so the shorter
        // side becomes minCropSize. With minCropSize 0.02 and a 0.01x0.005 rect (aspect 2), the
        // result is 0.04x0.02.
        if (cropRect.width() < minCropSize || cropRect.height() < minCropSize) {
            double aspect = cropRect.width() / cropRect.height();
            double circleWidth = aspect > 1 ? minCropSize * aspect : minCropSize;
            double circleHeight = aspect > 1 ? minCropSize : minCropSize / aspect;
            circleWidth /= 2.0;
            circleHeight /= 2.0;
            cropRect.set(
                    cropRect.centerX() - circleWidth,
                    cropRect.centerY() - circleHeight,
                    cropRect.centerX() + circleWidth,
                    cropRect.centerY() + circleHeight);
        }

        // Stores the caller's instance rather than a copy.
        this.relativeCropRect = cropRect;
        notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
    }

    /**
     * Maps a screen-space fit rect back through the inverted transformation, ignoring rotation,
     * and then makes it relative to imageRect.
     */
    public void setFitRect(Transformation transformationMatrix, MultiRect fitRect) {
        this.fitRect.set(fitRect);
        transformationMatrix.getInverted().mapRectWithoutRotation(this.fitRect, false);
        this.relativeCropRect.set(imageRect, this.fitRect);
        setRelativeCropRect(relativeCropRect);
    }

    public MultiRect getFitRect(MultiRect fitRect, Transformation transformationMatrix) {
        return getFitRect(fitRect, transformationMatrix, this.imageRect);
    }

    /**
     * The reverse of setFitRect: the fitted crop in image space is mapped forward through the
     * transformation, ignoring rotation.
     */
    public MultiRect getFitRect(MultiRect fitRect, Transformation transformationMatrix, Rect imageRect) {
        this.getCropRect(fitRect, imageRect);
        transformationMatrix.mapRectWithoutRotation(fitRect, false);
        return fitRect;
    }

    public MultiRect getCropRect(MultiRect cropRect) {
        return getCropRect(cropRect, imageRect);
    }

    /**
     * Writes the fitted pixel rect into the caller's MultiRect; the stored relative rect is not
     * changed by this.
     */
    public MultiRect getCropRect(MultiRect cropRect, Rect imageRect) {
        getRelativeCropRect().getMultiRect(cropRect, imageRect);
        fitCropRect(cropRect, imageRect);
        return cropRect;
    }

    public void setCropRect(MultiRect cropRect) {
        RelativeRectFast relativeCropRect = getRelativeCropRect();
        relativeCropRect.set(imageRect, cropRect);
        setRelativeCropRect(relativeCropRect);
    }

    /**
     * Same as the single-argument version but measures against limit instead of the stored
     * imageRect.
     */
    public void setCropRect(MultiRect cropRect, Rect limit) {
        RelativeRectFast relativeCropRect = getRelativeCropRect();
        relativeCropRect.set(limit, cropRect);
        setRelativeCropRect(relativeCropRect);
    }

    /**
     * Fits the rect in three steps: force the wanted aspect, shrink it to the space available
     * under the current rotation, then move its center so the rotated rect stays within imageRect.
     */
    @AnyThread
    private void fitCropRect(MultiRect cropRect, Rect imageRect) {
        double width = cropRect.width();
        double height = cropRect.height();
        double aspect = width / height;
        boolean didChangeSize = false;

        if (!getAspectConfig().isFreeCrop()) {
            double wantedAspect = getAspectConfig().getAspect().doubleValue();
            // Uses an exact double comparison. A 300x300 rect with wanted aspect 1.5 loses height
            // and becomes 300x200; with wanted aspect 0.5 it loses width and becomes 150x300.
            if ((aspect != wantedAspect)) {
                aspect = wantedAspect;
                if (aspect >= width / height) {
                    didChangeSize = true;
                    height = width / aspect;
                } else if (aspect < width / height) {
                    didChangeSize = true;
                    width = height * aspect;
                }
            }
        }


        //Lets get the cropRect in general
        MultiRect clonedRect = MultiRect.obtain(cropRect);
        transformation.setRotate(getRotation(), cropRect.centerX(), cropRect.centerY());
        // The size of the cloned rect after mapRectInside, rotated about the crop center, is taken
        // as the space available.
        transformation.mapRectInside(clonedRect, imageRect, true);

        double possibleWidth = clonedRect.width();
        double possibleHeight = clonedRect.height();
        double possibleRatio = possibleWidth / possibleHeight;

        // Shrinks the side that overflows while keeping the aspect. With aspect 1.5, 400x400
        // available space (ratio 1) and width 600, the width becomes 400 and the height about
        // 266.7.
        if (aspect >= possibleRatio && width > possibleWidth) {
            didChangeSize = true;
            width = possibleWidth;
            height = width / aspect;
        } else if (aspect <= possibleRatio && height > possibleHeight) {
            didChangeSize = true;
            height = possibleHeight;
            width = height * aspect;
        }


        if (didChangeSize) {
            // Rebuilds the rect around its old center, so a resize never moves the center.
            double offsetX = (cropRect.centerX() - width / 2d);
            double offsetY = (cropRect.centerY() - height / 2d);
            double endX = (cropRect.centerX() + width / 2d);
            double endY = (cropRect.centerY() + height / 2d);

            cropRect.set(
                    (float) offsetX,
                    (float) offsetY,
                    (float) endX,
                    (float) endY);
        }
        clonedRect.set(cropRect);
        transformation.setRotate(getRotation(), clonedRect.centerX(), clonedRect.centerY());

        transformation.mapRect(clonedRect);
        // Clamps a rotated copy into imageRect and moves only the center of cropRect to match, so
        // the size from above is kept.
        clonedRect.setLimits(imageRect);

        cropRect.setCenter(clonedRect.centerX(), clonedRect.centerY());

        clonedRect.recycle();


    }

    public double getAspectRation() {
        // Returns aspectValue unless it is the -1 marker, in which case the source image aspect is
        // used.
        return aspectValue != -1 ? aspectValue : getStateModel(EditorLoadSettings.class).getImageAspect();
    }
    //endregion


    //region LayerSettings
    @Override
    @NonNull
    public TransformUILayer getOrCreateLayer(@NonNull Context context) {
        // The returned layer is only held weakly here, so the caller must keep a reference to
        // reuse it.
        TransformUILayer layer = getLayer();
        if (layer == null) {
            layer = new TransformUILayer(context);
            layerRef = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    @Nullable
    public TransformUILayer getLayer() {
        return layerRef.get();
    }

    @Override
    public boolean isInEditMode() {
        // Edit mode is read from EditorShowState, and setIsInEditMode leaves this state unchanged.
        return EditMode.TRANSFORM.equals(getStateModel(EditorShowState.class).getEditMode());
    }

    @Override
    public void setIsInEditMode(boolean isInEditMode) {

    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Nullable
    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return null;
    }
    //endregion

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Has to mirror the Parcel constructor field for field. minCropSize and imageRect are not
        // written; onImageRectChanged recomputes them.
        super.writeToParcel(dest, flags);
        if (PESDK.hasFeature(Feature.TRANSFORM)) {
            dest.writeParcelable(this.aspectConfig, flags);
            dest.writeDouble(this.aspectValue);
            dest.writeByte(this.horizontalFlipped ? (byte) 1 : (byte) 0);
            dest.writeByte(this.fixedAspect ? (byte) 1 : (byte) 0);
            dest.writeInt(this.orientationRotation);
            dest.writeFloat(this.orientationOffset);
            dest.writeParcelable(this.relativeCropRect, flags);
            // Stores the ordinal, so reordering the ForceCrop constants changes how parceled
            // values are read back.
            dest.writeInt(this.forceCropMode == null ? -1 : this.forceCropMode.ordinal());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
    //endregion

    @StateEvents
    public enum Event {
        STATE_REVERTED,
        /**
         * Raised by setAspect and by setOrientationRotation when a matching inverse aspect is
         * found.
         */
        ASPECT,
        CROP_RECT,
        ROTATION,
        ORIENTATION,
        ORIENTATION_OFFSET,
        HORIZONTAL_FLIP,
        /**
         * Raised on every setRelativeCropRect call, including those made through setCropRect,
         * setFitRect and getRelativeCropRectInLimits.
         */
        CROP_RECT_TRANSLATE,
        /**
         * Raised only through callPreviewDirty.
         */
        PREVIEW_DIRTY
    }
}
