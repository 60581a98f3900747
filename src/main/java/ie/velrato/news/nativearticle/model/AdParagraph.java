/*
 * Article paragraph that shows a Google Ad Manager banner inside its RecyclerView row.
 * bindIntoViewHolder first reuses an ad view this paragraph already built, moving it into the
 * current holder. Otherwise, if the fragment is visible and a feed is found, it builds one from
 * the first placement that matches the device's MPU name, is shown on articles, has sizes and is
 * reached while the network is available. The request carries the article's ad targeting plus the
 * user's stored age bracket, gender and county. The container and label are sized to the ad width
 * plus 20dp, and destroyAd releases the view.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import ie.velrato.news.RNA;
import ie.velrato.news.helpers.FontHelper;
import ie.velrato.news.helpers.RTEAdManager;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.adapter.AdParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.objects.Feed;

import org.jsoup.nodes.Node;

public class AdParagraph extends ArticleParagraph {
    public AdRequest adRequest;
    /**
     * Kept across binds so a recycled row gets the same ad back instead of a new request; null
     * until a placement succeeds.
     */
    public AdManagerAdView adView = null;

    public AdParagraph(Context context, Node node, NativeArticleFragment fragment) {
        super(context, node, fragment);
    }

    @Override
    public int getType() {
        return PARAGRAPH_TYPE_AD;
    }

    public final Bundle createAdBundle() {
        // Stays empty when there is no article or the fragment has no activity; otherwise it gets
        // the article's ad bundle and each profile value that is not null.
        Bundle bundle = new Bundle();
        ie.velrato.news.objects.Article article = getFragment().getArticle();

        if (article != null && getFragment().getActivity() != null) {

            bundle.putAll(RTEAdManager.getArticleAdBundle(article));

            RTEPrefs prefs = RTEPrefs.getInstance(getContext());
            String ageBracket = prefs.getUserInfoAgeBracket();

            String gender = prefs.getUserInfoGender();

            String county = prefs.getUserInfoCounty();

            if(ageBracket !=null) {bundle.putString("age", ageBracket);}
            if(gender !=null) {bundle.putString("gender", gender);}
            if(county !=null) {bundle.putString("county", county);}
        }

        return bundle;
    }

    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The adapter must pass an AdParagraphViewHolder here, otherwise the cast throws.
        AdParagraphViewHolder adParagraphViewHolder = (AdParagraphViewHolder) viewHolder;
        DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());
        ((ViewGroup.MarginLayoutParams) adParagraphViewHolder.itemView.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
        ((ViewGroup.MarginLayoutParams) adParagraphViewHolder.itemView.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;

        FontHelper.applyFontIbmPlexMedium(adParagraphViewHolder.textAd);

        // if there is already an ad created, reuse it
        if(adView !=null) {
            // A view may have only one parent, so the ad is detached from the row it was last
            // bound to before being added here; addView would otherwise throw
            // IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            adParagraphViewHolder.adContainer.addView(adView);
            adParagraphViewHolder.adRoot.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adParagraphViewHolder.adContainer.getLayoutParams();
            Resources r = this.getContext().getResources();
            DisplayMetrics metrics = r.getDisplayMetrics();
            // Converts the ad's width from dp to pixels; e.g. a 300dp ad at density 2.0 gives
            // 600px, and the 20dp padding adds 40px, so container and label become 640px wide.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adView.getAdSize().getWidth(), metrics);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, metrics);
            params.width = px + padding;
            adParagraphViewHolder.textAd.setWidth(px + padding);

            // Returning here keeps a second ad from being requested for this paragraph.
            return;
        }

        // if the fragment is not visible, no need to create an ad
        if(! ((NativeArticleFragment) getFragment()).isFragmentVisible()) {
            return;
        }

        // A null feed ends binding with no ad created, so a later bind tries again.
        Feed articleFeed = ((NativeArticleFragment) getFragment()).getFirstArticleFeedIfCurrentIsNull();

        // no feed available
        if(articleFeed == null) {
            return;
        }

        Feed.Placement[] placements = articleFeed.getPlacements();
        if (placements.length > 0) {
            for (Feed.Placement placement : placements) {
                // Only the device's MPU placement (the one NativeArticleFragment matched) yields an
                // ad; the first match that loads wins and returns.
                if (!placement.getName().equals(Utils.isTablet(getContext()) ? "tablet-mpu" : "phone-mpu")) {
                    continue;
                }
                // The article supplies the ad unit substituted into the tag; without it the
                // placement is skipped.
                ie.velrato.news.objects.Article article = ((NativeArticleFragment)getFragment()).getCurrentArticlesArticle();
                if (article == null) {
                    continue;
                }
                if (placement.getDisplay().equals("all") || placement.getDisplay().equals("article")) {
                    // Every @ad_unit occurrence in the placement's tag is replaced with the
                    // article's ad unit.
                    String adTag = placement.getAdTag().replaceAll("@ad_unit", article.getAd_unit());
                    String[] sizes = placement.getSizes();
                    // A placement without sizes is skipped rather than requested with none.
                    if(sizes == null) {
                        continue;
                    }
                    AdSize[] adSizes = new AdSize[sizes.length];
                    int i = 0;
                    for (String str : sizes) {
                        // Each size is WIDTHxHEIGHT in dp, e.g. "300x250" becomes AdSize(300,
                        // 250); a string without an x or with a non-number throws, and nothing
                        // here catches it.
                        int width = Integer.parseInt(str.split("x")[0]);
                        int height = Integer.parseInt(str.split("x")[1]);
                        adSizes[i] = new AdSize(width, height);
                        ++i;
                    }

                    // An empty sizes array creates no view, leaving the loop to try the next
                    // placement.
                    if (adSizes.length > 0) {
                        // The field is set before the network check because the listener below
                        // reads it; it is cleared again if the request cannot be sent.
                        adView = new AdManagerAdView(getContext());
                        adView.setAdUnitId(adTag);
                        adView.setAdSizes(adSizes);
                        adView.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Once loaded, the ad is centred in its parent; the FrameLayout
                                // params assume adContainer is a FrameLayout.
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                                adView.setLayoutParams(params);
                            }

                            @Override
                            public void onAdOpened() {
                            }

                            @Override
                            public void onAdClosed() {
                            }
                        });

                        // The network flag is read from the application object, which must be RNA.
                        if (((RNA) getFragment().getActivity().getApplication()).isNetworkAvailable) {
                            Bundle bundle = createAdBundle();
                            // The targeting bundle is passed as network extras for the AdMob
                            // adapter.
                            adRequest = new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
                            // Start loading the ad in the background.
                            adView.loadAd(adRequest);

                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }

                            adParagraphViewHolder.adContainer.addView(adView);
                            adParagraphViewHolder.adRoot.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adParagraphViewHolder.adContainer.getLayoutParams();
                            Resources r = this.getContext().getResources();
                            DisplayMetrics metrics = r.getDisplayMetrics();
                            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adView.getAdSize().getWidth(), metrics);
                            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, metrics);
                            params.width = px + padding;
                            adParagraphViewHolder.textAd.setWidth(px + padding);
                            // Returning after the first request that is sent means at most one
                            // placement yields the ad.
                            return;
                        } else {
                            // Clearing the view makes the next matching placement, or a later
                            // bind, build a fresh one.
                            adView = null;
                        }
                    }
                }
            }
        }
    }

    public void destroyAd() {
        // Does nothing when no ad was ever created.
        if(adView != null) {
            adView.destroy();
        }
    }
}
