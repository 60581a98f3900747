/*
 * The home screen's activity. showFeeds builds one pager tab per favourite feed plus a matching
 * side menu, and page changes drive visibility notices, ad requests and page-view analytics. Menu
 * choices show the account, notifications, saved stories or edit-my-feed page in FragmentContainer
 * over a hidden pager, and closeHostedFragment brings the pager back. The feedsChanged flag is set
 * by the UPDATE_INDEX_MENU receiver and the edit-my-feed callbacks; it defers rebuilding the tabs
 * until no hosted page is shown. Pushed links arrive through the launch intent or onNewIntent and
 * open an article, a tab or a web page.
 */
package ie.velrato.news;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.JsonObject;

import ie.velrato.news.Announcements.Announcement;
import ie.velrato.news.Announcements.AnnouncementFactory;
import ie.velrato.news.Announcements.AnnouncementHandler;
import ie.velrato.news.ExternalBrowser.RTEExternalBrowserActivity;
import ie.velrato.news.category.CategoryFragment;
import ie.velrato.news.category.CategoryFragmentPagerAdapter;
import ie.velrato.news.category.nativeindex.NativeIndexCallback;
import ie.velrato.news.category.nativeindex.NativeIndexFragment;
import ie.velrato.news.databinding.HomepageBinding;
import ie.velrato.news.databinding.ToolbarSlidingtabsLayoutBinding;
import ie.velrato.news.db.FeedDBContentProvider;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.FavOrderingHelper;
import ie.velrato.news.helpers.FeedsDownloadingHelper;
import ie.velrato.news.helpers.GigyaHelper;
import ie.velrato.news.helpers.PushNotificationParser;
import ie.velrato.news.helpers.PushNotificationSettingsHelper;
import ie.velrato.news.helpers.RTEAdManager;
import ie.velrato.news.helpers.RTEIntentUtils;
import ie.velrato.news.helpers.RTEJsonFeedHelper;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;
import ie.velrato.news.nativearticle.util.Interfaces;
import ie.velrato.news.newfeatures.account.AccountFragment;
import ie.velrato.news.newfeatures.account.OnAccountItemListener;
import ie.velrato.news.newfeatures.editMyFeed.EditFeedFragment;
import ie.velrato.news.newfeatures.editMyFeed.OnEditMyFeedListener;
import ie.velrato.news.newfeatures.favorites.FavoritesFragment;
import ie.velrato.news.newfeatures.favorites.OnFavoriteItemListener;
import ie.velrato.news.newfeatures.notifications.NotificationsFragment;
import ie.velrato.news.newfeatures.notifications.OnPushSettingsChangedListener;
import ie.velrato.news.newfeatures.sideMenu.NewSideMenuFragment;
import ie.velrato.news.newfeatures.sideMenu.OnCategorySelectedListener;
import ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.push.PushNotificationFactory;
import ie.velrato.news.slidingtabstrip.SlidingTabLayout2;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher screen: one tab per favourite feed (in the user's order) under the sliding tabs,
 * the side menu in the drawer, and the account, edit-my-feed, saved-stories and push-settings
 * pages in the fragment container under the secondary toolbar. Also opens pushed articles.
 */
public class HomePageActivity extends AppCompatActivity implements NativeIndexCallback,
        CategoryFragment.OnArticleSelectedListener, Interfaces.ShowBrowserControls,
        Interfaces.OnPageViewListener, Interfaces.HomepageToArticleAdInterface,
        OnCategorySelectedListener, OnAccountItemListener, OnEditMyFeedListener,
        OnFavoriteItemListener, OnPushSettingsChangedListener, RTEAdManager.HomePageAdInterface {

    public static final String TAG = "HomePageActivity";

    /** Told by the index adapters when their last rows are bound, and when they are not. */
    public interface OnPositionListener {
        void onBottomReached();

        void onMiddleReached();
    }

    /** Set by the first index that plays its opening slide-in, so the others skip it. */
    public boolean showedAnimationOnOpen;
    /** The dimming overlay the index fragments show and listen to. */
    public RelativeLayout layer;
    public HomepageBinding binding;
    public ToolbarSlidingtabsLayoutBinding tabsBinding;
    public CategoryFragmentPagerAdapter pagerAdapter;
    /** The favourites were changed in edit my feed; the tabs are rebuilt on return. */
    public boolean feedsChanged;
    /** The favourites were reordered since edit my feed was opened. */
    public boolean feedsReordered;
    /** Asks for the index pages' footer banners and the category interstitial. */
    public RTEAdManager adManager;
    /** A single index's "add to my feed" (UPDATE_INDEX_MENU): the tabs are rebuilt when the home screen shows again. */
    public final BroadcastReceiver indexMenuReceiver = new BroadcastReceiver() {
        // Runs on the main thread and only sets the flag; the rebuild itself is left to onStart or
        // closeHostedFragment.
        @Override
        public void onReceive(Context context, Intent intent) {
            feedsChanged = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomepageBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(android.R.id.content));
        layer = binding.layer;
        // The tabs fill the main toolbar; its add button is a single index's, with nothing to add here.
        binding.toolbarBtnAdd.setVisibility(View.GONE);
        // Zero insets let the tab strip start at the toolbar's left edge.
        binding.mainToolbar.setContentInsetsAbsolute(0, 0);
        // Passing true attaches the tab strip inside the main toolbar.
        tabsBinding = ToolbarSlidingtabsLayoutBinding.inflate(getLayoutInflater(), binding.mainToolbar, true);
        tabsBinding.slidingTabsIndex.setCustomTabView(R.layout.custom_slidingtabs_layout, R.id.text_id);
        tabsBinding.menuButton.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        binding.secondaryToolbarMenu.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        // This text action is edit my feed's done button, shown only when showHostedFragment asks
        // for it, and it returns to the tabs.
        binding.secondaryToolbarTextAction.setOnClickListener(v -> closeHostedFragment());
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                AnalysticHelper.menuOpened();
            }
        });

        // Created before any ad request, since requestCategoryAds below and on every page change
        // calls it.
        adManager = new RTEAdManager(this);
        pagerAdapter = new CategoryFragmentPagerAdapter(getSupportFragmentManager(), this);
        binding.homepageViewpager.setAdapter(pagerAdapter);
        // ViewPager does not report the first page as selected, so the same steps are run for that
        // page by hand below.
        binding.homepageViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyFragmentsOfVisibility(position);
                requestCategoryAds(position);
                sendIndexPageView(position);
            }
        });
        showFeeds();
        // With no favourites there is nothing to index, and requestCategoryAds and
        // sendIndexPageView read feeds.get(position) unguarded.
        if (pagerAdapter.getCount() > 0) {
            requestCategoryAds(getmCategoryIndexSelected());
            sendIndexPageView(getmCategoryIndexSelected());
        }
        IntentFilter indexMenu = new IntentFilter("UPDATE_INDEX_MENU");
        // On API 26 and later the flags overload registers the receiver as not exported, so only
        // this app's own UPDATE_INDEX_MENU broadcasts arrive.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(indexMenuReceiver, indexMenu, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(indexMenuReceiver, indexMenu);
        }
        // Runs only on a fresh start, not when the activity is recreated, so a restored screen
        // does not reopen the launching push or show the announcement again.
        if (savedInstanceState == null) {
            AnalysticHelper.referrer(this);
            // inApp is false here because the push's tap is what started this screen.
            openPush(getIntent(), false);
            // A push's tap means notifications are already allowed.
            if (!getIntent().getBooleanExtra("HomePagePushBroadcastReceiver", false)) {
                PushNotificationFactory.getInstance(this).requestPermissions(this);
            }
            showAnnouncementWhenDue();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While a hosted page is still in the container, the rebuild waits for
        // closeHostedFragment, which checks the same flag. The flag is cleared first so the
        // rebuild happens only once.
        if (feedsChanged && getSupportFragmentManager().findFragmentById(R.id.FragmentContainer) == null) {
            feedsChanged = false;
            showFeeds();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(indexMenuReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the push rather than the launching intent;
        // inApp is true because the screen already existed.
        setIntent(intent);
        openPush(intent, true);
    }

    /** Fills the tabs and the side menu with the favourite feeds, in FavOrderingHelper's order. */
    public void showFeeds() {
        // These names give both the tab order and the side menu's list.
        ArrayList<String> names = new FavOrderingHelper(this).getFavItems();
        pagerAdapter.setFeeds(((RNA) getApplication()).getFeedsByName(names));
        // Tells the fragments which page is current before the strip is rebound to the new pages.
        notifyFragmentsOfVisibility(getmCategoryIndexSelected());
        tabsBinding.slidingTabsIndex.setViewPager(binding.homepageViewpager);
        // A fresh side menu carrying the current names replaces the old one each time; the commit
        // runs asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.relative_layout_sign_in, NewSideMenuFragment.getNewInstance(names))
                .commit();
    }

    public void notifyFragmentsOfVisibility(int selected) {
        // Pages whose fragment was never made, or has no view, are skipped; every other page
        // learns whether it is the selected one. With pages 0 to 3 and 2 selected, only page 2
        // gets true.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (fragment == null || fragment.getView() == null) {
                continue;
            }
            if (fragment instanceof NativeIndexFragment) {
                ((NativeIndexFragment) fragment).notifyNativeFragmentOfVisibility(i == selected);
            } else if (fragment instanceof CategoryFragment) {
                ((CategoryFragment) fragment).notifyCategoryFragmentOfVisibility(i == selected);
            }
        }
    }

    private String currentFeedLabel() {
        // Returns null when there are no tabs, since getCurrentItem is then 0 and feeds holds
        // nothing to read.
        return pagerAdapter.getCount() > 0 ? pagerAdapter.feeds.get(getmCategoryIndexSelected()).getLabel() : null;
    }

    private void sendIndexPageView(int position) {
        Feed feed = pagerAdapter.feeds.get(position);
        AnalysticHelper.indexPageView(feed.getGroupLabel(), feed.getLabel(), feed.getLabel(), feed.getLabel());
    }

    public int getmCategoryIndexSelected() {
        return binding.homepageViewpager.getCurrentItem();
    }

    public int getPageAdapterContentSize() {
        return pagerAdapter.getCount();
    }

    /** Shows the tab at index, kept within the tabs. */
    public void performSwipe(int index) {
        // Example: with 5 tabs, 7 becomes 4 and -1 becomes 0. With no tabs, min gives -1 and max
        // lifts it to 0.
        binding.homepageViewpager.setCurrentItem(Math.max(0, Math.min(index, pagerAdapter.getCount() - 1)));
    }

    /** Selects the tab with this label, or opens the feed on its own screen when it is no tab. */
    public void showCategory(String label) {
        // The hosted page and the drawer are closed first so that the chosen tab is what shows.
        closeHostedFragment();
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Labels are compared ignoring case and the first match wins; a label that no tab has
            // falls through to SingleIndexActivity.
            if (pagerAdapter.feeds.get(i).getLabel().equalsIgnoreCase(label)) {
                performSwipe(i);
                return;
            }
        }
        SingleIndexActivity.startActivity(this, label, false);
    }

    /** Opens what a push's link names: an article, a category or a web page (inApp: the app was open). */
    public void openPush(Intent intent, boolean inApp) {
        // Only intents marked with the push receiver's extra and carrying a link go on; an
        // ordinary launch returns here.
        if (intent == null || !intent.getBooleanExtra("HomePagePushBroadcastReceiver", false)
                || intent.getStringExtra("link") == null) {
            return;
        }
        PushNotificationParser parser = new PushNotificationParser(intent.getStringExtra("link"));
        String value = parser.getString();
        // An unreadable link opens nothing and is not counted.
        if (value == null) {
            return;
        }
        AnalysticHelper.push(currentFeedLabel(), inApp, intent.getStringExtra("text"));
        switch (parser.getType()) {
            case ARTICLE_STRING:
            case ARTICLE_API_STRING:
                // The pushed article opens alone, as a one-id list at index 0.
                NativeArticleActivity.startActivity(this, new String[]{value}, value, "", "", "", 0, false, true, "");
                break;
            case CATEGORY_STRING:
                // showCategory selects the tab when the feed is a favourite, and otherwise opens
                // the feed on its own screen.
                showCategory(value);
                break;
            case URL_STRING:
                RTEExternalBrowserActivity.displayRTEExternalBrowerActivty(this, value);
                break;
            // Any other link type is counted but opens nothing.
            default:
                break;
        }
    }

    /**
     * Shows the config's announcement when its counter is above the saved one's, or the saved one's
     * reminder is due. On the first run it is only saved.
     */
    public void showAnnouncementWhenDue() {
        JsonObject json = ((RNA) getApplication()).getConfigFile().getAnnouncements();
        // With no announcement in the config, nothing is saved or shown.
        if (json == null) {
            return;
        }
        try {
            // The Gson object is turned into an org.json object through its text, the form the
            // factory reads.
            Announcement latest = AnnouncementFactory.createAnnouncementFromJSON(new JSONObject(json.toString()));
            Announcement saved = AnnouncementFactory.getSavedAnnoucement(this);
            if (saved == null) {
                AnnouncementFactory.saveAnnoucement(latest, this);
            } else if (Announcement.isNewAnnoucement(latest, saved) || saved.shouldRemindNow()) {
                // A newer counter shows the latest announcement; otherwise the saved one's
                // reminder is due and the saved one shows again.
                AnnouncementFactory.createAnnoucementHandler(this, getSupportFragmentManager(),
                        Announcement.isNewAnnoucement(latest, saved) ? latest : saved,
                        new AnnouncementHandler.AnnoucementDialogComplete() {
                            @Override
                            public void onAnnoucementDialogPositive(String action) {
                                // A positive answer rebuilds the tabs and the side menu; the other
                                // two answers leave the screen as it is.
                                showFeeds();
                            }

                            @Override
                            public void onAnnouncementNegative() {
                            }

                            @Override
                            public void onAnnouncementRemindLater() {
                            }
                        });
            }
        } catch (JSONException e) {
            // A malformed announcement shows nothing, and the screen opens as usual.
            Log.e(TAG, "The config's announcement is not readable", e);
        }
    }

    /** Shows a page in the fragment container, under the secondary toolbar, over the tabs. */
    public void showHostedFragment(Fragment fragment, String title, boolean showDone) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        binding.secondaryToolbarTitle.setText(title);
        // In this class only edit my feed asks for done; closing that page is what ends the
        // customising analytics.
        binding.secondaryToolbarTextAction.setVisibility(showDone ? View.VISIBLE : View.GONE);
        binding.secondaryToolbar.setVisibility(View.VISIBLE);
        // INVISIBLE hides the pager without removing it or its pages, so closing the hosted page
        // shows the same tab again.
        binding.homepageViewpager.setVisibility(View.INVISIBLE);
        // replace removes any page already there, so at most one hosted page is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.FragmentContainer, fragment).commit();
    }

    /** Returns to the tabs; false when no page was shown. */
    public boolean closeHostedFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
        if (fragment == null) {
            return false;
        }
        // Leaving edit my feed, whether by done or by back, reports whether the order changed
        // while the page was open.
        if (fragment instanceof EditFeedFragment) {
            AnalysticHelper.menuCustomisedEnd(currentFeedLabel(), feedsReordered, "Edit My Feed");
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        binding.secondaryToolbar.setVisibility(View.GONE);
        binding.homepageViewpager.setVisibility(View.VISIBLE);
        // Changes made on the page, such as edit my feed's, rebuild the tabs only now that the
        // pager shows again.
        if (feedsChanged) {
            feedsChanged = false;
            showFeeds();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then a hosted page, and only after that leaves the screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!closeHostedFragment()) {
            super.onBackPressed();
        }
    }

    // Index and category pages

    /** From both index kinds: (ids, feed timestamp, tapped id, feed label, false, ""). */
    @Override
    public void onArticleSelected(String[] articleIds, String timestamp, String articleId, String category,
                                  boolean isSubParent, String url) {
        Article article = ((RNA) getApplication()).getArticle(articleId);
        // Features stories with a valid URL open in the browser and galleries open in the gallery
        // screen. Anything else, including an id missing from the store, opens the native article
        // pager.
        if (article != null && article.getType().equalsIgnoreCase("article")
                && article.getSub_type().equalsIgnoreCase("features") && URLUtil.isValidUrl(article.getUrl())) {
            RTEExternalBrowserActivity.displayRTEExternalBrowerActivty(this, article.getUrl());
        } else if (article != null && article.getSub_type().equalsIgnoreCase("gallery")) {
            RTEIntentUtils.launchGalleryActivityIntent(this, article);
        } else if (articleIds != null) {
            // indexOf gives -1 for an id missing from the list, which is lifted to 0. With ids a,
            // b, c and c tapped, the pager opens at 2.
            int index = Math.max(0, Arrays.asList(articleIds).indexOf(articleId));
            NativeArticleActivity.startActivity(this, articleIds, articleId, category, category, "", index,
                    isSubParent, false, timestamp);
        }
    }

    @Override
    public void onFirstCategoryLoaded() {
        RTEPrefs.getInstance(this).setHasFirstCategoryLoaded(true);
    }

    @Override
    public void onSectionSelected(String section) {
        showCategory(section);
    }

    @Override
    public void displayTitleForPushCategory(String title) {
        // No push-category page is made here: a pushed category selects its tab.
    }

    @Override
    public void showBrowserControls(String url, boolean isShowFloatingButtons) {
        RTEExternalBrowserActivity.displayRTEExternalBrowerActivty(this, url);
    }

    public void hideAudioPlayingNotification() {
        // The home screen plays no audio of its own.
    }

    public void stopPlayingAudio() {
        // The home screen plays no audio of its own.
    }

    // Article pages (shown by NativeArticleActivity; these keep the home toolbar in step)

    public void showArticleToolbar() {
        binding.mainToolbar.setVisibility(View.VISIBLE);
    }

    public void hideArticleToolbar() {
        binding.mainToolbar.setVisibility(View.GONE);
    }

    public void setArticleToolbarBackText(String backText) {
        // Writes to the same title view the hosted pages use, so a hosted page's title can be
        // replaced by this back text.
        binding.secondaryToolbarTitle.setText(backText);
    }

    @Override
    public void onPageView(String title, String section, String subSection, String onMyNotificationOpenUrl,
                           String vcdS, String object, Article article) {
        // Article page views are counted by the article screen.
    }

    @Override
    public void processBannerAdRequestForArticle(Feed feed, Article article) {
        // Banners are placed by the article screen.
    }

    @Override
    public void reloadAllArticles() {
        // A reload rebuilds the tabs and the side menu from the current favourites.
        showFeeds();
    }

    @Override
    public void audioStop() {
        stopPlayingAudio();
    }

    // Ads

    /** Asks for the feed's footer banner (once its page has stored the ad unit) and its interstitial. */
    public void requestCategoryAds(int position) {
        Feed feed = pagerAdapter.feeds.get(position);
        String adUnit = RTEPrefs.getInstance(this).getAdUnitForFeedName(feed.getLabel());
        if (adUnit != null) {
            adManager.makeCategoryBannerAdRequest(feed, adUnit);
        }
        adManager.makeCategoryInterstitialRequest(feed);
    }

    @Override
    public void passBannerAdToIndexPage(String tupleKey, AdManagerAdView adView) {
        // Every tab whose label equals tupleKey exactly, case included, gets the banner; a
        // fragment that is not yet made, or is of another kind, is skipped.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (!pagerAdapter.feeds.get(i).getLabel().equals(tupleKey)) {
                continue;
            }
            if (fragment instanceof NativeIndexFragment) {
                ((NativeIndexFragment) fragment).showAdForAdManager(adView);
            } else if (fragment instanceof CategoryFragment) {
                ((CategoryFragment) fragment).showAdForAdManager(adView);
            }
        }
    }

    @Override
    public void passBannerAdToArticlePage(String tupleKey, AdManagerAdView adView) {
        // Article banners come from the article screen's own ad manager.
    }

    /** While the interstitial covers the tabs, a web index keeps loading (see CategoryFragment). */
    @Override
    public void showLoadingMaskForCategoryInterstitial(boolean maskOnOff) {
        ((RNA) getApplication()).setShowingHomepageInterstitial(maskOnOff);
    }

    // Side menu

    @Override
    public void onCategorySelected(int position) {
        // The position is a tab index, and performSwipe clamps it.
        closeHostedFragment();
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        performSwipe(position);
    }

    @Override
    public void onSubSectionSelected(String feedLabel) {
        showCategory(feedLabel);
    }

    @Override
    public void onSettingsSelected() {
        showHostedFragment(AccountFragment.getNewInstance(), "Account", false);
    }

    @Override
    public void onNotificationsSelected() {
        showHostedFragment(NotificationsFragment.getNewInstance(), "Notifications", false);
    }

    @Override
    public void onSavedStoriesSelected() {
        showHostedFragment(FavoritesFragment.getNewInstance(), "Saved Stories", false);
    }

    @Override
    public void onEditMyFeedSelected() {
        // Reset on opening so the end event reports only reorders made during this visit.
        feedsReordered = false;
        AnalysticHelper.menuCustomisedStart("Edit My Feed");
        // The page starts with the current favourite count, which onMyFeedItemClicked keeps up to
        // date.
        showHostedFragment(EditFeedFragment.getNewInstance(new FavOrderingHelper(this).getFavItems().size()),
                "Edit My Feed", true);
    }

    // Hosted pages

    /** Gigya's sign-in screens; a signed-in reader's settings are then restored from its store. */
    @Override
    public void signInTapped() {
        // Each outcome closes the sign-in analytics: success or error ends it, and cancel records
        // a dismissal.
        AnalysticHelper.signInPromptStart("Account", true);
        Gigya.getInstance().showScreenSet(this, "Default-RegistrationLogin", new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse response) {
                // The account is recorded before the store is fetched. showFeeds runs as the
                // fetch's callback, so the tabs follow the restored favourites.
                recordAccount(response);
                AnalysticHelper.signInEnd("Account", true, HomePageActivity.this);
                GigyaHelper.getInstance(HomePageActivity.this).getLatestStoreFromServerOnLogin(HomePageActivity.this::showFeeds);
            }

            @Override
            public void onError(GigyaError error) {
                AnalysticHelper.signInEnd("Account", false, HomePageActivity.this);
            }

            @Override
            public void onCanceled() {
                AnalysticHelper.signInPromptDismissed("Account", true);
            }
        });
    }

    @Override
    public void signOutTapped() {
        // Only the preferences are signed out; the tabs are not rebuilt here.
        RTEPrefs.getInstance(this).signOut();
    }

    /** Gigya's profile screens; the account page shows the account they answer with. */
    @Override
    public void myAccountTapped() {
        Gigya.getInstance().showScreenSet(this, "Default-ProfileUpdate", new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse response) {
                recordAccount(response);
            }

            @Override
            public void onError(GigyaError error) {
                Log.e(TAG, "My account: " + error);
            }
        });
    }

    /** RTEPrefs keeps the account that Gigya answers with (UID and profile); the account page shows it. */
    private void recordAccount(GigyaApiResponse response) {
        try {
            // UID and profile are both required: if either is missing it throws and nothing is
            // saved. The profile fields default to empty strings when absent.
            JSONObject account = new JSONObject(response.asJson());
            JSONObject profile = account.getJSONObject("profile");
            RTEPrefs prefs = RTEPrefs.getInstance(this);
            prefs.setUserID(account.getString("UID"));
            prefs.setUserInfoDisplayName(profile.optString("firstName"));
            prefs.setUserInfoEmail(profile.optString("email"));
            prefs.setUserInfoPhoto(profile.optString("photoURL"));
        } catch (JSONException e) {
            Log.e(TAG, "The account is not readable", e);
        }
        // The account page is refreshed even when parsing failed, and shows whatever the
        // preferences then hold.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
        if (page instanceof AccountFragment) {
            ((AccountFragment) page).updateSignInfos();
        }
    }

    /** Downloads each native favourite into the feed table and its stories into the store, as the index screens do. */
    @Override
    public void offlineReadingSelected() {
        AnalysticHelper.offlineModeActivated("Account");
        RNA app = (RNA) getApplication();
        FeedsDownloadingHelper downloading = new FeedsDownloadingHelper(RTEPrefs.getInstance(this).preferences);
        // Clearing forgets labels left over from an earlier run, so the progress tracks only this
        // run.
        downloading.clearAll();
        ArrayList<Feed> feeds = new ArrayList<>();
        for (Feed feed : app.getFeedsByName(new FavOrderingHelper(this).getFavItems())) {
            // Only native-index favourites are downloaded; web indexes are left out.
            if (feed.isNativeIndex()) {
                feeds.add(feed);
                // Every label is added before any download starts, so an early callback cannot
                // empty the set while later feeds are still pending.
                downloading.addFeedNameItem(feed.getLabel());
            }
        }
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
        // The progress shows only on the account page, and only when there is a feed to wait for;
        // with none, no callback would ever hide it.
        if (page instanceof AccountFragment && !feeds.isEmpty()) {
            ((AccountFragment) page).showReadOfflineProgress();
        }
        for (Feed feed : feeds) {
            // Success and failure both end in feedReadOffline, so each label is always removed; a
            // failure passes null json.
            RTEJsonFeedHelper.downloadingFeed(getResources().getDisplayMetrics().density, feed.getFeed(), new RTEJsonFeedHelper.RTEJsonFeedCallback() {
                @Override
                public void onSuccess(String json) {
                    feedReadOffline(app, feed, json, downloading);
                }

                @Override
                public void onFailure(Exception exception) {
                    feedReadOffline(app, feed, null, downloading);
                }
            });
        }
    }

    /** Stores a downloaded feed (none when json is null) and hides the progress once no feed is left. */
    private void feedReadOffline(RNA app, Feed feed, String json, FeedsDownloadingHelper downloading) {
        try {
            // Null json parses as an empty object, which yields no ids and stores nothing.
            JSONObject object = new JSONObject(json == null ? "{}" : json);
            JSONArray lists = new JSONArray();
            // Documents are gathered from each panel's data.documents and from a top-level
            // documents array, so two panels plus top-level documents give three lists. A panel
            // without data or documents throws, and the whole feed is skipped.
            JSONArray panels = object.optJSONArray("panels");
            for (int i = 0; panels != null && i < panels.length(); i++) {
                lists.put(panels.getJSONObject(i).getJSONObject("data").getJSONArray("documents"));
            }
            if (object.has("documents")) {
                lists.put(object.getJSONArray("documents"));
            }
            ArrayList<String> ids = new ArrayList<>();
            for (int l = 0; l < lists.length(); l++) {
                JSONArray documents = lists.getJSONArray(l);
                for (int i = 0; i < documents.length(); i++) {
                    JSONObject document = documents.getJSONObject(i);
                    ids.add(document.getString("id"));
                    // Each story goes into the store. Its related stories are marked
                    // isRelatedTakeover under a takeover parent and isRelatedSoftTakeover
                    // otherwise, and their ids follow the parent's id.
                    Article article = app.createArticle(document);
                    JSONArray related = document.optJSONArray("related");
                    for (int k = 0; related != null && k < related.length(); k++) {
                        related.getJSONObject(k).put(article.getTakeover() ? "isRelatedTakeover" : "isRelatedSoftTakeover", true);
                        ids.add(related.getJSONObject(k).getString("id"));
                        app.createArticle(related.getJSONObject(k));
                    }
                }
            }
            // A feed with no stories leaves the table untouched.
            if (!ids.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put("feed_name", feed.getLabel());
                values.put("feed_json", json);
                values.put("feed_article_ids", NativeIndexFragment.joinArticleIds(ids.toArray(new String[0])));
                // The download time, in milliseconds as text, dates the stored feed.
                values.put("feed_timestamp", String.valueOf(System.currentTimeMillis()));
                Uri uri = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI, "feeds");
                // Updates the feed's row, and inserts a new one only when no row has its name.
                if (getContentResolver().update(uri, values, "feed_name = ?", new String[]{feed.getLabel()}) == 0) {
                    getContentResolver().insert(uri, values);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "offline feed " + feed.getLabel() + " is not readable", e);
        }
        // The label is removed and the page updated on the main thread, whichever thread the
        // download callback ran on. This runs even when parsing failed.
        runOnUiThread(() -> {
            downloading.removeFeedName(feed.getLabel());
            Fragment page = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
            // The progress goes away only after the last feed finishes, and only if the account
            // page is still shown.
            if (downloading.isEmpty() && page instanceof AccountFragment) {
                ((AccountFragment) page).hideReadOfflineProgress();
            }
        });
    }

    @Override
    public void onItemPositionChanged() {
        // A reorder also marks the tabs for rebuilding when the page is left.
        feedsChanged = true;
        feedsReordered = true;
    }

    /** Counts the favourites again into the Organise tab's title. */
    @Override
    public void onMyFeedItemClicked(String title, boolean isChecked, ViewPager pager,
                                    EditFeedFragment.EditMyFeedPagerAdapter adapter, SlidingTabLayout2 tabLayout) {
        // Checking or unchecking a feed marks the tabs for rebuilding.
        feedsChanged = true;
        AnalysticHelper.menuChanged("Discover", title, isChecked);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.FragmentContainer);
        if (fragment instanceof EditFeedFragment) {
            ((EditFeedFragment) fragment).feedCount = new FavOrderingHelper(this).getFavItems().size();
            // The adapter and the strip are refreshed so the tab title shows the new count.
            adapter.notifyDataSetChanged();
            tabLayout.setViewPager(pager);
        }
    }

    @Override
    public void onFavoriteSelected(String articleId) {
        NativeArticleActivity.startActivity(this, new String[]{articleId}, articleId, "", "", "", 0, false, false, "");
    }

    /** Called when favourites downloaded for the user differ: the saved stories page reloads. */
    public void favouritesUpdated() {
        // Reopening replaces the saved stories page with a new instance, which reads the stories
        // again; other pages are left alone.
        if (getSupportFragmentManager().findFragmentById(R.id.FragmentContainer) instanceof FavoritesFragment) {
            onSavedStoriesSelected();
        }
    }

    @Override
    public void pushSettingsChanged(PushNotificationSettingsHelper pushNotificationSettingsHelper) {
        // The change is only logged here.
        Log.i(TAG, "Push settings changed: " + pushNotificationSettingsHelper.differenceInPushSettings());
    }
}
