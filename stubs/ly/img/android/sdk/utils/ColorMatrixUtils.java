// Stand-in for the photo editor SDK class ColorMatrixUtils.
package ly.img.android.sdk.utils;

import android.graphics.ColorMatrix;

public class ColorMatrixUtils {
    public static ColorMatrix generateSaturationMatrix(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation + 1);
        return matrix;
    }

    public static ColorMatrix generateContrastMatrix(float contrast) {
        float scale = contrast + 1, translate = (-0.5f * scale + 0.5f) * 255f;
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate, 0, scale, 0, 0, translate, 0, 0, scale, 0, translate, 0, 0, 0, 1, 0});
    }

    public static ColorMatrix generateBrightnessMatrix(float brightness) {
        float translate = brightness * 255f;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, translate, 0, 1, 0, 0, translate, 0, 0, 1, 0, translate, 0, 0, 0, 1, 0});
    }
}
