/*
 * Draws a complication's round background with one shared Paint, whose style, width and colour are
 * reset on every call so no earlier call leaks through. The circle is 120 design units across,
 * scaled by the WatchModel scale.
 */
package watch.richface.androidwear.rotax.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

/**
 * Draws the round background of a complication.
 */
public class ComplicationBgRender {

    /**
     * Diameter in design units; at scale 1 the radius is 60.
     */
    private static final float CIRCLE_BG_SIZE = 120f;
    private static final ComplicationBgRender INSTANCE = new ComplicationBgRender();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ComplicationBgRender() {
    }

    public static ComplicationBgRender get() {
        return INSTANCE;
    }

    /**
     * Width and height are the same because the background is a circle.
     */
    public float getCircleBgWidth() {
        return CIRCLE_BG_SIZE * WatchModel.get().getScale();
    }

    public float getCircleBgHeight() {
        return CIRCLE_BG_SIZE * WatchModel.get().getScale();
    }

    /**
     * A circle at the position: filled with the preset's additional colour when interactive,
     * otherwise only its outline in the preset's second text colour.
     */
    public void drawCirclePillBackground(Canvas canvas, Position position, boolean interactive,
                                         ComplicationPosition complicationPosition) {
        PresetColor presetColor = PresetColor.getPresetColorById(ConfigData.get().backgroundColor);
        float scale = WatchModel.get().getScale();
        paint.setStyle(interactive ? Paint.Style.FILL : Paint.Style.STROKE);
        // Stroke width only shows in the ambient outline; a filled circle ignores it.
        paint.setStrokeWidth(2 * scale);
        paint.setColor(interactive ? presetColor.getAdditionalColor() : presetColor.getTextColor2());
        // The position is an unscaled offset from the centre, scaled here; a left slot at (-155,
        // 0) on a 454 surface is centred at x 72.
        canvas.drawCircle(WatchModel.get().getCenterX() + position.getX() * scale,
                WatchModel.get().getCenterY() + position.getY() * scale, getCircleBgWidth() / 2f, paint);
    }
}
