/*
 * Generic paragraph holder whose item view must be a LinearLayout, because the constructor casts
 * it. The constructor also creates a detached LinearLayout, TextView, ImageView and WebView from
 * the given context, but none of them is added to the item view here.
 */
package ie.velrato.news.nativearticle.adapter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ArticleParagraphViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout view;
    public LinearLayout linearLayout;
    public TextView textView;
    public ImageView imageView;
    public WebView webView;
    public Context context = null;

    public ArticleParagraphViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        this.view = (LinearLayout) itemView;

        this.linearLayout = new LinearLayout(context);
        this.textView = new TextView(context);
        this.imageView = new ImageView(context);
        this.webView = new WebView(context);
    }

}
