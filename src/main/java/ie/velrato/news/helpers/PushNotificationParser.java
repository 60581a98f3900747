/*
 * Classifies a push payload string by its prefix and extracts the text after it; the work is done
 * once in the constructor, and getType and getString only return the result. Input matching no
 * prefix keeps the DEFAULT type and a null string, and an empty extracted value also becomes null.
 */
package ie.velrato.news.helpers;

import android.util.Log;

/*
    By providing a string to this constructor, we can understand what the string means.
    We can then call getType() & getString() to find out what it means.
 */
public class PushNotificationParser {
    private final static String ARTICLE_API_URL_START = "http://:";

    public static enum PushType {
        DEFAULT,
        CATEGORY_STRING,
        CATEGORY_API_STRING,
        ARTICLE_STRING,
        ARTICLE_API_STRING,
        URL_STRING,
        HTTP_STRING,
        SCREEN_STRING,
        VIDEO_STRING;

        /**
         * Lists the same nine values in declaration order, as values() would.
         */
        public static PushType[] allTypes() {
            return new PushType[]{DEFAULT, CATEGORY_STRING, CATEGORY_API_STRING, ARTICLE_STRING,
                                    ARTICLE_API_STRING, URL_STRING, HTTP_STRING, SCREEN_STRING, VIDEO_STRING};
        }
    }

    private String input;
    private PushType type = PushType.DEFAULT;
    private String resultString = null;

    public PushNotificationParser(String input) {
        this.input = input;
        parseInput();
    }

    /**
     * Prefixes are tested in this order on the trimmed input and matched case-sensitively.
     * Example: "  article: 123 " gives ARTICLE_STRING with "123", while an article or category
     * value containing ARTICLE_API_URL_START gives the matching API type.
     */
    private void parseInput() {
        // A null input throws here, so the constructor fails for it.
        String trimmed = input.trim();
        if (trimmed.startsWith("url:")) {
            resultString = trimmed.substring("url:".length(), trimmed.length()).trim();
            type = PushType.URL_STRING;
        } else if (trimmed.startsWith(ARTICLE_API_URL_START)) {
            // the untrimmed input is used here
            resultString = input;
            type = PushType.URL_STRING;
        } else if (trimmed.startsWith("article:")) {
            resultString = trimmed.substring("article:".length(), trimmed.length()).trim();

            if (resultString.contains(ARTICLE_API_URL_START)) {
                type = PushType.ARTICLE_API_STRING;
            } else {
                type = PushType.ARTICLE_STRING;
            }

        } else if (trimmed.startsWith("video:")) {
            resultString = trimmed.substring("video:".length(), trimmed.length()).trim();
            type = PushType.VIDEO_STRING;
        } else if (trimmed.startsWith("category:")) {
            resultString = trimmed.substring("category:".length(), trimmed.length()).trim();
            if (resultString.contains(ARTICLE_API_URL_START)) {
                type = PushType.CATEGORY_API_STRING;
            } else {
                type = PushType.CATEGORY_STRING;
            }
        } else if (trimmed.startsWith("screen:")) {
            resultString = trimmed.substring("screen:".length(), trimmed.length()).trim();
            type = PushType.SCREEN_STRING;
        }

        //if we have no article, we should just open the app, so we set the resultString to null as a flag
        if (resultString != null && resultString.equalsIgnoreCase("")) {
            resultString = null;
        }

        Log.i("PushNotificationParser", "PushNotificationParser.checkType() stringType = "
                + type+", resultString = "+resultString);
    }

    public String getString() {
        return resultString;
    }

    public PushType getType() {
        return type;
    }
}
