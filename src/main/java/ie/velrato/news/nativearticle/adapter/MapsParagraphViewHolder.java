/*
 * Holds the map fragment and the content frame of the maps paragraph layout, which ArticleAdapter
 * inflates for type 9 rows.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;

import ie.velrato.news.R;

public class MapsParagraphViewHolder extends RecyclerView.ViewHolder {

    public SupportMapFragment mapFragment;
    public FrameLayout frameLayoutContent;

    public MapsParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        // The fragment is found through the activity's support fragment manager rather than the
        // item view, so the item view's context must be an AppCompatActivity or the cast fails.
        this.mapFragment = (SupportMapFragment) ((AppCompatActivity) itemView.getContext())
                .getSupportFragmentManager().findFragmentById(R.id.paragraph_google_maps_fragment);
        this.frameLayoutContent = itemView.findViewById(R.id.paragraph_google_maps_content);
    }
}
