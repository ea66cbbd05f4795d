/*
 * Draws a battery gauge complication: a circular pill background, a fixed overlay bitmap, an icon
 * raised above the centre, and a hand bitmap rotated in proportion to the battery level stored in
 * ConfigData. initComponent must run before any draw call, because it stores the position, loads
 * the three bitmaps and builds textPaint. The draw path reads all of these. Ambient and colour
 * changes only re-tint textPaint, which is the paint used for the icon and the hand.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ColorUtil;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

public class WatchBatteryComponent extends BaseComponent {

    //Preparing positions
    private RectF mRectPosition = new RectF();

    private float mComponentPadding;
    private Position batteryPosition;
    private Paint textPaint;

    private Bitmap componentIcon, componentHand, componentOverlay;


    public WatchBatteryComponent(Context context, ComplicationPosition complicationPosition){
        super(context,complicationPosition);
    }

    @Override
    public void initComponent(Position position){

        this.batteryPosition = position;

        // Each bitmap is fetched once, by image group name and index, and reused every frame.
        componentHand = ImageUtil.get().getBitmap("additional_images", 2);
        componentIcon = ImageUtil.get().getBitmap("battery_images", 1);
        componentOverlay = ImageUtil.get().getBitmap("battery_images", 3);

        mComponentPadding = this.getScaledSize(6);

        // Example: if the padding scales to 6 px and the circle is 100 px wide, left is 6 and
        // right is 94.
        mRectPosition.set(mComponentPadding, mComponentPadding,
                ComplicationBgRender.get().getCircleBgWidth() - mComponentPadding,
                ComplicationBgRender.get().getCircleBgHeight() - mComponentPadding);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFlags(Paint.DITHER_FLAG);
        textPaint.setFilterBitmap(true);
        // Must come after textPaint is created, because onColorChange sets a filter on it; this
        // applies the non-ambient preset.
        this.onColorChange(false);

    }


    @Override
    protected void drawAmbientMode(Canvas canvas, Object... args) {

        // With fullAmbient set, ambient looks the same as interactive; otherwise the background is
        // drawn with its flag false.
        if(ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas,args);
        }
        else {
            ComplicationBgRender.get().drawCirclePillBackground(canvas, batteryPosition, false, complicationPosition);
            drawWatchBatteryData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... args) {

        ComplicationBgRender.get().drawCirclePillBackground(canvas, batteryPosition, true, complicationPosition);
        drawWatchBatteryData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // Antialiasing is switched first, then the paint is re-tinted with the ambient or normal
        // preset.
        switchAntialias(isAmbient, textPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean ambient) {
        super.onColorChange(ambient);

        PresetColor presetColor = getPresetColor(ambient);

        // Shifts hue, saturation and brightness of every bitmap drawn with textPaint, which means
        // the icon and the hand.
        textPaint.setColorFilter(ColorUtil.adjustColor(presetColor.getHueValue(), presetColor.getSatValue(), presetColor.getBrightnessValue()));
    }


    private void drawWatchBatteryData(Canvas canvas) {

        // The gauge centre is the watch centre offset by the scaled position.
        final float watchBatteryX = WatchModel.get().getCenterX() + getScaledSize(batteryPosition.getX());
        final float watchBatteryY = WatchModel.get().getCenterY() + getScaledSize(batteryPosition.getY());


        canvas.save();
        // Drawn with a null paint, so the overlay keeps its own colours and is not tinted.
        canvas.drawBitmap(componentOverlay, watchBatteryX - componentOverlay.getWidth()/2, watchBatteryY - componentOverlay.getHeight()/2, null);
        canvas.restore();

        canvas.save();
        // The icon is centred horizontally and lifted 20 scaled units above the gauge centre.
        canvas.drawBitmap(componentIcon, watchBatteryX - componentIcon.getWidth()/2, watchBatteryY - componentIcon.getHeight()/2 - getScaledSize(20), textPaint);
        canvas.restore();

        // Maps level 0–100 onto a 302° sweep; level 50 gives 151°, level 100 gives 302°.
        float degreesPerLevel = 302 / 100.f;
        float deg = ConfigData.get().watchBatteryLevel * degreesPerLevel;


        // save/restore keep the rotation from affecting anything drawn after the hand.
        canvas.save();
        canvas.rotate(deg, watchBatteryX, watchBatteryY);

        canvas.drawBitmap(componentHand, watchBatteryX - componentHand.getWidth()/2, watchBatteryY - componentHand.getHeight()/2, textPaint);
        canvas.restore();
    }





}
