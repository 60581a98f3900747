/*
 * Feeds a ViewPager with NativeArticleFragment pages built from an array of article ids, where an
 * id equal to "ad" marks an interstitial ad page. setArticles must run before paging, because
 * getItem, loadAdTag and removeInterpageAd use the context, category and pager it stores. getItem
 * packs each page's settings into an argument bundle and records the fragment by position;
 * destroyItem drops it again, so the map holds only fragments the pager still keeps. For an ad
 * page, loadAdTag picks the ad tag of the feed placement matching the device type and sends it as
 * that page's article id.
 */
package ie.velrato.news.Article;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import ie.velrato.news.RNA;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.fragments.NativeArticleFragment;
import ie.velrato.news.objects.Feed;

import java.util.ArrayList;

/**
 * Pager adapter used to page through a list of article ids.
 * Each NativeArticleFragment is only created as the ViewPager needs it rather than all at once.
 */
public class ArticleFragmentPagerAdapter extends FragmentStatePagerAdapter
{

    public static final String TAG = "ArticleFragmentPagerAdapter";

    public String[] articleIds;

    // Track fragments by position
    public SparseArray<NativeArticleFragment> mFragmentReferenceMap;

    public String timestamp;

    public String categoryName;

    public Context context;
    /**
     * 999 means no page is waiting for the first-article flag; getItem restores it after flagging,
     * so only the first creation of that position is marked.
     */
    public int indexOfFirstItem = 999;

    /**
     * Set only by loadAdTag and never cleared, so when no placement matches, or the feed has none,
     * the earlier tag is kept.
     */
    public String adTag;

    public RTEArticleViewPager viewPager;
    public boolean pushArticle;

