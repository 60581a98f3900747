/*
 * Wraps the tags view that ArticleAdapter was given; binding only invalidates that one shared
 * view, so nothing is stored.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ArticleTagsViewHolder extends RecyclerView.ViewHolder {

    public ArticleTagsViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
