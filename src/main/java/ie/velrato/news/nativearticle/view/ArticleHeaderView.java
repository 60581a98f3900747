/*
 * Builds the header of a native article screen, mostly within its constructor: the title, the
 * category and date or a sponsor banner, a byline with tappable author names, the author's title
 * and image, a 16:9 media area holding the main image or an embedded video player, and review
 * details with a rating. Content is applied once from the Article and the constructor arguments.
 * Splitting the author title across two lines needs laid-out positions, so it waits for a one-shot
 * global layout listener. getPlayerWebview builds the player and wires its chrome client to the
 * fragment's fullscreen views; setFullscreenMode then switches window flags, paging and the
 * toolbar. invalidate re-applies tablet margins and player visibility from the imageUrl and
 * playerWebView kept at construction.
 */
package ie.velrato.news.nativearticle.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Picasso;

import ie.velrato.news.Article.RTEArticleViewPager;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.FontHelper;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.nativearticle.model.OTUrlProcessor;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.RTEFontUtils;
import ie.velrato.news.nativearticle.util.Utils;
import ie.velrato.news.nativearticle.util.VideoEnabledWebChromeClient;
import ie.velrato.news.newfeatures.singleIndex.SingleIndexActivity;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.ContentStructured;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A vertical LinearLayout that inflates R.layout.view_article_header into itself. The constructor
 * casts context to an Activity whose Application is RNA. getPlayerWebview also casts it to
 * NativeArticleActivity, so any other context throws ClassCastException.
 */
public class ArticleHeaderView extends LinearLayout {

    public final static String TAG = "ArticleHeaderView";
    /**
     * These values are compared case-insensitively with article.getIcon() to pick the type icon
     * and label in the header.
     */
    public final String AUDIO_ICON = "audio";
    public final String VIDEO_ICON = "video";
    public final String ANALYSIS_ICON = "analysis";

    /**
     * Set at construction. The view references below are looked up once after inflation, then
     * reused by invalidate and by the layout listener.
     */
    public Article article;
    public Context context;
    public RNA app;

    public TextView titleView;
    public TextView categoryDateView;
    public ImageView mainImageView;
    public TextView mainImageCaptionView;
    public FrameLayout mediaLayout;
    /**
     * The main image URL passed to the constructor. invalidate reloads it at a tablet-adjusted
     * width.
     */
    public String imageUrl;
    /**
     * The player built by getPlayerWebview. It stays null when playerId was empty or "gallery", or
     * when no player base is configured. It is shown only while app.isNetworkAvailable is true.
     */
    public WebView playerWebView;
    /**
     * Supplies the article, the fullscreen container, the root view and the pager to
     * getPlayerWebview, and receives gallery taps.
     */
    public NativeArticleFragment fragment;

    public TextView otherIdsView;
    public TextView providerView;
    public TextView detailsView;
    public RatingBar ratingBar;

    public View galleryView;
    public TextView galleryCountView;

    public TextView authorNameView;
    public View pipeAnalysisView;
    public TextView authorTitleView;
    public TextView authorSecondLineView;
    public ImageView authorImageView;

    public RelativeLayout authorLayout;
    public LinearLayout containerLayout;

    public TextView analysisTitleView;
    public View pipeAnalysisTopView;
    public ImageView quotesImageView;

