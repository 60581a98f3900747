/*
 * Keeps one process-wide set of layout values: screen size, orientation, and horizontal paddings
 * chosen by tablet screen size. The first getDefaultValues call builds it and later calls reuse it
 * until clearDefaultValues drops it. setFontSize reads preferences through the context saved in
 * that shared instance, so getDefaultValues must have run first.
 */
package ie.velrato.news.nativearticle.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import ie.velrato.news.R;
import ie.velrato.news.helpers.RTEPrefs;

public class DefaultValues {

    /**
     * Once set, later getDefaultValues calls return this unchanged, even for another context or
     * after rotation.
     */
    public static DefaultValues sDefaultValues;

    public Context context;

    /**
     * Step added to the text multiplier for each level from medium upward.
     */
    public static final float fontSizeDifference = 0.1f;

    public boolean isLargeFont;

    public boolean isTablet;

    public boolean isLandscape;

    public int width;

    public int height;

    public int defaultRightPadding;
    public int defaultLeftPadding;

    public boolean xlarge;

    public boolean large;

    public static DefaultValues getDefaultValues(Context context) {
        if(sDefaultValues != null) {
            return sDefaultValues;
        }

        sDefaultValues = new DefaultValues();

        sDefaultValues.context = context;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        sDefaultValues.width = displayMetrics.widthPixels;
        sDefaultValues.height = displayMetrics.heightPixels;
        // Orientation comes from pixel size alone, and equal sides count as portrait.
        sDefaultValues.isLandscape = sDefaultValues.width > sDefaultValues.height;
        sDefaultValues.defaultRightPadding = (int) context.getResources().getDimensionPixelSize(R.dimen.default_horizontal_margin);
        sDefaultValues.defaultLeftPadding  = (int) context.getResources().getDimensionPixelSize(R.dimen.default_horizontal_margin);

        sDefaultValues.isTablet = Utils.isTablet(context);

        // Non-tablets keep default_horizontal_margin on both sides.
        if (sDefaultValues.isTablet) {

            sDefaultValues.xlarge = ((context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
            sDefaultValues.large = ((context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);


            if(sDefaultValues.xlarge ) {

                if (sDefaultValues.isLandscape) {

                    // xlarge landscape is the only case where the left and right paddings come
                    // from different resources.
                    sDefaultValues.defaultLeftPadding = (int) context.getResources().getDimensionPixelSize(R.dimen.tablet_left_landscape_margin);
                    sDefaultValues.defaultRightPadding = (int) context.getResources().getDimensionPixelSize(R.dimen.tablet_right_margin);

                } else {

                    sDefaultValues.defaultLeftPadding = (int) context.getResources().getDimensionPixelSize(R.dimen.tablet_portrait_margin);
                    sDefaultValues.defaultRightPadding = (int) context.getResources().getDimensionPixelSize(R.dimen.tablet_portrait_margin);

                }

            } else { //large

                // Every tablet that isn't xlarge takes this branch, whatever its size class. With
                // a 100 px portrait margin, landscape gives (int)(100 / 1.3) = 76 px and portrait
                // gives 100 / 2 = 50 px per side.
                if (sDefaultValues.isLandscape) {

                    sDefaultValues.defaultLeftPadding = (int) (context.getResources().getDimensionPixelSize(R.dimen.tablet_portrait_margin) / 1.3);
                    sDefaultValues.defaultRightPadding = (int) (context.getResources().getDimensionPixelSize(R.dimen.tablet_portrait_margin) / 1.3);
                }
                else {
                    sDefaultValues.defaultLeftPadding = (int) context.getResources().getDimensionPixelSize(R.dimen.tablet_portrait_margin) / 2;
                    sDefaultValues.defaultRightPadding = (int) context.getResources().getDimensionPixelSize(R.dimen.tablet_portrait_margin) / 2;
                }

            }
        }

        return sDefaultValues;
    }

    public void setFontSize(TextView textView, float size) {

        // Levels 0 to 4 scale the given pixel size, and any other stored value leaves the text
        // view untouched. For size 20, level 2 gives 22 px, level 4 gives 26 px and level 0 about
        // 15.4 px.
        switch (RTEPrefs.getInstance(sDefaultValues.context).getTextSize()) {
            case 0: // small
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.7692308f);
                break;
            case 1: // slightly smaller
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.9090909f);
                break;
            case 2: // medium
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * (1 + fontSizeDifference));
                break;
            case 3: // slightly bigger
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * (1 + (fontSizeDifference * 2)));
                break;
            case 4: // large
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * (1 + (fontSizeDifference * 3)));
                break;

        }
    }

    /**
     * The next getDefaultValues call then re-reads metrics and margins from the context it is
     * given.
     */
    public static void clearDefaultValues() {
        sDefaultValues = null;
    }

    public void setIsLargeFont(boolean isLargeFont) {
        this.sDefaultValues.isLargeFont = isLargeFont;
    }



}
