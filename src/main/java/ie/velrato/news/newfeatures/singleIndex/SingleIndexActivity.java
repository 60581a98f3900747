/*
 * Shows the article index for one feed: a named feed, a feed opened from a panel, or an author's
 * article list. It also lets a managed feed be added to the user's favourites. onCreate reads the
 * intent extras written by the start methods and finds or creates the Feed, then init builds the
 * toolbar and adds a NativeIndexFragment once. The fragment calls back through
 * NativeIndexCallback, and onArticleSelected opens the chosen article in an external browser, a
 * gallery or the article pager. onResume records a screen view and sets the app's foreground flag,
 * which onPause clears.
 */
package ie.velrato.news.newfeatures.singleIndex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import ie.velrato.news.ExternalBrowser.RTEExternalBrowserActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.category.nativeindex.NativeIndexCallback;
import ie.velrato.news.category.nativeindex.NativeIndexFragment;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.FavOrderingHelper;
import ie.velrato.news.helpers.RTEIntentUtils;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.newfeatures.base.BaseActivity;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.objects.PersonalizedSettings;

import java.util.ArrayList;

/**
 * An activity that shows the index of a single feed or of an author's articles.
 */
public class SingleIndexActivity extends BaseActivity
        implements NativeIndexCallback {

    public ImageView avatarView;
    /**
     * Non-null whenever init runs, since onCreate finishes the activity otherwise.
     */
    public Feed feed;
    /**
     * Non-null only for author starts; it then takes precedence over feed for the title and
     * analytics.
     */
    public Article.Author author;
    /**
     * Only managed feeds get the settings lookup and the possible add button.
     */
    public boolean managed;
    public Toolbar toolbar;
    public View actionBarView;
    public TextView titleView;
    public ImageView backButton;
    public ImageView addButton;

    /**
     * True only for panel starts; the index fragment then gets the feed URL and previousArticleId.
     */
    public boolean fromPanel = false;
    public String previousArticleId = "";
    public DefaultValues defaultValues;
    /**
     * Set by init when a managed feed's label is found among the settings feeds.
     */
    public boolean feedFound = false;


    /**
     * Starts a new SingleIndexActivity.
     *
     * @param context Context to start a SingleIndexActivity
     * @param author  the author whose articles are listed
     */
    public static void startActivity(Context context, Article.Author author) {
        Intent intent = new Intent(context, SingleIndexActivity.class);
        // No FEED_NAME is sent, so onCreate builds an author-tag feed for this author.
        intent.putExtra("AUTHOR", author);
        context.startActivity(intent);
    }

    /**
     * onCreate looks this name up in the application's feeds; if no feed comes back, the activity
     * shows an error and finishes.
     */
    public static void startActivity(Context context, String feedName, boolean managed) {
        Intent intent = new Intent(context, SingleIndexActivity.class);
        intent.putExtra("FEED_NAME", feedName);
        intent.putExtra("MANAGED", managed);
        context.startActivity(intent);
    }

    /**
     * Here feed is the feed URL; onCreate builds a new panel feed from it instead of looking the
     * name up.
     */
    public static void startActivityFromPanel(Context context, String feedName, boolean managed, String feed, String previousArticleId) {
        Intent intent = new Intent(context, SingleIndexActivity.class);
        intent.putExtra("FEED_NAME", feedName);
        intent.putExtra("MANAGED", managed);
        intent.putExtra("FROM_PANEL", true);
        intent.putExtra("FEED_URL", feed);
        intent.putExtra("EXTRA_PANEL_PREVIOUS_ARTICLE_ID", previousArticleId);
        context.startActivity(intent);
    }

    /**
     * Requires feed to be set, because the branch without an author reads its label. Tablets leave
     * orientation to the system, while phones are locked to portrait.
     */
    public void init() {
        defaultValues = DefaultValues.getDefaultValues(getApplicationContext());
        if (defaultValues.isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.toolbar = findViewById(R.id.toolbar);
        // The custom bar is inflated without a root and added to the toolbar, so its child views
        // are found through actionBarView.
        actionBarView = getLayoutInflater().inflate(R.layout.action_bar_single_index, null);
        titleView = actionBarView.findViewById(R.id.toolbar_title);
        backButton = actionBarView.findViewById(R.id.toolbar_btn_back);
        avatarView = actionBarView.findViewById(R.id.toolbar_img_avatar);
        addButton = actionBarView.findViewById(R.id.toolbar_btn_add);
        toolbar.addView(actionBarView);

        backButton.setOnClickListener(v -> onBackClicked(v));

        if (author != null) {
            avatarView.setVisibility(View.VISIBLE);
            // With an empty image refcode no image is loaded, and the avatar keeps whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(author.getImageRefcode()))
                Picasso.with(getBaseContext())
                        .load(ie.velrato.news.nativearticle.model.Article.getImageUrlByIdWithWidth(this, author.getImageRefcode()))
                        .placeholder(R.drawable.ic_account_circle_black_24dp).noFade()
                        .into(avatarView);
            titleView.setText(author.getName());
        } else {
            titleView.setText(feed.getLabel());
            if (managed) {
                RNA rna = (RNA) getApplication();
                FavOrderingHelper helper = new FavOrderingHelper(this);
                // A copy of the settings feeds; the same list later builds PersonalizedSettings if
                // the feed is added.
                ArrayList<Feed> feedsForSettings = new ArrayList<>(rna.getFeedsForSettings());
                // Labels must match exactly, case included; the scan stops at the first match.
                for (Feed feed_ : feedsForSettings) {
                    if (feed_.getLabel().equals(feed.getLabel())) {
                        feedFound = true;
                        break;
                    }
                }
                // A managed feed that is not among the settings feeds is treated as an author-tag
                // index, unless it is one of the config's feeds, which every screen shares. The add
                // button is offered only for feeds that are found and not yet favourited.
                if (!feedFound && !rna.feeds.contains(feed))
                    feed.setIndexType("author-tag");
                if (feedFound && !helper.hasEntry(feed.getLabel())) {
                    addButton.setVisibility(View.VISIBLE);
                    addButton.setOnClickListener(v -> showAddFeedDialog(feedsForSettings, rna, v));
                }
            }
        }

        // After recreation the restored fragment already fills the container, so no second one is
        // added.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, createIndexFragment());
            transaction.commit();
        }
        // Runs the commit at once, so the fragment is attached by the time init returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Continue adds the feed to My Feeds; cancel only closes the dialog.
     */
    private void showAddFeedDialog(ArrayList<Feed> list, RNA rna, View v) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(getString(R.string.tag_index_msg_add_my_feed, feed.getLabel()))
                .setPositiveButton(R.string.label_continue, (dialog, which) -> addFeedToMyFeeds(list, rna, dialog, which))
                .setNegativeButton(R.string.label_cancel, null).show();
    }

    /**
     * Records that the user customised categories, then marks the feed as a favourite in
     * personalised settings (which uploads them) and in the application. It also disables the add button so the feed cannot be
     * added twice. The UPDATE_INDEX_MENU broadcast lets other screens refresh their menus.
     */
    private void addFeedToMyFeeds(ArrayList<Feed> list, RNA rna, DialogInterface dialog, int which) {
        PersonalizedSettings personalizedSettings = new PersonalizedSettings(list, this);
        RTEPrefs.getInstance(this).setUserHasCustomisedCategories(true);
        personalizedSettings.updateFeedWithFavouriteValue(feed.getLabel(), true);
        rna.updateFeedWithSettingsBoolean(feed.getLabel(), true);
        addButton.setImageResource(R.drawable.ic_2020_added);
        addButton.setOnClickListener(null);
        sendBroadcast(new Intent("UPDATE_INDEX_MENU"));

        //modify toast
        LayoutInflater inflater = getLayoutInflater();
        // The confirmation toast uses a custom layout that names the feed, spans the bottom of the
        // screen and stays for the long duration.
        View layout = inflater.inflate(R.layout.toast_added_index,
                (ViewGroup) findViewById(R.id.custom_toast_layout));
        TextView text = (TextView) layout.findViewById(R.id.tv_toast);
        text.setText(getString(R.string.you_have_added, feed.getLabel()));

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    @NonNull
    public final NativeIndexFragment createIndexFragment() {
        if (fromPanel)
            return NativeIndexFragment.getInstanceFromSingleIndex(feed.getLabel(), feed.getFeed(), previousArticleId);
        else
            return NativeIndexFragment.getInstance(feed.getLabel(), 0);
    }

    /**
     * This screen takes no action on this callback or on onSectionSelected.
     */
    @Override
    public void onFirstCategoryLoaded() {

    }

    @Override
    public void onSectionSelected(String sectionTitle) {

    }

    /**
     * An empty URL is ignored.
     */
    public final void openExternalBrowser(@NonNull String url) {
        if (!url.isEmpty()) {
            RTEExternalBrowserActivity.displayRTEExternalBrowerActivty(this, url);
        }
    }

    @Override
    public void onArticleSelected(String[] articleIds, String timestamp, String articleId, String categoryTitle, boolean isSubParent, String category) {
        RNA rna = (RNA) getApplication();
        Article article = rna.getArticle(articleId);
        if (article != null && article.getType().equalsIgnoreCase("article") && article.getSub_type().equalsIgnoreCase("features")) {
            String articleUrl = article.getUrl();
            if (articleUrl != null && !articleUrl.isEmpty() && URLUtil.isValidUrl(articleUrl)) {
                openExternalBrowser(articleUrl);
                return;
            }
        }
        if (article != null && article.getSub_type().equalsIgnoreCase("gallery")) {
            RTEIntentUtils.launchGalleryActivityIntent(this, article);
        } else if (articleIds != null) {
            // The index is the position of articleId in articleIds; for example {"a","b","c"} with
            // "b" gives 1. If the id is absent, the loop ends at articleIds.length, and that value
            // is passed on as is.
            int currentArticleIndex;
            for (currentArticleIndex = 0; currentArticleIndex < articleIds.length; ++currentArticleIndex) {
                if (articleId.equals(articleIds[currentArticleIndex])) {
                    break;
                }
            }

            NativeArticleActivity.startActivity(this, articleIds, articleId, category, categoryTitle, "", currentArticleIndex,
                    isSubParent, false, timestamp);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out after finishing, matching the slide-in set in onCreate.
        overridePendingTransition(R.anim.anim_dont_move, R.anim.anim_left_to_right);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The cached values are dropped first so the recomputed ones match the new configuration;
        // orientation is not requested again here.
        DefaultValues.clearDefaultValues();
        defaultValues = DefaultValues.getDefaultValues(getApplicationContext());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_index);
        overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_dont_move);
        Intent intent = getIntent();
        if (intent != null) {
            RNA rna = (RNA) getApplication();
            author = intent.getParcelableExtra("AUTHOR");
            managed = intent.getBooleanExtra("MANAGED", false);
            fromPanel = intent.getBooleanExtra("FROM_PANEL", false);
            // Panel starts build a fresh feed marked "panel" and register it with the application
            // instead of looking it up by name.
            if (fromPanel) {
                previousArticleId = intent.getStringExtra("EXTRA_PANEL_PREVIOUS_ARTICLE_ID");
                feed = new Feed();
                feed.setFeed(intent.getStringExtra("FEED_URL"));
                feed.setLabel(intent.getStringExtra("FEED_NAME"));
                feed.setIndexType("panel");
                rna.addCreatedFeed(feed);
            } else {
                // A non-empty name is looked up in the application; if that gives null, the check
                // below closes the activity.
                if (intent.getStringExtra("FEED_NAME") != null && !intent.getStringExtra("FEED_NAME").isEmpty()) {
                    feed = rna.getFeed(intent.getStringExtra("FEED_NAME"));
                } else {
                    // With no name, a new author-tag feed is made. Its URL is the config's author
                    // API base with the author id appended; without an author, its URL and label
                    // stay unset.
                    feed = new Feed();
                    if (author != null) {
                        ie.velrato.news.objects.ConfigFile configFile = rna.getConfigFile();
                        feed.setFeed(configFile.getApiAuthorBase() + author.getId());
                        feed.setLabel(author.getName());
                    }
                    feed.setIndexType("author-tag");
                    rna.addCreatedFeed(feed);
                }
            }
        }
        // With no feed, init cannot run, so the user sees a generic error and the activity closes.
        if (feed != null) {
            init();
        } else {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public void trackScreenView(String screenName, String atiValue) {
        AnalysticHelper.screenView(screenName, atiValue);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the app as not in the foreground while this screen is paused; onResume sets the
        // flag back.
        RTEPrefs.getInstance(this).setIsAppInForeGround(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        RTEPrefs.getInstance(this).setIsAppInForeGround(true);

        if (author != null) {
            // Analytics names are the label lower-cased with spaces turned into hyphens. For
            // example, a feed "Business News" gives the value "business-news" and the screen
            // "rnn.business-news", while an author's screen gets "rnn.author." in front.
            String atiValue = author.getName().replace(" ", "-").toLowerCase();
            trackScreenView("rnn.author." + atiValue, atiValue);
        } else if (feed != null) {
            String atiValue = feed.getLabel().replace(" ", "-").toLowerCase();
            trackScreenView("rnn." + atiValue, atiValue);
        }
    }

    /**
     * The toolbar back arrow goes through onBackPressed, so it plays the same exit animation.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }
}
