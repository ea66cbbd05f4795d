/*
 * Stand-in for the Wear support library's ComplicationData, which no registry serves: the
 * complication payload the watch face system hands in. The face only passes it on to its slots.
 */
package android.support.wearable.complications;

public class ComplicationData {
}
