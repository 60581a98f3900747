/*
 * Mutable holder for the state of one article page: its feed, category, article and doc ids, ad
 * tag, rendered HTML, load string, animation and paging flags, and a download retry counter. The
 * setters for ad tag, category and load string turn null into an empty string, matching the empty
 * defaults, so values set through them are never null. Setting the slide direction also marks that
 * an animation is needed.
 */
package ie.velrato.news.Article;

import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

public class ArticleStateContainer
{
    public Feed feed;
    public String category = "";
    public String adTag = "";
    public boolean firstArticleViewed = false;
    public boolean animationSlideRightToLeft = true;
    public boolean doesRequireAnimation = false;
    public boolean enableHomeActivityPagerEnabled = true;
    public String articleId;
    public String docId;

    public Article article;
    public boolean interPageAd = false;

    public String articleHtmlRepresentation = "";
    public String articleLoadString = "";
    public boolean pushArticle = false;

    /**
     * Counts download attempts recorded by incrementArticleDownloadRetryCount;
     * hasReachedMaxDownloadRetry compares it against 4.
     */
    public int articleDownloadRetryCount = 0;

    public String getAdTag()
    {
        return adTag;
    }

    public Article getArticle()
    {
        return article;
    }

    public String getArticleHtmlRepresentation()
    {
        return articleHtmlRepresentation;
    }

    public String getArticleId()
    {
        return articleId;
    }

    public String getArticleLoadString()
    {
        return articleLoadString;
    }

    public String getCategory()
    {
        return category;
    }

    public String getDocId(){
        return docId;
    }

    public Feed getFeed()
    {
        return feed;
    }

    /**
     * Becomes true at the fourth increment: counts 0 to 3 give false and 4 or more give true,
     * until resetArticleDownloadRetryCount sets the count back to 0.
     */
    public boolean hasReachedMaxDownloadRetry()
    {
        return articleDownloadRetryCount >= 4;
    }

    public void incrementArticleDownloadRetryCount()
    {
        articleDownloadRetryCount++;
    }

    public boolean isAnimationSlideRightToLeft()
    {
        return animationSlideRightToLeft;
    }

    public boolean isDoesRequireAnimation()
    {
        return doesRequireAnimation;
    }

    public boolean isFirstArticleViewed()
    {
        return firstArticleViewed;
    }

    public boolean isInterPageAd()
    {
        return interPageAd;
    }

    public boolean isPushArticle() {return pushArticle;}

    public void resetArticleDownloadRetryCount()
    {
        articleDownloadRetryCount = 0;
    }

    /**
     * Null becomes an empty string, so getAdTag returns a non-null value after this setter.
     */
    public void setAdTag(String val)
    {
        if (val == null)
        {
            adTag = "";
        }
        else
        {
            adTag = val;
        }
    }

    /**
     * Every call sets doesRequireAnimation, whatever the direction; setDoesRequireAnimation(false)
     * is what clears it.
     */
    public void setAnimationSlideRightToLeft(boolean val)
    {
        animationSlideRightToLeft = val;
        doesRequireAnimation = true;
    }

    public void setArticle(Article article)
    {
        this.article = article;
    }

    public void setArticleHtmlRepresentation(String articleHtmlRepresentation)
    {
        this.articleHtmlRepresentation = articleHtmlRepresentation;
    }



    public void setArticleId(String articleId)
    {
        this.articleId = articleId;
    }

    public void setArticleLoadString(String val)
    {
        if (val == null)
        {
            articleLoadString = "";
        }
        else
        {
            articleLoadString = val;
        }
    }

    public void setCategory(String val)
    {
        if (val == null)
        {
            category = "";
        }
        else
        {
            category = val;
        }
    }

    public void setDocId (String docId) {this.docId = docId;}


    public void setDoesRequireAnimation(boolean doesRequireAnimation)
    {
        this.doesRequireAnimation = doesRequireAnimation;
    }

    public void setEnableHomeActivityPagerEnabled(boolean enableHomeActivityPagerEnabled)
    {
        this.enableHomeActivityPagerEnabled = enableHomeActivityPagerEnabled;
    }

    public void setFeed(Feed feed)
    {
        this.feed = feed;
    }

    public void setFirstArticleViewed(boolean firstArticleViewed)
    {
        this.firstArticleViewed = firstArticleViewed;
    }

    public void setInterPageAd(boolean interPageAd)
    {
        this.interPageAd = interPageAd;
    }

    public void setPushArticle(boolean pushArticle){
        this.pushArticle = pushArticle;
    }

    /**
     * Reads enableHomeActivityPagerEnabled, which starts true until
     * setEnableHomeActivityPagerEnabled changes it.
     */
    public boolean shouldHomeActivityPagerBeEnabled()
    {
        return enableHomeActivityPagerEnabled;
    }

}
