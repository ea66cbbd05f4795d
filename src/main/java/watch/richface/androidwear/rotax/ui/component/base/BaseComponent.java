package watch.richface.androidwear.rotax.ui.component.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.wearable.complications.ComplicationData;

import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

/**
 * Base of the components: picks the ambient or interactive drawing and gives helpers that draw
 * relative to the watch centre. The lifecycle methods do nothing here.
 */
public abstract class BaseComponent implements Component {

    private static final int PROGRESS_DOTS = 10;

    protected Context context;
    protected ComplicationPosition complicationPosition;

    public BaseComponent(Context context) {
        this.context = context;
    }

    public BaseComponent(Context context, ComplicationPosition complicationPosition) {
        this(context);
        this.complicationPosition = complicationPosition;
    }

    protected abstract void drawAmbientMode(Canvas canvas, Object... args);

    protected abstract void drawInteractiveMode(Canvas canvas, Object... args);

    @Override
    public void draw(Canvas canvas, boolean ambient, Object... args) {
        if (ambient) {
            drawAmbientMode(canvas, args);
        } else {
            drawInteractiveMode(canvas, args);
        }
    }

    @Override
    public void onComplicationUpdate(int complicationIndex, ComplicationData complicationData) {
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
    }

    @Override
    public void onColorChange(boolean isAmbient) {
    }

    @Override
    public void onStartAnimation() {
    }

    @Override
    public void onStopAnimation() {
    }

    @Override
    public void onDestroy() {
    }

    protected float getScaledSize(float size) {
        return size * WatchModel.get().getScale();
    }

    protected float getHalfTextLength(Paint paint, String text) {
        return paint.measureText(text) / 2f;
    }

    /**
     * x and y are scaled offsets from the centre.
     */
    protected void drawText(Canvas canvas, Paint paint, String text, float x, float y) {
        canvas.drawText(text, WatchModel.get().getCenterX() + x, WatchModel.get().getCenterY() + y, paint);
    }

    /**
     * x and y are unscaled offsets from the centre; the text is centred on x.
     */
    protected void drawTextInCenterHorizontal(Canvas canvas, Paint paint, String text, float x, float y) {
        drawText(canvas, paint, text, getScaledSize(x) - getHalfTextLength(paint, text), getScaledSize(y));
    }

    protected void drawBitmapNoScale(Canvas canvas, Bitmap bitmap, float left, float top, Paint paint) {
        canvas.drawBitmap(bitmap, WatchModel.get().getCenterX() + left, WatchModel.get().getCenterY() + top, paint);
    }

    /**
     * Ten dots on a ring round (centerX, centerY), clockwise from the top; one is lit for each full
     * 10 percent, the others are drawn faint. The paint's colour filter tints them.
     */
    protected void drawProgressImages(Canvas canvas, Paint paint, float centerX, float centerY, float percent) {
        int lit = (int) (Math.min(100f, Math.max(0f, percent)) / PROGRESS_DOTS);
        float radius = ComplicationBgRender.get().getCircleBgWidth() / 2f - getScaledSize(6);
        int alpha = paint.getAlpha();
        for (int i = 0; i < PROGRESS_DOTS; i++) {
            double angle = Math.toRadians(i * 360.0 / PROGRESS_DOTS - 90);
            paint.setAlpha(i < lit ? alpha : alpha / 4);
            canvas.drawCircle(centerX + (float) (radius * Math.cos(angle)),
                    centerY + (float) (radius * Math.sin(angle)), getScaledSize(4), paint);
        }
        paint.setAlpha(alpha);
    }

    /**
     * Anti-aliasing is off in ambient mode unless fullAmbient is set.
     */
    protected void switchAntialias(boolean ambient, Paint... paints) {
        for (Paint paint : paints) {
            paint.setAntiAlias(!ambient || ConfigData.get().fullAmbient);
        }
    }

    protected PresetColor getPresetColor(boolean ambient) {
        return PresetColor.getPresetColorById(ConfigData.get().backgroundColor);
    }
}
