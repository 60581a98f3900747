/*
 * Holds the content FrameLayout of the webview paragraph layout for type 10 rows, the same layout
 * and id that IFrameParagraphViewHolder uses for type 3.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class RTEPlayerParagraphViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout webViewContainer;

    public RTEPlayerParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        webViewContainer = itemView.findViewById(R.id.paragraph_webview_content);
    }
}
