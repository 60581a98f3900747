/*
 * Holds the single text view of the text-head paragraph layout that ArticleAdapter inflates for
 * type 6 rows, found by id once, at creation.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class TextHeadParagraphViewHolder extends RecyclerView.ViewHolder {

    public TextView text;

    public TextHeadParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        this.text = itemView.findViewById(R.id.paragraph_text_head_content);
    }
}
