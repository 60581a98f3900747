/*
 * Sets distributeEvenly in the constructor, before any setViewPager call, because the flag is read
 * only while the tabs are built.
 */
package ie.velrato.news.slidingtabstrip;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The edit-my-feed tab row: its few tabs share the width equally.
 */
public class SlidingTabLayout2 extends SlidingTabLayout {

    public SlidingTabLayout2(Context context) {
        this(context, null);
    }

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        distributeEvenly = true;
    }
}
