/*
 * Gives the type name stored for a slot key. When nothing is stored, it falls back to the default
 * set up for each of the four slots.
 */
package watch.richface.shared.settings.constants;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

/**
 * The complication type chosen for each slot, stored in the default SharedPreferences under the
 * slot's key.
 */
public class ComplicationConstants {

    private static final ComplicationConstants INSTANCE = new ComplicationConstants();

    private final Map<String, String> defaultTypeNames = new HashMap<>();

    private ComplicationConstants() {
        // Defaults: date at the top, watch battery on the left, phone battery on the right,
        // weather at the bottom.
        defaultTypeNames.put(ComplicationPosition.TOP.getKeyValue(), ComplicationType.DATE.name());
        defaultTypeNames.put(ComplicationPosition.LEFT.getKeyValue(), ComplicationType.WATCH_BATTERY.name());
        defaultTypeNames.put(ComplicationPosition.RIGHT.getKeyValue(), ComplicationType.PHONE_BATTERY.name());
        defaultTypeNames.put(ComplicationPosition.BOTTOM.getKeyValue(), ComplicationType.WEATHER.name());
    }

    public static ComplicationConstants getInstance() {
        return INSTANCE;
    }

    public String getComplicationTypeName(Context context, String key) {
        // A key that has no default and no stored value gives null, which callers must handle.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultTypeNames.get(key));
    }
}
