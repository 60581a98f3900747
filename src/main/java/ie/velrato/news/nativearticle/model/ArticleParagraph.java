/*
 * Base for one block of an article body taken from a parsed HTML node, which a subclass binds into
 * its RecyclerView row. typeOfParagraph classifies a node by substring and attribute checks in a
 * fixed order, and paragraphMap maps each type constant to a label. Subclasses that need the
 * hosting fragment, as the ad paragraph does, use the three-argument constructor.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public abstract class ArticleParagraph {

    /**
     * 999 lies outside the 0 to 14 range used by the other types; typeOfParagraph never returns
     * it.
     */
    public static final int PARAGRAPH_TYPE_UNDEFINED = 999;
    public static final int PARAGRAPH_TYPE_TEXT = 0;
    public static final int PARAGRAPH_TYPE_IMAGE = 1;
    public static final int PARAGRAPH_TYPE_IMAGE_CAPTION = 2;
    public static final int PARAGRAPH_TYPE_IFRAME = 3;
    public static final int PARAGRAPH_TYPE_BLOCK_QUOTE = 4;
    public static final int PARAGRAPH_TYPE_SEPARATOR = 5;
    public static final int PARAGRAPH_TYPE_HEADING = 6;
    public static final int PARAGRAPH_TYPE_TWITTER = 7;
    public static final int PARAGRAPH_TYPE_YOUTUBE = 8;
    public static final int PARAGRAPH_TYPE_GOOGLE_MAPS = 9;
    public static final int PARAGRAPH_TYPE_RTE_PLAYER = 10;
    public static final int PARAGRAPH_TYPE_TRACKER_TIME = 11;
    public static final int PARAGRAPH_TYPE_AD = 12;
    public static final int PARAGRAPH_TYPE_LIST = 13;
    public static final int PARAGRAPH_TYPE_LIVE_IMAGE = 14;

    /**
     * Holds one label per type constant, filled once in the static block below.
     */
    public static Map<Integer, String> paragraphMap = new HashMap<>();

    static {
        paragraphMap.put(PARAGRAPH_TYPE_TEXT, "TypeText");
        paragraphMap.put(PARAGRAPH_TYPE_IMAGE, "TypeImage");
        paragraphMap.put(PARAGRAPH_TYPE_IMAGE_CAPTION, "TypeImageCaption");
        paragraphMap.put(PARAGRAPH_TYPE_IFRAME, "TypeIFrame");
        paragraphMap.put(PARAGRAPH_TYPE_BLOCK_QUOTE, "TypeBlockQuote");
        paragraphMap.put(PARAGRAPH_TYPE_SEPARATOR, "TypeSeparator");
        paragraphMap.put(PARAGRAPH_TYPE_HEADING, "TypeHeading");
        paragraphMap.put(PARAGRAPH_TYPE_TWITTER, "TypeTwitter");
        paragraphMap.put(PARAGRAPH_TYPE_YOUTUBE, "TypeYoutube");
        paragraphMap.put(PARAGRAPH_TYPE_GOOGLE_MAPS, "TypeGoogleMaps");
        paragraphMap.put(PARAGRAPH_TYPE_RTE_PLAYER, "TypeRtePlayer");
        paragraphMap.put(PARAGRAPH_TYPE_TRACKER_TIME, "TypeTrackerTime");
        paragraphMap.put(PARAGRAPH_TYPE_AD, "TypeAD");
        paragraphMap.put(PARAGRAPH_TYPE_LIST, "TypeList");
        paragraphMap.put(PARAGRAPH_TYPE_LIVE_IMAGE, "TypeLiveImage");
        paragraphMap.put(PARAGRAPH_TYPE_UNDEFINED, "TypeUndefined");
    }

    /**
     * Leaves fragment null, so getFragment returns null for paragraphs built this way.
     */
    public ArticleParagraph(Context context, Node node) {
        this.context = context;
        this.node = node;
    }

    public Context context;
    public Node node;
    public BaseNativeFragment fragment;

    // return the type of the paragraph
    public static int typeOfParagraph(Node node) {
        // IMAGE TYPE
        if ( node.toString().contains("<img") ) {
            // toString gives the node's full HTML including descendants, so any block containing
            // an image counts as an image even if it is also a quote or heading; the order of
            // checks sets precedence.
            return PARAGRAPH_TYPE_IMAGE;
        } else
        // IFRAME TYPE
        if ( node.toString().contains("<iframe") && (((Element)node).getElementsByTag("iframe").size() > 0)) {
            // YOUTUBE TYPE
            if ( node.attr("data-embed").equals("youtube") ) {
                // data-embed is read from the outer node, not the iframe; e.g.
                // data-embed="youtube" gives type 8.
                return PARAGRAPH_TYPE_YOUTUBE;
            } else
                // GOOGLE MAPS TYPE
            if ( node.attr("data-embed").equals("google-maps") ) {
                return PARAGRAPH_TYPE_GOOGLE_MAPS;
            } else
                // RTE PLAYER TYPE
            if ( node.attr("data-embed").equals("rte-player") || node.attr("data-embed").equals("comcast-player") ) {
                // Both rte-player and comcast-player embeds map to the same player type.
                return PARAGRAPH_TYPE_RTE_PLAYER;
            }else {
                // OTHER IFRAME TYPE
                return PARAGRAPH_TYPE_IFRAME;
            }
        } else
        // BLOCK QUOTE TYPES
        if ( node.toString().contains("<blockquote") ) {
            // TWITTER TYPE
            if ( ((Element)node).hasClass("twitter-tweet") == true || ((Element)node).hasClass("twitter-video") == true) {
                // The tweet classes must be on the outer node itself; a nested tweet blockquote is
                // a plain block quote.
                return PARAGRAPH_TYPE_TWITTER;
            } else {
                // OTHER BLOCK-QUOTE TYPE
                return PARAGRAPH_TYPE_BLOCK_QUOTE;
            }
        } else
        // SEPARATOR TYPE
        if ( node.toString().contains("<hr") ) {
            return PARAGRAPH_TYPE_SEPARATOR;
        } else
        // HEADING TYPE
        if ( node.toString().contains("<h") ) {
            // Matches any tag name starting with h that got past the checks above, so a node
            // containing, say, an h3 child is a heading.
            return PARAGRAPH_TYPE_HEADING;
        } else
        // TRACKER TIME TYPE
        if ( node.toString().contains("<p") &&  ((Element)node).hasClass("tracker-time") == true) {
            // The class is checked on the outer node; a node containing <p but lacking both
            // classes falls through to text.
            return PARAGRAPH_TYPE_TRACKER_TIME;
        } else
        // AD TYPE
        if ( node.toString().contains("<p") &&  ((Element)node).hasClass("ad") == true) {
            // Marker paragraphs carrying class ad become ad slots.
            return PARAGRAPH_TYPE_AD;
        } else
        // TEXT TYPE
        {
            // Everything else, including nodes that match none of the markup checks above, is
            // plain text.
            return PARAGRAPH_TYPE_TEXT;
        }
    }

    public ArticleParagraph(Context context, Node node, BaseNativeFragment fragment) {
        this.context = context;
        this.node = node;
        this.fragment = fragment;
    }

    public abstract int getType();

    public abstract void bindIntoViewHolder(RecyclerView.ViewHolder viewHolder);

    public Context getContext() {
        return context;
    }

    public Node getNode() {
        return node;
    }


    public BaseNativeFragment getFragment() {
        return fragment;
    }
}
