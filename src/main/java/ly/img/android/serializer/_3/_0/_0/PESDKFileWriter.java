/*
 * Turns the editor's current settings into a version 3.0.0 file object and serializes it to JSON
 * with Jackson. Each public write method calls createFile, which first runs loadImageInfo to fill
 * the shared fields: image rect, aspect, crop scale, crop flip, crop rotation and the
 * image-to-crop matrix. It then calls the operation writers in a fixed order: transform,
 * orientation, filter, adjustments, focus, sprites. Those writers and the sprite writers read the
 * shared fields to turn image-relative positions, sizes and angles into crop-relative ones. The
 * fields are overwritten on every write, so one instance holds the state of its latest write.
 */
package ly.img.android.serializer._3._0._0;

import android.graphics.Matrix;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.filter.NoneImageFilter;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RelativeRectFast;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.FilterSettings;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.SettingsHolderInterface;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.FloatPointList;

/**
 * Use this class to export the current PESDK State to the v3 JSON format. Instantiate this
 * with the setting instance of the PESDK editor activity. Then you can use the writeJsonAs* methods
 * to get the JSON.
 */
public class PESDKFileWriter {

    /**
     * Indexes of the x and y entries in the flat two-value coordinate arrays used below.
     */
    private static final int X = 0;
    private static final int Y = 1;

    private final PESDKConfig config;
    /**
     * Source of every settings model read by the writers; models are fetched again on each write,
     * so each write reflects the state at that moment.
     */
    private final SettingsHolderInterface settingsList;

    /**
     * Obtained through MultiRect.obtain in loadImageInfo and handed back with recycle at the end
     * of createFile, so it is only valid while createFile runs.
     */
    private MultiRect imageRect;
    /**
     * Taken from imageRect; relative x coordinates are multiplied by it before a rotation and
     * divided by it afterwards.
     */
    private double imageAspect;
    private EditorLoadSettings loadSettings;
    /**
     * Rebuilt by loadImageInfo on each write; maps image-relative points into coordinates where
     * the crop's corners become the unit square.
     */
    private Transformation imageToCropCordMatrix = new Transformation();
    /**
     * Crop rotation in degrees, already negated when the crop is flipped; added to sprite angles
     * in toCropRadians.
     */
    private float cropRotationValue = 0;
    /**
     * Factor that turns sizes relative to the whole image into sizes relative to the crop; stays 1
     * until loadImageInfo runs.
     */
    private double cropScaleValue = 1;
    private boolean cropIsHorizontalFlipped = false;

    /**
     * Create a new PESDKFile writer with this Settings.
     */
    public PESDKFileWriter(SettingsList settingsList) {
        // The cast selects the SettingsHolderInterface constructor; without it, overload
        // resolution would pick this constructor again, which the compiler rejects as recursive.
        this((SettingsHolderInterface) settingsList);
    }

    /**
     * Create a new PESDKFile writer with this StateHandler.
     */
    public PESDKFileWriter(StateHandler stateHandler) {
        // Cast for the same reason as in the SettingsList constructor.
        this((SettingsHolderInterface) stateHandler);
    }

    public PESDKFileWriter(SettingsHolderInterface settingsList) {
        this.settingsList = settingsList;
        this.config = settingsList.getSettingsModel(PESDKConfig.class);
    }

    /**
     * Write the JSON file into a bytes array
     *
     * @return the bytes array of the json file
     * @throws IOException is thrown if the serialization was not possible for some reason
     */
    public byte[] writeJsonAsBytes() throws IOException {
        // Each call builds a new file, so the createdAt date and the crop state are taken afresh
        // every time.
        return new ObjectMapper().writeValueAsBytes(createFile());
    }

    /**
     * Write the JSON file into a String
     *
     * @return the String representation of the JSON file
     * @throws JsonProcessingException is thrown if the serialization was not possible for some reason
     */
    public String writeJsonAsString() throws JsonProcessingException {
        // Only JsonProcessingException is declared, because writing to a String involves no I/O
        // target.
        return new ObjectMapper().writeValueAsString(createFile());
    }

    /**
     * Write the JSON file for the current Settings into a file handler
     *
     * @param fileHandle is the destination handler of the file you want to use to write the json to
     * @throws IOException is thrown if the serialization was not possible for some reason
     */
    public void writeJson(File fileHandle) throws IOException {
        new ObjectMapper().writeValue(fileHandle, createFile());
    }

