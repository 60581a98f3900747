/*
 * Holds the YouTube video ID for one article paragraph and hands it to the view holder, which
 * loads the video only if it is not already loaded. The ID comes from the element's data-id
 * attribute, or from the last path segment of an iframe src when one exists.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.nativearticle.adapter.YouTubeParagraphViewHolder;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class YouTubeParagraph extends ArticleParagraph {

    /**
     * Mutable so the iframe-derived ID can replace the data-id value in place.
     */
    private StringBuffer videoIdBuffer;

    @Override
    public int getType() {
        return 8;
    }

    public YouTubeParagraph(Context context, Node paragraph) {
        super(context, paragraph);
        videoIdBuffer = new StringBuffer();
        // An absent data-id gives an empty string, not null, in jsoup.
        videoIdBuffer.append(((Element)paragraph).attr("data-id"));

        if(((Element)paragraph).getElementsByTag("iframe") != null && ((Element)paragraph).getElementsByTag("iframe").hasAttr("src")) {
            String src = ((Element)paragraph).getElementsByTag("iframe").attr("src");
            // Drops any query or fragment, then takes the last path segment. For example,
            // ".../embed/abc?x=1#t" gives "abc".
            String[] elements = src.split("[?#]")[0].split("/");
            videoIdBuffer.setLength(0);
            videoIdBuffer.append(elements[elements.length-1]);
        }
    }

    @Override
    public void bindIntoViewHolder(RecyclerView.ViewHolder viewHolder) {
        YouTubeParagraphViewHolder holder = (YouTubeParagraphViewHolder) viewHolder;
        holder.setVideoId(videoIdBuffer.toString());
        holder.loadVideoIfIsNotLoaded();
    }
}
