/*
 * Wraps the inflated view_most_read_articles layout so callers reach its children through typed
 * fields. inflate builds the layout from the resource and hands the root to bind. bind looks up
 * every child by id, stops at the first one missing and throws, and otherwise passes all of them
 * to the constructor. The layout has six slots, each made of a ConstraintLayout, an image, label,
 * live-updates, title and topic text, a bullet view and a division view. Fields, constructor
 * arguments and lookups all list them alphabetically, so slot order runs five, four, one, six,
 * three, two.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

/**
 * Holds the views of view_most_read_articles: six story slots, each with its own ids.
 */
public final class ViewMostReadArticlesBinding implements ViewBinding {
  /**
   * The root of the layout, also returned by getRoot; bind casts the given view to this type.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The six slot containers; bind finds them by the ids cl_most_read_one to cl_most_read_six.
   */
  @NonNull
  public final ConstraintLayout clMostReadFive;

  @NonNull
  public final ConstraintLayout clMostReadFour;

  @NonNull
  public final ConstraintLayout clMostReadOne;

  @NonNull
  public final ConstraintLayout clMostReadSix;

  @NonNull
  public final ConstraintLayout clMostReadThree;

  @NonNull
  public final ConstraintLayout clMostReadTwo;

  /**
   * The image of each slot, bound from the iv_story_ ids; nothing in this class loads images into
   * them.
   */
  @NonNull
  public final ImageView ivStoryFive;

  @NonNull
  public final ImageView ivStoryFour;

  @NonNull
  public final ImageView ivStoryOne;

  @NonNull
  public final ImageView ivStorySix;

  @NonNull
  public final ImageView ivStoryThree;

  @NonNull
  public final ImageView ivStoryTwo;

  /**
   * The label text of each slot, bound from the tv_label_ ids.
   */
  @NonNull
  public final TextView tvLabelFive;

  @NonNull
  public final TextView tvLabelFour;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelSix;

  @NonNull
  public final TextView tvLabelThree;

  @NonNull
  public final TextView tvLabelTwo;

  /**
   * The live-updates text of each slot, from the tv_live_updates_ ids; this class never sets their
   * text or visibility.
   */
  @NonNull
  public final TextView tvLiveUpdatesFive;

  @NonNull
  public final TextView tvLiveUpdatesFour;

  @NonNull
  public final TextView tvLiveUpdatesOne;

  @NonNull
  public final TextView tvLiveUpdatesSix;

  @NonNull
  public final TextView tvLiveUpdatesThree;

  @NonNull
  public final TextView tvLiveUpdatesTwo;

  /**
   * The title text of each slot, from the tv_title_story_ ids.
   */
  @NonNull
  public final TextView tvTitleStoryFive;

  @NonNull
  public final TextView tvTitleStoryFour;

  @NonNull
  public final TextView tvTitleStoryOne;

  @NonNull
  public final TextView tvTitleStorySix;

  @NonNull
  public final TextView tvTitleStoryThree;

  @NonNull
  public final TextView tvTitleStoryTwo;

  /**
   * The topic text of each slot, from the tv_topic_ ids.
   */
  @NonNull
  public final TextView tvTopicFive;

  @NonNull
  public final TextView tvTopicFour;

  @NonNull
  public final TextView tvTopicOne;

  @NonNull
  public final TextView tvTopicSix;

  @NonNull
  public final TextView tvTopicThree;

  @NonNull
  public final TextView tvTopicTwo;

  /**
   * Plain views from the v_bullet_ ids, one per slot; they are typed only as View, so callers get
   * no subclass methods without a cast.
   */
  @NonNull
  public final View vBulletFive;

  @NonNull
  public final View vBulletFour;

  @NonNull
  public final View vBulletOne;

  @NonNull
  public final View vBulletSix;

  @NonNull
  public final View vBulletThree;

  @NonNull
  public final View vBulletTwo;

  /**
   * Plain views from the v_division_ ids, one per slot, also typed only as View.
   */
  @NonNull
  public final View vDivisionFive;

  @NonNull
  public final View vDivisionFour;

  @NonNull
  public final View vDivisionOne;

  @NonNull
  public final View vDivisionSix;

  @NonNull
  public final View vDivisionThree;

  @NonNull
  public final View vDivisionTwo;

