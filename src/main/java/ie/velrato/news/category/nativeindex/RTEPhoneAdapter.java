/*
 * Feeds a RecyclerView with news index rows in one of two modes: a flat article list, or a list of
 * panels that buildPanels flattens once into panelViews as title, break, article, ad, iframe and
 * see-all rows. getItemViewType picks a row type for each position, onCreateViewHolder inflates
 * the matching layout, and ViewHolder caches that layout's subviews. onBindViewHolder passes each
 * row to a bind method, then runs a shared tail that sets the topic label, sponsor styling,
 * thumbnail and paging callbacks. Takeover rows take their colours from the application's config
 * file. Ad rows use either a native ad from the shared nativeAds map or an Ad Manager view that
 * mpuAdCallback supplies and mpuViews caches; the callback must be set before such rows bind, and
 * cleanUpForDestroy destroys every cached ad.
 */
package ie.velrato.news.category.nativeindex;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.util.ArrayUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import ie.velrato.news.HomePageActivity;
import ie.velrato.news.ImageUtils;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.FontHelper;
import ie.velrato.news.helpers.RTEJsonFeedHelper;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.adapter.IFrameParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.nativearticle.model.ArticleParagraph;
import ie.velrato.news.nativearticle.model.IFrameParagraph;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.ConfigFile;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.video.BreakoutVideoActivityFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * Acts as the adapter and also as the one click listener for article rows. onClick maps the
 * clicked view back to an adapter position through layoutManager, so the rows must be laid out by
 * that manager for clicks to resolve.
 */
