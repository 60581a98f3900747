/*
 * Holds the image and caption views of the image paragraph layout that ArticleAdapter inflates for
 * type 1 rows, found by id once per holder.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class ImageParagraphViewHolder extends RecyclerView.ViewHolder {

    public ImageView img;
    public TextView caption;

    public ImageParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        this.img = itemView.findViewById(R.id.paragraph_image_img);
        this.caption = itemView.findViewById(R.id.paragraph_image_caption);
    }

}
