/*
 * Binds a separator row, giving it the default side margins on tablets and no side margins
 * elsewhere.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.nativearticle.adapter.SeparatorParagraphViewHolder;
import ie.velrato.news.nativearticle.util.DefaultValues;

import org.jsoup.nodes.Node;

public class SeparatorParagraph extends ArticleParagraph {

    public SeparatorParagraph(Context context, Node element) {
        super(context, element);
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder holder) {

        SeparatorParagraphViewHolder separatorHolder = (SeparatorParagraphViewHolder)holder;

        DefaultValues value = DefaultValues.getDefaultValues (getContext ());
        // Both branches set both margins, so a holder recycled from one layout case never keeps
        // the margins of the other; on phones the zero margins let the separator span the full
        // width.
        if(value.isTablet)
        {
            ((ViewGroup.MarginLayoutParams) separatorHolder.itemView.getLayoutParams()).rightMargin = value.defaultRightPadding;
            ((ViewGroup.MarginLayoutParams) separatorHolder.itemView.getLayoutParams()).leftMargin = value.defaultLeftPadding;
        }
        else
        {
            ((ViewGroup.MarginLayoutParams) separatorHolder.itemView.getLayoutParams()).rightMargin = 0;
            ((ViewGroup.MarginLayoutParams) separatorHolder.itemView.getLayoutParams()).leftMargin = 0;
        }

    }
}
