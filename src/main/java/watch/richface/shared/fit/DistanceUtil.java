/*
 * Converts metres to kilometres or miles, rounded to two decimals; 5000 m gives 3.1069 miles,
 * rounded to 3.11.
 */
package watch.richface.shared.fit;

public class DistanceUtil {

    private static final float METRES_PER_KM = 1000f;
    private static final float METRES_PER_MILE = 1609.344f;

    private DistanceUtil() {
    }

    public static float convertDistanceInKm(float metres) {
        return roundToTwoDecimals(metres / METRES_PER_KM);
    }

    public static float convertDistanceInMiles(float metres) {
        return roundToTwoDecimals(metres / METRES_PER_MILE);
    }

    private static float roundToTwoDecimals(float value) {
        return Math.round(value * 100f) / 100f;
    }
}
