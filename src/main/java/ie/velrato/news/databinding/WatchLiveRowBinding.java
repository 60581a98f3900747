/*
 * Binds the watch-live row layout, which has a RelativeLayout root and one TextView found by ID.
 * inflate produces the root and passes it to bind. bind either wraps both views or throws an
 * exception naming the missing text view's ID.
 */
package ie.velrato.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ie.velrato.news.R;

public final class WatchLiveRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found beneath the root in bind; if the view under this ID is not a TextView, the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final TextView watchLiveTextview;

    public WatchLiveRowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView watchLiveTextview) {
        this.rootView = rootView;
        this.watchLiveTextview = watchLiveTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WatchLiveRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since addView is called on it;
     * the parent still supplies layout params during the unattached inflation.
     */
    @NonNull
    public static WatchLiveRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.watch_live_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WatchLiveRowBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, any break here means watch_live_textview is absent, and id already
        // holds its ID for the message.
        missingId: {
            id = R.id.watch_live_textview;
            TextView watchLiveTextview = ViewBindings.findChildViewById(rootView, id);
            if (watchLiveTextview == null) {
                break missingId;
            }

            // The root is cast only at this point, after the lookup has succeeded, so a root of
            // the wrong type fails with ClassCastException rather than with the missing-view
            // error.
            return new WatchLiveRowBinding((RelativeLayout) rootView, watchLiveTextview);
        }
        // getResourceName converts the ID into its resource name for the message, and it throws
        // Resources.NotFoundException if the ID has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
