/*
 * Shared test helpers: resetConfig returns the ConfigData singleton with its default values, field
 * reads private fields, and image looks up the bitmaps that components draw. RecordingCanvas
 * records draw calls for tests to assert on.
 */
package watch.richface.androidwear.rotax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;

final class TestSupport {

    private TestSupport() {
    }

    /**
     * Puts every setting back to its default and gives it to the test.
     */
    static ConfigData resetConfig() throws Exception {
        // The constructor is made accessible so a fresh instance can be built with every field at
        // its default.
        Constructor<ConfigData> constructor = ConfigData.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        ConfigData defaults = constructor.newInstance();
        // getFields lists public fields only, and each value is set on the singleton, so code
        // holding the singleton sees defaults and mutable fields come from the new instance.
        for (Field field : ConfigData.class.getFields()) {
            field.set(ConfigData.get(), field.get(defaults));
        }
        return ConfigData.get();
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, and a missing
        // name throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static Bitmap image(String arrayName, int index) {
        return ImageUtil.get().getBitmap(arrayName, index);
    }

    /**
     * Records what is drawn on it: texts with their colours, bitmaps with their paints, rotations,
     * the alpha of each tinted circle (the progress dots) and fill colours.
     */
    static class RecordingCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Integer> textColors = new ArrayList<>();
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<Paint> bitmapPaints = new ArrayList<>();
        final List<Float> rotations = new ArrayList<>();
        final List<Integer> dotAlphas = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();

        RecordingCanvas() {
            // A real 454 by 454 bitmap backs the canvas, so calls passed on to super, such as
            // rotate, work.
            super(Bitmap.createBitmap(454, 454, Bitmap.Config.ARGB_8888));
        }

        int litDots() {
            // Only full alpha counts as lit; any lower alpha is an unlit dot.
            return (int) dotAlphas.stream().filter(alpha -> alpha == 255).count();
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // There is no super call, so the text is recorded and not painted.
            texts.add(text);
            textColors.add(paint.getColor());
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps.add(bitmap);
            bitmapPaints.add(paint);
        }

        @Override
        public void rotate(float degrees) {
            rotations.add(degrees);
            // Passed on so the canvas matrix stays correct for later calls.
            super.rotate(degrees);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // Only circles with a colour filter are recorded; untinted circles are ignored.
            if (paint.getColorFilter() != null) {
                dotAlphas.add(paint.getAlpha());
            }
        }

        @Override
        public void drawColor(int color) {
            colors.add(color);
        }
    }
}
