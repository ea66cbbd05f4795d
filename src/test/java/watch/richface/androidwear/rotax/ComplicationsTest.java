/*
 * Builds each complication component through ComplicationUtil for the bottom slot and fills the
 * shared ConfigData singleton and the WatchModel time with known values. It then draws the
 * component onto a RecordingCanvas and checks the texts, bitmaps, rotations and lit progress dots
 * recorded there. Every test starts from reset settings and the clock set in setUp, and settings
 * changed inside a test stay in force for the rest of that test. Most checks create a new
 * component for each draw, so they see whatever ConfigData holds at that moment.
 */
package watch.richface.androidwear.rotax;

import android.graphics.Paint;

import com.airbnb.lottie.LottieDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import watch.richface.androidwear.rotax.TestSupport.RecordingCanvas;
import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.Component;
import watch.richface.androidwear.rotax.util.ComplicationUtil;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.DistanceUnit;
import watch.richface.shared.settings.enums.WeatherUnit;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static watch.richface.androidwear.rotax.TestSupport.image;
import static watch.richface.shared.settings.enums.ComplicationType.*;

/**
 * Each complication type made as its slot makes it, fed from ConfigData.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplicationsTest {

    /**
     * The shared settings singleton returned by resetConfig; writing its fields changes what the
     * components draw.
     */
    private ConfigData config;

    @Before
    public void setUp() throws Exception {
        // Reset first so values left by an earlier test in the same process do not leak in.
        config = TestSupport.resetConfig();
        // ImageUtil needs a context before bitmaps can be looked up by array name and index.
        ImageUtil.get().setContext(RuntimeEnvironment.getApplication());
        // 15:04:09 is the time the date and digital-time checks expect unless a test sets another.
        setTime(15, 4, 9);
    }

    private void setTime(int hour, int minute, int second) {
        // Calendar.set leaves the millisecond field at its current value; only the fields down to
        // seconds are fixed.
        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.MARCH, 9, hour, minute, second);
        // Components read the time from WatchModel, not from the system clock.
        WatchModel.get().setTime(time.getTimeInMillis());
    }

    private Component create(ComplicationType type) {
        // Same factory and arguments for every type: the bottom slot at position (0, 110).
        return ComplicationUtil.createComplicationComponent(RuntimeEnvironment.getApplication(), type,
                new Position(0, 110), ComplicationPosition.BOTTOM);
    }

    private RecordingCanvas draw(Component component, boolean ambient) {
        // A fresh canvas for each draw, so each list holds only this frame's calls.
        RecordingCanvas canvas = new RecordingCanvas();
        component.draw(canvas, ambient);
        return canvas;
    }

    private RecordingCanvas draw(ComplicationType type) {
        return draw(create(type), false);
    }

    @Test
    public void dateShowsMonthWeekdayAndDay() {
        RecordingCanvas canvas = draw(DATE);
        // Month, weekday and day are drawn as three separate texts in that order, beside one icon.
        assertEquals(asList("Mar", "Mon", "9"), canvas.texts);
        assertEquals(asList(image("additional_images", 5)), canvas.bitmaps);
    }

    @Test
    public void digitalTimeIn24And12Hours() {
        // 24-hour mode is the default, and the interactive draw shows seconds.
        assertEquals(asList("15:04:09"), draw(DIGITAL_TIME).texts);
        config.use24hFormat = false;
        // In 12-hour mode without a leading zero, the hour is padded with a space and PM is its
        // own text.
        assertEquals(asList(" 3:04:09", "PM"), draw(DIGITAL_TIME).texts);
        // From here on the format is 12-hour with a leading zero, because settings persist within
        // the test.
        config.leadingZero = true;
        setTime(0, 30, 0);
        // Ambient draws drop the seconds, and hour 0 is shown as 12 AM.
        assertEquals(asList("12:30", "AM"), draw(create(DIGITAL_TIME), true).texts);
        setTime(9, 5, 0);
        assertEquals(asList("09:05", "AM"), draw(create(DIGITAL_TIME), true).texts);
    }

    @Test
    public void weatherShowsTemperatureInTheChosenUnitWithItsSymbol() {
        config.currentWeatherData.temperature = 21.2f;
        config.currentWeatherData.symbol = 2;
        RecordingCanvas canvas = draw(WEATHER);
        // 21.2 rounds to 21.
        assertEquals(asList("21°C"), canvas.texts);
        assertEquals(asList(image("weather_images", 2)), canvas.bitmaps);
        config.weatherUnit = WeatherUnit.FAHRENHEIT.name();
        // 21.2 * 9 / 5 + 32 = 70.16, which rounds to 70.
        assertEquals(asList("70°F"), draw(WEATHER).texts);
        config.weatherUnit = "KELVIN";
        // An unknown unit name is drawn as Celsius.
        assertEquals(asList("21°C"), draw(WEATHER).texts);
    }

    @Test
    public void distanceInKmAndMilesLightsOneDotPerTenPercentOfTheGoal() {
        config.currentDistance = 2500;
        config.goalDistance = 5;
        RecordingCanvas canvas = draw(FIT_DISTANCE);
        // 2500 is shown as 2.5 km, a division by 1000.
        assertEquals(asList("2.5 km"), canvas.texts);
        assertEquals(asList(image("placeholder_small_images", 17)), canvas.bitmaps);
        // Ten tinted circles are drawn, and those at alpha 255 count as lit.
        assertEquals(10, canvas.dotAlphas.size());
        // 2.5 of a 5 km goal is 50%, so 5 of 10 dots.
        assertEquals(5, canvas.litDots());
        config.distanceUnit = DistanceUnit.MILES.name();
        canvas = draw(FIT_DISTANCE);
        // 2.5 km is about 1.553 mi, drawn with two decimals.
        assertEquals(asList("1.55 mi"), canvas.texts);
        // The goal of 5 is read in miles too: 1.55 / 5 = 31%, which lights 3 dots, not 5.
        assertEquals(3, canvas.litDots());
    }

    @Test
    public void runningAndBikingShowTheirDurations() {
        config.currentRunningDuration = 5400000;
        config.goalRunning = 180;
        RecordingCanvas running = draw(FIT_RUNNING);
        // 5400000 ms is 90 minutes, and 90 of a 180 goal is 50%, so 5 dots.
        assertEquals(asList("1:30"), running.texts);
        assertEquals(5, running.litDots());
        config.currentBikingDuration = 900000;
        config.goalBiking = 30;
        RecordingCanvas biking = draw(FIT_BIKING);
        // 900000 ms is 15 minutes, half of the 30 goal.
        assertEquals(asList("0:15"), biking.texts);
        assertEquals(asList(image("placeholder_small_images", 21)), biking.bitmaps);
        assertEquals(5, biking.litDots());
    }

    @Test
    public void caloriesAreRoundedToWholeNumbers() {
        config.currentCalories = 152.6f;
        config.goalCalories = 600;
        RecordingCanvas canvas = draw(FIT_CALORIES);
        // 152.6 rounds to 153, and 153 of 600 is about 25%, so 2 dots.
        assertEquals(asList("153"), canvas.texts);
        assertEquals(2, canvas.litDots());
        assertEquals(asList("153"), draw(create(FIT_CALORIES), true).texts);
    }

    @Test
    public void zeroGoalsDrawWithoutThrowing() {
        config.goalDistance = 0;
        config.goalCalories = 0;
        // A zero goal does not throw, and with the default distance no dot is lit.
        assertEquals(0, draw(FIT_DISTANCE).litDots());
        config.currentCalories = 10;
        // Any calories against a zero goal light every dot.
        assertEquals(10, draw(FIT_CALORIES).litDots());
    }

    @Test
    public void batteryHandsTurnWithTheLevel() {
        config.watchBatteryLevel = 50;
        config.phoneBatteryLevel = 25;
        RecordingCanvas watch = draw(WATCH_BATTERY);
        // 50% turns the hand 151° and 25% below gives 75.5°; both fit 3.02° per percent.
        assertEquals(151f, watch.rotations.get(0), 0.01f);
        // The watch battery draws these three bitmaps in this order, and handPaint reads the third
        // one's paint.
        assertEquals(asList(image("battery_images", 3), image("battery_images", 1), image("additional_images", 2)), watch.bitmaps);
        RecordingCanvas phone = draw(PHONE_BATTERY);
        assertEquals(75.5f, phone.rotations.get(0), 0.01f);
        // The phone battery's second bitmap is a different image from the watch's.
        assertEquals(image("battery_images", 0), phone.bitmaps.get(1));
    }

    @Test
    public void ambientTurnsAntialiasingOffUnlessFullAmbient() {
        Component watch = create(WATCH_BATTERY);
        // The draw inside handPaint passes ambient false, yet the paint keeps the antialiasing
        // state set by onAmbientModeChange.
        watch.onAmbientModeChange(true);
        assertFalse(handPaint(watch).isAntiAlias());
        watch.onAmbientModeChange(false);
        assertTrue(handPaint(watch).isAntiAlias());
        config.fullAmbient = true;
        watch.onAmbientModeChange(true);
        // With full ambient, antialiasing stays on even in ambient mode.
        assertTrue(handPaint(watch).isAntiAlias());
    }

    private Paint handPaint(Component component) {
        // Index 2 is the third bitmap drawn, additional_images 2 for the watch battery.
        return draw(component, false).bitmapPaints.get(2);
    }

    @Test
    public void countersAndStatsShowTheirValues() {
        config.builtInSteps = 1234;
        config.currentCoffee = 3;
        config.currentWater = 5;
        RecordingCanvas steps = draw(BUILT_IN_STEPS);
        assertEquals(asList("1234"), steps.texts);
        assertEquals(asList(image("fit_statistic_images", 3)), steps.bitmaps);
        // Counters draw their name and then the count as two texts.
        assertEquals(asList("Coffee", "3"), draw(COFFEE_COUNTER).texts);
        assertEquals(asList("Water", "5"), draw(WATER_COUNTER).texts);
        assertEquals(asList(image("fit_statistic_images", 4)), draw(FIT_STATS).bitmaps);
    }

    @Test
    public void heartRatePlaysItsAnimationWhileAReadingIsOn() throws Exception {
        config.heartRate = 72;
        Component heart = create(HEART_RATE);
        // The animation is private to the component and is read by reflection.
        LottieDrawable animation = (LottieDrawable) TestSupport.field(heart, "lottieDrawable");
        assertEquals(asList("72"), draw(heart, false).texts);
        // A heart-rate value alone does not start the animation.
        assertFalse(animation.isAnimating());
        config.readingHeartRate = true;
        // readingHeartRate is read at draw time, so the same component starts animating on its
        // next draw.
        draw(heart, false);
        assertTrue(animation.isAnimating());
        // onStopAnimation stops it while readingHeartRate is still true.
        heart.onStopAnimation();
        assertFalse(animation.isAnimating());
    }
}
