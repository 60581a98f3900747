/*
 * Holder for type 5 separator rows; no child views are looked up or kept.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SeparatorParagraphViewHolder extends RecyclerView.ViewHolder {

    public SeparatorParagraphViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
