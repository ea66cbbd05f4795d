/*
 * Draws a biking-duration complication: a circular pill background, an icon above the slot's
 * center, progress images for time ridden against the goal, and the formatted duration below.
 * initComponent must run before any draw or color call, because it stores the slot position and
 * builds the paints and icon that the other methods read. Both draw modes go through
 * drawBikingData and differ only in the flag passed to the shared background renderer. In full
 * ambient the interactive path is used unchanged. Ambient changes toggle antialiasing and then
 * reapply the preset colors.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.concurrent.TimeUnit;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ColorUtil;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;
import watch.richface.shared.time.TimeUtil;

public class BikingComponent extends BaseComponent {

    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    /**
     * Slot offset from the watch center, in unscaled units; set by initComponent and read on every
     * draw.
     */
    private Position bikingPosition;
    private Bitmap componentIcon;
    private Paint complicationBgPaint;
    private float mComponentPadding;
    /**
     * Inset by mComponentPadding on each side of the circle background's size; with a padding of 6
     * and a background 100 wide it spans 6 to 94.
     */
    private RectF mRectPosition = new RectF();

    /**
     * Reused on every frame, so drawBikingData empties it before appending.
     */
    private StringBuilder sbValue = new StringBuilder();

    public BikingComponent(Context service, ComplicationPosition position) {
        super(service, position);
    }

    @Override
    public void initComponent(Position position) {

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();
        this.bikingPosition = position;

        textPaint.setTypeface(primaryTypeface);
        textPaint.setTextSize(getScaledSize(WatchModel.get().getPrimaryTextSize()));
        textPaint.setAntiAlias(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setFlags(Paint.DITHER_FLAG);
        circlePaint.setStrokeWidth(getScaledSize(5));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.DITHER_FLAG);
        complicationBgPaint.setFilterBitmap(true);
        componentIcon = ImageUtil.get().getBitmap(
                "placeholder_small_images", 21);

        mComponentPadding = getScaledSize(6);

        mRectPosition.set(mComponentPadding, mComponentPadding,
                ComplicationBgRender.get().getCircleBgWidth() - mComponentPadding,
                ComplicationBgRender.get().getCircleBgHeight() - mComponentPadding);

        // Must come after complicationBgPaint is created, because it sets that paint's color
        // filter; it starts from the non-ambient preset.
        onColorChange(false);

    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... args) {
        // In full ambient the face keeps its interactive look; otherwise the background is drawn
        // with false as its third argument.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, args);
        } else {
            ComplicationBgRender.get()
                    .drawCirclePillBackground(canvas, bikingPosition, false, complicationPosition);
            drawBikingData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... args) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, bikingPosition, true, complicationPosition);
        drawBikingData(canvas);
    }

    private void drawBikingData(Canvas canvas) {
        // The offset is 20 unscaled units above the slot's y and is scaled before half the bitmap
        // size is subtracted, so the icon is centered on that point.
        drawBitmapNoScale(canvas, componentIcon,
                getScaledSize(bikingPosition.getX()) - componentIcon.getWidth() * 0.5f,
                getScaledSize(bikingPosition.getY() - 20) - componentIcon.getHeight() * 0.5f,
                complicationBgPaint);

        // Without clearing, each frame would append another duration to the previous one.
        sbValue.setLength(0);
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentBikingDuration));

        // Absolute slot center, the watch center plus the scaled slot offset, around which the
        // progress images are drawn.
        float centerX = WatchModel.get().getCenterX() + getScaledSize(bikingPosition.getX());
        float centerY = WatchModel.get().getCenterY() + getScaledSize(bikingPosition.getY());
        // Duration is in milliseconds and the goal in minutes; the float cast stops long division
        // from truncating to 0 below the goal. Example: 900000 ms over a 30 min goal (1800000 ms)
        // gives 50. A goal of 0 gives Infinity or NaN, not an exception.
        float perc = (float) ConfigData.get().currentBikingDuration /
                TimeUnit.MINUTES.toMillis(ConfigData.get().goalBiking) * 100f;
        drawProgressImages(canvas, complicationBgPaint, centerX, centerY, perc);


        // save/restore keeps the translate from shifting anything drawn later on the same canvas.
        canvas.save();
        // Translating by the slot offset minus half the text width and then drawing at the watch
        // center centers the duration horizontally on the slot, with its baseline 25 unscaled
        // units below the slot's y.
        canvas.translate(getScaledSize(bikingPosition.getX()) - getHalfTextLength(textPaint, sbValue.toString()),
                getScaledSize(bikingPosition.getY() + 25));
        canvas.drawText(sbValue.toString(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), textPaint);
        canvas.restore();
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        switchAntialias(isAmbient, textPaint, complicationBgPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        textPaint.setColor(presetColor.getTextColor2());
        // One filter tints both the icon and the progress images, because both are drawn with
        // complicationBgPaint.
        complicationBgPaint.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getTextColor2()));

    }

}
