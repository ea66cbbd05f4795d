/*
 * Runs a canvas watch face whose engine keeps one ComplicationComponent per ComplicationPosition.
 * The slots are built in onCreate and reinitialised in onSurfaceChanged, after the shared
 * WatchModel has the new surface size. On each frame, onDraw writes the current time into
 * WatchModel, fills the background and has each slot draw itself. Ambient changes, complication
 * data, taps, visibility changes and destroy are passed on to every slot. A main-looper Handler
 * reposts secondTick once a second, and updateTimer must run after every visibility or ambient
 * change so that loop starts or stops.
 */
package watch.richface.androidwear.rotax;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import watch.richface.androidwear.rotax.model.WatchModel;
import watch.richface.androidwear.rotax.ui.component.base.Component;
import watch.richface.androidwear.rotax.ui.component.complication.ComplicationComponent;
import watch.richface.androidwear.rotax.util.ColorPalletUtil;
import watch.richface.androidwear.rotax.util.ImageUtil;
import watch.richface.shared.settings.ConfigData;
import watch.richface.shared.settings.enums.ComplicationPosition;
import watch.richface.shared.settings.enums.PresetColor;

/**
 * The watch face: one complication slot per ComplicationPosition on the preset's background.
 */
public class WatchFace extends CanvasWatchFaceService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    private class Engine extends CanvasWatchFaceService.Engine {

        /**
         * Filled in onCreate in ComplicationPosition declaration order, so every other callback
         * expects onCreate to have run first.
         */
        private final List<ComplicationComponent> slots = new ArrayList<>();
        private final Handler updateHandler = new Handler(Looper.getMainLooper());
        /**
         * Each tick re-arms itself through updateTimer, which checks visibility and ambient state
         * again, so the loop ends as soon as either condition fails.
         */
        private final Runnable secondTick = new Runnable() {
            @Override
            public void run() {
                invalidate();
                updateTimer();
            }
        };
        private boolean visible;

        /**
         * Redraws the face once a second while it is visible and interactive, so that the seconds
         * stay current; otherwise onTimeTick redraws it once a minute.
         */
        private void updateTimer() {
            // Clearing any pending tick first keeps two ticks from being queued when updateTimer
            // is called twice in a row, for example after a visibility change followed by an
            // ambient change.
            updateHandler.removeCallbacks(secondTick);
            if (visible && !isInAmbientMode()) {
                updateHandler.postDelayed(secondTick, 1000);
            }
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // ImageUtil.getBitmap reads this context, so it is set before any slot is built.
            ImageUtil.get().setContext(WatchFace.this);
            for (ComplicationPosition position : ComplicationPosition.values()) {
                slots.add(new ComplicationComponent(WatchFace.this, position));
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Scale and centre come from this size, so it is set before the slots are
            // reinitialised; a 390 wide surface gives a scale of 390 / 454, about 0.86.
            WatchModel.get().setSurfaceSize(width, height);
            for (ComplicationComponent slot : slots) {
                slot.initComponent(null);
            }
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            boolean ambient = isInAmbientMode();
            // Stamps the shared calendar once per frame, so every slot reads the same time while
            // drawing.
            WatchModel.get().setTime(System.currentTimeMillis());
            // Ambient mode draws black unless fullAmbient is set; otherwise the preset picked by
            // the backgroundColor ordinal supplies the colour.
            canvas.drawColor(ambient && !ConfigData.get().fullAmbient ? Color.BLACK
                    : PresetColor.getPresetColorById(ConfigData.get().backgroundColor).getBgColor());
            for (ComplicationComponent slot : slots) {
                slot.draw(canvas, ambient);
            }
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            for (ComplicationComponent slot : slots) {
                slot.onAmbientModeChange(inAmbientMode);
            }
            // Redraws at once in the new mode; updateTimer then stops the one-second ticks on
            // entering ambient and restarts them on leaving it.
            invalidate();
            updateTimer();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            // When the face is hidden or ambient, no second tick is scheduled, so this
            // once-a-minute callback is the only redraw.
            invalidate();
        }

        @Override
        public void onComplicationDataUpdate(int complicationId, ComplicationData complicationData) {
            for (ComplicationComponent slot : slots) {
                // Every slot receives every update together with its id.
                slot.onComplicationUpdate(complicationId, complicationData);
            }
            invalidate();
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            // Only a plain tap changes the palette; other tap types are ignored.
            if (tapType == TAP_TYPE_TAP) {
                // The palette is changed globally first, then each slot is told so it can update
                // its colours for the current mode.
                ColorPalletUtil.setColorPallet();
                for (ComplicationComponent slot : slots) {
                    slot.onColorChange(isInAmbientMode());
                }
                invalidate();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Stored before updateTimer, because updateTimer reads it to decide whether to
            // schedule ticks.
            this.visible = visible;
            updateTimer();
            for (ComplicationComponent slot : slots) {
                if (visible) {
                    // The ordinal is the slot's complication id, so each slot is refreshed for its
                    // own id when the face becomes visible.
                    slot.updateComponent(slot.getComplicationPosition().ordinal());
                }
                Component component = slot.getSelectedComponent();
                // A slot can have no selected component; that slot is skipped.
                if (component == null) {
                    continue;
                }
                if (visible) {
                    component.onStartAnimation();
                } else {
                    component.onStopAnimation();
                }
            }
        }

        @Override
        public void onDestroy() {
            // Removing the pending tick before teardown keeps a redraw from running after destroy.
            updateHandler.removeCallbacks(secondTick);
            for (ComplicationComponent slot : slots) {
                slot.onDestroy();
            }
            super.onDestroy();
        }
    }
}
