/*
 * Draws the digital clock time, H:MM:SS in interactive mode and H:MM in ambient mode, and in
 * 12-hour mode a label from DateUtil.getHourFormat centred below it. It ignores the position
 * passed to initComponent and reads its anchor from PositionUtil under "hourDigitalHour". The time
 * uses the preset's first text colour and the label its second. onAmbientModeChange and
 * onColorChange recolour both paints.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.PositionUtil;
import watch.richface.shared.date.DateUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;
import watch.richface.shared.time.TimeUtil;

public class HourDigitalComponent extends BaseComponent {

    private Paint formatPaint;
    private Paint hourMinutePaint;
    private StringBuilder sbValue = new StringBuilder();
    private StringBuilder formatSbValue = new StringBuilder();

    private Position positionDigitalHour;

    public HourDigitalComponent(Context context, ComplicationPosition hourDigitalComplicationPosition) {
        super(context, hourDigitalComplicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getThirdTypeface();
        positionDigitalHour = PositionUtil.getInstance().getPosition("hourDigitalHour");
        hourMinutePaint = new Paint();
        hourMinutePaint.setTypeface(typeface);
        hourMinutePaint.setAntiAlias(true);
        hourMinutePaint.setColor(Color.BLACK);
        // Both sizes are multiplied by the watch scale: 48 for the time and 34 for the label.
        hourMinutePaint.setTextSize(WatchModel.get().getScale() * 48f);

        // The copy keeps the typeface and anti-aliasing; only the colour and size are then
        // overridden.
        formatPaint = new Paint(hourMinutePaint);
        formatPaint.setColor(Color.WHITE);
        formatPaint.setTextSize(WatchModel.get().getScale() * 34f);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        // Ambient mode never shows seconds, whatever the fullAmbient setting.
        drawHourAndMinutesAndSeconds(canvas, false);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        drawHourAndMinutesAndSeconds(canvas, true);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // Only the time paint has its anti-aliasing switched; formatPaint keeps the setting it was
        // given at init.
        switchAntialias(isAmbient, hourMinutePaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        hourMinutePaint.setColor(presetColor.getTextColor());
        formatPaint.setColor(presetColor.getTextColor2());
    }

    private void drawHourAndMinutesAndSeconds(Canvas canvas, boolean drawSeconds) {
        // getHoursForDigital receives the 24h flag, so the hour arrives already converted to the
        // chosen clock.
        int hour = DateUtil.getHoursForDigital(WatchModel.get().getCalendar(), ConfigData.get().use24hFormat);
        int minute = DateUtil.getMinutes(WatchModel.get().getCalendar());
        int sec = DateUtil.getSeconds(WatchModel.get().getCalendar());

        sbValue.setLength(0);
        // In 24-hour mode, or when leadingZero is set, single-digit hours are zero-padded (9 →
        // "09"). Otherwise they get a leading space (9 → " 9").
        if (ConfigData.get().use24hFormat || ConfigData.get().leadingZero) {
            if (hour < 10) {
                sbValue.append("0").append(hour);
            } else {
                sbValue.append(hour);
            }
        } else {
            if (hour < 10) {
                sbValue.append(" ").append(hour);
            } else {
                sbValue.append(hour);
            }
        }
        sbValue.append(":");
        // Minutes below 10 go through TimeUtil's two-digit formatting; larger values are appended
        // as they are.
        if (minute < 10) {
            sbValue.append(TimeUtil.formatTwoDigitNumber(minute));
        } else {
            sbValue.append(minute);
        }

        if (drawSeconds) {
            sbValue.append(":");
            if (sec < 10) {
                sbValue.append(TimeUtil.formatTwoDigitNumber(sec));
            } else {
                sbValue.append(sec);
            }
        }

        // Without seconds the string is shorter, so x is moved 30 units right. Example: an anchor
        // x of -100 draws at scaled -100 with seconds and at scaled -70 without. Both coordinates
        // are scaled here, unlike the label call below.
        drawText(canvas, hourMinutePaint, sbValue.toString(), getScaledSize(positionDigitalHour.getX() + (drawSeconds ? 0 : 30)), getScaledSize(positionDigitalHour.getY()));

        // The label appears only in 12-hour mode, horizontally centred (x 0), 40 units below the
        // time's y.
        if (!ConfigData.get().use24hFormat) {
            formatSbValue.setLength(0);
            formatSbValue.append(DateUtil.getHourFormat(WatchModel.get().getCalendar(), false));
            drawTextInCenterHorizontal(canvas, formatPaint, formatSbValue.toString(), 0, positionDigitalHour.getY() + 40);
        }
    }
}
