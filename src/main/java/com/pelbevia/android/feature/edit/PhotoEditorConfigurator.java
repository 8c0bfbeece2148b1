/*
 * Builds and holds the photo editor SDK's settings, and offers static helpers that rewrite the
 * JSON the SDK saves. initialize sets up the SDK with a context and creates a settings list, and
 * configure fills that list with three tools, eight crop ratios and the filter set.
 * getNewSettingsList repeats this with a fresh list. The settings list lives in a static field, so
 * every instance reads and replaces the same one, and getSettingsList returns null until
 * initialize or getNewSettingsList has run. The JSON helpers change the given tree and return it,
 * while imageHasBeenEdited serializes a given settings list and the shared one and compares them.
 */
package com.pelbevia.android.feature.edit;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.pelbevia.android.R;
import com.pelbevia.android.util.DevLog;

import java.util.ArrayList;

import javax.inject.Inject;

import ly.img.android.PESDK;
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
import ly.img.android.sdk.filter.ColorFilterLomo100;
import ly.img.android.sdk.filter.ColorFilterLucid;
import ly.img.android.sdk.filter.ColorFilterMellow;
import ly.img.android.sdk.filter.ColorFilterNeat;
import ly.img.android.sdk.filter.ColorFilterNoGreen;
import ly.img.android.sdk.filter.ColorFilterOrchid;
import ly.img.android.sdk.filter.ColorFilterPale;
import ly.img.android.sdk.filter.ColorFilterPitched;
import ly.img.android.sdk.filter.ColorFilterPlate;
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
import ly.img.android.sdk.models.config.CropAspectConfig;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.tools.ColorAdjustmentTool;
import ly.img.android.sdk.tools.FilterEditorTool;
import ly.img.android.sdk.tools.TransformEditorTool;
import ly.img.android.serializer._3._0._0.PESDKFileWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoEditorConfigurator {

    /**
     * Static, so all instances share it. Each call to initialize or getNewSettingsList replaces
     * it, so a list obtained earlier is no longer the one returned afterwards.
     */
    private static SettingsList settingsList;
    private final Context context;

    @Inject
    public PhotoEditorConfigurator(Context context) {
        this.context = context;
    }

    /**
     * Must run before the editor is used: the SDK is set up with the injected context first, then
     * a new settings list is created and configured.
     */
    public void initialize() {

        PESDK.init(context, "pesdk-android-license");

        settingsList = new SettingsList();
        configure();
    }

    /**
     * Writes the tool, crop-ratio and filter choices into the config of the current static
     * settings list, so it must run after that field is assigned.
     */
    private void configure() {

        PESDKConfig config = settingsList.getConfig();
        ArrayList<ToolConfigInterface> tools = new ArrayList<ToolConfigInterface>();

        tools.clear();  // Remove all current tools.
        // The tools are added in this order and passed to setTools as one list, which replaces the
        // config's tool set.
        tools.add(new TransformEditorTool(R.string.imgly_tool_name_crop, R.drawable.ic_editor_transform));
        tools.add(new FilterEditorTool(R.string.imgly_tool_name_filter, R.drawable.ic_editor_filters));
        tools.add(new ColorAdjustmentTool(R.string.imgly_tool_name_adjust, R.drawable.ic_editor_adjust));

        config.setTools(tools);

        // Free crop comes first, then fixed ratios given as width and height with a label
        // resource, e.g. 16, 9 for landscape and 9, 16 for the matching portrait ratio.
        config.setAspects(
                CropAspectConfig.FREE_CROP,
                new CropAspectConfig(R.string.imgly_crop_ratio_1_1, 1, 1),
                new CropAspectConfig(R.string.imgly_crop_ratio_16_9, 16, 9),
                new CropAspectConfig(R.string.imgly_crop_ratio_9_16, 9, 16),
                new CropAspectConfig(R.string.imgly_crop_ratio_4_3, 4, 3),
                new CropAspectConfig(R.string.imgly_crop_ratio_3_4, 3, 4),
                new CropAspectConfig(R.string.imgly_crop_ratio_3_2, 3, 2),
                new CropAspectConfig(R.string.imgly_crop_ratio_2_3, 2, 3)
        );

        ArrayList<ImageFilterInterface> filters = new ArrayList<ImageFilterInterface>();

        // NoneImageFilter heads the list, so the filter set begins with an unfiltered option; the
        // list order is the order passed to setFilters.
        filters.add(new NoneImageFilter());
        filters.add(new ColorFilterK1());
        filters.add(new ColorFilterK2());
        filters.add(new ColorFilterK6());
        filters.add(new ColorFilterKDynamic());
        filters.add(new ColorFilterFridge());
        filters.add(new ColorFilterBreeze());
        filters.add(new ColorFilterOrchid());
        filters.add(new ColorFilterChest());
        filters.add(new ColorFilterFront());
        filters.add(new ColorFilterFixie());
        filters.add(new ColorFilterX400());
        filters.add(new ColorFilterBW());
        filters.add(new ColorFilterAD1920());
        filters.add(new ColorFilterLenin());
        filters.add(new ColorFilterQuozi());
        filters.add(new ColorFilterPola669());
        filters.add(new ColorFilterPolaSx());
        filters.add(new ColorFilterFood());
        filters.add(new ColorFilterGlam());
        filters.add(new ColorFilterCelsius());
        filters.add(new ColorFilterTexas());
        filters.add(new ColorFilterGobblin());
        filters.add(new ColorFilterSin());
        filters.add(new ColorFilterMellow());
        filters.add(new ColorFilterSoft());
        filters.add(new ColorFilterBlues());
        filters.add(new ColorFilterElder());
        filters.add(new ColorFilterSunset());
        filters.add(new ColorFilterEvening());
        filters.add(new ColorFilterSteel());
        filters.add(new ColorFilterSeventies());
        filters.add(new ColorFilterHighContrast());
        filters.add(new ColorFilterBlueShadows());
        filters.add(new ColorFilterHighCarb());
        filters.add(new ColorFilterEighties());
        filters.add(new ColorFilterColorful());
        filters.add(new ColorFilterLomo100());
        filters.add(new ColorFilterPro400());
        filters.add(new ColorFilterTwilight());
        filters.add(new ColorFilterCottonCandy());
        filters.add(new ColorFilterPale());
        filters.add(new ColorFilterSettled());
        filters.add(new ColorFilterCool());
        filters.add(new ColorFilterLitho());
        filters.add(new ColorFilterAncient());
        filters.add(new ColorFilterPitched());
        filters.add(new ColorFilterLucid());
        filters.add(new ColorFilterCreamy());
        filters.add(new ColorFilterKeen());
        filters.add(new ColorFilterTender());
        filters.add(new ColorFilterBleached());
        filters.add(new ColorFilterBleachedBlue());
        filters.add(new ColorFilterFall());
        filters.add(new ColorFilterWinter());
        filters.add(new ColorFilterSepiahigh());
        filters.add(new ColorFilterSummer());
        filters.add(new ColorFilterClassic());
        filters.add(new ColorFilterNoGreen());
        filters.add(new ColorFilterNeat());
        filters.add(new ColorFilterPlate());

        config.setFilters(filters);

    }

    public SettingsList getSettingsList() {
        return settingsList;
    }

    /**
     * Replaces the shared settings list with a freshly configured one and returns it, dropping
     * whatever edits the previous list held; later getSettingsList calls return this same object.
     */
    public SettingsList getNewSettingsList() {
        settingsList = new SettingsList();
        configure();
        return settingsList;
    }

    /**
     * Rewrites one filter identifier into another across the whole serialized text, so a match
     * inside any key or value is replaced, not only in filter entries. With useGlam true, every
     * imgly_lut_clam becomes imgly_lut_glam; with false, the reverse happens. useGlam is unboxed,
     * so it must not be null. If the rewritten text fails to parse, the untouched input is
     * returned.
     */
    public static JSONObject fixFilterErrors(JSONObject json, Boolean useGlam) {
        String jsonString = json.toString();

        if (useGlam) {
            jsonString = jsonString.replace("imgly_lut_clam", "imgly_lut_glam");
        } else {
            jsonString = jsonString.replace("imgly_lut_glam", "imgly_lut_clam");
        }

        try {
            return new JSONObject(jsonString);
        } catch (JSONException jsonException) {
            return json;
        }
    }

    /**
     * Swaps a rotation of 90 degrees with 270 degrees and vice versa in the second operation.
     *
     * @param json Json object describing the operations done to the image. This is the same JSON
     *             the PESDK stores again after editing
     * @return same operations as input, but needed to fix the image orientation
     */
    public static JSONObject fixRotation(JSONObject json) {
        // Reads options.rotation from the entry at index 1 of operations. A missing key, a wrong
        // type or an array with fewer than two entries throws, which is logged, and the JSON is
        // left unchanged.
        try {
            JSONArray array = json.getJSONArray("operations");
            JSONObject orientation = array.getJSONObject(1);
            int rotation = orientation.getJSONObject("options").getInt("rotation");
            if (rotation == 90) {
                orientation.getJSONObject("options").put("rotation", 270);
            }
            // Tests the local value read before the first update, so 90 becomes 270 and is not
            // swapped back. Other angles such as 0 or 180 are left as they are. The change is made
            // to the input object in place.
            if (rotation == 270) {
                orientation.getJSONObject("options").put("rotation", 90);
            }
        } catch (Exception exception) {
            DevLog.d("Settings json orientation key not found");
        }
        return json;
    }

    /**
     * Unlike fixRotation, this scans every operation and swaps 90 and 270 in each one whose type
     * is orientation, wherever it sits in the array. It changes the input in place and returns the
     * same object.
     */
    public static JSONObject fixInverseRotation(JSONObject json) {

        String REGISTERED_FILTERS = "operations";
        String REGISTERED_FILTER_ROTATION = "orientation";
        String REGISTERED_FILTER_ROTATION_KEY = "rotation";

        try {
            JSONArray operations = (JSONArray) json.get(REGISTERED_FILTERS);

            for (int i = 0; i < operations.length(); i++) {
                JSONObject operation = operations.getJSONObject(i);
                if (operation != null) {

                    // get throws JSONException when an operation has no type. That exits the loop,
                    // so later operations are skipped while swaps already made remain.
                    if (REGISTERED_FILTER_ROTATION.equals(operation.get("type"))) {

                        JSONObject options = (JSONObject) operation.get("options");
                        if (options != null) {
                            // getInt throws when rotation is absent or not numeric, which likewise
                            // ends the scan through the catch below.
                            int rotation = options.getInt(REGISTERED_FILTER_ROTATION_KEY);
                            if (rotation == 90) {
                                rotation = 270;
                            } else if (rotation == 270) {
                                rotation = 90;
                            }
                            // Written back even when unchanged, e.g. 180 is stored again as 180.
                            options.put(REGISTERED_FILTER_ROTATION_KEY, rotation);
                        }

                    }
                }

            }

        } catch (JSONException jsonException) {
            DevLog.i("Rotation parameters was not found in PESDK JSON");
        }
        return json;
    }

    /**
     * Removes the customData key from the given object itself and returns that same object; a
     * missing key is a no-op.
     */
    public static JSONObject removeExtraParameters(JSONObject json) {
        json.remove("customData");
        return json;
    }


    /**
     * Serializes the configurator's shared settings list and the given list with the SDK file
     * writer, then compares the two JSON strings; identical text means not edited. It reads the
     * static field through the configurator, so the result depends on the last initialize or
     * getNewSettingsList call.
     */
    public static boolean imageHasBeenEdited(final SettingsList settingsList,
                                             PhotoEditorConfigurator photoEditorConfigurator) {

        try {
            return !TextUtils.equals(new PESDKFileWriter(photoEditorConfigurator.getSettingsList()).writeJsonAsString(),
                    new PESDKFileWriter(settingsList).writeJsonAsString());
        } catch (JsonProcessingException jsonException) {
            DevLog.e("Exception while processing Editor settings Json," +
                    " could not determine if image has been edited," +
                    " will return true (=image edited)");
            // A serialization failure returns true, the same answer as a real edit, so callers
            // cannot tell the two apart.
            return true;
        }

    }

}
