/*
 * Draws a coffee counter as two centered lines, a localized title above and the current count from
 * ConfigData below, with no background. initComponent must run first to store the slot position
 * and set up the paints. Both ambient branches end in drawCoffeeData, so ambient and interactive
 * output match apart from the paint settings that onAmbientModeChange changes.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import watch.richface.androidwear.rotax.R;
import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

public class CoffeeCounterComponent extends BaseComponent {

    private Paint textPaint = new Paint();
    private Paint titlePaint = new Paint();
    private Paint complicationBgPaint;

    private Position coffeePosition;

    private StringBuilder sbValue = new StringBuilder();

    public CoffeeCounterComponent(Context service, ComplicationPosition position) {
        super(service, position);
    }

    @Override
    public void initComponent(Position position) {

        Typeface thirdTypeface = WatchModel.get().getThirdTypeface();
        this.coffeePosition = position;
        textPaint.setTypeface(thirdTypeface);
        // This white and the gray below are both replaced by the preset text color when
        // onColorChange runs at the end of this method.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(32));
        textPaint.setAntiAlias(true);

        titlePaint.setTypeface(thirdTypeface);
        titlePaint.setColor(Color.GRAY);
        titlePaint.setTextSize(getScaledSize(26));
        titlePaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.DITHER_FLAG);
        complicationBgPaint.setFilterBitmap(true);

        onColorChange(false);

    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... args) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, args);
        } else {
            drawCoffeeData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... args) {
        drawCoffeeData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        switchAntialias(isAmbient, textPaint, titlePaint, complicationBgPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        // The title and the value both take getTextColor, so the two lines always share one color.
        textPaint.setColor(presetColor.getTextColor());
        titlePaint.setColor(presetColor.getTextColor());
    }

    private void drawCoffeeData(Canvas canvas) {
        canvas.save();
        // The title is centered horizontally on the slot by subtracting half its width from the
        // scaled x offset, with its baseline 18 unscaled units above the slot's y; the string is
        // read from resources on every frame.
        canvas.translate(getScaledSize(coffeePosition.getX()) - getHalfTextLength(titlePaint, context.getString(R.string.coffee_counter)),
                getScaledSize(coffeePosition.getY() - 18));
        canvas.drawText(context.getString(R.string.coffee_counter), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), titlePaint);
        canvas.restore();

        // The builder is reused, so it is cleared and each frame shows only the current count.
        sbValue.setLength(0);
        sbValue.append(ConfigData.get().currentCoffee);


        // save/restore keeps each translate local to its own drawText.
        canvas.save();
        // The count is centered the same way, 20 unscaled units below the slot, so the title and
        // value sit on either side of the slot center.
        canvas.translate(getScaledSize(coffeePosition.getX()) - getHalfTextLength(textPaint, sbValue.toString()),
                getScaledSize(coffeePosition.getY() + 20));
        canvas.drawText(sbValue.toString(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), textPaint);
        canvas.restore();

    }

}
