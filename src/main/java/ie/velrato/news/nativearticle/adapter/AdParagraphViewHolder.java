/*
 * Holds the three views of the ad paragraph layout. They are looked up once by id when the holder
 * is created, so each later bind of an ad row reuses them without searching the view tree again.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class AdParagraphViewHolder extends RecyclerView.ViewHolder {

    public View adRoot;
    public FrameLayout adContainer;
    public TextView textAd;

    public AdParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        adRoot = itemView.findViewById(R.id.paragraph_ad_root);
        adContainer = itemView.findViewById(R.id.paragraph_ad_container);
        textAd = itemView.findViewById(R.id.paragraph_ad_text);
    }
}
