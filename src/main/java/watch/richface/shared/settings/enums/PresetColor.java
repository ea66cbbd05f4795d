/*
 * Defines six fixed color themes for settings, each holding hue, saturation and brightness
 * offsets, a background color, a title string resource, and the colors for progress, text, second
 * text and an additional element. Colors are parsed from hex strings once, when the enum is
 * loaded. A preset can be looked up by constant name or by position, and both lookups fall back to
 * PRESET_COLOR_1 instead of returning null.
 */
package watch.richface.shared.settings.enums;

import android.graphics.Color;

import watch.richface.shared.R;

public enum PresetColor {
    /**
     * Argument order is hue, saturation, brightness, background, title, progress, text, second
     * text, additional; in every constant the second-text color repeats the background and the
     * last argument, #222222, becomes additionalColor. A literal such as 00 is octal zero, so it
     * equals 0.
     */
    PRESET_COLOR_1(0 ,0 , 0 , Color.parseColor("#CECEBF"), R.string.title_settings_bg_color_1, Color.parseColor("#CECEBF"), Color.parseColor("#000000"), Color.parseColor("#CECEBF"), Color.parseColor("#222222")),
    PRESET_COLOR_2(130 , 0, 00, Color.parseColor("#BFEFFF"), R.string.title_settings_bg_color_2, Color.parseColor("#BFEFFF"), Color.parseColor("#000000"), Color.parseColor("#BFEFFF"), Color.parseColor("#222222")),
    PRESET_COLOR_3(50  , -10 , 00, Color.parseColor("#BFFFBF"), R.string.title_settings_bg_color_3, Color.parseColor("#BFFFBF"), Color.parseColor("#000000"), Color.parseColor("#BFFFBF"), Color.parseColor("#222222")),
    PRESET_COLOR_4(-20 , -10 , 0,  Color.parseColor("#FFE79D"), R.string.title_settings_bg_color_4, Color.parseColor("#FFE79D"), Color.parseColor("#000000"), Color.parseColor("#FFE79D"), Color.parseColor("#222222")),
    PRESET_COLOR_5(-60 , 60  , 10,  Color.parseColor("#FFFFFF"), R.string.title_settings_bg_color_5, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Color.parseColor("#222222")),
    PRESET_COLOR_6(0   , -100, 10,  Color.parseColor("#FFFFFF"), R.string.title_settings_bg_color_6, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"), Color.parseColor("#FFFFFF"), Color.parseColor("#222222"));



    /**
     * Signed offsets, for example -60, 60 and 10 in PRESET_COLOR_5; the shown code only stores and
     * returns them.
     */
    private int hueValue;
    private int satValue;
    private int brightnessValue;
    /**
     * bgColor through textColor2 hold ARGB ints from Color.parseColor, not resource ids; only
     * resourceId is a resource reference.
     */
    private int bgColor;
    private int resourceId;
    private int progressColor;
    private int textColor;
    private int additionalColor;
    private int textColor2;

    /**
     * textColor2 comes before additionalColor in the parameter list although the fields are
     * declared the other way round, so new constants must follow the parameter order, not the
     * field order.
     */
    PresetColor(int hueValue, int satValue, int brightnessValue, int bgColor, int resourceId, int progressColor, int textColor, int textColor2, int additionalColor){
        this.hueValue = hueValue;
        this.satValue = satValue;
        this.brightnessValue = brightnessValue;
        this.bgColor = bgColor;
        this.resourceId = resourceId;
        this.progressColor = progressColor;
        this.textColor = textColor;
        this.textColor2 = textColor2;
        this.additionalColor = additionalColor;
    }

    /**
     * Matches the exact constant name such as "PRESET_COLOR_3"; null, wrong case or an unknown
     * name returns PRESET_COLOR_1.
     */
    public static PresetColor getPresetByName(String name){
        for(PresetColor preset: values()){
            if(preset.toString().equals(name)){
                return preset;
            }
        }

        return PRESET_COLOR_1;
    }

    /**
     * Treats the id as a zero-based ordinal: 0 gives PRESET_COLOR_1 and 5 gives PRESET_COLOR_6,
     * while 6 or -1 fall back to PRESET_COLOR_1, so reordering the constants changes what stored
     * ids mean.
     */
    public static PresetColor getPresetColorById(int colorId){
        for(PresetColor preset: values()){
            if(preset.ordinal() == colorId){
                return preset;
            }
        }

        return PRESET_COLOR_1;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Returns the parsed progress color value itself, which in every preset is the same int as the
     * background.
     */
    public int getProgressColorId(){
        return progressColor;
    }

    public int getBgColor(){
        return bgColor;
    }

    public int getTextColor(){
        return textColor;
    }

    public int getTextColor2(){
        return textColor2;
    }

    public int getAdditionalColor(){
        return additionalColor;
    }

    public int getHueValue() {
        return hueValue;
    }

    public int getSatValue() {
        return satValue;
    }

    public int getBrightnessValue() {
        return brightnessValue;
    }
}
