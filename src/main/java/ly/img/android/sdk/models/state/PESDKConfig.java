/*
 * Holds the editor's configuration catalogues, plus the screen-rotation modes and a forced-crop
 * setting, and lets them travel through an Android Parcel. The catalogues are tools, filters,
 * fonts, crop aspects, sticker categories, frames, overlays, blend modes and four colour palettes.
 * The no-argument constructor fills the catalogues with built-in defaults, and callers then
 * replace them through the setters. Every list setter raises CONFIG_DIRTY through the Settings
 * base. Some getters repair their list when read: an emptied overlay, filter or frame list gets a
 * single "none" entry, and getAspects splices in the forced crop aspects. The getXById lookups go
 * through those getters and so see the repaired lists, while writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order.
 */
package ly.img.android.sdk.models.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.filter.ColorFilterAD1920;
import ly.img.android.sdk.filter.ColorFilterAncient;
import ly.img.android.sdk.filter.ColorFilterBW;
import ly.img.android.sdk.filter.ColorFilterBleached;
import ly.img.android.sdk.filter.ColorFilterBleachedBlue;
import ly.img.android.sdk.filter.ColorFilterBlueShadows;
import ly.img.android.sdk.filter.ColorFilterBlues;
import ly.img.android.sdk.filter.ColorFilterBreeze;
import ly.img.android.sdk.filter.ColorFilterCelsius;
import ly.img.android.sdk.filter.ColorFilterChest;
import ly.img.android.sdk.filter.ColorFilterClassic;
import ly.img.android.sdk.filter.ColorFilterColorful;
import ly.img.android.sdk.filter.ColorFilterCool;
import ly.img.android.sdk.filter.ColorFilterCottonCandy;
import ly.img.android.sdk.filter.ColorFilterCreamy;
import ly.img.android.sdk.filter.ColorFilterEighties;
import ly.img.android.sdk.filter.ColorFilterElder;
import ly.img.android.sdk.filter.ColorFilterEvening;
import ly.img.android.sdk.filter.ColorFilterFall;
import ly.img.android.sdk.filter.ColorFilterFixie;
import ly.img.android.sdk.filter.ColorFilterFood;
import ly.img.android.sdk.filter.ColorFilterFridge;
import ly.img.android.sdk.filter.ColorFilterFront;
import ly.img.android.sdk.filter.ColorFilterGlam;
import ly.img.android.sdk.filter.ColorFilterGobblin;
import ly.img.android.sdk.filter.ColorFilterHighCarb;
import ly.img.android.sdk.filter.ColorFilterHighContrast;
import ly.img.android.sdk.filter.ColorFilterK1;
import ly.img.android.sdk.filter.ColorFilterK2;
import ly.img.android.sdk.filter.ColorFilterK6;
import ly.img.android.sdk.filter.ColorFilterKDynamic;
import ly.img.android.sdk.filter.ColorFilterKeen;
import ly.img.android.sdk.filter.ColorFilterLenin;
import ly.img.android.sdk.filter.ColorFilterLitho;
import ly.img.android.sdk.filter.ColorFilterLomo;
import ly.img.android.sdk.filter.ColorFilterLomo100;
import ly.img.android.sdk.filter.ColorFilterLucid;
import ly.img.android.sdk.filter.ColorFilterMellow;
import ly.img.android.sdk.filter.ColorFilterNeat;
import ly.img.android.sdk.filter.ColorFilterNoGreen;
import ly.img.android.sdk.filter.ColorFilterOrchid;
import ly.img.android.sdk.filter.ColorFilterPale;
import ly.img.android.sdk.filter.ColorFilterPitched;
import ly.img.android.sdk.filter.ColorFilterPola669;
import ly.img.android.sdk.filter.ColorFilterPolaSx;
import ly.img.android.sdk.filter.ColorFilterPro400;
import ly.img.android.sdk.filter.ColorFilterQuozi;
import ly.img.android.sdk.filter.ColorFilterSepiahigh;
import ly.img.android.sdk.filter.ColorFilterSettled;
import ly.img.android.sdk.filter.ColorFilterSeventies;
import ly.img.android.sdk.filter.ColorFilterSin;
import ly.img.android.sdk.filter.ColorFilterSoft;
import ly.img.android.sdk.filter.ColorFilterSteel;
import ly.img.android.sdk.filter.ColorFilterSummer;
import ly.img.android.sdk.filter.ColorFilterSunset;
import ly.img.android.sdk.filter.ColorFilterTender;
import ly.img.android.sdk.filter.ColorFilterTexas;
import ly.img.android.sdk.filter.ColorFilterTwilight;
import ly.img.android.sdk.filter.ColorFilterWinter;
import ly.img.android.sdk.filter.ColorFilterX400;
import ly.img.android.sdk.filter.NoneImageFilter;
import ly.img.android.sdk.models.config.BlendModeConfig;
import ly.img.android.sdk.models.config.ColorConfig;
import ly.img.android.sdk.models.config.CropAspectConfig;
import ly.img.android.sdk.models.config.FontConfig;
import ly.img.android.sdk.models.config.FrameConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.StickerCategoryConfig;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerListConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.constant.BlendMode;
import ly.img.android.sdk.models.frame.CustomPatchFrameConfig;
import ly.img.android.sdk.models.frame.FrameImageGroup;
import ly.img.android.sdk.models.frame.FrameLayoutMode;
import ly.img.android.sdk.models.frame.FrameTileMode;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.android.sdk.tools.ColorAdjustmentTool;
import ly.img.android.sdk.tools.FilterEditorTool;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.tools.FrameEditorTool;
import ly.img.android.sdk.tools.OverlayEditorTool;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;
import ly.img.android.sdk.tools.TransformEditorTool;
import ly.img.android.sdk.utils.DataSourceArrayList;
import ly.img.android.sdk.utils.Trace;
import ly.img.android.ui.utilities.OrientationSensor;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * Extends Settings typed with the local Event enum, so CONFIG_DIRTY is the only event this class
 * can raise. The Parcelable contract is met by writeToParcel, the protected Parcel constructor and
 * the CREATOR field further down.
 */
public class PESDKConfig extends Settings<PESDKConfig.Event> implements Parcelable {

  /**
   * The single state event, raised after any list setter replaces a catalogue. setForcedCropMode
   * and the rotation-mode setters change state without raising it.
   */
  @StateEvents
  enum Event {
    CONFIG_DIRTY
  }

  /**
   * Editor tools in display order. The constructor adds one tool per feature that PESDK.hasFeature
   * reports, so the list is empty when none is reported, and getTools adds no fallback.
   */
  private DataSourceArrayList<ToolConfigInterface> tools = new DataSourceArrayList<>();
  /**
   * Overlay choices. getOverlays puts OverlayConfig.NON_BACKDROP back whenever it finds this list
   * empty.
   */
  private DataSourceArrayList<OverlayConfig> overlays = new DataSourceArrayList<>();
  /**
   * Blend modes offered for overlays. No setter exists, so after construction only the Parcel
   * constructor or a caller changing the list returned by getBlendModes alters it.
   */
  private DataSourceArrayList<BlendModeConfig> blendModes = new DataSourceArrayList<>();
  private DataSourceArrayList<FontConfigInterface> fonts = new DataSourceArrayList<>();
  /**
   * Filter choices. getFilterConfig re-adds a NoneImageFilter whenever it finds this list empty.
   */
  private DataSourceArrayList<ImageFilterInterface> filters = new DataSourceArrayList<>();
  /**
   * Crop aspect choices. getAspects writes into this list, inserting the forced crop aspects and,
   * if the list would otherwise stay empty, FREE_CROP.
   */
  private DataSourceArrayList<AspectConfigInterface> aspects = new DataSourceArrayList<>();
  /**
   * Sticker categories, each carrying its own list of stickers. getStickerById searches them
   * category by category in this order.
   */
  private DataSourceArrayList<StickerListConfigInterface> stickerLists = new DataSourceArrayList<>();
  /**
   * Colours for text. The constructor also copies these sixteen entries into the brush, sticker
   * and text-background lists.
   */
  private DataSourceArrayList<ColorConfigInterface> textColors = new DataSourceArrayList<>();
  private DataSourceArrayList<ColorConfigInterface> brushColors = new DataSourceArrayList<>();
  private DataSourceArrayList<ColorConfigInterface> stickerColors = new DataSourceArrayList<>();
  private DataSourceArrayList<ColorConfigInterface> textBackgroundColors = new DataSourceArrayList<>();
  /**
   * Frame choices. getFrameConfig builds a fresh "none" frame when it finds this list empty.
   */
  private DataSourceArrayList<FrameConfigInterface> frames = new DataSourceArrayList<>();

