/*
 * Holds the content FrameLayout of the webview paragraph layout used for type 3 rows;
 * RTEPlayerParagraphViewHolder looks up the same id in that layout.
 */
package ie.velrato.news.nativearticle.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ie.velrato.news.R;

public class IFrameParagraphViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout webViewContainer;

    public IFrameParagraphViewHolder(@NonNull View itemView) {
        super(itemView);

        webViewContainer = itemView.findViewById(R.id.paragraph_webview_content);
    }
}
