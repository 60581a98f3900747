/*
 * Adds API-level checks, screen-size queries, dp and sp conversions and an HTML page builder to
 * the inherited helpers. All of them are static and keep no state. The screen methods read the
 * display metrics afresh on each call, and the text-size methods turn a pixel budget into sp by
 * dividing by the scaled density.
 */
package ie.velrato.news.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Static helpers. isTablet and hasIceCreamSandwich are the nativearticle copy's, inherited.
 */
public class Utils extends ie.velrato.news.nativearticle.util.Utils {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** Current screen width in pixels (it follows rotation). */
    public static int calculateScreenWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    public static int calculateScreenHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    public static int getScreenWidthDP(Activity activity) {
        DisplayMetrics metrics = getDisplayMetrics(activity);
        // Dividing by density gives dp, truncated: 1080 px at density 3 gives 360.
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeightDP(Activity activity) {
        DisplayMetrics metrics = getDisplayMetrics(activity);
        return (int) (metrics.heightPixels / metrics.density);
    }

    public static int convertDip2Pixels(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /** Text size in sp for a title in a box width px wide: about 40 characters a line. */
    public static int calculateTextSpSize(int width, Context context) {
        // A 400 px box gives 20 px, which at scaled density 2 is 10 sp.
        return pixelsToSp(width / 20f, context);
    }

    /** Text size in sp that fits four lines in a width x height px box. */
    public static int calculateTextSpSizeNormal(int width, int height, Context context) {
        return calculateTextSpSizeLarge(width, height, context, 4);
    }

    /**
     * Text size in sp that fits the given number of lines (line height 1.3 x size) in height px,
     * but no larger than lets a line hold 20 characters of the width.
     */
    public static int calculateTextSpSizeLarge(int width, int height, Context context, int lines) {
        // For four lines in a 600 x 260 px box, 260 / (4 x 1.3) = 50 px is compared with 600 / 10
        // = 60 px, so 50 px is used.
        return pixelsToSp(Math.min(height / (lines * 1.3f), width / 10f), context);
    }

    private static int pixelsToSp(float px, Context context) {
        // Truncates rather than rounds, so 10.9 sp comes back as 10.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** A page showing the message, with the optional extra HTML after it. */
    public static String generateHTML(Context context, String title, String message, String extraHtml) {
        // Title, message and extra HTML are inserted as given. A null title omits the title
        // element, and a null message leaves the div empty.
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + (title != null ? "<title>" + title + "</title>" : "")
                + "</head><body><div class=\"message\" style=\"padding:20px;text-align:center;font-family:sans-serif\">"
                + (message != null ? message : "") + "</div>" + (extraHtml != null ? extraHtml : "")
                + "</body></html>";
    }
}
