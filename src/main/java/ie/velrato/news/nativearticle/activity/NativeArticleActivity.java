/*
 * Builds a ViewPager of article pages from the intent's id list, may insert one ad page after the
 * opened article, and opens at the given index. On a page change the pager's previous and current
 * indices are recorded, the old page is told it is hidden and the new one that it is visible, and
 * then either the ad page loads its ad or the article page sends its page view and shows its ads.
 * Toolbar buttons act on whichever fragment is current. Banner ads from RTEAdManager come back
 * through the interface callbacks.
 */
package ie.velrato.news.nativearticle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import ie.velrato.news.Article.ArticleFragmentPagerAdapter;
import ie.velrato.news.ExternalBrowser.RTEExternalBrowserActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.databinding.ActivityNativeArticleBinding;
import ie.velrato.news.databinding.ToolbarArticleCustomLayoutBinding;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.RTEAdManager;
import ie.velrato.news.helpers.RTEArticleBookMarker;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.nativearticle.util.Interfaces;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages through a feed's articles (NativeArticleFragment per page, plus a swipe-ad page when the
 * feed has an "article-article" interstitial) and hosts the hooks the pages call back.
 */
public class NativeArticleActivity extends AppCompatActivity implements Interfaces.OnPageViewListener,
        Interfaces.ShowBrowserControls, Interfaces.HomepageToArticleAdInterface, RTEAdManager.HomePageAdInterface {

    public ConstraintLayout clSwipeOptions;
    private ActivityNativeArticleBinding binding;
    private ToolbarArticleCustomLayoutBinding toolbar;
    private ArticleFragmentPagerAdapter pagerAdapter;
    private RTEAdManager adManager;
    /**
     * The id list as received in the intent, without the inserted ad entry, which only the
     * adapter's list holds.
     */
    private String[] mArticleIds;
    private boolean hasFullScreenVideo;
    /**
     * The text size the pages were last drawn at, which updateTextSize compares with the stored
     * preference.
     */
    private int textSize;

    public static void startActivity(Context context, String[] articleIds, String articleId, String category,
                                     String categoryTitle, String backText, int index, boolean isSubParent,
                                     boolean isPushArticle, String timestamp) {
        context.startActivity(createIntent(context, articleIds, articleId, categoryTitle, backText, index,
                isPushArticle, timestamp));
    }

    /** The intent startActivity sends; categoryTitle is the feed's label. */
    public static Intent createIntent(Context context, String[] articleIds, String articleId, String categoryTitle,
                                      String backText, int index, boolean isPushArticle, String timestamp) {
        // These extra names are the keys onCreate reads back. Renaming one on either side makes
        // that value arrive as null, or as 0 and false for the index and push flag.
        return new Intent(context, NativeArticleActivity.class)
                .putExtra("articleIds", articleIds)
                .putExtra("articleId", articleId)
                .putExtra("categoryTitle", categoryTitle)
                .putExtra("backText", backText)
                .putExtra("index", index)
                .putExtra("isPushArticle", isPushArticle)
                .putExtra("timestamp", timestamp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNativeArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        clSwipeOptions = binding.clSwipeOptions;
        setSupportActionBar(binding.articleToolbar);
        // The toolbar's own title is hidden and a custom layout is inflated into it, with the
        // insets zeroed so the layout reaches both edges.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.articleToolbar.setContentInsetsAbsolute(0, 0);
        toolbar = ToolbarArticleCustomLayoutBinding.inflate(getLayoutInflater(), binding.articleToolbar, true);
        adManager = new RTEAdManager(this);
        // Read before setUpToolbarButtons, so the seekbar starts at the stored size.
        textSize = RTEPrefs.getInstance(this).getTextSize();
        setUpToolbarButtons();

        Intent intent = getIntent();
        String categoryTitle = intent.getStringExtra("categoryTitle");
        String backText = intent.getStringExtra("backText");
        // An absent or empty back text falls back to the feed's label.
        setArticleToolbarBackText(backText == null || backText.isEmpty() ? categoryTitle : backText);
        mArticleIds = intent.getStringArrayExtra("articleIds");
        int index = intent.getIntExtra("index", 0);

        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager's index fields are updated first, so the previous page can be looked
                // up from them just below.
                binding.articleViewpager.setPreviousPageIndex(binding.articleViewpager.getCurrentPageIndex());
                binding.articleViewpager.setCurrentPageIndex(position);
                updateSwipeArrows(position);
                showSavedLabel(position);
                NativeArticleFragment previous = pagerAdapter.getFragment(binding.articleViewpager.getPreviousPageIndex());
                // Hiding is skipped when the previous index names the page now shown, as when the
                // same position is reported again.
                if (previous != null && previous != pagerAdapter.getFragment(position)) {
                    previous.notifyFragmentOfVisibility(false);
                }
                NativeArticleFragment fragment = pagerAdapter.getFragment(position);
                if (fragment == null) {
                    return;
                }
                fragment.notifyFragmentOfVisibility(true);
                // The inserted ad page loads its ad; only article pages send a page view and show
                // their banners.
                if (fragment.isInterPageAd()) {
                    fragment.loadAd();
                } else {
                    fragment.sendArticlePageViewEvent();
                    fragment.showAds();
                }
            }
        };
        pagerAdapter = new ArticleFragmentPagerAdapter(getSupportFragmentManager());
        binding.articleViewpager.setArticleFragmentPagerAdapter(pagerAdapter);
        binding.articleViewpager.category = categoryTitle;
        // Both indices start at the opened article, so the first page change sees it as the
        // previous page.
        binding.articleViewpager.setCurrentPageIndex(index);
        binding.articleViewpager.setPreviousPageIndex(index);
        // The adapter gets the list with the ad entry, so its positions and count include the ad
        // page while mArticleIds does not.
        pagerAdapter.setArticles(withInterpageAd(mArticleIds, index, categoryTitle), intent.getStringExtra("timestamp"),
                categoryTitle, this, binding.articleViewpager, index, intent.getBooleanExtra("isPushArticle", false));
        binding.articleViewpager.setAdapter(pagerAdapter);
        // Jumps straight to the opened article. The listener is added only afterwards, so this
        // jump does not run onPageSelected.
        binding.articleViewpager.setCurrentItem(index, false);
        binding.articleViewpager.addOnPageChangeListener(pageChangeListener);

        binding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first or last page the ViewPager clamps the new item, and the arrow there
                // is hidden anyway.
                binding.articleViewpager.setCurrentItem(binding.articleViewpager.getCurrentItem() - 1);
            }
        });
        binding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.articleViewpager.setCurrentItem(binding.articleViewpager.getCurrentItem() + 1);
            }
        });
        // The first page gets no onPageSelected, so its arrows and save label are set here.
        updateSwipeArrows(index);
        showSavedLabel(index);
        // The first page is shown without a page change: its banner is asked for once it is laid out.
        binding.articleViewpager.post(new Runnable() {
            @Override
            public void run() {
                NativeArticleFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.showAds();
                }
            }
        });
    }

    /**
     * Puts the swipe-ad page after the opened article when the feed has an interstitial placement
     * shown between articles (the one ArticleFragmentPagerAdapter.loadAdTag takes).
     */
    private String[] withInterpageAd(String[] ids, int index, String categoryTitle) {
        Feed feed = ((RNA) getApplication()).getFeed(categoryTitle);
        // No ad page is added when there are fewer than two ids, when the opened article is the
        // last one, or when the feed or its placements are missing; for example, 5 ids opened at
        // index 4 are returned unchanged.
        if (ids.length < 2 || index >= ids.length - 1 || feed == null || feed.getPlacements() == null) {
            return ids;
        }
        // Tablets and phones use separate placement names, and only the one for this device is
        // checked.
        String placementName = Utils.isTablet(this) ? "tablet-interstitial" : "phone-interstitial";
        for (Feed.Placement placement : feed.getPlacements()) {
            if (placement.getName().equals(placementName) && placement.getDisplay().equals("article-article")) {
                ArrayList<String> list = new ArrayList<>(Arrays.asList(ids));
                // For ids [a, b, c] opened at 0 the result is [a, "ad", b, c], so the ad page is
                // the first swipe forward.
                list.add(index + 1, "ad");
                return list.toArray(new String[0]);
            }
        }
        return ids;
    }

    /** Back and close leave the article; share, save and text size act on the current page. */
    private void setUpToolbarButtons() {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        toolbar.articleBackButton.setOnClickListener(back);
        // Close does the same as back, so either button first lets the current page handle back.
        toolbar.articleBtnClose.setOnClickListener(back);
        toolbar.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCurrentArticle();
            }
        });
        toolbar.llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentArticle();
            }
        });
        toolbar.llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.articleFontSizeLayout.setVisibility(View.VISIBLE);
            }
        });
        // Set before the listener is attached, so the initial progress neither writes the
        // preference nor triggers a redraw.
        toolbar.articleSeekbar.setProgress(textSize);
        toolbar.articleSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step of the drag stores the new size and redraws at once; the panel closes
                // only when the drag ends.
                RTEPrefs.getInstance(NativeArticleActivity.this).setTextSize(progress);
                updateTextSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                toolbar.articleFontSizeLayout.setVisibility(View.GONE);
            }
        });
    }

    private void shareCurrentArticle() {
        Article article = getCurrentArticle();
        if (article == null) {
            return;
        }
        // the news API gives the page's path on the site; feature articles may carry a full URL already
        String address = article.getUrl();
        // Only a value that is not already a valid URL is joined to the configured base. Trailing
        // slashes of the base and leading slashes of the path are stripped, so exactly one slash
        // separates them: "a//" and "/b" join as "a/b".
        if (address != null && !URLUtil.isValidUrl(address)) {
            address = ((RNA) getApplication()).getConfigFile().getBaseUrl().replaceAll("/+$", "") + "/" + address.replaceAll("^/+", "");
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, article.getTitle())
                .putExtra(Intent.EXTRA_TEXT, article.getTitle() + "\n" + address);
        // A null chooser title leaves the system's default heading.
        startActivity(Intent.createChooser(send, null));
        AnalysticHelper.share(getIntent().getStringExtra("categoryTitle"), "android", article.getUrl(), article.getTitle());
    }

    private void saveCurrentArticle() {
        Article article = getCurrentArticle();
        // Saving a story that is already saved does nothing, so repeated taps add no duplicates.
        if (article == null || RTEArticleBookMarker.isArticleAlreadyInBookmarks(this, article.getId())) {
            return;
        }
        RTEArticleBookMarker.bookmarkArticle(this, (RNA) getApplication(), article);
        showSavedLabel(binding.articleViewpager.getCurrentItem());
    }

    /** The save label tells whether the page's story is among the saved stories. */
    private void showSavedLabel(int position) {
        // Looked up in the adapter's id list, which includes the inserted ad entry, so positions
        // line up with pager pages.
        boolean saved = RTEArticleBookMarker.isArticleAlreadyInBookmarks(this, pagerAdapter.getArticleIds()[position]);
        toolbar.articleBookmarkText.setText(saved ? R.string.article_saved : R.string.article_save);
    }

    private void updateSwipeArrows(int position) {
        binding.ivLeftArrow.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        // Uses the adapter's count, so the ad page counts as a page for the right arrow.
        binding.ivRightArrow.setVisibility(position < pagerAdapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also checked on resume, so a size changed while this activity was in the background is
        // applied when it returns.
        updateTextSize();
    }

    /** Pages redraw when the stored text size differs from the one they were drawn at. */
    private void updateTextSize() {
        int currentTextSize = RTEPrefs.getInstance(this).getTextSize();
        if (currentTextSize != textSize) {
            textSize = currentTextSize;
            // Every page the adapter holds is told, not only the visible one, so neighbouring
            // pages already have the new size when swiped to; null entries are skipped.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                NativeArticleFragment fragment = pagerAdapter.getFragment(i);
                if (fragment != null) {
                    fragment.textSizeChanged(textSize);
                }
            }
        }
    }

    private NativeArticleFragment getCurrentFragment() {
        return pagerAdapter.getFragment(binding.articleViewpager.getCurrentItem());
    }

    /** The current page's article, or null while it is not loaded. */
    private Article getCurrentArticle() {
        NativeArticleFragment fragment = getCurrentFragment();
        return fragment == null ? null : fragment.getArticle();
    }

    @Override
    public void onBackPressed() {
        NativeArticleFragment fragment = getCurrentFragment();
        // The page gets the first chance to handle back, and the activity closes only when the
        // page returns false.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public String[] getmArticleIds() {
        return mArticleIds;
    }

    public void setHasFullScreenVideo(boolean hasFullScreenVideo) {
        this.hasFullScreenVideo = hasFullScreenVideo;
    }

    public boolean hasFullScreenVideo() {
        return hasFullScreenVideo;
    }

    public void hideArticleToolbar() {
        binding.articleToolbar.setVisibility(View.GONE);
    }

    public void showArticleToolbar() {
        binding.articleToolbar.setVisibility(View.VISIBLE);
    }

    public void setArticleToolbarBackText(String backText) {
        toolbar.indexParentTitle.setText(backText);
    }

    @Override
    public void onPageView(String url, String articleId, String categories, String type, String dateCreated,
                           String title, Article article) {
        AnalysticHelper.articlePageView(url, categories, articleId, categories, type, dateCreated, title, false,
                article, null);
    }

    @Override
    public void showBrowserControls(String url, boolean isShowFloatingButtons) {
        RTEExternalBrowserActivity.displayRTEExternalBrowerActivty(this, url);
    }

    @Override
    public void processBannerAdRequestForArticle(Feed feed, Article article) {
        adManager.makeArticleBannerAdRequest(feed, article);
    }

    /** A loaded banner goes to the visible page it was asked for, under the pages. */
    @Override
    public void passBannerAdToArticlePage(String tupleKey, AdManagerAdView adView) {
        NativeArticleFragment fragment = getCurrentFragment();
        // The banner is used only if its key is the push article key or the current article's
        // title, so a banner for a page the user has since left is dropped.
        if (fragment == null || fragment.getArticle() == null || !(tupleKey.equals("push_article_ad_key")
                || tupleKey.equals(fragment.getArticle().getTitle()))) {
            return;
        }
        fragment.showBannerAdForAdManager(adView);
        // The banner is added to the activity's layout, at bottom centre, only when the page
        // reports it took this same view and is still waiting.
        if (fragment.bannerAdView == adView && fragment.bannerAdPending) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            binding.rlFragment.addView(adView, params);
        }
    }

    @Override
    public void passBannerAdToIndexPage(String tupleKey, AdManagerAdView adView) {
    }

    @Override
    public void showLoadingMaskForCategoryInterstitial(boolean maskOnOff) {
    }

    @Override
    public void reloadAllArticles() {
        pagerAdapter.refreshAllArticles();
    }

    @Override
    public void audioStop() {
    }
}
