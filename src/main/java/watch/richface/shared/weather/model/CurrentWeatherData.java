package watch.richface.shared.weather.model;

import watch.richface.shared.settings.enums.WeatherUnit;

/**
 * The current weather: its symbol (an index into weather_images) and the temperature in Celsius.
 */
public class CurrentWeatherData {

    /**
     * Name of the WeatherUnit the temperature is shown in.
     */
    public String unit = WeatherUnit.CELSIUS.name();
    public int symbol = 0;
    public float temperature = 0;

    public int getCurrentTemp() {
        if (WeatherUnit.FAHRENHEIT.name().equals(unit)) {
            return Math.round(temperature * 9f / 5f + 32f);
        }
        return Math.round(temperature);
    }
}
