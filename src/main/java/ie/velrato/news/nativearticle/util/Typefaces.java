/*
 * Loads each font from assets/fonts/<name>.ttf once and keeps it for the life of the process. The
 * lock on the cache makes concurrent callers share one Typeface per name.
 */
package ie.velrato.news.nativearticle.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class Typefaces {
    public static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context c, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                Typeface t = Typeface.createFromAsset(c.getAssets(),
                        String.format("fonts/%s.ttf", assetPath));
                cache.put(assetPath, t);
            }
            return cache.get(assetPath);
        }
    }
}
