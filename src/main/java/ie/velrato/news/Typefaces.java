/*
 * Loads each font from assets at fonts/<name>.ttf once and keeps it in a shared cache; lookup and
 * load run under the cache's lock, so concurrent first calls create one Typeface.
 */
package ie.velrato.news;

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
