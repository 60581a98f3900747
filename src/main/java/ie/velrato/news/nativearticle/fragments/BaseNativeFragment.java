/*
 * Abstract fragment contract through which article paragraphs reach the current article, the host
 * view pager and root view, and the view and chrome client used for fullscreen web video; it can
 * also open another article by its API id.
 */
package ie.velrato.news.nativearticle.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import ie.velrato.news.Article.RTEArticleViewPager;
import ie.velrato.news.nativearticle.util.VideoEnabledWebChromeClient;
import ie.velrato.news.objects.Article;

public abstract class BaseNativeFragment extends Fragment {
    public abstract Article getArticle();

    public abstract void createAndLoadNewArticleWithID(String articleAPIid);

    public abstract void addWebview(WebView webView);

    public abstract void setFullscreenChromeClient(VideoEnabledWebChromeClient videoEnabledWebChromeClient);

    public abstract ViewGroup getFullscreenView();

    public abstract RTEArticleViewPager getViewPager();

    public abstract View getRoot();

}
