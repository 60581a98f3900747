/*
 * Wraps the most-read view that ArticleAdapter was given; binding only invalidates that one shared
 * view.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MostReadArticlesViewHolder extends RecyclerView.ViewHolder {

    public MostReadArticlesViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
