/*
 * Caches decoded bitmaps under the array name followed by the index. setContext must be called
 * before the first getBitmap, which looks up the resources through that context.
 */
package watch.richface.androidwear.rotax.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps from the typed array resources, decoded once and kept.
 */
public class ImageUtil {

    private static final ImageUtil INSTANCE = new ImageUtil();

    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private Context context;

    private ImageUtil() {
    }

    public static ImageUtil get() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Bitmap getBitmap(String arrayName, int index) {
        String key = arrayName + index;
        Bitmap bitmap = bitmaps.get(key);
        // A decode that yields null is stored as null, so the next call misses the cache and
        // decodes again.
        if (bitmap == null) {
            Resources resources = context.getResources();
            TypedArray images = resources.obtainTypedArray(
                    resources.getIdentifier(arrayName, "array", context.getPackageName()));
            bitmap = BitmapFactory.decodeResource(resources, images.getResourceId(index, 0));
            // The TypedArray is recycled once its id has been read, since the bitmap no longer
            // needs it.
            images.recycle();
            bitmaps.put(key, bitmap);
        }
        return bitmap;
    }
}