  /**
   * Takes every view already resolved; bind is the path that guarantees none is null, since this
   * constructor does not check its arguments.
   */
  public ViewMostReadArticlesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMostReadFive, @NonNull ConstraintLayout clMostReadFour,
      @NonNull ConstraintLayout clMostReadOne, @NonNull ConstraintLayout clMostReadSix,
      @NonNull ConstraintLayout clMostReadThree, @NonNull ConstraintLayout clMostReadTwo,
      @NonNull ImageView ivStoryFive, @NonNull ImageView ivStoryFour, @NonNull ImageView ivStoryOne,
      @NonNull ImageView ivStorySix, @NonNull ImageView ivStoryThree, @NonNull ImageView ivStoryTwo,
      @NonNull TextView tvLabelFive, @NonNull TextView tvLabelFour, @NonNull TextView tvLabelOne,
      @NonNull TextView tvLabelSix, @NonNull TextView tvLabelThree, @NonNull TextView tvLabelTwo,
      @NonNull TextView tvLiveUpdatesFive, @NonNull TextView tvLiveUpdatesFour,
      @NonNull TextView tvLiveUpdatesOne, @NonNull TextView tvLiveUpdatesSix,
      @NonNull TextView tvLiveUpdatesThree, @NonNull TextView tvLiveUpdatesTwo,
      @NonNull TextView tvTitleStoryFive, @NonNull TextView tvTitleStoryFour,
      @NonNull TextView tvTitleStoryOne, @NonNull TextView tvTitleStorySix,
      @NonNull TextView tvTitleStoryThree, @NonNull TextView tvTitleStoryTwo,
      @NonNull TextView tvTopicFive, @NonNull TextView tvTopicFour, @NonNull TextView tvTopicOne,
      @NonNull TextView tvTopicSix, @NonNull TextView tvTopicThree, @NonNull TextView tvTopicTwo,
      @NonNull View vBulletFive, @NonNull View vBulletFour, @NonNull View vBulletOne,
      @NonNull View vBulletSix, @NonNull View vBulletThree, @NonNull View vBulletTwo,
      @NonNull View vDivisionFive, @NonNull View vDivisionFour, @NonNull View vDivisionOne,
      @NonNull View vDivisionSix, @NonNull View vDivisionThree, @NonNull View vDivisionTwo) {
    // Each field is assigned once from its argument, so a binding points at the same views for its
    // whole lifetime.
    this.rootView = rootView;
    this.clMostReadFive = clMostReadFive;
    this.clMostReadFour = clMostReadFour;
    this.clMostReadOne = clMostReadOne;
    this.clMostReadSix = clMostReadSix;
    this.clMostReadThree = clMostReadThree;
    this.clMostReadTwo = clMostReadTwo;
    this.ivStoryFive = ivStoryFive;
    this.ivStoryFour = ivStoryFour;
    this.ivStoryOne = ivStoryOne;
    this.ivStorySix = ivStorySix;
    this.ivStoryThree = ivStoryThree;
    this.ivStoryTwo = ivStoryTwo;
    this.tvLabelFive = tvLabelFive;
    this.tvLabelFour = tvLabelFour;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelSix = tvLabelSix;
    this.tvLabelThree = tvLabelThree;
    this.tvLabelTwo = tvLabelTwo;
    this.tvLiveUpdatesFive = tvLiveUpdatesFive;
    this.tvLiveUpdatesFour = tvLiveUpdatesFour;
    this.tvLiveUpdatesOne = tvLiveUpdatesOne;
    this.tvLiveUpdatesSix = tvLiveUpdatesSix;
    this.tvLiveUpdatesThree = tvLiveUpdatesThree;
    this.tvLiveUpdatesTwo = tvLiveUpdatesTwo;
    this.tvTitleStoryFive = tvTitleStoryFive;
    this.tvTitleStoryFour = tvTitleStoryFour;
    this.tvTitleStoryOne = tvTitleStoryOne;
    this.tvTitleStorySix = tvTitleStorySix;
    this.tvTitleStoryThree = tvTitleStoryThree;
    this.tvTitleStoryTwo = tvTitleStoryTwo;
    this.tvTopicFive = tvTopicFive;
    this.tvTopicFour = tvTopicFour;
    this.tvTopicOne = tvTopicOne;
    this.tvTopicSix = tvTopicSix;
    this.tvTopicThree = tvTopicThree;
    this.tvTopicTwo = tvTopicTwo;
    this.vBulletFive = vBulletFive;
    this.vBulletFour = vBulletFour;
    this.vBulletOne = vBulletOne;
    this.vBulletSix = vBulletSix;
    this.vBulletThree = vBulletThree;
    this.vBulletTwo = vBulletTwo;
    this.vDivisionFive = vDivisionFive;
    this.vDivisionFour = vDivisionFour;
    this.vDivisionOne = vDivisionOne;
    this.vDivisionSix = vDivisionSix;
    this.vDivisionThree = vDivisionThree;
    this.vDivisionTwo = vDivisionTwo;
  }

  /**
   * The root is the LinearLayout passed in, so adding it to a parent or setting it as content uses
   * the whole layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMostReadArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to produce layout
    // params, and it is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMostReadArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so inflate returns the layout's own root rather than the parent,
    // which bind needs; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_most_read_articles, parent, false);
    // Attaching is done by hand after inflation; attachToParent true requires a non-null parent,
    // or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the returned binding refers to views already added to the
    // parent.
    return bind(root);
  }

  /**
   * Resolves every child from a view already inflated from view_most_read_articles; any other
   * layout either misses an id and throws or fails the LinearLayout cast.
   */
  @NonNull
  public static ViewMostReadArticlesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; reaching
    // the end of the block always returns.
    missingId: {
      id = R.id.cl_most_read_five;
      // findChildViewById searches under rootView for the id and returns null when no such view
      // exists.
      ConstraintLayout clMostReadFive = ViewBindings.findChildViewById(rootView, id);
      if (clMostReadFive == null) {
        // The first missing view ends the search, so with several ids absent only the first in
        // this order is reported.
        break missingId;
      }

      id = R.id.cl_most_read_four;
      ConstraintLayout clMostReadFour = ViewBindings.findChildViewById(rootView, id);
      if (clMostReadFour == null) {
        break missingId;
      }

      id = R.id.cl_most_read_one;
      ConstraintLayout clMostReadOne = ViewBindings.findChildViewById(rootView, id);
      if (clMostReadOne == null) {
        break missingId;
      }

      id = R.id.cl_most_read_six;
      ConstraintLayout clMostReadSix = ViewBindings.findChildViewById(rootView, id);
      if (clMostReadSix == null) {
        break missingId;
      }

      id = R.id.cl_most_read_three;
      ConstraintLayout clMostReadThree = ViewBindings.findChildViewById(rootView, id);
      if (clMostReadThree == null) {
        break missingId;
      }

      id = R.id.cl_most_read_two;
      ConstraintLayout clMostReadTwo = ViewBindings.findChildViewById(rootView, id);
      if (clMostReadTwo == null) {
        break missingId;
      }

      // Images are looked up after all six containers, so a missing image is reported only when
      // every container was found.
      id = R.id.iv_story_five;
      ImageView ivStoryFive = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryFive == null) {
        break missingId;
      }

      id = R.id.iv_story_four;
      ImageView ivStoryFour = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryFour == null) {
        break missingId;
      }

      id = R.id.iv_story_one;
      ImageView ivStoryOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryOne == null) {
        break missingId;
      }

      id = R.id.iv_story_six;
      ImageView ivStorySix = ViewBindings.findChildViewById(rootView, id);
      if (ivStorySix == null) {
        break missingId;
      }

      id = R.id.iv_story_three;
      ImageView ivStoryThree = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryThree == null) {
        break missingId;
      }

      id = R.id.iv_story_two;
      ImageView ivStoryTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryTwo == null) {
        break missingId;
      }

      // Label texts follow, in the same five, four, one, six, three, two order used for every
      // group.
      id = R.id.tv_label_five;
      TextView tvLabelFive = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFive == null) {
        break missingId;
      }

      id = R.id.tv_label_four;
      TextView tvLabelFour = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFour == null) {
        break missingId;
      }

      id = R.id.tv_label_one;
      TextView tvLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = R.id.tv_label_six;
      TextView tvLabelSix = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSix == null) {
        break missingId;
      }

      id = R.id.tv_label_three;
      TextView tvLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelThree == null) {
        break missingId;
      }

      id = R.id.tv_label_two;
      TextView tvLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTwo == null) {
        break missingId;
      }

      // The live-updates texts are required like every other view: a layout without any one of
      // them cannot be bound.
      id = R.id.tv_live_updates_five;
      TextView tvLiveUpdatesFive = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdatesFive == null) {
        break missingId;
      }

      id = R.id.tv_live_updates_four;
      TextView tvLiveUpdatesFour = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdatesFour == null) {
        break missingId;
      }

      id = R.id.tv_live_updates_one;
      TextView tvLiveUpdatesOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdatesOne == null) {
        break missingId;
      }

      id = R.id.tv_live_updates_six;
      TextView tvLiveUpdatesSix = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdatesSix == null) {
        break missingId;
      }

      id = R.id.tv_live_updates_three;
      TextView tvLiveUpdatesThree = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdatesThree == null) {
        break missingId;
      }

      id = R.id.tv_live_updates_two;
      TextView tvLiveUpdatesTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdatesTwo == null) {
        break missingId;
      }

      // The type parameter of findChildViewById comes from the variable, so a view of another
      // class under this id fails here with a ClassCastException rather than a null.
      id = R.id.tv_title_story_five;
      TextView tvTitleStoryFive = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStoryFive == null) {
        break missingId;
      }

      id = R.id.tv_title_story_four;
      TextView tvTitleStoryFour = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStoryFour == null) {
        break missingId;
      }

      id = R.id.tv_title_story_one;
      TextView tvTitleStoryOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStoryOne == null) {
        break missingId;
      }

      id = R.id.tv_title_story_six;
      TextView tvTitleStorySix = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStorySix == null) {
        break missingId;
      }

      id = R.id.tv_title_story_three;
      TextView tvTitleStoryThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStoryThree == null) {
        break missingId;
      }

      id = R.id.tv_title_story_two;
      TextView tvTitleStoryTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStoryTwo == null) {
        break missingId;
      }

      // Topic texts, the last TextView group.
      id = R.id.tv_topic_five;
      TextView tvTopicFive = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicFive == null) {
        break missingId;
      }

      id = R.id.tv_topic_four;
      TextView tvTopicFour = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicFour == null) {
        break missingId;
      }

      id = R.id.tv_topic_one;
      TextView tvTopicOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicOne == null) {
        break missingId;
      }

      id = R.id.tv_topic_six;
      TextView tvTopicSix = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicSix == null) {
        break missingId;
      }

      id = R.id.tv_topic_three;
      TextView tvTopicThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicThree == null) {
        break missingId;
      }

      id = R.id.tv_topic_two;
      TextView tvTopicTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTwo == null) {
        break missingId;
      }

      // Bullets and divisions are typed as View, so any view class with the id is accepted and
      // only a missing id can fail.
      id = R.id.v_bullet_five;
      View vBulletFive = ViewBindings.findChildViewById(rootView, id);
      if (vBulletFive == null) {
        break missingId;
      }

      id = R.id.v_bullet_four;
      View vBulletFour = ViewBindings.findChildViewById(rootView, id);
      if (vBulletFour == null) {
        break missingId;
      }

      id = R.id.v_bullet_one;
      View vBulletOne = ViewBindings.findChildViewById(rootView, id);
      if (vBulletOne == null) {
        break missingId;
      }

      id = R.id.v_bullet_six;
      View vBulletSix = ViewBindings.findChildViewById(rootView, id);
      if (vBulletSix == null) {
        break missingId;
      }

      id = R.id.v_bullet_three;
      View vBulletThree = ViewBindings.findChildViewById(rootView, id);
      if (vBulletThree == null) {
        break missingId;
      }

      id = R.id.v_bullet_two;
      View vBulletTwo = ViewBindings.findChildViewById(rootView, id);
      if (vBulletTwo == null) {
        break missingId;
      }

      // Divisions are the last group; v_division_two is the final lookup before construction.
      id = R.id.v_division_five;
      View vDivisionFive = ViewBindings.findChildViewById(rootView, id);
      if (vDivisionFive == null) {
        break missingId;
      }

      id = R.id.v_division_four;
      View vDivisionFour = ViewBindings.findChildViewById(rootView, id);
      if (vDivisionFour == null) {
        break missingId;
      }

      id = R.id.v_division_one;
      View vDivisionOne = ViewBindings.findChildViewById(rootView, id);
      if (vDivisionOne == null) {
        break missingId;
      }

      id = R.id.v_division_six;
      View vDivisionSix = ViewBindings.findChildViewById(rootView, id);
      if (vDivisionSix == null) {
        break missingId;
      }

      id = R.id.v_division_three;
      View vDivisionThree = ViewBindings.findChildViewById(rootView, id);
      if (vDivisionThree == null) {
        break missingId;
      }

      id = R.id.v_division_two;
      View vDivisionTwo = ViewBindings.findChildViewById(rootView, id);
      if (vDivisionTwo == null) {
        break missingId;
      }

      // Reached only when all 48 lookups succeeded; the cast of rootView to LinearLayout is
      // checked here, after the lookups, so a wrong root type with all ids present throws a
      // ClassCastException.
      return new ViewMostReadArticlesBinding((LinearLayout) rootView, clMostReadFive,
          clMostReadFour, clMostReadOne, clMostReadSix, clMostReadThree, clMostReadTwo, ivStoryFive,
          ivStoryFour, ivStoryOne, ivStorySix, ivStoryThree, ivStoryTwo, tvLabelFive, tvLabelFour,
          tvLabelOne, tvLabelSix, tvLabelThree, tvLabelTwo, tvLiveUpdatesFive, tvLiveUpdatesFour,
          tvLiveUpdatesOne, tvLiveUpdatesSix, tvLiveUpdatesThree, tvLiveUpdatesTwo,
          tvTitleStoryFive, tvTitleStoryFour, tvTitleStoryOne, tvTitleStorySix, tvTitleStoryThree,
          tvTitleStoryTwo, tvTopicFive, tvTopicFour, tvTopicOne, tvTopicSix, tvTopicThree,
          tvTopicTwo, vBulletFive, vBulletFour, vBulletOne, vBulletSix, vBulletThree, vBulletTwo,
          vDivisionFive, vDivisionFour, vDivisionOne, vDivisionSix, vDivisionThree, vDivisionTwo);
    }
    // Turns the numeric id of the first missing view into its full resource name, with package,
    // type and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no reference was dereferenced, so callers
    // handling missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