public class RTEPhoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public String logTag = RTEPhoneAdapter.class.getName();
    public Context context;
    public ArrayList<Article> articles;
    /**
     * Flattened panel rows, one entry per adapter position. buildPanels fills it only when panel
     * data was supplied, and it stays null in flat-list mode, which isFirstInSection relies on.
     */
    public ArrayList<PanelView> panelViews;
    public RecyclerView.LayoutManager layoutManager;
    public PanelData[] panelDataArray;
    public BaseNativeFragment fragment;
    /**
     * Maps the index a panel's iframe row got in panelViews to that panel's iframe node. A value
     * is null when the panel content held no matching paragraph.
     */
    public Map<Integer, Node> iframeNodes;
    /**
     * Selects the mode for the whole adapter. It is set once in the constructor from whether panel
     * data was given, and every method that must choose between panelViews and articles reads it.
     */
    public boolean hasPanels;
    public Map<String, String> articleModifiedMap;
    /**
     * Ad slot positions. In flat mode these are adapter positions; in panel mode the k-th value is
     * the key for the k-th ad row (see panelAdPosition).
     */
    public int[] adPositions;
    public Feed.Breakout breakout;
    /**
     * Native ads keyed by ad slot. This is the same map object passed to the constructor, so
     * clearMpuMap empties the caller's map as well.
     */
    public Map<Integer, NativeAd> nativeAds;
    public boolean isVisible;
    public boolean headerMode;
    /**
     * Ad Manager views cached by the key they were requested with, so rebinding a recycled ad row
     * reuses the same view instead of asking the callback again.
     */
    public SparseArray<AdManagerAdView> mpuViews;

    /**
     * Source of Ad Manager views for MPU rows. bindMpuAd calls it without a null check whenever a
     * key is not cached yet.
     */
    public RTEPhoneAdapterCallback mpuAdCallback;

    public NativeIndexFragment.OnPanelSeeAllListener seeAllListener;
    public HomePageActivity.OnPositionListener positionListener;
    /**
     * Positions that get a large row. In flat mode they are adapter positions; in panel mode they
     * are counts of regular articles across all panels.
     */
    public int[] specialPositions;
    public boolean inlineAdsEnabled;
    /**
     * Pixel width set by computeScreenWidth. It stays 0 when the context is null, which makes
     * every size derived from it 0 too.
     */
    public int screenWidth;
    /**
     * Thumbnail size shared by normal rows and native ads. The constructor sets it once from
     * screenWidth and columnRatio.
     */
    public int thumbWidth;
    public int thumbHeight;
    public ArticleClickedCallback articleClickedCallback;
    /**
     * The screen width is divided by this to get the thumbnail width, so a larger ratio gives
     * smaller thumbnails.
     */
    public float columnRatio = 2.9f;
    public int startPosition;

    // measurements
    public TextView measureTextView;

    // Types of Articles
    public final String audioType = "audio";
    public final String videoType = "video";
    /**
     * Only trackerType is compared with an article's sub type, together with its live flag. The
     * other four are compared case-insensitively with its icon.
     */
    public final String trackerType = "tracker";
    public final String analysisType = "analysis";
    public final String galleryType = "gallery";

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ROW_LARGE, ROW_NORMAL, ROW_MPU, ROW_TAKEOVER, ROW_NATIVE_AD, ROW_HEADER, VIEW_PANEL_TITLE, ROW_BREAKOUT, VIEW_PANEL_BREAK, VIEW_PANEL_SEE_ALL, SOFT_TAKEOVER, TAKEOVER_RELATED_ARTICLE_TYPE, VIEW_IFRAME_PARAGRAPH})
    public @interface RowType {
    }

    /**
     * View type codes returned by getItemViewType and switched on by onCreateViewHolder, the
     * ViewHolder constructor and isClickablePanel. They must stay distinct because RecyclerView
     * pools holders by this number.
     */
    public static final int ROW_LARGE = 0;
    public static final int ROW_NORMAL = 1;
    public static final int ROW_MPU = 2;
    public static final int ROW_TAKEOVER = 3;
    public static final int ROW_NATIVE_AD = 4;
    public static final int ROW_HEADER = 5;
    public static final int ROW_BREAKOUT = 6;
    public static final int VIEW_PANEL_TITLE = 7;
    public static final int VIEW_PANEL_BREAK = 8;
    public static final int VIEW_PANEL_SEE_ALL = 9;
    public static final int VIEW_IFRAME_PARAGRAPH = 12;

    /**
     * The two takeover-related codes share one layout and one holder setup. In flat mode
     * getItemViewType returns SOFT_TAKEOVER for either kind of related takeover article.
     */
    public static final int TAKEOVER_RELATED_ARTICLE_TYPE = 10;
    public static final int SOFT_TAKEOVER = 11;

    /**
     * Looks at the row before the given one. Positions 0 and 1 always count as first; otherwise
     * the result is whether the previous panel row is a panel title. For position 5 it checks
     * panelViews index 4. In flat mode panelViews is null, so every position from 2 up returns
     * false.
     */
    public final boolean isFirstInSection(int position) {
        position -= 1;

        if (position <= 0) {
            return true;
        }

        if (this.panelViews == null) {
            return false;
        }
        if (this.panelViews.get(position).getRowType() == VIEW_PANEL_TITLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A single holder class serves every row type except the iframe row. The constructor fills
     * only the fields that the given type's layout has and leaves the rest null, so binding code
     * must use only the fields that match the type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descriptionView;
        public ImageView imageView;

        // gallery
        public RelativeLayout galleryLayout; // the container

        // audio & video
        public RelativeLayout audioLayout;
        public RelativeLayout videoLayout;

        // gallery
        public RelativeLayout galleryLayoutLarge;

        public RelativeLayout audioLayoutLarge;
        public RelativeLayout playLayoutLarge;
        public View dividerView;
        public View rootView;
        public LinearLayout videoContainer;

        public ViewHolder(View itemView, @RowType int rowType) {
            super(itemView);
            // The rowType must match the layout inflated into itemView, because several cases cast
            // layout params to the parent type that layout uses.
            switch (rowType) {
                case ROW_NATIVE_AD:
                case ROW_MPU: {
                    this.rootView = itemView;
                    break;
                }
                case ROW_LARGE: {
                    this.titleView = itemView.findViewById(R.id.tv_topic_large);
                    this.descriptionView = itemView.findViewById(R.id.native_phone_row_large_description);

                    this.imageView = itemView.findViewById(R.id.native_phone_row_large_image);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    // Large images span the screen at 16:9. With screenWidth 1080 the height is
                    // 1080 * 9 / 16 = 607 after integer division. The minimum height keeps the
                    // view at least that tall even while it has no image.
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenWidth * 9 / 16;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setMinimumHeight(screenWidth * 9 / 16);

                    // gallery
                    this.audioLayoutLarge = itemView.findViewById(R.id.icon_audio_layout_large);
                    this.playLayoutLarge = itemView.findViewById(R.id.icon_play_layout_large);
                    this.galleryLayoutLarge = itemView.findViewById(R.id.icon_gallery_layout_phone_large);
                    break;
                }
                case ROW_TAKEOVER: {
                    this.titleView = itemView.findViewById(R.id.phone_takeover_row_index_title);
                    this.descriptionView = itemView.findViewById(R.id.takeover_phone_description);
                    this.imageView = itemView.findViewById(R.id.takeover_phone_large_image);
                    // The takeover layout holds the image in a LinearLayout, so the cast differs
                    // from the large row, but the 16:9 full-width sizing is the same.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenWidth * 9 / 16;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setMinimumHeight(screenWidth * 9 / 16);
                    break;
                }
                case SOFT_TAKEOVER:
                case TAKEOVER_RELATED_ARTICLE_TYPE: {
                    this.titleView = itemView.findViewById(R.id.tv_topic_take_over_related);
                    this.descriptionView = itemView.findViewById(R.id.tv_title_take_over_related);
                    this.dividerView = itemView.findViewById(R.id.normal_phone_row_bottom_divider);
                    break;
                }
                case ROW_NORMAL: {
                    this.titleView = itemView.findViewById(R.id.tv_topic_phone_row);
                    this.descriptionView = itemView.findViewById(R.id.native_phone_row_description);
                    this.imageView = itemView.findViewById(R.id.native_phone_row_image);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    // Normal rows use the precomputed thumbnail size, for example 372 by 209 px on
                    // a 1080 px screen.
                    layoutParams.width = thumbWidth;
                    layoutParams.height = thumbHeight;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setMinimumHeight(thumbHeight);
                    imageView.setMinimumWidth(thumbWidth);

                    // gallery
                    this.audioLayout = itemView.findViewById(R.id.icon_audio_layout_phone);
                    this.videoLayout = itemView.findViewById(R.id.icon_video_layout_phone);
                    this.galleryLayout = itemView.findViewById(R.id.icon_gallery_layout_phone);

                    this.dividerView = itemView.findViewById(R.id.normal_phone_row_bottom_divider);
                    break;
                }
                case ROW_HEADER: {
                    this.descriptionView = itemView.findViewById(R.id.header_text);
                    this.rootView = itemView;
                    break;
                }
                // Title and break rows keep no field references. bindPanelTitle looks up its views
                // from itemView on every bind.
                case VIEW_PANEL_TITLE:
                case VIEW_PANEL_BREAK: {
                    break;
                }
                case ROW_BREAKOUT: {
                    this.titleView = itemView.findViewById(R.id.breakoutTitle);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                    // 10 dp converted to pixels with the screen density; at density 2.625 this is
                    // 26.25, truncated to 26 px.
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                    params.leftMargin = padding;
                    params.rightMargin = padding;
                    titleView.setLayoutParams(params);
                    HorizontalScrollView videoScroller = itemView.findViewById(R.id.videoScroller);
                    this.videoContainer = itemView.findViewById(R.id.videoContainer);
                    // A view that already has a parent cannot be added to another, so
                    // videoContainer is detached from where the layout placed it before it moves
                    // into the horizontal scroller.
                    if (videoContainer.getParent() != null) {
                        ((ViewGroup) videoContainer.getParent()).removeView(videoContainer);
                    }
                    videoScroller.addView(videoContainer);
                    this.rootView = itemView;
                    break;
                }
            }
        }

        /**
         * Places an ad view in the holder's adFrame and sizes the frame to the ad. It removes
         * earlier tagged ad children, resizes and centres the frame, and detaches the view from
         * any previous parent before adding it. Rows without a rootView are left untouched.
         */
        public void addMpuAdToView(ViewHolder holder, @NonNull AdManagerAdView view) {
            if (holder.rootView != null) {
                view.setTag("MPU_AD");

                // The tag marks views this method added, so only those are stripped from the frame
                // when a row is rebound.
                try {
                    ViewGroup adFrame = holder.rootView.findViewById(R.id.adFrame);
                    for (int i = 0; i < adFrame.getChildCount(); i++) {
                        if (adFrame.getChildAt(i).getTag() == "MPU_AD") {
                            adFrame.removeViewAt(i);
                        }
                    }
                } catch (NullPointerException e) {
                    Log.e(logTag, "view was null in addMpuAdToView()");
                    e.printStackTrace();
                }

                RelativeLayout taboolaMpuLayout = holder.rootView.findViewById(R.id.adFrame);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) taboolaMpuLayout.getLayoutParams();

                taboolaMpuLayout.setGravity(Gravity.CENTER);

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();

                // The ad size is in dp and is converted to pixels. For example, 300 by 250 dp at
                // density 2.625 gives 787 by 656 px after truncation.
                int adWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, view.getAdSize().getWidth(), metrics));
                int adHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, view.getAdSize().getHeight(), metrics));
                layoutParams.width = adWidth;
                layoutParams.height = adHeight;
                taboolaMpuLayout.setLayoutParams(layoutParams);

                // A cached ad view may still sit in the frame of another recycled row. Removing it
                // from that parent first avoids the exception that adding a view with a second
                // parent raises.
                ViewParent viewParent = view.getParent();
                if (viewParent != null) ((ViewGroup) viewParent).removeView(view);

                RelativeLayout mpuView = taboolaMpuLayout;
                mpuView.addView(view);
            }
        }
    }

    /**
     * Releases every cached ad through clearMpuMap. Afterwards both ad maps are empty, so ads have
     * to be fetched again if rows are bound later.
     */
    public void cleanUpForDestroy() {
        clearMpuMap();
    }

    /**
     * Stores the inputs, computes screen and thumbnail sizes, and in panel mode flattens the
     * panels at once. The order matters: screenWidth must be known before the thumbnail size, and
     * specialPositions must be assigned before buildPanels, which reads it.
     */
    public RTEPhoneAdapter(ArrayList<Article> articles, Context context, Map<String, String> mArticlesModifiedMap, int[] adPositions, boolean inlineAdsEnabled, int mStartPosition,
                           boolean isVisible, Map<Integer, NativeAd> nativeAds,
                           boolean headerMode, Feed.Breakout breakout,
                           int[] specialPositions, @Nullable PanelData[] panels, NativeIndexFragment.OnPanelSeeAllListener seeAllListener,
                           ArticleClickedCallback articleClickedCallback,
                           RecyclerView.LayoutManager layoutManager, BaseNativeFragment prevFragment) {
        this.fragment = prevFragment;
        this.startPosition = mStartPosition;
        this.context = context;
        this.articles = articles;
        this.isVisible = isVisible;

        this.nativeAds = nativeAds;
        this.headerMode = headerMode;

        computeScreenWidth();

        // With a 1080 px screen: 1080 / 2.9 = 372.4, cast to 372; the height is then 372 * 9 / 16
        // = 209.
        thumbWidth = (int) (getScreenWidth() / columnRatio);
        thumbHeight = (thumbWidth * 9) / 16;

        this.mpuViews = new SparseArray<>();
        this.articleModifiedMap = mArticlesModifiedMap;
        this.adPositions = adPositions;
        this.inlineAdsEnabled = inlineAdsEnabled;
        this.breakout = breakout;
        this.articleClickedCallback = articleClickedCallback;
        this.layoutManager = layoutManager;
        this.specialPositions = specialPositions;
        this.panelDataArray = panels;
        // A null panel array selects flat mode. An empty array still selects panel mode, with zero
        // rows.
        this.hasPanels = (panelDataArray != null);
        this.seeAllListener = seeAllListener;
        if (hasPanels) buildPanels();

        if (context != null) {
            // Built only when a context exists. It is a detached TextView styled like the large
            // row description, with pixel padding of 9, 3, 9 and 0.
            measureTextView = new TextView(context);
            measureTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            measureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.phone_large_row_description));
            FontHelper.applyFontIbmPlexSemiBold(measureTextView);
            measureTextView.setPadding(9, 3, 9, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;

        switch (viewType) {
            case ROW_NORMAL: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_index_phone_row, parent, false);
                viewHolder = new ViewHolder(itemView, ROW_NORMAL);
                break;
            }
            case ROW_LARGE: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_index_phone_large_row, parent, false);
                viewHolder = new ViewHolder(itemView, ROW_LARGE);
                break;
            }
            case ROW_MPU: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_index_phone_mpu_ad, parent, false);
                viewHolder = new ViewHolder(itemView, ROW_MPU);
                break;
            }
            case ROW_HEADER: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_type_header, parent, false);
                viewHolder = new ViewHolder(itemView, ROW_HEADER);
                break;
            }
            case ROW_TAKEOVER: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_index_phone_takeover_row, parent, false);
                viewHolder = new ViewHolder(itemView, ROW_TAKEOVER);
                break;
            }
            case ROW_NATIVE_AD: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_index_native_ad_row, parent, false);
                viewHolder = new ViewHolder(itemView, ROW_NATIVE_AD);
                break;
            }
            case ROW_BREAKOUT: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_breakout_video, parent, false);
                viewHolder = new ViewHolder(itemView, ROW_BREAKOUT);
                break;
            }
            case VIEW_PANEL_TITLE: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_title,
                        parent, false);
                viewHolder = new ViewHolder(itemView, VIEW_PANEL_TITLE);
                break;
            }
            case VIEW_PANEL_BREAK: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_break,
                        parent, false);
                viewHolder = new ViewHolder(itemView, VIEW_PANEL_BREAK);
                break;
            }
            case VIEW_PANEL_SEE_ALL: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_see_all,
                        parent, false);
                // The ViewHolder constructor has no case for this type, so none of its fields are
                // filled; bindPanelSeeAll finds its view through itemView.
                viewHolder = new ViewHolder(itemView, VIEW_PANEL_SEE_ALL);
                break;
            }
            case TAKEOVER_RELATED_ARTICLE_TYPE:
            case SOFT_TAKEOVER: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_panel_takeover_related,
                        parent, false);
                // Both related kinds get the same holder type because they share the layout and
                // the constructor treats them alike.
                viewHolder = new ViewHolder(itemView, TAKEOVER_RELATED_ARTICLE_TYPE);
                break;
            }
            case VIEW_IFRAME_PARAGRAPH: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_webview,
                        parent, false);
                // The iframe row gets its own holder class. onBindViewHolder casts back to it when
                // panelViews marks the row as VIEW_IFRAME_PARAGRAPH.
                viewHolder = new IFrameParagraphViewHolder(itemView);
                break;
            }
            // Unknown type codes fall back to the normal row layout and holder.
            default: {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_index_phone_row, parent, false);

                viewHolder = new ViewHolder(itemView, ROW_NORMAL);
            }
        }

        return viewHolder;
    }

    /**
     * Binds in two stages: a type-specific bind method chosen from panelViews or from the flat
     * article, then a common tail. Ad, break, title, breakout, related and iframe rows return
     * before the tail.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Boolean displayLargeImage = false;
        // The iframe node is looked up by adapter position, the key buildPanels stored it under. A
        // null node returns at once and leaves the recycled holder as it was.
        if (hasPanels && panelViews.size() > 0 && panelViews.get(position).getRowType() == VIEW_IFRAME_PARAGRAPH) {
            Node node = iframeNodes.get(position);
            if (node == null) {
                return;
            }
            // A new paragraph object is created on every bind, so nothing from an earlier binding
            // of this holder is reused.
            IFrameParagraph iFrameParagraph = new IFrameParagraph(context, node, fragment);
            iFrameParagraph.bindIntoViewHolder((IFrameParagraphViewHolder) holder, false);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            Article article;

            if (hasPanels) {
                PanelView panelItem = panelViews.get(position);

                switch (panelItem.getRowType()) {
                    case ROW_MPU: {
                        // Panel ad rows are bound under their ad slot key rather than their row
                        // index. getItemViewType uses the same key to choose between a native ad
                        // and an MPU.
                        bindMpuAd(viewHolder, panelAdPosition(position));
                        return;
                    }
                    case ROW_LARGE: {
                        displayLargeImage = true;
                        bindLargeRow(viewHolder, panelItem.getArticle(), position);
                        break;
                    }
                    // With no break, control falls from the see-all bind into the break case's
                    // return, so the common tail never runs for this row.
                    case VIEW_PANEL_SEE_ALL: {
                        bindPanelSeeAll(viewHolder, panelItem);
                    }
                    case VIEW_PANEL_BREAK: {
                        return;
                    }
                    case VIEW_PANEL_TITLE: {
                        bindPanelTitle(viewHolder, panelViews, panelItem, position);
                        return;
                    }
                    case ROW_BREAKOUT: {
                        bindBreakoutVideo(viewHolder);
                        return;
                    }
                    case TAKEOVER_RELATED_ARTICLE_TYPE: {
                        bindPanelRelatedTakeover(viewHolder, panelItem);
                        return;
                    }
                    case ROW_TAKEOVER: {
                        bindTakeoverRow(viewHolder, panelItem.getArticle());
                        break;
                    }
                    case ROW_NORMAL: {
                        bindRow(viewHolder, panelItem.getArticle());
                        break;
                    }
                }

                // Only the large, takeover and normal cases reach this point. A row without an
                // article stops here because the tail needs one.
                if (panelItem.getArticle() == null) {
                    return;
                }

                article = panelItem.getArticle();
            } else {
                // In flat mode the article's title also marks special rows, and it is checked
                // before any other article field is used.
                article = articles.get(position);

                if (article == null) {
                    return;
                }

                switch (article.getTitle()) {
                    case "BREAKOUT_ARTICLE": {
                        bindBreakoutVideo(viewHolder);
                        return;
                    }
                    // Header rows show the article's section text and still report clicks through
                    // onClick.
                    case "HEADER_ARTICLE": {
                        View.OnClickListener onClickListener = this;
                        viewHolder.itemView.setOnClickListener(onClickListener);
                        String title = article.getSection();
                        viewHolder.descriptionView.setText(title);
                        return;
                    }
                    case "AD_ARTICLE": {
                        bindMpuAd(viewHolder, position);
                        return;
                    }
                }

                // A special position asks for a large row, which also makes the thumbnail URL use
                // the large image size.
                if (ArrayUtils.contains(specialPositions, position)) {

                    displayLargeImage = true;
                }

                // Outside header mode, position 0 is always the lead story: a takeover or soft
                // takeover article gets the takeover row, any other article gets the large row.
                if (position == 0 && !headerMode) {
                    if (!article.getTakeover() && !article.getSoftTakeover()) {
                        bindLargeRow(viewHolder, article, position);
                    } else {
                        bindTakeoverRow(viewHolder, article);
                    }
                } else if (displayLargeImage == true && !headerMode && !article.isRelatedTakeover() && !article.isRelatedSoftTakeover()) {
                    // Special positions get a large row unless the adapter is in header mode or
                    // the article is a related takeover, which uses the related layout.
                    bindLargeRow(viewHolder, article, position);
                } else {
                    ((ViewGroup.MarginLayoutParams)
                            viewHolder.itemView.getLayoutParams()).topMargin = 0;

                    // The top margin is reset first because holders are recycled. Position 0
                    // reaches this branch only in header mode, where it gets the small margin.
                    if (position == 0) {
                        ((ViewGroup.MarginLayoutParams)
                                viewHolder.itemView.getLayoutParams()).topMargin =
                                viewHolder.itemView.getContext().getResources()
                                        .getDimensionPixelSize(R.dimen.margin_small);
                    }

                    // Related takeover rows return here, so the tail's thumbnail load, which needs
                    // imageView, is skipped for a layout whose holder has none.
                    if (article.isRelatedTakeover() || article.isRelatedSoftTakeover()) {
                        bindRelatedTakeover(viewHolder, article);
                        return;
                    } else {
                        bindRow(viewHolder, article);
                    }
                }
            }

            // The description is forced visible for every article row that reaches the tail.
            if (viewHolder.descriptionView != null) {
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
            }

            // The topic label is set again here for every article row that reaches the tail,
            // replacing whatever the bind method wrote into titleView.
            String topCatName = article.getTopCat().toUpperCase();
            viewHolder.titleView.setText(topCatName);

            if (article.getSponsor() != null) {
                SpannableString boldText = new SpannableString("SPONSORED BY " + article.getSponsor().getName().toUpperCase());
                // The prefix SPONSORED BY plus its trailing space is 13 characters, so a bold span
                // starting at index 13 covers only the sponsor name. For a sponsor named Blue the
                // label reads SPONSORED BY BLUE, with only BLUE in bold.
                boldText.setSpan(new StyleSpan(Typeface.BOLD), 13, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.titleView.setText(boldText);
                viewHolder.titleView.setBackgroundColor(Color.parseColor("#a6b3c9"));
                viewHolder.titleView.setPadding(10, 5, 10, 5);
                viewHolder.titleView.setTextColor(Color.WHITE);
            } else {
                // A recycled holder may still carry the sponsored label's style.
                viewHolder.titleView.setBackgroundColor(0);
                viewHolder.titleView.setPadding(0, 0, 0, 0);
            }

            // The thumbnail URL gets a size suffix, large or thumbnail size depending on
            // displayLargeImage. In panel mode only ROW_LARGE sets that flag.
            String imageUrl = buildThumbnailUrl(article.getThumbnail_url(), displayLargeImage);
            Picasso.with(viewHolder.imageView.getContext()).load(imageUrl).into(viewHolder.imageView);

            if (positionListener == null) {
                return;
            }

            // With 20 rows, binding position 18 or 19 reports the bottom and any earlier position
            // reports the middle. Either call fires on every bind, not just once.
            if (position >= getItemCount() - 2) {
                positionListener.onBottomReached();
            } else {
                positionListener.onMiddleReached();
            }
        }
    }

    @NotNull
    public final String liveLabel(String lang) {
        // Articles with language code ga, in any case, get BEO; every other code gets LIVE
        // UPDATES.
        return lang.equalsIgnoreCase("ga") ? "BEO" : "LIVE UPDATES";
    }

    /**
     * Fills a large row: headline, topic, margins based on the row's place in its section, then
     * either the live tracker strip or a type badge. Badges and layouts are hidden first so a
     * recycled holder shows only what this article needs.
     */
    public final void bindLargeRow(@NonNull ViewHolder holder, @NonNull Article article, int position) {
        RelativeLayout imageWrapper = holder.itemView.findViewById(R.id.rl_image_wrapper);

        TextView leadIn = holder.itemView.findViewById(R.id.tv_native_phone_row_large_lead_in);

        if (leadIn != null) {
            leadIn.setVisibility(View.GONE);
        }

        // A new params object is built on each bind, so margins set for an earlier row do not
        // carry over.
        RelativeLayout.LayoutParams imageWrapperParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        holder.descriptionView.setText(article.getTitle());
        holder.titleView.setText(article.getTopCat().toUpperCase());
        holder.titleView.setTextColor(Color.parseColor("#0055A5"));

        // Holders not built as large rows have these fields null. The catch swallows the resulting
        // exception so the bind can continue.
        try {
            holder.galleryLayoutLarge.setVisibility(View.GONE);
            holder.audioLayoutLarge.setVisibility(View.GONE);
            holder.playLayoutLarge.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }

        View.OnClickListener onClickListener = this;
        holder.itemView.setOnClickListener(onClickListener);

        LinearLayout liveLayout = holder.itemView.findViewById(R.id.ll_live_large);
        TextView liveTopic = liveLayout.findViewById(R.id.tv_live_topic_large);
        View liveUnderline = holder.itemView.findViewById(R.id.v_live_underline_large);

        LinearLayout analysisLayout = holder.itemView.findViewById(R.id.ll_analysis_large);
        CircleImageView authorImage = analysisLayout.findViewById(R.id.iv_author_large);
        TextView authorName = analysisLayout.findViewById(R.id.tv_author_name_large);
        TextView authorTopic = analysisLayout.findViewById(R.id.tv_author_topic_large);
        TextView analysisTopic = analysisLayout.findViewById(R.id.tv_analysis_topic_larger);
        View pipeAnalysis = analysisLayout.findViewById(R.id.v_pipe_analysis_larger);

        LinearLayout topicLayout = holder.itemView.findViewById(R.id.ll_topic_large);
        TextView topicName = topicLayout.findViewById(R.id.tv_topic_label_large);
        ImageView iconTopic = topicLayout.findViewById(R.id.iv_topic_icon_large);
        View pipeTopic = topicLayout.findViewById(R.id.v_topic_pipe_large);

        // The first row in a section runs edge to edge with no side margins. Other rows get 10 dp
        // side margins, and their lead-in and analysis block are hidden.
        if (isFirstInSection(position)) {
            imageWrapperParams.rightMargin = Utils.convertDip2Pixels(context, 0);
            imageWrapperParams.leftMargin = Utils.convertDip2Pixels(context, 0);
            imageWrapper.setLayoutParams(imageWrapperParams);
        } else {
            if (getItemViewType(position - 1) == ROW_NORMAL) {
                // Add top spacing when the previous row is a normal row
                imageWrapperParams.topMargin = Utils.convertDip2Pixels(context, 12);
            }
            imageWrapperParams.rightMargin = Utils.convertDip2Pixels(context, 10);
            imageWrapperParams.leftMargin = Utils.convertDip2Pixels(context, 10);
            leadIn.setVisibility(View.GONE);
            analysisLayout.setVisibility(View.GONE);
        }

        imageWrapper.setLayoutParams(imageWrapperParams);


        // A live tracker swaps the topic row for the live strip, with a label that depends on the
        // language. Anything else shows the topic row with at most one type badge.
        if (article.getSub_type().equalsIgnoreCase(trackerType) && article.getLive()) {
            liveTopic.setText(article.getTopCat().toUpperCase());
            TextView liveLabel = holder.itemView.findViewById(R.id.tv_live_label_large);
            liveLabel.setText(liveLabel(article.getLang()));
            liveUnderline.setVisibility(View.VISIBLE);
            liveLayout.setVisibility(View.VISIBLE);
            topicLayout.setVisibility(View.GONE);
        } else {
            liveLayout.setVisibility(View.GONE);
            liveUnderline.setVisibility(View.GONE);
            topicLayout.setVisibility(View.VISIBLE);
            iconTopic.setVisibility(View.GONE);
            topicName.setVisibility(View.GONE);
            pipeTopic.setVisibility(View.GONE);

            // Analysis articles show a quotes icon and an uppercase label. When the row opens its
            // section, the author block replaces the topic row, using the image, name and title of
            // the article's author.
            if (article.getIcon().equalsIgnoreCase(analysisType)) {
                iconTopic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_quotes_blue));
                topicName.setText(context.getString(R.string.analysis).toUpperCase());
                iconTopic.setVisibility(View.VISIBLE);
                topicName.setVisibility(View.VISIBLE);
                pipeTopic.setVisibility(View.VISIBLE);

                if (isFirstInSection(position)) {
                    topicLayout.setVisibility(View.GONE);
                    analysisLayout.setVisibility(View.VISIBLE);
                    String authorImageURL = "https://images.example/" + article.getAuthor().getImageRefcode() + ".jpg";
                    Picasso.with(context).load(authorImageURL).into(authorImage);
                    authorName.setText(article.getAuthor().getName());
                    authorTopic.setText(article.getAuthor().getTitle());
                    analysisTopic.setText(article.getTopCat().toUpperCase());
                }
            } else {
                if (article.getIcon().equalsIgnoreCase(videoType)) {
                    iconTopic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_video_blue));
                    topicName.setText(context.getString(R.string.video));
                    iconTopic.setVisibility(View.VISIBLE);
                    topicName.setVisibility(View.VISIBLE);
                    pipeTopic.setVisibility(View.VISIBLE);
                    holder.playLayoutLarge.setVisibility(View.VISIBLE);

                } else if (article.getIcon().equalsIgnoreCase(audioType)) {
                    iconTopic.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_sound_blue));
                    topicName.setText(context.getString(R.string.audio));
                    iconTopic.setVisibility(View.VISIBLE);
                    topicName.setVisibility(View.VISIBLE);
                    pipeTopic.setVisibility(View.VISIBLE);
                    // The audio overlay appears only when the article has at least one media
                    // entry; the audio badge shows either way.
                    if (article.getMedia().length > 0) {
                        holder.audioLayoutLarge.setVisibility(View.VISIBLE);
                    }
                } else if (article.getIcon().equalsIgnoreCase(galleryType)) {
                    holder.galleryLayoutLarge.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills the native ad layout: fonts, a thumbnail sized like normal rows, headline,
     * call-to-action text and icon. It then registers those views with the NativeAdView and hands
     * it the ad.
     */
    public final void bindNativeAd(ViewHolder holder, int position, NativeAd nativeAd) {
        View view = holder.rootView.findViewById(R.id.app_install_ad_view);
        NativeAdView adView = (NativeAdView) view;

        TextView title = (TextView) adView.findViewById(R.id.title);
        TextView sponsoredBy = (TextView) adView.findViewById(R.id.sponsored_by);
        ImageView thumbnail = (ImageView) adView.findViewById(R.id.thumbnail);

        FontHelper.applyFontIbmPlexSemiBold(title);
        FontHelper.applyFontIbmPlexMedium(sponsoredBy);

        // Set ad dimensions
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) thumbnail.getLayoutParams();
        layoutParams.width = thumbWidth;
        layoutParams.height = thumbHeight;
        thumbnail.setLayoutParams(layoutParams);

        title.setText(nativeAd.getHeadline());
        sponsoredBy.setText(nativeAd.getCallToAction());

        // An ad without an icon clears the thumbnail background, so a recycled row does not keep
        // the previous ad's icon.
        thumbnail.setBackgroundDrawable(nativeAd.getIcon() != null ? nativeAd.getIcon().getDrawable() : null);

        adView.setHeadlineView(title);
        adView.setCallToActionView(sponsoredBy);
        adView.setIconView(thumbnail);

        adView.setNativeAd(nativeAd);

        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the panel title and see-all link, then colours the title bar according to the row after
     * it. Any exception, such as a context that is not an Activity, is printed and leaves the rest
     * of the bind undone.
     */
    public final void bindPanelTitle(ViewHolder holder, @NonNull ArrayList<PanelView> panelViews, @NonNull PanelView panelView, int position) {
        try {
            RelativeLayout container = holder.itemView.findViewById(R.id.panel_title_container);

            LinearLayout seeAll = holder.itemView.findViewById(R.id.title_see_all_ll);
            // The listener receives this title row's PanelView. seeAllListener is called without a
            // null check, so it must be set before the link is tapped.
            seeAll.setOnClickListener(v -> seeAllListener.onPanelSeeAll(panelView));

            ImageView seeAllIcon = holder.itemView.findViewById(R.id.see_all_icon);

            TextView title = holder.itemView.findViewById(R.id.panel_title);
            TextView seeAllTitle = holder.itemView.findViewById(R.id.see_all_text);
            title.setText(panelView.getTitle());

            // An empty category hides the link. buildPanels uses the same test to skip the see-all
            // footer row.
            if (panelView.getCategory().equals("")) {
                seeAll.setVisibility(View.GONE);
            } else {
                // A title of news, in any case, is formatted through the headlines string; any
                // other title is shown as given.
                if (panelView.getTitle().equalsIgnoreCase("news")) {
                    title.setText(context.getString(R.string.panel_title_headlines,
                            panelView.getTitle()));
                } else {
                    title.setText(panelView.getTitle());
                }
                seeAll.setVisibility(View.VISIBLE);
            }

            // Titles look at the next view to see if there is a special takeover class and
            // give the correct background color for the title
            if (position + 1 < panelViews.size()) {
                PanelView nextView = panelViews.get(position + 1);

                if (nextView.getArticle() != null
                        && nextView.getArticle().getTakeover()) {
                    // Colours come from the application's config file, with a # prefix added to
                    // each config string for parsing. The white eye icon is tinted with the text
                    // colour.
                    ConfigFile config = ((RNA) ((Activity) context).getApplication()).getConfigFile();

                    int bgColor = Color.parseColor("#" + config.getTakeOver().getBackground());
                    int textColor = Color.parseColor("#" + config.getTakeOver().getText());

                    container.setBackgroundColor(bgColor);
                    title.setTextColor(textColor);
                    seeAllTitle.setTextColor(textColor);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_2020_eye_see_all_white);
                    drawable.setTint(textColor);
                    seeAllIcon.setImageDrawable(drawable);
                } else if (nextView.getArticle() != null
                        && nextView.getArticle().getSoftTakeover()) {
                    ConfigFile config = ((RNA) ((Activity) context).getApplication()).getConfigFile();

                    int bgColor = Color.parseColor("#" + config.getSoftTakeOver().getBackground());
                    int textColor = Color.parseColor("#" + config.getSoftTakeOver().getText());

                    container.setBackgroundColor(bgColor);
                    title.setTextColor(textColor);
                    seeAllTitle.setTextColor(textColor);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_2020_eye_see_all_white);
                    drawable.setTint(textColor);
                    seeAllIcon.setImageDrawable(drawable);
                } else {
                    // With no takeover below, the default colours and icon are restored, because a
                    // recycled title may have been tinted earlier.
                    container.setBackgroundColor(
                            context.getResources().getColor(R.color.white));
                    title.setTextColor(context.getResources().getColor(R.color.black));
                    seeAllTitle.setTextColor(context.getResources().getColor(R.color.black));
                    seeAllIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_2020_eye_see_all));
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the footer link. A null title takes the second format string, which then receives null
     * as its argument.
     */
    public final void bindPanelSeeAll(ViewHolder holder, @NonNull PanelView panelView) {
        TextView seeAll = holder.itemView.findViewById(R.id.tv_panel_see_all);
        seeAll.setOnClickListener(v -> seeAllListener.onPanelSeeAll(panelView));

        if (panelView.getTitle() != null && panelView.getTitle().equalsIgnoreCase("news")) {
            seeAll.setText(context.getString(R.string.panel_see_all_lc, panelView.getTitle()));
        } else {
            seeAll.setText(context.getString(R.string.panel_see_all_lc2, panelView.getTitle()));
        }
    }


    /**
     * Binds a normal row: headline, topic colour, and either the live strip or a type badge.
     * Overlays, the live strip and the badge parts are hidden first so nothing remains from a
     * previous article. Unlike the large row, this method null-checks the sub type before
     * comparing it.
     */
    public final void bindRow(@NonNull ViewHolder holder, @NonNull Article article) {
        View.OnClickListener onClickListener = this;
        holder.itemView.setOnClickListener(onClickListener);

        try {
            holder.descriptionView.setText(article.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.titleView.setTextColor(Color.parseColor("#0055A5"));

        holder.galleryLayout.setVisibility(View.GONE);
        holder.audioLayout.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);

        LinearLayout topicRowLayout = holder.itemView.findViewById(R.id.type_topic_phone_row);
        LinearLayout liveLayout = holder.itemView.findViewById(R.id.ll_live_phone);
        liveLayout.setVisibility(View.GONE);
        ImageView icon = topicRowLayout.findViewById(R.id.icon_phone_row);
        TextView typeTopic = topicRowLayout.findViewById(R.id.tv_type_phone_row);
        View pipe = topicRowLayout.findViewById(R.id.pipe_phone_row);
        icon.setVisibility(View.GONE);
        typeTopic.setVisibility(View.GONE);
        pipe.setVisibility(View.GONE);

        // Live trackers hide the topic row and show the live strip, with the uppercase topic and a
        // label that depends on the language.
        if (article.getSub_type() != null && article.getSub_type().equalsIgnoreCase(trackerType) && article.getLive()) {
            TextView title = holder.itemView.findViewById(R.id.index_title_phone_live_row);

            try {
                title.setText(article.getTopCat().toUpperCase());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            TextView topicLabel = holder.itemView.findViewById(R.id.tv_live_updates);
            try {
                topicLabel.setText(liveLabel(article.getLang()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            liveLayout.setVisibility(View.VISIBLE);
            topicRowLayout.setVisibility(View.GONE);
        } else {
            // Gallery articles get only their overlay and no badge. Audio shows its overlay only
            // when media exists, and video always shows its play overlay.
            if (article.getIcon().equalsIgnoreCase(analysisType)) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_quotes_blue));
                try {
                    typeTopic.setText(context.getString(R.string.analysis).toUpperCase());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                icon.setVisibility(View.VISIBLE);
                typeTopic.setVisibility(View.VISIBLE);
                pipe.setVisibility(View.VISIBLE);
            } else if (article.getIcon().equalsIgnoreCase(galleryType)) {
                holder.galleryLayout.setVisibility(View.VISIBLE);
            } else if (article.getIcon().equalsIgnoreCase(audioType)) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_sound_blue));
                try {
                    typeTopic.setText(context.getString(R.string.audio));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                icon.setVisibility(View.VISIBLE);
                typeTopic.setVisibility(View.VISIBLE);
                pipe.setVisibility(View.VISIBLE);

                if (article.getMedia().length > 0) {
                    holder.audioLayout.setVisibility(View.VISIBLE);
                }
            } else if (article.getIcon().equalsIgnoreCase(videoType)) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_video_blue));
                try {
                    typeTopic.setText(context.getString(R.string.video));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                icon.setVisibility(View.VISIBLE);
                typeTopic.setVisibility(View.VISIBLE);
                pipe.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setClickable(true);
    }

    /**
     * Binds a related takeover row in flat mode. Colours are chosen from the article's related
     * flags, then the headline, topic and at most one badge are set. A live tracker takes
     * precedence over the icon badges, and gallery icons get no badge here.
     */
    public final void bindRelatedTakeover(@NonNull ViewHolder holder, @NonNull Article article) {
        ViewGroup relatedLayout = holder.itemView.findViewById(R.id.native_related_container);
        applyRelatedTakeoverColors(holder, article, relatedLayout);

        holder.descriptionView.setText(article.getTitle());
        holder.titleView.setText(article.getTopCat().toUpperCase());

        LinearLayout typeLayout = holder.itemView.findViewById(R.id.ll_type_take_over_related);
        LinearLayout liveLayout = holder.itemView.findViewById(R.id.ll_live_updates_take_over_related);
        liveLayout.setVisibility(View.GONE);
        typeLayout.setVisibility(View.GONE);
        ImageView icon = typeLayout.findViewById(R.id.iv_icon_topic_take_over_related);
        TextView typeTopic = typeLayout.findViewById(R.id.tv_description_topic_take_over_related);

        if (article.getSub_type().equalsIgnoreCase(trackerType) && article.getLive()) {
            liveLayout.setVisibility(View.VISIBLE);
        } else if (article.getIcon().equalsIgnoreCase(analysisType)) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_quotes_blue));
            typeTopic.setText(context.getString(R.string.analysis).toUpperCase());
            typeLayout.setVisibility(View.VISIBLE);
        } else if (article.getIcon().equalsIgnoreCase(audioType)) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_sound_blue));
            typeTopic.setText(context.getString(R.string.audio));
            typeLayout.setVisibility(View.VISIBLE);
        } else if (article.getIcon().equalsIgnoreCase(videoType)) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_video_blue));
            typeTopic.setText(context.getString(R.string.video));
            typeLayout.setVisibility(View.VISIBLE);
        }

        View.OnClickListener onClickListener = this;
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setClickable(true);
    }

    /**
     * Panel version of bindRelatedTakeover. The only difference is that the takeover or soft
     * palette is chosen from the PanelView flag that buildPanels set, not from the article.
     */
    public final void bindPanelRelatedTakeover(@NonNull ViewHolder holder, @NonNull PanelView panelView) {
        ViewGroup relatedLayout = holder.itemView.findViewById(R.id.native_related_container);
        applyPanelRelatedColors(holder, panelView, relatedLayout);

        Article article = panelView.getArticle();
        holder.descriptionView.setText(article.getTitle());
        holder.titleView.setText(article.getTopCat().toUpperCase());

        LinearLayout typeLayout = holder.itemView.findViewById(R.id.ll_type_take_over_related);
        LinearLayout liveLayout = holder.itemView.findViewById(R.id.ll_live_updates_take_over_related);
        liveLayout.setVisibility(View.GONE);
        typeLayout.setVisibility(View.GONE);
        ImageView icon = typeLayout.findViewById(R.id.iv_icon_topic_take_over_related);
        TextView typeTopic = typeLayout.findViewById(R.id.tv_description_topic_take_over_related);

        if (article.getSub_type().equalsIgnoreCase(trackerType) && article.getLive()) {
            liveLayout.setVisibility(View.VISIBLE);
        } else if (article.getIcon().equalsIgnoreCase(analysisType)) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_quotes_blue));
            typeTopic.setText(context.getString(R.string.analysis).toUpperCase());
            typeLayout.setVisibility(View.VISIBLE);
        } else if (article.getIcon().equalsIgnoreCase(audioType)) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_sound_blue));
            typeTopic.setText(context.getString(R.string.audio));
            typeLayout.setVisibility(View.VISIBLE);
        } else if (article.getIcon().equalsIgnoreCase(videoType)) {
            icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_video_blue));
            typeTopic.setText(context.getString(R.string.video));
            typeLayout.setVisibility(View.VISIBLE);
        }

        View.OnClickListener onClickListener = this;
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setClickable(true);
    }

    /**
     * Binds the lead takeover row. With a null context nothing is bound, not even the click
     * listener. The live strip, pipe and bullet appear only for live trackers, and the lead-in is
     * always hidden.
     */
    public final void bindTakeoverRow(@NonNull ViewHolder holder, @NonNull Article article) {
        if (context == null) {
            return;
        }

        View.OnClickListener onClickListener = this;
        holder.itemView.setOnClickListener(onClickListener);

        // Apply background color
        ViewGroup takeoverBackground = holder.itemView.findViewById(R.id.phone_takeover_background);
        applyTakeoverColors(holder, article, takeoverBackground);

        LinearLayout liveLayout = holder.itemView.findViewById(R.id.live_updates);
        liveLayout.setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.pipe).setVisibility(View.GONE);

        String topCatName = article.getTopCat().toUpperCase();
        holder.titleView.setText(topCatName);

        if (article.getSub_type().equalsIgnoreCase(trackerType) && article.getLive()) {
            liveLayout.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.pipe).setVisibility(View.VISIBLE);

            // The bullet is sized from the title font. A font height of 42 px gives 42 * 0.57 =
            // 23.94, cast to a 23 px square.
            Paint.FontMetrics metrics = holder.titleView.getPaint().getFontMetrics();
            float fontHeight = metrics.bottom - metrics.top;

            int bulletSize = (int) (fontHeight * 0.57);

            View bullet = holder.itemView.findViewById(R.id.bullet);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bullet.getLayoutParams();
            params.height = bulletSize;
            params.width = bulletSize;
            bullet.setLayoutParams(params);
        } else {
            liveLayout.setVisibility(View.GONE);
        }

        TextView tvTakeoverLeadIn = holder.itemView.findViewById(R.id.takeover_phone_lead_in);
        tvTakeoverLeadIn.setVisibility(View.GONE);

        holder.descriptionView.setText(article.getTitle());
    }

    /**
     * Chooses the hard or soft palette from the config file by the article's takeover flag and
     * applies it as state lists, so the row highlights when pressed or focused. Any failure,
     * including a context that is not an Activity or a colour that does not parse, is printed and
     * ends the method.
     */
    public final void applyTakeoverColors(@NonNull ViewHolder holder, @NonNull Article article, ViewGroup takeoverBackground) {
        try {
            ConfigFile cf = ((RNA) ((Activity) context).getApplication()).getConfigFile();

            int bgColor;
            int bgHighlightColor;
            int textColor;
            int textHighlightColor;

            if (article.getTakeover()) {
                bgColor = Color.parseColor("#" + cf.getTakeOver().getBackground());
                bgHighlightColor = Color.parseColor("#" + cf.getTakeOver().getBackgroundHighlight());
                textColor = Color.parseColor("#" + cf.getTakeOver().getText());
                textHighlightColor = Color.parseColor("#" + cf.getTakeOver().getTextHighlight());
            } else {
                bgColor = Color.parseColor("#" + cf.getSoftTakeOver().getBackground());
                bgHighlightColor = Color.parseColor("#" + cf.getSoftTakeOver().getBackgroundHighlight());
                textColor = Color.parseColor("#" + cf.getSoftTakeOver().getText());
                textHighlightColor = Color.parseColor("#" + cf.getSoftTakeOver().getTextHighlight());
            }

            // StateListDrawable uses the first matching entry, so pressed and focused must come
            // before the wildcard, which matches every state.
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(bgHighlightColor));
            states.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(bgHighlightColor));
            states.addState(StateSet.WILD_CARD, new ColorDrawable(bgColor));

            takeoverBackground.setBackground(states);

            // ColorStateList also takes the first match. Pressed or selected gives the highlight
            // text colour, and the last entry, not selected, covers everything else.
            int[][] statesColor = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}};
            int[] colors = new int[]{textHighlightColor, textHighlightColor, textColor};
            ColorStateList colorStates = new ColorStateList(statesColor, colors);
            holder.descriptionView.setTextColor(colorStates);
            holder.titleView.setTextColor(colorStates);
            // The pipe separator uses the plain text colour, not a state list.
            View pipe = holder.itemView.findViewById(R.id.pipe);
            pipe.setBackgroundColor(textColor);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same palette logic as applyTakeoverColors, keyed on the article's related takeover
     * flag. Soft related rows also recolour the bottom divider, and the separator looked up here
     * is related_pipe.
     */
    public final void applyRelatedTakeoverColors(@NonNull ViewHolder holder, @NonNull Article article, ViewGroup takeoverBackground) {
        try {
            ConfigFile cf = ((RNA) ((Activity) context).getApplication()).getConfigFile();

            int bgColor;
            int bgHighlightColor;
            int textColor;
            int textHighlightColor;

            if (article.isRelatedTakeover()) {
                bgColor = Color.parseColor("#" + cf.getTakeOver().getBackground());
                bgHighlightColor = Color.parseColor("#" + cf.getTakeOver().getBackgroundHighlight());
                textColor = Color.parseColor("#" + cf.getTakeOver().getText());
                textHighlightColor = Color.parseColor("#" + cf.getTakeOver().getTextHighlight());
            } else { // Soft takeover here
                bgColor = Color.parseColor("#" + cf.getSoftTakeOver().getBackground());
                bgHighlightColor = Color.parseColor("#" + cf.getSoftTakeOver().getBackgroundHighlight());
                textColor = Color.parseColor("#" + cf.getSoftTakeOver().getText());
                textHighlightColor = Color.parseColor("#" + cf.getSoftTakeOver().getTextHighlight());
                if (holder.dividerView != null) {
                    holder.dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.soft_takeover_divider));
                }
            }

            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(bgHighlightColor));
            states.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(bgHighlightColor));
            states.addState(StateSet.WILD_CARD, new ColorDrawable(bgColor));

            takeoverBackground.setBackground(states);

            int[][] statesColor = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}};
            int[] colors = new int[]{textHighlightColor, textHighlightColor, textColor};
            ColorStateList colorStates = new ColorStateList(statesColor, colors);
            holder.descriptionView.setTextColor(colorStates);
            holder.titleView.setTextColor(colorStates);
            View pipe = holder.itemView.findViewById(R.id.related_pipe);
            pipe.setBackgroundColor(textColor);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Panel counterpart of applyRelatedTakeoverColors. It chooses the palette from
     * isRelatedTakeOverRegular on the PanelView.
     */
    public final void applyPanelRelatedColors(@NonNull ViewHolder holder, @NonNull PanelView panelView,
                                              ViewGroup takeoverBackground) {
        try {
            ConfigFile cf = ((RNA) ((Activity) context).getApplication()).getConfigFile();

            int bgColor;
            int bgHighlightColor;
            int textColor;
            int textHighlightColor;

            if (panelView.isRelatedTakeOverRegular()) {
                bgColor = Color.parseColor("#" + cf.getTakeOver().getBackground());
                bgHighlightColor = Color.parseColor("#" + cf.getTakeOver().getBackgroundHighlight());
                textColor = Color.parseColor("#" + cf.getTakeOver().getText());
                textHighlightColor = Color.parseColor("#" + cf.getTakeOver().getTextHighlight());
            } else { // Soft takeover here
                bgColor = Color.parseColor("#" + cf.getSoftTakeOver().getBackground());
                bgHighlightColor = Color.parseColor("#" + cf.getSoftTakeOver().getBackgroundHighlight());
                textColor = Color.parseColor("#" + cf.getSoftTakeOver().getText());
                textHighlightColor = Color.parseColor("#" + cf.getSoftTakeOver().getTextHighlight());
                if (holder.dividerView != null) {
                    holder.dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.soft_takeover_divider));
                }
            }

            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(bgHighlightColor));
            states.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(bgHighlightColor));
            states.addState(StateSet.WILD_CARD, new ColorDrawable(bgColor));

            takeoverBackground.setBackground(states);

            int[][] statesColor = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}};
            int[] colors = new int[]{textHighlightColor, textHighlightColor, textColor};
            ColorStateList colorStates = new ColorStateList(statesColor, colors);
            holder.descriptionView.setTextColor(colorStates);
            holder.titleView.setTextColor(colorStates);
            View pipe = holder.itemView.findViewById(R.id.related_pipe);
            pipe.setBackgroundColor(textColor);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Flattens panelDataArray into panelViews, one entry per adapter row. Each panel adds a break
     * row (except the first), a title row or, for panels named html, an iframe row, one row per
     * article, and a see-all footer when the panel is not html and has a category. For example,
     * two panels of three articles each, both with categories, give 1 + 3 + 1 + 1 + 1 + 3 + 1 = 11
     * rows.
     */
    public final void buildPanels() {
        // Both collections are rebuilt from scratch, so a second call replaces the earlier rows
        // instead of appending to them.
        panelViews = new ArrayList<>();
        iframeNodes = new LinkedHashMap<>();

        // Counts regular articles across all panels and is never reset between panels.
        // specialPositions is compared with this running count, not with the row index.
        int panelCount = 0;

        for (int i = 0; i < panelDataArray.length; i++) {
            if (i != 0) { // Add a HRule but not for the first element
                panelViews.add(new PanelView(null, null,
                        null, null, null, VIEW_PANEL_BREAK));
            }

            // Add title
            PanelData panelData = panelDataArray[i];
            // A panel named html gets an iframe row in place of its title. Any articles it has are
            // still added after that row.
            boolean isIframePanel = panelData.getName().equals("html");
            int panelType = VIEW_PANEL_TITLE;

            if (isIframePanel) {
                panelType = VIEW_IFRAME_PARAGRAPH;
            }

            panelViews.add(new PanelView(null, panelData.getName(),
                    panelData.getTitle(), panelData.getCategory(),
                    panelData.getTags(), panelType, panelData.getContent()));

            if (isIframePanel) {
                String content = panelData.getContent();
                if (content == null) {
                    // A null content string is parsed as empty, so this panel gets no iframe node.
                    content = "";
                }

                // Removing newlines keeps line-break-only text nodes out of the body's child list
                // that the loop below scans.
                content = content.replace("\n", "");

                Document document = Jsoup.parseBodyFragment(content);
                Element body = document.body();

                // Keeps the first child whose paragraph type is 3, or null if there is none. It is
                // stored under the index of the row just added, which is the adapter position
                // onBindViewHolder uses to look it up.
                Node iframeNode = null;

                for (Node node : body.childNodes()) {
                    // first iframe paragraph of the panel
                    if (ArticleParagraph.typeOfParagraph(node) == 3) {
                        iframeNode = node;
                        break;
                    }
                }
                // Add iframe to collection
                iframeNodes.put(panelViews.size() - 1, iframeNode);
            }

            Article lastArticle = null;

            // Add articles
            boolean isRelatedTakeOver = false;

            // The marker titles BREAKOUT_ARTICLE and AD_ARTICLE become breakout and ad rows
            // carrying a new placeholder article with only that title. These rows do not advance
            // panelCount.
            for (int articleIterator = 0; articleIterator < panelData.getArticles().size(); articleIterator++) {
                Article article = panelData.getArticles().get(articleIterator);
                lastArticle = article;

                if (article.getTitle().equalsIgnoreCase("BREAKOUT_ARTICLE")) {
                    Article breakoutArticle;
                    breakoutArticle = new Article();
                    breakoutArticle.setTitle("BREAKOUT_ARTICLE");
                    panelViews.add(new PanelView(breakoutArticle,
                            panelData.getName(), panelData.getTitle(),
                            panelData.getCategory(), panelData.getTags(), ROW_BREAKOUT));
                } else if (article.getTitle().equalsIgnoreCase("AD_ARTICLE")) {
                    Article adArticle;
                    adArticle = new Article();
                    adArticle.setTitle("AD_ARTICLE");
                    panelViews.add(new PanelView(adArticle,
                            panelData.getName(), panelData.getTitle(),
                            panelData.getCategory(), panelData.getTags(), ROW_MPU));
                } else { // Add regular article
                    // Only the first article of the first panel can become the takeover row, and
                    // only if it has either takeover flag.
                    if (articleIterator == 0 && i == 0
                            && (article.getTakeover() || article.getSoftTakeover())) {
                        // Gives true when the lead has the hard takeover flag and false when it is
                        // only a soft takeover: soft plus hard gives true, soft alone gives false,
                        // hard alone gives true. The flag is declared per panel, so related rows
                        // in later panels start from false and use the soft palette.
                        isRelatedTakeOver = article.getSoftTakeover() ? article.getTakeover() : true; // Update takeover flag for child relateds
                        panelViews.add(new PanelView(article, panelData.getName(),
                                panelData.getTitle(), panelData.getCategory(),
                                panelData.getTags(), ROW_TAKEOVER));
                    } else {
                        // Related articles become takeover-related rows flagged with the panel's
                        // takeover kind. The continue skips the panelCount increment, so they do
                        // not shift special positions.
                        if (article.isRelated()) {
                            PanelView powerView = new PanelView(article,
                                    panelData.getName(),
                                    panelData.getTitle(), panelData.getCategory(),
                                    panelData.getTags(),
                                    TAKEOVER_RELATED_ARTICLE_TYPE);
                            powerView.setRelatedTakeOverRegular(isRelatedTakeOver);
                            panelViews.add(powerView);
                            continue;
                        } else if (articleIterator == 0) {
                            // The first article of a panel is always large unless it became the
                            // takeover row.
                            panelViews.add(new PanelView(article, panelData.getName(),
                                    panelData.getTitle(), panelData.getCategory(),
                                    panelData.getTags(), ROW_LARGE));
                        } else { // Adding normal article row
                            if (specialPositions != null) {
                                // For example, with specialPositions {5} and a first panel whose
                                // four regular articles are counted 0 to 3, the next panel's first
                                // article has count 4 and the second has count 5, so that second
                                // article becomes large.
                                if (ArrayUtils.contains(specialPositions, panelCount)) {
                                    // Large row
                                    panelViews.add(new PanelView(article, panelData.getName(),
                                            panelData.getTitle(), panelData.getCategory(),
                                            panelData.getTags(),
                                            ROW_LARGE));
                                } else {
                                    // Normal row
                                    panelViews.add(new PanelView(article, panelData.getName(),
                                            panelData.getTitle(), panelData.getCategory(),
                                            panelData.getTags(),
                                            ROW_NORMAL));
                                }
                            } else {
                                // Normal row
                                panelViews.add(new PanelView(article, panelData.getName(),
                                        panelData.getTitle(), panelData.getCategory(),
                                        panelData.getTags(),
                                        ROW_NORMAL));
                            }
                        }
                    }

                    panelCount++;
                }
            }

            // Footers are skipped for html panels and for panels with an empty category. The
            // footer carries the panel's last article, or null if the panel had none.
            if (!isIframePanel) {
                if (!panelData.getCategory().equals("")) {
                    panelViews.add(new PanelView(lastArticle, panelData.getName(),
                            panelData.getTitle(), panelData.getCategory(), panelData.getTags(),
                            VIEW_PANEL_SEE_ALL));
                }
            }
        }
    }

    /**
     * Counts the rows of the active mode, matching the list that onBindViewHolder and
     * getItemViewType index into.
     */
    @Override
    public int getItemCount() {
        if (hasPanels) {
            return panelViews.size();
        } else {
            return articles.size();
        }
    }

    public ArrayList<PanelView> getPanelViews() {
        return panelViews;
    }

    /**
     * Ads, titles, footers, breaks and the breakout are not clickable. Every other code, including
     * unknown ones, is.
     */
    public boolean isClickablePanel(int type) {
        switch (type) {
            case ROW_MPU:
            case VIEW_PANEL_TITLE:
            case VIEW_PANEL_SEE_ALL:
            case VIEW_PANEL_BREAK:
            case ROW_NATIVE_AD:
            case ROW_BREAKOUT:
                return false;
        }

        return true;
    }

    /**
     * The ad pattern slot of a panel ad row, the key its native ad is stored under: the k-th ad
     * row of the panels fills the k-th slot.
     */
    private int panelAdPosition(int row) {
        // For example, with ad rows at 3 and 9 and adPositions {4, 12}, row 9 has one ad row
        // before it, so k is 1 and the key is 12. When there are more ad rows than entries, the
        // row index itself becomes the key.
        int k = 0;
        for (int i = 0; i < row; i++) {
            if (panelViews.get(i).getRowType() == ROW_MPU) {
                k++;
            }
        }
        return adPositions != null && k < adPositions.length ? adPositions[k] : row;
    }

    /**
     * In panel mode the row's stored type is returned, except that an ad row becomes a native ad
     * when one is stored under its slot key. Flat mode tests in order: the breakout position, then
     * ad positions when inline ads are on, then the header, lead and special-position rules;
     * related takeover articles override all of these.
     */
    @Override
    @RowType
    public int getItemViewType(int position) {
        if (hasPanels) {
            PanelView panelView = panelViews.get(position);
            if (panelView.getRowType() == ROW_MPU && nativeAds != null && nativeAds.get(panelAdPosition(position)) != null) {
                return ROW_NATIVE_AD;
            }
            return panelView.getRowType();
        } else {
            // Computed up front but used only for rows past position 0 outside header mode.
            boolean isSpecialIndex = ArrayUtils.contains(specialPositions, position);

            if (breakout != null) {
                if (breakout.getPosition() == position) {
                    return ROW_BREAKOUT;
                }
            }

            // Handle native ads
            if (adPositions != null && inlineAdsEnabled) {
                boolean isAd = false;
                int adjustedPosition = position;

                // With a breakout, the row right after it counts as an ad keyed by the breakout's
                // position, whatever adPositions holds, as long as the array is not empty. A
                // breakout at 4 makes position 5 an ad looked up under key 4. Without a breakout,
                // a position is an ad only if it is listed.
                for (int pos : adPositions) {
                    if (breakout != null) {
                        if (breakout.getPosition() == (position - 1)) {
                            // The row after the breakout uses the breakout's position as its ad key
                            isAd = true;
                            adjustedPosition = position - 1;
                        } else if (position == pos) {
                            isAd = true;
                        }
                    } else if (position == pos) {
                        isAd = true;
                    }

                    if (isAd) {
                        if (nativeAds != null) {
                            NativeAd nativeAd;
                            nativeAd = nativeAds.get(adjustedPosition);
                            if (nativeAd != null) {
                                return ROW_NATIVE_AD;
                            } else {
                                return ROW_MPU;
                            }


                        }

                        // Without a native ad map, every ad row is an MPU.
                        return ROW_MPU;
                    }
                }
            }

            // The large default covers position 0 without a takeover and special positions outside
            // header mode.
            int rowType = ROW_LARGE;

            if (headerMode) {
                Article articleItem = articles.get(position);
                if (articleItem.getTitle().equals("HEADER_ARTICLE")) {
                    rowType = ROW_HEADER;
                } else {
                    rowType = ROW_NORMAL;
                }
            } else {
                if (position == 0) {
                    Article mainArticle = articles.get(position);
                    if (mainArticle.getTakeover() || mainArticle.getSoftTakeover()) {
                        rowType = ROW_TAKEOVER;
                    }
                } else if (!isSpecialIndex) {
                    rowType = ROW_NORMAL;
                }
            }

            // Related takeover articles override the row type chosen above.
            Article articleItem = articles.get(position);

            if (articleItem.isRelatedSoftTakeover() || articleItem.isRelatedTakeover()) {
                return SOFT_TAKEOVER;
            }
            return rowType;
        }
    }

    /**
     * Destroys every cached ad before clearing the maps. A null nativeAds map is skipped, as are
     * null entries in it.
     */
    public void clearMpuMap() {
        // Each cached view is destroyed before the map is cleared, because clearing drops these
        // references.
        for (int i = 0; i < mpuViews.size(); i++) {
            int key = mpuViews.keyAt(i);

            if (mpuViews.get(key) != null) {
                AdManagerAdView adView = mpuViews.get(key);
                adView.destroy();
            }
        }

        mpuViews.clear();

        List<NativeAd> nativeAdArray = nativeAds != null ? new ArrayList<NativeAd>(nativeAds.values()) : new ArrayList<NativeAd>();
        for (int i = 0; i < nativeAdArray.size(); i++) {
            NativeAd nativeAd = nativeAdArray.get(i);

            if (nativeAd == null) {
                continue;
            }

            nativeAd.destroy();
        }

        if (nativeAds != null) {
            nativeAds.clear();
        }
    }

    /**
     * Requires the context to be an Activity. With a null context screenWidth keeps its current
     * value, which is 0 when called from the constructor.
     */
    public final void computeScreenWidth() {
        if (context != null) {
            screenWidth = Utils.calculateScreenWidth((Activity) context);
        }
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Inserts a dash and a pixel size before the last dot, so photo.jpg with size 320 becomes
     * photo-320.jpg. The size comes from ImageUtils, for large or thumbnail use. A URL with no dot
     * returns null.
     */
    @Nullable
    public final String buildThumbnailUrl(@NonNull String url, @NonNull boolean isLarge) {
        int dotIndex = url.lastIndexOf(".");
        int size = (isLarge == true) ? ImageUtils.getLargeIndexImageSize((Activity) context) : ImageUtils.getThumbnailsImageSize((Activity) context);

        if (dotIndex != -1) {
            return new StringBuilder(url).insert(dotIndex, "-" + size).toString();
        }

        return null;
    }

    /**
     * Inserts into the flat article list and notifies the inserted position. An out-of-range
     * position is printed, and nothing is inserted or notified.
     */
    public void add(@NonNull int position, Article article) {
        try {
            articles.add(position, article);
            notifyItemInserted(position);
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            indexOutOfBoundsException.printStackTrace();
        }
    }

    /**
     * Removes the first article equal to the given one and notifies its old position. An article
     * not in the list is ignored.
     */
    public void remove(@NonNull Article article) {
        int position = articles.indexOf(article);

        if (position != -1) {
            article = articles.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Maps the clicked row view back to its adapter position through layoutManager and reports
     * that row's article. Rows without an article, such as titles and breaks in panel mode,
     * produce no callback, and nothing is reported when the callback is null.
     */
    @Override
    public void onClick(View v) {
        int position = layoutManager.getPosition(v);
        Article article;
        if (hasPanels) {
            PanelView view = panelViews.get(position);
            article = view.getArticle();
        } else {
            article = articles.get(position);
        }

        if ((articleClickedCallback != null) && (article != null)) {
            articleClickedCallback.articleClicked(article);
        }
    }

    /**
     * Binds a native ad when one is stored for this position or, just after a breakout, for the
     * breakout's position. Otherwise it binds an Ad Manager view, cached per position in mpuViews
     * and fetched from mpuAdCallback on first use.
     */
    public final void bindMpuAd(ViewHolder holder, int position) {
        boolean isNative = false;
        int adjustedPosition = 0;

        // With no native ad map, no ad positions or an empty map, the native search is skipped and
        // the MPU path runs.
        if (nativeAds != null && adPositions != null && nativeAds.size() > 0) {
            for (int adjustPosition : adPositions) {
                if (breakout != null) {
                    // For example, with a breakout at 4, position 5 looks up key 4. Any other
                    // position must appear in adPositions and have an ad under its own key.
                    if (position == breakout.getPosition() + 1) {
                        NativeAd nativeAd;
                        nativeAd = nativeAds.get(breakout.getPosition());

                        if (nativeAd != null) {
                            isNative = true;
                            adjustedPosition = breakout.getPosition();
                        }
                    } else {
                        if (position == adjustPosition) {
                            NativeAd nativeAd;
                            nativeAd = nativeAds.get(position);
                            if (nativeAd != null) {
                                isNative = true;
                                adjustedPosition = position;
                            }
                        }
                    }
                } else if (position == adjustPosition) {
                    NativeAd nativeAd;
                    nativeAd = nativeAds.get(position);

                    if (nativeAd != null) {
                        isNative = true;
                        adjustedPosition = position;
                    }
                }
            }
        }

        if (isNative) {
            NativeAd nativeAd;
            nativeAd = nativeAds.get((int) adjustedPosition);
            bindNativeAd(holder, position, nativeAd);
        } else {
            AdManagerAdView mpuAd = mpuViews.get(position);

            if (mpuAd == null) {
                // mpuAdCallback must be set through setRTEPhoneAdapterCallback before the first
                // uncached ad row binds, because it is called without a check. A null result is
                // still stored, so the next bind asks the callback again.
                mpuAd = mpuAdCallback.getMpuAd(position);

                mpuViews.put(position, mpuAd);
            }

            if (mpuAd != null) {
                holder.addMpuAdToView(holder, mpuAd);
            }
        }
    }

    /**
     * Downloads the breakout feed on every bind and builds the video thumbnails into the holder's
     * scroller. A null breakout binds nothing, and a failed download is only logged.
     */
    public final void bindBreakoutVideo(ViewHolder holder) {
        if (breakout == null) {
            return;
        }

        // Load the feed and process the received JSON object
        RTEJsonFeedHelper.downloadingFeed(context.getResources().getDisplayMetrics().density, breakout.getFeed(),
                new RTEJsonFeedHelper.RTEJsonFeedCallback() {
                    @Override
                    public void onSuccess(final String result) {

                        // The result goes to a Handler on the context's main looper, so the views
                        // are built on the UI thread whichever thread delivered the callback.
                        Handler handler = new Handler(context.getMainLooper());
                        // Display the Video elements
                        handler.post(() -> showVideos(result, holder));
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Log.e(logTag, exception.toString());
                    }

                    // Builds the video views into videoContainer and titleView, which are set only
                    // on holders created as breakout rows.
                    private void showVideos(String result, ViewHolder holder) {
                        BreakoutVideoActivityFragment.constructVideoImageViews(context, result,
                                holder.videoContainer, holder.titleView,
                                false, breakout.getLabel());
                    }
                });
    }

    public void setArticleModifiedMap(Map<String, String> articleModifiedMap) {
        this.articleModifiedMap = articleModifiedMap;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Without a listener, onBindViewHolder skips the paging callbacks.
     */
    public void setOnPositionListener(HomePageActivity.OnPositionListener onPositionListener) {
        positionListener = onPositionListener;
    }

    public void setRTEPhoneAdapterCallback(RTEPhoneAdapterCallback rteAdapterCallback) {
        this.mpuAdCallback = rteAdapterCallback;
    }

    /**
     * Supplies an Ad Manager view for a key: the adapter position in flat mode, or the slot key
     * from panelAdPosition in panel mode. It is asked again for a key until it returns a non-null
     * view.
     */
    public interface RTEPhoneAdapterCallback {
        AdManagerAdView getMpuAd(int key);
    }
}
