/*
 * Runs the watch face engine through the start-up calls the system makes and draws one frame
 * before and one after switching to ambient. Each frame is written as a PNG for inspection, and
 * nothing is asserted.
 */
package watch.richface.androidwear.rotax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the watch face as the system does and draws one interactive and one ambient frame into
 * target/watchface-interactive.png and target/watchface-ambient.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFacePreview {

    private static final int SIZE = 454;

    @Test
    public void drawFrames() throws IOException {
        WatchFace service = Robolectric.setupService(WatchFace.class);
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) service.onCreateEngine();
        // The order is onCreate, then the surface size, then visibility, as the system does before
        // the first draw.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, SIZE, SIZE);
        engine.onVisibilityChanged(true);
        writeFrame(engine, "watchface-interactive.png");
        engine.onAmbientModeChanged(true);
        writeFrame(engine, "watchface-ambient.png");
        engine.onDestroy();
    }

    private void writeFrame(CanvasWatchFaceService.Engine engine, String name) throws IOException {
        Bitmap frame = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        // The frame is drawn straight through onDraw into a bitmap, not through the engine's
        // surface.
        engine.onDraw(new Canvas(frame), new Rect(0, 0, SIZE, SIZE));
        // The target directory must already exist, or FileOutputStream throws.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
