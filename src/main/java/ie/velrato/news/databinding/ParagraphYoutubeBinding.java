/*
 * Holds the paragraph_youtube layout as a RelativeLayout root plus the YouTubePlayerView from the
 * androidyoutubeplayer library. inflate creates the hierarchy, attaches it when asked, and
 * delegates to bind. bind finds the player view by id and returns the holder, or throws an
 * exception naming the id when the layout has no such view.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ie.velrato.news.R;

public final class ParagraphYoutubeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  public ParagraphYoutubeBinding(@NonNull RelativeLayout rootView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParagraphYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParagraphYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the RelativeLayout root itself; attaching,
    // when requested, happens in the addView call below.
    View root = inflater.inflate(R.layout.paragraph_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParagraphYoutubeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one reported in the exception.
    int id;
    // The single lookup sets id first, so a missing player view reaches the exception with its own
    // id.
    missingId: {
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // Both the cast of the root to RelativeLayout and the typed field depend on the layout's
      // element types matching.
      return new ParagraphYoutubeBinding((RelativeLayout) rootView, youtubePlayerView);
    }
    // The resource name of the id makes the exception state which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
