/*
 * Builds the breakout strip from a feed's JSON. Each document becomes an Article through the
 * application's createArticle, is inflated into a cell with its title, video label, live badge and
 * thumbnail, and is added to the container in feed order. All cells share one id list and one
 * timestamp, so a tap hands the host the ids of the whole strip along with the id of the tapped
 * story.
 */
package ie.velrato.news.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.category.nativeindex.NativeIndexCallback;
import ie.velrato.news.databinding.IncludeBreakoutVideoPanelBinding;
import ie.velrato.news.objects.Article;

/**
 * The breakout video strip of the native indexes: one cell per document of the breakout feed,
 * under the breakout's label. A tapped cell opens that story through the host's article callback.
 */
public class BreakoutVideoActivityFragment {

    private static final String TAG = "BreakoutVideo";

    /**
     * Fills videoContainer from the feed JSON ("documents"); vertical stacks the cells instead of
     * laying them out in a row. Unreadable JSON leaves the strip as it was.
     */
    public static void constructVideoImageViews(final Context context, String feedJson, LinearLayout videoContainer,
                                                TextView title, boolean vertical, final String label) {
        JSONArray documents;
        // Parsing comes before any view is touched, so a failure returns with the title, the cells
        // and the orientation all unchanged.
        try {
            documents = new JSONObject(feedJson).getJSONArray("documents");
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "breakout feed not readable", e);
            return;
        }
        title.setText(label);
        // Clearing first makes a repeated call replace the cells instead of adding a second set
        // after the first.
        videoContainer.removeAllViews();
        videoContainer.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        RNA rna = (RNA) context.getApplicationContext();
        // Filled as the loop runs and read only when a cell is tapped, by which time it holds
        // every document's id; each click copies it to an array in feed order.
        final ArrayList<String> ids = new ArrayList<>();
        // Taken once per build, so every cell of this strip passes the same timestamp to
        // onArticleSelected.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        for (int i = 0; i < documents.length(); i++) {
            final Article article = rna.createArticle(documents.optJSONObject(i));
            ids.add(article.getId());
            // Inflated with videoContainer as parent so it gets that parent's layout params, but
            // left unattached; addView at the end of the loop attaches it once it is filled.
            IncludeBreakoutVideoPanelBinding cell = IncludeBreakoutVideoPanelBinding.inflate(
                    LayoutInflater.from(context), videoContainer, false);
            cell.breakoutDescription.setText(article.getTitle());
            cell.tvTypeBreakout.setText(R.string.video);
            cell.iconBreakout.setImageResource(R.drawable.ic_2020_video_blue);
            cell.liveUpdatesBreakout.setVisibility(article.getLive() ? View.VISIBLE : View.GONE);
            // An empty or missing thumbnail URL skips the Picasso load, and the image view keeps
            // what the layout gives it.
            if (!TextUtils.isEmpty(article.getThumbnail_url())) {
                Picasso.with(context).load(article.getThumbnail_url()).into(cell.breakoutVideoImageView);
            }
            cell.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a host that implements NativeIndexCallback receives the tap; with any
                    // other context the click does nothing.
                    if (context instanceof NativeIndexCallback) {
                        ((NativeIndexCallback) context).onArticleSelected(ids.toArray(new String[0]), timestamp,
                                article.getId(), label, false, "");
                    }
                }
            });
            videoContainer.addView(cell.getRoot());
        }
    }
}
