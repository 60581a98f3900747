/*
 * Holds the text view of the plain text paragraph layout used for type 0 rows, found by id once,
 * when the holder is created.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class TextParagraphViewHolder extends RecyclerView.ViewHolder {

    public TextView text;

    public TextParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        this.text = itemView.findViewById(R.id.paragraph_text_content);
    }

}
