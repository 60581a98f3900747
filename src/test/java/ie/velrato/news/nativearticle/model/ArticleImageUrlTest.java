/*
 * Checks under Robolectric that Article's image URL helpers pick a CDN width from the screen's
 * pixel width, rounding up to the next available width and capping at the largest. Both helpers
 * give back an https URL.
 */
package ie.velrato.news.nativearticle.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ArticleImageUrlTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void imageUrlAsksTheCdnForTheSmallestWidthCoveringTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 360dp at xhdpi is 720 px wide: the next CDN width up is 1024.
        assertEquals("https://img.rasset.ie/0012ab-1024.jpg",
                Article.getImageUrlWithScreenWidith(activity, "//img.rasset.ie/0012ab-350.jpg", 0));

        // 2560 px is wider than any CDN width: the largest is asked for.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-xhdpi");
        // A bare image id works as well, and yields the same https host and .jpg form as the
        // protocol-relative URL above.
        assertEquals("https://img.rasset.ie/0012ab-1600.jpg", Article.getImageUrlById(activity, "0012ab"));
    }
}
