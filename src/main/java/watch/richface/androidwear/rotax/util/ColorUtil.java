/*
 * Builds paint colour filters: either a flat tint or a matrix that rotates hue and then changes
 * saturation and brightness, in that order.
 */
package watch.richface.androidwear.rotax.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class ColorUtil {

    // luminance weights of red, green and blue
    private static final float LUM_R = 0.213f;
    private static final float LUM_G = 0.715f;
    private static final float LUM_B = 0.072f;

    private ColorUtil() {
    }

    /**
     * Paints everything drawn with it in the colour, keeping its alpha.
     */
    public static ColorFilter getSimpleColorFilter(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Rotates the hue by the given degrees, then moves saturation and brightness by -100 to 100
     * (-100 saturation is grey, -100 brightness black).
     */
    public static ColorFilter adjustColor(int hue, int saturation, int brightness) {
        // With hue 0, cos is 1 and sin is 0, so each row reduces to the identity; for example, the
        // first row becomes 0.213 + 0.787, 0, 0.
        float cos = (float) Math.cos(Math.toRadians(hue));
        float sin = (float) Math.sin(Math.toRadians(hue));
        ColorMatrix matrix = new ColorMatrix(new float[]{
                LUM_R + cos * (1 - LUM_R) - sin * LUM_R, LUM_G - cos * LUM_G - sin * LUM_G, LUM_B - cos * LUM_B + sin * (1 - LUM_B), 0, 0,
                LUM_R - cos * LUM_R + sin * 0.143f, LUM_G + cos * (1 - LUM_G) + sin * 0.140f, LUM_B - cos * LUM_B - sin * 0.283f, 0, 0,
                LUM_R - cos * LUM_R - sin * (1 - LUM_R), LUM_G - cos * LUM_G + sin * LUM_G, LUM_B + cos * (1 - LUM_B) + sin * LUM_B, 0, 0,
                0, 0, 0, 1, 0});

        ColorMatrix saturationMatrix = new ColorMatrix();
        // Saturation is mapped to a factor: -100 gives 0, 0 gives 1 (unchanged) and 100 gives 2.
        saturationMatrix.setSaturation(1 + saturation / 100f);
        // postConcat applies the saturation change after the hue rotation.
        matrix.postConcat(saturationMatrix);

        // Brightness percent becomes an offset on the 0 to 255 channel scale: 100 adds 255 and -50
        // subtracts 127.5.
        float offset = brightness * 2.55f;
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