    /**
     * Write the JSON file for the current Settings into a output stream
     *
     * @param fileStream is the destination out puts stream of the file you want to use to write the json to
     * @throws IOException is thrown if the serialization was not possible for some reason
     */
    public void writeJson(OutputStream fileStream) throws IOException {
        // Jackson's default settings close the target after writing, so the caller should not
        // expect to keep writing to the stream.
        new ObjectMapper().writeValue(fileStream, createFile());
    }

    /**
     * Write the JSON file for the current Settings into a writer
     *
     * @param writer is the destination write of the file you want to use to write the json to
     * @throws IOException is thrown if the serialization was not possible for some reason
     */
    public void writeJson(Writer writer) throws IOException {
        // Same as the stream variant, with a character writer as the target.
        new ObjectMapper().writeValue(writer, createFile());
    }


    /**
     * loadImageInfo must run before any writer, because every writer reads imageRect, imageAspect,
     * the crop matrix and the crop scale and flip values it sets. Width and height are cast to
     * int, which drops any fraction. A writer that returns null adds no operation, so the list
     * order is the call order minus the skipped entries.
     */
    private PESDKFile createFile() {
        //Load image info and settings
        loadImageInfo();
        //save the Settings
        PESDKFile file = new PESDKFile()
                .setVersion(PESDKFile.Version._3_0_0)
                .setImage(new PESDKFileImage()
                        .setWidth((int) imageRect.width())
                        .setHeight((int) imageRect.height())
                        .setType(loadSettings.getImageFileFormat().getMimeType())
                )
                .setMeta(new PESDKFileMeta()
                        .setCreatedAt(new Date())
                        .setPlatform(PESDKFileMeta.Platform.ANDROID)
                        .setVersion("5.1.3")
                )
                .setOperations(new PESDKFileOperationsList()
                        .addNullSafe(writerTransformation())
                        .addNullSafe(writerOrientation())
                        .addNullSafe(writeFilter())
                        .addNullSafe(writeAdjustments())
                        .addNullSafe(writeFocus())
                        .addNullSafe(writeLayer())
                );

        // Recycled only after the whole builder expression has run, since every writer has used
        // imageRect by then.
        this.imageRect.recycle();

        return file;
    }

    /**
     * Reads the crop rect relative to the image, kept within the transform limits, and emits its
     * top-left and bottom-right corners together with the offset rotation.
     */
    private PESDKFileOperation writerTransformation() {
        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);

        RelativeRectFast relativRect = transformSettings.getRelativeCropRectInLimits(imageRect.getRounded());
        double res = imageRect.calculateAspect();
        // sideways orientation: swap the half extents around the crop centre
        if (transformSettings.getOrientationRotation() % 180 != 0) {
            // For a 90 or 270 degree orientation the half width and half height swap axes, each
            // rescaled by the aspect res. Example with res 2 and a rect from 0.4 to 0.6 on both
            // axes: hW = 0.1 * 2 = 0.2, hH = 0.1 / 2 = 0.05, centre (0.5, 0.5). The new rect then
            // runs from 0.45 to 0.55 in x and from 0.3 to 0.7 in y.
            double hW = ((relativRect.right() - relativRect.left()) / 2) * res;
            double hH = ((relativRect.bottom() - relativRect.top()) / 2) / res;
            double cX = (relativRect.right() + relativRect.left()) / 2;
            double cY = (relativRect.bottom() + relativRect.top()) / 2;
            relativRect = new RelativeRectFast(
                    cX - hH,
                    cY - hW,
                    cX + hH,
                    cY + hW,
                    res
            );
        }
        // A negative offset is raised into the positive range before conversion; -30 becomes 330,
        // about 5.76 radians. Only one 360 is added.
        double degrees = transformSettings.getOrientationOffsetRotation();
        if (degrees < 0) {
            degrees += 360;
        }

