/*
 * Starts the WatchFace service and engine under Robolectric and then calls onDraw and the
 * visibility, ambient, tap and time hooks directly, checking what a RecordingCanvas records. Each
 * test starts from reset settings and a visible 454 by 454 face. The clock is not fixed, so
 * expected date texts are computed from WatchModel when checked.
 */
package watch.richface.androidwear.rotax;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.Surface;

import com.android.internal.view.BaseSurfaceHolder;

import com.airbnb.lottie.LottieDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import watch.richface.androidwear.rotax.TestSupport.RecordingCanvas;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.complication.ComplicationComponent;
import watch.richface.shared.date.DateUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static watch.richface.androidwear.rotax.TestSupport.image;

/**
 * The watch face driven through its engine as the system drives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceTest {

    private WatchFace service;
    private CanvasWatchFaceService.Engine engine;

    @Before
    public void start() throws Exception {
        // Reset before the service is created, so nothing from an earlier test is in ConfigData
        // when the engine starts.
        TestSupport.resetConfig();
        service = Robolectric.setupService(WatchFace.class);
        engine = (CanvasWatchFaceService.Engine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 454, 454);
        // Visibility comes last, and some state, such as stored slot types, is applied on this
        // call.
        engine.onVisibilityChanged(true);
    }

    private RecordingCanvas frame() {
        RecordingCanvas canvas = new RecordingCanvas();
        engine.onDraw(canvas, new Rect(0, 0, 454, 454));
        return canvas;
    }

    private List<String> dateTexts() {
        // With no fixed clock, the expected date texts come from the same calendar the face uses.
        return asList(DateUtil.getMonthShort(WatchModel.get().getCalendar()),
                DateUtil.getDayOfWeekShort(WatchModel.get().getCalendar()),
                DateUtil.getDayOfMonthAsString(WatchModel.get().getCalendar()));
    }

    @Test
    public void defaultSlotsDrawTheirTypes() {
        RecordingCanvas canvas = frame();
        // drawColor is called once per interactive frame, with the first preset's background.
        assertEquals(asList(PresetColor.PRESET_COLOR_1.getBgColor()), canvas.colors);
        List<String> texts = dateTexts();
        // The date's three texts come first, then the default weather at 0 °C; no other slot draws
        // text.
        assertEquals(asList(texts.get(0), texts.get(1), texts.get(2), "0°C"), canvas.texts);
        // battery_images 1 and 0 are the watch and phone battery images also checked in
        // ComplicationsTest.
        assertTrue(canvas.bitmaps.containsAll(asList(image("battery_images", 1), image("battery_images", 0),
                image("weather_images", 0))));
    }

    @Test
    public void storedSlotTypeTakesEffectWhenTheFaceBecomesVisible() throws Exception {
        // These preferences are written after start, so the engine has not read them yet.
        PreferenceManager.getDefaultSharedPreferences(service).edit()
                .putString(ComplicationPosition.TOP.getKeyValue(), "STOPWATCH")
                .putString(ComplicationPosition.BOTTOM.getKeyValue(), "HEART_RATE").commit();
        // The old layout still draws until visibility changes.
        assertTrue(frame().texts.contains("0°C"));
        engine.onVisibilityChanged(true);
        // Now only the heart rate's 0 is drawn, and the stopwatch slot draws no text here.
        assertEquals(asList("0"), frame().texts);
        List<?> slots = (List<?>) TestSupport.field(engine, "slots");
        // slots is private and indexed by ComplicationPosition ordinal.
        Object heart = ((ComplicationComponent) slots.get(ComplicationPosition.BOTTOM.ordinal())).getSelectedComponent();
        LottieDrawable animation = (LottieDrawable) TestSupport.field(heart, "lottieDrawable");
        // Becoming visible starts the heart-rate animation, and hiding the face stops it.
        assertTrue(animation.isAnimating());
        engine.onVisibilityChanged(false);
        assertFalse(animation.isAnimating());
    }

    @Test
    public void ambientFrameDrawsOnlyTheDateUnlessFullAmbient() {
        engine.onAmbientModeChanged(true);
        RecordingCanvas canvas = frame();
        // Ambient paints black and draws only the date slot.
        assertEquals(asList(Color.BLACK), canvas.colors);
        assertEquals(dateTexts(), canvas.texts);
        assertEquals(asList(image("additional_images", 5)), canvas.bitmaps);
        ConfigData.get().fullAmbient = true;
        canvas = frame();
        // With full ambient, the ambient frame keeps the preset background and the other slots.
        assertEquals(asList(PresetColor.PRESET_COLOR_1.getBgColor()), canvas.colors);
        assertTrue(canvas.texts.contains("0°C"));
    }

    @Test
    public void tapMovesToTheNextPresetAndTheSlotsTakeItsColours() {
        // A tap at the centre of the face: 227 = 454 / 2.
        engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TAP, 227, 227, 0);
        assertEquals(PresetColor.PRESET_COLOR_2.ordinal(), ConfigData.get().backgroundColor);
        RecordingCanvas canvas = frame();
        assertEquals(asList(PresetColor.PRESET_COLOR_2.getBgColor()), canvas.colors);
        // Index 3 is the fourth text, the weather value after the date's three texts, drawn in the
        // new preset's second text colour.
        assertEquals(PresetColor.PRESET_COLOR_2.getTextColor2(), (int) canvas.textColors.get(3));
    }

    @Test
    public void visibleInteractiveFaceDrawsAFrameEachSecondButNotInAmbientOrHidden() throws Exception {
        int[] frames = {0};
        // Robolectric's wallpaper surface can't be locked: this one counts the frames drawn on it.
        ((BaseSurfaceHolder) engine.getSurfaceHolder()).mSurface = new Surface() {
            @Override
            public Canvas lockCanvas(Rect dirty) {
                frames[0]++;
                return new RecordingCanvas();
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        // The private mDrawingAllowed flag of WallpaperService.Engine is set by reflection so the
        // engine may draw on this surface.
        Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        drawingAllowed.setAccessible(true);
        drawingAllowed.setBoolean(engine, true);
        Duration threeSeconds = Duration.ofSeconds(3);
        shadowOf(Looper.getMainLooper()).idleFor(threeSeconds);
        // While interactive and visible, the face draws one frame per second, three in three
        // seconds.
        assertEquals(3, frames[0]);
        engine.onAmbientModeChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(threeSeconds);
        engine.onTimeTick();
        // Three ambient seconds and one time tick add only two frames, where the one-second timer
        // alone would have added three.
        assertEquals(5, frames[0]);
        engine.onAmbientModeChanged(false);
        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(threeSeconds);
        // Leaving ambient and hiding the face add a single frame over three seconds, not three.
        assertEquals(6, frames[0]);
    }
}
