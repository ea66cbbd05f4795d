/*
 * Draws a steps count from ConfigData under a steps icon on a pill background. initComponent must
 * run before drawing or recoloring, because it creates both paints, loads the icon and stores the
 * slot position. Outside full ambient the ambient pass draws nothing, so the component is hidden.
 * Otherwise both modes draw the same way.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ColorUtil;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

public class BuiltInStepsComponent extends BaseComponent {

    private Paint titlePaint, iconPaint;
    private Position position;
    private Bitmap stepsIcon;

    private StringBuilder value = new StringBuilder();

    public BuiltInStepsComponent(Context service, ComplicationPosition complicationPosition) {
        super(service, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        this.position = position;

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();

        titlePaint = new Paint();
        titlePaint.setTypeface(primaryTypeface);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(getScaledSize(36));

        // Copies titlePaint's typeface, antialiasing and size and then starts white; onColorChange
        // later sets a color filter on it in the preset color.
        iconPaint = new Paint(titlePaint);
        iconPaint.setColor(Color.WHITE);

        stepsIcon = ImageUtil.get().getBitmap("fit_statistic_images", 3);

        // Needs iconPaint to exist, because it sets that paint's color filter.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... args) {
        if (ConfigData.get().fullAmbient) {
            drawStepsData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... args) {
        drawStepsData(canvas);

    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        switchAntialias(isAmbient, titlePaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        titlePaint.setColor(presetColor.getTextColor2());
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getTextColor2()));
    }

    private void drawStepsData(Canvas canvas) {
        // The background is always drawn with true and a null position, even in full ambient.
        ComplicationBgRender.get().drawCirclePillBackground(canvas, position, true, null);
        // The builder is reused each frame, so it is emptied before the new count is appended.
        value.setLength(0);

        // The icon is centered 25 unscaled units above the slot, and the count is centered 25
        // units below it.
        drawBitmapNoScale(canvas, stepsIcon,
                getScaledSize(position.getX()) - stepsIcon.getWidth() * 0.5f,
                getScaledSize(position.getY() - 25) - stepsIcon.getHeight() * 0.5f, iconPaint);
        value.append(ConfigData.get().builtInSteps);

        drawTextInCenterHorizontal(canvas, titlePaint, value.toString(), position.getX(), position.getY() + 25);
    }
}