        return new PESDKFileTransformOperation().setOptions(
                new PESDKFileTransformOptions()
                        .setStart(new PESDKFileVector()
                                .setX(relativRect.left())
                                .setY(relativRect.top()))
                        .setEnd(new PESDKFileVector()
                                .setX(relativRect.right())
                                .setY(relativRect.bottom()))
                        .setRotation(Math.toRadians(degrees))
        ).createOperation();
    }

    /**
     * Always produces an operation, carrying the orientation rotation as stored and the horizontal
     * flip flag.
     */
    private PESDKFileOperation writerOrientation() {
        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);
        return new PESDKFileOrientationOperation().setOptions(
                new PESDKFileOrientationOptions()
                        .setRotation(transformSettings.getOrientationRotation())
                        .setFlipHorizontally(transformSettings.isHorizontalFlipped())
        ).createOperation();
    }

    /**
     * Yields null, and so no operation, when the filter feature is off, no filter is set, or the
     * filter is the NoneImageFilter placeholder.
     */
    private PESDKFileOperation writeFilter() {
        FilterSettings filterSettings = settingsList.getSettingsModel(FilterSettings.class);
        return PESDK.hasFeature(Feature.FILTER) && filterSettings.getFilter() != null && !(filterSettings.getFilter() instanceof NoneImageFilter)
                ? new PESDKFileFilterOperation().setOptions(
                new PESDKFileFilterOptions()
                        .setIdentifier(filterSettings.getFilter().getId())
                        .setIntensity(filterSettings.getIntensity())
        ).createOperation()
                : null;
    }

    private PESDKFileOperation writeAdjustments() {
        ColorAdjustmentSettings ca = settingsList.getSettingsModel(ColorAdjustmentSettings.class);

        // Gamma is shifted so that 1 becomes 0. Positive results are halved and negative ones are
        // doubled: gamma 1.6 gives 0.6 and then 0.3, while gamma 0.8 gives -0.2 and then -0.4.
        float cappedGamma = ca.getGamma() - 1;
        cappedGamma = cappedGamma > 0
                ? cappedGamma / 2
                : cappedGamma / 0.5f;
        float clarity = ca.getClarity();
        // Shadows are always halved, e.g. 0.6 becomes 0.3.
        float shadows = ca.getShadow() / 2;
        float contrast = ca.getContrast();
        // Only positive contrast is halved: 0.4 becomes 0.2, while -0.4 is kept as it is.
        contrast = contrast > 0
                ? contrast / 2
                : contrast;
        float exposure = ca.getExposure();
        float highlights = ca.getHighlight();
        float saturation = ca.getSaturation();
        float brightness = ca.getBrightness();

        // The values above are computed even when the adjustments feature is off; in that case
        // they are discarded and null is returned.
        return PESDK.hasFeature(Feature.ADJUSTMENTS) ? new PESDKFileAdjustmentsOperation().setOptions(
                new PESDKFileAdjustmentsOptions()
                        .setGamma(cappedGamma)
                        .setClarity(clarity)
                        .setShadows(shadows)
                        .setContrast(contrast)
                        .setExposure(exposure)
                        .setHighlights(highlights)
                        .setSaturation(saturation)
                        .setBrightness(brightness)
        ).createOperation() : null;
    }

    /**
     * Focus mode picks the option writer: LINEAR uses the mirrored form and RADIAL the radial
     * form. Any other mode, or the focus feature being off, gives null.
     */
    private PESDKFileOperation writeFocus() {
        FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);
        if (PESDK.hasFeature(Feature.FOCUS)) {
            switch (focusSettings.getFocusMode()) {
                case LINEAR:
                    return new PESDKFileFocusOperation().setOptions(writeMirroredFocus(focusSettings)).createOperation();
                case RADIAL:
                    return new PESDKFileFocusOperation().setOptions(writeRadialFocus(focusSettings)).createOperation();
                case NO_FOCUS:
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Walks the layer list in order, so sprite order follows layer order. Always returns a sprite
     * operation, even when no layer produced a sprite.
     */
    private PESDKFileOperation writeLayer() {
        PESDKFileSpriteOptions options = new PESDKFileSpriteOptions();
        LayerListSettings layerListSettings = settingsList.getSettingsModel(LayerListSettings.class);
        List<LayerListSettings.LayerSettings> settings = layerListSettings.getLayerSettingsList();
        for (LayerListSettings.LayerSettings layerSettings : settings) {
            if (layerSettings instanceof LayerListSettings.StaticLayerReferance) {
                // Static layer references are first resolved to their real settings through the
                // holder, so the type checks below see the concrete layer; layers of any other
                // type add nothing.
                layerSettings = ((LayerListSettings.StaticLayerReferance) layerSettings).getStatic(settingsList);
            }
            if (layerSettings instanceof TextLayerSettings) {
                options.addSprite((writeTextSprite((TextLayerSettings) layerSettings)));
            } else if (layerSettings instanceof ImageStickerLayerSettings) {
                options.addSprite((writeStickerSprite((ImageStickerLayerSettings) layerSettings)));
            } else if (layerSettings instanceof FrameSettings) {
                options.addSprite(writeFrameSprite((FrameSettings) layerSettings));
            } else if (layerSettings instanceof OverlaySettings) {
                options.addSprite(writeOverlaySprite((OverlaySettings) layerSettings));
            } else if (layerSettings instanceof BrushLayerSettings) {
                options.addSprite((writeBrushSprite((BrushLayerSettings) layerSettings)));
            }
        }
        return new PESDKFileSpriteOperation().setOptions(options).createOperation();
    }

    /**
     * Builds a focus line with half-length equal to the inner radius, centred on the focus point.
     * The line is rotated by the focus angle and mapped into crop coordinates. The centre's x is
     * stretched by imageAspect so the rotation happens in a space with equal axes.
     */
    private PESDKFileFocusOptions writeMirroredFocus(FocusSettings settings) {
        float[] focusCentre = {
                (float) ((double) settings.getFocusX() * imageAspect),
                (float) settings.getFocusY()
        };
        float focusRadius = (float) settings.getFocusInnerRadius();

        float[] focusLine = {
                focusCentre[X] - focusRadius, focusCentre[Y],
                focusCentre[X] + focusRadius, focusCentre[Y]
        };

        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(
                settings.getFocusAngle(),
                focusCentre[X],
                focusCentre[Y]
        );
        // Rotating about the centre keeps both ends at the inner radius from the focus point.
        rotationMatrix.mapPoints(focusLine);

        // Only the x entries (indexes 0 and 2) are shrunk back; the y entries were never
        // stretched.
        focusLine[0] /= imageAspect;
        focusLine[2] /= imageAspect;

        // Moves both line ends from image-relative into crop-relative coordinates.
        imageToCropCordMatrix.mapPoints(focusLine);

        // Size and gradient are scaled into crop units. Blur is intensity / 20, so an intensity of
        // 10 gives 0.5. The gradient is the outer radius minus the inner one; with inner 0.1,
        // outer 0.3 and crop scale 2 it becomes 0.4.
        return new PESDKFileMirroredFocus().setOptions(
                new PESDKFileMirroredFocusOptions()
                        .setStart(new PESDKFileVector()
                                .setX(focusLine[0])
                                .setY(focusLine[1]))
                        .setEnd(new PESDKFileVector()
                                .setX(focusLine[2])
                                .setY(focusLine[3]))
                        .setSize(focusRadius * cropScaleValue)
                        .setBlurRadius(settings.getFocusIntensity() / 20f)
                        //Set the gradient radius relative to the normal radius
                        .setGradientSize((settings.getFocusOuterRadius() - focusRadius) * cropScaleValue)
        ).createFocusOptions();
    }

    /**
     * Same steps as the mirrored focus, but the line runs from the focus centre to one inner
     * radius away. The start stays the centre, since the rotation is about it, and the end gives
     * the radius and direction.
     */
    private PESDKFileFocusOptions writeRadialFocus(FocusSettings settings) {
        float[] focusCentre = {
                (float) ((double) settings.getFocusX() * imageAspect),
                (float) settings.getFocusY()
        };

        float focusRadius = (float) settings.getFocusInnerRadius();
        float[] focusLine = {
                focusCentre[X], focusCentre[Y],
                focusCentre[X] + focusRadius, focusCentre[Y]
        };

        Matrix rotationMatrix = new Matrix();
        rotationMatrix.setRotate(
                settings.getFocusAngle(),
                focusCentre[X],
                focusCentre[Y]
        );
        // After this rotation the first point is still the centre; only the end point moves.
        rotationMatrix.mapPoints(focusLine);

        focusLine[0] /= imageAspect;
        focusLine[2] /= imageAspect;

        imageToCropCordMatrix.mapPoints(focusLine);

        return new PESDKFileRadialFocus().setOptions(
                new PESDKFileRadialFocusOptions()
                        .setStart(new PESDKFileVector()
                                .setX(focusLine[0])
                                .setY(focusLine[1]))
                        .setEnd(new PESDKFileVector()
                                .setX(focusLine[2])
                                .setY(focusLine[3]))
                        .setBlurRadius(settings.getFocusIntensity() / 20f)
                        .setGradientRadius((settings.getFocusOuterRadius() - focusRadius) * cropScaleValue)
        ).createFocusOptions();
    }

    /**
     * @return null if editor has no text feature
     */
    @Nullable
    private PESDKFileSprite writeTextSprite(TextLayerSettings layerSettings) {
        // The cast assumes text layers always carry a TextStickerConfig; any other config type
        // raises a ClassCastException.
        TextStickerConfig sticker = (TextStickerConfig) layerSettings.getStickerConfig();

        float[] cords = {
                (float) layerSettings.getStickerX(),
                (float) layerSettings.getStickerY(),
        };

        // The position is mapped into crop coordinates before the feature check, so this work is
        // done even when text is disabled.
        imageToCropCordMatrix.mapPoints(cords);

        // Font size and max width are scaled by the crop scale. The flip is the XOR of the layer
        // mirror and the crop flip, so a mirrored layer on a flipped crop ends up unflipped (true
        // ^ true = false).
        PESDKFileTextSprite textSprite = PESDK.hasFeature(Feature.TEXT) ? new PESDKFileTextSprite().setOptions(
                new PESDKFileTextSpriteOptions()
                        .setAlignment(
                                PESDKFileTextSpriteOptions.Alignment.fromValue(sticker.getAlign())
                        )
                        .setBackgroundColor(new PESDKFileSuperColor()
                                .setRgba(new PESDKFileColor()
                                        .setColor(sticker.getBackgroundColor())))
                        .setColor(new PESDKFileSuperColor()
                                .setRgba(new PESDKFileColor()
                                        .setColor(sticker.getColor())))
                        .setText(sticker.getText())
                        .setFontIdentifier(sticker.getFont().getId())
                        .setRotation(toCropRadians(layerSettings.getStickerRotation()))
                        .setFontSize(layerSettings.getStickerTextSize() * cropScaleValue)
                        .setMaxWidth(layerSettings.getStickerWidth() * cropScaleValue)
                        .setPosition(new PESDKFileVector()
                                .setX(cords[X])
                                .setY(cords[Y]))
                        .setFlipHorizontally(
                                layerSettings.isHorizontalMirrored() ^ cropIsHorizontalFlipped
                        )
        ).createSprite() : null;
        return textSprite;
    }

    /**
     * Negates the layer angle on a flipped crop, adds the crop rotation, and folds the sum into 0
     * to 360 before converting to radians. Example: angle 30 with crop rotation 90 gives 120, then
     * 480 % 360 = 120, about 2.09 radians. On a flipped crop with rotation 90, cropRotationValue
     * is -90, so -30 - 90 + 360 gives 240. The result only stays non-negative while the sum is
     * above -360.
     */
    private double toCropRadians(float degree) {
        degree = cropIsHorizontalFlipped ? -degree : degree;
        float rotation = degree + cropRotationValue;
        rotation += 360;
        rotation = rotation % 360;
        return Math.toRadians(rotation);
    }

    /**
     * @return null if editor has no sticker feature
     */
    @Nullable
    private PESDKFileSprite writeStickerSprite(ImageStickerLayerSettings layerSettings) {
        // The cast assumes image sticker layers always carry an ImageStickerConfig.
        ImageStickerConfig layerConfig = (ImageStickerConfig) layerSettings.getStickerConfig();

        float[] cords = {
                (float) layerSettings.getStickerX(),
                (float) layerSettings.getStickerY(),
        };

        imageToCropCordMatrix.mapPoints(cords);

        // The tint color comes from the ink color for INK_STICKER configs and from the tint color
        // otherwise. Width and height are scaled into crop units. Vertical flip is always written
        // as false.
        PESDKFileStickerSprite stickerSprite = PESDK.hasFeature(Feature.STICKER) ? new PESDKFileStickerSprite()
                .setOptions(
                        new PESDKFileStickerSpriteOptions()
                                .setTintColor(new PESDKFileSuperColor()
                                        .setRgba(new PESDKFileColor()
                                                .setColor(layerConfig.getOptionMode() == ImageStickerConfig.OPTION_MODE.INK_STICKER
                                                        ? layerSettings.getInkColor()
                                                        : layerSettings.getTintColor()
                                                )))
                                .setDimensions(
                                        new PESDKFileDimensions()
                                                .setWidth(layerSettings.getRelativeWidth() * cropScaleValue)
                                                .setHeight(layerSettings.getRelativeHeight() * cropScaleValue))
                                .setIdentifier(layerConfig.getId())
                                .setRotation(
                                        toCropRadians(layerSettings.getStickerRotation())
                                )
                                .setPosition(new PESDKFileVector()
                                        .setX(cords[X])
                                        .setY(cords[Y]))
                                .setFlipHorizontally(
                                        layerSettings.isHorizontalMirrored() ^ cropIsHorizontalFlipped
                                )
                                .setFlipVertically(
                                        false
                                )
                                .setAdjustments(
                                        layerSettings.getContrast() != 0
                                                || layerSettings.getBrightness() != 0
                                                || layerSettings.getSaturation() != 0
                                                ? new PESDKFileAdjustments()
                                                .setBrightness(layerSettings.getBrightness())
                                                .setContrast(layerSettings.getContrast() > 0
                                                        ? layerSettings.getContrast() / 2
                                                        : layerSettings.getContrast())
                                                .setSaturation(layerSettings.getSaturation())
                                                : null)
                ).createSprite() : null;
        return stickerSprite;
    }

    /**
     * @return null if there is no painting or it has no chunks
     */
    @Nullable
    private PESDKFileSprite writeBrushSprite(BrushLayerSettings layerSettings) {
        Painting painting = layerSettings.getPainting();
        if (painting == null) {
            return null;
        }
        Painting.PaintingChunkList paintChunks = painting.getPaintChunks();
        // The chunk list is locked while it is read, so its size and entries are read under the
        // lock; both the empty return and the normal end release it.
        paintChunks.lock();
        if (paintChunks.size() == 0) {
            paintChunks.unlock();
            return null;
        }

        List<PESDKFilePath> paths = new ArrayList<>();

        for (int i = 0; i < paintChunks.size(); i++) {
            PaintChunk paintChunk = paintChunks.get(i);

            // Each chunk's points are copied, mapped through the image-to-crop matrix and
            // flattened into x,y pairs.
            float[] tmpPoints = new FloatPointList(paintChunk.points.createArray())
                    .mapPoints(imageToCropCordMatrix)
                    .createArray();
            List<PESDKFileVector> points = new ArrayList<>(tmpPoints.length);
            // Pairs are read by index; with an odd count, the last lone value is skipped by the
            // integer division.
            for (int pos = 0; pos < tmpPoints.length / 2; pos++) {
                points.add(new PESDKFileVector()
                        .setX(tmpPoints[pos * 2])
                        .setY(tmpPoints[pos * 2 + 1]));

            }

            // Brush size is the diameter in crop units: radius 0.01 with crop scale 2 gives 0.04.
            paths.add(
                    new PESDKFilePath()
                            .setPoints(points)
                            .setBrush(new PESDKFileBrushFace()
                                    .setColor(new PESDKFileSuperColor()
                                            .setRgba(new PESDKFileColor()
                                                    .setColor(paintChunk.brush.color)))
                                    .setHardness(paintChunk.brush.hardness)
                                    .setSize(paintChunk.brush.radius * 2.0 * cropScaleValue))
            );
        }
        paintChunks.unlock();

        return new PESDKFileBrushSprite()
                .setOptions(
                        new PESDKFileBrushOptions().setPaths(paths)
                )
                .createSprite();
    }


    /**
     * @return null if editor has no frame feature
     */
    @Nullable
    private PESDKFileSprite writeFrameSprite(FrameSettings layerSettings) {
        // The frame values come from the holder's FrameSettings model. A frame config marked as no
        // frame gives null, as does a disabled frame feature.
        FrameSettings frame = settingsList.getSettingsModel(FrameSettings.class);
        //frame with no frame as an id could do nothing
        return (PESDK.hasFeature(Feature.FRAME) && !frame.getFrameConfig().isNonFrame())
                ? new PESDKFileFrameSprite().setOptions(
                new PESDKFileFrameSpriteOptions()
                        .setIdentifier(frame.getFrameConfig().getId())
                        .setSize(frame.getFrameScale())
        ).createSprite()
                : null;
    }

    /**
     * @return null if editor has no overlay feature
     */
    @Nullable
    private PESDKFileSprite writeOverlaySprite(OverlaySettings overlayLayerSettings) {
        // The NON_BACKDROP overlay config gives null. Otherwise the blend mode is converted
        // through its id into the file's blend mode enum.
        return PESDK.hasFeature(Feature.OVERLAY)
                && !overlayLayerSettings.getOverlayConfig().equals(OverlayConfig.NON_BACKDROP)
                ? new PESDKFileOverlaySprite().setOptions(
                new PESDKFileOverlaySpriteOptions()
                        .setIdentifier(overlayLayerSettings.getOverlayConfig().getId())
                        .setBlendMode(
                                PESDKFileOverlaySpriteOptions.BlendMode.fromValue(overlayLayerSettings.getBlendMode().getId())
                        )
                        .setIntensity(overlayLayerSettings.getIntensity())
        ).createSprite()
                : null;
    }

    private void loadImageInfo() {
        // Image info is loaded into the load settings before the source width and height are read.
        this.loadSettings = settingsList.getSettingsModel(EditorLoadSettings.class);
        this.loadSettings.loadImageInfo();
        this.imageRect = MultiRect.obtain(
                0f,
                0f,
                this.loadSettings.getImageSourceWidth(),
                this.loadSettings.getImageSourceHeight()
        );
        this.imageAspect = imageRect.calculateAspect();

        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);
        RelativeRectFast rect = transformSettings
                .getRelativeCropRectInLimits(imageRect.getRounded());
        // Crop size in pixels: the relative crop width and height times the image size.
        double widthCropPixel = rect.width() * imageRect.width();
        double heightCropPixel = rect.height() * imageRect.height();

        // Takes the image-to-crop ratio along the axis where the crop is smaller in pixels. For a
        // 4000x3000 image and a 0.5x0.5 crop, the crop is 2000x1500, height is smaller, so the
        // scale is 3000 / 1500 = 2. A 0.25x0.5 crop is 1000x1500, width is smaller, so the scale
        // is 4000 / 1000 = 4.
        cropScaleValue = widthCropPixel < heightCropPixel
                ? imageRect.width() / widthCropPixel
                : imageRect.height() / heightCropPixel;
        cropIsHorizontalFlipped = transformSettings.isHorizontalFlipped();

        // Target corners in the same order as imageCords: top-left, top-right, bottom-right,
        // bottom-left. When flipped, left and right swap, so top-left goes to (1, 0) and top-right
        // to (0, 0).
        float[] cropCords = cropIsHorizontalFlipped
                ? new float[]{1, 0, 0, 0, 0, 1, 1, 1}
                : new float[]{0, 0, 1, 0, 1, 1, 0, 1};

        // Crop corners clockwise from top-left, with x stretched by imageAspect so they can be
        // rotated with equal axes.
        float[] imageCords = {
                (float) (rect.left() * imageAspect), (float) rect.top(),
                (float) (rect.right() * imageAspect), (float) rect.top(),
                (float) (rect.right() * imageAspect), (float) rect.bottom(),
                (float) (rect.left() * imageAspect), (float) rect.bottom(),
        };

        // The matrix is first used only to turn the crop corners by the negative crop rotation
        // about the crop centre. Its final content is set after the x values are shrunk back.
        this.imageToCropCordMatrix.reset();
        this.imageToCropCordMatrix.setRotate(
                -transformSettings.getRotation(),
                (float) (rect.centerX() * imageAspect),
                (float) rect.centerY()
        );
        this.imageToCropCordMatrix.mapPoints(imageCords);
        // Only the x entries are divided back, leaving the corners in image-relative coordinates.
        imageCords[0] /= imageAspect;
        imageCords[2] /= imageAspect;
        imageCords[4] /= imageAspect;
        imageCords[6] /= imageAspect;

        this.imageToCropCordMatrix.reset();
        // Maps the four rotated crop corners onto the unit square (mirrored when flipped). Any
        // image-relative point then lands in crop-relative coordinates, with the crop's top-left
        // at 0,0.
        this.imageToCropCordMatrix.setPolyToPoly(imageCords, 0, cropCords, 0, 4);
        cropRotationValue = transformSettings.getRotation();
        // Negated on a flipped crop to match the mirrored angles produced by toCropRadians.
        cropRotationValue = cropIsHorizontalFlipped ? -cropRotationValue : cropRotationValue;
    }

    /**
     * This is just a subclass of {@link ArrayList} with nullSafe support
     */
    private static final class PESDKFileOperationsList extends ArrayList<PESDKFileOperation> {
        /**
         * Returns the list itself so calls can be chained; a null argument adds nothing, so a
         * disabled or empty operation leaves no entry.
         */
        public PESDKFileOperationsList addNullSafe(PESDKFileOperation operation) {
            //Skip operations that were not written
            if (operation != null) {
                super.add(operation);
            }
            return this;
        }
    }
}
