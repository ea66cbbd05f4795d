package watch.richface.androidwear.rotax.ui.component.base;

import android.graphics.Canvas;
import android.support.wearable.complications.ComplicationData;

import watch.richface.androidwear.rotax.model.Position;

/**
 * A part of the face that draws itself and follows the face's lifecycle.
 */
public interface Component {

    void initComponent(Position position);

    void draw(Canvas canvas, boolean ambient, Object... args);

    void onComplicationUpdate(int complicationIndex, ComplicationData complicationData);

    void onAmbientModeChange(boolean isAmbient);

    void onColorChange(boolean isAmbient);

    void onStartAnimation();

    void onStopAnimation();

    void onDestroy();
}
