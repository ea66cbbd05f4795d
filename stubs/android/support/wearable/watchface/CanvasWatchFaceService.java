/*
 * Stand-in for the Wear support library's CanvasWatchFaceService, which no registry serves: the
 * host's watch face base, with only the members the watch face calls or overrides. The watch face
 * system itself (ambient, taps, complication data) is the host and is not rebuilt here.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.complications.ComplicationData;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WallpaperService {

    public static final int TAP_TYPE_TAP = 2;

    public class Engine extends WallpaperService.Engine {

        private boolean inAmbientMode;

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /**
         * Draws a frame on the surface through onDraw, when the surface can be drawn on.
         */
        public void invalidate() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    onDraw(canvas, holder.getSurfaceFrame());
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public boolean isInAmbientMode() {
            return inAmbientMode;
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            this.inAmbientMode = inAmbientMode;
        }

        public void onTimeTick() {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onComplicationDataUpdate(int complicationId, ComplicationData complicationData) {
        }
    }
}
