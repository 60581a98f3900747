/*
 * Turns the activity's screen width, or a third of it for thumbnails, into a CDN width through
 * sizeFor; article and large index images therefore always get the same size.
 */
package ie.velrato.news;

import android.app.Activity;

import ie.velrato.news.helpers.Utils;

/**
 * The size token put into image CDN URLs ("id-SIZE.jpg"): the smallest width the CDN serves that
 * covers the width the image is shown at, or the largest.
 */
public class ImageUtils {

    private static final int[] CDN_WIDTHS = {350, 640, 1024, 1600};

    public static int getArticleImageSize(Activity activity) {
        return sizeFor(Utils.calculateScreenWidth(activity));
    }

    public static int getLargeIndexImageSize(Activity activity) {
        return sizeFor(Utils.calculateScreenWidth(activity));
    }

    /** Thumbnails take about a third of the screen width. */
    public static int getThumbnailsImageSize(Activity activity) {
        return sizeFor(Utils.calculateScreenWidth(activity) / 3);
    }

    private static int sizeFor(int width) {
        // Widths ascend, so the first covering one wins: 700 gives 1024, exactly 640 gives 640,
        // and 2000 falls through to 1600.
        for (int size : CDN_WIDTHS) {
            if (size >= width) {
                return size;
            }
        }
        return CDN_WIDTHS[CDN_WIDTHS.length - 1];
    }
}
