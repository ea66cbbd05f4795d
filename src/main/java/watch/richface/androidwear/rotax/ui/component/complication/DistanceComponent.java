/*
 * Renders a distance complication: a circular pill background, a tinted icon, progress imagery
 * toward the distance goal and the value with its unit in lowercase. The constructor creates two
 * paints and initComponent creates the third. initComponent must run before drawing because it
 * sets the position, icon, text size and first colors. Both draw modes go through
 * drawDistanceData. A color change retints the text and, through a color filter, the icon and
 * progress images.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ColorUtil;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.fit.DistanceUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.DistanceUnit;
import watch.richface.shared.settings.enums.PresetColor;

public class DistanceComponent extends BaseComponent {

    private Paint textPaint;
    private Paint circlePaint;
    /**
     * Used for the icon and the progress images; the preset tint comes from its color filter, not
     * its color.
     */
    private Paint complicationBgPaint;

    private Position distancePosition;

    private Bitmap componentIcon;

    /**
     * Scaled inset taken off each side of the circle background bounds when building
     * mRectPosition.
     */
    private float mComponentPadding;
    private RectF mRectPosition = new RectF();

    /**
     * Reused every frame to build the value text instead of making a new builder.
     */
    private StringBuilder sbValue = new StringBuilder();

    public DistanceComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
        // Created at construction, unlike the background paint, which initComponent creates.
        textPaint = new Paint();
        circlePaint = new Paint();
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getPrimaryTypeface();
        this.distancePosition = position;
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(getScaledSize(WatchModel.get().getPrimaryTextSize()));
        textPaint.setAntiAlias(true);
        circlePaint.setAntiAlias(true);
        circlePaint.setFlags(Paint.DITHER_FLAG);
        circlePaint.setStrokeWidth(getScaledSize(5.0f));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setFlags(Paint.DITHER_FLAG);
        complicationBgPaint.setFilterBitmap(true);

        componentIcon = ImageUtil.get().getBitmap("placeholder_small_images", 17);

        mComponentPadding = getScaledSize(6);
        // The rectangle covers the circle background size reported by the renderer, shrunk by the
        // padding on all four sides.
        mRectPosition.set(mComponentPadding, mComponentPadding, ComplicationBgRender.get().getCircleBgWidth() - mComponentPadding, ComplicationBgRender.get().getCircleBgHeight() - mComponentPadding);
        // Runs once every paint exists and sets the interactive colors.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        // With full ambient the complication is drawn exactly as in interactive mode; otherwise
        // the background renderer gets false instead of true.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, params);
        } else {
            ComplicationBgRender.get().drawCirclePillBackground(canvas, distancePosition, false, complicationPosition);
            drawDistanceData(canvas);
        }

    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, distancePosition, true, complicationPosition);
        drawDistanceData(canvas);

    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        // Only the text and background paints have their antialiasing switched; circlePaint is not
        // passed.
        switchAntialias(inAmbientMode, textPaint, complicationBgPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);
        PresetColor presetColor = getPresetColor(inAmbientMode);
        // Text and tint both use the preset's second text color, in either mode.
        textPaint.setColor(presetColor.getTextColor2());
        complicationBgPaint.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getTextColor2()));
    }

    private void drawDistanceData(Canvas canvas) {
        // The icon is centered on the anchor moved 20 units up and tinted by the background
        // paint's filter.
        drawBitmapNoScale(canvas, componentIcon, getScaledSize(distancePosition.getX()) - componentIcon.getWidth() * .5f, getScaledSize(distancePosition.getY() - 20) - componentIcon.getHeight() * .5f, complicationBgPaint);

        // The setting string is compared with the KM enum name; any other value, null included,
        // selects miles.
        boolean workingWithKilometers = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit);
        float distance = workingWithKilometers ?
                DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance) :
                DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);

        // Resetting the length empties the reused builder, so text from the previous frame does
        // not pile up.
        sbValue.setLength(0);
        // For example, a converted distance of 3.5 in kilometers gives "3.5 " followed by the KM
        // short code.
        sbValue.append(distance).append(" ").append((workingWithKilometers ? DistanceUnit.KM : DistanceUnit.MILES).getShortCode());
        
        // The progress center is the canvas center plus the scaled anchor offset.
        float circleXCenterPos = WatchModel.get().getCenterX() + getScaledSize(distancePosition.getX());
        float circleYCenterPos = WatchModel.get().getCenterY() + getScaledSize(distancePosition.getY());
        // The distance is taken in the unit chosen above; for example, a distance of 2.5 with
        // goalDistance 5 gives 50.
        float percent = distance / ConfigData.get().goalDistance * 100f;
        drawProgressImages(canvas, complicationBgPaint, circleXCenterPos, circleYCenterPos, percent);

        // The translation moves the origin by the scaled anchor offset less half the text width,
        // so text drawn at the canvas center ends up centered on the anchor. Saving and restoring
        // keeps this translation from reaching later drawing.
        canvas.save();
        canvas.translate(getScaledSize(distancePosition.getX()) - getHalfTextLength(textPaint, sbValue.toString()), getScaledSize(distancePosition.getY() + 25));
        canvas.drawText(sbValue.toString().toLowerCase(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), textPaint);
        canvas.restore();
    }
}
