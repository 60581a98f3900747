/*
 * Returns the app's bold or normal typeface by passing a fixed font name and the given context to
 * Typefaces.get. Either result may be null.
 */
package ie.velrato.news.helpers;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ie.velrato.news.Typefaces;

public class RTEFontUtils {

    /**
     * These names are the keys passed to Typefaces.get.
     */
    public static final String s_NORMAL_TYPEFACE_NAME = "roboto_medium";
    public static final String s_BOLD_TYPEFACE_NAME = "roboto_bold";

    @Nullable
    public static Typeface getAppBoldTypeface(@NonNull Context context) {
        return Typefaces.get(context, s_BOLD_TYPEFACE_NAME);
    }

    @Nullable
    public static Typeface getAppNormalTypeface(@NonNull Context context) {
        return Typefaces.get(context, s_NORMAL_TYPEFACE_NAME);
    }
}