  /**
   * The camera screen starts as SENSOR_ALWAYS and the editor as FIXED_ORIENTATION. Both travel
   * through the Parcel as enum ordinals, with -1 standing for null.
   */
  private OrientationSensor.SCREEN_ROTATION_MODE cameraRotationMode = OrientationSensor.SCREEN_ROTATION_MODE.SENSOR_ALWAYS;
  private OrientationSensor.SCREEN_ROTATION_MODE editorRotationMode = OrientationSensor.SCREEN_ROTATION_MODE.FIXED_ORIENTATION;

  /**
   * Stays null until setForcedCropMode is called. While it is non-null, getAspects inserts it into
   * aspects if the list does not contain it yet.
   */
  private @Nullable
  CropAspectConfig forcePortraitCrop = null;
  private @Nullable
  CropAspectConfig forceLandscapeCrop = null;
  /**
   * False until setForcedCropMode stores a value. This class only stores and returns the flag;
   * nothing in this class reads it apart from the getter and the Parcel code.
   */
  private boolean forceCropCaptureEnabled;

  /**
   * Builds the default catalogues. The order of the add() calls is the order callers later see.
   * The "none" choices go first in the filter, frame and overlay lists. The tools depend on
   * PESDK.hasFeature, so how many there are depends on which features it reports.
   */
  public PESDKConfig() {
    // Hands the Event class to the Settings base; Java requires this call before any other
    // statement.
    super(Event.class);

    // Seven of the list fields get a second fresh instance here, replacing the ones from their
    // declarations. overlays, blendModes, stickerLists, stickerColors and frames keep their
    // declaration instances.
    tools = new DataSourceArrayList<>();

    fonts = new DataSourceArrayList<>();
    filters = new DataSourceArrayList<>();
    aspects = new DataSourceArrayList<>();
    textColors = new DataSourceArrayList<>();
    textBackgroundColors = new DataSourceArrayList<>();
    brushColors = new DataSourceArrayList<>();

    // Adds eight aspects, with FREE_CROP at index 0. getAspects relies on that position when it
    // decides where forced crop aspects go. It is followed by 1:1 and the pairs 16:9/9:16, 4:3/3:4
    // and 3:2/2:3, passed to CropAspectConfig in that argument order.
    aspects.add(CropAspectConfig.FREE_CROP);
    aspects.add(new CropAspectConfig(1, 1));
    aspects.add(new CropAspectConfig(16, 9));
    aspects.add(new CropAspectConfig(9, 16));
    aspects.add(new CropAspectConfig(4, 3));
    aspects.add(new CropAspectConfig(3, 4));
    aspects.add(new CropAspectConfig(3, 2));
    aspects.add(new CropAspectConfig(2, 3));

    // NoneImageFilter comes first, followed by 60 colour filters, for 61 entries in all.
    // getFilterById returns the first filter in this order whose id matches.
    filters.add(new NoneImageFilter());
    filters.add(new ColorFilterAD1920());
    filters.add(new ColorFilterAncient());
    filters.add(new ColorFilterBleached());
    filters.add(new ColorFilterBleachedBlue());
    filters.add(new ColorFilterBlues());
    filters.add(new ColorFilterBlueShadows());
    filters.add(new ColorFilterBreeze());
    filters.add(new ColorFilterBW());
    filters.add(new ColorFilterCelsius());
    filters.add(new ColorFilterChest());
    filters.add(new ColorFilterClassic());
    filters.add(new ColorFilterColorful());
    filters.add(new ColorFilterCool());
    filters.add(new ColorFilterCottonCandy());
    filters.add(new ColorFilterCreamy());
    filters.add(new ColorFilterEighties());
    filters.add(new ColorFilterElder());
    filters.add(new ColorFilterEvening());
    filters.add(new ColorFilterFall());
    filters.add(new ColorFilterFixie());
    filters.add(new ColorFilterFood());
    filters.add(new ColorFilterFridge());
    filters.add(new ColorFilterFront());
    filters.add(new ColorFilterGlam());
    filters.add(new ColorFilterGobblin());
    filters.add(new ColorFilterHighCarb());
    filters.add(new ColorFilterHighContrast());
    filters.add(new ColorFilterK1());
    filters.add(new ColorFilterK2());
    filters.add(new ColorFilterK6());
    filters.add(new ColorFilterKDynamic());
    filters.add(new ColorFilterKeen());
    filters.add(new ColorFilterLenin());
    filters.add(new ColorFilterLitho());
    filters.add(new ColorFilterLomo());
    filters.add(new ColorFilterLomo100());
    filters.add(new ColorFilterLucid());
    filters.add(new ColorFilterMellow());
    filters.add(new ColorFilterNeat());
    filters.add(new ColorFilterNoGreen());
    filters.add(new ColorFilterOrchid());
    filters.add(new ColorFilterPale());
    filters.add(new ColorFilterPitched());
    filters.add(new ColorFilterPola669());
    filters.add(new ColorFilterPolaSx());
    filters.add(new ColorFilterPro400());
    filters.add(new ColorFilterQuozi());
    filters.add(new ColorFilterSepiahigh());
    filters.add(new ColorFilterSettled());
    filters.add(new ColorFilterSeventies());
    filters.add(new ColorFilterSin());
    filters.add(new ColorFilterSoft());
    filters.add(new ColorFilterSteel());
    filters.add(new ColorFilterSummer());
    filters.add(new ColorFilterSunset());
    filters.add(new ColorFilterTender());
    filters.add(new ColorFilterTexas());
    filters.add(new ColorFilterTwilight());
    filters.add(new ColorFilterWinter());
    filters.add(new ColorFilterX400());

    // Registers 23 fonts, the first added on its own ahead of the rest. Each FontConfig gets three
    // strings, the last being an asset path under fonts/ with a .ttf or .otf extension.
    fonts.add(new FontConfig("imgly_font_open_sans_bold", "Open Sans", "fonts/imgly_font_open_sans_bold.ttf"));

    fonts.add(new FontConfig("imgly_font_aleo_bold", "Aleo", "fonts/imgly_font_aleo_bold.otf"));
    fonts.add(new FontConfig("imgly_font_amaticsc", "Amaticsc", "fonts/imgly_font_amaticsc.ttf"));
    fonts.add(new FontConfig("imgly_font_bernier_regular", "BERNIER", "fonts/imgly_font_bernier_regular.otf"));
    fonts.add(new FontConfig("imgly_font_blogger_sans_light", "Blogger Sans", "fonts/imgly_font_blogger_sans_light.otf"));
    fonts.add(new FontConfig("imgly_font_cheque_regular", "Cheque", "fonts/imgly_font_cheque_regular.otf"));
    fonts.add(new FontConfig("imgly_font_compton_bold", "Compton", "fonts/imgly_font_compton_bold.otf"));
    fonts.add(new FontConfig("imgly_font_fira_sans_regular", "Fira Sans", "fonts/imgly_font_fira_sans_regular.ttf"));
    fonts.add(new FontConfig("imgly_font_gagalin_regular", "Gagalin", "fonts/imgly_font_gagalin_regular.otf"));
    fonts.add(new FontConfig("imgly_font_hagin_caps_thin", "Hagin Caps", "fonts/imgly_font_hagin_caps_thin.otf"));
    fonts.add(new FontConfig("imgly_font_intro_inline", "Intro Inline", "fonts/imgly_font_intro_inline.otf"));
    fonts.add(new FontConfig("imgly_font_lobster", "Lobster", "fonts/imgly_font_lobster.otf"));
    fonts.add(new FontConfig("imgly_font_nexa_script", "Nexa Script", "fonts/imgly_font_nexa_script.otf"));
    fonts.add(new FontConfig("imgly_font_ostrich_sans_black", "OstrichSans-Black", "fonts/imgly_font_ostrich_sans_black.otf"));
    fonts.add(new FontConfig("imgly_font_ostrich_sans_bold", "OstrichSans-Bold", "fonts/imgly_font_ostrich_sans_bold.otf"));
    fonts.add(new FontConfig("imgly_font_oswald_semi_bold", "Oswald-SemiBold", "fonts/imgly_font_oswald_semi_bold.ttf"));
    fonts.add(new FontConfig("imgly_font_panton_blackitalic_caps", "Panton-Black Italic Caps", "fonts/imgly_font_panton_blackitalic_caps.otf"));
    fonts.add(new FontConfig("imgly_font_panton_lightitalic_caps", "Panton-Light Italic Caps", "fonts/imgly_font_panton_lightitalic_caps.otf"));
    fonts.add(new FontConfig("imgly_font_perfograma", "Perfograma", "fonts/imgly_font_perfograma.otf"));
    fonts.add(new FontConfig("imgly_font_poppins", "Poppins", "fonts/imgly_font_poppins.ttf"));
    fonts.add(new FontConfig("imgly_font_static_bold", "Static", "fonts/imgly_font_static_bold.otf"));
    fonts.add(new FontConfig("imgly_font_summer_light", "Summer", "fonts/imgly_font_summer_light.otf"));
    fonts.add(new FontConfig("imgly_font_trash_hand", "Trash", "fonts/imgly_font_trash_hand.ttf"));

    // The first sticker category holds 58 ImageStickerConfig entries. Each passes its own drawable
    // twice and OPTION_MODE.NON_OPTIONS, unlike the shape category below, which uses INK_STICKER.
    DataSourceArrayList<StickerConfigInterface> emoticonsStickerList = new DataSourceArrayList<>();
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_grin", R.string.imgly_sticker_name_emoticons_grin, R.drawable.imgly_sticker_emoticons_grin, R.drawable.imgly_sticker_emoticons_grin, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_laugh", R.string.imgly_sticker_name_emoticons_laugh, R.drawable.imgly_sticker_emoticons_laugh, R.drawable.imgly_sticker_emoticons_laugh, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_smile", R.string.imgly_sticker_name_emoticons_smile, R.drawable.imgly_sticker_emoticons_smile, R.drawable.imgly_sticker_emoticons_smile, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_wink", R.string.imgly_sticker_name_emoticons_wink, R.drawable.imgly_sticker_emoticons_wink, R.drawable.imgly_sticker_emoticons_wink, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_tongue_out_wink", R.string.imgly_sticker_name_emoticons_tongue_out_wink, R.drawable.imgly_sticker_emoticons_tongue_out_wink, R.drawable.imgly_sticker_emoticons_tongue_out_wink, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_angel", R.string.imgly_sticker_name_emoticons_angel, R.drawable.imgly_sticker_emoticons_angel, R.drawable.imgly_sticker_emoticons_angel, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_kisses", R.string.imgly_sticker_name_emoticons_kisses, R.drawable.imgly_sticker_emoticons_kisses, R.drawable.imgly_sticker_emoticons_kisses, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_loving", R.string.imgly_sticker_name_emoticons_loving, R.drawable.imgly_sticker_emoticons_loving, R.drawable.imgly_sticker_emoticons_loving, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_kiss", R.string.imgly_sticker_name_emoticons_kiss, R.drawable.imgly_sticker_emoticons_kiss, R.drawable.imgly_sticker_emoticons_kiss, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_wave", R.string.imgly_sticker_name_emoticons_wave, R.drawable.imgly_sticker_emoticons_wave, R.drawable.imgly_sticker_emoticons_wave, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_nerd", R.string.imgly_sticker_name_emoticons_nerd, R.drawable.imgly_sticker_emoticons_nerd, R.drawable.imgly_sticker_emoticons_nerd, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_cool", R.string.imgly_sticker_name_emoticons_cool, R.drawable.imgly_sticker_emoticons_cool, R.drawable.imgly_sticker_emoticons_cool, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_blush", R.string.imgly_sticker_name_emoticons_blush, R.drawable.imgly_sticker_emoticons_blush, R.drawable.imgly_sticker_emoticons_blush, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_duckface", R.string.imgly_sticker_name_emoticons_duckface, R.drawable.imgly_sticker_emoticons_duckface, R.drawable.imgly_sticker_emoticons_duckface, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_furious", R.string.imgly_sticker_name_emoticons_furious, R.drawable.imgly_sticker_emoticons_furious, R.drawable.imgly_sticker_emoticons_furious, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_angry", R.string.imgly_sticker_name_emoticons_angry, R.drawable.imgly_sticker_emoticons_angry, R.drawable.imgly_sticker_emoticons_angry, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_steaming_furious", R.string.imgly_sticker_name_emoticons_steaming_furious, R.drawable.imgly_sticker_emoticons_steaming_furious, R.drawable.imgly_sticker_emoticons_steaming_furious, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_sad", R.string.imgly_sticker_name_emoticons_sad, R.drawable.imgly_sticker_emoticons_sad, R.drawable.imgly_sticker_emoticons_sad, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_anxious", R.string.imgly_sticker_name_emoticons_anxious, R.drawable.imgly_sticker_emoticons_anxious, R.drawable.imgly_sticker_emoticons_anxious, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_cry", R.string.imgly_sticker_name_emoticons_cry, R.drawable.imgly_sticker_emoticons_cry, R.drawable.imgly_sticker_emoticons_cry, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_sobbing", R.string.imgly_sticker_name_emoticons_sobbing, R.drawable.imgly_sticker_emoticons_sobbing, R.drawable.imgly_sticker_emoticons_sobbing, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_loud_cry", R.string.imgly_sticker_name_emoticons_loud_cry, R.drawable.imgly_sticker_emoticons_loud_cry, R.drawable.imgly_sticker_emoticons_loud_cry, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_wide_grin", R.string.imgly_sticker_name_emoticons_wide_grin, R.drawable.imgly_sticker_emoticons_wide_grin, R.drawable.imgly_sticker_emoticons_wide_grin, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_impatient", R.string.imgly_sticker_name_emoticons_impatient, R.drawable.imgly_sticker_emoticons_impatient, R.drawable.imgly_sticker_emoticons_impatient, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_tired", R.string.imgly_sticker_name_emoticons_tired, R.drawable.imgly_sticker_emoticons_tired, R.drawable.imgly_sticker_emoticons_tired, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_asleep", R.string.imgly_sticker_name_emoticons_asleep, R.drawable.imgly_sticker_emoticons_asleep, R.drawable.imgly_sticker_emoticons_asleep, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_sleepy", R.string.imgly_sticker_name_emoticons_sleepy, R.drawable.imgly_sticker_emoticons_sleepy, R.drawable.imgly_sticker_emoticons_sleepy, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_deceased", R.string.imgly_sticker_name_emoticons_deceased, R.drawable.imgly_sticker_emoticons_deceased, R.drawable.imgly_sticker_emoticons_deceased, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_attention", R.string.imgly_sticker_name_emoticons_attention, R.drawable.imgly_sticker_emoticons_attention, R.drawable.imgly_sticker_emoticons_attention, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_question", R.string.imgly_sticker_name_emoticons_question, R.drawable.imgly_sticker_emoticons_question, R.drawable.imgly_sticker_emoticons_question, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_not_speaking_to_you", R.string.imgly_sticker_name_emoticons_not_speaking_to_you, R.drawable.imgly_sticker_emoticons_not_speaking_to_you, R.drawable.imgly_sticker_emoticons_not_speaking_to_you, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_sick", R.string.imgly_sticker_name_emoticons_sick, R.drawable.imgly_sticker_emoticons_sick, R.drawable.imgly_sticker_emoticons_sick, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_pumpkin", R.string.imgly_sticker_name_emoticons_pumpkin, R.drawable.imgly_sticker_emoticons_pumpkin, R.drawable.imgly_sticker_emoticons_pumpkin, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_boxer", R.string.imgly_sticker_name_emoticons_boxer, R.drawable.imgly_sticker_emoticons_boxer, R.drawable.imgly_sticker_emoticons_boxer, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_idea", R.string.imgly_sticker_name_emoticons_idea, R.drawable.imgly_sticker_emoticons_idea, R.drawable.imgly_sticker_emoticons_idea, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_smoking", R.string.imgly_sticker_name_emoticons_smoking, R.drawable.imgly_sticker_emoticons_smoking, R.drawable.imgly_sticker_emoticons_smoking, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_beer", R.string.imgly_sticker_name_emoticons_beer, R.drawable.imgly_sticker_emoticons_beer, R.drawable.imgly_sticker_emoticons_beer, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_skateboard", R.string.imgly_sticker_name_emoticons_skateboard, R.drawable.imgly_sticker_emoticons_skateboard, R.drawable.imgly_sticker_emoticons_skateboard, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_guitar", R.string.imgly_sticker_name_emoticons_guitar, R.drawable.imgly_sticker_emoticons_guitar, R.drawable.imgly_sticker_emoticons_guitar, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_music", R.string.imgly_sticker_name_emoticons_music, R.drawable.imgly_sticker_emoticons_music, R.drawable.imgly_sticker_emoticons_music, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_sunbathing", R.string.imgly_sticker_name_emoticons_sunbathing, R.drawable.imgly_sticker_emoticons_sunbathing, R.drawable.imgly_sticker_emoticons_sunbathing, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_hippie", R.string.imgly_sticker_name_emoticons_hippie, R.drawable.imgly_sticker_emoticons_hippie, R.drawable.imgly_sticker_emoticons_hippie, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_humourous", R.string.imgly_sticker_name_emoticons_humourous, R.drawable.imgly_sticker_emoticons_humourous, R.drawable.imgly_sticker_emoticons_humourous, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_hitman", R.string.imgly_sticker_name_emoticons_hitman, R.drawable.imgly_sticker_emoticons_hitman, R.drawable.imgly_sticker_emoticons_hitman, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_harry_potter", R.string.imgly_sticker_name_emoticons_harry_potter, R.drawable.imgly_sticker_emoticons_harry_potter, R.drawable.imgly_sticker_emoticons_harry_potter, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_business", R.string.imgly_sticker_name_emoticons_business, R.drawable.imgly_sticker_emoticons_business, R.drawable.imgly_sticker_emoticons_business, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_batman", R.string.imgly_sticker_name_emoticons_batman, R.drawable.imgly_sticker_emoticons_batman, R.drawable.imgly_sticker_emoticons_batman, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_skull", R.string.imgly_sticker_name_emoticons_skull, R.drawable.imgly_sticker_emoticons_skull, R.drawable.imgly_sticker_emoticons_skull, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_ninja", R.string.imgly_sticker_name_emoticons_ninja, R.drawable.imgly_sticker_emoticons_ninja, R.drawable.imgly_sticker_emoticons_ninja, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_masked", R.string.imgly_sticker_name_emoticons_masked, R.drawable.imgly_sticker_emoticons_masked, R.drawable.imgly_sticker_emoticons_masked, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_alien", R.string.imgly_sticker_name_emoticons_alien, R.drawable.imgly_sticker_emoticons_alien, R.drawable.imgly_sticker_emoticons_alien, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_wrestler", R.string.imgly_sticker_name_emoticons_wrestler, R.drawable.imgly_sticker_emoticons_wrestler, R.drawable.imgly_sticker_emoticons_wrestler, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_devil", R.string.imgly_sticker_name_emoticons_devil, R.drawable.imgly_sticker_emoticons_devil, R.drawable.imgly_sticker_emoticons_devil, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_star", R.string.imgly_sticker_name_emoticons_star, R.drawable.imgly_sticker_emoticons_star, R.drawable.imgly_sticker_emoticons_star, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_baby_chicken", R.string.imgly_sticker_name_emoticons_baby_chicken, R.drawable.imgly_sticker_emoticons_baby_chicken, R.drawable.imgly_sticker_emoticons_baby_chicken, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_rabbit", R.string.imgly_sticker_name_emoticons_rabbit, R.drawable.imgly_sticker_emoticons_rabbit, R.drawable.imgly_sticker_emoticons_rabbit, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_pig", R.string.imgly_sticker_name_emoticons_pig, R.drawable.imgly_sticker_emoticons_pig, R.drawable.imgly_sticker_emoticons_pig, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    emoticonsStickerList.add(new ImageStickerConfig("imgly_sticker_emoticons_chicken", R.string.imgly_sticker_name_emoticons_chicken, R.drawable.imgly_sticker_emoticons_chicken, R.drawable.imgly_sticker_emoticons_chicken, ImageStickerConfig.OPTION_MODE.NON_OPTIONS));
    // Wraps the emoticon list in a StickerCategoryConfig with a category name string. The grin
    // sticker's drawable is passed again here as the category's drawable.
    stickerLists.add(new StickerCategoryConfig(R.string.imgly_sticker_category_name_emoticons, R.drawable.imgly_sticker_emoticons_grin, emoticonsStickerList));

    // The second sticker category holds 20 shape stickers, all using OPTION_MODE.INK_STICKER. They
    // are listed in the order written here, not in the numeric order of their names.
    DataSourceArrayList<StickerConfigInterface> shapeStickerList = new DataSourceArrayList<>();
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_01", R.string.imgly_sticker_name_shapes_badge_01, R.drawable.imgly_sticker_shapes_badge_01, R.drawable.imgly_sticker_shapes_badge_01, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_04", R.string.imgly_sticker_name_shapes_badge_04, R.drawable.imgly_sticker_shapes_badge_04, R.drawable.imgly_sticker_shapes_badge_04, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_12", R.string.imgly_sticker_name_shapes_badge_12, R.drawable.imgly_sticker_shapes_badge_12, R.drawable.imgly_sticker_shapes_badge_12, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_06", R.string.imgly_sticker_name_shapes_badge_06, R.drawable.imgly_sticker_shapes_badge_06, R.drawable.imgly_sticker_shapes_badge_06, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_13", R.string.imgly_sticker_name_shapes_badge_13, R.drawable.imgly_sticker_shapes_badge_13, R.drawable.imgly_sticker_shapes_badge_13, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_36", R.string.imgly_sticker_name_shapes_badge_36, R.drawable.imgly_sticker_shapes_badge_36, R.drawable.imgly_sticker_shapes_badge_36, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_08", R.string.imgly_sticker_name_shapes_badge_08, R.drawable.imgly_sticker_shapes_badge_08, R.drawable.imgly_sticker_shapes_badge_08, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_11", R.string.imgly_sticker_name_shapes_badge_11, R.drawable.imgly_sticker_shapes_badge_11, R.drawable.imgly_sticker_shapes_badge_11, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_35", R.string.imgly_sticker_name_shapes_badge_35, R.drawable.imgly_sticker_shapes_badge_35, R.drawable.imgly_sticker_shapes_badge_35, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_28", R.string.imgly_sticker_name_shapes_badge_28, R.drawable.imgly_sticker_shapes_badge_28, R.drawable.imgly_sticker_shapes_badge_28, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_32", R.string.imgly_sticker_name_shapes_badge_32, R.drawable.imgly_sticker_shapes_badge_32, R.drawable.imgly_sticker_shapes_badge_32, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_15", R.string.imgly_sticker_name_shapes_badge_15, R.drawable.imgly_sticker_shapes_badge_15, R.drawable.imgly_sticker_shapes_badge_15, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_20", R.string.imgly_sticker_name_shapes_badge_20, R.drawable.imgly_sticker_shapes_badge_20, R.drawable.imgly_sticker_shapes_badge_20, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_18", R.string.imgly_sticker_name_shapes_badge_18, R.drawable.imgly_sticker_shapes_badge_18, R.drawable.imgly_sticker_shapes_badge_18, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_badge_19", R.string.imgly_sticker_name_shapes_badge_19, R.drawable.imgly_sticker_shapes_badge_19, R.drawable.imgly_sticker_shapes_badge_19, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_arrow_02", R.string.imgly_sticker_name_shapes_arrow_02, R.drawable.imgly_sticker_shapes_arrow_02, R.drawable.imgly_sticker_shapes_arrow_02, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_arrow_03", R.string.imgly_sticker_name_shapes_arrow_03, R.drawable.imgly_sticker_shapes_arrow_03, R.drawable.imgly_sticker_shapes_arrow_03, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_spray_01", R.string.imgly_sticker_name_shapes_spray_01, R.drawable.imgly_sticker_shapes_spray_01, R.drawable.imgly_sticker_shapes_spray_01, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_spray_04", R.string.imgly_sticker_name_shapes_spray_04, R.drawable.imgly_sticker_shapes_spray_04, R.drawable.imgly_sticker_shapes_spray_04, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    shapeStickerList.add(new ImageStickerConfig("imgly_sticker_shapes_spray_03", R.string.imgly_sticker_name_shapes_spray_03, R.drawable.imgly_sticker_shapes_spray_03, R.drawable.imgly_sticker_shapes_spray_03, ImageStickerConfig.OPTION_MODE.INK_STICKER));
    // Registers the shapes category second, with the badge_12 drawable passed as its drawable.
    // getStickerById therefore checks all emoticons before any shape.
    stickerLists.add(new StickerCategoryConfig(R.string.imgly_sticker_category_name_shapes, R.drawable.imgly_sticker_shapes_badge_12, shapeStickerList));

    // The "none" frame is added first, so it is the default head of the frame list. getFrameConfig
    // creates another one only if the list is later emptied.
    frames.add(FrameConfig.createNonFrameConfig(R.string.imgly_frame_name_none, R.drawable.imgly_icon_option_frame_none));
    // Each patch frame gets a FrameLayoutMode and four FrameImageGroups, built from the _top,
    // left-side, right-side and _bottom drawables in that order. The top and bottom groups take
    // one image plus a tile mode. Each side group takes a corner image, an edge image with its
    // tile mode, and the opposite corner image. The trailing float is 0.075f here and 0.1f for the
    // other three frames.
    frames.add(new FrameConfig("imgly_frame_dia", R.string.imgly_frame_name_dia, R.drawable.imgly_frame_dia_thumb,
        new CustomPatchFrameConfig(
            FrameLayoutMode.HorizontalInside,
            new FrameImageGroup(ImageSource.create(R.drawable.imgly_frame_dia_top), FrameTileMode.Repeat),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_dia_top_left),
                ImageSource.create(R.drawable.imgly_frame_dia_left),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_dia_bottom_left)
            ),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_dia_top_right),
                ImageSource.create(R.drawable.imgly_frame_dia_right),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_dia_bottom_right)
            ),
            new FrameImageGroup(ImageSource.create(R.drawable.imgly_frame_dia_bottom), FrameTileMode.Repeat)
        ), 0.075f)
    );
    // Has the same structure as the dia frame but uses VerticalInside. The dia frame is the only
    // one using HorizontalInside.
    frames.add(new FrameConfig("imgly_frame_art_decor", R.string.imgly_frame_name_art_decor, R.drawable.imgly_frame_art_decor_thumb,
        new CustomPatchFrameConfig(
            FrameLayoutMode.VerticalInside,
            new FrameImageGroup(ImageSource.create(R.drawable.imgly_frame_art_decor_top), FrameTileMode.Repeat),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_art_decor_top_left),
                ImageSource.create(R.drawable.imgly_frame_art_decor_left),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_art_decor_bottom_left)
            ),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_art_decor_top_right),
                ImageSource.create(R.drawable.imgly_frame_art_decor_right),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_art_decor_bottom_right)
            ),
            new FrameImageGroup(ImageSource.create(R.drawable.imgly_frame_art_decor_bottom), FrameTileMode.Repeat)
        ), 0.1f)
    );
    frames.add(new FrameConfig("imgly_frame_black_passepartout", R.string.imgly_frame_name_black_passepartout, R.drawable.imgly_frame_black_passepartout_thumb,
        new CustomPatchFrameConfig(
            FrameLayoutMode.VerticalInside,
            new FrameImageGroup(ImageSource.create(R.drawable.imgly_frame_black_passepartout_top), FrameTileMode.Repeat),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_black_passepartout_top_left),
                ImageSource.create(R.drawable.imgly_frame_black_passepartout_left),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_black_passepartout_bottom_left)
            ),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_black_passepartout_top_right),
                ImageSource.create(R.drawable.imgly_frame_black_passepartout_right),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_black_passepartout_bottom_right)
            ),
            new FrameImageGroup(ImageSource.create(R.drawable.imgly_frame_black_passepartout_bottom), FrameTileMode.Repeat)
        ), 0.1f));
    // Unlike the three frames above, this frame's top and bottom groups use FrameTileMode.Stretch
    // instead of Repeat. Its side edges are stretched as in the others.
    frames.add(new FrameConfig("imgly_frame_wood_passepartout", R.string.imgly_frame_name_wood_passepartoute, R.drawable.imgly_frame_wood_passepartout_thumb,
        new CustomPatchFrameConfig(
            FrameLayoutMode.VerticalInside,
            new FrameImageGroup(ImageSource.create(R.drawable.imgly_frame_wood_passepartout_top), FrameTileMode.Stretch),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_wood_passepartout_top_left),
                ImageSource.create(R.drawable.imgly_frame_wood_passepartout_left),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_wood_passepartout_bottom_left)
            ),
            new FrameImageGroup(
                ImageSource.create(R.drawable.imgly_frame_wood_passepartout_top_right),
                ImageSource.create(R.drawable.imgly_frame_wood_passepartout_right),
                FrameTileMode.Stretch,
                ImageSource.create(R.drawable.imgly_frame_wood_passepartout_bottom_right)
            ),
            new FrameImageGroup(ImageSource.create(R.drawable.imgly_frame_wood_passepartout_bottom), FrameTileMode.Stretch)
        ), 0.1f));


    // Each tool is added only when PESDK.hasFeature reports its Feature. The checks run in this
    // fixed order, so the tool list keeps that order with unreported tools left out. For example,
    // with only FILTER and TEXT reported, the list is [FilterEditorTool, TextEditorTool].
    if (PESDK.hasFeature(Feature.TRANSFORM)) {
      tools.add(new TransformEditorTool(R.string.imgly_tool_name_crop, R.drawable.imgly_icon_tool_transform));
    }
    if (PESDK.hasFeature(Feature.FILTER)) {
      tools.add(new FilterEditorTool(R.string.imgly_tool_name_filter, R.drawable.imgly_icon_tool_filters));
    }
    if (PESDK.hasFeature(Feature.ADJUSTMENTS)) {
      tools.add(new ColorAdjustmentTool(R.string.imgly_tool_name_adjust, R.drawable.imgly_icon_tool_adjust));
    }
    if (PESDK.hasFeature(Feature.STICKER)) {
      tools.add(new StickerEditorTool(R.string.imgly_tool_name_sticker, R.drawable.imgly_icon_tool_sticker));
    }
    if (PESDK.hasFeature(Feature.TEXT)) {
      tools.add(new TextEditorTool(R.string.imgly_tool_name_text, R.drawable.imgly_icon_tool_text));
    }
    if (PESDK.hasFeature(Feature.OVERLAY)) {
      tools.add(new OverlayEditorTool(R.string.imgly_tool_name_overlay, R.drawable.imgly_icon_tool_overlay));
    }
    if (PESDK.hasFeature(Feature.FRAME)) {
      tools.add(new FrameEditorTool(R.string.imgly_tool_name_frame, R.drawable.imgly_icon_tool_frame));
    }
    if (PESDK.hasFeature(Feature.BRUSH)) {
      tools.add(new BrushEditorTool(R.string.imgly_tool_name_brush, R.drawable.imgly_icon_tool_brush));
    }
    if (PESDK.hasFeature(Feature.FOCUS)) {
      tools.add(new FocusEditorTool(R.string.imgly_tool_name_focus, R.drawable.imgly_icon_tool_focus));
    }

    // Sixteen text colours, all sharing the same name string, and each with an alpha byte of 0xFF.
    // The three addAll calls below seed the other colour lists from this list.
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFFFFFFFF));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFF7E7E7E));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFF000000));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFF30E5E7));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFF6784FF));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFF8B60FF));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFFE161FF));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFFFF64CE));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFFFF6688));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFFE74E49));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFFF4744D));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFFFFCD62));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFFC8FF5F));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFF7EFF60));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFF3FFF84));
    textColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0xFF42FFDC));

    // A colour whose alpha byte is zero goes first, then the sixteen text colours follow, giving
    // 17 entries. The text-colour name string is reused for it.
    textBackgroundColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0x00000000));
    textBackgroundColors.addAll(textColors);

    // Brush colours are just the sixteen text colours, without the zero-alpha entry in front.
    brushColors.addAll(textColors);

    // Built like textBackgroundColors: the zero-alpha colour at index 0, then the sixteen text
    // colours, 17 entries in all.
    stickerColors.add(new ColorConfig(R.string.imgly_tool_name_text_color, 0x00000000));
    stickerColors.addAll(textColors);

    // Nine blend modes, each pairing a lower-case string, a label resource and a BlendMode
    // constant. getBlendModeById returns the first entry whose getId matches.
    blendModes.add(new BlendModeConfig("normal", R.string.imgly_overlay_mode_normal, BlendMode.NORMAL));
    blendModes.add(new BlendModeConfig("darken", R.string.imgly_overlay_mode_darken, BlendMode.DARKEN));
    blendModes.add(new BlendModeConfig("multiply", R.string.imgly_overlay_mode_multiply, BlendMode.MULTIPLY));
    blendModes.add(new BlendModeConfig("color burn", R.string.imgly_overlay_mode_color_burn, BlendMode.COLOR_BURN));
    blendModes.add(new BlendModeConfig("lighten", R.string.imgly_overlay_mode_lighten, BlendMode.LIGHTEN));
    blendModes.add(new BlendModeConfig("screen", R.string.imgly_overlay_mode_screen, BlendMode.SCREEN));
    blendModes.add(new BlendModeConfig("overlay", R.string.imgly_overlay_mode_overlay, BlendMode.OVERLAY));
    blendModes.add(new BlendModeConfig("soft light", R.string.imgly_overlay_mode_soft_light, BlendMode.SOFT_LIGHT));
    blendModes.add(new BlendModeConfig("hard light", R.string.imgly_overlay_mode_hard_light, BlendMode.HARD_LIGHT));

    // OverlayConfig.NON_BACKDROP goes first, then six overlays. Each names a _thumb drawable and a
    // second drawable, a BlendMode and the value 1f. The blend modes used are LIGHTEN, SCREEN,
    // MULTIPLY twice, OVERLAY and DARKEN.
    overlays.add(OverlayConfig.NON_BACKDROP);
    overlays.add(new OverlayConfig("imgly_overlay_golden",
        R.string.imgly_overlay_name_golden, R.drawable.imgly_overlay_golden_thumb, R.drawable.imgly_overlay_golden, BlendMode.LIGHTEN, 1f));
    overlays.add(new OverlayConfig("imgly_overlay_lightleak1",
        R.string.imgly_overlay_name_lightleak1, R.drawable.imgly_overlay_lightleak1_thumb, R.drawable.imgly_overlay_lightleak1, BlendMode.SCREEN, 1f));
    overlays.add(new OverlayConfig("imgly_overlay_mosaic",
        R.string.imgly_overlay_name_mosaic, R.drawable.imgly_overlay_mosaic_thumb, R.drawable.imgly_overlay_mosaic, BlendMode.MULTIPLY, 1f));
    overlays.add(new OverlayConfig("imgly_overlay_paper",
        R.string.imgly_overlay_name_paper, R.drawable.imgly_overlay_paper_thumb, R.drawable.imgly_overlay_paper, BlendMode.MULTIPLY, 1f));
    overlays.add(new OverlayConfig("imgly_overlay_rain",
        R.string.imgly_overlay_name_rain, R.drawable.imgly_overlay_rain_thumb, R.drawable.imgly_overlay_rain, BlendMode.OVERLAY, 1f));
    overlays.add(new OverlayConfig("imgly_overlay_vintage",
        R.string.imgly_overlay_name_vintage, R.drawable.imgly_overlay_vintage_thumb, R.drawable.imgly_overlay_vintage, BlendMode.DARKEN, 1f));
  }

  /**
   * Returns the field itself, not a copy, so a caller's changes land directly in this
   * configuration. This list gets no empty-list fallback.
   */
  public DataSourceArrayList<BlendModeConfig> getBlendModes() {
    return blendModes;
  }

  /**
   * Puts NON_BACKDROP back when the list is empty, so every caller, getOverlayById included, gets
   * at least one entry. This repair does not raise CONFIG_DIRTY.
   */
  public DataSourceArrayList<OverlayConfig> getOverlays() {
    if (overlays.size() == 0) {
      overlays.add(OverlayConfig.NON_BACKDROP);
    }

    return overlays;
  }

  /**
   * Passes the new entries to set() on the existing instance, so the field keeps pointing at the
   * same object that earlier getOverlays callers hold. CONFIG_DIRTY is raised afterwards.
   */
  public void setOverlays(ArrayList<OverlayConfig> overlays) {
    this.overlays.set(overlays);
    notifyPropertyChanged(Event.CONFIG_DIRTY);
  }

  /**
   * Arrays.asList gives a fixed-size list view over the varargs array. That view is handed to
   * set() exactly as in the ArrayList form.
   */
  public void setOverlays(OverlayConfig... overlays) {
    this.overlays.set(Arrays.asList(overlays));
    notifyPropertyChanged(Event.CONFIG_DIRTY);
  }

  /**
   * Returns the live font list with no fallback. If it has been emptied, getFontById finds nothing
   * and returns null.
   */
  @NonNull
  public DataSourceArrayList<FontConfigInterface> getFontConfig() {
    return fonts;
  }

  /**
   * Re-adds a NoneImageFilter when the list has been emptied, so the returned list has at least
   * one entry. Like the overlay repair, this raises no event.
   */
  @NonNull
  public DataSourceArrayList<ImageFilterInterface> getFilterConfig() {
    if (filters.size() == 0) {
      filters.add(new NoneImageFilter());
    }
    return filters;
  }

  /**
   * Trims the id and treats null or blank as no match. Otherwise it scans getFilterConfig from the
   * front and returns the first filter whose getId equals the trimmed id, so with duplicate ids
   * the earlier entry wins. For example, " abc " is compared as "abc". Because it goes through
   * getFilterConfig, a lookup on an emptied list first adds the NoneImageFilter.
   */
  @Nullable
  public ImageFilterInterface getFilterById(String id) {
    // Keeps null as null so the check below can reject it before trim would be called on it.
    String ident = id == null ? null : id.trim();

    // An id that is empty after trimming, such as "   ", skips the scan and falls through to null.
    if (ident != null && ident.length() > 0) {
      for (ImageFilterInterface filter : getFilterConfig()) {
        if (ident.equals(filter.getId())) {
          return filter;
        }
      }
    }

    return null;
  }

  /**
   * Applies the same trim, blank and first-match rules as getFilterById to the blend-mode list.
   * Since getBlendModes has no fallback, an emptied list always yields null.
   */
  @Nullable
  public BlendModeConfig getBlendModeById(String id) {
    String ident = id == null ? null : id.trim();

    if (ident != null && ident.length() > 0) {
      for (BlendModeConfig filter : getBlendModes()) {
        if (ident.equals(filter.getId())) {
          return filter;
        }
      }
    }

    return null;
  }

  /**
   * Walks categories in list order, and within each category its stickers in order. The first id
   * match across all categories is returned, so an id repeated in a later category is never
   * reached. Blank or null ids return null without scanning.
   */
  @Nullable
  public StickerConfigInterface getStickerById(String id) {
    String ident = id == null ? null : id.trim();

    if (ident != null && ident.length() > 0) {
      for (StickerListConfigInterface stickerCategory : getStickerConfig()) {
        for (StickerConfigInterface sticker : stickerCategory.getStickerList()) {
          if (ident.equals(sticker.getId())) {
            return sticker;
          }
        }
      }
    }

    return null;
  }

  /**
   * Searches through getFrameConfig, so an emptied frame list first gains a "none" frame.
   * Otherwise it uses the trim and first-match rules shared by the other lookups.
   */
  @Nullable
  public FrameConfigInterface getFrameById(String id) {
    String ident = id == null ? null : id.trim();

    if (ident != null && ident.length() > 0) {
      for (FrameConfigInterface frame : getFrameConfig()) {
        if (ident.equals(frame.getId())) {
          return frame;
        }
      }
    }

    return null;
  }

  /**
   * Searches through getOverlays, so an emptied overlay list is refilled with NON_BACKDROP before
   * the scan. Entries are compared through OverlayConfigInterface.getId.
   */
  @Nullable
  public OverlayConfigInterface getOverlayById(String id) {
    String ident = id == null ? null : id.trim();

    if (ident != null && ident.length() > 0) {
      for (OverlayConfigInterface overlay : getOverlays()) {
        if (ident.equals(overlay.getId())) {
          return overlay;
        }
      }
    }

    return null;
  }

  /**
   * Matches against the font list as it stands, which has no fallback entry. It follows the same
   * trim and first-match rules as the other lookups.
   */
  @Nullable
  public FontConfigInterface getFontById(String id) {
    String ident = id == null ? null : id.trim();

    if (ident != null && ident.length() > 0) {
      for (FontConfigInterface font : getFontConfig()) {
        if (ident.equals(font.getId())) {
          return font;
        }
      }
    }

    return null;
  }

  /**
   * When the list is empty, a "none" frame is inserted at index 0, which simply makes it the only
   * entry. No CONFIG_DIRTY is raised for this repair.
   */
  public DataSourceArrayList<FrameConfigInterface> getFrameConfig() {
    if (frames.size() == 0) {
      frames.add(0, FrameConfig.createNonFrameConfig(R.string.imgly_frame_name_none, R.drawable.imgly_icon_tool_frame));
    }
    return frames;
  }

  /**
   * Returns the live tool list, which may be empty when no feature was reported during
   * construction.
   */
  @NonNull
  public DataSourceArrayList<ToolConfigInterface> getTools() {
    return tools;
  }

  /**
   * If the caller passes a DataSourceArrayList, that very object becomes the field, so the
   * caller's later changes to it show up here. Any other ArrayList is wrapped in a new
   * DataSourceArrayList. Unlike setOverlays, this replaces the field, so lists obtained from
   * earlier getTools calls are no longer the one this configuration holds.
   */
  public PESDKConfig setTools(@NonNull ArrayList<ToolConfigInterface> tools) {
    if (tools instanceof DataSourceArrayList) {
      this.tools = ((DataSourceArrayList) tools);
    } else {
      this.tools = new DataSourceArrayList<>(tools);
    }
    notifyPropertyChanged(Event.CONFIG_DIRTY);

    return this;
  }

  /**
   * The varargs form always wraps a new DataSourceArrayList around Arrays.asList of the array,
   * then raises CONFIG_DIRTY and returns this for chaining.
   */
  public PESDKConfig setTools(@NonNull ToolConfigInterface... tools) {
    this.tools = new DataSourceArrayList<>(Arrays.asList(tools));

    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * Repairs the aspect list in place before returning it. It inserts any forced crop aspect that
   * is missing, and adds FREE_CROP only when the list would otherwise stay empty. Each call can
   * change the list, but the contains checks keep repeated calls from adding the same instance
   * again.
   */
  @NonNull
  public DataSourceArrayList<AspectConfigInterface> getAspects() {

    // Forced aspects go right after a leading free-crop entry, or at the front when there is none.
    // With the default list, whose index 0 is FREE_CROP, this gives 1. With an empty list, or one
    // starting with 1:1, it gives 0.
    int freeCropPos = (aspects.size() == 0) || !aspects.get(0).isFreeCrop() ? 0 : 1;

    // The portrait aspect is inserted first, at freeCropPos. The landscape insert below uses the
    // same index, which pushes portrait one step further back.
    if (forcePortraitCrop != null && !aspects.contains(forcePortraitCrop)) {
      aspects.add(freeCropPos, forcePortraitCrop);
    }

    // Trace with defaults and both set: [FREE, 1:1, …] becomes [FREE, P, 1:1, …] and then [FREE,
    // L, P, 1:1, …], so landscape ends up ahead of portrait.
    if (forceLandscapeCrop != null && !aspects.contains(forceLandscapeCrop)) {
      aspects.add(freeCropPos, forceLandscapeCrop);
    }

    // Reached with an empty list only when neither forced aspect was set. Otherwise the inserts
    // above have already filled it.
    if (aspects.size() == 0) {
      aspects.add(CropAspectConfig.FREE_CROP);
    }

    return aspects;
  }

  /**
   * Kept under the older name and simply delegates to getAspects, including its in-place
   * insertions.
   */
  @Deprecated
  @NonNull
  public DataSourceArrayList<AspectConfigInterface> getCropConfig() {
    return getAspects();
  }

  /**
   * Returns the live category list with no fallback. An empty list makes getStickerById return
   * null for every id.
   */
  @NonNull
  public DataSourceArrayList<StickerListConfigInterface> getStickerConfig() {
    return stickerLists;
  }

  /**
   * Only stores the flag and the two aspects. The aspects reach the aspect list on the next
   * getAspects call, and no CONFIG_DIRTY is raised here. getAspects only ever inserts, so aspects
   * spliced in for an earlier pair stay in the list.
   */
  public PESDKConfig setForcedCropMode(boolean enabled, @NonNull CropAspectConfig portrait, @NonNull CropAspectConfig landscape) {
    forceCropCaptureEnabled = enabled;
    forcePortraitCrop = portrait;
    forceLandscapeCrop = landscape;
    return this;
  }

  /**
   * Get the aspect config for use in landscape with forced crop
   */
  @Nullable
  public CropAspectConfig getForceLandscapeCrop() {
    return forceLandscapeCrop;
  }

  /**
   * Get the aspect config for use in portrait with forced crop
   */
  @Nullable
  public CropAspectConfig getForcePortraitCrop() {
    return forcePortraitCrop;
  }

  /**
   * Return true when forced crop capture was enabled with setForcedCropMode()
   */
  public boolean isForceCropCaptureEnabled() {
    return forceCropCaptureEnabled;
  }

  @NonNull
  public DataSourceArrayList<ColorConfigInterface> getTextBackgroundColorConfig() {
    // Logs the current size under the "Background" tag on every call, then returns the live list.
    Trace.out("Background", "get colors", textBackgroundColors.size());

    return textBackgroundColors;

  }

  /**
   * Returns the live sticker colour list, which by default starts with the zero-alpha entry.
   */
  @NonNull
  public DataSourceArrayList<ColorConfigInterface> getStickerColorConfig() {
    return stickerColors;

  }

  /**
   * Returns the live text colour list. Changing it does not alter the brush, sticker or background
   * lists seeded from it.
   */
  @NonNull
  public DataSourceArrayList<ColorConfigInterface> getTextColorConfig() {
    return textColors;
  }

  /**
   * Returns the live brush colour list, by default the sixteen text colours.
   */
  @NonNull
  public DataSourceArrayList<ColorConfigInterface> getBrushColors() {
    return brushColors;
  }

  public PESDKConfig setBrushColors(@NonNull @Size(min = 1) ArrayList<ColorConfigInterface> brushColors) {
    if (brushColors instanceof DataSourceArrayList) {
      this.brushColors = ((DataSourceArrayList) brushColors);
    } else {
      this.brushColors = new DataSourceArrayList<>(brushColors);
    }
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form wraps a fresh DataSourceArrayList around the array's list view, replacing the
   * field before notifying.
   */
  public PESDKConfig setBrushColors(@NonNull @Size(min = 1) ColorConfigInterface... brushColors) {
    this.brushColors = new DataSourceArrayList<>(Arrays.asList(brushColors));

    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * Uses the same adopt-or-wrap rule as setBrushColors. The zero-alpha entry the constructor put
   * first is not re-added, so the caller's list is used exactly as given.
   */
  public PESDKConfig setStickerColors(@NonNull @Size(min = 1) ArrayList<ColorConfigInterface> stickerColors) {
    if (stickerColors instanceof DataSourceArrayList) {
      this.stickerColors = ((DataSourceArrayList) stickerColors);
    } else {
      this.stickerColors = new DataSourceArrayList<>(stickerColors);
    }
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form replaces the field with a new DataSourceArrayList built from the array.
   */
  public PESDKConfig setStickerColors(@NonNull @Size(min = 1) ColorConfigInterface... stickerColors) {
    this.stickerColors = new DataSourceArrayList<>(Arrays.asList(stickerColors));

    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * Adopts or wraps the given list, then raises CONFIG_DIRTY. An empty list is accepted, and
   * getFontConfig will hand it out unchanged.
   */
  public PESDKConfig setFonts(@NonNull ArrayList<FontConfigInterface> fonts) {
    if (fonts instanceof DataSourceArrayList) {
      this.fonts = ((DataSourceArrayList) fonts);
    } else {
      this.fonts = new DataSourceArrayList<>(fonts);
    }
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form builds a new DataSourceArrayList over the array before notifying.
   */
  public PESDKConfig setFonts(@NonNull FontConfigInterface... fonts) {
    this.fonts = new DataSourceArrayList<>(Arrays.asList(fonts));

    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * Adopts or wraps the list, replacing the default 61 filters, including the leading
   * NoneImageFilter. If the new list is empty, getFilterConfig will later add a NoneImageFilter to
   * it.
   */
  public PESDKConfig setFilters(@NonNull ArrayList<ImageFilterInterface> filters) {
    if (filters instanceof DataSourceArrayList) {
      this.filters = ((DataSourceArrayList) filters);
    } else {
      this.filters = new DataSourceArrayList<>(filters);
    }
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form builds a new DataSourceArrayList from the array, then raises CONFIG_DIRTY.
   */
  public PESDKConfig setFilters(@NonNull ImageFilterInterface... filters) {
    this.filters = new DataSourceArrayList<>(Arrays.asList(filters));

    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * Replaces the default aspects, including the leading FREE_CROP. If the new list does not start
   * with a free-crop aspect, getAspects inserts forced aspects at index 0 instead of index 1.
   */
  public PESDKConfig setAspects(@NonNull ArrayList<AspectConfigInterface> aspects) {
    if (aspects instanceof DataSourceArrayList) {
      this.aspects = ((DataSourceArrayList) aspects);
    } else {
      this.aspects = new DataSourceArrayList<>(aspects);
    }
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form replaces the field with a new DataSourceArrayList over the array.
   */
  public PESDKConfig setAspects(@NonNull AspectConfigInterface... aspects) {
    this.aspects = new DataSourceArrayList<>(Arrays.asList(aspects));

    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * Passes the categories to set() on the existing instance, so the field itself is not replaced,
   * unlike the tool and colour setters that adopt or wrap a new list.
   */
  public PESDKConfig setStickerLists(@NonNull ArrayList<StickerListConfigInterface> stickerLists) {
    this.stickerLists.set(stickerLists);
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form feeds Arrays.asList of the array to the same set() call.
   */
  public PESDKConfig setStickerLists(@NonNull StickerListConfigInterface... stickerLists) {
    this.stickerLists.set(Arrays.asList(stickerLists));
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * Changes only textColors, through set() on the existing instance. The background, brush and
   * sticker lists were filled from the defaults in the constructor and are not rebuilt from the
   * new colours.
   */
  public PESDKConfig setTextColors(@NonNull @Size(min = 1) ArrayList<ColorConfigInterface> textColors) {
    this.textColors.set(textColors);
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form passes the array's list view to set() on the existing text colour list.
   */
  public PESDKConfig setTextColors(@NonNull @Size(min = 1) ColorConfigInterface... textColors) {
    this.textColors.set(Arrays.asList(textColors));
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * Keeps the existing list object and passes the new entries to its set(). Any zero-alpha leading
   * entry is up to the caller.
   */
  public PESDKConfig setTextBackgroundColors(@NonNull @Size(min = 1) ArrayList<ColorConfigInterface> textBackgroundColors) {
    this.textBackgroundColors.set(textBackgroundColors);
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form does the same through Arrays.asList.
   */
  public PESDKConfig setTextBackgroundColors(@NonNull @Size(min = 1) ColorConfigInterface... textBackgroundColors) {
    this.textBackgroundColors.set(Arrays.asList(textBackgroundColors));
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The parameter holds frames despite its name, and they go through set() on the existing frames
   * instance. An empty list is later refilled with a "none" frame by getFrameConfig.
   */
  public PESDKConfig setFrames(@NonNull ArrayList<FrameConfigInterface> textBackgroundColors) {
    this.frames.set(textBackgroundColors);
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * The varargs form passes the array's list view to set() on the existing frame list.
   */
  public PESDKConfig setFrames(@NonNull FrameConfigInterface... textBackgroundColors) {
    this.frames.set(Arrays.asList(textBackgroundColors));
    notifyPropertyChanged(Event.CONFIG_DIRTY);
    return this;
  }

  /**
   * May return null only after unparcelling a configuration whose mode was written as null, or
   * after a setter stored null.
   */
  public OrientationSensor.SCREEN_ROTATION_MODE getCameraScreenRotationMode() {
    return cameraRotationMode;
  }

  /**
   * Stores the mode, which may be null and is then written as -1 when parcelled. Raises no event
   * and returns this for chaining.
   */
  public PESDKConfig setCameraScreenRotationMode(OrientationSensor.SCREEN_ROTATION_MODE cameraRotationMode) {
    this.cameraRotationMode = cameraRotationMode;
    return this;
  }

  public OrientationSensor.SCREEN_ROTATION_MODE getEditorScreenRotationMode() {
    return editorRotationMode;
  }

  /**
   * Like the camera setter: it stores the value as is, raises no event and returns this.
   */
  public PESDKConfig setEditorScreenRotationMode(OrientationSensor.SCREEN_ROTATION_MODE editorRotationMode) {
    this.editorRotationMode = editorRotationMode;
    return this;
  }


  /**
   * Parcelable support
   */
  protected PESDKConfig(Parcel in) {
    // Does not run the default-building code, so only what writeToParcel wrote comes back. Reads
    // must follow the write order exactly, and reordering either method requires the same change
    // in the other.
    super(Event.class);
    // readArrayList uses the interface's class loader to resolve the concrete Parcelable classes.
    // Each result is wrapped in a new DataSourceArrayList, replacing the instances from the field
    // declarations.
    frames = new DataSourceArrayList<>(in.readArrayList(FrameConfigInterface.class.getClassLoader()));
    tools = new DataSourceArrayList<>(in.readArrayList(ToolConfigInterface.class.getClassLoader()));
    fonts = new DataSourceArrayList<>(in.readArrayList(FontConfigInterface.class.getClassLoader()));
    filters = new DataSourceArrayList<>(in.readArrayList(ImageFilterInterface.class.getClassLoader()));
    aspects = new DataSourceArrayList<>(in.readArrayList(AspectConfigInterface.class.getClassLoader()));
    textColors = new DataSourceArrayList<>(in.readArrayList(ColorConfigInterface.class.getClassLoader()));
    textBackgroundColors = new DataSourceArrayList<>(in.readArrayList(ColorConfigInterface.class.getClassLoader()));
    stickerColors = new DataSourceArrayList<>(in.readArrayList(ColorConfigInterface.class.getClassLoader()));
    brushColors = new DataSourceArrayList<>(in.readArrayList(ColorConfigInterface.class.getClassLoader()));
    stickerLists = new DataSourceArrayList<>(in.readArrayList(StickerListConfigInterface.class.getClassLoader()));
    blendModes = new DataSourceArrayList<BlendModeConfig>(in.readArrayList(BlendModeConfig.class.getClassLoader()));
    overlays = new DataSourceArrayList<>(in.readArrayList(OverlayConfigInterface.class.getClassLoader()));
    // The boolean was written as a single byte, 1 or 0, so any non-zero byte reads back as true.
    forceCropCaptureEnabled = in.readByte() != 0;
    int intTmp = in.readInt();
    // -1 marks a null mode. Any other value indexes values(), for example 1 restores the second
    // declared constant. Ordinals only round-trip while the enum's constants keep the same order
    // on the writing and the reading side.
    cameraRotationMode = intTmp == -1 ? null : OrientationSensor.SCREEN_ROTATION_MODE.values()[intTmp];
    intTmp = in.readInt();
    editorRotationMode = intTmp == -1 ? null : OrientationSensor.SCREEN_ROTATION_MODE.values()[intTmp];
    // readParcelable yields null when writeParcelable was given null, so unset forced crops stay
    // null.
    forcePortraitCrop = in.readParcelable(CropAspectConfig.class.getClassLoader());
    forceLandscapeCrop = in.readParcelable(CropAspectConfig.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the fields directly rather than through the getters, so no empty-list repair or
    // forced-crop splicing happens here. Each list is written exactly as it stands at this moment.
    dest.writeList(frames);
    dest.writeList(tools);
    dest.writeList(fonts);
    dest.writeList(filters);
    dest.writeList(aspects);
    dest.writeList(textColors);
    dest.writeList(textBackgroundColors);
    dest.writeList(stickerColors);
    dest.writeList(brushColors);
    dest.writeList(stickerLists);
    dest.writeList(blendModes);
    dest.writeList(overlays);
    // Encodes the boolean as byte 1 or 0, matching the readByte() != 0 test.
    dest.writeByte((byte) (forceCropCaptureEnabled ? 1 : 0));
    // Writes the ordinal, or -1 for null, which the Parcel constructor turns back into null.
    dest.writeInt(cameraRotationMode == null ? -1 : cameraRotationMode.ordinal());
    dest.writeInt(editorRotationMode == null ? -1 : editorRotationMode.ordinal());
    // writeParcelable accepts null, so unset forced crops need no separate flag.
    dest.writeParcelable(forcePortraitCrop, flags);
    dest.writeParcelable(forceLandscapeCrop, flags);
  }

  @Override
  public int describeContents() {
    // Reports no special contents, such as file descriptors, in the parcel.
    return 0;
  }

  /**
   * The Android framework finds this public static CREATOR field by name to rebuild instances from
   * a Parcel through the protected constructor.
   */
  public static final Creator<PESDKConfig> CREATOR = new Creator<PESDKConfig>() {
    @Override
    public PESDKConfig createFromParcel(Parcel in) {
      return new PESDKConfig(in);
    }

    @Override
    public PESDKConfig[] newArray(int size) {
      // Allocates an empty array of the requested size, as the Parcelable.Creator contract
      // requires.
      return new PESDKConfig[size];
    }
  };

  @Override
  public boolean hasChanges() {
    // Always reports no changes to the Settings base, whatever the lists currently hold.
    return false;
  }

  @Override
  public boolean hasNonDefaults() {
    // Always reports no non-default values, even after setters have replaced the default
    // catalogues.
    return false;
  }
}
