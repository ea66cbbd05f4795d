/*
 * Draws a fixed statistics icon centred on its circle pill background, tinted with the preset's
 * second text colour. In ambient mode without fullAmbient, only the background is drawn, without
 * the icon. initComponent must run first, since it creates the paint that onColorChange sets.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ColorUtil;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

public class StatsComponent extends BaseComponent {

    private Paint complicationBgPaint;

    private Position statsPosition;

    private Bitmap componentIcon;

    public StatsComponent(Context context, ComplicationPosition statsComplicationPosition) {
        super(context, statsComplicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        statsPosition = position;

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        complicationBgPaint.setFilterBitmap(true);

        // The icon is loaded once at init and reused for every interactive frame.
        componentIcon = ImageUtil.get().getBitmap("fit_statistic_images", 4);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, data);
        } else {
            // Passing false selects the ambient form of the pill background, and no icon follows
            // it.
            ComplicationBgRender.get().drawCirclePillBackground(canvas, statsPosition, false, complicationPosition);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, statsPosition, true, complicationPosition);
        // Subtracting half the bitmap size from the scaled position centres the icon on it.
        drawBitmapNoScale(canvas, componentIcon, getScaledSize(statsPosition.getX()) - componentIcon.getWidth() * 0.5f, getScaledSize(statsPosition.getY()) - componentIcon.getHeight() * 0.5f, complicationBgPaint);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        switchAntialias(isAmbient, complicationBgPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        // Both the paint colour and a simple colour filter are set from the same preset colour, so
        // the icon takes the tint.
        complicationBgPaint.setColor(presetColor.getTextColor2());
        complicationBgPaint.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getTextColor2()));
    }
}
