/*
 * Turns one article HTML paragraph into styled, clickable text for a RecyclerView row. The
 * constructor rewrites the raw HTML, renaming list tags to the names held in the static tag fields
 * and making protocol-relative links absolute. It then parses the result with HtmlCompat, passing
 * a ListTagHandler that builds bullets, numbering, indents, strikethrough and monospace runs.
 * linkifyUrls then swaps every URLSpan for a ClickableSpan. Taps on links that match the
 * configured article regex open an in-app article through the fragment; other links go to the
 * original URLSpan. bindIntoViewHolder only copies the prepared text and sizing onto the holder.
 */
package ie.velrato.news.nativearticle.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.RNA;
import ie.velrato.news.nativearticle.adapter.TextParagraphViewHolder;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.nativearticle.util.DefaultValues;
import ie.velrato.news.nativearticle.util.RTEFontUtils;
import ie.velrato.news.objects.ConfigFile;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.xml.sax.XMLReader;

public class TextParagraph  extends ArticleParagraph {

    /**
     * Application object; link taps read its isNetworkAvailable flag.
     */
    RNA app;
    /**
     * Parsed, styled text built once in the constructor and reused on every bind.
     */
    private CharSequence text;
    /**
     * Text size in pixels: 20sp converted with the display metrics at construction time.
     */
    private float fontSize;

    public int getType() {
        return 0;
    }

    /**
     * Compiled from the config's article regex only when the paragraph has at least one anchor and
     * that regex is non-null; null means every link opens through its URLSpan.
     */
    private Pattern linkPattern;
    /**
     * Overwritten on every link tap; it is not read across taps.
     */
    private Matcher matcher;

