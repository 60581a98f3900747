/*
 * Holds typed references to the views of the cell_type_normal layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up every listed child by ID, stops at the first one absent and throws, and
 * otherwise builds an instance through the constructor. All fields are final and set once, so a
 * binding describes exactly the view tree it was bound to. Binding a different tree means calling
 * bind again.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

/**
 * Each field besides rootView refers to a descendant of rootView that bind found by ID; rootView
 * itself is what getRoot returns.
 */
public final class CellTypeNormalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bullet;

  @NonNull
  public final LinearLayout cellContainer;

  @NonNull
  public final RelativeLayout containerTextview;

  @NonNull
  public final ImageView iconCellNormal;

  @NonNull
  public final LinearLayout liveUpdates;

  @NonNull
  public final TextView nativeTabletNormalRowDescription;

  @NonNull
  public final ImageView nativeTabletNormalRowImage;

  @NonNull
  public final TextView nativeTabletNormalRowIndexTitle;

  @NonNull
  public final LinearLayout normalLiveUpdates;

  @NonNull
  public final View pipe;

  @NonNull
  public final View pipeCellNormal;

  @NonNull
  public final TextView tvLiveUpdates;

  @NonNull
  public final TextView tvLiveUpdatesTopic;

  @NonNull
  public final TextView tvTopicCellNormal;

  @NonNull
  public final TextView tvTypeCellNormal;

  @NonNull
  public final LinearLayout typeTopicCellNormal;

  /**
   * Stores the given views without checking them; bind is the path that confirms each one is
   * present before calling this.
   */
  public CellTypeNormalBinding(@NonNull RelativeLayout rootView, @NonNull View bullet,
      @NonNull LinearLayout cellContainer, @NonNull RelativeLayout containerTextview,
      @NonNull ImageView iconCellNormal, @NonNull LinearLayout liveUpdates,
      @NonNull TextView nativeTabletNormalRowDescription,
      @NonNull ImageView nativeTabletNormalRowImage,
      @NonNull TextView nativeTabletNormalRowIndexTitle,
      @NonNull LinearLayout normalLiveUpdates, @NonNull View pipe, @NonNull View pipeCellNormal,
      @NonNull TextView tvLiveUpdates, @NonNull TextView tvLiveUpdatesTopic,
      @NonNull TextView tvTopicCellNormal, @NonNull TextView tvTypeCellNormal,
      @NonNull LinearLayout typeTopicCellNormal) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.cellContainer = cellContainer;
    this.containerTextview = containerTextview;
    this.iconCellNormal = iconCellNormal;
    this.liveUpdates = liveUpdates;
    this.nativeTabletNormalRowDescription = nativeTabletNormalRowDescription;
    this.nativeTabletNormalRowImage = nativeTabletNormalRowImage;
    this.nativeTabletNormalRowIndexTitle = nativeTabletNormalRowIndexTitle;
    this.normalLiveUpdates = normalLiveUpdates;
    this.pipe = pipe;
    this.pipeCellNormal = pipeCellNormal;
    this.tvLiveUpdates = tvLiveUpdates;
    this.tvLiveUpdatesTopic = tvLiveUpdatesTopic;
    this.tvTopicCellNormal = tvTopicCellNormal;
    this.tvTypeCellNormal = tvTypeCellNormal;
    this.typeTopicCellNormal = typeTopicCellNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTypeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTypeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_type_normal, parent, false);
    // Attaching is done by hand afterwards; a true flag with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTypeNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.cell_container;
      LinearLayout cellContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.container_textview;
      RelativeLayout containerTextview = ViewBindings.findChildViewById(rootView, id);
      if (containerTextview == null) {
        break missingId;
      }

      id = R.id.icon_cell_normal;
      ImageView iconCellNormal = ViewBindings.findChildViewById(rootView, id);
      if (iconCellNormal == null) {
        break missingId;
      }

      id = R.id.live_updates;
      LinearLayout liveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (liveUpdates == null) {
        break missingId;
      }

      id = R.id.native_tablet_normal_row_description;
      TextView nativeTabletNormalRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (nativeTabletNormalRowDescription == null) {
        break missingId;
      }

      id = R.id.native_tablet_normal_row_image;
      ImageView nativeTabletNormalRowImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeTabletNormalRowImage == null) {
        break missingId;
      }

      id = R.id.native_tablet_normal_row_index_title;
      TextView nativeTabletNormalRowIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTabletNormalRowIndexTitle == null) {
        break missingId;
      }

      id = R.id.normal_live_updates;
      LinearLayout normalLiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (normalLiveUpdates == null) {
        break missingId;
      }

      id = R.id.pipe;
      View pipe = ViewBindings.findChildViewById(rootView, id);
      if (pipe == null) {
        break missingId;
      }

      id = R.id.pipe_cell_normal;
      View pipeCellNormal = ViewBindings.findChildViewById(rootView, id);
      if (pipeCellNormal == null) {
        break missingId;
      }

      id = R.id.tv_live_updates;
      TextView tvLiveUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdates == null) {
        break missingId;
      }

      id = R.id.tv_live_updates_topic;
      TextView tvLiveUpdatesTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUpdatesTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic_cell_normal;
      TextView tvTopicCellNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCellNormal == null) {
        break missingId;
      }

      id = R.id.tv_type_cell_normal;
      TextView tvTypeCellNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCellNormal == null) {
        break missingId;
      }

      id = R.id.type_topic_cell_normal;
      LinearLayout typeTopicCellNormal = ViewBindings.findChildViewById(rootView, id);
      if (typeTopicCellNormal == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast comes last, so a view that
      // is not a RelativeLayout throws ClassCastException only after every child was found.
      return new CellTypeNormalBinding((RelativeLayout) rootView, bullet, cellContainer,
          containerTextview, iconCellNormal, liveUpdates, nativeTabletNormalRowDescription,
          nativeTabletNormalRowImage, nativeTabletNormalRowIndexTitle, normalLiveUpdates, pipe,
          pipeCellNormal, tvLiveUpdates, tvLiveUpdatesTopic, tvTopicCellNormal, tvTypeCellNormal,
          typeTopicCellNormal);
    }
    // Turns the numeric ID into its readable resource name so the exception text says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
