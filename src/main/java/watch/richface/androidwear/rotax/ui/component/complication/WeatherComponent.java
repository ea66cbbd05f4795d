/*
 * Draws a weather complication: a pill background, a weather symbol bitmap above the position, and
 * the temperature with a unit code below it. Each frame reads the shared weather data from
 * ConfigData, writes the configured unit into that object, and picks the bitmap by its symbol, so
 * changes show without re-initialising. The preset's second text colour tints the symbol through
 * complicationBgPaint's colour filter and colours the text directly.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import watch.richface.shared.settings.enums.WeatherUnit;
import watch.richface.shared.weather.model.CurrentWeatherData;

public class WeatherComponent extends BaseComponent {

    private Paint textPaint = new Paint(), complicationHandPaint;
    private Paint complicationBgPaint;
    private Position weatherPosition;

    //Current weather image
    private Bitmap componentIcon;

    //StringBuilder for printing the temperature
    private StringBuilder sbValue = new StringBuilder();

    public WeatherComponent(Context context, ComplicationPosition complicationPosition){
        super(context,complicationPosition);
    }

    @Override
    public void initComponent(Position position){
        Typeface typeface = WatchModel.get().getPrimaryTypeface();

        this.weatherPosition = position;

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(getScaledSize(34));
        textPaint.setFakeBoldText(true);

        complicationHandPaint = new Paint();
        complicationHandPaint.setAntiAlias(true);
        complicationHandPaint.setFlags(Paint.DITHER_FLAG);
        complicationHandPaint.setFilterBitmap(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.DITHER_FLAG);
        complicationBgPaint.setFilterBitmap(true);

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
            ComplicationBgRender.get().drawCirclePillBackground(canvas, weatherPosition, false, complicationPosition);
            drawWeatherData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... args) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas,weatherPosition,true, complicationPosition);
        drawWeatherData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // Antialiasing is toggled for the text and symbol paints, then the colours are reapplied
        // for the new mode.
        switchAntialias(isAmbient,textPaint,complicationBgPaint );
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean ambient) {
        super.onColorChange(ambient);
        PresetColor presetColor = getPresetColor(ambient);

        // A simple colour filter turns the symbol bitmap into the preset's second text colour.
        complicationBgPaint.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getTextColor2()));
        textPaint.setColor(presetColor.getTextColor2());

    }


    private void drawWeatherData(Canvas canvas) {
        CurrentWeatherData weatherData = ConfigData.get().currentWeatherData;
        // Stores the configured unit on the shared weather object before the temperature is read
        // from that object.
        weatherData.unit = ConfigData.get().weatherUnit;


        //weather image
        componentIcon = ImageUtil.get().getBitmap("weather_images",weatherData.symbol);

        // The symbol is centred on the scaled x and sits 25 units above position y before scaling.
        float imgLeft = getScaledSize(weatherPosition.getX()) - componentIcon.getWidth() * 0.5f;
        float imgTop = getScaledSize(weatherPosition.getY()-25) - componentIcon.getHeight() * 0.5f;
        drawBitmapNoScale(canvas, componentIcon, imgLeft, imgTop, complicationBgPaint);

        sbValue.setLength(0);
        // A temperature of 21, for example, gives "21" followed by the short code of the
        // configured unit.
        sbValue.append(weatherData.getCurrentTemp()).append(WeatherUnit.getUnitTimeByName(ConfigData.get().weatherUnit).getShortCode());

        // Shifted left by half the text width so the text is centred; its baseline sits 30 units
        // below position y.
        drawText(canvas,textPaint,sbValue.toString(),getScaledSize(weatherPosition.getX()) - getHalfTextLength(textPaint,sbValue.toString()),getScaledSize(weatherPosition.getY()+30));
    }

}
