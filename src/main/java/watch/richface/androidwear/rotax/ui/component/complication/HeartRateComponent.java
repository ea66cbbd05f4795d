/*
 * Draws a heart-rate readout: a Lottie heart animation loaded from an asset and tinted to the
 * preset colour, with the current heart-rate value below it. initComponent must run before any
 * draw or colour call, because it creates the paints and the drawable that onColorChange touches,
 * and it ends by applying the non-ambient colours. When fullAmbient is off, ambient mode draws the
 * heart and value without the circle pill background. The animation starts when ConfigData reports
 * a reading in progress or onStartAnimation is called, and onStopAnimation ends it.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.util.ColorUtil;
import watch.richface.androidwear.rotax.util.ComplicationBgRender;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

public class HeartRateComponent extends BaseComponent {

    private Paint textPaint = new Paint();
    private Paint activePaint;
    private Paint basePaint;
    private StringBuilder sbValue = new StringBuilder();

    private Bitmap componentIcon;
    private Position position;
    private LottieDrawable lottieDrawable;

    public HeartRateComponent(Context context, ComplicationPosition heartComplicationPosition) {
        super(context, heartComplicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();
        this.position = position;
        componentIcon = ImageUtil.get().getBitmap("fit_statistic_images", 5);

        textPaint.setTypeface(primaryTypeface);
        textPaint.setTextSize(getScaledSize(36));
        textPaint.setAntiAlias(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setFlags(Paint.FILTER_BITMAP_FLAG);
        basePaint.setFilterBitmap(true);

        activePaint = new Paint(basePaint);

        lottieDrawable = new LottieDrawable();

        // Loads and parses the JSON asset on the calling thread, so initComponent does not return
        // until the composition is ready.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(context, "animation/heart.json");
        lottieDrawable.setComposition(composition);
        // drawHeartRateData centres the drawable using its intrinsic size, so a change here moves
        // the heart's top-left corner but keeps it centred.
        lottieDrawable.setScale(0.9f);
        lottieDrawable.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

            }
        });
        // Must come after the drawable is created, since onColorChange sets filters on it; passing
        // false gives the first frames the interactive colours.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... data) {
        // With fullAmbient set, ambient output is identical to interactive output, background
        // included.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, data);
        } else {
            drawHeartRateData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... data) {
        ComplicationBgRender.get().drawCirclePillBackground(canvas, position, true, null);
        drawHeartRateData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        switchAntialias(isAmbient, textPaint);
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        textPaint.setColor(presetColor.getTextColor2());
        basePaint.setColorFilter(ColorUtil.getSimpleColorFilter(presetColor.getTextColor2()));
        // The tint is applied twice: as a drawable-wide SRC_ATOP filter and as a value callback on
        // the key path "**", which matches every layer of the composition.
        lottieDrawable.setColorFilter(new PorterDuffColorFilter(presetColor.getTextColor2(), PorterDuff.Mode.SRC_ATOP));
        SimpleColorFilter colorFilter = new SimpleColorFilter(presetColor.getTextColor2());
        KeyPath keyPath = new KeyPath("**");
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(colorFilter);
        lottieDrawable.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
    }

    private void drawHeartRateData(Canvas canvas) {
        // The isAnimating check stops every frame from restarting the animation while a reading
        // lasts.
        if (ConfigData.get().readingHeartRate && !lottieDrawable.isAnimating()) {
            lottieDrawable.playAnimation();
        }

        canvas.save();
        // Offsets from the watch centre by the scaled position, minus half the drawable size, so
        // the heart's centre sits 25 units above the component's y. Example: centerX 227, position
        // x 0, width 100 gives a translation of 177, and the heart spans 177 to 277.
        canvas.translate(WatchModel.get().getCenterX() + getScaledSize(position.getX()) - 0.5f * lottieDrawable.getIntrinsicWidth(),
                WatchModel.get().getCenterY() + getScaledSize(position.getY() - 25) - 0.5f * lottieDrawable.getIntrinsicHeight());

        lottieDrawable.draw(canvas);
        // restore undoes the translate, so the text below is drawn in untranslated coordinates.
        canvas.restore();

        // The builder is reused on every frame rather than allocating a new string.
        sbValue.setLength(0);
        sbValue.append(ConfigData.get().heartRate);
        // Sits 25 units below the position, mirroring the heart's 25 above; the coordinates are
        // passed unscaled.
        drawTextInCenterHorizontal(canvas, textPaint, sbValue.toString(), position.getX(), position.getY() + 25);
    }

    @Override
    public void onStartAnimation() {
        super.onStartAnimation();
        lottieDrawable.playAnimation();
    }

    @Override
    public void onStopAnimation() {
        super.onStopAnimation();
        // endAnimation stops the playback that drawHeartRateData or onStartAnimation began.
        lottieDrawable.endAnimation();
    }
}
