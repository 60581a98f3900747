/*
 * Builds a heading paragraph from an h1–h6 node. The style comes from the first tag substring
 * found in the serialised markup: size, colour, bold typeface and vertical margin. The first link
 * in the node may yield an article id through the config's article regex. Binding shows the text
 * in upper case with that style and margins. A found id makes a click open that article in the app
 * when online; otherwise link handling is left to LinkMovementMethod.
 */
package ie.velrato.news.nativearticle.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.RNA;
import ie.velrato.news.nativearticle.adapter.TextHeadParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.RTEFontUtils;
import ie.velrato.news.objects.ConfigFile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class TextHeadParagraph extends ArticleParagraph {
    public Typeface typeface;
    public int textColor;
    public float verticalMargin;
    public String articleId;

    public CharSequence text;

    public float textSize;
    public RNA app;

    public TextHeadParagraph(Context context, Node element, BaseNativeFragment fragment) {
        super(context, element, fragment);
        // The context must be an Activity whose application is RNA, or the cast throws.
        app = ((RNA)((Activity)context).getApplication() );
        // The node must be a jsoup Element; only its plain text is kept, without markup.
        text = ((Element)element).text();

        // h1 and h2 use the larger font size, everything else the smaller one
        float fontSize = 20;
        // Checks run in order h1 to h6 on the whole markup, so the first match wins. With no
        // match, textColor stays 0, typeface null, verticalMargin 0 and the size 20.
        if (element.toString().contains("<h1")) {
            fontSize = 26;
            this.textColor = Color.parseColor("#292d32");
            this.typeface = RTEFontUtils.getAppBoldTypeface (getContext ());
            this.verticalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, getContext().getResources().getDisplayMetrics());
        }
        else if (element.toString().contains("<h2")) {
            fontSize = 26;
            this.textColor = Color.parseColor("#292d32");
            this.typeface = RTEFontUtils.getAppBoldTypeface (getContext ());
            this.verticalMargin = TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, 7.5f, getContext().getResources().getDisplayMetrics ());
        }
        else if (element.toString().contains("<h3")) {
            this.textColor = Color.parseColor("#000000");
            this.typeface = RTEFontUtils.getAppBoldTypeface (getContext ());
            this.verticalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, getContext().getResources().getDisplayMetrics());
        }
        else if (element.toString().contains("<h4")) {
            this.textColor = Color.parseColor("#677891");
            this.typeface = RTEFontUtils.getAppBoldTypeface (getContext ());
            this.verticalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.5f, getContext().getResources().getDisplayMetrics());
        }
        else if (element.toString().contains("<h5")) {
            this.textColor = Color.parseColor("#677891");
            this.typeface = RTEFontUtils.getAppBoldTypeface (getContext ());
            this.verticalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.5f, getContext().getResources().getDisplayMetrics());
        }
        else if (element.toString().contains("<h6")) {
            this.textColor = Color.parseColor("#677891");
            this.typeface = RTEFontUtils.getAppBoldTypeface (getContext ());
            this.verticalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.5f, getContext().getResources().getDisplayMetrics());
        }

        if(element instanceof Element) {
            Element el = (Element)element;
            // Only the first anchor is used; getElementsByTag also counts this element itself if
            // it is an "a".
            if (el.getElementsByTag("a").size() > 0)
            {
                String link = el.getElementsByTag("a").get(0).attr("href");
                if (!link.contains("http")) {
                    link = "http:"+link;
                }

                 ConfigFile configFile = ((RNA)((Activity)context).getApplication()).getConfigFile();
                 // Without a configured regex, articleId stays null and the heading keeps ordinary
                 // link handling.
                 if (null != configFile.getArticleRegex())
                 {
                     Pattern patternArticleRegex = Pattern.compile(configFile.getArticleRegex());
                     Matcher matcher = patternArticleRegex.matcher(link);
                     if (matcher.find())
                     {
                         Log.d("embeddedLink", "matcher.group(): "+matcher.group());
                         // Takes the last slash-separated segment of the match and drops its
                         // hyphens, e.g. a match "a/b/12-34" gives "1234"; a trailing slash is
                         // ignored because split drops trailing empty strings.
                         articleId = matcher.group().split("/")[matcher.group().split("/").length -1].replace("-", "");
                         Log.d("embeddedLink", "article id: "+ articleId);
                     }
                     else {
                         Log.d("embeddedLink", "NO MATCH");
                     }

                 }
            }
        }

        // Converted once here from sp to pixels; binding passes the pixel value to
        // DefaultValues.setFontSize.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, context.getResources().getDisplayMetrics()) ;
    }

    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder holder) {
        TextHeadParagraphViewHolder textHeadParagraphViewHolder = (TextHeadParagraphViewHolder)holder;
        DefaultValues params = DefaultValues.getDefaultValues (getContext ());
        // Only the displayed copy is upper-cased; the stored text keeps its original case.
        textHeadParagraphViewHolder.text.setText (text.toString().toUpperCase());
        textHeadParagraphViewHolder.text.setTypeface (this.typeface);
        textHeadParagraphViewHolder.text.setTextColor (this.textColor);

        ((ViewGroup.MarginLayoutParams) textHeadParagraphViewHolder.text.getLayoutParams()).bottomMargin = (int)verticalMargin;
        ((ViewGroup.MarginLayoutParams) textHeadParagraphViewHolder.text.getLayoutParams()).topMargin = (int)verticalMargin;
        // The movement method is cleared so that taps reach the click listener, which loads the
        // matched article through the fragment.
        if (articleId != null && articleId.length() > 0) {
            textHeadParagraphViewHolder.text.setMovementMethod(null);
            textHeadParagraphViewHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When app is null or offline, a toast is shown instead of a navigation.
                    if (app != null && app.isNetworkAvailable) {
                        getFragment().createAndLoadNewArticleWithID(articleId);
                    } else {
                        Toast.makeText(getContext(), "Can't open the page while offline", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else {
            // The listener is cleared on recycled holders so that a heading without an id never
            // opens another heading's article.
            textHeadParagraphViewHolder.text.setOnClickListener(null);
            textHeadParagraphViewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
        }
        ((ViewGroup.MarginLayoutParams) textHeadParagraphViewHolder.itemView.getLayoutParams()).leftMargin = params.defaultLeftPadding;
        ((ViewGroup.MarginLayoutParams) textHeadParagraphViewHolder.itemView.getLayoutParams()).rightMargin = params.defaultRightPadding;

        params.setFontSize (textHeadParagraphViewHolder.text, textSize);
    }

    @Override
    public int getType() {
        return 6;
    }

}
