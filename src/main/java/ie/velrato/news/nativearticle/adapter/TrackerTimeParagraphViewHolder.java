/*
 * Holds the text view of the tracker-time layout used for type 11 rows, the same layout that
 * ArticleAdapter returns from getHeaderLayout for sticky headers.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class TrackerTimeParagraphViewHolder extends RecyclerView.ViewHolder {

    public TextView text;

    public TrackerTimeParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        this.text = itemView.findViewById(R.id.paragraph_tracker_text);
    }

}
