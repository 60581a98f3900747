/*
 * Builds an image paragraph from an article node. The constructor takes the first img src as the
 * image URL and the node's text as its caption, and fills a gallery Image object.
 * bindIntoViewHolder reserves 16:9 space, loads the image with Picasso, styles the caption and
 * opens the gallery on tap.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ie.velrato.news.helpers.RTEIntentUtils;
import ie.velrato.news.nativearticle.adapter.ImageParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.RTEFontUtils;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class ImageParagraph extends ArticleParagraph{

    public String imageUrl;
    public CharSequence caption;
    /**
     * Gallery model opened on tap; its URL has any query string stripped, unlike imageUrl, which
     * keeps it.
     */
    public ie.velrato.news.objects.Article.Image image;
    public float captionTextSize;



    public ImageParagraph(Context context, Node node, BaseNativeFragment fragment){
        super(context, node, fragment);

        Element element = (Element) node;

        // element.text() joins the text of all descendants, so any text in the node becomes the
        // caption.
        String captionText = element.text();

        // Without an img the constructor stops here, leaving imageUrl, image and caption null and
        // captionTextSize 0.
        if(element.getElementsByTag("img").isEmpty())
            return;

        Element imgElement = (Element) element.getElementsByTag("img").get(0);

        // 20 sp converted to pixels, e.g. 40 px when the display's scaled density is 2.
        captionTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics());

        imageUrl = imgElement.attr("src");

        image = new ie.velrato.news.objects.Article.Image();

        image.setUrl(imageUrl);

        // For example, "photo.jpg?w=300" gives "photo.jpg" for the gallery; the article title
        // becomes the description only in this case.
        if(imageUrl.contains("?")) {
            image.setUrl(imageUrl.substring(0,imageUrl.indexOf("?")));
            image.setDescription(getFragment().getArticle().getTitle());
        }


        if (captionText != null && captionText.length() > 0)
        {
            this.caption = captionText;

            image.setCaption(caption.toString());
        }
    }

    @Override
    public void bindIntoViewHolder(final RecyclerView.ViewHolder genericVh) {
        final ImageParagraphViewHolder vh = (ImageParagraphViewHolder) genericVh;

        DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());

        ((ViewGroup.MarginLayoutParams)vh.itemView.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
        ((ViewGroup.MarginLayoutParams)vh.itemView.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;

        // Content width minus side paddings; the placeholder height is 9/16 of it with integer
        // division, e.g. a width of 1000 gives 9 * 62 = 558.
        int width = defaultValues.width - (defaultValues.defaultLeftPadding + defaultValues.defaultRightPadding );
        int height = (9 * (width/16) );


        vh.img.setMinimumHeight(height);

        String url = Article.getImageUrlWithScreenWidith(getContext(),this.imageUrl,
                (defaultValues.defaultLeftPadding + defaultValues.defaultRightPadding));

        // The URL from Article's screen-width helper decides visibility; an empty result hides the
        // image view.
        if(!TextUtils.isEmpty(url)){
            vh.img.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(url).into(vh.img, new Callback() {
                @Override
                public void onSuccess() {
                    // Once the image loads, the 16:9 minimum is dropped so the bitmap's own
                    // proportions set the height; on error the placeholder height stays.
                    vh.img.setMinimumHeight(0);
                }

                @Override
                public void onError() {

                }
            });
        } else {
            vh.img.setVisibility(View.GONE);
        }

        if(this.caption != null && this.caption.length() > 0){
            vh.caption.setText(this.caption);
            vh.caption.setTextColor(Color.rgb(34,34,34));
            vh.caption.setLineSpacing(0,1.2f);
            vh.caption.setTypeface(RTEFontUtils.getAppItalicTypeface(getContext()));
            vh.caption.setVisibility(View.VISIBLE);

            defaultValues.setFontSize(vh.caption, captionTextSize);
        } else {
            vh.caption.setVisibility(View.GONE);
        }

        // A tap anywhere on the item opens the gallery with this paragraph's image.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RTEIntentUtils.launchGalleryActivityIntent(getContext(), image);
            }
        });




    }

    @Override
    public int getType() {
        return 1;
    }

}
