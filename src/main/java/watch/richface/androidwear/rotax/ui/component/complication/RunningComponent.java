/*
 * Shows the current running duration as text, with an icon above it and progress images measuring
 * that duration against the running goal, on the circle pill background. The duration is in
 * milliseconds and the goal in minutes, so progress converts the goal to milliseconds before
 * dividing. initComponent sets the paints and icon, then applies the non-ambient colours. Ambient
 * mode without fullAmbient passes false for the background flag but otherwise draws the same data.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

public class RunningComponent extends BaseComponent {

    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint complicationBgPaint;
    private StringBuilder sbValue = new StringBuilder();

    private Bitmap componentIcon;

    private RectF mRectPosition = new RectF();

    private Position runnerPosition;

    public RunningComponent(Context context, ComplicationPosition runningComplicationPosition) {
        super(context, runningComplicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        runnerPosition = position;

        textPaint.setTypeface(typeface);
        // This white is overwritten by the onColorChange call at the end of init.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(WatchModel.get().getPrimaryTextSize()));
        textPaint.setAntiAlias(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        circlePaint.setStrokeWidth(getScaledSize(5f));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        complicationBgPaint.setFilterBitmap(true);

        componentIcon = ImageUtil.get().getBitmap("placeholder_small_images", 20);

        float componentPadding = getScaledSize(6f);
        // The rectangle is inset 6 scaled units from each side of the circle background.
        mRectPosition.set(componentPadding, componentPadding, ComplicationBgRender.get().getCircleBgWidth() - componentPadding, ComplicationBgRender.get().getCircleBgHeight() - componentPadding);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, data);
        } else {
            ComplicationBgRender.get().drawCirclePillBackground(canvas, runnerPosition, false, complicationPosition);
            drawRunnerData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, runnerPosition, true, complicationPosition);
        drawRunnerData(canvas);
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
        // Colours both the text and, through a simple colour filter, the icon and progress images
        // drawn with complicationBgPaint.
        complicationBgPaint.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getTextColor2()));
    }

    private void drawRunnerData(Canvas canvas) {
        // Centres the icon 20 scaled units above the component position.
        drawBitmapNoScale(canvas, componentIcon, getScaledSize(runnerPosition.getX()) - componentIcon.getWidth() * 0.5f, getScaledSize(runnerPosition.getY() - 20) - componentIcon.getHeight() * 0.5f, complicationBgPaint);

        sbValue.setLength(0);
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentRunningDuration));

        float centerX = WatchModel.get().getCenterX() + getScaledSize(runnerPosition.getX());
        float centerY = WatchModel.get().getCenterY() + getScaledSize(runnerPosition.getY());

        // Percent of goal: duration ms / (goal minutes in ms) × 100. Example: 900000 ms against a
        // 30-minute goal (1800000 ms) gives 50. Float division means a zero goal gives Infinity,
        // or NaN when the duration is also zero, rather than an exception.
        float progress = ConfigData.get().currentRunningDuration / (float) TimeUnit.MINUTES.toMillis(ConfigData.get().goalRunning) * 100;

        // Progress images get the absolute centre, unlike the icon call above, which gets only the
        // scaled offset.
        drawProgressImages(canvas, complicationBgPaint, centerX, centerY, progress);
        canvas.save();
        // The translation adds the scaled offset minus half the text width to the watch-centre
        // drawing point. This centres the text horizontally, with its baseline 25 units below the
        // position.
        canvas.translate(getScaledSize(runnerPosition.getX()) - getHalfTextLength(textPaint, sbValue.toString()), getScaledSize(runnerPosition.getY() + 25));
        canvas.drawText(sbValue.toString(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), textPaint);
        canvas.restore();
    }
}