    public ArticleFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);

        mFragmentReferenceMap = new SparseArray<>();
    }


    /**
     * Reads the feed for categoryName from the application object, so context and categoryName
     * must already be set. Every placement is scanned and the last one matching both the name and
     * the "article-article" display wins; for example on a phone, a "phone-interstitial" placement
     * with that display and tag X sets adTag to X.
     */
    public final void loadAdTag()
    {

        //get the feed for the category.
        Feed feed =((RNA)context.getApplicationContext()).getFeed(categoryName);
        // placement name depends on the device type
        String placementName;


        if (isTablet(context))
        {
            placementName = "tablet-interstitial";
        }
        else
        {
            placementName = "phone-interstitial";
        }


        if (feed.getPlacements() != null && feed.getPlacements().length > 0)
        {
            // lets search through placements looking for inter page ad article ads
            for (Feed.Placement cfgplacement : feed.getPlacements())
            {
                if (cfgplacement.getName().equals(placementName))
                {
                    if (cfgplacement.getDisplay().equals("article-article"))
                    {
                        // This is interpage ad article ad
                        adTag = cfgplacement.getAdTag();
                    }
                }
            }
        }
    }

    /**
     * @see FragmentStatePagerAdapter
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removing by position keeps getFragment and refreshAllArticles away from fragments the
        // pager has released.
        super.destroyItem(container, position, object);
        // Manage fragments list
        mFragmentReferenceMap.remove(position);
    }

    @Override
    public Fragment getItem(int position)
    {
        Bundle args = new Bundle();
        boolean isInterpageAdArticle = false;

        if (articleIds != null)
        {
            // When articleIds is null this block is skipped and the bundle has no article_id or
            // interpageAd entry.
            if (articleIds[position] != null && articleIds[position].equals("ad"))
            {
                isInterpageAdArticle = true;
            }
            args.putBoolean("interpageAd", isInterpageAdArticle);

            if (isInterpageAdArticle)
            {
                loadAdTag();
                args.putString("article_id", adTag);
            }
            else
            {
                args.putString("article_id", articleIds[position]);
            }

        }

        // Example: setArticles with itemIndexOfFirstItem 3 flags the first fragment made for
        // position 3 and resets the field, so a later recreation of position 3 is not flagged.
        if (position == indexOfFirstItem)
        {
            args.putBoolean("isFirstArticle", true);
            indexOfFirstItem = 999;
        }

        args.putString("timestamp", timestamp);
        args.putString("category_name", categoryName);
        args.putInt("position", position);
        args.putBoolean("isPushArticle", pushArticle);
        if (pushArticle){
            if (articleIds != null) {
                 // docId is the raw array entry, even on an ad page where article_id holds the ad
                 // tag.
                 args.putString("docId", articleIds[position]);
            }
        }

        NativeArticleFragment fragment =  NativeArticleFragment.getInstance(args);

        // Store our reference to the current NativeArticleFragment
        mFragmentReferenceMap.put(position, fragment);
        fragment.setPager(viewPager);

        return fragment;
    }

    @Override
    public int getCount()
    {
        if (articleIds == null)
        {
            return 0;
        }

        return articleIds.length;
    }

    public NativeArticleFragment getFragment(int position)
    {
        return mFragmentReferenceMap.get(position);
    }

    /**
     * Under ViewPager rules, POSITION_NONE makes notifyDataSetChanged remove the page and ask
     * getItem again, while POSITION_UNCHANGED leaves it in place.
     */
    @Override
    public int getItemPosition(Object object)
    {
        if (object instanceof ArticleFragment)
        {
            // Fragment keeps its position
            return PagerAdapter.POSITION_UNCHANGED;
        }

        return PagerAdapter.POSITION_NONE;
    }

    public boolean isTablet(Context context)
    {
        return Utils.isTablet(context);
    }

    /**
     * Callback issued from an article fragment to indicate article has completed loading
     */
    public void onArticleLoaded()
    {

    }

    /**
     * Returning null saves no page state for the pager, so after recreation there is nothing for
     * restoreState to bring back.
     */
    @Override
    public Parcelable saveState()
    {
        return null;
    }

    /**
     * Initiate a refresh of each article fragment
     */
    public void refreshAllArticles()
    {
        // Only fragments still in the map are refreshed; pages already destroyed are skipped.
        int size = mFragmentReferenceMap.size();

        for (int i = 0; i < size; i++)
        {
            NativeArticleFragment articlePage = mFragmentReferenceMap.valueAt(i);
            articlePage.callRefreshArticleService();
        }
    }

    /**
     * Example: ids [a, ad, b] become [a, b], and notifyDataSetChanged then drops the ad page and
     * shifts later pages down by one. The page now at the pager's current index is told it is
     * visible and shows its ads.
     */
    public void removeInterpageAd()
    {
        ArrayList<String> ids = new ArrayList<String>();
        if (articleIds != null)
        {
            for (String id : articleIds)
            {
                if (!id.equals("ad"))
                {
                    ids.add(id);
                }
            }
        }

        // copy new list back to articleIds
        articleIds = ids.toArray(new String[ids.size()]);
        notifyDataSetChanged();

        // The pager's current page may not yet have a fragment in the map after the ad entry is
        // removed.
        NativeArticleFragment  fragment = getFragment(viewPager.getCurrentItem());
        if (fragment != null)
        {
            fragment.notifyFragmentOfVisibility(true);
            fragment.showAds();
        }
    }

    public void setArticles(String[] articles, String timestamp, String categoryName, Context context, RTEArticleViewPager viewPager, int itemIndexOfFirstItem, boolean isPushArticle)
    {
        if (articles != null) {
            Log.i(TAG, "ArticleFragmentPagerAdapter, articleIds.length = " + articles.length);
        }
        // Map positions refer to the old array, so they are cleared before the new one is
        // installed.
        mFragmentReferenceMap.clear();

        this.articleIds = articles;
        this.timestamp = timestamp;
        this.categoryName = categoryName;
        this.context = context;

        this.viewPager=viewPager;
        indexOfFirstItem = itemIndexOfFirstItem;
        this.pushArticle = isPushArticle;

        notifyDataSetChanged();

    }

    public void clearFragmentRefMap()
    {
        mFragmentReferenceMap.clear();
    }

    public String getAdTag()
    {
        return adTag;
    }

    public String[] getArticleIds()
    {
        return articleIds;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    /**
     * Unlike setArticles, this neither clears the fragment map nor calls notifyDataSetChanged, and
     * leaves both to the caller.
     */
    public void setArticleIds(@Nullable String [] articleID)
    {
        articleIds =  articleID;
    }
}
