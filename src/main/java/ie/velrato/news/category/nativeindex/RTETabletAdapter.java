/*
 * Turns news content into the rows of a two-column tablet RecyclerView grid, choosing for each row
 * a cell type (large, normal, MPU or native ad, takeover, header, breakout video, article beside
 * an ad, related-takeover, or panel title, break, see-all and iframe rows) and binding it. It
 * works in one of two modes. In flat mode it reads the article list, where marker titles such as
 * AD_ARTICLE, HEADER_ARTICLE and BREAKOUT_ARTICLE stand in for special rows, and getItemViewType
 * works out each type from the ad index arrays and column parity. In panel mode the constructor
 * flattens the panel data once into panelViews, and every later call reads the type stored on each
 * row. Sizes come from the screen width in the constructor, and the ViewHolder constructor reads
 * them, so they must exist before any holder is created. MPU ad views are cached per adapter
 * position, and clearMpuMap destroys them together with the native ads.
 */
package ie.velrato.news.category.nativeindex;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import ie.velrato.news.HomePageActivity;
import ie.velrato.news.ImageUtils;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.FontHelper;
import ie.velrato.news.helpers.RTEJsonFeedHelper;
import ie.velrato.news.nativearticle.adapter.IFrameParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.nativearticle.model.ArticleParagraph;
import ie.velrato.news.nativearticle.model.IFrameParagraph;
import ie.velrato.news.nativearticle.util.Utils;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.ConfigFile;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.video.BreakoutVideoActivityFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Node;

/**
 * One instance serves as the click listener for every article row, and onClick maps the tapped
 * view back to its adapter position through the layout manager.
 */
