/*
 * Builds a paragraph of an image with text and an optional link from an article node. The
 * constructor reads the first img src, the node's text and the first anchor's href.
 * bindIntoViewHolder loads the image without caching and colors a fixed phrase in the text. When
 * both text and link exist, tapping the text or the image opens the link.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import ie.velrato.news.R;
import ie.velrato.news.nativearticle.adapter.LiveImageParagraphViewHolder;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.RTEFontUtils;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class LiveImageParagraph extends ArticleParagraph{

    public String imageUrl;
    public String link;
    public CharSequence text;
    public float textSize;



    public LiveImageParagraph(Context context, Node node){
        super(context, node);

        Element element = (Element) node;

        String captionText = element.text();

        // The node must contain an img: get(0) throws when there is none.
        Element imgElement = (Element) element.getElementsByTag("img").get(0);

        // 18 sp converted to pixels for the current display.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());

        // Only the first anchor is read; a href without "http", such as "//host/page", gets
        // "http:" prepended.
        if(node instanceof Element) {
            if(((Element)node).getElementsByTag("a").size() > 0) {
                Element anchor = ((Element)node).getElementsByTag("a").get(0);

                link = anchor.attr("href");

                if(!link.contains("http")) {
                    link = "http:"+link;
                }
            }

        }

        imageUrl = imgElement.attr("src");


        // Empty text leaves text null, which hides the text view at bind time.
        if (captionText != null && captionText.length() > 0)
        {
            this.text = captionText;

        }
    }

    @Override
    public void bindIntoViewHolder(final RecyclerView.ViewHolder genericVh) {
        final LiveImageParagraphViewHolder vh = (LiveImageParagraphViewHolder) genericVh;

        DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());

        ((RecyclerView.LayoutParams)vh.itemView.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
        ((RecyclerView.LayoutParams)vh.itemView.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;


        if(!TextUtils.isEmpty(imageUrl)){
            // NO_CACHE on both the memory and network policies makes Picasso fetch the image again
            // on every bind instead of reusing a stored copy.
            Picasso.with(getContext()).load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE).into(vh.img, new Callback() {
                @Override
                public void onSuccess() {
                    // Clears any minimum height once the image has loaded; load errors are
                    // ignored.
                    vh.img.setMinimumHeight(0);
                }

                @Override
                public void onError() {

                }
            });
        } else {
            vh.img.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(this.text)){
            // finish adds 20, the length of the searched phrase, so exactly that phrase is
            // colored, e.g. when found at index 10, characters 10 to 29 are spanned. When the
            // phrase is absent, start is -1 and no span is set.
            int start = text.toString().indexOf("RTE Radio Player app");
            int finish = start + 20;

            SpannableStringBuilder spanTxt = new SpannableStringBuilder(text);

            if(start != -1)
            spanTxt.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.rte_dark_blue)), start,
                    finish, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            vh.text.setText(spanTxt);
            vh.text.setTextColor(Color.rgb(34,34,34));
            vh.text.setLineSpacing(0,1.2f);
            vh.text.setTypeface(RTEFontUtils.getAppNormalTypeface(getContext()));
            vh.text.setVisibility(View.VISIBLE);

            defaultValues.setFontSize(vh.text, textSize);

            // Click handlers are set only when both text and link are non-empty; a link with empty
            // text gets none.
            if(!TextUtils.isEmpty(link)){
                vh.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the link in whatever app handles ACTION_VIEW for it.
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

                    }
                });


                // The image opens the same link as the text.
                vh.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

                    }
                });

            }

        } else {
            vh.text.setVisibility(View.GONE);
        }




    }

    @Override
    public int getType() {
        return 14;
    }

}
