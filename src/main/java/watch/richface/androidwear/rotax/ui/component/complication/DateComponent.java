/*
 * Draws a date block of month name, short weekday and day-of-month, stacked around one anchor
 * position with a separator image behind them. initComponent must run before any drawing: it
 * builds the three text paints, loads the image, resolves the anchor and sets the first colors
 * through onColorChange. Ambient and interactive modes share one drawing path, and only paint
 * colors and antialiasing change between them.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.androidwear.rotax.util.PositionUtil;
import watch.richface.shared.date.DateUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

public class DateComponent extends BaseComponent {

    /**
     * The three text paints share the primary typeface and are always recolored together in
     * onColorChange.
     */
    private Paint dayOfWeekPaint;
    private Paint dayOfMonthPaint;
    private Paint nameOfMonthPaint;
    private Paint dateLinesBitmapPaint;
    private Bitmap dateLinesBitmap;
    /**
     * Anchor of the whole block in unscaled units; each element is drawn at an offset from it, and
     * getScaledSize is applied after the offset is added.
     */
    private Position datePosition;

	public DateComponent(Context context, ComplicationPosition complicationPosition) {
		super(context, complicationPosition);
	}

    @Override
    public void initComponent(Position datePosition) {
        // The argument is stored first; if it is null, the fallback below replaces it with the
        // configured "date" position.
        this.datePosition = datePosition;
        Typeface typeface = WatchModel.get().getPrimaryTypeface();

        // day-of-week
        dayOfWeekPaint = new Paint();
        dayOfWeekPaint.setTypeface(typeface);
        dayOfWeekPaint.setAntiAlias(true);
        // The weekday uses the largest size, 38 before scaling, against 26 for the month and the
        // day-of-month.
        dayOfWeekPaint.setTextSize(getScaledSize(38));

        // day-of-month
        dayOfMonthPaint = new Paint();
        dayOfMonthPaint.setTypeface(typeface);
        dayOfMonthPaint.setAntiAlias(true);
        dayOfMonthPaint.setTextSize(getScaledSize(26));

        // month
        nameOfMonthPaint = new Paint();
        nameOfMonthPaint.setTypeface(typeface);
        nameOfMonthPaint.setAntiAlias(true);
        nameOfMonthPaint.setTextSize(getScaledSize(26));

        dateLinesBitmapPaint = new Paint();
        dateLinesBitmapPaint.setAntiAlias(true);
        dateLinesBitmap = ImageUtil.get().getBitmap("additional_images", 5);

        if (datePosition == null) {
            this.datePosition = PositionUtil.getInstance().getPosition("date");
        }
        // Called last because it sets colors on the paints created above; passing false gives the
        // interactive colors.
        onColorChange(false);
	}

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        // Ambient reuses the interactive layout unchanged; the look differs only through the color
        // and antialias state set in onAmbientModeChange.
        drawInteractiveMode(canvas, params);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawDayOfWeekAndMonth(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        // Antialiasing is switched on all four paints, the image paint included, before the colors
        // are set again for the new mode.
        switchAntialias(inAmbientMode, dayOfWeekPaint, dayOfMonthPaint, nameOfMonthPaint, dateLinesBitmapPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);
        PresetColor presetColor = getPresetColor(inAmbientMode);

        // In ambient mode the text stays white unless full ambient is on, in which case the
        // ambient preset's text color is used; interactive mode always takes the preset text
        // color.
        if (inAmbientMode) {
            nameOfMonthPaint.setColor(ConfigData.get().fullAmbient ? presetColor.getTextColor() : Color.WHITE);
            dayOfWeekPaint.setColor(ConfigData.get().fullAmbient ? presetColor.getTextColor() : Color.WHITE);
            dayOfMonthPaint.setColor(ConfigData.get().fullAmbient ? presetColor.getTextColor() : Color.WHITE);
        } else {
            nameOfMonthPaint.setColor(presetColor.getTextColor());
            dayOfWeekPaint.setColor(presetColor.getTextColor());
            dayOfMonthPaint.setColor(presetColor.getTextColor());
        }
    }


    /**
     * Draws the separator image centered on the anchor moved 5 units down. It then draws three
     * lines, each centered by subtracting half its measured width from the scaled x. With an
     * anchor y of 100, the month, weekday and day-of-month baselines are the scaled values of 75,
     * 118 and 150. Returns the day-of-month string.
     */
    @NonNull
    private String drawDayOfWeekAndMonth(final Canvas canvas) {
        // date-line
        drawBitmapNoScale(canvas, dateLinesBitmap,
                getScaledSize(datePosition.getX()) - dateLinesBitmap.getWidth() * 0.5f,
                getScaledSize(datePosition.getY() + 5) - dateLinesBitmap.getHeight() * 0.5f, dateLinesBitmapPaint);

        // day-of-month, day-of-week and month
        String sDayOfMonth = DateUtil.getDayOfMonthAsString(WatchModel.get().getCalendar());
        // All three strings read the watch model's shared calendar, so they describe the same
        // moment.
        String sDayOfWeek = DateUtil.getDayOfWeekShort(WatchModel.get().getCalendar());
        String sMonth = DateUtil.getMonthShort(WatchModel.get().getCalendar());

        drawText(canvas, nameOfMonthPaint, sMonth, getScaledSize(datePosition.getX()) - getHalfTextLength(nameOfMonthPaint, sMonth), getScaledSize(datePosition.getY() - 25f));
        drawText(canvas, dayOfWeekPaint, sDayOfWeek, getScaledSize(datePosition.getX()) - getHalfTextLength(dayOfWeekPaint, sDayOfWeek), getScaledSize(datePosition.getY() + 18f));
        drawText(canvas, dayOfMonthPaint, sDayOfMonth, getScaledSize(datePosition.getX()) - getHalfTextLength(dayOfMonthPaint, sDayOfMonth), getScaledSize(datePosition.getY() + 50f));

        return sDayOfMonth;
    }
}
