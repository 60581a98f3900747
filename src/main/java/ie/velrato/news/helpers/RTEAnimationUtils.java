/*
 * Static helpers drive view animations with ObjectAnimator. One fades a view from opaque to
 * transparent and then removes it from layout. The other slides a WebView in from either side and,
 * once the slide ends, fades a second view in.
 */
package ie.velrato.news.helpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class RTEAnimationUtils {

    public static void animateViewFadeoutAndGone(@NonNull Context context, @NonNull final View animatingView,
                                                 long duration) {

        // These null checks still run despite @NonNull, so a null argument returns without
        // animating.
        if (context == null || animatingView == null) {
            return ;
        }

        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(animatingView, "alpha", 1.0F, 0F).setDuration(duration);
        fadeOutAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }


            @Override
            public void onAnimationEnd(Animator animator) {
                // The view is hidden only at the end, so it keeps its layout space while it fades.
                animatingView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
        fadeOutAnimation.start();
    }


    public static void animateWebViewFromSide(@NonNull Context context, @NonNull final WebView animatingView,
                                              @NonNull final View alphaView, boolean animateRightSideIn) {

        if (context == null || animatingView == null || alphaView == null) {
            return ;
        }

        // The slide starts one view width off screen. For a 400 px wide view, x starts at 400 from
        // the right or -400 from the left. An unmeasured view has width 0, so it shows no slide.
        final float translationViewStart = animateRightSideIn ?
                animatingView.getWidth() : (0 - animatingView.getWidth());
        final float translationViewEnd = 0; //End the slide at x = 0
        final long durationAnimatingView = 500;

        // The second view is made transparent first, so it stays hidden through the 500 ms slide.
        alphaView.setAlpha(0F);

        //Slide the web view in from the side of the screen
        ObjectAnimator slideInAnimation = ObjectAnimator.ofFloat(animatingView, "x", translationViewStart,
                translationViewEnd);
        slideInAnimation.setDuration(durationAnimatingView);
        slideInAnimation.setInterpolator(new AccelerateInterpolator());

        //Fade the other view in
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(alphaView, "alpha", 0F, 1F)
                .setDuration(durationAnimatingView);

        // Play the slide first, then the fade
        AnimatorSet animation = new AnimatorSet();
        // The whole sequence runs about 1000 ms.
        animation.play(slideInAnimation).before(fadeInAnimation);
        animation.start();

    }
}
