/*
 * Holds the text, line image and quote image of the quote paragraph layout that ArticleAdapter
 * inflates for type 4 rows; all three are found by id once, when the holder is built.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class QuoteParagraphViewHolder extends RecyclerView.ViewHolder {

    public TextView text;
    public ImageView line;
    public ImageView quoteImg;

    public QuoteParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        this.text = itemView.findViewById(R.id.paragraph_quote_text);
        this.line = itemView.findViewById(R.id.paragraph_quote_line);
        this.quoteImg = itemView.findViewById(R.id.paragraph_quote_img);
    }

}
