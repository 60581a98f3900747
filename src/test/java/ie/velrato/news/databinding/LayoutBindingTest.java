/*
 * Checks view bindings in two ways under Robolectric. The first test finds every Binding class
 * file in the directory HomepageBinding was loaded from and inflates each one, collecting failures
 * by file name so one run reports every broken layout. The second builds a favourites row through
 * FavoritesAdapter and checks the views its row holds. A plain AppCompatActivity serves as the
 * context for both.
 */
package ie.velrato.news.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ie.velrato.news.R;
import ie.velrato.news.newfeatures.favorites.FavoritesAdapter;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /** bind() throws on a missing id and casts every view, so a wrong id or class fails here. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The directory comes from where HomepageBinding.class was loaded, so this works only when
        // classes sit as files on disk, not inside a jar.
        File dir = new File(HomepageBinding.class.getResource("HomepageBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : dir.list()) {
            // Every other class file in the directory is skipped unless its name ends in
            // Binding.class.
            if (!file.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "." + file.replace(".class", ""));
            try {
                // HomepageBinding is inflated through its own two-argument inflate with a parent;
                // every other binding goes through inflate(LayoutInflater) by reflection.
                if (binding == HomepageBinding.class) {
                    HomepageBinding.inflate(inflater, new FrameLayout(activity));
                } else {
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                }
                bound++;
            } catch (InvocationTargetException e) {
                failures.add(file + ": " + e.getCause());
            }
        }
        // Sorting gives a stable failure list whatever order dir.list returns the files in.
        Collections.sort(failures);
        assertEquals(Collections.emptyList(), failures);
        // The count makes the test fail if the loop finds too few classes, instead of passing on
        // an empty failure list.
        assertTrue(bound > 100);
    }

    /** The favourites row holds the included icon layouts and a RelativeLayout around its image. */
    @Test
    public void favouritesRowBindsThroughButterKnife() {
        FavoritesAdapter adapter = new FavoritesAdapter(activity, new ArrayList<>(), null);
        // An empty list and a null third argument; only the view holder's layout is under test.
        FavoritesAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        View audio = holder.itemView.findViewById(R.id.icon_audio_layout_phone);
        assertTrue(audio instanceof RelativeLayout);
        assertEquals(View.GONE, audio.getVisibility());
        // The row's image width must come from the adapter's imageWidth, applied through the
        // image's layout params.
        assertEquals(adapter.imageWidth, holder.itemView.findViewById(R.id.native_phone_row_image).getLayoutParams().width);
    }
}