    /**
     * Fills every header view from article. url and description drive the main image and its
     * caption. playerId selects either a video player or, when it is "gallery", the gallery badge
     * showing count. description must be non-null whenever article.getArticleImage() is true.
     */
    public ArticleHeaderView(Context context, NativeArticleFragment fragment,
                             Article article, String url, String description,
                             String playerId, int count) {

        super(context);

        // Copies the byline into a list. A null or empty byline gives an empty list, which skips
        // the multi-author byline block below.
        Article.Author[] authors = article.getByline();
        ArrayList<Article.Author> authorsList;
        if ((authors != null) && (authors.length > 0)) {
            authorsList = new ArrayList<>(Arrays.asList(article.getByline()));
        } else {
            authorsList = new ArrayList<>();
        }

        // Inflation has to come before the findViewById lookups below, because they search the
        // inflated children.
        inflate(getContext(), R.layout.view_article_header, this);

        this.article = article;

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        DefaultValues defaultValues = DefaultValues.getDefaultValues(context);

        imageUrl = url;
        // context and fragment must be assigned before getPlayerWebview runs near the end of the
        // constructor, because it reads both fields.
        this.context = context;
        this.fragment = fragment;

        titleView = findViewById(R.id.article_title);
        categoryDateView = findViewById(R.id.article_category_date);
        mainImageView = findViewById(R.id.article_main_image);
        mainImageCaptionView = findViewById(R.id.article_main_image_cap);
        mediaLayout = findViewById(R.id.article_media_layout);

        otherIdsView = findViewById(R.id.article_other_ids);
        providerView = findViewById(R.id.article_provider);
        detailsView = findViewById(R.id.article_details);
        ratingBar = findViewById(R.id.article_rating_bar);

        galleryView = findViewById(R.id.article_img_gallery);
        galleryCountView = findViewById(R.id.article_gallery_count);

        authorNameView = findViewById(R.id.article_author_name);
        pipeAnalysisView = findViewById(R.id.pipe_analysis);
        authorTitleView = findViewById(R.id.article_author_title);
        authorSecondLineView = findViewById(R.id.article_author_second_line);
        authorImageView = findViewById(R.id.article_author_img);
        authorLayout = findViewById(R.id.article_author_layout);
        containerLayout = findViewById(R.id.article_container_layout);

        analysisTitleView = findViewById(R.id.tv_analysis_title);
        pipeAnalysisTopView = findViewById(R.id.pipe_analysis_top);
        quotesImageView = findViewById(R.id.iv_quotes);

        // Throws ClassCastException unless context is an Activity whose Application is RNA.
        app = ((RNA) ((Activity) context).getApplication());

        // other_ids, provider and details stay null when the article has no structured content.
        // They are read only inside the rating block.
        ContentStructured contentStructured = article.getContent_structured();

        String other_ids = null;
        if (contentStructured != null) {
            other_ids = contentStructured.getOtherIds();
        }

        String provider = null;
        if (contentStructured != null) {
            provider = contentStructured.getProvider();
        }

        String details = null;
        if (contentStructured != null) {
            details = contentStructured.getDetails();
        }

        // 16:9 media area
        int imgHeight = (defaultValues.width / 16) * 9;
        ((LayoutParams) mediaLayout.getLayoutParams()).height = imgHeight;

        // Combines the top category in upper case with a readable form of the modification date,
        // using the article_category_date string resource.
        String date = getResources().getString(R.string.article_category_date, article.getTopCat().toUpperCase(),
                Utils.getHumanReadableIndex(article.getDate_modified()));

        // Tablets inset the title, media, caption and review lines by the default side paddings.
        // The media height is 16:9 of the remaining width, and integer division truncates first:
        // width 1600 with paddings of 100 and 100 gives 1400 / 16 = 87, times 9 = 783 px. Phones
        // keep the height set just above, which is 16:9 of the full width, e.g. 1080 / 16 = 67,
        // times 9 = 603 px.
        if (defaultValues.isTablet) {
            LayoutParams showParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            showParams.leftMargin = defaultValues.defaultLeftPadding;
            showParams.rightMargin = defaultValues.defaultRightPadding;

            int h = (defaultValues.width - (showParams.rightMargin + showParams.leftMargin));
            int hh = (h / 16) * 9;

            LayoutParams showImg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, hh);
            showImg.leftMargin = defaultValues.defaultLeftPadding;
            showImg.rightMargin = defaultValues.defaultRightPadding;

            ((ViewGroup.MarginLayoutParams) authorLayout.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
            ((ViewGroup.MarginLayoutParams) authorLayout.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;

            // One LayoutParams instance is shared by all of these views.
            titleView.setLayoutParams(showParams);
            mediaLayout.setLayoutParams(showImg);
            mainImageCaptionView.setLayoutParams(showParams);
            otherIdsView.setLayoutParams(showParams);
            providerView.setLayoutParams(showParams);
            detailsView.setLayoutParams(showParams);

            ((LayoutParams) (ratingBar.getLayoutParams())).leftMargin = defaultValues.defaultLeftPadding;
        }

        titleView.setText(article.getTitle());
        titleView.setTypeface(RTEFontUtils.getAppBoldTypeface(context));

        categoryDateView.setText(date);

        // A sponsor replaces the category and date text with a banner in which the sponsor name is
        // bold. It also adds a bottom margin under the author layout.
        if (article.getSponsor() != null) {

            categoryDateView.setAllCaps(false);

            SpannableString spannable = new SpannableString(("SPONSORED BY " + article.getSponsor().getName().toUpperCase()));
            // 13 is the length of "SPONSORED BY ", so the bold span covers only the upper-cased
            // sponsor name.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 13, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            categoryDateView.setText(spannable);
            categoryDateView.setBackgroundColor(Color.parseColor("#a6b3c9"));
            categoryDateView.setPadding(10, 5, 10, 5);
            categoryDateView.setTextColor(Color.WHITE);

            ((ViewGroup.MarginLayoutParams) authorLayout.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_medium);
        }


        // The R.string.by text plus a space. It starts the multi-author byline and also serves as
        // the prefix of the single-author fallback further down.
        String authorText = authorNameView.getContext().getString(R.string.by) + " ";
        // Worked trace for authors Ann, Bob and Cy with a three-character prefix. Ann appends
        // "Ann, " with a name span 3–6 and a black separator 6–8, leaving start at 8. Bob appends
        // "Bob, ", leaving start at 13. Cy, the last author, deletes the trailing ", " (start 11),
        // appends " and " (black 11–16), then "Cy" (16–18). The result is prefix + "Ann, Bob and
        // Cy".
        if (!authorsList.isEmpty()) {
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            // The roboto_medium face at NORMAL style, applied through CustomTypefaceSpan to the
            // prefix and the " and " joiner. Names carry no typeface span, so they keep the view's
            // own font.
            Typeface fakeTypeface = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_medium), Typeface.NORMAL);
            int start = authorText.length();
            builder.append(authorText);
            builder.setSpan(new CustomTypefaceSpan("", fakeTypeface), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            for (Article.Author author : authorsList) {
                // The last author is found by list position. This branch applies only when there
                // are two or more authors, so a single author always takes the else branch.
                if (authorsList.indexOf(author) == authorsList.size() - 1 && authorsList.size() > 1) {
                    // Removes the ", " left by the previous author. start moves back by the same 2
                    // so it again marks the end of the text.
                    builder.delete(builder.length() - 2, builder.length());
                    start -= 2;

                    builder.append(" and ");
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), start, (start + 5), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new CustomTypefaceSpan("", fakeTypeface), start, (start + 5), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start += 5;

                    builder.append(author.getName());

                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.analysis_name)), start, (start + author.getName().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Each name gets its own ClickableSpan that opens that author's index.
                    // updateDrawState turns off the default link underline.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            SingleIndexActivity.startActivity(getContext(), author);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, start, (start + author.getName().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    start += author.getName().length();
                } else {
                    if (authorsList.size() > 1) {
                        // With several authors, every name except the last gets a trailing ", ".
                        // The last author's branch later trims the final one.
                        builder.append(author.getName() + ", ");
                    } else {
                        builder.append(author.getName());
                    }

                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.analysis_name)), start, (start + author.getName().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (authorsList.size() > 1) {
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), start + author.getName().length(), start + author.getName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            SingleIndexActivity.startActivity(getContext(), author);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, start, (start + author.getName().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Advances past the name and the two-character separator. For a single author
                    // no separator was appended, but start is not read again.
                    start += (author.getName().length() + 2);
                }
            }
            authorNameView.setText(builder);
            authorNameView.setClickable(true);
            // LinkMovementMethod routes taps on the text to the ClickableSpans. Without it the
            // names would not respond to taps.
            authorNameView.setMovementMethod(LinkMovementMethod.getInstance());

