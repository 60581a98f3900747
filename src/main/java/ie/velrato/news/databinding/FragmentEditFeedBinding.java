/*
 * Binds the fragment_edit_feed layout: a LinearLayout root holding a ViewPager and a
 * SlidingTabLayout2. inflate builds the view tree and passes it to bind. bind finds the pager
 * first and then the tab strip, throwing a NullPointerException named after the first of the two
 * that is missing. Once built, the binding only holds these three final references; nothing here
 * connects the tab strip to the pager.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ie.velrato.news.R;
import ie.velrato.news.slidingtabstrip.SlidingTabLayout2;

public final class FragmentEditFeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager homepageEditMyFeed;

  @NonNull
  public final SlidingTabLayout2 slidingTabsIndexEditFeed;

  public FragmentEditFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager homepageEditMyFeed,
      @NonNull SlidingTabLayout2 slidingTabsIndexEditFeed) {
    this.rootView = rootView;
    this.homepageEditMyFeed = homepageEditMyFeed;
    this.slidingTabsIndexEditFeed = slidingTabsIndexEditFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the returned binding wraps the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_edit_feed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the error path knows which view was absent; the
      // pager is checked before the tab strip.
      id = R.id.homepage_edit_my_feed;
      ViewPager homepageEditMyFeed = ViewBindings.findChildViewById(rootView, id);
      if (homepageEditMyFeed == null) {
        break missingId;
      }

      id = R.id.sliding_tabs_index_edit_feed;
      // The generic lookup assigns straight to SlidingTabLayout2, so a view with this id of
      // another class fails with ClassCastException here.
      SlidingTabLayout2 slidingTabsIndexEditFeed = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabsIndexEditFeed == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentEditFeedBinding((LinearLayout) rootView, homepageEditMyFeed,
          slidingTabsIndexEditFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
