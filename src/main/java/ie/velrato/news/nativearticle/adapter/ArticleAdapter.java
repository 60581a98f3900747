/*
 * Feeds a RecyclerView with an article built from an optional header view, the ArticleParagraph
 * list, and optional tags and most-read views after the body. getItemCount adds one row for each
 * non-null extra view. getItemViewType maps each position either to the paragraph's own type or to
 * 222, 223 or VIEW_TYPE_MOST_READ. onCreateViewHolder turns that code into a matching holder, and
 * onBindViewHolder hands paragraph rows to the paragraph itself. The adapter also serves
 * HeaderItemDecoration: paragraphs of type 11 act as sticky headers, and their text is copied into
 * a floating tracker-time layout.
 */
package ie.velrato.news.nativearticle.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;
import ie.velrato.news.nativearticle.model.ArticleParagraph;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.RTEFontUtils;
import ie.velrato.news.nativearticle.view.ArticleHeaderView;
import ie.velrato.news.nativearticle.view.MostReadArticlesView;
import ie.velrato.news.nativearticle.view.TagsView;

import java.util.List;

import org.jsoup.nodes.Element;

public class ArticleAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * View type code for the trailing most-read row, used alongside the literal 222 for the header
     * and 223 for the tags row.
     */
    public static final int VIEW_TYPE_MOST_READ = 224;

    public Context context;
    /**
     * Article body. Every index taken from it is shifted down by one when headerView is present,
     * because position 0 is then the header.
     */
    public List<ArticleParagraph> paragraphs;

    public OnPositionListener positionListener;

    /**
     * Each of these three may be null. A null view removes its row from getItemCount and its
     * branch from the type and bind lookups.
     */
    public ArticleHeaderView headerView;
    public MostReadArticlesView mostReadView;
    public TagsView tagsView;

    /**
     * Re-fetched in bindHeaderData, so font size and tablet padding follow the current context.
     */
    public DefaultValues defaultValues;

    public ArticleAdapter(Context context, ArticleHeaderView headerView,
                          List<ArticleParagraph> paragraphs,
                          TagsView tagsView,
                          MostReadArticlesView mostReadView) {
        this.paragraphs = paragraphs;
        this.context = context;
        this.headerView = headerView;
        this.tagsView = tagsView;
        this.mostReadView = mostReadView;
        // paragraphs must be non-null, since size() is read right away for the log line.
        this.defaultValues = DefaultValues.getDefaultValues(this.context);

        Log.d("ArticleAdapter", String.format("adapter created with %d paragraphs", paragraphs.size()));
    }

    /**
     * Fills the sticky header that HeaderItemDecoration inflated with the text of the header
     * paragraph. positionItem is an adapter position, so the paragraph index is positionItem - 1,
     * which counts on a header view at position 0; for example, position 5 shows
     * paragraphs.get(4). Position 0 is skipped. A view that is not a FrameLayout whose first child
     * is a TextView is left untouched. The paragraph's node must be a jsoup Element for the text
     * cast.
     */
    @Override
    public void bindHeaderData(View view, int positionItem) {
        // Set header view label
        if (positionItem == 0) return;
        if (!(view instanceof FrameLayout)) return;

        View textView = ((FrameLayout) view).getChildAt(0);

        if (textView == null) return;
        if (!(textView instanceof TextView)) return;

        int position = positionItem - 1;

        ((TextView) textView).setText(((Element) paragraphs.get(position).getNode()).text());

        // Set article paragraph bold typeface
        ((TextView) textView).setTypeface(RTEFontUtils.getAppBoldTypeface(this.context));

        // 15 sp is converted to pixels with the current display metrics; for example, at density 2
        // and font scale 1 it becomes 30 px.
        float defaultTextSize = 15;
        defaultTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                defaultTextSize,
                this.context.getResources().getDisplayMetrics()
        );

        // Update default values
        this.defaultValues = DefaultValues.getDefaultValues(this.context);

        // Update font size
        this.defaultValues.setFontSize((TextView) textView, defaultTextSize);

        // On tablets the label gets the same side insets as the article body. The cast works
        // because children of a FrameLayout carry margin-capable layout params.
        if (defaultValues.isTablet) {
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).leftMargin = this.defaultValues.defaultLeftPadding;
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).rightMargin = this.defaultValues.defaultRightPadding;
        }
    }

    /**
     * Paragraph count plus one row for each non-null extra view; for example, 10 paragraphs with a
     * header and tags but no most-read view give 12 rows.
     */
    @Override
    public int getItemCount() {
        int len = paragraphs.size();

        if (this.headerView != null)
            len += 1;

        if (this.tagsView != null)
            len += 1;

        if (this.mostReadView != null)
            len += 1;

        return len;
    }

    /**
     * Rows run in this order: header, paragraphs, tags, most-read. With a header, a paragraph row
     * reads paragraphs.get(position - 1); without one, it reads paragraphs.get(position). Tags
     * take the second-to-last slot when most-read is present and the last slot otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.headerView != null) {
            if (position == 0) {
                return 222;
            }

            if (this.mostReadView != null) {
                // Example: a header, 10 paragraphs, tags and most-read give 13 rows, so position
                // 11 is tags, 12 is most-read, and 1 to 10 are paragraphs 0 to 9.
                if (position == getItemCount() - 2 && this.tagsView != null)
                    return 223;

                if (position == getItemCount() - 1 && this.mostReadView != null)
                    return VIEW_TYPE_MOST_READ;

                return paragraphs.get(position - 1).getType();
            }

            // Without most-read, tags (if present) is the last row.
            if (position == getItemCount() - 1 && this.tagsView != null)
                return 223;

            return paragraphs.get(position - 1).getType();
        }

        if (this.mostReadView != null) {
            if (position == getItemCount() - 2 && this.tagsView != null)
                return 223;

            if (position == getItemCount() - 1 && this.mostReadView != null)
                return VIEW_TYPE_MOST_READ;

            // With no header, position 0 is paragraph 0, the same as onBindViewHolder, which
            // uses paragraphs.get(position).
            return paragraphs.get(position).getType();
        }

        // With neither header nor most-read, tags (if present) is the last row, right after
        // paragraphs 0 to n-1.
        if (position == getItemCount() - 1 && this.tagsView != null) {
            // return the Tags View
            return 223;
        }

        return paragraphs.get(position).getType();
    }

    /**
     * True for rows whose paragraph has type 11. Position 0 and positions past the paragraph list,
     * such as the tags and most-read rows, are never headers. The minus-one offset assumes a
     * header view at position 0.
     */
    @Override
    public boolean isHeader(int itemPosition) {
        if (itemPosition == 0) return false;

        int position = itemPosition - 1;

        if (position >= paragraphs.size()) return false;

        return paragraphs.get(position).getType() == 11;
    }

    /**
     * Header, tags and most-read rows wrap prebuilt views, so binding them only invalidates them
     * for a redraw. Paragraph rows delegate to ArticleParagraph.bindIntoViewHolder, using the same
     * position offset as getItemViewType.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.headerView != null) {
            if (position == 0) {
                ((ArticleHeaderViewHolder) holder).itemView.invalidate();
            } else if (this.mostReadView != null) {
                if (position == getItemCount() - 1) {
                    mostReadView.invalidate();
                } else if (this.tagsView != null && position == getItemCount() - 2) {
                    tagsView.invalidate();
                } else {
                    paragraphs.get(position - 1).bindIntoViewHolder(holder);
                }
            } else if (this.tagsView != null && position == getItemCount() - 1) {
                tagsView.invalidate();
            } else {
                paragraphs.get(position - 1).bindIntoViewHolder(holder);
            }
        } else {
            // With no header, the position is the paragraph index, and the bound check keeps
            // trailing tags or most-read rows out of the list lookup.
            if (position < paragraphs.size())
                paragraphs.get(position).bindIntoViewHolder(holder);

            if (this.mostReadView != null) {
                if (position == getItemCount() - 2) {
                    mostReadView.invalidate();
                } else {
                    // When no tags row follows, the last paragraph gets a bottom margin of
                    // default_horizontal_margin. Every other paragraph is reset to 0, because
                    // recycled holders may still carry that margin from an earlier bind.
                    if (this.tagsView == null) {
                        // Defining bottom margin for the last paragraph
                        if (position == paragraphs.size() - 1) {
                            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.default_horizontal_margin);
                        } else {
                            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
                        }
                    } else if (position == getItemCount() - 1) {
                        tagsView.invalidate();
                    }
                }
            } else if (this.tagsView == null) {
                // Defining bottom margin for the last paragraph
                if (position == paragraphs.size() - 1) {
                    ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.default_horizontal_margin);
                } else {
                    ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).bottomMargin = 0;
                }
            } else if (position == getItemCount() - 1) {
                tagsView.invalidate();
            }
        }

        // Positions 0 and 1 and the last two rows report an edge, and the rest report the middle;
        // for example, with 13 rows, positions 2 through 10 call onMiddleReached. This runs on
        // every bind, so the listener hears repeated calls as rows scroll in.
        if (this.positionListener != null) {
            if (position > 1 && position < getItemCount() - 2)
                this.positionListener.onMiddleReached();
            else
                this.positionListener.onEdgeReached();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        Log.d("ArticleAdapter", "onCreateViewHolder: " + viewType);

        switch (viewType) {
            case 0:
                holder = new TextParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_text, parent, false)
                );
                break;
            case 1:
                holder = new ImageParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_image, parent, false)
                );
                break;
            case 14:
                holder = new LiveImageParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_live_image, parent, false)
                );
                break;
            case 3:
                holder = new IFrameParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_webview, parent, false)
                );
                break;
            case 4:
                holder = new QuoteParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_quote, parent, false)
                );
                break;
            case 5:
                holder = new SeparatorParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_separator, parent, false)
                );
                break;
            case 6:
                holder = new TextHeadParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_text_head, parent, false)
                );
                break;
            case 7:
                holder = new TwitterParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_twitter, parent, false)
                );
                break;
            // Type 10 inflates the same webview layout as type 3, but wraps it in a different
            // holder class.
            case 10:
                holder = new RTEPlayerParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_webview, parent, false)
                );
                break;
            case 8:
                holder = new YouTubeParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_youtube, parent, false)
                );
                break;
            case 9:
                holder = new MapsParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_google_maps, parent, false)
                );
                break;
            case 12:
                holder = new AdParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_ad, parent, false)
                );
                break;
            case 11:
                holder = new TrackerTimeParagraphViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.paragraph_tracker_time, parent, false)
                );
                break;
            // This case wraps the header view passed to the constructor instead of inflating one,
            // so every 222 holder shares that single view; 223 and VIEW_TYPE_MOST_READ do the same
            // with their views.
            case 222:
                holder = new ArticleHeaderViewHolder(this.headerView);
                break;
            case 223:
                holder = new ArticleTagsViewHolder(this.tagsView);
                break;
            case VIEW_TYPE_MOST_READ:
                holder = new MostReadArticlesViewHolder(this.mostReadView);
                break;
        }

        return holder;
    }

    /**
     * Every sticky header uses the tracker-time layout, whatever its position. bindHeaderData
     * fills it only if its root is a FrameLayout whose first child is a TextView.
     */
    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.paragraph_tracker_time;
    }

    /**
     * Walks backward from itemPosition, including itemPosition itself, to the nearest position
     * where isHeader is true, and returns 0 if none is found. For example, with type-11 rows at 3
     * and 8, item 6 gives 3, item 8 gives 8 and item 2 gives 0.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int hPosition = 0;
        int position = itemPosition;
        do {
            if (isHeader(position)) {
                hPosition = position;
                break;
            }
            position -= 1;
        } while (position >= 0);
        return hPosition;
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops the callbacks.
     */
    public void setOnPositionListener(OnPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Called from onBindViewHolder on each bind, following the edge and middle rule there.
     */
    public interface OnPositionListener {
        void onEdgeReached();

        void onMiddleReached();
    }

}
