/*
 * Holds the shared geometry and the frame time: WatchFace writes the surface size in
 * onSurfaceChanged and the time in onDraw, and drawing code reads centre, scale and calendar.
 * Until setSurfaceSize runs, the defaults describe a 454 by 454 surface at scale 1.
 */
package watch.richface.androidwear.rotax.model;

import android.graphics.Typeface;

import java.util.Calendar;

/**
 * The face's geometry and the time of the frame being drawn. Layouts are made for a 454 wide face
 * and scaled to the surface.
 */
public class WatchModel {

    private static final float DESIGN_WIDTH = 454f;
    private static final WatchModel INSTANCE = new WatchModel();

    /**
     * A single Calendar is reused and changed each frame, so callers holding it see later times.
     */
    private final Calendar calendar = Calendar.getInstance();
    private float centerX = DESIGN_WIDTH / 2f;
    private float centerY = DESIGN_WIDTH / 2f;
    private float scale = 1f;

    private WatchModel() {
    }

    public static WatchModel get() {
        return INSTANCE;
    }

    public void setSurfaceSize(int width, int height) {
        centerX = width / 2f;
        centerY = height / 2f;
        // Scale depends on width only, and height moves only centerY; a 320 wide surface gives 320
        // / 454, about 0.705.
        scale = width / DESIGN_WIDTH;
    }

    public void setTime(long timeInMillis) {
        calendar.setTimeInMillis(timeInMillis);
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public float getPrimaryTextSize() {
        return 30f;
    }

    public Typeface getPrimaryTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getThirdTypeface() {
        return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }
}
