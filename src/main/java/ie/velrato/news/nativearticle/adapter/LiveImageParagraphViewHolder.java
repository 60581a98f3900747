/*
 * Holds the image and text views of the live image layout that ArticleAdapter inflates for type 14
 * rows; both are found by id once, when the holder is created.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class LiveImageParagraphViewHolder extends RecyclerView.ViewHolder {

    public ImageView img;
    public TextView text;

    public LiveImageParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        this.img = itemView.findViewById(R.id.paragraph_live_image_img);
        this.text = itemView.findViewById(R.id.paragraph_live_image_text);
    }

}
