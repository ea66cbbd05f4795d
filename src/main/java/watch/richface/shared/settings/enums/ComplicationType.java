/*
 * Lists the kinds of complication a watch face slot can show, each tied to a drawable icon and a
 * title string resource. Settings code can store a complication by its constant name and turn it
 * back into a value with getComplicationByName, which never returns null and falls back to NONE.
 */
package watch.richface.shared.settings.enums;

import watch.richface.shared.R;

public enum ComplicationType {
    /**
     * Each constant passes its drawable first and its title string second, matching the
     * constructor's iconId, resourceId order; FIT_STEPS and BUILT_IN_STEPS share one icon and
     * differ only by title.
     */
    EXTERNAL(R.drawable.ic_settings_external_complications, R.string.title_complication_external),
    NONE(R.drawable.ic_none, R.string.title_complication_none),
    DATE(R.drawable.ic_settings_date, R.string.title_complication_date),
    DIGITAL_TIME(R.drawable.ic_settings_digital_time, R.string.title_complication_digital_time),
    WEATHER(R.drawable.ic_settings_weather, R.string.title_complication_weather),
    WATCH_BATTERY(R.drawable.ic_settings_watch_battery, R.string.title_complication_watch_battery),
    PHONE_BATTERY(R.drawable.ic_settings_phone_battery, R.string.title_complication_phone_battery),
    WATCH_PHONE_BATTERY(R.drawable.ic_settings_phone_watch_battery, R.string.title_complication_watch_phone_battery),
    FIT_STEPS(R.drawable.ic_settings_steps, R.string.title_complication_steps),
    FIT_DISTANCE(R.drawable.ic_settings_distance, R.string.title_complication_distance),
    FIT_WALKING(R.drawable.ic_settings_walking, R.string.title_complication_walking),
    FIT_RUNNING(R.drawable.ic_settings_running, R.string.title_complication_running),
    FIT_BIKING(R.drawable.ic_settings_biking, R.string.title_complication_biking),
    FIT_CALORIES(R.drawable.ic_settings_calories, R.string.title_complication_calories),
    FIT_STATS(R.drawable.ic_settings_stats, R.string.title_complication_stats),
    STOPWATCH(R.drawable.ic_settings_stopwatch, R.string.title_complication_stopwatch),
    COFFEE_COUNTER(R.drawable.ic_settings_coffee_counter, R.string.title_complication_coffee_counter),
    WATER_COUNTER(R.drawable.ic_settings_water_counter, R.string.title_complication_water_counter),
    HEART_RATE(R.drawable.ic_settings_heart_rate, R.string.title_complication_heart_rate),
    BUILT_IN_STEPS(R.drawable.ic_settings_steps, R.string.title_complication_built_in_steps);

    /**
     * String resource id of the title, set once by the constructor and returned by getResourceId.
     */
    private int resourceId;
    private int iconId;

    ComplicationType(int iconId, int resourceId){
        this.iconId = iconId;
        this.resourceId = resourceId;
    }

    public int getResourceId(){
        return resourceId;
    }

    public int getIconId(){
        return iconId;
    }

    /**
     * Scans the constants in declaration order and compares the exact, case-sensitive constant
     * name; for example "WEATHER" gives WEATHER, while "weather", an unknown name or null all give
     * NONE, so callers never receive null.
     */
    public static ComplicationType getComplicationByName(String name){
        for(ComplicationType complication: values()){
            if(complication.toString().equals(name)){
                return complication;
            }
        }

        return NONE;
    }

}
