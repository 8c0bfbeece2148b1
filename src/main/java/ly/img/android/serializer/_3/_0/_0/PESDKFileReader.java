/*
 * Reads a saved editor document from JSON with Jackson and applies it to the settings models of
 * one settings holder. parseFile runs its steps in a fixed order. Image info comes first and gives
 * the source size and aspect. The transform step uses these to work out the crop rotation, the
 * crop scale, the flip state and a matrix from crop-relative to image-relative coordinates, all
 * kept in fields. The sprite and focus steps read those fields, so they must run after it. Each
 * operation is optional, and a missing one leaves its settings untouched.
 */
package ly.img.android.serializer._3._0._0;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.List;

import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RelativeRectFast;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.BlendModeConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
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
import ly.img.android.sdk.tools.FocusEditorTool;

public class PESDKFileReader {
    /**
     * Index of the x value in interleaved point arrays laid out as x0, y0, x1, y1 and so on.
     */
    private static final int X = 0;
    /**
     * Index of the y value in the same interleaved point arrays.
     */
    private static final int Y = 1;
    /**
     * Every parse step fetches the settings model it writes from this holder.
     */
    private SettingsHolderInterface settingsList;
    /**
     * Turns the identifiers in the document into filter, font, sticker, frame, overlay and blend
     * mode configs; it is fetched once in the constructor.
     */
    private PESDKConfig config;
    /**
     * The document being applied; parseFile sets it before any step calls getOperation on it.
     */
    private PESDKFile file;
    /**
     * Source image bounds at origin 0, 0 with the source pixel width and height.
     */
    private MultiRect imageRect;
    /**
     * Aspect from imageRect.calculateAspect; relative x values are multiplied by it so x and y
     * share one unit before any rotation or angle math.
     */
    private double imageAspect = 1;
    /**
     * Orientation rotation plus free rotation in degrees, negated when the crop is flipped;
     * toImageDegrees depends on that sign.
     */
    private float cropRotationValue = 0;
    /**
     * Shorter crop side divided by the matching image side; sizes and radii from the document are
     * multiplied by it.
     */
    private double cropScaleValue = 1;
    /**
     * Horizontal flip left after a vertical flip is folded into a half-turn; sprite flips are
     * XORed with it.
     */
    private boolean cropIsHorizontalFlipped = false;
    /**
     * Rebuilt by parseTransformationAndOrientation; sprite positions, focus points and brush paths
     * are mapped through it in place.
     */
    private Transformation cropToImageCordMatrix = new Transformation();
    private EditorLoadSettings loadSettings;

    /**
     * Both typed constructors cast to SettingsHolderInterface and delegate, so either holder can
     * be passed.
     */
    public PESDKFileReader(StateHandler settingsList) {
        this((SettingsHolderInterface) settingsList);
    }

    public PESDKFileReader(SettingsList settingsList) {
        this((SettingsHolderInterface) settingsList);
    }

    /**
     * The config is read here once, so identifiers resolve against the config present at
     * construction time.
     */
    public PESDKFileReader(SettingsHolderInterface settingsList) {
        this.settingsList = settingsList;
        config = settingsList.getSettingsModel(PESDKConfig.class);
    }

