/*
 * Draws a calorie complication: a pill background, an icon above the slot center, progress images
 * for calories burned against the goal, and the rounded calorie count below. initComponent has to
 * run first, because it stores the slot position, creates complicationBgPaint and loads the icon
 * that the draw and color methods use. Both draw modes go through drawCaloriesData. Full ambient
 * reuses the interactive path; otherwise the background gets false as its third argument. Ambient
 * changes switch antialiasing on the text and bitmap paints and reapply the preset colors.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Locale;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ColorUtil;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

public class CaloriesComponent extends BaseComponent {

    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Position caloriesPosition;
    private Bitmap componentIcon;
    private Paint complicationBgPaint;
    private float mComponentPadding;
    private RectF mRectPosition = new RectF();

    private StringBuilder sbValue = new StringBuilder();

    public CaloriesComponent(Context service, ComplicationPosition position) {
        super(service, position);
    }

    @Override
    public void initComponent(Position position) {

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();
        this.caloriesPosition = position;

        circlePaint.setAntiAlias(true);
        circlePaint.setFlags(Paint.DITHER_FLAG);
        circlePaint.setStrokeWidth(getScaledSize(5));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setAntiAlias(true);

        textPaint.setTypeface(primaryTypeface);
        // Overwritten by onColorChange at the end of initComponent.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(WatchModel.get().getPrimaryTextSize()));
        textPaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.DITHER_FLAG);
        complicationBgPaint.setFilterBitmap(true);

        componentIcon = ImageUtil.get().getBitmap(
                "placeholder_small_images", 22);

        mComponentPadding = getScaledSize(6);

        mRectPosition.set(mComponentPadding, mComponentPadding,
                ComplicationBgRender.get().getCircleBgWidth() - mComponentPadding,
                ComplicationBgRender.get().getCircleBgHeight() - mComponentPadding);

        // Must follow the creation of complicationBgPaint, whose color filter it sets.
        onColorChange(false);

    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... args) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, args);
        } else {
            ComplicationBgRender.get()
                    .drawCirclePillBackground(canvas, caloriesPosition, false, complicationPosition);
            drawCaloriesData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... args) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, caloriesPosition, true, complicationPosition);
        drawCaloriesData(canvas);
    }

    private void drawCaloriesData(Canvas canvas) {
        // The icon is centered on the point 25 unscaled units above the slot center, after
        // scaling.
        drawBitmapNoScale(canvas, componentIcon,
                getScaledSize(caloriesPosition.getX()) - componentIcon.getWidth() * 0.5f,
                getScaledSize(caloriesPosition.getY() - 25) - componentIcon.getHeight() * 0.5f,
                complicationBgPaint);

        sbValue.setLength(0);
        // %.0f rounds to a whole number, so 123.5 gives "124"; Locale.US keeps the digits the same
        // whatever the device locale.
        sbValue.append(String.format(Locale.US, "%.0f", ConfigData.get().currentCalories));

        // Absolute slot center around which the progress images are drawn.
        float centerX = WatchModel.get().getCenterX() + getScaledSize(caloriesPosition.getX());
        float centerY = WatchModel.get().getCenterY() + getScaledSize(caloriesPosition.getY());

        // This is float division, so 250 burned against a goal of 500 gives 50; a goal of 0 yields
        // Infinity or NaN rather than an exception.
        float perc = ConfigData.get().currentCalories / ConfigData.get().goalCalories * 100f;
        drawProgressImages(canvas, complicationBgPaint, centerX, centerY, perc);

        // save/restore confines the translate to this one text draw.
        canvas.save();
        // Translating by the scaled slot offset minus half the text width and then drawing at the
        // watch center centers the count horizontally, with its baseline 25 unscaled units below
        // the slot.
        canvas.translate(getScaledSize(caloriesPosition.getX()) - getHalfTextLength(textPaint, sbValue.toString()),
                getScaledSize(caloriesPosition.getY() + 25));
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
        // Tints both the icon and the progress images, which share this paint.
        complicationBgPaint.setColorFilter(ColorUtil.getSimpleColorFilter(
                presetColor.getTextColor2()));
    }

}