public class RTETabletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * These values serve both as RecyclerView view types and as the row types stored on each
     * PanelView, so getItemViewType, onCreateViewHolder and the bind switch must all agree on
     * them.
     */
    public static final int CELL_TYPE_LARGE = 0;
    public static final int CELL_TYPE_NORMAL = 1;
    public static final int CELL_TYPE_AD = 2;
    public static final int CELL_TYPE_TAKEOVER = 3;
    public static final int CELL_TYPE_NATIVE_AD = 4;
    public static final int CELL_TYPE_HEADER = 5;
    public static final int CELL_TYPE_BREAKOUT = 6;
    public static final int CELL_TYPE_OPPOSITE_AD = 7;
    public static final int CELL_TYPE_PANEL_TITLE = 8;
    public static final int CELL_TYPE_PANEL_BREAK = 9;
    public static final int CELL_TYPE_PANEL_SEE_ALL = 10;
    public static final int CELL_TYPE_PANEL_TAKEOVER_RELATED = 11;
    public static final int CELL_TYPE_TAKEOVER_RELATED = 12;
    public static final int CELL_TYPE_TAKEOVER_RELATED_BLANK = 13;
    public static final int CELL_TYPE_PANEL_IFRAME = 14;
    /**
     * Case-insensitive keys for Article.getIcon() and getSub_type(). Some branches compare against
     * these fields and others against the same words written inline.
     */
    public final String audioType = "audio";
    public final String videoType = "video";
    public final String trackerType = "tracker";
    public final String analysisType = "analysis";
    public final String galleryType = "gallery";
    /**
     * Supplies MPU ad views to bindMpuAd on a cache miss. It is dereferenced without a null check,
     * so setRTETabletAdapterCallback must run before any ad row binds.
     */
    public RTETabletAdapterCallback mpuCallback;
    /**
     * useHeaderLayout switches flat-mode typing to the header/section rules in getItemViewType and
     * makes the constructor drop adPositions.
     */
    public boolean isVisible, useHeaderLayout;
    /**
     * Set to 0.66 of largeImageHeight in computeSizes.
     */
    public double largeImageCropHeight;
    /**
     * Used to turn a clicked view into an adapter position and, through its span lookup, to tell
     * which column a row falls in.
     */
    public GridLayoutManager layoutManager;
    /**
     * In flat mode, the row at breakout.getPosition() is typed as the breakout cell, and
     * bindAdCell looks for a native ad under that same key for the row just after it.
     */
    public Feed.Breakout breakout;
    /**
     * Positions that get a full-width large cell, in flat mode by adapter position and in panel
     * mode by article index within a panel. The field is null in header layout mode.
     */
    public int[] adPositions;
    /**
     * The width the screen has in portrait; landscapeWidth is the width it has in landscape.
     * updateScreenSizes keeps the two correct in either orientation, and availableWidth picks one.
     */
    public int portraitWidth;
    public int landscapeWidth;
    public int columnGap;
    public String TAG = "RTETabletAdapter";
    /**
     * The flat feed. Besides real articles it holds marker entries that only carry a special
     * title, and their indices fix where ad, header and breakout rows go.
     */
    public ArrayList<Article> articles;
    public ArticleClickedCallback articleClickedCallback;
    public BaseNativeFragment fragment;
    public Context context;
    public int spanCount;
    public int edgePadding;
    public Map<String, String> articleModifiedMap;
    /**
     * Native ads keyed by flat adapter position. A present entry turns an ad index into a
     * native-ad cell instead of an MPU cell.
     */
    public Map<Integer, NativeAd> nativeAds;
    public HomePageActivity.OnPositionListener positionListener;
    /**
     * Cache of MPU ad views keyed by adapter position. bindMpuAd fills it lazily, and clearMpuMap
     * destroys and empties it.
     */
    public SparseArray<AdManagerAdView> mpuAds;
    /**
     * Indices of the AD_ARTICLE markers in articles, worked out by findAdIndices in the
     * constructor.
     */
    public int[] adArticleIndices;
    public PanelData[] panelData;
    /**
     * The flattened panel rows that buildPanelRows builds. It stays null in flat mode, so anything
     * that reads it must only run when isPanel is true.
     */
    public ArrayList<PanelView> panelViews;
    public NativeIndexFragment.OnPanelSeeAllListener panelSeeAllListener;
    /**
     * The iframe node for each html panel, keyed by the panelViews index of that panel's iframe
     * row. The value can be null.
     */
    public Map<Integer, Node> iframeNodes;
    public boolean isPanel;
    /**
     * Pixel sizes and sp text sizes that computeSizes derives from the available width. The
     * ViewHolder constructor reads them when it sizes images and text.
     */
    public int columnWidth;
    public int largeImageHeight;
    public int halfImageHeight;
    public int fullWidth;
    public int largeTextSize;
    public int leadInTextSize;
    public int titleTextSize;
    public int normalTextSize;
    public int oppositeAdTextSize;

    /**
     * The order of assignment matters: articles must be set before findAdIndices, adPositions must
     * be cleared before buildPanelRows reads it, and the paddings must exist before computeSizes
     * uses them.
     */
    public RTETabletAdapter(ArrayList<Article> articles, Context context, Map<String, String> articleModifiedMap,
                            int[] adPositions, int[] adArticleIndices, int spanCount, boolean isVisible,
                            Map<Integer, NativeAd> nativeAds, Feed.Breakout breakout, GridLayoutManager layoutManager,
                            PanelData[] panelData, NativeIndexFragment.OnPanelSeeAllListener panelSeeAllListener,
                            ArticleClickedCallback articleClickedCallback, boolean useHeaderLayout,
                            BaseNativeFragment fragment) {
        this.fragment = fragment;
        this.articles = articles;
        this.context = context;
        this.isVisible = isVisible;
        this.spanCount = spanCount;
        this.adPositions = adPositions;
        // findAdIndices walks this.articles, so this line depends on the assignment above and
        // throws if the list is null.
        this.adArticleIndices = findAdIndices();
        this.articleModifiedMap = articleModifiedMap;
        this.nativeAds = nativeAds;
        this.useHeaderLayout = useHeaderLayout;
        // With adPositions gone, isAdPosition is false everywhere, so header mode never makes
        // large cells from ad positions, and buildPanelRows never promotes articles to large rows.
        if (useHeaderLayout) {
            this.adPositions = null;
        }
        this.breakout = breakout;
        this.layoutManager = layoutManager;
        this.articleClickedCallback = articleClickedCallback;
        this.mpuAds = new SparseArray<>();
        this.panelData = panelData;
        // Any non-null array turns on panel mode, even an empty one, in which case panelViews is
        // empty and getItemCount returns 0.
        this.isPanel = panelData != null;
        this.panelSeeAllListener = panelSeeAllListener;
        if (this.isPanel) {
            buildPanelRows();
        }
        // Without a context every width and text size stays 0, so holders created later would size
        // their images to zero.
        if (this.context != null) {
            updateScreenSizes();
            // applyDimension converts dp to pixels, so this is 20dp and the column gap below is 24dp.
            this.edgePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, this.context.getResources().getDisplayMetrics());
            this.columnGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, this.context.getResources().getDisplayMetrics());
            // computeSizes subtracts edgePadding and columnGap from the width found by
            // updateScreenSizes, so it has to run last.
            computeSizes();
        }
    }

    // Shows a native ad when one is loaded for this slot, otherwise falls back to an MPU ad.
    public final void bindAdCell(ViewHolder holder, int position) {
        boolean hasNativeAd = false;
        int nativeAdPosition = 0;
        // For a breakout at position b, the row at b + 1 looks for a native ad stored under key b;
        // any other row that matches an ad index looks under its own position. For example, with
        // the breakout at 4, position 5 checks nativeAds.get(4). With an empty index array the
        // loop never runs, and the MPU path is taken.
        if (this.nativeAds != null && this.nativeAds.size() > 0) {
            for (int i = 0; i < this.adArticleIndices.length; i++) {
                if (this.breakout != null && position == this.breakout.getPosition() + 1) {
                    hasNativeAd = this.nativeAds.get(this.breakout.getPosition()) != null;
                    nativeAdPosition = this.breakout.getPosition();
                } else if (position == this.adArticleIndices[i]) {
                    hasNativeAd = this.nativeAds.get(position) != null;
                    nativeAdPosition = position;
                }
            }
        }
        if (hasNativeAd) {
            bindNativeAdView(holder, position, this.nativeAds.get(nativeAdPosition));
            return;
        }
        bindMpuAd(holder, position);
    }

    /**
     * Binds a large cell from an article: its image, the category in upper case as the title, and
     * the article title as the description. It shows at most one of the gallery, audio, video,
     * live or analysis indicators, and a sponsor name overrides the title.
     */
    public final void bindLargeCell(@NonNull ViewHolder holder, @NonNull Article currentArticle, int position) {
        String thumbnail = thumbnailUrl(currentArticle.getThumbnail_url(), true);
        // Only layouts that set the image field can take this binding, and without an image
        // nothing else is touched either.
        if (ViewHolder.getImage(holder) == null) {
            return;
        }
        // A large cell right under a panel title is pulled up by the edge padding so it sits
        // close to that title.
        if (position > 0 && getItemViewType(position - 1) == CELL_TYPE_PANEL_TITLE) {
            try {
                ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, -this.edgePadding, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Picasso.with(ViewHolder.getImage(holder).getContext()).load(thumbnail).into(ViewHolder.getImage(holder));
        // The audio overlay is optional in the large layout, so it is only reset when it was
        // found.
        if (ViewHolder.getAudioLargeLayout(holder) != null) {
            ViewHolder.getAudioLargeLayout(holder).setVisibility(View.GONE);
        }
        // Every indicator is reset first because holders are recycled. Otherwise a row that once
        // held a video or live article would keep its play icon or live badge.
        ViewHolder.getGalleryLargeLayout(holder).setVisibility(View.GONE);
        ViewHolder.getPlayLargeLayout(holder).setVisibility(View.GONE);
        ViewHolder.getTitle(holder).setVisibility(View.VISIBLE);
        LinearLayout liveUpdatesLayout = (LinearLayout) holder.itemView.findViewById(R.id.live_updates);
        liveUpdatesLayout.setVisibility(View.GONE);
        LinearLayout analysisLayout = holder.itemView.findViewById(R.id.ll_analysis);
        analysisLayout.setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.pipe).setVisibility(View.GONE);
        View redUnderline = holder.itemView.findViewById(R.id.red_underline);
        redUnderline.setVisibility(View.GONE);
        ViewHolder.getDescription(holder).setText(currentArticle.getTitle());
        ViewHolder.getTitle(holder).setText(currentArticle.getTopCat().toUpperCase());
        ((TextView) holder.itemView.findViewById(R.id.native_tablet_large_lead_in)).setVisibility(View.GONE);
        // The order of precedence is gallery, then audio, then video; anything else falls to the
        // tracker and analysis checks. A null icon skips the first three and goes straight to the
        // sub-type check.
        String type = currentArticle.getIcon();
        if (type == null || !type.equalsIgnoreCase("gallery")) {
            if (type != null && currentArticle.getIcon().equalsIgnoreCase("audio")) {
                // The audio badge only appears when the article carries at least one media item.
                if (currentArticle.getMedia().length > 0 && ViewHolder.getAudioLargeLayout(holder) != null) {
                    ViewHolder.getAudioLargeLayout(holder).setVisibility(View.VISIBLE);
                }
            } else if (type == null || !currentArticle.getIcon().equalsIgnoreCase("video")) {
                String sub_type = currentArticle.getSub_type();
                // getSub_type() is used without a null check, so articles that reach this branch
                // must carry a sub-type. A live tracker shows the localised live label, the pipe
                // and the red underline.
                if (sub_type.equalsIgnoreCase(this.trackerType) && currentArticle.getLive()) {
                    liveUpdatesLayout.setVisibility(View.VISIBLE);
                    String str = currentArticle.getTopCat().toUpperCase();
                    ((TextView) holder.itemView.findViewById(R.id.tv_live_updates)).setText(liveLabel(currentArticle.getLang()));
                    holder.itemView.findViewById(R.id.pipe).setVisibility(View.VISIBLE);
                    ViewHolder.getTitle(holder).setText(str);
                    Paint.FontMetrics metrics = ViewHolder.getTitle(holder).getPaint().getFontMetrics();
                    View bulletView = holder.itemView.findViewById(R.id.bullet);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bulletView.getLayoutParams();
                    // The bullet is a square 0.57 times the title's line height. For example, font
                    // metrics with top -30 and bottom 8 give 38 × 0.57 = 21.66, so the bullet is
                    // 21 px.
                    int bulletSize = (int) ((metrics.bottom - metrics.top) * 0.57d);
                    params.height = bulletSize;
                    params.width = bulletSize;
                    bulletView.setLayoutParams(params);
                    redUnderline.setVisibility(View.VISIBLE);
                } else if (type != null && this.isPanel && currentArticle.getIcon().equalsIgnoreCase(this.analysisType) && isAfterPanelBreak(position)) {
                    ViewHolder.getTitle(holder).setVisibility(View.GONE);
                    analysisLayout.setVisibility(View.VISIBLE);
                    CircleImageView circleImageView = (CircleImageView) analysisLayout.findViewById(R.id.iv_author);
                    // The author photo URL is built from the author's image refcode with a .jpg
                    // suffix. getAuthor() must not be null for analysis articles here.
                    Picasso.with(holder.itemView.getContext()).load("https://img.media.example/" + currentArticle.getAuthor().getImageRefcode() + ".jpg").into(circleImageView);
                    ((TextView) analysisLayout.findViewById(R.id.tv_author_name)).setText(currentArticle.getAuthor().getName());
                    ((TextView) analysisLayout.findViewById(R.id.tv_author_topic)).setText(currentArticle.getAuthor().getTitle());
                    // Without a section tag the separator pipe is hidden. The topic text view is
                    // then not written on this bind.
                    if (currentArticle.getAnalytics_section_1_tag_name() != null) {
                        ((TextView) analysisLayout.findViewById(R.id.tv_analysis_topic)).setText(currentArticle.getAnalytics_section_1_tag_name());
                    } else {
                        analysisLayout.findViewById(R.id.pipe_analysis_top).setVisibility(View.GONE);
                    }
                }
            } else {
                // For video, the duration comes from the first media item's seconds, formatted by
                // Utils.getDurationString. With no media only the play icon is shown.
                ViewHolder.getPlayLargeLayout(holder).setVisibility(View.VISIBLE);
                if (currentArticle.getMedia().length > 0) {
                    int seconds = currentArticle.getMedia()[0].getDuration();
                    TextView tv_duration_video_large = (TextView) holder.itemView.findViewById(R.id.tv_duration_video_large);
                    tv_duration_video_large.setText(Utils.getDurationString(seconds));
                    tv_duration_video_large.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ViewHolder.getGalleryLargeLayout(holder).setVisibility(View.VISIBLE);
        }
        // This runs after all branches, so a sponsor label replaces any title set above, including
        // the category on a live tracker.
        if (currentArticle.getSponsor() != null) {
            String text = "SPONSORED BY " + currentArticle.getSponsor().getName().toUpperCase();
            ViewHolder.getTitle(holder).setText(text);
        }
    }

    /**
     * Fills the native ad layout: the thumbnail frame height matches large images, the headline
     * gets the title size and font, and the ad icon becomes the frame background. The headline,
     * call-to-action and icon views are registered first, and setNativeAd is called last, which
     * ties the ad to those views.
     */
    public final void bindNativeAdView(ViewHolder holder, int position, NativeAd article) {
        NativeAdView nativeAdView = (NativeAdView) ViewHolder.getRootView(holder).findViewById(R.id.app_install_ad_view);
        TextView tvHeadline = (TextView) nativeAdView.findViewById(R.id.title);
        TextView tvSponsored = (TextView) nativeAdView.findViewById(R.id.sponsored_by);
        FrameLayout frameLayout = (FrameLayout) nativeAdView.findViewById(R.id.thumbnail);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.height = this.largeImageHeight;
        frameLayout.setLayoutParams(layoutParams);
        tvHeadline.setTextSize(this.titleTextSize);
        FontHelper.applyFontIbmPlexSemiBold(tvHeadline);
        tvHeadline.setText(article.getHeadline());
        // The call-to-action text goes into the view whose id is sponsored_by, and that view is
        // registered as the call-to-action view.
        tvSponsored.setText(article.getCallToAction());
        // The ad icon is used as the thumbnail background, or none when the ad has no icon.
        frameLayout.setBackgroundDrawable(article.getIcon() != null ? article.getIcon().getDrawable() : null);
        nativeAdView.setHeadlineView(tvHeadline);
        nativeAdView.setCallToActionView(tvSponsored);
        nativeAdView.setIconView(frameLayout);
        nativeAdView.setNativeAd(article);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds an article that shares a row with an ad cell. It pads the side facing the other
     * column, loads a thumbnail sized to the column, and shows one type indicator or the live
     * badge.
     */
    public final void bindOppositeAdCell(int position, ViewHolder holder, Article currentArticle, RelativeLayout rlOppositeAd) {
        // 60dp converted to pixels. The same value later shrinks the requested thumbnail width.
        int leftRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, this.context.getResources().getDisplayMetrics());
        // An article in the left column (span index 0) is padded on its right, and one in the
        // right column on its left. The top padding of 20 is in raw pixels, not dp.
        if (isFirstSpanColumn(position)) {
            rlOppositeAd.setPadding(0, 20, leftRightPadding, 0);
        } else {
            rlOppositeAd.setPadding(leftRightPadding, 20, 0, 0);
        }
        ViewHolder.getDescription(holder).setText(currentArticle.getTitle());
        ViewHolder.getTitle(holder).setText(currentArticle.getTopCat().toUpperCase());
        // The requested width is columnWidth minus the 60dp padding minus edgePadding. For
        // example, 736 - 120 - 40 = 576, so "-576" goes before the file extension.
        Picasso.with(ViewHolder.getImage(holder).getContext()).load(thumbnailUrlForWidth(currentArticle.getThumbnail_url(), leftRightPadding)).into(ViewHolder.getImage(holder));
        LinearLayout liveUpdatesLayout = (LinearLayout) holder.itemView.findViewById(R.id.live_updates);
        liveUpdatesLayout.setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.pipe).setVisibility(View.GONE);
        View redUnderline = holder.itemView.findViewById(R.id.red_underline);
        redUnderline.setVisibility(View.GONE);
        // The indicators are reset before the branch below because the holder may be recycled.
        ViewHolder.getAudioLayout(holder).setVisibility(View.GONE);
        ViewHolder.getGalleryLayout(holder).setVisibility(View.GONE);
        ViewHolder.getPlayLayout(holder).setVisibility(View.GONE);
        // Unlike bindLargeCell, this calls getIcon() without a null check, so the icon must be set
        // for articles shown beside an ad.
        if (currentArticle.getIcon().equalsIgnoreCase("gallery")) {
            ViewHolder.getGalleryLayout(holder).setVisibility(View.VISIBLE);
        } else if (currentArticle.getIcon().equalsIgnoreCase("audio")) {
            if (currentArticle.getMedia().length > 0) {
                ViewHolder.getAudioLayout(holder).setVisibility(View.VISIBLE);
            }
        } else if (currentArticle.getIcon().equalsIgnoreCase("video")) {
            ViewHolder.getPlayLayout(holder).setVisibility(View.VISIBLE);
        } else {
            String sub_type = currentArticle.getSub_type();
            // A live tracker returns early with its badge, pipe and underline visible, and the
            // bullet sized to 0.57 of the title's line height.
            if (sub_type.equalsIgnoreCase(this.trackerType) && currentArticle.getLive()) {
                liveUpdatesLayout.setVisibility(View.VISIBLE);
                redUnderline.setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_live_updates)).setText(liveLabel(currentArticle.getLang()));
                holder.itemView.findViewById(R.id.pipe).setVisibility(View.VISIBLE);
                Paint.FontMetrics metrics = ViewHolder.getTitle(holder).getPaint().getFontMetrics();
                View bulletView = holder.itemView.findViewById(R.id.bullet);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bulletView.getLayoutParams();
                int bulletSize = (int) ((metrics.bottom - metrics.top) * 0.57d);
                params.height = bulletSize;
                params.width = bulletSize;
                bulletView.setLayoutParams(params);
                return;
            }
            liveUpdatesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the panel title and its see-all tap target, then colours the title strip after the row
     * directly below it. That row's article decides: a takeover or a soft takeover gives
     * configured colours, and anything else gives white with black text.
     */
    public final void bindPanelTitle(ViewHolder holder, @NonNull ArrayList<PanelView> panelViews, @NonNull PanelView panelView, int position) {
        try {
            RelativeLayout rootLayout = (RelativeLayout) holder.itemView.findViewById(R.id.panel_title_container);
            LinearLayout relativeLayout = (LinearLayout) holder.itemView.findViewById(R.id.title_see_all_ll);
            // Tapping the title group reports this panel to panelSeeAllListener, which must not be
            // null once a title row binds.
            relativeLayout.setOnClickListener(v -> onPanelTitleClick(panelView, v));
            ImageView seeAllIcon = (ImageView) holder.itemView.findViewById(R.id.see_all_icon);
            TextView tvPanelTitle = (TextView) holder.itemView.findViewById(R.id.panel_title);
            TextView seeAllText = (TextView) holder.itemView.findViewById(R.id.see_all_text);
            tvPanelTitle.setText(panelView.getTitle());
            RelativeLayout.LayoutParams tvPanelTitleLayoutParams = (RelativeLayout.LayoutParams) tvPanelTitle.getLayoutParams();
            // Both margins are 20 raw pixels, not converted from dp.
            tvPanelTitleLayoutParams.leftMargin = 20;
            tvPanelTitle.setLayoutParams(tvPanelTitleLayoutParams);
            RelativeLayout.LayoutParams seeAllLayoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            seeAllLayoutParams.rightMargin = 20;
            relativeLayout.setLayoutParams(seeAllLayoutParams);
            // A blank category means there is nothing to open, so the see-all group is hidden.
            // Null panel entries get "" from buildPanelRows, which lands here.
            if (panelView.getCategory().equals("")) {
                relativeLayout.setVisibility(View.GONE);
            } else {
                // A panel titled "news" in any letter case shows the panel_title_headlines string
                // formatted with the title. Other panels show the title as is.
                if (panelView.getTitle().equalsIgnoreCase("news")) {
                    tvPanelTitle.setText(this.context.getString(R.string.panel_title_headlines, panelView.getTitle()));
                } else {
                    tvPanelTitle.setText(panelView.getTitle());
                }
                relativeLayout.setVisibility(View.VISIBLE);
            }
            // position is an adapter index into panelViews, so this looks at the row directly
            // below the title.
            int nextPosition = position + 1;
            // When the title is the last row, no colours are applied, and the holder keeps
            // whatever it had.
            if (nextPosition < panelViews.size()) {
                PanelView nextPanelView = panelViews.get(nextPosition);
                // A regular takeover is checked first, so an article that has both flags gets the
                // takeover colours. A row with no article, such as another title or a break, takes
                // the white path.
                if (nextPanelView.getArticle() == null || !nextPanelView.getArticle().getTakeover()) {
                    if (nextPanelView.getArticle() == null || !nextPanelView.getArticle().getSoftTakeover()) {
                        rootLayout.setBackgroundColor(this.context.getResources().getColor(R.color.white));
                        tvPanelTitle.setTextColor(this.context.getResources().getColor(R.color.black));
                        seeAllText.setTextColor(this.context.getResources().getColor(R.color.black));
                        seeAllIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_2020_eye_see_all));
                        return;
                    }
                    // The colours come from the application's ConfigFile. This needs the context
                    // to be an Activity whose Application is RNA.
                    ConfigFile configFile = ((RNA) ((Activity) this.context).getApplication()).getConfigFile();
                    // The config stores colours without the leading '#'. A malformed value makes
                    // Color.parseColor throw, and the catch below ends the styling part-way
                    // through.
                    int backgroundColor = Color.parseColor("#" + configFile.getSoftTakeOver().getBackground());
                    int textColor = Color.parseColor("#" + configFile.getSoftTakeOver().getText());
                    rootLayout.setBackgroundColor(backgroundColor);
                    tvPanelTitle.setTextColor(textColor);
                    seeAllText.setTextColor(textColor);
                    Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_2020_eye_see_all_white);
                    // The white see-all icon is tinted to the configured text colour so it matches
                    // the title.
                    drawable.setTint(textColor);
                    seeAllIcon.setImageDrawable(drawable);
                } else {
                    ConfigFile configFile = ((RNA) ((Activity) this.context).getApplication()).getConfigFile();
                    int backgroundColor = Color.parseColor("#" + configFile.getTakeOver().getBackground());
                    int textColor = Color.parseColor("#" + configFile.getTakeOver().getText());
                    rootLayout.setBackgroundColor(backgroundColor);
                    tvPanelTitle.setTextColor(textColor);
                    seeAllText.setTextColor(textColor);
                    Drawable drawable = this.context.getResources().getDrawable(R.drawable.ic_2020_eye_see_all_white);
                    drawable.setTint(textColor);
                    seeAllIcon.setImageDrawable(drawable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label comes from one of two string resources, chosen by whether the panel title is
     * "news" (any case). A null title takes the panel_see_all_lc2 variant. Tapping the label
     * reports the panel to the same listener the title row uses.
     */
    public final void bindPanelSeeAll(ViewHolder holder, @NonNull PanelView panelView) {
        TextView tvPanelSeeAll = (TextView) holder.itemView.findViewById(R.id.tv_panel_see_all);
        tvPanelSeeAll.setOnClickListener(v -> onPanelSeeAllClick(panelView, v));
        if (panelView.getTitle() == null || !panelView.getTitle().equalsIgnoreCase("news")) {
            tvPanelSeeAll.setText(this.context.getString(R.string.panel_see_all_lc2, panelView.getTitle()));
        } else {
            tvPanelSeeAll.setText(this.context.getString(R.string.panel_see_all_lc, panelView.getTitle()));
        }
        LinearLayout.LayoutParams tvPanelSeeAllLayoutParams = (LinearLayout.LayoutParams) tvPanelSeeAll.getLayoutParams();
        // The height is set to 40dp on the label's existing layout params object.
        tvPanelSeeAllLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, this.context.getResources().getDisplayMetrics());
    }

    /**
     * Binds the full-width takeover cell: configured colours, thumbnail, optional live badge and
     * the title and category. It does nothing when the adapter has no context.
     */
    public final void bindTakeoverCell(@NonNull ViewHolder holder, @NonNull Article currentArticle) {
        if (this.context != null) {
            ViewGroup rootView = (ViewGroup) holder.itemView.findViewById(R.id.takeover_cell_root);
            // Colours are applied first so that the text colour state lists are set before the
            // texts are written.
            applyTakeoverColors(holder, currentArticle, rootView);
            LinearLayout liveUpdatesLayout = (LinearLayout) holder.itemView.findViewById(R.id.live_updates);
            liveUpdatesLayout.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.pipe).setVisibility(View.GONE);
            View redUnderline = holder.itemView.findViewById(R.id.red_underline);
            redUnderline.setVisibility(View.GONE);
            String imageUrl = thumbnailUrl(currentArticle.getThumbnail_url(), true);
            Picasso.with(ViewHolder.getImage(holder).getContext()).load(imageUrl).into(ViewHolder.getImage(holder));

            String sub_type = currentArticle.getSub_type();
            // getSub_type() must be non-null here. The live badge uses the same 0.57 line-height
            // bullet as the other cells.
            if (sub_type.equalsIgnoreCase(this.trackerType) && currentArticle.getLive()) {
                liveUpdatesLayout.setVisibility(View.VISIBLE);
                redUnderline.setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_live_updates)).setText(liveLabel(currentArticle.getLang()));
                holder.itemView.findViewById(R.id.pipe).setVisibility(View.VISIBLE);
                Paint.FontMetrics metrics = ViewHolder.getTitle(holder).getPaint().getFontMetrics();
                View bulletView = holder.itemView.findViewById(R.id.bullet);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bulletView.getLayoutParams();
                int bulletSize = (int) ((metrics.bottom - metrics.top) * 0.57d);
                params.height = bulletSize;
                params.width = bulletSize;
                bulletView.setLayoutParams(params);
            } else {
                liveUpdatesLayout.setVisibility(View.GONE);
            }
            ((TextView) holder.itemView.findViewById(R.id.takeover_tablet_lead_in)).setVisibility(View.GONE);
            ViewHolder.getDescription(holder).setText(currentArticle.getTitle());
            ViewHolder.getTitle(holder).setText(currentArticle.getTopCat().toUpperCase());
        }
    }

    /**
     * Paints the background of a "relatedBlank" spacer row. A related regular takeover uses the
     * takeover background and anything else the soft-takeover background, and each falls back to a
     * built-in colour when that config section is missing. The choice reads the article's own
     * flag, in panel mode too.
     */
    public final void applyRelatedBackground(@NonNull ViewHolder holder, @NonNull Article currentArticle) {
        ViewGroup rootView = (ViewGroup) holder.itemView.findViewById(R.id.native_related_container);
        int bgColor;
        // Unlike the other colour helpers, this one checks the config sections for null before it
        // uses them.
        if (currentArticle.isRelatedTakeover()) {
            ConfigFile configFile = ((RNA) ((Activity) this.context).getApplication()).getConfigFile();
            if (configFile.getTakeOver() != null) {
                bgColor = Color.parseColor("#" + configFile.getTakeOver().getBackground());
            } else {
                bgColor = Color.parseColor("#FF04192D");
            }
        } else {
            ConfigFile configFile = ((RNA) ((Activity) this.context).getApplication()).getConfigFile();
            if (configFile.getSoftTakeOver() != null) {
                bgColor = Color.parseColor("#" + configFile.getSoftTakeOver().getBackground());
            } else {
                bgColor = Color.parseColor("#FFDDDDDD");
            }
        }
        rootView.setBackgroundColor(bgColor);
    }

    /**
     * Binds a related-takeover row in flat mode: colours from the article's isRelatedTakeover
     * flag, the title and the category, then either the live-updates block or a type label. Only
     * analysis, audio and video get an icon and label; any other icon shows neither.
     */
    public final void bindRelatedTakeover(@NonNull ViewHolder holder, @NonNull Article currentArticle) {
        applyRelatedColors(holder, currentArticle, (ViewGroup) holder.itemView.findViewById(R.id.native_related_container));
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title_take_over_related);
        TextView tvTopic = (TextView) holder.itemView.findViewById(R.id.tv_topic_take_over_related);
        tvTitle.setText(currentArticle.getTitle());
        tvTopic.setText(currentArticle.getTopCat().toUpperCase());
        LinearLayout llType = (LinearLayout) holder.itemView.findViewById(R.id.ll_type_take_over_related);
        LinearLayout llLiveUpdates = (LinearLayout) holder.itemView.findViewById(R.id.ll_live_updates_take_over_related);
        llLiveUpdates.setVisibility(View.GONE);
        llType.setVisibility(View.GONE);
        ImageView ivIconType = (ImageView) llType.findViewById(R.id.iv_icon_topic_take_over_related);
        TextView tvDescriptionType = (TextView) llType.findViewById(R.id.tv_description_topic_take_over_related);
        // A live tracker shows the live block in place of the type label. getSub_type() and
        // getIcon() must be non-null here.
        if (!currentArticle.getSub_type().equalsIgnoreCase(this.trackerType) || !currentArticle.getLive()) {
            if (currentArticle.getIcon().equalsIgnoreCase("analysis")) {
                ivIconType.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_quotes_blue));
                // Only the analysis label is upper-cased; the audio and video labels are used as
                // the resources give them.
                tvDescriptionType.setText(this.context.getString(R.string.analysis).toUpperCase());
                llType.setVisibility(View.VISIBLE);
            } else if (currentArticle.getIcon().equalsIgnoreCase("audio")) {
                ivIconType.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_sound_blue));
                tvDescriptionType.setText(this.context.getString(R.string.audio));
                llType.setVisibility(View.VISIBLE);
            } else if (currentArticle.getIcon().equalsIgnoreCase("video")) {
                ivIconType.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_video_blue));
                tvDescriptionType.setText(this.context.getString(R.string.video));
                llType.setVisibility(View.VISIBLE);
            }
        } else {
            llLiveUpdates.setVisibility(View.VISIBLE);
        }
        // The row is made clickable so taps reach onClick, which passes the article to
        // articleClickedCallback.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setClickable(true);
    }

    /**
     * Works like bindRelatedTakeover, but the colours follow the row's isRelatedTakeOverRegular
     * flag. buildPanelRows copies that flag from the first article of the panel.
     */
    public final void bindPanelRelatedTakeover(@NonNull ViewHolder holder, @NonNull PanelView panelView) {
        applyPanelRelatedColors(holder, panelView, (ViewGroup) holder.itemView.findViewById(R.id.native_related_container));
        Article currentArticle = panelView.getArticle();
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title_take_over_related);
        TextView tvTopic = (TextView) holder.itemView.findViewById(R.id.tv_topic_take_over_related);
        tvTitle.setText(currentArticle.getTitle());
        tvTopic.setText(currentArticle.getTopCat().toUpperCase());
        LinearLayout llType = (LinearLayout) holder.itemView.findViewById(R.id.ll_type_take_over_related);
        LinearLayout llLiveUpdates = (LinearLayout) holder.itemView.findViewById(R.id.ll_live_updates_take_over_related);
        llLiveUpdates.setVisibility(View.GONE);
        llType.setVisibility(View.GONE);
        ImageView ivIconType = (ImageView) llType.findViewById(R.id.iv_icon_topic_take_over_related);
        TextView tvDescriptionType = (TextView) llType.findViewById(R.id.tv_description_topic_take_over_related);
        if (!currentArticle.getSub_type().equalsIgnoreCase(this.trackerType) || !currentArticle.getLive()) {
            if (currentArticle.getIcon().equalsIgnoreCase("analysis")) {
                ivIconType.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_quotes_blue));
                tvDescriptionType.setText(this.context.getString(R.string.analysis).toUpperCase());
                llType.setVisibility(View.VISIBLE);
            } else if (currentArticle.getIcon().equalsIgnoreCase("audio")) {
                ivIconType.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_sound_blue));
                tvDescriptionType.setText(this.context.getString(R.string.audio));
                llType.setVisibility(View.VISIBLE);
            } else if (currentArticle.getIcon().equalsIgnoreCase("video")) {
                ivIconType.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_video_blue));
                tvDescriptionType.setText(this.context.getString(R.string.video));
                llType.setVisibility(View.VISIBLE);
            }
        } else {
            llLiveUpdates.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(this);
        holder.itemView.setClickable(true);
    }

    /**
     * Starts a download of the breakout feed on every bind and fills the holder's horizontal video
     * strip once the feed arrives. Without a breakout nothing happens.
     */
    public final void bindBreakoutCell(ViewHolder holder) {
        if (this.breakout == null) {
            return;
        }
        RTEJsonFeedHelper.downloadingFeed(this.context.getResources().getDisplayMetrics().density, this.breakout.getFeed(), new RTEJsonFeedHelper.RTEJsonFeedCallback() {
            public void onSuccess(String feedContent) {
                final String str = feedContent;
                // The result is posted to the main looper because views may only be changed on the
                // UI thread, and the callback gives no promise about its thread.
                new Handler(RTETabletAdapter.this.context.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // The holder is captured when the download starts. A holder recycled
                        // before the download ends is still filled with this feed.
                        BreakoutVideoActivityFragment.constructVideoImageViews(RTETabletAdapter.this.context, str, ViewHolder.getVideoContainer(holder), ViewHolder.getTitle(holder), false, RTETabletAdapter.this.breakout.getLabel());
                    }
                });
            }

            public void onFailure(Exception e) {
                // A failed download is only logged, and the cell keeps its inflated, empty state.
                Log.e(RTETabletAdapter.this.TAG, e.toString());
            }
        });
    }

    /**
     * Linear scan of adArticleIndices. It is false when the array is null or empty, and false for
     * any position not listed.
     */
    public final boolean isAdIndex(int position) {
        if (this.adArticleIndices != null) {
            for (int i : this.adArticleIndices) {
                if (position == i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear scan of adPositions. It is always false in header layout mode, where the constructor
     * nulls the array.
     */
    public final boolean isAdPosition(int position) {
        if (this.adPositions != null) {
            for (int i : this.adPositions) {
                if (position == i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 2 is Configuration.ORIENTATION_LANDSCAPE. Without a context the answer is false.
     */
    public final boolean isLandscape() {
        return this.context != null && this.context.getResources().getConfiguration().orientation == 2;
    }

    /**
     * In header mode, finds the nearest header at or above this row that has the same section, and
     * returns true when the row's parity differs from that header's. For example, a header at 2
     * with the row at 5 gives true, and with the row at 4 gives false. Header rows, and rows with
     * no matching header, give false. getItemViewType uses the answer to choose whether to look
     * for an ad after or before the row.
     */
    public final boolean isSectionSlot(int position) {
        // The article is read before the header check, so the position must be a valid index into
        // articles.
        Article article = this.articles.get(position);
        if (isHeaderRow(position)) {
            return false;
        }
        for (int i = position; i >= 0; i--) {
            if (isHeaderRow(i) && article.getSection().equals(this.articles.get(i).getSection())) {
                if (i % 2 == 0) {
                    if (position % 2 != 0) {
                        return true;
                    }
                    return false;
                } else if (position % 2 == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * True for the first row after a panel break and its title. Position 1 counts too, because the
     * first panel has no break row and its title sits at 0.
     */
    public final boolean isAfterPanelBreak(int position) {
        if (position == 1) {
            return true;
        }
        // Example: a break at 5 and a title at 6 make the first article at 7 qualify, because row
        // 5 is a break. This reads panelViews, so it is only meaningful in panel mode.
        if (position < 2 || this.panelViews.get(position - 2).getRowType() != CELL_TYPE_PANEL_BREAK) {
            return false;
        }
        return true;
    }

    /**
     * In landscape the helpers' height goes to portraitWidth and their width to landscapeWidth,
     * and in portrait the reverse, so availableWidth always yields the current width. Without a
     * context both fields stay as they were.
     */
    public final void updateScreenSizes() {
        if (this.context != null) {
            if (isLandscape()) {
                this.portraitWidth = ie.velrato.news.helpers.Utils.calculateScreenHeight((Activity) this.context);
                this.landscapeWidth = ie.velrato.news.helpers.Utils.calculateScreenWidth((Activity) this.context);
                return;
            }
            this.portraitWidth = ie.velrato.news.helpers.Utils.calculateScreenWidth((Activity) this.context);
            this.landscapeWidth = ie.velrato.news.helpers.Utils.calculateScreenHeight((Activity) this.context);
        }
    }

    /**
     * Destroys every cached MPU view and every native ad, then empties both maps, so later ad
     * binds ask mpuCallback again. nativeAds must be non-null.
     */
    public void clearMpuMap() {
        for (int i = 0; i < this.mpuAds.size(); i++) {
            AdManagerAdView adView = (AdManagerAdView) this.mpuAds.get(this.mpuAds.keyAt(i));
            if (adView != null) {
                adView.destroy();
            }
        }
        this.mpuAds.clear();
        // The native ads are copied into a list before they are destroyed.
        List<NativeAd> list = new ArrayList<>(this.nativeAds.values());
        for (int j = 0; j < list.size(); j++) {
            NativeAd nativeAd = list.get(j);
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        this.nativeAds.clear();
    }

    public int getItemCount() {
        // In panel mode the count is the number of flattened rows, not the number of articles.
        if (this.isPanel) {
            return this.panelViews.size();
        }
        return this.articles.size();
    }

    @CellType
    public int getItemViewType(int position) {
        if (this.isPanel) {
            return this.panelViews.get(position).getRowType();
        }
        Article article = this.articles.get(position);
        // getTitle() must be non-null for every article, markers included.
        if (article.getTitle().equalsIgnoreCase("relatedBlank")) {
            return CELL_TYPE_TAKEOVER_RELATED_BLANK;
        }
        if (article.isRelatedSoftTakeover() || article.isRelatedTakeover()) {
            return CELL_TYPE_TAKEOVER_RELATED;
        }
        if (this.breakout != null && this.breakout.getPosition() == position) {
            return CELL_TYPE_BREAKOUT;
        }
        int returnVal = CELL_TYPE_NORMAL;
        if (this.adArticleIndices != null) {
            for (int i : this.adArticleIndices) {
                if (position == i) {
                    returnVal = (this.nativeAds == null || this.nativeAds.get(position) == null) ? CELL_TYPE_AD : CELL_TYPE_NATIVE_AD;
                }
            }
        }
        if (!this.useHeaderLayout) {
            // Counts grid cells from the top to this row, with an ad position counting as 2
            // because it spans both columns, so the parity shows the column. Example: adPositions
            // {0} and position 3 give 2 + 1 + 1 + 1 = 5, an odd count.
            int cell = 0;
            for (int x = 0; x <= position; x++) {
                if (isAdPosition(x)) {
                    cell += 2;
                } else {
                    cell++;
                }
            }
            // A row after an ad index with an even cell count, or before one with an odd count,
            // becomes the article beside the ad.
            if (position != 0 && isAdIndex(position - 1) && cell % 2 == 0) {
                return CELL_TYPE_OPPOSITE_AD;
            }
            if (position != 0 && position < this.articles.size() && isAdIndex(position + 1) && cell % 2 != 0) {
                return CELL_TYPE_OPPOSITE_AD;
            }
            // With no ad positions, only a takeover or soft takeover at position 0 is special.
            if (this.adPositions == null || this.adPositions.length <= 0) {
                if (position == 0 && (this.articles.get(0).getTakeover() || this.articles.get(0).getSoftTakeover())) {
                    return CELL_TYPE_TAKEOVER;
                }
            } else {
                // A row listed in adPositions becomes a large cell, or a takeover when it is
                // position 0 with a takeover article. This wins over the ad type worked out above.
                for (int adPosition : this.adPositions) {
                    if (position == adPosition) {
                        if (position == 0 && (this.articles.get(0).getTakeover() || this.articles.get(0).getSoftTakeover())) {
                            return CELL_TYPE_TAKEOVER;
                        }
                        return CELL_TYPE_LARGE;
                    }
                }
            }
            return returnVal;
        } else if (isHeaderRow(position)) {
            return CELL_TYPE_HEADER;
        } else {
            if (isSectionSlot(position)) {
                if (isAdIndex(position + 1)) {
                    return CELL_TYPE_OPPOSITE_AD;
                }
            } else if (isAdIndex(position - 1)) {
                return CELL_TYPE_OPPOSITE_AD;
            }
            return returnVal;
        }
    }

    /**
     * Chooses the takeover or soft-takeover colour set by the article's takeover flag, and applies
     * a pressed/focused background, state-based text colours and the pipe colour. A missing config
     * section or a bad colour throws, and the catch leaves whatever had been applied.
     */
    public final void applyTakeoverColors(@NonNull ViewHolder holder, @NonNull Article currentArticle, ViewGroup rootView) {
        try {
            int colorText;
            int backgroundColor;
            int colorTextHighlighted;
            int colorBackgroundHighlighted;
            ConfigFile configFile = ((RNA) ((Activity) this.context).getApplication()).getConfigFile();
            if (currentArticle.getTakeover()) {
                colorBackgroundHighlighted = Color.parseColor("#" + configFile.getTakeOver().getBackgroundHighlight());
                colorText = Color.parseColor("#" + configFile.getTakeOver().getText());
                colorTextHighlighted = Color.parseColor("#" + configFile.getTakeOver().getTextHighlight());
                backgroundColor = Color.parseColor("#" + configFile.getTakeOver().getBackground());
            } else {
                colorBackgroundHighlighted = Color.parseColor("#" + configFile.getSoftTakeOver().getBackgroundHighlight());
                colorText = Color.parseColor("#" + configFile.getSoftTakeOver().getText());
                colorTextHighlighted = Color.parseColor("#" + configFile.getSoftTakeOver().getTextHighlight());
                backgroundColor = Color.parseColor("#" + configFile.getSoftTakeOver().getBackground());
            }

            StateListDrawable bgDrawable = new StateListDrawable();
            // Pressed, then focused; the wildcard must be added last because the first matching
            // state wins.
            bgDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorBackgroundHighlighted));
            bgDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(colorBackgroundHighlighted));
            bgDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(backgroundColor));
            rootView.setBackground(bgDrawable);

            // The text is highlighted when pressed or selected and normal otherwise. The first
            // matching state set wins, so pressed-but-unselected still gets the highlight.
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{colorTextHighlighted, colorTextHighlighted, colorText});
            ViewHolder.getDescription(holder).setTextColor(colorStateList);
            ViewHolder.getTitle(holder).setTextColor(colorStateList);
            // The pipe takes the plain text colour and does not change with state.
            holder.itemView.findViewById(R.id.pipe).setBackgroundColor(colorText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In panel mode the stored row type drives a switch; normal and unknown rows fall through to
     * the shared normal-cell binding at the end. In flat mode the article's marker title and the
     * holder's layout pick the path in roughly the order getItemViewType uses. Normal cells also
     * report scroll position to positionListener.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv_type_cell_normal;
        TextView tv_topic_cell_normal;
        Article article;
        Log.d(TAG, "onBindViewHolder: position" + position);
        // Iframe rows use IFrameParagraphViewHolder, not this adapter's ViewHolder, so they are
        // handled before the cast below.
        if (this.isPanel && this.panelViews.size() > 0 && this.panelViews.get(position).getRowType() == CELL_TYPE_PANEL_IFRAME) {
            Node node = this.iframeNodes.get(position);
            // An html panel without a matching node has a null entry here, and its row stays
            // empty.
            if (node == null) {
                return;
            }
            // A new IFrameParagraph is built from the stored node on every bind.
            IFrameParagraph iframe = new IFrameParagraph(this.context, node, this.fragment);
            iframe.bindIntoViewHolder((IFrameParagraphViewHolder) holder, false);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        if (this.isPanel) {
            PanelView panelView = this.panelViews.get(position);
            switch (panelView.getRowType()) {
                case CELL_TYPE_LARGE:
                    viewHolder.itemView.setOnClickListener(this);
                    bindLargeCell(viewHolder, panelView.getArticle(), position);
                    return;
                // Normal panel rows leave the switch and take the shared binding below.
                case CELL_TYPE_NORMAL:
                    viewHolder.itemView.setOnClickListener(this);
                    break;
                // Panel ad rows keep the MPU layout: the native ads are keyed by flat-list
                // positions, not by panel rows.
                case CELL_TYPE_AD:
                    bindMpuAd(viewHolder, position);
                    return;
                case CELL_TYPE_TAKEOVER:
                    viewHolder.itemView.setOnClickListener(this);
                    bindTakeoverCell(viewHolder, panelView.getArticle());
                    return;
                case CELL_TYPE_BREAKOUT:
                    bindBreakoutCell(viewHolder);
                    return;
                // The opposite-ad binding needs the container view; a holder inflated from another
                // layout just returns.
                case CELL_TYPE_OPPOSITE_AD:
                    RelativeLayout rlOppositeAd = (RelativeLayout) viewHolder.itemView.findViewById(R.id.cell_type_opposite_ad);
                    if (rlOppositeAd != null) {
                        viewHolder.itemView.setOnClickListener(this);
                        bindOppositeAdCell(position, viewHolder, panelView.getArticle(), rlOppositeAd);
                        return;
                    }
                    return;
                case CELL_TYPE_PANEL_TITLE:
                    bindPanelTitle(viewHolder, this.panelViews, panelView, position);
                    return;
                case CELL_TYPE_PANEL_BREAK:
                    return;
                case CELL_TYPE_PANEL_SEE_ALL:
                    bindPanelSeeAll(viewHolder, panelView);
                    return;
                case CELL_TYPE_PANEL_TAKEOVER_RELATED:
                    viewHolder.itemView.setOnClickListener(this);
                    bindPanelRelatedTakeover(viewHolder, panelView);
                    return;
                // CELL_TYPE_TAKEOVER_RELATED rows are not created in panel mode; any other type
                // falls through to the normal binding.
                case CELL_TYPE_TAKEOVER_RELATED_BLANK:
                    applyRelatedBackground(viewHolder, panelView.getArticle());
                    return;
                default:
                    break;
            }
            // Rows that fall through without an article, such as a null panel entry, have nothing
            // to show.
            if (panelView.getArticle() == null) {
                return;
            }
            article = panelView.getArticle();
        } else {
            article = this.articles.get(position);
            // Marker titles are checked here because flat-mode holders are chosen by view type,
            // and a holder's layout has to match one of these paths.
            if (article.getTitle().equalsIgnoreCase("relatedBlank")) {
                applyRelatedBackground(viewHolder, article);
                return;
            }
            if (article.isRelatedTakeover() || article.isRelatedSoftTakeover()) {
                bindRelatedTakeover(viewHolder, article);
                return;
            }
            if (article.getTitle().equals("BREAKOUT_ARTICLE")) {
                bindBreakoutCell(viewHolder);
                return;
            }
            if (article.getTitle().equals("AD_ARTICLE")) {
                bindAdCell(viewHolder, position);
                return;
            }
            // Any holder inflated from the opposite-ad layout has this container, and it takes
            // priority over the header, takeover and large checks below.
            RelativeLayout rlOppositeAd = (RelativeLayout) viewHolder.itemView.findViewById(R.id.cell_type_opposite_ad);
            if (rlOppositeAd != null) {
                viewHolder.itemView.setOnClickListener(this);
                bindOppositeAdCell(position, viewHolder, article, rlOppositeAd);
                return;
            }
            // A header row shows its section name, which the marker article carries.
            if (article.getTitle().equals("HEADER_ARTICLE")) {
                viewHolder.itemView.setOnClickListener(this);
                ViewHolder.getTitle(viewHolder).setText(article.getSection());
                return;
            }
            // Only position 0 can be bound as a takeover, as getItemViewType types it.
            if (position == 0 && (article.getTakeover() || article.getSoftTakeover())) {
                viewHolder.itemView.setOnClickListener(this);
                bindTakeoverCell(viewHolder, article);
                return;
            }
            // A large cell is found from the holder's stored view type, not from adPositions
            // again.
            if (ViewHolder.getViewType(viewHolder) == CELL_TYPE_LARGE) {
                viewHolder.itemView.setOnClickListener(this);
                bindLargeCell(viewHolder, article, position);
                return;
            }
        }
        // The shared normal-cell binding follows. The requested thumbnail uses the screen-based
        // size from ImageUtils.
        String imageUrl = thumbnailUrl(article.getThumbnail_url(), false);
        // Holders without an image view, such as ad or header layouts that get this far, stop
        // here.
        if (viewHolder.getImage(viewHolder) == null) {
            return;
        }
        Picasso.with(viewHolder.getImage(viewHolder).getContext()).load(imageUrl).into(viewHolder.getImage(viewHolder));
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.getTitle(viewHolder).setVisibility(View.VISIBLE);
        // The type/topic block is hidden by default; video, audio and analysis articles show it
        // with an icon and label, and hide the plain title.
        LinearLayout type_topic_cell_normal = (LinearLayout) viewHolder.itemView.findViewById(R.id.type_topic_cell_normal);
        if (type_topic_cell_normal != null) {
            type_topic_cell_normal.setVisibility(View.GONE);
        }
        if (article.getIcon().equalsIgnoreCase("gallery")) {
            viewHolder.getGalleryLayout(viewHolder).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getGalleryLayout(viewHolder).setVisibility(View.GONE);
        }
        // The play overlay is shown, then hidden again unless the icon is video, so that each bind
        // leaves it in a definite state.
        viewHolder.getPlayLayout(viewHolder).setVisibility(View.VISIBLE);
        if (article.getIcon().equalsIgnoreCase(this.videoType)) {
            // The video, audio and analysis branches use the type/topic block without a null
            // check, so the normal layout must contain it whenever such articles appear.
            ImageView iv_icon_cell_normal = (ImageView) type_topic_cell_normal.findViewById(R.id.icon_cell_normal);
            iv_icon_cell_normal.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_video_blue));
            tv_type_cell_normal = (TextView) type_topic_cell_normal.findViewById(R.id.tv_type_cell_normal);
            tv_type_cell_normal.setText(this.context.getString(R.string.video).toUpperCase());
            tv_topic_cell_normal = (TextView) type_topic_cell_normal.findViewById(R.id.tv_topic_cell_normal);
            tv_topic_cell_normal.setText(article.getTopCat().toUpperCase());
            type_topic_cell_normal.setVisibility(View.VISIBLE);
            viewHolder.getTitle(viewHolder).setVisibility(View.GONE);
        } else {
            viewHolder.getPlayLayout(viewHolder).setVisibility(View.GONE);
        }
        if (article.getIcon().equalsIgnoreCase(this.audioType)) {
            // As in the large cell, the audio overlay needs at least one media item, but the audio
            // type label is shown either way.
            if (article.getMedia().length > 0) {
                viewHolder.getAudioLayout(viewHolder).setVisibility(View.VISIBLE);
            }
            ImageView iv_icon_cell_normal = (ImageView) type_topic_cell_normal.findViewById(R.id.icon_cell_normal);
            iv_icon_cell_normal.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_sound_blue));
            tv_type_cell_normal = (TextView) type_topic_cell_normal.findViewById(R.id.tv_type_cell_normal);
            tv_type_cell_normal.setText(this.context.getString(R.string.audio).toUpperCase());
            tv_topic_cell_normal = (TextView) type_topic_cell_normal.findViewById(R.id.tv_topic_cell_normal);
            tv_topic_cell_normal.setText(article.getTopCat().toUpperCase());
            type_topic_cell_normal.setVisibility(View.VISIBLE);
            viewHolder.getTitle(viewHolder).setVisibility(View.GONE);
        } else {
            viewHolder.getAudioLayout(viewHolder).setVisibility(View.GONE);
        }
        if (article.getIcon().equalsIgnoreCase("analysis")) {
            ImageView iv_icon_cell_normal = (ImageView) type_topic_cell_normal.findViewById(R.id.icon_cell_normal);
            iv_icon_cell_normal.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_2020_quotes_blue));
            tv_type_cell_normal = (TextView) type_topic_cell_normal.findViewById(R.id.tv_type_cell_normal);
            tv_type_cell_normal.setText(this.context.getString(R.string.analysis).toUpperCase());
            tv_topic_cell_normal = (TextView) type_topic_cell_normal.findViewById(R.id.tv_topic_cell_normal);
            tv_topic_cell_normal.setText(article.getTopCat().toUpperCase());
            type_topic_cell_normal.setVisibility(View.VISIBLE);
            viewHolder.getTitle(viewHolder).setVisibility(View.GONE);
        }
        viewHolder.getDescription(viewHolder).setText(article.getTitle());
        viewHolder.getTitle(viewHolder).setText(article.getTopCat().toUpperCase());
        // A live tracker hides the category and shows the live block with the localised label and
        // the category in its original case.
        if (article.getSub_type().equalsIgnoreCase(this.trackerType) && article.getLive()) {
            viewHolder.getTitle(viewHolder).setVisibility(View.GONE);
            ((LinearLayout) viewHolder.itemView.findViewById(R.id.normal_live_updates)).setVisibility(View.VISIBLE);
            TextView liveUpdatesTopic = (TextView) viewHolder.itemView.findViewById(R.id.tv_live_updates_topic);
            TextView liveUpdatesLabel = (TextView) viewHolder.itemView.findViewById(R.id.tv_live_updates);
            liveUpdatesLabel.setText(liveLabel(article.getLang()));
            liveUpdatesTopic.setText(article.getTopCat());
        } else {
            ((LinearLayout) viewHolder.itemView.findViewById(R.id.normal_live_updates)).setVisibility(View.GONE);
            // This resets sponsor styling left by a recycled holder: a transparent background, no
            // padding and the unselected tab text colour.
            viewHolder.getTitle(viewHolder).setBackgroundColor(0);
            viewHolder.getTitle(viewHolder).setPadding(0, 0, 0, 0);
            viewHolder.getTitle(viewHolder).setTextColor(this.context.getResources().getColor(R.color.slidingtab_unselected_text_colour));
        }
        // 13 is the length of "SPONSORED BY ", so only the name is bold. StyleSpan(1) is
        // Typeface.BOLD, flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and text colour -1 is opaque white.
        if (article.getSponsor() != null) {
            SpannableString text = new SpannableString("SPONSORED BY " + article.getSponsor().getName().toUpperCase());
            text.setSpan(new StyleSpan(1), 13, text.length(), 33);
            viewHolder.getTitle(viewHolder).setText(text);
            viewHolder.getTitle(viewHolder).setBackgroundColor(Color.parseColor("#a6b3c9"));
            viewHolder.getTitle(viewHolder).setPadding(10, 5, 10, 5);
            viewHolder.getTitle(viewHolder).setTextColor(-1);
        }
        // Only normal-cell binds report position. With 20 rows, binding position 18 or 19 calls
        // onBottomReached, and any lower position calls onMiddleReached.
        if (this.positionListener != null) {
            if (position >= getItemCount() - 2) {
                this.positionListener.onBottomReached();
            } else {
                this.positionListener.onMiddleReached();
            }
        }
    }

    public void onClick(View v) {
        // getPosition gives the view's adapter position in the grid, which indexes panelViews or
        // articles directly.
        int position = this.layoutManager.getPosition(v);
        Article selectedArticle = null;
        if (this.isPanel) {
            selectedArticle = this.panelViews.get(position).getArticle();
        } else {
            selectedArticle = this.articles.get(position);
        }
        // Rows without an article, such as panel titles and breaks, produce null, and no callback
        // is made.
        if (this.articleClickedCallback != null && selectedArticle != null) {
            this.articleClickedCallback.articleClicked(selectedArticle);
        }
    }

    /**
     * Inflates the layout for each view type. The ViewHolder constructor reads the sizes from
     * computeSizes, so holders made before those are set get zero-sized images and text.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: type " + viewType);
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case CELL_TYPE_LARGE:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_large, parent, false), CELL_TYPE_LARGE);
                break;
            case CELL_TYPE_NORMAL:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_normal, parent, false), CELL_TYPE_NORMAL);
                break;
            case CELL_TYPE_AD:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_ad, parent, false), CELL_TYPE_AD);
                break;
            case CELL_TYPE_TAKEOVER:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_index_tablet_takeover_cell, parent, false), CELL_TYPE_TAKEOVER);
                break;
            case CELL_TYPE_NATIVE_AD:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_native_ad, parent, false), CELL_TYPE_NATIVE_AD);
                break;
            case CELL_TYPE_HEADER:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_header, parent, false), CELL_TYPE_HEADER);
                break;
            case CELL_TYPE_BREAKOUT:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_breakout_video, parent, false), CELL_TYPE_BREAKOUT);
                break;
            case CELL_TYPE_OPPOSITE_AD:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_opposite_ad, parent, false), CELL_TYPE_OPPOSITE_AD);
                break;
            case CELL_TYPE_PANEL_TITLE:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_title, parent, false), CELL_TYPE_PANEL_TITLE);
                break;
            case CELL_TYPE_PANEL_BREAK:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_break, parent, false), CELL_TYPE_PANEL_BREAK);
                break;
            case CELL_TYPE_PANEL_SEE_ALL:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_see_all, parent, false), CELL_TYPE_PANEL_SEE_ALL);
                break;
            case CELL_TYPE_PANEL_TAKEOVER_RELATED:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_takeover_related, parent, false), CELL_TYPE_PANEL_TAKEOVER_RELATED);
                break;
            // Flat and panel related-takeover rows share one layout; only their binding differs.
            case CELL_TYPE_TAKEOVER_RELATED:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_takeover_related, parent, false), CELL_TYPE_TAKEOVER_RELATED);
                break;
            case CELL_TYPE_TAKEOVER_RELATED_BLANK:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_takeover_related_blank, parent, false), CELL_TYPE_TAKEOVER_RELATED_BLANK);
                break;
            case CELL_TYPE_PANEL_IFRAME:
                // Iframe rows get the paragraph holder class, which is why onBindViewHolder
                // handles them before its cast.
                viewHolder = new IFrameParagraphViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_webview, parent, false));
                break;
            // Any unknown type falls back to the normal cell layout.
            default:
                viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_normal, parent, false), CELL_TYPE_NORMAL);
                break;
        }
        return viewHolder;
    }

    /**
     * The same colour scheme as applyTakeoverColors, for related-takeover rows: the choice follows
     * isRelatedTakeover, and it colours the title, topic and related pipe. The soft variant also
     * recolours the bottom divider when the layout has one. Failures are caught and logged.
     */
    public final void applyRelatedColors(@NonNull ViewHolder holder, @NonNull Article currentArticle, ViewGroup rootView) {
        try {
            int colorText;
            int colorBackgroundHighlighted;
            int colorTextHighlighted;
            int backgroundColor;
            ConfigFile configFile = ((RNA) ((Activity) this.context).getApplication()).getConfigFile();
            if (currentArticle.isRelatedTakeover()) {
                colorBackgroundHighlighted = Color.parseColor("#" + configFile.getTakeOver().getBackgroundHighlight());
                colorText = Color.parseColor("#" + configFile.getTakeOver().getText());
                colorTextHighlighted = Color.parseColor("#" + configFile.getTakeOver().getTextHighlight());
                backgroundColor = Color.parseColor("#" + configFile.getTakeOver().getBackground());
            } else {
                colorBackgroundHighlighted = Color.parseColor("#" + configFile.getSoftTakeOver().getBackgroundHighlight());
                colorText = Color.parseColor("#" + configFile.getSoftTakeOver().getText());
                colorTextHighlighted = Color.parseColor("#" + configFile.getSoftTakeOver().getTextHighlight());
                backgroundColor = Color.parseColor("#" + configFile.getSoftTakeOver().getBackground());
                View view = holder.itemView.findViewById(R.id.normal_phone_row_bottom_divider);
                if (view != null) {
                    view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.soft_takeover_divider));
                }
            }
            StateListDrawable bgDrawable = new StateListDrawable();
            bgDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorBackgroundHighlighted));
            bgDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(colorBackgroundHighlighted));
            bgDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(backgroundColor));
            rootView.setBackground(bgDrawable);

            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{colorTextHighlighted, colorTextHighlighted, colorText});
            TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title_take_over_related);
            TextView tvTopic = (TextView) holder.itemView.findViewById(R.id.tv_topic_take_over_related);
            holder.itemView.findViewById(R.id.related_pipe).setBackgroundColor(colorText);
            tvTitle.setTextColor(colorStateList);
            tvTopic.setTextColor(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to applyRelatedColors, except that the colour set comes from the panel row's
     * isRelatedTakeOverRegular flag rather than from the article.
     */
    public final void applyPanelRelatedColors(@NonNull ViewHolder holder, @NonNull PanelView panelView, ViewGroup rootView) {
        try {
            int colorText;
            int colorBackgroundHighlighted;
            int colorTextHighlighted;
            int backgroundColor;
            ConfigFile configFile = ((RNA) ((Activity) this.context).getApplication()).getConfigFile();
            if (panelView.isRelatedTakeOverRegular()) {
                colorBackgroundHighlighted = Color.parseColor("#" + configFile.getTakeOver().getBackgroundHighlight());
                colorText = Color.parseColor("#" + configFile.getTakeOver().getText());
                colorTextHighlighted = Color.parseColor("#" + configFile.getTakeOver().getTextHighlight());
                backgroundColor = Color.parseColor("#" + configFile.getTakeOver().getBackground());
            } else {
                colorBackgroundHighlighted = Color.parseColor("#" + configFile.getSoftTakeOver().getBackgroundHighlight());
                colorText = Color.parseColor("#" + configFile.getSoftTakeOver().getText());
                colorTextHighlighted = Color.parseColor("#" + configFile.getSoftTakeOver().getTextHighlight());
                backgroundColor = Color.parseColor("#" + configFile.getSoftTakeOver().getBackground());
                View view = holder.itemView.findViewById(R.id.normal_phone_row_bottom_divider);
                if (view != null) {
                    view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.soft_takeover_divider));
                }
            }
            StateListDrawable bgDrawable = new StateListDrawable();
            bgDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorBackgroundHighlighted));
            bgDrawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(colorBackgroundHighlighted));
            bgDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(backgroundColor));
            rootView.setBackground(bgDrawable);

            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}}, new int[]{colorTextHighlighted, colorTextHighlighted, colorText});
            TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title_take_over_related);
            TextView tvTopic = (TextView) holder.itemView.findViewById(R.id.tv_topic_take_over_related);
            holder.itemView.findViewById(R.id.related_pipe).setBackgroundColor(colorText);
            tvTitle.setTextColor(colorStateList);
            tvTopic.setTextColor(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worked example with an available width of 1600, edgePadding 40 and columnGap 48: columnWidth
     * = (1600 - 80 - 48) / 2 = 736; largeImageHeight = 736 × 9 / 16 = 414; fullWidth = 1520;
     * halfImageHeight = 760 × 9 / 16 = 427 after integer division; largeImageCropHeight = 273.24.
     * All of these are integer pixels except the crop height.
     */
    public final void computeSizes() {
        this.columnWidth = (availableWidth() - (this.edgePadding * 2) - this.columnGap) / 2;
        this.largeImageHeight = (this.columnWidth * 9) / 16;
        this.fullWidth = availableWidth() - (this.edgePadding * 2);
        this.halfImageHeight = ((this.fullWidth / 2) * 9) / 16;
        this.largeImageCropHeight = this.largeImageHeight * 0.66d;
        // The title size is fitted to half the full width minus 20 px.
        this.titleTextSize = ie.velrato.news.helpers.Utils.calculateTextSpSize((this.fullWidth / 2) - 20, this.context);
        // These two guide values are worked out again in the ViewHolder's normal case to size the
        // image, so the text box measured here matches the one shown. For a 736 column: 388 × 219.
        int guideWidth = (int) (this.columnWidth * 0.528d);
        int guideHeight = (int) (guideWidth * 0.566d);
        // The normal description is fitted to the space beside the image, less 10dp, and to the
        // image height.
        this.normalTextSize = ie.velrato.news.helpers.Utils.calculateTextSpSizeNormal((this.columnWidth - guideWidth) - ie.velrato.news.helpers.Utils.convertDip2Pixels(this.context, 10), guideHeight, this.context);
        // The large and lead-in sizes use a box 46% of a column wide, cut to 55% and 30%
        // respectively, and pass different last arguments to the helper.
        this.largeTextSize = ie.velrato.news.helpers.Utils.calculateTextSpSizeLarge(this.fullWidth, (int) ((int) (this.columnWidth * 0.46d) * 0.55d), this.context, 3);
        this.leadInTextSize = ie.velrato.news.helpers.Utils.calculateTextSpSizeLarge(this.fullWidth, (int) ((int) (this.columnWidth * 0.46d) * 0.3d), this.context, 2);
        // 0.79 of the column is the same width the ViewHolder uses for the opposite-ad image,
        // whose height is that width × 0.58.
        int updatedWidth = (int) (this.columnWidth * 0.79d);
        this.oppositeAdTextSize = ie.velrato.news.helpers.Utils.calculateTextSpSizeLarge(this.columnWidth, (int) (updatedWidth * 0.273d), this.context, 3);
    }

    // Flattens the panel data into rows: break, title (or iframe), articles and an optional see-all row per panel.
    public final void buildPanelRows() {
        this.panelViews = new ArrayList<>();
        this.iframeNodes = new LinkedHashMap<>();
        PanelData currentPanelData = null;
        // A break row goes before every panel except the first, which is why isAfterPanelBreak
        // treats position 1 as special.
        for (int panelIndex = 0; panelIndex < this.panelData.length; panelIndex++) {
            if (panelIndex != 0) {
                this.panelViews.add(new PanelView(null, null, null, null, null, CELL_TYPE_PANEL_BREAK));
            }
            currentPanelData = this.panelData[panelIndex];
            boolean isHtmlPanel = false;
            // A null panel entry still adds an empty title row, and the build then returns at the
            // null check below, so later panels add no rows.
            if (currentPanelData == null) {
                this.panelViews.add(new PanelView(null, "", "", "", "", CELL_TYPE_PANEL_TITLE));
            } else {
                // An html panel gets an iframe row in place of its title row.
                isHtmlPanel = currentPanelData.getName().equals("html");
                this.panelViews.add(new PanelView(null, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), isHtmlPanel ? CELL_TYPE_PANEL_IFRAME : CELL_TYPE_PANEL_TITLE));
            }
            if (isHtmlPanel) {
                String htmlContent = currentPanelData.getContent();
                if (htmlContent == null) {
                    // Html content that is null ends the whole build at this point.
                    return;
                }
                String noNewLinesHtml = htmlContent.replace("\n", "");
                Node reff = null;
                // Newlines are removed before parsing. The first top-level body node for which
                // ArticleParagraph.typeOfParagraph returns 3 is kept; when none matches, null is
                // stored.
                Iterator<Node> it = Jsoup.parseBodyFragment(noNewLinesHtml).body().childNodes().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Node node = it.next();
                    if (ArticleParagraph.typeOfParagraph(node) == 3) {
                        reff = node;
                        break;
                    }
                }
                // The key is the index of the iframe row just added, which is the position
                // onBindViewHolder looks up.
                this.iframeNodes.put(this.panelViews.size() - 1, reff);
            }
            if (currentPanelData == null) {
                return;
            }
            Article panelArticle = null;
            // excessArticles goes down by one for each related article, so adPositions are matched
            // against the index among non-related articles. Example: [lead, related, related, a,
            // b] with adPositions {2} gives 3 - 2 = 1 for a and 4 - 2 = 2 for b, so b becomes a
            // large row.
            int excessArticles = 0;
            // Reset for each panel and only set by a first-panel takeover, so only related rows in
            // the first panel can get the regular takeover colours.
            boolean isRegularTakeover = false;
            for (int i = 0; i < currentPanelData.getArticles().size(); i++) {
                panelArticle = currentPanelData.getArticles().get(i);
                boolean isAdArticlePosition = false;
                if (this.adPositions != null) {
                    int adIndex = 0;
                    while (true) {
                        if (adIndex >= this.adPositions.length) {
                            break;
                        } else if (this.adPositions[adIndex] == i + excessArticles) {
                            isAdArticlePosition = true;
                            break;
                        } else {
                            adIndex++;
                        }
                    }
                }
                // The first article is a large row, except in the first panel, where a takeover or
                // soft takeover gives a takeover row. A null first article adds nothing.
                if (i == 0) {
                    if (panelIndex != 0 || panelArticle == null || (!panelArticle.getTakeover() && !panelArticle.getSoftTakeover())) {
                        if (panelArticle != null) {
                            this.panelViews.add(new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_LARGE));
                        }
                    } else {
                        // The result is false only when the soft flag is set and the regular one
                        // is not; any regular takeover gives true.
                        isRegularTakeover = panelArticle.getSoftTakeover() ? panelArticle.getTakeover() : true;
                        this.panelViews.add(new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_TAKEOVER));
                    }
                } else if (panelArticle == null) {
                    continue;
                } else if (!panelArticle.isRelated()) {
                    // Marker entries are replaced by fresh Article objects that carry only the
                    // marker title.
                    if (panelArticle.getTitle().equalsIgnoreCase("BREAKOUT_ARTICLE")) {
                        Article breakoutTake = new Article();
                        breakoutTake.setTitle("BREAKOUT_ARTICLE");
                        this.panelViews.add(new PanelView(breakoutTake, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_BREAKOUT));
                    } else if (panelArticle.getTitle().equalsIgnoreCase("AD_ARTICLE")) {
                        Article adArticle = new Article();
                        adArticle.setTitle("AD_ARTICLE");
                        this.panelViews.add(new PanelView(adArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_AD));
                    } else if (isAdArticlePosition) {
                        this.panelViews.add(new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_LARGE));
                    } else {
                        // The count covers normal, ad and opposite-ad rows in every panel built so
                        // far, and its parity decides which column this article lands in.
                        int adsAndOppositeAdsCount = countAdRows();
                        boolean isAdded = false;
                        // The previous article being an ad with an odd count, or the next being an
                        // ad with an even count, makes this the article beside the ad. The
                        // next-article check also needs i to be before the last index.
                        if (currentPanelData.getArticles().get(i - 1) != null && currentPanelData.getArticles().get(i - 1).getTitle().equalsIgnoreCase("AD_ARTICLE") && adsAndOppositeAdsCount % 2 != 0) {
                            isAdded = true;
                            this.panelViews.add(new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_OPPOSITE_AD));
                        }
                        if (!isAdded && currentPanelData.getArticles().size() - 1 > i && currentPanelData.getArticles().get(i + 1) != null && currentPanelData.getArticles().get(i + 1).getTitle().equalsIgnoreCase("AD_ARTICLE") && adsAndOppositeAdsCount % 2 == 0) {
                            isAdded = true;
                            this.panelViews.add(new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_OPPOSITE_AD));
                        }
                        if (!isAdded) {
                            this.panelViews.add(new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_NORMAL));
                        }
                    }
                } else {
                    // Related articles are kept out of the ad-position count and become blank
                    // spacer rows or related-takeover rows, both tagged with this panel's takeover
                    // kind.
                    excessArticles--;
                    if (panelArticle.getTitle().equalsIgnoreCase("relatedBlank")) {
                        PanelView panelView = new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_TAKEOVER_RELATED_BLANK);
                        panelView.setRelatedTakeOverRegular(isRegularTakeover);
                        this.panelViews.add(panelView);
                    } else {
                        PanelView panelView = new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_PANEL_TAKEOVER_RELATED);
                        panelView.setRelatedTakeOverRegular(isRegularTakeover);
                        this.panelViews.add(panelView);
                    }
                }
            }
            // Non-html panels with a category get a see-all row. It carries the panel's last
            // article, which can be null, and the category must be non-null.
            if (!isHtmlPanel && !currentPanelData.getCategory().equals("")) {
                this.panelViews.add(new PanelView(panelArticle, currentPanelData.getName(), currentPanelData.getTitle(), currentPanelData.getCategory(), currentPanelData.getTags(), CELL_TYPE_PANEL_SEE_ALL));
            }
        }
    }

    /**
     * Collects in order every index whose title equals AD_ARTICLE in any letter case. For example,
     * titles [x, AD_ARTICLE, y, ad_article] give {1, 3}, and a list with no markers gives an empty
     * array.
     */
    public final int[] findAdIndices() {
        ArrayList<Integer> adArticleIndexList = new ArrayList<>();
        for (int i = 0; i < this.articles.size(); i++) {
            if (this.articles.get(i).getTitle().equalsIgnoreCase("AD_ARTICLE")) {
                adArticleIndexList.add(i);
            }
        }
        int[] indices = new int[adArticleIndexList.size()];
        for (int index = 0; index < adArticleIndexList.size(); index++) {
            indices[index] = adArticleIndexList.get(index);
        }
        return indices;
    }

    /**
     * Counts every row built so far whose type is normal, ad or opposite ad, across all panels.
     * buildPanelRows uses only the parity of the count.
     */
    public final int countAdRows() {
        int adRows = 0;
        for (PanelView panelView : this.panelViews) {
            if (panelView.getRowType() == CELL_TYPE_NORMAL || panelView.getRowType() == CELL_TYPE_AD || panelView.getRowType() == CELL_TYPE_OPPOSITE_AD) {
                adRows++;
            }
        }
        return adRows;
    }

    @Nullable
    public final String thumbnailUrl(String imageUrl, boolean addHeight) {
        String thumbNailUrlWithSizingInfo = null;
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        int insertPosition = imageUrl.lastIndexOf(".");
        if (insertPosition != -1) {
            thumbNailUrlWithSizingInfo = new StringBuilder(imageUrl).insert(insertPosition, "-" + ImageUtils.getThumbnailsImageSize((Activity) this.context)).toString();
        }
        return thumbNailUrlWithSizingInfo;
    }

    @Nullable
    public final String thumbnailUrlForWidth(String imageUrl, int leftRightPadding) {
        String thumbNailUrlWithSizingInfo = null;
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        int insertPosition = imageUrl.lastIndexOf(".");
        if (insertPosition != -1) {
            thumbNailUrlWithSizingInfo = new StringBuilder(imageUrl).insert(insertPosition, "-" + String.valueOf((this.columnWidth - leftRightPadding) - this.edgePadding)).toString();
        }
        return thumbNailUrlWithSizingInfo;
    }

    @NotNull
    public final String liveLabel(String lang) {
        if (lang.equalsIgnoreCase("ga")) {
            return "BEO";
        }
        return "LIVE UPDATES";
    }

    /**
     * The MPU view for a position is fetched from mpuCallback once and then reused from the cache.
     * A null result is stored, but it reads back as a miss, so the callback is asked again on the
     * next bind.
     */
    public final void bindMpuAd(@NonNull ViewHolder holder, @NonNull int position) {
        AdManagerAdView adView = this.mpuAds.get(position);
        if (adView == null) {
            adView = this.mpuCallback.getMpuAd(position);
            this.mpuAds.put(position, adView);
        }
        if (adView != null) {
            holder.addMpuAdToView(holder, adView);
        }
    }

    private void onPanelTitleClick(PanelView panelView, View v) {
        this.panelSeeAllListener.onPanelSeeAll(panelView);
    }

    private void onPanelSeeAllClick(PanelView panelView, View v) {
        this.panelSeeAllListener.onPanelSeeAll(panelView);
    }

    /**
     * Flat mode only: it indexes articles and compares the marker title case-sensitively.
     */
    public final boolean isHeaderRow(int position) {
        return this.articles.get(position).getTitle().equals("HEADER_ARTICLE");
    }

    /**
     * Span index 0 is the leftmost column of the grid.
     */
    public final boolean isFirstSpanColumn(int position) {
        return this.layoutManager.getSpanSizeLookup().getSpanIndex(position, this.layoutManager.getSpanCount()) == 0;
    }

    /**
     * Releases every ad view and native ad held by the adapter. It should run when the host goes
     * away, because the cached ad views are otherwise kept.
     */
    public void cleanUpForDestroy() {
        clearMpuMap();
    }

    /**
     * Null in flat mode.
     */
    public ArrayList<PanelView> getPanelViews() {
        return this.panelViews;
    }

    /**
     * Ad, breakout, panel title, break and see-all rows return false because they do not open an
     * article through onClick. Every other type, including unknown ones, returns true.
     */
    public boolean isClickablePanel(int rowType) {
        switch (rowType) {
            case CELL_TYPE_AD:
            case CELL_TYPE_NATIVE_AD:
            case CELL_TYPE_BREAKOUT:
            case CELL_TYPE_PANEL_TITLE:
            case CELL_TYPE_PANEL_BREAK:
            case CELL_TYPE_PANEL_SEE_ALL:
                return false;
            default:
                return true;
        }
    }

    public boolean isPanel() {
        return this.isPanel;
    }

    public void setArticleModifiedMap(Map<String, String> articleModifiedMap) {
        this.articleModifiedMap = articleModifiedMap;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setOnPositionListener(HomePageActivity.OnPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setRTETabletAdapterCallback(RTETabletAdapterCallback mpuCallback) {
        this.mpuCallback = mpuCallback;
    }

    /**
     * Reads the stored widths; it does not measure the screen again, so updateScreenSizes must
     * have run for the current orientation.
     */
    public final int availableWidth() {
        return isLandscape() ? this.landscapeWidth : this.portraitWidth;
    }

    /**
     * Supplies the MPU ad view for an adapter position. It may return null, in which case no ad is
     * added.
     */
    public interface RTETabletAdapterCallback {
        AdManagerAdView getMpuAd(int i);
    }

    /**
     * A marker with no members and source retention only, placed on getItemViewType to tag its
     * result as a cell type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CellType {
    }

    /**
     * An inner class so its constructor can read the adapter's size fields. Each view type fills
     * only the fields its layout has, and the rest stay null, which the binders check in places.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public int viewType;
        public TextView title;
        public ImageView image;
        public RelativeLayout audioLayout;
        public RelativeLayout playLayout;
        public RelativeLayout galleryLayout;
        public RelativeLayout audioLayoutLarge;
        public RelativeLayout playLayoutLarge;
        public RelativeLayout galleryLayoutLarge;
        public TextView description;
        public LinearLayout videoContainer;
        public View rootView;
        /**
         * Tags that mark the views this holder inserts, so a later call can find and remove them
         * before adding new ones.
         */
        public String mpuTag = "MPU_AD";
        public String headlineTag = "HEADLINE_VIEW";

        /**
         * Looks up the views for its type and sizes them. Images and text take the sizes
         * computeSizes produced at construction time, so a later change of orientation does not
         * resize holders already made.
         */
        public ViewHolder(View v, int viewType) {
            super(v);
            this.viewType = viewType;
            switch (viewType) {
                // Large cells use halfImageHeight for the image, and largeTextSize and
                // leadInTextSize for the description and lead-in.
                case RTETabletAdapter.CELL_TYPE_LARGE:
                    this.image = (ImageView) v.findViewById(R.id.native_tablet_large_row_image);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.image.getLayoutParams();
                    layoutParams.height = RTETabletAdapter.this.halfImageHeight;
                    this.image.setLayoutParams(layoutParams);
                    this.audioLayoutLarge = (RelativeLayout) v.findViewById(R.id.icon_audio_layout_large);
                    this.playLayoutLarge = (RelativeLayout) v.findViewById(R.id.icon_play_layout_large);
                    this.galleryLayoutLarge = (RelativeLayout) v.findViewById(R.id.icon_gallery_layout_tablet_large);
                    this.title = (TextView) v.findViewById(R.id.native_tablet_large_row_index_title);
                    this.description = (TextView) v.findViewById(R.id.native_tablet_large_row_description);
                    TextView tvLeadIn = (TextView) v.findViewById(R.id.native_tablet_large_lead_in);
                    this.description.setTextSize(RTETabletAdapter.this.largeTextSize);
                    tvLeadIn.setTextSize(RTETabletAdapter.this.leadInTextSize);
                    this.rootView = v;
                    return;
                // The normal image is guideWidth × guideHeight, worked out as in computeSizes, and
                // the text container gets the same height so the two line up.
                case RTETabletAdapter.CELL_TYPE_NORMAL:
                    this.title = (TextView) v.findViewById(R.id.native_tablet_normal_row_index_title);
                    this.description = (TextView) v.findViewById(R.id.native_tablet_normal_row_description);
                    this.description.setTextSize(RTETabletAdapter.this.normalTextSize);
                    this.image = (ImageView) v.findViewById(R.id.native_tablet_normal_row_image);
                    this.audioLayout = (RelativeLayout) v.findViewById(R.id.icon_audio_layout);
                    this.playLayout = (RelativeLayout) v.findViewById(R.id.icon_play_layout);
                    this.galleryLayout = (RelativeLayout) v.findViewById(R.id.icon_gallery_layout_tablet);
                    int guideWidth = (int) (RTETabletAdapter.this.columnWidth * 0.528d);
                    int guideHeight = (int) (guideWidth * 0.566d);
                    RelativeLayout.LayoutParams normalImageParams = (RelativeLayout.LayoutParams) this.image.getLayoutParams();
                    normalImageParams.height = guideHeight;
                    normalImageParams.width = guideWidth;
                    this.image.setLayoutParams(normalImageParams);
                    RelativeLayout containerTextView = (RelativeLayout) v.findViewById(R.id.container_textview);
                    LinearLayout.LayoutParams descriptionLayoutParams = (LinearLayout.LayoutParams) containerTextView.getLayoutParams();
                    descriptionLayoutParams.height = guideHeight;
                    containerTextView.setLayoutParams(descriptionLayoutParams);
                    return;
                case RTETabletAdapter.CELL_TYPE_AD:
                    this.rootView = v;
                    return;
                case RTETabletAdapter.CELL_TYPE_TAKEOVER:
                    this.image = (ImageView) v.findViewById(R.id.takeover_tablet_large_image);
                    RelativeLayout.LayoutParams takeoverImageParams = (RelativeLayout.LayoutParams) this.image.getLayoutParams();
                    takeoverImageParams.height = RTETabletAdapter.this.halfImageHeight;
                    this.image.setLayoutParams(takeoverImageParams);
                    this.title = (TextView) v.findViewById(R.id.takeover_tablet_index_title);
                    this.description = (TextView) v.findViewById(R.id.takeover_tablet_description);
                    return;
                case RTETabletAdapter.CELL_TYPE_NATIVE_AD:
                    this.rootView = v;
                    return;
                case RTETabletAdapter.CELL_TYPE_HEADER:
                    this.title = (TextView) v.findViewById(R.id.header_text);
                    this.rootView = v;
                    return;
                // The video container is moved out of its parent and into the horizontal scroller,
                // since a view can only have one parent and addView would otherwise throw.
                case RTETabletAdapter.CELL_TYPE_BREAKOUT:
                    this.title = (TextView) v.findViewById(R.id.breakoutTitle);
                    HorizontalScrollView videoScroller = (HorizontalScrollView) v.findViewById(R.id.videoScroller);
                    this.videoContainer = (LinearLayout) v.findViewById(R.id.videoContainer);
                    if (this.videoContainer.getParent() != null) {
                        ((ViewGroup) this.videoContainer.getParent()).removeView(this.videoContainer);
                    }
                    videoScroller.addView(this.videoContainer);
                    this.rootView = v;
                    return;
                case RTETabletAdapter.CELL_TYPE_OPPOSITE_AD:
                    this.title = (TextView) v.findViewById(R.id.native_tablet_large_row_index_title);
                    this.description = (TextView) v.findViewById(R.id.native_tablet_opposite_ad_row_description);
                    this.image = (ImageView) v.findViewById(R.id.native_tablet_large_row_image);
                    this.audioLayout = (RelativeLayout) v.findViewById(R.id.icon_audio_layout_large);
                    this.playLayout = (RelativeLayout) v.findViewById(R.id.icon_play_layout_large);
                    this.galleryLayout = (RelativeLayout) v.findViewById(R.id.icon_gallery_layout_tablet_large);
                    // Example with a 736 column: 736 × 0.79 = 581, then 581 × 0.58 = 336 px high.
                    int halfImageHeight = (int) ((int) (RTETabletAdapter.this.columnWidth * 0.79d) * 0.58d);
                    ((RelativeLayout.LayoutParams) this.image.getLayoutParams()).height = halfImageHeight;
                    this.image.setLayoutParams(this.image.getLayoutParams());
                    this.description.setTextSize(RTETabletAdapter.this.oppositeAdTextSize);
                    this.rootView = v;
                    return;
                // Both related types bind their texts by id in the bind methods; these fields are
                // only filled for reference.
                case RTETabletAdapter.CELL_TYPE_TAKEOVER_RELATED:
                case RTETabletAdapter.CELL_TYPE_PANEL_TAKEOVER_RELATED:
                    this.title = (TextView) v.findViewById(R.id.tv_topic_phone_row);
                    this.description = (TextView) v.findViewById(R.id.native_phone_row_description);
                    return;
                // Panel title, break, see-all and blank rows keep no fields; their binders look
                // views up by id.
                default:
                    return;
            }
        }

        /**
         * Static accessors for the holder's fields. Each returns null when the holder's view type
         * did not set that field.
         */
        public static LinearLayout getVideoContainer(ViewHolder holder) {
            return holder.videoContainer;
        }

        public static RelativeLayout getPlayLayout(ViewHolder holder) {
            return holder.playLayout;
        }

        public static RelativeLayout getGalleryLayout(ViewHolder holder) {
            return holder.galleryLayout;
        }

        public static RelativeLayout getAudioLayout(ViewHolder holder) {
            return holder.audioLayout;
        }

        public static RelativeLayout getAudioLargeLayout(ViewHolder holder) {
            return holder.audioLayoutLarge;
        }

        public static RelativeLayout getGalleryLargeLayout(ViewHolder holder) {
            return holder.galleryLayoutLarge;
        }

        public static RelativeLayout getPlayLargeLayout(ViewHolder holder) {
            return holder.playLayoutLarge;
        }

        public static TextView getDescription(ViewHolder holder) {
            return holder.description;
        }

        public static TextView getTitle(ViewHolder holder) {
            return holder.title;
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static View getRootView(ViewHolder holder) {
            return holder.rootView;
        }

        public static int getViewType(ViewHolder holder) {
            return holder.viewType;
        }

        /**
         * Removes any child of the root already tagged as the headline and adds the new view only
         * when the layout has an image_wrapper. The tag check uses identity, which holds because
         * every tag set here is the same string literal.
         */
        public void addHeadlineView(@NonNull View view) {
            view.setTag(this.headlineTag);
            ViewGroup viewGroup = (ViewGroup) this.rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i).getTag() == this.headlineTag) {
                    viewGroup.removeViewAt(i);
                }
            }
            if (viewGroup.findViewById(R.id.image_wrapper) != null) {
                viewGroup.addView(view);
            }
        }

        /**
         * Places a cached MPU view into the holder's adFrame. It removes any earlier tagged MPU,
         * sizes the frame to the ad size converted from dp (300 × 250 at density 2 gives 600 × 500
         * px), and detaches the ad from any previous row before adding it. A missing frame or ad
         * size ends in the caught NullPointerException.
         */
        public void addMpuAdToView(ViewHolder vh, @NonNull AdManagerAdView ad) {
            if (vh.rootView != null) {
                try {
                    ad.setTag(this.mpuTag);
                    ViewGroup viewGroup = (ViewGroup) vh.rootView.findViewById(R.id.adFrame);
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        if (viewGroup.getChildAt(i).getTag() == this.mpuTag) {
                            viewGroup.removeViewAt(i);
                        }
                    }
                    RelativeLayout adFrame = (RelativeLayout) vh.rootView.findViewById(R.id.adFrame);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adFrame.getLayoutParams();
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ad.getAdSize().getWidth(), RTETabletAdapter.this.context.getResources().getDisplayMetrics());
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ad.getAdSize().getHeight(), RTETabletAdapter.this.context.getResources().getDisplayMetrics());
                    layoutParams.width = width;
                    layoutParams.height = height;
                    adFrame.setLayoutParams(layoutParams);
                    // A cached ad may still sit in another recycled row, so it must leave that
                    // parent before it is added here.
                    ViewGroup parent = (ViewGroup) ad.getParent();
                    if (parent != null) {
                        parent.removeView(ad);
                    }
                    adFrame.addView(ad);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
