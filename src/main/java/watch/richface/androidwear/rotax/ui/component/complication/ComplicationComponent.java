/*
 * Holds one complication slot: it reads the type configured for that slot from
 * ComplicationConstants, builds the matching child component through ComplicationUtil, and
 * forwards drawing, ambient, color, data and destroy calls to it. initComponent looks up the slot
 * position and then calls onComplicationUpdate with the slot's own ordinal, which creates the
 * first child. Later updates recreate the child only when the configured type name changes. Every
 * forwarding method skips a null child.
 */
package watch.richface.androidwear.rotax.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.support.wearable.complications.ComplicationData;
import android.text.TextUtils;
import android.util.Log;

import watch.richface.androidwear.rotax.model.Position;
import watch.richface.androidwear.rotax.ui.component.base.BaseComponent;
import watch.richface.androidwear.rotax.ui.component.base.Component;
import watch.richface.androidwear.rotax.util.ComplicationUtil;
import watch.richface.androidwear.rotax.util.PositionUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.constants.ComplicationConstants;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.ComplicationType;

public class ComplicationComponent extends BaseComponent {

    private static final String TAG = "ComplicationComponent";
    private Component selectedComponent;
    private String complicationTypeEnumName;
    private Position complicationPosition;
    /**
     * The slot this holder serves; its ordinal is the only complication index it responds to.
     */
    private ComplicationPosition complicationPositionType;

    public ComplicationComponent(Context context, ComplicationPosition complicationPosition) {
        super(context);
        this.complicationPositionType = complicationPosition;
    }

    @Override
    public void initComponent(Position position) {
        // The position argument is not consulted; the slot's position is looked up under
        // "placeHolder_" plus the slot key.
        String name = "placeHolder_" + complicationPositionType.getKeyValue();

        complicationPosition = PositionUtil.getInstance().getPosition(name);
        // Passing the slot's own ordinal makes createComponent see a matching index, so the child
        // exists before the first draw; the data is null at this point.
        onComplicationUpdate(complicationPositionType.ordinal(), null);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... args) {
        // Because && binds tighter than ||, this reads as full ambient, or a type name equal to
        // "DATE"; any other type draws nothing in ambient unless full ambient is on.
        if (selectedComponent != null &&
                (ConfigData.get().fullAmbient || complicationTypeEnumName != null
                        && complicationTypeEnumName.equals("DATE"))) {
            selectedComponent.draw(canvas, true, args);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... args) {
        if (selectedComponent != null) {
            selectedComponent.draw(canvas, false, args);
        }
    }

    @Override
    public void onComplicationUpdate(int complicationIndex, ComplicationData complicationData) {
        super.onComplicationUpdate(complicationIndex, complicationData);
        // Updates meant for other slots return here without reaching the child.
        if (createComponent(complicationIndex)) return;
        if (selectedComponent != null) {
            selectedComponent.onComplicationUpdate(complicationIndex, complicationData);
        }
    }

    // Returns true when the index belongs to another position; otherwise (re)creates the component if its type changed.
    private boolean createComponent(int complicationIndex) {
        if (complicationPositionType.ordinal() != complicationIndex) {
            return true;
        }
        String name = ComplicationConstants.getInstance()
                .getComplicationTypeName(context, complicationPositionType.getKeyValue());
        // Recreates the child when there is none yet, when no name is stored, or when the
        // configured name differs; an unchanged name keeps the existing child and its state.
        if (selectedComponent == null || TextUtils.isEmpty(complicationTypeEnumName)
                || !complicationTypeEnumName.equals(name)) {
            ComplicationType complicationType = ComplicationType.getComplicationByName(name);
            selectedComponent = ComplicationUtil.createComplicationComponent(context,
                    complicationType, complicationPosition, complicationPositionType);
            complicationTypeEnumName = name;
            Log.d(TAG, "onComplicationUpdate: create new component: " + name + " selectedComponent:" + selectedComponent);
        }
        return false;
    }

    /**
     * Re-checks the configured type without forwarding any data; an index for another slot does
     * nothing.
     */
    public void updateComponent(int index) {
        createComponent(index);
    }

    public Position getPosition() {
        return complicationPosition;
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        if (selectedComponent != null) {
            selectedComponent.onAmbientModeChange(isAmbient);
        }
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        if (selectedComponent != null) {
            selectedComponent.onColorChange(isAmbient);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectedComponent != null) {
            selectedComponent.onDestroy();
            // Cleared so later draws and callbacks skip the destroyed child until createComponent
            // builds a new one.
            selectedComponent = null;
        }
    }

    public String getComplicationTypeEnumName() {
        return complicationTypeEnumName;
    }

    public ComplicationPosition getComplicationPosition() {
        return complicationPositionType;
    }

    public Component getSelectedComponent() {
        return selectedComponent;
    }
}
