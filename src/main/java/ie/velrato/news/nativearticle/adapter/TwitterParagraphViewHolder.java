/*
 * Holds the content FrameLayout of the layout that ArticleAdapter inflates for type 7 rows, found
 * by id once, when the holder is created.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class TwitterParagraphViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout layoutContent;

    public TwitterParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        this.layoutContent = itemView.findViewById(R.id.paragraph_twitter_content);
    }

}
