/*
 * Static helpers with no shared state: reading raw resources, sizing and deleting the cache
 * recursively, formatting durations, byte counts and relative timestamps, logging memory, and
 * reading the tablet flag. getCacheSizeInfo chains getFolderSize into getHumanReadableSize, and
 * deleteCache drives deleteDir on the app cache directory.
 */
package ie.velrato.news.nativearticle.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import ie.velrato.news.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Helper methods useful through the application.
 */
public class Utils {

    /**
     * Lines are joined with no separator, and each one is also logged. On an IOException the text
     * read so far is returned.
     */
    public static String LoadFromRaw(Context context, int rawId) {

        InputStream inputStream = context.getResources().openRawResource(rawId);

        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String read;
        StringBuffer src = new StringBuffer();
        try {
            while ((read = in.readLine()) != null) {
                Log.d("TEXT", read);
                src.append(read);
            }

            inputStream.close();
            in.close();

            return src.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return src.toString();
    }


    /**
     * Check if OS version has Ice Cream Sandwich and up.
     *
     * @return always true
     */
    public static boolean hasIceCreamSandwich() {

        return true;

    }

    /* clear cache */
    public static void deleteCache(Context context) {
        // Any exception is swallowed and deleteDir's result is ignored, so callers get no sign of
        // a partial delete.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Works depth-first, removing children before the directory itself. The first child that fails
     * stops the walk with false and leaves the rest in place. A null or missing path returns
     * false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Takes milliseconds and yields mm:ss, with minutes not capped at 59. For example, 125000
     * gives 125 s, which is 2 minutes and 5 seconds, so 02:05.
     */
    public static String getDurationString(int s) {
        int seconds = s / 1000;
        int minutes = seconds / 60;

        final int realSecond = seconds - minutes * 60;
        final String min = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;
        final String sec = realSecond > 9 ? String.valueOf(realSecond) : "0" + realSecond;

        return min + ":" + sec;
    }

    /**
     * Sums file lengths recursively, and a directory that cannot be listed adds 0.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] list = dir.listFiles();
        if (list != null) {
            for (File file : list) {
                if (file.isFile()) {
                    size += file.length();
                } else
                    size += getFolderSize(file);
            }
        }
        return size;
    }

    public static String getHumanReadable(String str) {
        // Input is parsed as UTC, but output dates use the default time zone.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long ts;
        Date date = null;
        try {
            date = format.parse(str);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        if (date != null) {
            ts = date.getTime();
            long diff = System.currentTimeMillis() - ts;
            TimeUnit tu = TimeUnit.MILLISECONDS;
            int hs = (int) tu.toHours(diff);
            tu.toDays(diff);
            // Anything older than a day gives a full date and time. Otherwise 45 minutes ago gives
            // 45m and 150 minutes gives 2h. Unparseable input is returned unchanged.
            if (hs >= 24) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy, h:mm a");
                return simpleDateFormat.format(date);
            }
            int m = (int) tu.toMinutes(diff);
            if (m < 60) {
                return m + "m";
            } else if (m >= 60) {
                return hs + "h";
            }

        }
        return str;
    }

    public static String getHumanReadableIndex(String str) {

        // Null or empty input returns null rather than the input, unlike getHumanReadable.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = format.parse(str);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        if (date != null) {
            long ts = date.getTime();
            long diff = System.currentTimeMillis() - ts;
            TimeUnit tu = TimeUnit.MILLISECONDS;
            int hs = (int) tu.toHours(diff);
            int d = (int) tu.toDays(diff);
            if (hs >= 24) {
                // Dates under 120 days old drop the year and older ones keep it. Within a day the
                // output matches getHumanReadable's m and h forms.
                if (d < 120) {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM");
                    return simpleDateFormat.format(date);
                } else {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy");
                    return simpleDateFormat.format(date);
                }
            }
            int m = (int) tu.toMinutes(diff);
            if (m < 60) {
                return m + "m";
            } else if (m >= 60) {
                return hs + "h";
            }

        }

        return str;

    }

    public static String getHumanReadableSize(long size) {
        if (size == 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        final double value = size;
        // unit index from decimal digit groups, value scaled by powers of 1024
        final int digitGroups = (int) (Math.log10(value) / 3.0);
        DecimalFormat format = new DecimalFormat("#,##0.#");

        // Multiplication binds tighter than the shift, so this divides by 1 << (digitGroups * 10),
        // which is 1024 to the power digitGroups.
        return format.format(value / (1 << digitGroups * 10)) + " " + units[digitGroups];
    }

    /**
     * Only logs available memory, the low-memory threshold and the low-memory flag, and returns
     * nothing.
     */
    public static void showMemoryInfo(Context ctx) {
        final ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Activity.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        String msg = "availMem: " + mi.availMem + "\n" +
                "threshold: " + mi.threshold + "\n" +
                "lowMemory: " + mi.lowMemory;
        Log.d("memoryInfo", msg);
    }

    public static String getCacheSizeInfo(Context ctx) {
        // Builds text such as Cache (1.5 KB) from the total size of the app cache directory.
        StringBuilder sb = new StringBuilder("Cache (");
        sb.append(getHumanReadableSize(getFolderSize(ctx.getCacheDir()))).append(")");
        return sb.toString();

    }


    /**
     * Check if the device is a tablet or not.
     * @param context context used to read resources
     * @return the isTablet boolean resource
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }


}
