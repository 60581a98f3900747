/*
 * Checks how PushNotificationParser splits a push payload into a type, taken from its prefix, and
 * the value after the colon. Spaces around the payload and after the colon are trimmed, and a
 * value that is empty after trimming comes back as null. Prefix matching is case-sensitive, so
 * "Article:12" falls to DEFAULT with no value.
 */
package ie.velrato.news.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationParserTest {

    @Test
    public void prefixesGiveTheirTypeAndTrimmedValue() {
        // "  article: 1234 " gives exactly "1234": the spaces around the whole payload and after
        // the colon are both dropped.
        PushNotificationParser article = new PushNotificationParser("  article: 1234 ");
        assertEquals(PushNotificationParser.PushType.ARTICLE_STRING, article.getType());
        assertEquals("1234", article.getString());

        PushNotificationParser category = new PushNotificationParser("category:sport");
        assertEquals(PushNotificationParser.PushType.CATEGORY_STRING, category.getType());
        assertEquals("sport", category.getString());

        // Only the type is checked for the url, video and screen payloads.
        assertEquals(PushNotificationParser.PushType.URL_STRING,
                new PushNotificationParser("url: https://www.news.example/a").getType());
        assertEquals(PushNotificationParser.PushType.VIDEO_STRING,
                new PushNotificationParser("video:55").getType());
        assertEquals(PushNotificationParser.PushType.SCREEN_STRING,
                new PushNotificationParser("screen:settings").getType());
    }

    @Test
    public void emptyValueOrUnknownPrefixOpensTheAppOnly() {
        // A known prefix followed by spaces only keeps its type but gives a null value, not an
        // empty string.
        PushNotificationParser empty = new PushNotificationParser("article:   ");
        assertEquals(PushNotificationParser.PushType.ARTICLE_STRING, empty.getType());
        assertNull(empty.getString());

        PushNotificationParser unknown = new PushNotificationParser("Article:12");
        assertEquals(PushNotificationParser.PushType.DEFAULT, unknown.getType());
        assertNull(unknown.getString());
    }
}
