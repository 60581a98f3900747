/*
 * Turns a quote HTML node into a styled paragraph and binds it into a quote view holder. The
 * constructor strips the wrapping p and blockquote tags, turns the remaining markup into styled
 * text and fixes a 28sp size. Binding applies margins, the text and an italic typeface. A delayed
 * task then stretches the holder's line to the item height minus the quote image height. That
 * height is kept in lineHeight so later binds can apply it at once.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.nativearticle.adapter.QuoteParagraphViewHolder;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.RTEFontUtils;

import org.jsoup.nodes.Node;

public class QuoteParagraph extends ArticleParagraph {

    public CharSequence text;

    public float textSize;
    public int lineHeight;

    public QuoteParagraph(Context context, Node element) {
        super(context, element);
        // Mutates the node: its class attribute is dropped before it is serialised, so the exact
        // "<blockquote>" or "<p>" string matched below is not spoiled by an attribute on this
        // element.
        element.removeAttr("class");

        // Only exact, attribute-free tags are removed, e.g. "<blockquote><p>Hi
        // <b>there</b></p></blockquote>" becomes "Hi <b>there</b>", which fromHtml turns into
        // spanned text with a bold span.
        this.text = Html.fromHtml(element.toString().replace("<p>","").replace("</p>","").replace("<blockquote>","").replace("</blockquote>",""));
        // 28sp converted to pixels with the current display metrics, e.g. a scaled density of 2
        // gives 56px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, context.getResources().getDisplayMetrics()) ;
        lineHeight = 0;
    }

    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder holder) {
        QuoteParagraphViewHolder quoteParagraphViewHolder = (QuoteParagraphViewHolder)holder;
        DefaultValues value = DefaultValues.getDefaultValues (getContext ());
        ((ViewGroup.MarginLayoutParams) quoteParagraphViewHolder.itemView.getLayoutParams()).leftMargin = value.defaultLeftPadding;
        ((ViewGroup.MarginLayoutParams) quoteParagraphViewHolder.itemView.getLayoutParams()).rightMargin = value.defaultRightPadding;
        // Reset first because a recycled holder may still carry a taller line from another quote.
        quoteParagraphViewHolder.line.setMinimumHeight(0);
        quoteParagraphViewHolder.text.setText (text);
        quoteParagraphViewHolder.text.setTypeface (RTEFontUtils.getAppItalicTypeface (getContext ()), Typeface.ITALIC);

        // lineHeight is above zero only after an earlier delayed measurement, so a rebind shows
        // the right line height straight away.
        if(lineHeight > 0) {
            quoteParagraphViewHolder.line.setMinimumHeight(lineHeight);
        }

        // Once the item has been laid out, stretch the quote line to the text height
        quoteParagraphViewHolder.itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The measurement runs 300ms after binding so the item has been laid out, e.g. an
                // item 400px high with a 60px quote image gives a 340px line.
                lineHeight = quoteParagraphViewHolder.itemView.getHeight() - quoteParagraphViewHolder.quoteImg.getHeight();
                quoteParagraphViewHolder.line.setMinimumHeight(lineHeight);
            }
        }, 300);
    }

    @Override
    public int getType() {
        return 4;
    }

}