            // The author detail views and the type header are hidden first. The header is then
            // re-enabled for analysis, video or audio articles.
            authorImageView.setVisibility(GONE);
            authorTitleView.setVisibility(GONE);
            authorSecondLineView.setVisibility(GONE);
            pipeAnalysisView.setVisibility(GONE);

            analysisTitleView.setVisibility(GONE);
            pipeAnalysisTopView.setVisibility(GONE);
            quotesImageView.setVisibility(GONE);

            // getIcon() is dereferenced, so it must be non-null here. The three branches differ
            // only in drawable and label, and only the analysis label is upper-cased.
            if (article.getIcon().equalsIgnoreCase(ANALYSIS_ICON)) {
                quotesImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_quotes_blue));

                analysisTitleView.setText(context.getString(R.string.analysis).toUpperCase());
                analysisTitleView.setVisibility(VISIBLE);

                pipeAnalysisTopView.setVisibility(VISIBLE);
                quotesImageView.setVisibility(VISIBLE);
            } else if (article.getIcon().equalsIgnoreCase(VIDEO_ICON)) {
                quotesImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_video_blue));

                analysisTitleView.setText(context.getString(R.string.video));
                analysisTitleView.setVisibility(VISIBLE);

                pipeAnalysisTopView.setVisibility(VISIBLE);
                quotesImageView.setVisibility(VISIBLE);
            } else if (article.getIcon().equalsIgnoreCase(AUDIO_ICON)) {
                quotesImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_sound_blue));

                analysisTitleView.setText(context.getString(R.string.audio));
                analysisTitleView.setVisibility(VISIBLE);

                pipeAnalysisTopView.setVisibility(VISIBLE);
                quotesImageView.setVisibility(VISIBLE);
            }
        }

        // getAuthor() drives the single-author details: the fallback name, the title and location
        // lines, the photo, and a tap target on the whole author layout.
        if (article.getAuthor() != null) {
            // Fallback name line: the prefix plus getAuthor()'s name replaces the text when
            // authorNameView is not VISIBLE, or when its text matches the null or empty checks
            // here. The view is then made visible.
            if ((authorNameView.getVisibility() != VISIBLE) || (authorNameView.getText() == null) || (authorNameView.getText() == "")) {
                authorText += article.getAuthor().getName();
                authorNameView.setText(authorText);
                authorNameView.setVisibility(VISIBLE);
            }

            // The title is split over two lines only when it is non-empty and there is at most one
            // byline author. The split needs on-screen positions, so it waits for the next global
            // layout pass.
            if ((article.getAuthor().getTitle() != null) && (article.getAuthor().getTitle().length() > 0)
                    && (authorsList.size() < 2)) {
                // Potentially longer author title content has to be moved onto a new line

                final ViewTreeObserver vto = authorTitleView.getViewTreeObserver();
                // addOnGlobalLayoutListener may only be called on an observer that is still alive,
                // so registration is skipped otherwise.
                if (vto.isAlive()) {
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // Width left for the first line: the screen width minus 15dp, minus
                            // the title view's x offset inside the container. For example, a 1080
                            // px screen at 480 dpi gives 1080 - 45 = 1035, and a title starting
                            // 360 px right of the container leaves 675 px.
                            int[] titleViewLocation = new int[2];
                            authorTitleView.getLocationOnScreen(titleViewLocation);

                            int[] containerLocation = new int[2];
                            containerLayout.getLocationOnScreen(containerLocation);

                            int screenWitdh = (int) (getScreenWidth() - convertDpToPixel(15));

                            int titleWidth = (titleViewLocation[0] - containerLocation[0]);
                            int titleRestWidth = screenWitdh - titleWidth;

                            // With no width left, nothing is written, although the listener is
                            // still removed below.
                            if (titleRestWidth > 0) {

                                // An off-screen TextView, set up with
                                // FontHelper.applyFontIbmPlexMedium at 12sp, measures each
                                // candidate first line.
                                TextView testTextView = new TextView(getContext());
                                FontHelper.applyFontIbmPlexMedium(testTextView);
                                LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                testTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                testTextView.setLayoutParams(params);

                                String content = article.getAuthor().getTitle();
                                // Html.fromHtml strips markup so that only visible text is
                                // measured. Splitting on single spaces means repeated spaces
                                // produce empty words.
                                String refactoredStr = Html.fromHtml(content).toString();
                                String[] words = refactoredStr.split(" ");
                                String stringOnTheNewLIne = "";
                                String stringFirstLine = "";

                                for (int i = 0; i < words.length; i++) {
                                    String str = words[i];
                                    testTextView.setText(stringFirstLine + str + " ");
                                    // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth
                                    // returns the unwrapped width of the trial line, including its
                                    // trailing space.
                                    testTextView.measure(0, 0);
                                    int textWidth = testTextView.getMeasuredWidth();


                                    // Each word is tested against the first line built so far.
                                    // Once a word is too wide it and every later word go to the
                                    // second line, so word order matches the source.
                                    if ((textWidth > titleRestWidth) || (stringOnTheNewLIne.length() > 0)) {
                                        stringOnTheNewLIne += str + " ";
                                    } else {
                                        stringFirstLine += str + " ";
                                    }
                                }


                                // The first line is empty when the first word alone is wider than
                                // the space left. The view is still made visible.
                                authorTitleView.setText(Html.fromHtml(stringFirstLine));
                                authorTitleView.setVisibility(VISIBLE);

                                // getLocation() is dereferenced, so it must be non-null. The
                                // location title is appended to the second line as "in <title>",
                                // so a second line can appear even when the whole author title fit
                                // on the first.
                                if ((article.getLocation().getLocationTitle() != null)
                                        && article.getLocation().getLocationTitle().length() > 0) {

                                    if (stringOnTheNewLIne.length() == 0) {
                                        stringOnTheNewLIne += "in " + article.getLocation().getLocationTitle();
                                    } else {
                                        stringOnTheNewLIne += " in " + article.getLocation().getLocationTitle();
                                    }
                                }

                                if (stringOnTheNewLIne.length() != 0) {
                                    authorSecondLineView.setText(Html.fromHtml(stringOnTheNewLIne));
                                    authorSecondLineView.setVisibility(VISIBLE);
                                }

                                // The pipe separator is shown whenever either author line ended up
                                // visible.
                                if ((authorTitleView.getVisibility() == VISIBLE) || (authorSecondLineView.getVisibility() == VISIBLE)) {
                                    pipeAnalysisView.setVisibility(VISIBLE);
                                } else {
                                    pipeAnalysisView.setVisibility(GONE);
                                }
                            }

                            //unregister the listerner after use.
                            authorTitleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            } else if ((article.getLocation().getLocationTitle() != null)
                    && article.getLocation().getLocationTitle().length() > 0) {

                // A location-only line, reached when the author title is empty or there are two or
                // more byline authors.
                authorTitleView.setText(Html.fromHtml("in " + article.getLocation().getLocationTitle()));
                authorTitleView.setVisibility(VISIBLE);
            }

            // This runs right after the layout listener is registered but before it fires. The
            // listener later sets the visibility of the title, second line and pipe views again. A
            // null author title is treated the same as an empty one.
            if ((authorsList.size() > 1) || TextUtils.isEmpty(article.getAuthor().getTitle())) {
                authorTitleView.setVisibility(GONE);
                pipeAnalysisView.setVisibility(GONE);
                authorSecondLineView.setVisibility(GONE);
            } else {
                pipeAnalysisView.setVisibility(VISIBLE);
            }

            // The author photo is shown only when there is exactly one byline author and the image
            // refcode is non-empty. The placeholder shows while Picasso loads, and noFade skips
            // the fade-in.
            if ((authorsList.size() == 1) && !TextUtils.isEmpty(article.getAuthor().getImageRefcode())) {
                authorImageView.setVisibility(VISIBLE);
                Picasso.with(getContext()).load(ie.velrato.news.nativearticle.model.Article.getImageUrlByIdWithWidth(context,
                        article.getAuthor().getImageRefcode())).placeholder(
                        R.drawable.ic_account_circle_black_24dp).noFade().into(authorImageView);
            }

            // Taps anywhere on the author layout open getAuthor()'s index. Taps on individual
            // byline names go through their own ClickableSpans.
            OnClickListener authorListener = view -> openAuthor(article, view);

            // Repeats the reset-then-select of the type header, so the icon and label are also set
            // when only getAuthor() is present and the byline is empty.
            analysisTitleView.setVisibility(GONE);
            pipeAnalysisTopView.setVisibility(GONE);
            quotesImageView.setVisibility(GONE);

            if (article.getIcon().equalsIgnoreCase(ANALYSIS_ICON)) {
                quotesImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_quotes_blue));

                analysisTitleView.setText(context.getString(R.string.analysis).toUpperCase());
                analysisTitleView.setVisibility(VISIBLE);

                pipeAnalysisTopView.setVisibility(VISIBLE);
                quotesImageView.setVisibility(VISIBLE);
            } else if (article.getIcon().equalsIgnoreCase(VIDEO_ICON)) {
                quotesImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_video_blue));

                analysisTitleView.setText(context.getString(R.string.video));
                analysisTitleView.setVisibility(VISIBLE);

                pipeAnalysisTopView.setVisibility(VISIBLE);
                quotesImageView.setVisibility(VISIBLE);
            } else if (article.getIcon().equalsIgnoreCase(AUDIO_ICON)) {
                quotesImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_2020_sound_blue));

                analysisTitleView.setText(context.getString(R.string.audio));
                analysisTitleView.setVisibility(VISIBLE);

                pipeAnalysisTopView.setVisibility(VISIBLE);
                quotesImageView.setVisibility(VISIBLE);
            }

            authorLayout.setOnClickListener(authorListener);


        } else {
            // Without getAuthor(), the whole name layout and the type header are hidden, including
            // any byline or header prepared above.
            authorImageView.setVisibility(GONE);

            findViewById(R.id.name_layout).setVisibility(GONE);
            findViewById(R.id.tv_analysis_title).setVisibility(GONE);
            findViewById(R.id.pipe_analysis_top).setVisibility(GONE);
            findViewById(R.id.iv_quotes).setVisibility(GONE);
        }

        // When there is no article image, the media layout is hidden. That also hides any player
        // WebView added to it further down.
        if (article.getArticleImage()) {
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(getContext()).load(url).into(mainImageView);
            }
            // description is dereferenced here, so it must not be null in this branch.
            if (!description.isEmpty()) {
                mainImageCaptionView.setText(description);
            } else {
                mainImageCaptionView.setVisibility(GONE);
            }
        } else {
            mediaLayout.setVisibility(GONE);
            mainImageCaptionView.setVisibility(GONE);
        }

        // Both the gallery badge and the main image open the fragment's gallery.
        galleryView.setOnClickListener(view -> onGalleryClick(fragment, view));
        mainImageView.setOnClickListener(view -> onImageClick(fragment, view));

        // Review extras appear only when a rating string exists. Other ids, provider and details
        // are never shown for unrated articles.
        if (!TextUtils.isEmpty(article.getRating())) {

            // A non-numeric rating makes Integer.parseInt throw NumberFormatException out of the
            // constructor. Progress is measured against a max of 10, so "7" fills 7 of 10 steps.
            int rating = Integer.parseInt(article.getRating());

            ratingBar.setVisibility(VISIBLE);
            ratingBar.setProgress(rating);
            ratingBar.setMax(10);
            ratingBar.setIsIndicator(true);

            if (!TextUtils.isEmpty(other_ids)) {
                otherIdsView.setVisibility(View.VISIBLE);
                otherIdsView.setTypeface(RTEFontUtils.getAppNormalTypeface(context));

                StringBuffer idsText = new StringBuffer();
                // The prefix depends on the sub type: movie reviews get "Cert: ", music reviews
                // get "Year: ", and other sub types get no prefix.
                if ("tenmoviereview".equals(article.getSub_type())) {
                    idsText.append("Cert: ");
                } else if ("tenmusicreview".equals(article.getSub_type())) {
                    idsText.append("Year: ");
                }
                idsText.append(other_ids);
                otherIdsView.setText(idsText.toString());
            }

            if (!TextUtils.isEmpty(provider)) {
                providerView.setVisibility(View.VISIBLE);
                providerView.setTypeface(RTEFontUtils.getAppNormalTypeface(context));

                StringBuffer providerText = new StringBuffer();
                // The prefix is Director, Label or Publisher for movie, music or book reviews
                // respectively. Other sub types get no prefix.
                if ("tenmoviereview".equals(article.getSub_type())) {
                    providerText.append("Director: ");
                } else if ("tenmusicreview".equals(article.getSub_type())) {
                    providerText.append("Label: ");
                } else if ("tenbookreview".equals(article.getSub_type())) {
                    providerText.append("Publisher: ");
                }
                providerText.append(provider);

                providerView.setText(providerText.toString());
            }

            if (!TextUtils.isEmpty(details)) {
                detailsView.setVisibility(View.VISIBLE);
                detailsView.setTypeface(RTEFontUtils.getAppNormalTypeface(context));

                StringBuffer detailsText = new StringBuffer();
                // Only movie and music reviews get a details prefix. Book reviews and all other
                // sub types show the details as they are.
                if ("tenmoviereview".equals(article.getSub_type())) {
                    detailsText.append("Starring: ");
                } else if ("tenmusicreview".equals(article.getSub_type())) {
                    detailsText.append("Tracklisting: ");
                } else if ("tenbookreview".equals(article.getSub_type())) {
                }
                detailsText.append(details);

                detailsView.setText(detailsText.toString());
            }
        }

        // "gallery" is a reserved playerId that shows the image count badge instead of a player.
        // Any other non-empty value is passed to getPlayerWebview as a clip id.
        if (!TextUtils.isEmpty(playerId)) {
            if (playerId.equals("gallery")) {
                galleryCountView.setText(String.valueOf(count));
                galleryView.setVisibility(VISIBLE);

            } else {
                playerWebView = getPlayerWebview(playerId);

                // getPlayerWebview returns null when the config has no player base, and then
                // nothing is added.
                if (playerWebView != null) {
                    mediaLayout.addView(playerWebView);
                }
            }
        }

        // The player is hidden while offline. invalidate repeats this check.
        if (playerWebView != null) {
            if (app.isNetworkAvailable) {
                playerWebView.setVisibility(View.VISIBLE);
            } else {
                playerWebView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Switches fullscreen for the player. Entering disables pager swipes, sets the fullscreen and
     * keep-screen-on window flags, dims the system UI, hides the toolbar and swipe options, and
     * marks the activity as having fullscreen video. Leaving clears the flags and restores paging
     * and the toolbar. activity must be a NativeArticleActivity; a null activity makes this a
     * no-op.
     */
    public static void setFullscreenMode(RTEArticleViewPager pager, Activity activity, WebView view, boolean fullscreen) {

        Log.d(TAG, "fullscreen getPlayerWebview: " + fullscreen);

        if (activity == null)
            return;

        NativeArticleActivity act = (NativeArticleActivity) activity;

        // Hide toolbar
        if (fullscreen) {

            //Hide viewpager swipes
            if (pager != null)
                pager.setPagingEnabled(false);

            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Flags are OR-ed in here, and masked out when leaving, so other window flags are
            // kept.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (Utils.hasIceCreamSandwich()) {
                // LOW_PROFILE dims the system bars instead of removing them.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }

            act.hideArticleToolbar();
            act.clSwipeOptions.setVisibility(View.GONE);
            act.setHasFullScreenVideo(true);

        }
        // Show toolbar
        else {

            //Show viewpager swipes
            if (pager != null)
                pager.setPagingEnabled(true);

            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (Utils.hasIceCreamSandwich()) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

            act.showArticleToolbar();
            act.setHasFullScreenVideo(false);
        }
    }

    /**
     * Builds the query suffix for the player URL. Each part starts with "&" so it extends the
     * query string it is appended to, and empty values are skipped. Categories and the referrer
     * are URI-encoded, while pillar and user id go in as given; for example, categories "a b"
     * become "&pl_cat=a%20b".
     */
    public String getPlayerTags(Article article, String userId) {

        StringBuffer out = new StringBuffer();
        out.append("&thumbnail=transparent");
        out.append("&pl_src=rnn");

        // categories
        if (article.getCategories() != null && article.getCategories().length() > 0) {
            out.append("&pl_cat=" + Uri.encode(article.getCategories()));
        }

        // pillar
        if (article.getPillar() != null && article.getPillar().length() > 0) {
            out.append("&pl_pillar=" + article.getPillar());
        }

        // user id
        if (!TextUtils.isEmpty(userId)) {
            out.append("&pl_userid=" + userId);
        }

        // pl_ref (Player Referrer)
        if (article.getUrl() != null && article.getUrl().length() > 0) {

            // The referrer is the article's relative URL placed on a fixed web host, then encoded
            // as a single parameter value.
            String uri = "http://www.news.example" + article.getUrl();
            out.append("&pl_ref=" + Uri.encode(uri));
        }

        // The buffer is passed to AnalysticHelper.appendAtiUserId before the string is taken, so
        // anything it appends is included in the result.
        AnalysticHelper.appendAtiUserId(out);

        Log.d("PlayerTags", out.toString());


        return out.toString();
    }

    /**
     * Returns null for an empty clip id or a missing player base. Otherwise the URL is the player
     * base, processed by OTUrlProcessor and then AnalysticHelper, followed by "&clipid=<id>" and
     * getPlayerTags. The WebView is handed to the fragment both through its chrome client and
     * through addWebview.
     */
    @SuppressLint("ClickableViewAccessibility")
    public WebView getPlayerWebview(String clipId) {

        String userID = RTEPrefs.getInstance(context).getUserID();

        // performClick reports the click as handled without calling super, so no OnClickListener
        // runs through it. The ClickableViewAccessibility lint suppression covers the touch
        // listener set below.
        WebView webview = new WebView(context) {
            @Override
            public boolean performClick() {
                return true;
            }
        };

        webview.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        if (clipId != null && clipId.length() > 0) {

            // The player base comes from the app config file on each call.
            String cachedPlayerUrl = ((RNA) ((Activity) context).getApplication()).getConfigFile().getPlayerBase();

            // Without a player base the full url can't be constructed.
            if (cachedPlayerUrl == null || cachedPlayerUrl.length() == 0)
                return null;

            String url = cachedPlayerUrl;
            url = AnalysticHelper.trackablePlayerbase(OTUrlProcessor.retrieveAndProcessTCFData(context, url));

            Log.d("PlayerLink", "before: " + url);

            url += String.format("&clipid=%1$s", clipId);

            // add extra tags
            url += getPlayerTags(fragment.getArticle(), userID);

            Log.d("PlayerLink", "after: " + url);

            // The chrome client switches between the fragment root and its fullscreen container
            // when the page asks for fullscreen video. Its constructor argument casts context to
            // NativeArticleActivity.
            ViewGroup videoLayout = fragment.getFullscreenView();
            View nonVideoLayout = fragment.getRoot();
            RTEArticleViewPager pager = fragment.getViewPager();

            VideoEnabledWebChromeClient webChromeClient =
                    new VideoEnabledWebChromeClient((NativeArticleActivity) context, nonVideoLayout, videoLayout, null, webview);

            webview.setWebChromeClient(webChromeClient);

            fragment.setFullscreenChromeClient(webChromeClient);

            // Every touch posts hideMainImage and returns false, so the WebView still handles the
            // touch itself.
            webview.setOnTouchListener((view, motionEvent) -> onPlayerTouch(view, motionEvent));

            // Called when the WebView goes full screen or leaves fullscreen
            webChromeClient.setOnToggledFullscreen(
                    (activity, contentView, fullscreen) -> setFullscreenMode(pager, activity, contentView, fullscreen));

            // Enables JavaScript and DOM storage for the player page and uses a wide viewport with
            // overview mode to fit it to the view width. LOAD_NO_CACHE loads the page from the
            // network rather than the cache.
            WebSettings ws = webview.getSettings();
            ws.setJavaScriptEnabled(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            ws.setDomStorageEnabled(true);
            ws.setDefaultTextEncodingName("utf-8");
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setPluginState(WebSettings.PluginState.ON);
            ws.setSupportMultipleWindows(true);
            webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            webview.loadUrl(url);
            fragment.addWebview(webview);

            return webview;
        }
        return null;
    }

    /**
     * Each call to invalidate re-applies the tablet margins and the 16:9 media height from the
     * current DefaultValues, and reloads the main image. It then syncs player visibility with
     * app.isNetworkAvailable.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        DefaultValues defaultValues = DefaultValues.getDefaultValues(context);

        if (defaultValues.isTablet) {
            LayoutParams showParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            showParams.leftMargin = defaultValues.defaultLeftPadding;
            showParams.rightMargin = defaultValues.defaultRightPadding;

            int h = (defaultValues.width - (showParams.rightMargin + showParams.leftMargin));
            int hh = (h / 16) * 9;

            LayoutParams showImg = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, hh);
            showImg.leftMargin = defaultValues.defaultLeftPadding;
            showImg.rightMargin = defaultValues.defaultRightPadding;

            ((ViewGroup.MarginLayoutParams) authorLayout.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
            ((ViewGroup.MarginLayoutParams) authorLayout.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;

            titleView.setLayoutParams(showParams);
            mediaLayout.setLayoutParams(showImg);
            mainImageCaptionView.setLayoutParams(showParams);
            otherIdsView.setLayoutParams(showParams);
            providerView.setLayoutParams(showParams);
            detailsView.setLayoutParams(showParams);

            ((LayoutParams) (ratingBar.getLayoutParams())).leftMargin = defaultValues.defaultLeftPadding;

            // The sum of the side paddings is passed along with imageUrl to
            // getImageUrlWithScreenWidith, so the requested image reflects the inset media width.
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(getContext()).load(
                        ie.velrato.news.nativearticle.model.Article.getImageUrlWithScreenWidith(
                                getContext(), imageUrl, (defaultValues.defaultLeftPadding + defaultValues.defaultRightPadding))).into(mainImageView);
            }
        }

        if (playerWebView != null) {
            if (app.isNetworkAvailable) {
                playerWebView.setVisibility(View.VISIBLE);
            } else {
                playerWebView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts from DisplayMetrics.widthPixels. When the version helpers allow, it then reads
     * getRawWidth and then getRealSize by reflection. The last call that succeeds wins, and a
     * failed reflection call keeps the earlier value.
     */
    public final int getScreenWidth() {
        Activity currentActivity = (Activity) context;

        Display display = currentActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        if (ie.velrato.news.helpers.Utils.hasIceCreamSandwich() && ie.velrato.news.helpers.Utils.hasJellyBeanMR1()) {

            try {
                Method mGetRawH = Display.class.getMethod("getRawWidth");
                width = (Integer) mGetRawH.invoke(display);
            } catch (Exception ex) {

            }
        }

        if (ie.velrato.news.helpers.Utils.hasJellyBeanMR1()) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                width = realSize.x;
            } catch (Exception ex) {

            }
        }

        return width;
    }

    private void hideMainImage() {
        mainImageView.setVisibility(View.GONE);
    }

    /**
     * Uses the system display metrics rather than this view's: px = dp × densityDpi / 160,
     * rounded. For example, 15dp at 480 dpi gives 45 px.
     */
    public static float convertDpToPixel(float dp) {

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * Posting delays hiding the main image until after the current touch dispatch.
     */
    private boolean onPlayerTouch(View view, MotionEvent motionEvent) {

        view.post(() -> hideMainImage());

        return false;
    }

    /**
     * Opens the index page of getAuthor(), the single author, rather than any byline entry.
     */
    private void openAuthor(Article article, View view) {
        SingleIndexActivity.startActivity(getContext(), article.getAuthor());
    }

    /**
     * The gallery badge and the main image share one action: opening the fragment's gallery.
     */
    public static void onGalleryClick(NativeArticleFragment fragment, View view) {
        fragment.enterGallery();
    }


    public static void onImageClick(NativeArticleFragment fragment, View view) {
        fragment.enterGallery();
    }
}
