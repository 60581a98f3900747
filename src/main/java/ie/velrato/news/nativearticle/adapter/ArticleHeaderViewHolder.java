/*
 * Wraps the article header view that ArticleAdapter was given; binding only invalidates that view,
 * so the holder keeps no fields.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ArticleHeaderViewHolder extends RecyclerView.ViewHolder {

    public ArticleHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
