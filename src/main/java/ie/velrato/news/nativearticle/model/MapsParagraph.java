/*
 * Turns an article node into a map paragraph. The constructor reads a map link from the data-id
 * attribute, takes its q parameter as a place name and geocodes it to an Address.
 * bindIntoViewHolder shows a square map centred on that address with a marker, or hides the item
 * when no address was found.
 */
package ie.velrato.news.nativearticle.model;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ie.velrato.news.nativearticle.adapter.MapsParagraphViewHolder;
import ie.velrato.news.nativearticle.util.DefaultValues;

import java.io.IOException;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class MapsParagraph extends ArticleParagraph {

    /**
     * First geocoding result; null when there was no q parameter, no match or an I/O error.
     */
    public Address address;

    public MapsParagraph(Context context, Node node) {
        super(context, node);

        Element element = (Element) node;

        String link = element.attr("data-id");

        // Only scheme-less (//host/...) links get "http:"; an https link stays as it is.
        if(!link.contains("http:") && !link.contains("https:")){
            link = "http:"+link;
        }

        Log.d("mapsLink", "link: "+link);

        Uri uri = Uri.parse(link);

        // For example, a link ending "?q=Dublin" yields "Dublin"; without q nothing is geocoded.
        String address = uri.getQueryParameter("q");

        if(address != null && address.length() > 0){
            Geocoder geocoder = new Geocoder(context);

            try {
                // getFromLocationName is a blocking lookup on the calling thread, here run during
                // construction; only the single best match is requested.
                List<Address> addresses = geocoder.getFromLocationName(address, 1);

                if(addresses != null && addresses.size() > 0){
                    this.address = addresses.get(0);

                    Log.d("address", "lat: "+addresses.get(0).getLatitude()+" lng: "+addresses.get(0).getLongitude());
                }

            } catch (IOException e) {
                // The IOException leaves address null, so the item is hidden at bind time.
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public void bindIntoViewHolder(final RecyclerView.ViewHolder genericVh) {
        final MapsParagraphViewHolder vh = (MapsParagraphViewHolder) genericVh;

        DefaultValues defaultValues = DefaultValues.getDefaultValues(getContext());

        if(address != null) {

            vh.itemView.setVisibility(View.VISIBLE);

            // The map is set up asynchronously; the callback reads address, which is non-null on
            // this branch.
            vh.mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    LatLng position = new LatLng(address.getLatitude(), address.getLongitude());

                    // Zoom level 16 on the geocoded point, with the map toolbar turned off below.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
                    googleMap.addMarker(new MarkerOptions().position(position));

                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                }
            });

            // Height is later set equal to this content width, so the map is square, e.g. a 1080
            // px width with 40 px padding each side gives 1000 by 1000.
            int width = defaultValues.width - (defaultValues.defaultLeftPadding + defaultValues.defaultRightPadding);

            ((ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams()).leftMargin = defaultValues.defaultLeftPadding;
            ((ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams()).rightMargin = defaultValues.defaultRightPadding;
            ((ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams()).height = width;

        } else {
            vh.itemView.setVisibility(View.GONE);
        }

    }
}
