/*
 * Supplies the app's normal, bold and italic typefaces by passing fixed font names to
 * Typefaces.get. That method loads fonts/<name>.ttf from assets and caches it, so repeated calls
 * return the same Typeface object.
 */
package ie.velrato.news.nativearticle.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RTEFontUtils {
    public static final String s_NORMAL_TYPEFACE_NAME = "roboto_medium";
    public static final String s_BOLD_TYPEFACE_NAME = "roboto_bold";
    /**
     * The italic face is a bold-italic font file.
     */
    public static final String s_ITALIC_TYPEFACE_NAME = "roboto_bolditalic";

    @Nullable
    public static Typeface getAppNormalTypeface(@NonNull Context context) {
        return Typefaces.get(context, s_NORMAL_TYPEFACE_NAME);
    }

    @Nullable
    public static Typeface getAppBoldTypeface(@NonNull Context context) {
        return Typefaces.get(context, s_BOLD_TYPEFACE_NAME);
    }

    @Nullable
    public static Typeface getAppItalicTypeface(@NonNull Context context) {
        return Typefaces.get(context, s_ITALIC_TYPEFACE_NAME);
    }
}
