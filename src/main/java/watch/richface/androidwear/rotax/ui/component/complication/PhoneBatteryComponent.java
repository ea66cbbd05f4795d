/*
 * Draws the phone battery level as a gauge on top of the circle pill background: an overlay
 * bitmap, an icon raised above centre, and a hand bitmap rotated in proportion to
 * ConfigData.phoneBatteryLevel. Tinting comes only from textPaint's colour filter, built from the
 * preset's hue, saturation and brightness. That paint is used for the icon and the hand, while the
 * overlay is drawn with no paint and keeps its own colours. In ambient mode without fullAmbient,
 * the background is drawn with false in place of true.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ColorUtil;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

public class PhoneBatteryComponent extends BaseComponent {

    private Paint textPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint complicationBgPaint;

    private Bitmap componentIcon;
    private Bitmap componentHand;
    private Bitmap componentOverlay;

    private RectF mRectPosition = new RectF();

    private Position batteryPosition;

    public PhoneBatteryComponent(Context context, ComplicationPosition phoneBatteryComplicationPosition) {
        super(context, phoneBatteryComplicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        batteryPosition = position;

        textPaint.setTypeface(typeface);
        // The text size comes from the watch model's primary size, run through getScaledSize.
        textPaint.setTextSize(getScaledSize(WatchModel.get().getPrimaryTextSize()));
        textPaint.setAntiAlias(true);
        textPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        textPaint.setFilterBitmap(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(getScaledSize(5f));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        complicationBgPaint.setFilterBitmap(true);

        componentHand = ImageUtil.get().getBitmap("additional_images", 2);
        componentIcon = ImageUtil.get().getBitmap("battery_images", 0);
        componentOverlay = ImageUtil.get().getBitmap("battery_images", 3);

        float arcBatteryDistance = getScaledSize(6f);
        // The rectangle is inset 6 scaled units from each edge of the circle background.
        mRectPosition.set(arcBatteryDistance, arcBatteryDistance, ComplicationBgRender.get().getCircleBgWidth() - arcBatteryDistance, ComplicationBgRender.get().getCircleBgHeight() - arcBatteryDistance);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, data);
        } else {
            ComplicationBgRender.get().drawCirclePillBackground(canvas, batteryPosition, false, complicationPosition);
            drawWatchBatteryData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, batteryPosition, true, complicationPosition);
        drawWatchBatteryData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // Anti-aliasing is switched on both the tint paint and the background paint; circlePaint
        // keeps its init setting.
        switchAntialias(isAmbient, textPaint, complicationBgPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        // Only a colour filter is set, so the preset acts on the bitmaps drawn with textPaint and
        // not on any paint colour.
        textPaint.setColorFilter(ColorUtil.adjustColor(presetColor.getHueValue(), presetColor.getSatValue(), presetColor.getBrightnessValue()));
    }

    private void drawWatchBatteryData(Canvas canvas) {
        // Absolute screen centre of the gauge: the watch centre plus the scaled component offset.
        float centerX = WatchModel.get().getCenterX() + getScaledSize(batteryPosition.getX());
        float centerY = WatchModel.get().getCenterY() + getScaledSize(batteryPosition.getY());

        canvas.save();
        // getWidth()/2 is integer division before the subtraction, so an odd width of 51 centres
        // on 25.
        canvas.drawBitmap(componentOverlay, centerX - componentOverlay.getWidth() / 2, centerY - componentOverlay.getHeight() / 2, null);
        canvas.restore();

        canvas.save();
        // The icon is centred horizontally and raised 20 scaled units above the gauge centre.
        canvas.drawBitmap(componentIcon, centerX - componentIcon.getWidth() / 2, centerY - (componentIcon.getHeight() / 2) - getScaledSize(20), textPaint);
        canvas.restore();

        canvas.save();
        // Degrees = level / 100 × 302; multiplying by 1f forces float division, so 50 gives 151°
        // and 100 gives 302°, not 0. The hand pivots about the gauge centre.
        canvas.rotate((ConfigData.get().phoneBatteryLevel * 1f / 100) * 302, centerX, centerY);
        canvas.drawBitmap(componentHand, centerX - componentHand.getWidth() / 2, centerY - componentHand.getHeight() / 2, textPaint);
        // restore resets the rotation so later drawing on this canvas is not turned.
        canvas.restore();
    }
}
