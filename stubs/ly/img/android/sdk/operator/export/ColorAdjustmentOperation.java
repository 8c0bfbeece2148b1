// Stand-in for the photo editor SDK class ColorAdjustmentOperation: the colour matrix of the
// brightness, contrast and saturation adjustments.
package ly.img.android.sdk.operator.export;

import android.graphics.ColorMatrix;

import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.utils.ColorMatrixUtils;

public class ColorAdjustmentOperation {
    public static ColorMatrix setColorMatrixValues(ColorAdjustmentSettings settings, ColorMatrix matrix) {
        matrix.reset();
        matrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(settings.getSaturation()));
        matrix.postConcat(ColorMatrixUtils.generateContrastMatrix(settings.getContrast()));
        matrix.postConcat(ColorMatrixUtils.generateBrightnessMatrix(settings.getBrightness()));
        return matrix;
    }
}
