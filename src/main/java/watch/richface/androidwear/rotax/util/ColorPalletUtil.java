/*
 * Keeps the preset counter and the background colour in step, both held in the shared ConfigData.
 */
package watch.richface.androidwear.rotax.util;

import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.PresetColor;

/**
 * Cycles the color preset to the next one and sets the matching background color.
 */
public class ColorPalletUtil {

    /**
     * Stored preset n becomes n+1 and the background becomes PRESET_COLOR_(n+1); for example,
     * preset 2 becomes 3 with PRESET_COLOR_3. Preset 5 wraps to 0 with PRESET_COLOR_6, so each
     * stored value k from 1 to 5 pairs with PRESET_COLOR_k, and 0 pairs with PRESET_COLOR_6.
     */
    public static void setColorPallet() {
        switch (ConfigData.get().colorPreset) {
            case 0:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_1.ordinal();
                ConfigData.get().colorPreset = 1;
                break;
            case 1:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_2.ordinal();
                ConfigData.get().colorPreset = 2;
                break;
            case 2:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_3.ordinal();
                ConfigData.get().colorPreset = 3;
                break;
            case 3:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_4.ordinal();
                ConfigData.get().colorPreset = 4;
                break;
            case 4:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_5.ordinal();
                ConfigData.get().colorPreset = 5;
                break;
            case 5:
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_6.ordinal();
                ConfigData.get().colorPreset = 0;
                break;
            // A preset outside 0–5 leaves both fields unchanged, so the cycle stays put until the
            // preset is set back into range.
            default:
                break;
        }
    }
}
