/*
 * Groups the callback interfaces that article screens use to reach their hosts: audio playback and
 * toolbar visibility, page-view reporting with article metadata, showing browser controls for a
 * URL, and requesting banner ads or reloading articles.
 */
package ie.velrato.news.nativearticle.util;

import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

public class Interfaces {
    public interface AudioInterface {
        void hideToolbar(boolean isHide);
        void audioStart();
        void audioStop();
    }

    public interface OnPageViewListener {
        void onPageView(String title, String section, String subSection,
                        String onMyNotificationOpenUrl, String vcdS, String object,
                        Article article);
    }

    public interface ShowBrowserControls {
        public void showBrowserControls(String url, boolean isShowFloatingButtons);
    }

    public interface HomepageToArticleAdInterface {
        public void processBannerAdRequestForArticle(Feed feed, Article article);
        public void reloadAllArticles();
        public void audioStop();
    }
}
