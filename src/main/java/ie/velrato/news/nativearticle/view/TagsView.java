/*
 * Lists an article's index names and category names as rows of clickable chips, each opening a
 * feed for that name. Index chips and category chips use different backgrounds. The constructor
 * parses both comma-separated fields, drops the article's pillar and calls drawTags. drawTags
 * wraps the chips into horizontal rows by subtracting each chip's measured width from the screen
 * width minus the default side paddings. It also removes each index name once from categoryNames,
 * so a name listed once in both shows only as an index. invalidate reapplies the tablet margins
 * and rebuilds every row each time it runs.
 */
package ie.velrato.news.nativearticle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.FontHelper;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagsView extends LinearLayout {

    public TextView moreOnLabel;
    public LinearLayout tagsContainer;
    public Article article;
    public float tagFontSize;
    public float moreFontSize;
    public List<String> indexNames;
    public List<String> categoryNames;
    public Context context;
    public RNA app;

    public TagsView(Context context,
                    NativeArticleFragment fragment,
                    Article article) {
        super(context);

        inflate(getContext(), R.layout.view_tags, this);
        this.context = context;
        this.article = article;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        DefaultValues defaultValues = DefaultValues.getDefaultValues(context);
        if(defaultValues.isTablet) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = defaultValues.defaultLeftPadding;
            layoutParams.rightMargin = defaultValues.defaultRightPadding;
            // The view is not yet attached, so getRootView() is this view itself; on tablets these
            // margins replace the layout params set just above.
            getRootView().setLayoutParams(layoutParams);
        }

        // Requires an Activity context; the cast fails for any other Context.
        app = ((RNA) ((Activity)context).getApplication());

        moreOnLabel = findViewById(R.id.tags_text_more_on);
        tagsContainer = findViewById(R.id.tags_content);
        // Both fields are comma separated and each entry is trimmed, so "Politics, Cork" gives
        // ["Politics", "Cork"]. Empty entries are skipped.
        categoryNames = new ArrayList<>(Arrays.asList(this.article.getCategories().split(",")));

        List<String> processedTags = new ArrayList<>();
        indexNames = new ArrayList<>(Arrays.asList(this.article.getIndexes().split(",")));
        List<String> processedIndexes = new ArrayList<>();

        for(String tag : categoryNames) {
            if (!tag.trim().isEmpty()) processedTags.add(tag.trim());
        }
        categoryNames = new ArrayList<>(processedTags);
        for(String index : indexNames) {
            if (!index.trim().isEmpty()) processedIndexes.add(index.trim());
        }
        indexNames = new ArrayList<>(processedIndexes);
        // remove tag of the pillar
        indexNames.remove(this.article.getPillar().trim());
        categoryNames.remove(this.article.getPillar().trim());

        // 20sp converted to pixels for the current display; moreFontSize keeps the label's
        // inflated text size.
        tagFontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        moreFontSize = moreOnLabel.getTextSize();

        drawTags();
    }

    /**
     * Index chips build a "tag" feed from the category base and the encoded name. The feed is
     * registered with the application before the single-index screen is started with its label.
     */
    private void openTagFeed(String categoryBase, String ind, View view) {
        Feed feed = new Feed();
        // The tag is URL-encoded onto the base, so "...category=" plus "Arts & Culture" gives
        // "...category=Arts%20%26%20Culture".
        feed.setFeed(categoryBase + Uri.encode(ind));
        feed.setLabel(ind);
        feed.setIndexType("tag");
        app.addCreatedFeed(feed);
        SingleIndexActivity.startActivity(getContext(), feed.getLabel(), true);
    }
    /**
     * Same flow for category chips, but with the tag base URL, the "author-tag" index type and
     * false as the screen's flag.
     */
    private void openAuthorTagFeed(String authorTagBase, String authorTag, View view) {
        Feed feed = new Feed();
        feed.setFeed(authorTagBase + Uri.encode(authorTag));
        feed.setLabel(authorTag);
        feed.setIndexType("author-tag");
        app.addCreatedFeed(feed);
        SingleIndexActivity.startActivity(getContext(), feed.getLabel(), false);
    }

    public void drawTags() {
        DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());
        // Clearing first makes every call a full rebuild, which invalidate depends on.
        tagsContainer.removeAllViews();
        int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                6,
                getResources().getDisplayMetrics());
        int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16,
                getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10,
                getResources().getDisplayMetrics());

        LinearLayout singleTagContainer = new LinearLayout(getContext());
        singleTagContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        singleTagContainer.setOrientation(LinearLayout.HORIZONTAL);
        singleTagContainer.setGravity(Gravity.START);

        // The available row width is the whole screen width minus the default side paddings, not
        // this view's own measured width.
        int tagsViewWidth = getResources().getDisplayMetrics().widthPixels -
                (defaultValues.defaultLeftPadding+defaultValues.defaultRightPadding);

        int leftWidth = tagsViewWidth;
        // add index
        for(String ind : indexNames) {
            // Removing the name here stops the category pass below from drawing it a second time;
            // the removal persists, so later rebuilds see the reduced list.
            categoryNames.remove(ind);
            FrameLayout singleTagFrameLayout = new FrameLayout(getContext());
            singleTagFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            singleTagFrameLayout.setPadding(0,0,margin,margin);
            TextView singleTag = new TextView(getContext());
            singleTag.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
            singleTag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            singleTag.setTextColor(Color.WHITE);
            singleTag.setBackgroundResource(R.drawable.blue_circle_bg);
            // The text is parsed as HTML, so entities such as &amp; show as their characters.
            singleTag.setText(Html.fromHtml(ind));
            FontHelper.applyFontIbmPlexSemiBold(singleTag);

            defaultValues.setFontSize(singleTag, tagFontSize);

            singleTagFrameLayout.addView(singleTag);
            // measure(0,0) passes UNSPECIFIED specs, so the measured width is the chip's natural
            // width plus the frame's right padding, which spaces it from the next chip.
            singleTagFrameLayout.measure(0,0);

            final String categoryBase;
            // Falls back to a fixed list URL when the app, its config or the configured base is
            // missing; the encoded name is appended after that URL's trailing category= parameter.
            if(app != null && app.getConfigFile() != null && app.getConfigFile().getApiCategoryBase() != null) {
                categoryBase = app.getConfigFile().getApiCategoryBase();
            } else {
                categoryBase = "https://api.news.example/api/2.0.0/list/?format=json&rows=24&category=";
            }

            singleTag.setOnClickListener(v -> {
                openTagFeed(categoryBase, ind, v);
            });

            // Check if view measure width is available on current Row
            if (singleTagFrameLayout.getMeasuredWidth() < leftWidth) {
            } else {
                // create new view to taken next row space
                tagsContainer.addView(singleTagContainer);
                // Once the full row has been added to the container, a fresh row starts with the
                // whole width available.
                singleTagContainer = new LinearLayout(getContext());
                singleTagContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                singleTagContainer.setOrientation(LinearLayout.HORIZONTAL);
                singleTagContainer.setGravity(Gravity.START);
                leftWidth = tagsViewWidth;
            }

            singleTagContainer.addView(singleTagFrameLayout);
            // Example: with 1000 px available and chips of 400, 400 and 300, the first two fit,
            // leaving 600 and then 200. The 300 chip is not less than 200, so the row is pushed
            // and a new one starts, leaving 700. A chip wider than a whole row pushes the current
            // row even if that row is empty.
            leftWidth -= singleTagFrameLayout.getMeasuredWidth();
        }
        // This add is unconditional, so the container gets a row even when there are no index
        // names.
        tagsContainer.addView(singleTagContainer);

        // add tag
        singleTagContainer = new LinearLayout(getContext());
        singleTagContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        singleTagContainer.setOrientation(LinearLayout.HORIZONTAL);
        singleTagContainer.setGravity(Gravity.START);

        // Category chips start on a fresh row with the full width rather than continuing the last
        // index row.
        leftWidth = tagsViewWidth;
        for(String authorTag : categoryNames) {
            FrameLayout singleTagFrameLayout = new FrameLayout(getContext());
            singleTagFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            singleTagFrameLayout.setPadding(0,0,margin,margin);
            TextView singleTag = new TextView(getContext());
            singleTag.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
            singleTag.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            singleTag.setTextColor(Color.WHITE);
            singleTag.setBackgroundResource(R.drawable.gray_circle_bg);
            singleTag.setText(Html.fromHtml(authorTag));
            FontHelper.applyFontIbmPlexSemiBold(singleTag);

            defaultValues.setFontSize(singleTag, tagFontSize);

            singleTagFrameLayout.addView(singleTag);
            singleTagFrameLayout.measure(0,0);

            final String authorTagBase;
            // Category chips use the tag base URL; its fallback also sorts by creation date,
            // newest first.
            if(app != null && app.getConfigFile() != null && app.getConfigFile().getApiTagBase() != null) {
                authorTagBase = app.getConfigFile().getApiTagBase();
            } else {
                authorTagBase = "https://api.news.example/api/2.0.0/list/?format=json&rows=24&sort=date_created%20desc&category=";
            }

            singleTag.setOnClickListener(v -> {
                openAuthorTagFeed(authorTagBase, authorTag, v);
            });

            // Check if view measure width is available on current Row
            if (singleTagFrameLayout.getMeasuredWidth() < leftWidth) {
            } else {
                // create new view to taken next row space
                tagsContainer.addView(singleTagContainer);
                singleTagContainer = new LinearLayout(getContext());
                singleTagContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                singleTagContainer.setOrientation(LinearLayout.HORIZONTAL);
                singleTagContainer.setGravity(Gravity.LEFT);
                leftWidth = tagsViewWidth;
            }

            singleTagContainer.addView(singleTagFrameLayout);
            leftWidth -= singleTagFrameLayout.getMeasuredWidth();
        }
        // As with the index pass, the last category row is added even if it is empty.
        tagsContainer.addView(singleTagContainer);

    }

    /**
     * Every invalidate call first does the normal invalidation, then reapplies the tablet margins
     * through getRootView() and rebuilds all chips through drawTags.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        DefaultValues defaultValues = DefaultValues.getDefaultValues(context);
        if(defaultValues.isTablet) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = defaultValues.defaultLeftPadding;
            layoutParams.rightMargin = defaultValues.defaultRightPadding;
            getRootView().setLayoutParams(layoutParams);
        }

        drawTags();
    }

}
