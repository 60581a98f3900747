/*
 * Connects NewSideMenuFragment to its inflated layout. The constructor finds the list and shadow
 * views and stores them in the fragment, then wires the four menu buttons to the fragment's
 * onViewClicked through debounced click listeners. It keeps the button views so unbind can later
 * remove their listeners and clear every reference, after which the binding cannot be used again.
 */
package ie.velrato.news.newfeatures.sideMenu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ie.velrato.news.R;

public class NewSideMenuFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks this to refuse a second call.
     */
    public NewSideMenuFragment target;

    /**
     * The four button views are kept so unbind can remove their click listeners.
     */
    public View accountButton;

    public View notificationButton;

    public View savedButton;

    public View editMyFeedButton;

    @UiThread
    public NewSideMenuFragment_ViewBinding(final NewSideMenuFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mImgShadow = Utils.findRequiredViewAsType(source, R.id.menu_shadow, "field 'mImgShadow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.menu_btn_account, "method 'onViewClicked'");
        accountButton = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession and hands the
        // tapped view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_btn_notification, "method 'onViewClicked'");
        notificationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_btn_saved, "method 'onViewClicked'");
        savedButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_btn_edit_my_feed, "method 'onViewClicked'");
        editMyFeedButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSideMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mImgShadow = null;

        // Removing the listeners drops their references to the fragment.
        accountButton.setOnClickListener(null);
        accountButton = null;
        notificationButton.setOnClickListener(null);
        notificationButton = null;
        savedButton.setOnClickListener(null);
        savedButton = null;
        editMyFeedButton.setOnClickListener(null);
        editMyFeedButton = null;
    }
}