    /**
     * Does all parsing up front, so binding a recycled view holder does no HTML work.
     */
    public TextParagraph(Context context, Node paragraph, BaseNativeFragment fragment) {
        super(context, paragraph, fragment);
        app = ((RNA) ((Activity) context).getApplication());

        String rawHtml = paragraph.toString();
        String html = rawHtml.replace("<p>", "").replace("</p>", "").replaceAll("\"://", "\"http://")
                .replaceAll("\"//", "\"http://");

        if(html.contains("<ul>") || html.contains("<ol>")) {
            // Inside lists, line breaks come only from appendListItem, so <br> tags are dropped to
            // stop extra blank lines.
            html = html.replace("<br>", "");

        }

        // Renaming ul/ol/dd/li to unknown tag names sends them to ListTagHandler.handleTag instead
        // of the framework's built-in list handling. Replacing "</b><b>" keeps a space between
        // adjacent bold runs.
        html = html.replace("<ul", "<"+ulTag).replace("</ul>", "</"+ulTag+">")
                .replace("<ol", "<"+ olTag).replace("</ol>", "</"+ olTag +">")
                .replace("<dd", "<"+ ddTag).replace("</dd>", "</"+ ddTag +">")
                .replace("<li", "<"+ liTag).replace("</li>", "</"+ liTag + ">")
                .replace("</b><b>", "</b>&nbsp;<b>");

        //check if there is a link and set linkPattern
        if(paragraph instanceof Element) {
            Element element = ((Element) paragraph);
            if(element.getElementsByTag("a").size() > 0){
                String linkTarget = element.getElementsByTag("a").get(0).attr("href");
                linkTarget.contains(("http"));
                ConfigFile configFile = ((RNA)((Activity)context).getApplication()).getConfigFile();
                if(configFile.getArticleRegex() != null) {
                    linkPattern = Pattern.compile(configFile.getArticleRegex());
                }
            }
        }

        // Parsing happens after linkPattern is set; linkifyUrls does not read it, but the click
        // handlers it creates do.
        text = parseHtml(html, context);
        fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics());
    }

    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder viewHolder) {
        TextParagraphViewHolder holder = (TextParagraphViewHolder) viewHolder;
        DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());
        holder.text.setText(text);
        holder.text.setTypeface(RTEFontUtils.getAppNormalTypeface(getContext()));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
        ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;
        defaultValues.setFontSize(holder.text, fontSize);
    }

    public static String getUlTag() { return ulTag; }

    public static String getOlTag() {
        return olTag;
    }

    public static String getDdTag() {
        return ddTag;
    }

    public static String getLiTag() {
        return liTag;
    }

    /**
     * These names must stay distinct from real HTML tags; the constructor's string replacements
     * and handleTag compare against them.
     */
    private static String ulTag = "tag_ul";  // un-ordered list type
    private static String olTag = "tag_ol";      // ordered list type
    private static String liTag = "tag_li";  // list item
    private static String ddTag = "tag_dd";  // indent type

    /**
     * Any exception from parsing or list handling yields an empty string, so a malformed paragraph
     * renders blank and does not crash. One case is an li close with no list open, where
     * tagStack.lastElement() throws.
     */
    private CharSequence parseHtml(String html, Context context){
        try {
            return linkifyUrls(
                    HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, null, new ListTagHandler(context)),
                    context);
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Replaces each URLSpan with a ClickableSpan over the same range, so taps on article links go
     * through the app's own routing; other links open as the URLSpan would, outside the app.
     */
    private CharSequence linkifyUrls(CharSequence input, Context context) {
        if(!(input instanceof Spannable))
            return input;

        SpannableStringBuilder spannableString = new SpannableStringBuilder(input);
        URLSpan[]links   = spannableString.getSpans(0, input.length(), URLSpan.class);
        for(URLSpan link: links) {
            // Start and end are read before removeSpan, because after removal the span has no
            // range to query.
            int start = spannableString.getSpanStart(link);
            int end = spannableString.getSpanEnd(link);
            String url = link.getURL();
            ClickableSpan linkSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    // open links matching the configured article pattern as internal articles
                        if((app != null) && (!app.isNetworkAvailable)) {
                            Toast.makeText(TextParagraph.this.getContext(), "Can't open the page while offline", Toast.LENGTH_SHORT).show();
                        }
                        else if(linkPattern != null) {
                            matcher = linkPattern.matcher(url);
                            if(matcher.find()) {
                                // Takes the last "/"-separated segment of the matched text and
                                // strips hyphens. For example, a match ending in ".../12-34" gives
                                // the ID "1234".
                                String articleID = (matcher.group().split("/")[matcher.group().split("/").length -1]).replace("-", "");
                                getFragment().createAndLoadNewArticleWithID(articleID);
                                Log.d("embeddedLink", "article id: " + articleID);
                            }
                            else {
                                Log.d("embeddedLink", "NO MATCH");
                                // Falls back to the original URLSpan, which opens the URL outside
                                // the app.
                                link.onClick(widget);
                            }
                        }
                        else {
                            link.onClick(widget);
                        }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Blue and underlined, whatever the TextView's link colour is.
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(true);
                }
            };
            spannableString.removeSpan(link);
            spannableString.setSpan(linkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Html.TagHandler that receives the renamed list tags and strike/s/code. It keeps per-parse
     * state in stacks, so one instance serves exactly one fromHtml call.
     */
    class ListTagHandler implements Html.TagHandler {

        private Context context;
        private DefaultValues defaults;
        /**
         * 1-based number of the last item written in the innermost list. It feeds the "n. " prefix
         * of ordered lists.
         */
        private int itemCounter = 0;
        private int nestingDepth = 0;
        /**
         * Open ul/ol/dd tags. Its size times indentWidth gives the indent of the current item.
         */
        private Vector<String> tagStack = new Vector<String>();
        /**
         * Saved itemCounter of each enclosing list, pushed on list open and popped on list close.
         */
        private Vector<Integer> counterStack = new Vector<Integer>();
        /**
         * One flag per open li, true once that item's line has been written early because a nested
         * list began inside it.
         */
        private Vector<Boolean> itemEmitted = new Vector<Boolean>();
        /**
         * Indent per nesting level in pixels. For example, 18dp at density 2 is 36px; on tablets,
         * 36 * 1.1 = 39.6 is truncated to 39 by the int compound assignment.
         */
        private int indentWidth = 0;

        public ListTagHandler(Context context) {
            this.context = context;
            defaults = DefaultValues.getDefaultValues(getContext());
            int width = 18;     // default value
            indentWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
            if(defaults.isTablet) {
                if (defaults.xlarge){  // is xlarge tablet
                    indentWidth *= 1.1;
                }
                else {          // is normal tablet
                    indentWidth *= 1.1;
                }
            }
        }

        @Override
        public void handleTag(boolean opening,
                              String tag,
                              Editable output,
                              XMLReader xmlReader) {

            // strike or s tags
            if(tag.equals("strike") || tag.equals("s")) {
                if (opening) {
                    addMarker((SpannableStringBuilder) output);
                } else {
                    applyStrike((SpannableStringBuilder) output);
                }
            // ul, ol and dd tags
            } else if (tag.equals(ulTag) || tag.equals(olTag) || tag.equals(ddTag)) {
                // dd only adds a nesting level. appendListItem writes nothing while dd is on top,
                // so its content is indented by position in the stack but gets no marker.
                if (opening) {
                    // tagStack depth sets the indent level of nested lists; remove(tag) drops the
                    // first equal entry, not necessarily the innermost one.
                    // A nested list ends the enclosing item's own text, so that item is closed
                    // onto its own line before the nested items start.
                    if (!tag.equals(ddTag) && !itemEmitted.isEmpty() && !itemEmitted.lastElement()
                            && output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        appendListItem(output);
                        itemEmitted.set(itemEmitted.size() - 1, true);
                    }
                    tagStack.add(tag);
                    counterStack.add(itemCounter);
                    itemCounter = 0;
                } else {
                    tagStack.remove(tag);
                    // An unbalanced close with nothing saved resets the counter to 0.
                    itemCounter = counterStack.isEmpty() ? 0 : counterStack.remove(counterStack.size() - 1);
                }
                // Numbering restarts for each list and resumes where the enclosing list left off
                // after a nested list ends.
            // li tags
            } else if (tag.equals(liTag)) {
                if (opening) {
                    itemEmitted.add(false);
                } else if (itemEmitted.isEmpty() || !itemEmitted.remove(itemEmitted.size() - 1)) {
                    appendListItem(output);
                }
            }
            // code tag
            else if (tag.equalsIgnoreCase("code")) {
                if (opening) {
                    // A zero-width Typeface marker records where the code run starts; the closing
                    // tag looks it up by that class to apply monospace from there.
                    output.setSpan(RTEFontUtils.getAppNormalTypeface(context), output.length(), output.length(),
                            Spannable.SPAN_MARK_MARK);
                } else {
                    Log.d("Code Tag","Code tag encountered");
                    // Finds the last mark-style Typeface span; the marker is left in place after
                    // use.
                    Object obj = findMarkerSpan(output, android.graphics.Typeface.class);
                    int where = output.getSpanStart(obj);

                    output.setSpan(new TypefaceSpan("monospace"), where, output.length(), 0);
                }
            }
        }

        /**
         * Pairs with addMarker: strikes from the last SpanMarker to the current end. With no
         * marker it starts at 0, and a zero-length range adds no span.
         */
        public void applyStrike(SpannableStringBuilder output) {
            int len = output.length();
            Object obj = findMarkerSpan(output, SpanMarker.class);
            int where = output.getSpanStart(obj);

            if (where == -1)
                where = 0;

            output.removeSpan(obj);

            if (where != len) {
                output.setSpan(new StrikethroughSpan(),
                        where,
                        len,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        /**
         * Walks the spans from the end of the getSpans array and returns the last one whose flags
         * are exactly SPAN_MARK_MARK, or null. This skips finished spans of the same class.
         */
        private Object findMarkerSpan(Editable text, Class kind) {
            Object[] objs = text.getSpans(0, text.length(), kind);

            if (objs.length == 0)
                return null;

            for (int i = objs.length; i > 0; i--) {
                if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i - 1];
                }
            }
            return null;
        }

        /**
         * Ends the current item with a newline, then finds where its line starts and prefixes it.
         * For example, "Intro\nFirst" becomes "Intro\nFirst\n". split drops the trailing empty
         * string, so the last line is "First" (5 chars). The start is then 12 - 5 - 1 = 6, and "•
         * " is inserted at index 6.
         */
        private void appendListItem(Editable output) {
            if (tagStack.lastElement().equals(ulTag)) {
                itemCounter++;
                output.append("\n"); //close old list item
                String[] lines = output.toString().split("\n");

                int lastIndex = lines.length - 1;
                int lastListStart = output.length() - lines[lastIndex].length() - 1;
                // First-line margin 0 and following-line margin depth * indentWidth, so wrapped
                // lines of the item are indented.
                output.setSpan(new LeadingMarginSpan.Standard(0, (tagStack.size()) *
                                indentWidth),
                        lastListStart, output.length(), 0);
                output.insert(lastListStart, "•  ");
            } else if (tagStack.lastElement().equals(olTag)) {
                itemCounter++;
                output.append("\n"); //close old list item
                String[] lines = output.toString().split("\n");

                int lastIndex = lines.length - 1;

                int lastListStart = output.length() - lines[lastIndex].length() - 1;
                output.setSpan(new LeadingMarginSpan.Standard(0, (tagStack.size()) * indentWidth), lastListStart, output.length(), 0);
                // Numbers come from itemCounter, so each list restarts at 1 and an outer list
                // continues after a nested one ends.
                output.insert(lastListStart, itemCounter + ". ");
            }
        }

        private class SpanMarker {
        }

        private void addMarker(SpannableStringBuilder output) {
            output.setSpan(new SpanMarker(), output.length(), output.length(), Spannable.SPAN_MARK_MARK);
        }

    }

}
