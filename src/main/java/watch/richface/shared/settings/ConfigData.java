package watch.richface.shared.settings;

import watch.richface.shared.settings.enums.DistanceUnit;
import watch.richface.shared.settings.enums.WeatherUnit;
import watch.richface.shared.weather.model.CurrentWeatherData;

/**
 * The watch face settings and the latest data from the phone and the sensors, kept in memory.
 */
public class ConfigData {

    private static final ConfigData INSTANCE = new ConfigData();

    // colours: backgroundColor is a PresetColor ordinal, colorPreset the index the next tap applies
    public int backgroundColor = 0;
    public int colorPreset = 1;
    public boolean fullAmbient = false;

    // time
    public boolean use24hFormat = true;
    public boolean leadingZero = false;

    // weather
    public String weatherUnit = WeatherUnit.CELSIUS.name();
    public CurrentWeatherData currentWeatherData = new CurrentWeatherData();

    // batteries, in percent
    public int watchBatteryLevel = 0;
    public int phoneBatteryLevel = 0;

    // fit: distance in metres, durations in milliseconds; goals in the distance unit and minutes
    public String distanceUnit = DistanceUnit.KM.name();
    public float currentDistance = 0;
    public float goalDistance = 10;
    public long currentRunningDuration = 0;
    public int goalRunning = 30;
    public long currentBikingDuration = 0;
    public int goalBiking = 60;
    public float currentCalories = 0;
    public float goalCalories = 2000;
    public int builtInSteps = 0;

    // counters and heart rate
    public int currentCoffee = 0;
    public int currentWater = 0;
    public int heartRate = 0;
    public boolean readingHeartRate = false;

    private ConfigData() {
    }

    public static ConfigData get() {
        return INSTANCE;
    }
}
