/*
 * Binds the fragment_favorites layout: a LinearLayout root, a RecyclerView list and a title
 * TextView. inflate reads the layout and passes the root to bind. bind looks up the list and the
 * title by id and throws a NullPointerException naming the first one absent. favoritesRoot is the
 * root itself, so it and rootView always point at the same view.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView favoritesList;

  /**
   * Same object as rootView; bind fills it from the root instead of an id lookup.
   */
  @NonNull
  public final LinearLayout favoritesRoot;

  @NonNull
  public final TextView title;

  public FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView favoritesList, @NonNull LinearLayout favoritesRoot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.favoritesList = favoritesList;
    this.favoritesRoot = favoritesRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment happens below, and only when requested.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favorites_list;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      // A cast rather than a lookup, because the child search does not match the root view itself;
      // a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout favoritesRoot = (LinearLayout) rootView;

      id = R.id.title;
      // The search covers only descendants of this root, so a view with the title id elsewhere in
      // the window does not count.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((LinearLayout) rootView, favoritesList, favoritesRoot,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
