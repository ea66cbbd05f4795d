/*
 * Checks rules that need no drawing: the name and id lookups of the setting enums and their
 * fallbacks, how ColorPalletUtil cycles the presets, how TypeUtil stores each value type in a
 * DataMap, and that Sender's calls reach the data-layer helper, whose failures are logged with the
 * path.
 */
package watch.richface.androidwear.rotax;

import android.os.Looper;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import watch.richface.androidwear.rotax.util.ColorPalletUtil;
import watch.richface.shared.preference.TypeUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationType;
import watch.richface.shared.settings.enums.PresetColor;
import watch.richface.shared.util.Sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void lookupsFallBackOnNullAndUnknownNames() {
        assertEquals(ComplicationType.HEART_RATE, ComplicationType.getComplicationByName("HEART_RATE"));
        // A null name gives NONE instead of throwing.
        assertEquals(ComplicationType.NONE, ComplicationType.getComplicationByName(null));
        // Matching is case-sensitive, so the lowercase name is unknown and gives NONE.
        assertEquals(ComplicationType.NONE, ComplicationType.getComplicationByName("heart_rate"));
        assertEquals(PresetColor.PRESET_COLOR_4, PresetColor.getPresetByName("PRESET_COLOR_4"));
        assertEquals(PresetColor.PRESET_COLOR_1, PresetColor.getPresetByName(null));
        // An unknown preset name gives PRESET_COLOR_1.
        assertEquals(PresetColor.PRESET_COLOR_1, PresetColor.getPresetByName("PRESET_COLOR_9"));
        // Ids are zero-based: 5 is the sixth preset, while -1 and 6 fall outside and give
        // PRESET_COLOR_1.
        assertEquals(PresetColor.PRESET_COLOR_6, PresetColor.getPresetColorById(5));
        assertEquals(PresetColor.PRESET_COLOR_1, PresetColor.getPresetColorById(-1));
        assertEquals(PresetColor.PRESET_COLOR_1, PresetColor.getPresetColorById(6));
    }

    @Test
    public void colorPalletCyclesThroughThePresetsAndWraps() throws Exception {
        ConfigData config = TestSupport.resetConfig();
        // Starting from the reset background 0, each call advances by one and wraps from 5 back to
        // 0.
        for (int expected : new int[]{1, 2, 3, 4, 5, 0, 1}) {
            ColorPalletUtil.setColorPallet();
            assertEquals(expected, config.backgroundColor);
        }
        // After background 1 the next call would give 2, but with colorPreset at 7 it gives 1 and
        // leaves colorPreset unchanged.
        config.colorPreset = 7;
        ColorPalletUtil.setColorPallet();
        assertEquals(1, config.backgroundColor);
        assertEquals(7, config.colorPreset);
    }

    @Test
    public void typeUtilPutsEachValueUnderItsOwnType() {
        DataMap dataMap = new DataMap();
        TypeUtil.saveObject(dataMap, "boolean", true);
        TypeUtil.saveObject(dataMap, "int", 3);
        TypeUtil.saveObject(dataMap, "long", 4L);
        TypeUtil.saveObject(dataMap, "float", 1.5f);
        TypeUtil.saveObject(dataMap, "double", 2.5);
        TypeUtil.saveObject(dataMap, "string", "KM");
        // A value of no listed type is stored as text, here the enum's name.
        TypeUtil.saveObject(dataMap, "other", PresetColor.PRESET_COLOR_2);
        assertEquals(Boolean.TRUE, dataMap.get("boolean"));
        assertEquals(Integer.valueOf(3), dataMap.get("int"));
        assertEquals(Long.valueOf(4), dataMap.get("long"));
        assertEquals(Float.valueOf(1.5f), dataMap.get("float"));
        assertEquals(Double.valueOf(2.5), dataMap.get("double"));
        assertEquals("KM", dataMap.get("string"));
        assertEquals("PRESET_COLOR_2", dataMap.get("other"));
    }

    @Test
    public void senderCallsReachTheDataLayerAndTheirFailureIsLoggedWithThePath() throws Exception {
        Sender.sendData(RuntimeEnvironment.getApplication(), "backgroundColor", 2);
        Sender.sendRequestForWeatherData(RuntimeEnvironment.getApplication());
        // The sends do not finish at once, so the loop polls up to 100 times, 50 ms apart (about 5
        // s), idling the main looper so posted work runs, until both paths are logged.
        for (int i = 0; i < 100 && !(logged("/rotax_wear_settings_data") && logged("/rotax_wear_request_weather")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logged("/rotax_wear_settings_data"));
        assertTrue(logged("/rotax_wear_request_weather"));
    }

    private boolean logged(String path) {
        // A message counts when it ends with the path and is logged under the WearConnectionHelper
        // tag.
        return ShadowLog.getLogsForTag("WearConnectionHelper").stream().anyMatch(log -> log.msg.endsWith(path));
    }
}
