package ie.velrato.news.category;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ie.velrato.news.R;
import ie.velrato.news.category.nativeindex.NativeIndexFragment;
import ie.velrato.news.category.nativeindex.NativeSectionIndexFragment;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.objects.Feed;
import ie.velrato.news.video.VideoFeedFragment;

import java.util.ArrayList;

/**
 * Adapter for pages in the category view. Reset the fragments if the user makes any change.
 */

public class CategoryFragmentPagerAdapter extends FragmentStatePagerAdapter
{
  /**
   * Pager over feeds. Each position's fragment is cached in fragmentRefs until it is destroyed or
   * the feeds are reset.
   */
  public ArrayList<Feed> feeds = new ArrayList<>();
  public SparseArray<Fragment> fragmentRefs = new SparseArray<>();
  public boolean refreshHomePage = false;
  public boolean homeFragmentCreated = false;
  public Context context;
  public boolean downloadRemainingFeeds = false;

  /**
   * CategoryFragmentPagerAdapter constructor
   *
   * @param fm FragmentManager
   */
  public CategoryFragmentPagerAdapter(FragmentManager fm, Context context)
  {
    super(fm);
    this.context = context;
  }

  /**
   * createNativeIndexFragment. This creates the native index fragment.
   *
   * @param position position to create the index fragment.
   *
   * @return
   */
  public final NativeIndexFragment createNativeIndexFragment(int position)
  {
    // create the instance of the category fragment
    NativeIndexFragment nativeIndexFragment = NativeIndexFragment.getInstance(feeds.get(position).getLabel(), position);
    // add the fragment to the ref
    fragmentRefs.put(position, nativeIndexFragment);

    return nativeIndexFragment;
  }

  /**
   * createNativeSectionIndexFragment. This creates the native section Index Fragment
   *
   * @param position position to create the index fragment
   *
   * @return
   */
  public final NativeSectionIndexFragment createNativeSectionIndexFragment(int position)
  {
    // create the instance of the category fragment
    NativeSectionIndexFragment nativeIndexFragment = NativeSectionIndexFragment.getInstance(feeds.get(position).getLabel(), position);
    // add the fragment to the ref
    fragmentRefs.put(position, nativeIndexFragment);

    return nativeIndexFragment;
  }

  /**
   * createCategoryFragment
   *
   * @param position where to create the category fragment.
   * @return
   */
  public final CategoryFragment createCategoryFragment(int position)
  {
    String title = feeds.get(position).getLabel();

    boolean forceRefresh = false;
    // if refreshHomePage has been set to true by the activity that controls this FragmentStatePagerAdapter
    // then we want to force the categoryfragment to get new articles being passed as TRUE.
    if (refreshHomePage)
    {
      forceRefresh = true;
      // refreshHomePage works once. Only the next category fragment created is forced to refresh,
      // and then the flag is cleared.
      refreshHomePage = false;
    }

    // create the instance of the category fragment
    CategoryFragment categoryFragment = CategoryFragment.getInstance(position, title, feeds.get(position).getFeed(), forceRefresh);

    // add the fragment to the ref
    fragmentRefs.put(position, categoryFragment);

    // homeFragmentCreated is only ever set to true here, the first time a feed labelled with the
    // home string is built.
    if(title != null && title.equals(context.getString(R.string.home_capitalised)) && !homeFragmentCreated)
    {
      homeFragmentCreated = true;
    }

    return categoryFragment;
  }

  /**
   * createVideoFragment()
   *
   * @param position The position to create a new video fragment.
   *
   * @return VideoFeedFragment
   */
  public final VideoFeedFragment createVideoFragment(int position)
  {
    // Get the title
    String title = feeds.get(position).getLabel();

    // Create the instance of the feed and add it to the fragment reference.
    VideoFeedFragment videoFragment = VideoFeedFragment.getInstance(title);

    // Put the fragment into the reference
    fragmentRefs.put(position, videoFragment);

    return videoFragment;
  }

  /**
   * destroyItem
   *
   * @param container ViewGroup
   * @param position  of item to destroy.
   * @param object    Object
   */
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    try
    {
      // An IllegalStateException from the base class is logged and ignored, so the cached entry is
      // still removed below.
      super.destroyItem(container, position, object);
    }
    catch (IllegalStateException e)
    {
      e.printStackTrace();
    }

    fragmentRefs.remove(position);
  }

  /**
   * getItem() method.
   *
   * @param position The position of the item to get.
   *
   * @return
   */
  @Override
  public Fragment getItem(int position)
  {
    // check to see if the fragment in the fragment reference map
    if (fragmentRefs.get(position) != null)
    {
      // A cached fragment is reused. Otherwise the type is chosen in order: native index
      // (structured or plain), then a feed labelled "Video" in any case, then a category fragment.
      return fragmentRefs.get(position);
    }
    else if (feeds.get(position).isNativeIndex())
    {
      String indexType = feeds.get(position).getIndexType();
      // Check if the index type is native-structured
      if (indexType.equalsIgnoreCase("native-structured"))
      {
        // Create the NativeSectionIndexFragment fragment
        return createNativeSectionIndexFragment(position);
      }
      // Create the NativeIndexFragment fragment
      return createNativeIndexFragment(position);
    }
    // Check to see if the title is Video
    else if(feeds.get(position).getLabel().equalsIgnoreCase("Video"))
    {
        return createVideoFragment(position);
    }

    return createCategoryFragment(position);
  }

  /**
   * setFeeds
   *
   * @param feeds ArrayList<Feed> The feeds
   */
  public void setFeeds(ArrayList<Feed> feeds)
  {
    // Reset first category load now as we will be loading data again
    RTEPrefs.getInstance(context).setHasFirstCategoryLoaded(false);

    // The cache is cleared before the new feeds are set, so no fragment built for an old position
    // is returned for the new list.
    fragmentRefs.clear();
    this.feeds = feeds;

    // reset all the data as we have updated the feeds.
    notifyDataSetChanged();
  }

  /**
   * clearFragmentRefMap()
   */
  public void clearFragmentRefMap()
  {
    this.fragmentRefs.clear();
  }

  /**
   * getCount() method
   *
   * @return the number of feeds
   */
  @Override
  public int getCount()
  {
    return feeds.size();
  }

  /**
   * getFragment()
   *
   * @param index int
   *
   * @return Fragment
   */
  public Fragment getFragment(int index)
  {
    return fragmentRefs.get(index);
  }

  @Override
  public int getItemPosition(Object object)
  {
    // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep
    // existing ones.
    return POSITION_NONE;
  }

  /**
   * getPageTitle
   *
   * @param position position of page
   *
   * @return CharSequence containing the page title
   */
  @Override
  public CharSequence getPageTitle(int position)
  {
    return feeds.get(position).getLabel();
  }

  @Override
  public Parcelable saveState()
  {
    // Returning null saves no page state, so pages are created again rather than restored from
    // saved state.
    return null;
  }
}
