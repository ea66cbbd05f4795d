/*
 * Turns a ComplicationType into the matching concrete component, built with the context and the
 * slot it belongs to. The component is initialised at the given position before it is returned, so
 * callers get one ready to draw. Types without a case return null before any initialisation, and
 * callers must handle that null.
 */
package watch.richface.androidwear.rotax.util;

import android.content.Context;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.ui.component.base.Component;
import watch.richface.androidwear.rotax.ui.component.complication.BikingComponent;
import watch.richface.androidwear.rotax.ui.component.complication.BuiltInStepsComponent;
import watch.richface.androidwear.rotax.ui.component.complication.CaloriesComponent;
import watch.richface.androidwear.rotax.ui.component.complication.CoffeeCounterComponent;
import watch.richface.androidwear.rotax.ui.component.complication.DateComponent;
import watch.richface.androidwear.rotax.ui.component.complication.DistanceComponent;
import watch.richface.androidwear.rotax.ui.component.complication.HeartRateComponent;
import watch.richface.androidwear.rotax.ui.component.complication.HourDigitalComponent;
import watch.richface.androidwear.rotax.ui.component.complication.PhoneBatteryComponent;
import watch.richface.androidwear.rotax.ui.component.complication.RunningComponent;
import watch.richface.androidwear.rotax.ui.component.complication.StatsComponent;
import watch.richface.androidwear.rotax.ui.component.complication.WatchBatteryComponent;
import watch.richface.androidwear.rotax.ui.component.complication.WaterCounterComponent;
import watch.richface.androidwear.rotax.ui.component.complication.WeatherComponent;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

public class ComplicationUtil {

    private ComplicationUtil() {
    }

    /**
     * The component for the type, already initialised at the position; null for a type that has no
     * component.
     */
    public static Component createComplicationComponent(Context context, ComplicationType type,
                                                        Position position, ComplicationPosition complicationPosition) {
        Component component;
        // Switching on an enum throws NullPointerException when type is null, so a null type never
        // reaches the default branch.
        switch (type) {
            case DATE:
                // Each case only constructs its component; initialisation is shared after the
                // switch so no case can skip it.
                component = new DateComponent(context, complicationPosition);
                break;
            case DIGITAL_TIME:
                component = new HourDigitalComponent(context, complicationPosition);
                break;
            case WEATHER:
                component = new WeatherComponent(context, complicationPosition);
                break;
            case WATCH_BATTERY:
                component = new WatchBatteryComponent(context, complicationPosition);
                break;
            case PHONE_BATTERY:
                component = new PhoneBatteryComponent(context, complicationPosition);
                break;
            case BUILT_IN_STEPS:
                component = new BuiltInStepsComponent(context, complicationPosition);
                break;
            case FIT_DISTANCE:
                component = new DistanceComponent(context, complicationPosition);
                break;
            case FIT_RUNNING:
                component = new RunningComponent(context, complicationPosition);
                break;
            case FIT_BIKING:
                component = new BikingComponent(context, complicationPosition);
                break;
            case FIT_CALORIES:
                component = new CaloriesComponent(context, complicationPosition);
                break;
            case FIT_STATS:
                component = new StatsComponent(context, complicationPosition);
                break;
            case COFFEE_COUNTER:
                component = new CoffeeCounterComponent(context, complicationPosition);
                break;
            case WATER_COUNTER:
                component = new WaterCounterComponent(context, complicationPosition);
                break;
            case HEART_RATE:
                component = new HeartRateComponent(context, complicationPosition);
                break;
            // Returning here skips initComponent, since there is no component to initialise.
            default:
                return null;
        }
        // Runs only after a case has assigned a component, so component is never null here.
        component.initComponent(position);
        return component;
    }
}
