/*
 * Shows one tracker-time entry as a plain, bold line of text: the element's text content at 15sp.
 * Side margins are applied only on tablets. All work except styling the holder happens in the
 * constructor.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.nativearticle.adapter.TrackerTimeParagraphViewHolder;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.RTEFontUtils;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class TrackerTimeParagraph extends ArticleParagraph {

    private CharSequence text;
    private float fontSize;

    @Override
    public int getType() { return 11; }

    public TrackerTimeParagraph(Context context, Node paragraph) {
        super(context, paragraph);
        // jsoup's text() drops all markup, so links or emphasis inside the element are not kept; a
        // non-Element node fails this cast.
        text =((Element)paragraph).text();
        fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
    }

    public void bindIntoViewHolder(RecyclerView.ViewHolder viewHolder) {
        TrackerTimeParagraphViewHolder holder = (TrackerTimeParagraphViewHolder) viewHolder;
        DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());
        // On phones the row keeps whatever margins its layout already has.
        if(defaultValues.isTablet) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;
        }
        holder.text.setText(text);
        holder.text.setTypeface(RTEFontUtils.getAppBoldTypeface(getContext()));
        defaultValues.setFontSize(holder.text, fontSize);
    }
}
