/*
 * Keeps one shared cache of Typeface objects loaded from the app's assets, keyed by asset path, so
 * each path is read from assets once and the same object is returned on later calls.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

public class TypefaceCache {

    public static TypefaceCache instance;
    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static TypefaceCache getInstance() {
        if (null == instance)
            instance = new TypefaceCache();
        return instance;
    }

    public final ArrayMap<String, Typeface> typefaces = new ArrayMap<>();

    public Typeface loadTypeface(Context context, String typefacePath) {
        // TextUtils.isEmpty is true for both null and "", so either one yields null without
        // reading assets.
        if(TextUtils.isEmpty(typefacePath))
            return null;

        boolean typefaceExists = typefaces.indexOfKey(typefacePath) >= 0;
        
        // Assets are read only when indexOfKey() gives a negative result; otherwise the stored
        // typeface is returned.
        if (!typefaceExists)
            typefaces.put(typefacePath, Typeface.createFromAsset(context.getAssets(), typefacePath));
        
        // The key is always present at this point, because a missing one was stored just above, so
        // the default of null is not reached.
        return typefaces.getOrDefault(typefacePath, null);
    }

}
