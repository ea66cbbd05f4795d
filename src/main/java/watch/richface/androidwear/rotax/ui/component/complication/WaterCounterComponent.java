/*
 * Draws a water-intake complication as two lines of text, a title above the current count, both
 * centred on a position. Both modes end in drawWaterData and no background is drawn, so ambient
 * output differs only through the paint changes made in onAmbientModeChange. The colours set in
 * initComponent are replaced at once by the preset's text colour.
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

public class WaterCounterComponent extends BaseComponent {

    private Paint complicationBgPaint;
    private Paint textPaint = new Paint();
    private Paint titlePaint = new Paint();
    private Position waterPosition;

    //StringBuilder for printing the water count
    private StringBuilder sbValue = new StringBuilder();


    public WaterCounterComponent(Context context, ComplicationPosition complicationPosition){
        super(context,complicationPosition);
    }

    @Override
    public void initComponent(Position position){
        Typeface typeface = WatchModel.get().getThirdTypeface();

        this.waterPosition = position;

        textPaint.setTypeface(typeface);
        // Overwritten almost at once by onColorChange at the end of this method.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(32));
        textPaint.setAntiAlias(true);

        titlePaint.setTypeface(typeface);
        titlePaint.setColor(Color.GRAY);
        titlePaint.setTextSize(getScaledSize(26));
        titlePaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.DITHER_FLAG);
        complicationBgPaint.setFilterBitmap(true);

        // Gives both paints the preset text colour, replacing the white and gray set above.
        this.onColorChange(false);

    }


    @Override
    protected void drawAmbientMode(Canvas canvas, Object... args) {
        // Both branches reach drawWaterData, because drawInteractiveMode only calls it.
        if(ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas,args);
        }
        else {
            drawWaterData(canvas);
        }

    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... args) {
        drawWaterData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        switchAntialias(isAmbient,textPaint,titlePaint,complicationBgPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean ambient) {
        super.onColorChange(ambient);

        PresetColor presetColor = getPresetColor(ambient);

        // The title and the value share one colour, so the gray title set at init never shows.
        textPaint.setColor(presetColor.getTextColor());
        titlePaint.setColor(presetColor.getTextColor());
    }


    private void drawWaterData(Canvas canvas) {

        //draw title
        canvas.save();
        // The final x is centreX + scaled x − half the text width, so the title is centred on the
        // position; its baseline sits 18 units above position y before scaling.
        canvas.translate(getScaledSize(waterPosition.getX()) - getHalfTextLength(titlePaint,context.getString(R.string.water_counter)), getScaledSize(waterPosition.getY()-18));
        canvas.drawText(context.getString(R.string.water_counter), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), titlePaint);
        canvas.restore();


        //draw current water count
        sbValue.setLength(0);
        // The count is appended as decimal text; the value line below sits 20 units under position
        // y.
        sbValue.append(ConfigData.get().currentWater);

        canvas.save();
        canvas.translate(getScaledSize(waterPosition.getX()) - getHalfTextLength(textPaint,sbValue.toString()), getScaledSize(waterPosition.getY() + 20));
        canvas.drawText(sbValue.toString(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), textPaint);
        canvas.restore();
    }

}