    /**
     * Jackson deserializes the whole document before parseFile runs, so malformed JSON throws
     * IOException and changes no settings.
     */
    public void readJson(InputStream json) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        PESDKFile file = objectMapper.readValue(json, PESDKFile.class);
        parseFile(file);

    }

    public void readJson(byte[] json) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        PESDKFile file = objectMapper.readValue(json, PESDKFile.class);
        parseFile(file);

    }

    public void readJson(Reader json) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        PESDKFile file = objectMapper.readValue(json, PESDKFile.class);
        parseFile(file);
    }

    public void readJson(File json) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        PESDKFile file = objectMapper.readValue(json, PESDKFile.class);
        parseFile(file);
    }

    /**
     * The string is taken as the JSON text itself; use the File overload to read from disk.
     */
    public void readJson(String json) throws IOException {
        ObjectMapper objectMapper = new ObjectMapper();
        PESDKFile file = objectMapper.readValue(json, PESDKFile.class);
        parseFile(file);
    }

    /**
     * Order matters: image info feeds the transform step, and the transform fields feed the layer
     * and focus steps.
     */
    private void parseFile(PESDKFile file) {
        this.file = file;

        // Must come first, because imageRect and imageAspect are needed to build the crop
        // rectangle and matrix.
        loadImageInfo();
        // Must run before parseLayer and parseFocus, which map points through
        // cropToImageCordMatrix and scale by cropScaleValue.
        parseTransformationAndOrientation();
        parseAdjustments();
        parseFilter();
        parseLayer();
        parseFocus();
    }


    private void loadImageInfo() {

        // The load settings are asked to load image info before the source width and height are
        // read from them.
        loadSettings = settingsList.getSettingsModel(EditorLoadSettings.class);
        loadSettings.loadImageInfo();

        imageRect = MultiRect.obtain(0, 0, loadSettings.getImageSourceWidth(), loadSettings.getImageSourceHeight());
        imageAspect = imageRect.calculateAspect();

    }

    private void parseTransformationAndOrientation() {

        // Either operation may be absent, and null then selects the defaults below.
        PESDKFileTransformOperation transformOperation = file.getOperation(PESDKFileTransformOperation.class);
        PESDKFileOrientationOperation orientationOperation = file.getOperation(PESDKFileOrientationOperation.class);

        int totalRotation;
        boolean flipHorizontally;
        boolean flipVertically;
        // With no orientation operation there is no quarter-turn rotation and no flip.
        if (orientationOperation != null) {
            totalRotation = orientationOperation.getOptions().getRotation();
            flipHorizontally = orientationOperation.getOptions().getFlipHorizontally();
            flipVertically = orientationOperation.getOptions().getFlipVertically();
        } else {
            totalRotation = 0;
            flipHorizontally = false;
            flipVertically = false;
        }

        float rotation;
        RelativeRectFast relativeCropRect;

        if (transformOperation != null) {
            // The document stores rotation in radians. Values above 180 degrees are moved down by
            // a full turn, so 3π/2 rad becomes 270 and then -90.
            rotation = (float) Math.toDegrees(transformOperation.getOptions().getRotation());

            if (rotation > 180) {
                rotation -= 360;
            }

            // For 0 or 180 degree orientations, the start and end corners are used directly as the
            // relative crop.
            if (totalRotation % 180 == 0) {
                relativeCropRect = new RelativeRectFast(
                        transformOperation.getOptions().getStart().getX(),
                        transformOperation.getOptions().getStart().getY(),
                        transformOperation.getOptions().getEnd().getX(),
                        transformOperation.getOptions().getEnd().getY(),
                        imageRect.calculateAspect()
                );
            } else {
                // At 90 or 270 degrees, the box is turned a quarter-turn about its center, and the
                // aspect converts relative widths into relative heights. With aspect 2, start
                // 0.25, 0.25 and end 0.75, 0.75, halfCropWidth is 0.5 and halfCropHeight is 0.125,
                // which gives the crop 0.375, 0, 0.625, 1.
                double halfCropWidth = (transformOperation.getOptions().getEnd().getX() - transformOperation.getOptions().getStart().getX()) / 2 * imageAspect;
                double halfCropHeight = (transformOperation.getOptions().getEnd().getY() - transformOperation.getOptions().getStart().getY()) / 2 * 1 / imageAspect;

                double centerX = (transformOperation.getOptions().getEnd().getX() + transformOperation.getOptions().getStart().getX()) / 2;
                double centerY = (transformOperation.getOptions().getEnd().getY() + transformOperation.getOptions().getStart().getY()) / 2;

                relativeCropRect = new RelativeRectFast(
                        centerX - halfCropHeight,
                        centerY - halfCropWidth,
                        centerX + halfCropHeight,
                        centerY + halfCropWidth,
                        imageRect.calculateAspect()
                );
            }
        } else {
            // With no transform operation the crop covers the whole image and there is no free
            // rotation.
            rotation = 0;
            relativeCropRect = new RelativeRectFast(
                    0, 0,
                    1, 1,
                    imageRect.calculateAspect()
            );
        }

        TransformSettings transformSettings = settingsList.getSettingsModel(TransformSettings.class);

        // A vertical flip is expressed as a 180 degree rotation combined with a horizontal flip.
        if (flipHorizontally && flipVertically) {
            // Flipping both axes is the same as a half-turn alone, so the horizontal flip is
            // cleared.
            totalRotation += 180;
            flipHorizontally = false;
        } else if (flipVertically) {
            totalRotation += 180;
            flipHorizontally = true;
        }

        cropIsHorizontalFlipped = flipHorizontally;

        cropRotationValue = totalRotation + rotation;

        // The crop size in pixels chooses its shorter side. For a 4000 by 2000 image with a crop
        // of 0.5 by 0.5, that is 2000 by 1000; height is shorter, so the scale is 1000 / 2000 =
        // 0.5.
        double imageWidthCrop = relativeCropRect.width() * imageRect.width();
        double imageHeightCrop = relativeCropRect.height() * imageRect.height();
        double relativeScaling;
        if (imageWidthCrop < imageHeightCrop) {
            relativeScaling = imageWidthCrop / imageRect.width();
        } else {
            relativeScaling = imageHeightCrop / imageRect.height();
        }

        cropScaleValue = relativeScaling;

        // These values are written after the flips are folded, so the settings receive a
        // horizontal flip plus a rotation that may include 180.
        transformSettings.setHorizontalFlipped(flipHorizontally);
        transformSettings.setOrientationRotation(totalRotation);
        transformSettings.setOrientationOffsetRotation(rotation);
        transformSettings.setRelativeCropRect(relativeCropRect);

        // The unit-square corners of the crop, in the order top-left, top-right, bottom-right,
        // bottom-left. When flipped, each x is mirrored, so crop x 1 lands on the left edge of the
        // crop in the image.
        float[] src = flipHorizontally
                ? new float[]{1, 0, 0, 0, 0, 1, 1, 1}
                : new float[]{0, 0, 1, 0, 1, 1, 0, 1};
        // The crop corners in image space, with x multiplied by the aspect so the rotation below
        // works in equal units.
        float[] dstReal = {
                (float) (relativeCropRect.left() * imageAspect), (float) relativeCropRect.top(),
                (float) (relativeCropRect.right() * imageAspect), (float) relativeCropRect.top(),
                (float) (relativeCropRect.right() * imageAspect), (float) relativeCropRect.bottom(),
                (float) (relativeCropRect.left() * imageAspect), (float) relativeCropRect.bottom()};

        cropToImageCordMatrix.reset();
        // Rotating by the negative total angle around the crop center puts the rotated crop
        // corners where they fall in the unrotated image.
        cropToImageCordMatrix.setRotate(
                -totalRotation - rotation,
                (float) (relativeCropRect.centerX() * imageAspect),
                (float) (relativeCropRect.centerY()));

        cropToImageCordMatrix.mapPoints(dstReal);

        // Dividing by the aspect undoes the x scaling, so the corners return to relative image
        // coordinates.
        dstReal[0] /= imageAspect;
        dstReal[2] /= imageAspect;
        dstReal[4] /= imageAspect;
        dstReal[6] /= imageAspect;

        cropToImageCordMatrix.reset();

        // The four src to dst pairs define the mapping from crop-relative points in the document
        // to relative image points, including rotation and flip.
        cropToImageCordMatrix.setPolyToPoly(src, 0, dstReal, 0, 4);

        cropRotationValue = totalRotation + rotation;
        // The stored rotation is negated for a flipped crop, matching the reversed direction used
        // in toImageDegrees.
        cropRotationValue = flipHorizontally ? -cropRotationValue : cropRotationValue;
    }

    /**
     * Converts a sprite rotation in radians into degrees relative to the image by taking out the
     * crop rotation. Unflipped, 0 rad with a crop rotation of 90 gives -90. When flipped, the
     * sprite angle is negated and the stored, already negated crop rotation is added.
     */
    private double toImageDegrees(double rotation) {
        if (cropIsHorizontalFlipped) {
            return -Math.toDegrees(rotation) + cropRotationValue;
        } else {
            return Math.toDegrees(rotation) - cropRotationValue;
        }
    }

    /**
     * Each adjustment is applied only when present, and an absent value keeps the current setting.
     */
    private void parseAdjustments() {
        PESDKFileAdjustmentsOperation adjustmentsOperation = file.getOperation(PESDKFileAdjustmentsOperation.class);

        if (adjustmentsOperation != null) {
            PESDKFileAdjustmentsOptions options = adjustmentsOperation.getOptions();
            if (options != null) {

                ColorAdjustmentSettings colorAdjustmentSettings = settingsList.getSettingsModel(ColorAdjustmentSettings.class);

                if (options.getGamma() != null) {
                    float gamma = options.getGamma().floatValue();
                    // Positive gamma is doubled and negative gamma halved before adding 1, so 0.5
                    // gives 2.0 and -0.4 gives 0.8.
                    gamma = gamma > 0 ? gamma * 2 : gamma * 0.5f;
                    colorAdjustmentSettings.setGamma(1 + gamma);
                }
                if (options.getClarity() != null) {
                    colorAdjustmentSettings.setClarity(options.getClarity().floatValue());
                }
                if (options.getShadows() != null) {
                    // Shadows are doubled, so 0.3 becomes 0.6.
                    colorAdjustmentSettings.setShadow(options.getShadows().floatValue() * 2f);
                }
                if (options.getContrast() != null) {
                    float contrast = options.getContrast().floatValue();
                    // Only positive contrast is doubled, so 0.25 becomes 0.5 while -0.25 stays
                    // -0.25.
                    contrast = contrast > 0 ? contrast * 2 : contrast;
                    colorAdjustmentSettings.setContrast(contrast);
                }
                if (options.getExposure() != null) {
                    colorAdjustmentSettings.setExposure(options.getExposure().floatValue());
                }
                if (options.getHighlights() != null) {
                    colorAdjustmentSettings.setHighlight(options.getHighlights().floatValue());
                }
                if (options.getSaturation() != null) {
                    colorAdjustmentSettings.setSaturation(options.getSaturation().floatValue());
                }
                if (options.getBrightness() != null) {
                    colorAdjustmentSettings.setBrightness(options.getBrightness().floatValue());
                }
            }
        }
    }

    private void parseFilter() {
        PESDKFileFilterOperation filterOperation = file.getOperation(PESDKFileFilterOperation.class);

        if (filterOperation != null) {
            PESDKFileFilterOptions options = filterOperation.getOptions();
            if (options != null) {
                String identifier = options.getIdentifier();
                // An unknown identifier yields null and keeps the current filter, but the
                // intensity is applied either way.
                ImageFilterInterface filterConfig = config.getFilterById(identifier);
                FilterSettings settings = settingsList.getSettingsModel(FilterSettings.class);
                if (filterConfig != null) {
                    settings.setFilter(filterConfig);
                }
                settings.setIntensity(options.getIntensity().floatValue());
            }
        }
    }

    private void parseLayer() {
        PESDKFileSpriteOperation spriteOperation = file.getOperation(PESDKFileSpriteOperation.class);

        if (spriteOperation != null) {
            PESDKFileSpriteOptions options = spriteOperation.getOptions();
            if (options != null) {

                LayerListSettings listSettings = settingsList.getSettingsModel(LayerListSettings.class);

                // Sprites are read in document order, so layers are added in that order. Null
                // entries are skipped, and so is any sprite whose reader returns null.
                for (PESDKFileSprite sprite : options.getSprites()) {
                    if (sprite == null) {
                        continue;
                    }
                    LayerListSettings.LayerSettings layerSettings = null;
                    // oneOf tells which sprite kind the entry holds, and getValue is cast to that
                    // kind's class.
                    switch (sprite.oneOf()) {
                        case TEXT:
                            layerSettings = readTextSprite(((PESDKFileTextSprite) sprite.getValue()));
                            break;
                        case STICKER:
                            layerSettings = readStickerSprite((PESDKFileStickerSprite) sprite.getValue());
                            break;
                        case FRAME:
                            layerSettings = readFrameSprite((PESDKFileFrameSprite) sprite.getValue());
                            break;
                        case OVERLAY:
                            layerSettings = readOverlaySprite((PESDKFileOverlaySprite) sprite.getValue());
                            break;
                        case BRUSH:
                            layerSettings = readBrushSprite((PESDKFileBrushSprite) sprite.getValue());
                            break;
                    }
                    if (layerSettings != null) {
                        listSettings.addLayer(layerSettings);
                    }
                }
            }
        }
    }

    private void parseFocus() {
        PESDKFileFocusOperation focusOperation = file.getOperation(PESDKFileFocusOperation.class);
        if (focusOperation != null) {
            PESDKFileFocusOptions options = focusOperation.getOptions();
            if (options != null) {
                // Only radial and mirrored focus set anything; any other value leaves the focus
                // settings as they are.
                switch (options.oneOf()) {
                    case RADIAL:
                        parseRadialFocus((PESDKFileRadialFocus) options.getValue());
                        break;
                    case MIRRORED:
                        parseMirroredFocus((PESDKFileMirroredFocus) options.getValue());
                        break;
                }
            }
        }
    }

    /**
     * Builds a new text layer from the options, or returns null when options are missing. The font
     * comes from config by identifier and is passed on even if the lookup gives null. The position
     * is mapped from crop to image coordinates, and the rotation goes through toImageDegrees. Font
     * size and max width are multiplied by cropScaleValue, so at scale 0.5 a font size of 0.1
     * becomes 0.05.
     */
    @Nullable
    private LayerListSettings.LayerSettings readTextSprite(PESDKFileTextSprite sprite) {
        PESDKFileTextSpriteOptions options = sprite.getOptions();

        if (options != null) {

            FontConfigInterface fontConfig = config.getFontById(options.getFontIdentifier());
            TextStickerConfig textStickerConfig = new TextStickerConfig(
                    options.getText(),
                    options.getAlignment().getValue(),
                    fontConfig,
                    options.getColor().getRgba().getValue(),
                    options.getBackgroundColor().getRgba().getValue()
            );

            TextLayerSettings textSettings = new TextLayerSettings(textStickerConfig);

            // The position array is mapped in place by the crop matrix.
            float[] point = options.getPosition().getValue();
            cropToImageCordMatrix.mapPoints(point);
            textSettings.setPosition(
                    point[X],
                    point[Y],
                    (float) toImageDegrees(options.getRotation().doubleValue()),
                    options.getFontSize() * cropScaleValue,
                    options.getMaxWidth() * cropScaleValue);

            // XOR with the crop flip: a flipped text on a flipped crop ends up unflipped. The
            // vertical flip is taken as is, because the crop's vertical flip was folded into its
            // rotation.
            Boolean fliped = options.getFlipHorizontally() != null && options.getFlipHorizontally();

            if (cropIsHorizontalFlipped ^ fliped) {
                textSettings.flipHorizontal();
            }
            fliped = options.getFlipVertically() != null && options.getFlipVertically();
            if (fliped) {
                textSettings.flipVertical();
            }

            return textSettings;
        }

        return null;
    }

    /**
     * Frames reuse the holder's single FrameSettings model. It is changed and returned for adding
     * only when the identifier resolves; otherwise the result is null and nothing changes.
     */
    @Nullable
    private LayerListSettings.LayerSettings readFrameSprite(PESDKFileFrameSprite sprite) {
        PESDKFileFrameSpriteOptions options = sprite.getOptions();
        if (options != null) {
            FrameSettings frameSettings = settingsList.getSettingsModel(FrameSettings.class);
            FrameConfigInterface configInterface = config.getFrameById(options.getIdentifier());
            if (configInterface != null) {
                frameSettings.setFrameConfig(configInterface);
                return frameSettings;
            }
        }
        return null;
    }

    /**
     * Returns a new image sticker layer, or null when options are missing or the sticker
     * identifier is unknown. Its position and rotation are converted like text, and its size is
     * the larger of the document's dimensions times cropScaleValue.
     */
    @Nullable
    private LayerListSettings.LayerSettings readStickerSprite(PESDKFileStickerSprite sprite) {
        PESDKFileStickerSpriteOptions options = sprite.getOptions();
        if (options != null) {

            StickerConfigInterface stickerConfig = config.getStickerById(options.getIdentifier());

            if (stickerConfig != null) {

                ImageStickerLayerSettings textSettings = new ImageStickerLayerSettings(stickerConfig);
                float[] point = options.getPosition().getValue();
                cropToImageCordMatrix.mapPoints(point);
                textSettings.setPosition(
                        point[X],
                        point[Y],
                        (float) toImageDegrees(options.getRotation()),
                        options.getDimensions().getMax() * cropScaleValue);

                PESDKFileAdjustments adjustments = options.getAdjustments();
                if (adjustments != null) {
                    // Sticker contrast follows the same rule as the global adjustment: positive
                    // values are doubled.
                    double contrast = adjustments.getContrast();
                    contrast = contrast > 0 ? contrast * 2 : contrast;

                    textSettings.setContrast((float) contrast);
                    textSettings.setBrightness((float) adjustments.getBrightness());
                    textSettings.setSaturation((float) adjustments.getSaturation());
                }

                Boolean flip = options.getFlipHorizontally() != null && options.getFlipHorizontally();

                if (cropIsHorizontalFlipped ^ flip) {
                    textSettings.flipHorizontal();
                }
                flip = options.getFlipVertically() != null && options.getFlipVertically();
                if (flip) {
                    textSettings.flipVertical();
                }

                // The tint becomes the sticker ink only when the config is an ImageStickerConfig
                // and a tint color is present.
                if (stickerConfig instanceof ImageStickerConfig) {

                    ImageStickerConfig stickerConfigOptionHolder = (ImageStickerConfig) stickerConfig;

                    if (options.getTintColor() != null) {
                        int tintInk = options.getTintColor().getRgba().getValue();
                        if (stickerConfigOptionHolder.getOptionMode() == ImageStickerConfig.OPTION_MODE.INK_STICKER) {
                            textSettings.setStickerInk(tintInk);
                        } else {
                            textSettings.setStickerInk(tintInk);
                        }
                    }
                }
                return textSettings;
            }
        }

        return null;
    }

    /**
     * Sets a linear focus. Both points are mapped into image space, and the angle is the atan2 of
     * their difference with x scaled by the aspect. The center is their midpoint. Size and size
     * plus gradient are multiplied by cropScaleValue. Intensity is blurRadius times 20 times
     * cropScaleValue, so 0.5 at scale 1 gives 10.
     */
    private void parseMirroredFocus(PESDKFileMirroredFocus focus) {
        PESDKFileMirroredFocusOptions options = focus.getOptions();
        if (options != null) {

            float[] start = options.getStart().getValue();
            float[] end = options.getEnd().getValue();

            cropToImageCordMatrix.mapPoints(start);
            cropToImageCordMatrix.mapPoints(end);

            // For example, start 0, 0 and end 0.5, 0.5 with aspect 2 give atan2(0.5, 1), about
            // 26.57 degrees.
            double angle = Math.toDegrees(Math.atan2(
                    end[Y] - start[Y],
                    (end[X] * imageAspect - start[X] * imageAspect)
            ));

            double centerRadius = options.getSize().floatValue();
            double gradientRadius = options.getGradientSize().floatValue();

            FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);

            focusSettings.setFocusMode(FocusEditorTool.MODE.LINEAR);
            focusSettings.setIntensity((float) (options.getBlurRadius() * 20.0 * cropScaleValue));
            focusSettings.setFocusPosition(
                    (start[X] + end[X]) / 2,
                    (start[Y] + end[Y]) / 2,
                    (float) angle,
                    centerRadius * cropScaleValue,
                    (gradientRadius + centerRadius) * cropScaleValue);
        }
    }

    /**
     * Sets a radial focus centered at the mapped start point. The inner radius is the distance to
     * the mapped end point, with x scaled by the aspect, and the outer radius adds the gradient
     * radius; both are multiplied by cropScaleValue. Unlike the mirrored mode, intensity here is
     * blurRadius times 20 with no crop scale.
     */
    private void parseRadialFocus(PESDKFileRadialFocus focus) {
        PESDKFileRadialFocusOptions options = focus.getOptions();
        if (options != null) {

            float[] start = options.getStart().getValue();
            float[] end = options.getEnd().getValue();

            cropToImageCordMatrix.mapPoints(start);
            cropToImageCordMatrix.mapPoints(end);

            double deltaX = end[X] * imageAspect - start[X] * imageAspect;
            double deltaY = end[Y] - start[Y];

            float angle = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));

            // For a difference of 0.3, 0.4 the distance is 0.5.
            double imageDistance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

            double gradientRadius = options.getGradientRadius().floatValue();

            FocusSettings focusSettings = settingsList.getSettingsModel(FocusSettings.class);
            focusSettings.setFocusMode(FocusEditorTool.MODE.RADIAL);
            focusSettings.setIntensity(options.getBlurRadius().floatValue() * 20);
            focusSettings.setFocusPosition(
                    start[X],
                    start[Y],
                    angle,
                    imageDistance * cropScaleValue,
                    (gradientRadius + imageDistance) * cropScaleValue);
        }
    }

    /**
     * Overlays use the holder's single OverlaySettings. Intensity and blend mode are written
     * before the overlay identifier is checked, so they change even when null is returned. The
     * blend mode lookup uses the text form of the document's blend mode.
     */
    @Nullable
    private LayerListSettings.LayerSettings readOverlaySprite(PESDKFileOverlaySprite sprite) {
        PESDKFileOverlaySpriteOptions options = sprite.getOptions();
        if (options != null) {
            OverlaySettings overlaySettings = settingsList.getSettingsModel(OverlaySettings.class);

            if (options.getIntensity() != null) {
                overlaySettings.setIntensity(options.getIntensity().floatValue());
            }

            BlendModeConfig blendModeConfig = config.getBlendModeById(options.getBlendMode().toString());
            if (blendModeConfig != null) {
                overlaySettings.setBlendMode(blendModeConfig.getBlendMode());
            }

            OverlayConfigInterface configInterface = config.getOverlayById(options.getIdentifier());
            if (configInterface != null) {
                overlaySettings.setOverlayConfig(configInterface);
                return overlaySettings;
            }
        }
        return null;
    }

    /**
     * Appends one paint chunk per path to the holder's brush painting, with the chunk list locked
     * while adding, and returns that shared model. Points are flattened, then mapped into image
     * space. The brush size is half the document size times cropScaleValue, so 0.1 at scale 0.5
     * gives 0.025.
     */
    @Nullable
    private LayerListSettings.LayerSettings readBrushSprite(PESDKFileBrushSprite sprite) {
        PESDKFileBrushOptions options = sprite.getOptions();
        if (options != null) {

            BrushLayerSettings settings = settingsList.getSettingsModel(BrushLayerSettings.class);

            Painting.PaintingChunkList paintChunks = settings.getPainting().getPaintChunks();
            paintChunks.lock();
            List<PESDKFilePath> paths = options.getPaths();

            for (int i = 0; i < paths.size(); i++) {

                PESDKFilePath path = paths.get(i);
                List<PESDKFileVector> points = paths.get(i).getPoints();

                // Holds two floats per point in x, y order, so the matrix can map the whole path
                // in one call.
                float[] localPoints = new float[points.size() * 2];

                for (int k = 0, l = 0; k < points.size(); k++) {
                    PESDKFileVector vector = points.get(k);
                    localPoints[l++] = vector.getX().floatValue();
                    localPoints[l++] = vector.getY().floatValue();
                }

                cropToImageCordMatrix.mapPoints(localPoints);

                PESDKFileBrushFace brushOption = path.getBrush();

                Brush brush = new Brush(
                        brushOption.getSize() * cropScaleValue * 0.5,
                        brushOption.getHardness(),
                        brushOption.getColor().getRgba().getValue()
                );

                PaintChunk chunk = new PaintChunk(brush, localPoints);
                paintChunks.add(chunk);

            }
            // Unlocked only after every path has been added.
            paintChunks.unlock();
            return settings;
        }

        return null;
    }
}
