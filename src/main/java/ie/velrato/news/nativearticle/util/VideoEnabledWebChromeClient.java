/*
 * Runs a WebView's HTML5 video in fullscreen by moving the page's custom view into a separate
 * container, then restores the normal layout afterwards. onShowCustomView hides the normal view,
 * adds the supplied FrameLayout to the fullscreen container and requests landscape. It then either
 * listens to a native VideoView's player events or injects JavaScript that reports the page
 * video's events back. onHideCustomView reverses those steps and is reached from the WebView, from
 * video completion and from onBackPressed; the videoFullscreen flag makes it act only once per
 * show. A registered ToggledFullscreenCallback hears both transitions.
 */
package ie.velrato.news.nativearticle.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public Activity activity;
    /**
     * True only from the moment a FrameLayout custom view is shown until onHideCustomView runs; it
     * guards the restore so that repeated hides do nothing.
     */
    public boolean videoFullscreen;
    public View normalView;
    public ViewGroup fullscreenContainer;
    public FrameLayout customView;
    public CustomViewCallback customViewCallback;
    /**
     * Set on every show request, including one whose view isn't a FrameLayout and so never goes
     * fullscreen; cleared on every hide.
     */
    public boolean customViewShowing;
    public WebView webView;
    public ToggledFullscreenCallback toggledFullscreenCallback;
    public View loadingProgressView;
    /**
     * Called with true after the fullscreen view has been added, and with false after it has been
     * removed and the normal view is visible again.
     */
    public interface ToggledFullscreenCallback
    {
        void toggledFullscreen(Activity activity, WebView webView, boolean fullscreen);
    }

    /**
     * activityNonVideoView is the layout hidden during fullscreen and activityVideoView the
     * container that receives the video view; loadingProgressView may be null, in which case the
     * WebView's default loading view is used.
     */
    public VideoEnabledWebChromeClient(Activity activity,
                                       View activityNonVideoView,
                                       ViewGroup activityVideoView,
                                       View loadingProgressView,
                                       WebView webView)
    {
        this.normalView = activityNonVideoView;
        this.fullscreenContainer = activityVideoView;
        this.loadingProgressView = loadingProgressView;
        this.webView= webView;

        // Enable media playback without a gesture, DOM storage and JavaScript
        try
        {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
        }
        catch(Exception e)
        {
            // A failure here, such as a null webView, is only printed; the fields above are
            // already set and construction still finishes.
            e.printStackTrace();
        }

        videoFullscreen = false;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view,
                                  int progress)
    {
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        customViewShowing = true;
        // Landscape is requested for every custom view, even when the view is not a FrameLayout
        // and nothing else below happens.
        if(activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if(view instanceof FrameLayout)
        {
            FrameLayout frameLayout = (FrameLayout)view;
            // Read before the frame is re-parented; in the native-player case this child is the
            // VideoView whose events are hooked below.
            View focusedChild = frameLayout.getFocusedChild();

            // Save video related variables
            this.videoFullscreen = true;
            this.customView=frameLayout;
            this.customViewCallback=callback;

            // Hide the normal view
            normalView.setVisibility(View.INVISIBLE);

            // Add the video view to the fullscreen UI component
            fullscreenContainer.addView(customView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenContainer.setVisibility(View.VISIBLE);
            // Returning true consumes touches that reach the container, so they are not passed on
            // to the hidden page behind it.
            fullscreenContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true; // consume all touches on the fullscreen container
                }
            });

            // Set self as listener to various video events
            if(focusedChild instanceof VideoView)
            {
                VideoView videoView=( VideoView)focusedChild;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            }
            else
            {
                // Without a VideoView the video plays inside the page, so its events are caught by
                // script instead; the script is only injected when JavaScript is enabled.
                if(webView != null) {
                    if(webView.getSettings().getJavaScriptEnabled()) {
                        // Hook the HTML5 video element's events to the page's JavaScript interface
                        String js = "javascript:";
                        js += "var _ytrp_html5_video_last;";
                        js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
                        // Redeclaring a var keeps its earlier value, so the last-video check makes
                        // a repeat injection a no-op for an element that is already hooked, and
                        // its listeners are not added twice.
                        js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
                        {
                            js += "_ytrp_html5_video_last = _ytrp_html5_video;";
                            js += "function _ytrp_html5_video_ended() {";
                            {
                                js += "_VideoEnabledWebView.notifyVideoEnd();"; // Must match the JavaScript interface name and method
                            }
                            js += "}";

                            js += "function _ytrp_html5_video_low_profile() {";
                            {
                                js += "_VideoEnabledWebView.notifyVideoLowProfile();";
                            }
                            js += "}";

                            js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
                            // Both play and durationchange call the low-profile notifier, so it
                            // fires when playback starts and again whenever the media length
                            // becomes known or changes.
                            js += "_ytrp_html5_video.addEventListener('play', _ytrp_html5_video_low_profile);";
                            js += "_ytrp_html5_video.addEventListener('durationchange', _ytrp_html5_video_low_profile);";
                        }
                        js += "}";
                        // Loading a javascript: URL runs the script in the current page instead of
                        // navigating away from it.
                        webView.loadUrl(js);
                    }
                }
            }
            if(toggledFullscreenCallback!=null)
                toggledFullscreenCallback.toggledFullscreen(activity, webView, true);
        }

    }

    @Override
    public Bitmap getDefaultVideoPoster()
    {
        // A 1x1 bitmap replaces the platform's default poster shown before a video starts.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    public View getVideoLoadingProgressView()
    {
        if(loadingProgressView!=null)
        {
            // Shown here and hidden again in onPrepared, which only runs on the native VideoView
            // path where this client is the player listener.
            loadingProgressView.setVisibility(View.VISIBLE);
            return loadingProgressView;
        }
        else
            return super.getVideoLoadingProgressView();
    }

    @Override
    public void onHideCustomView()
    {

        customViewShowing = false;
        // Only undoes a fullscreen that onShowCustomView actually entered; otherwise just the
        // showing flag is cleared.
        if(videoFullscreen)
        {
            fullscreenContainer.setVisibility(View.INVISIBLE);
            fullscreenContainer.removeView(customView);
            normalView.setVisibility(View.VISIBLE);

            // Skip the callback for Chromium's own implementation
            if(customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium."))
                customViewCallback.onCustomViewHidden();
            // Clearing the flag and the references after the callback means a later hide from a
            // back press or from completion returns early.
            videoFullscreen = false;
            customView = null;
            customViewCallback = null;
            if(toggledFullscreenCallback!=null)
                toggledFullscreenCallback.toggledFullscreen(activity, webView, false);
            // Phones go back to portrait; tablets go back to the unspecified orientation, which
            // leaves the choice to the system.
            if(activity != null && !Utils.isTablet(activity)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if(activity != null && Utils.isTablet(activity)){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

        }

    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        Log.d("Article:webChromeClient", "error what: " + what);
        // Returning false marks the error as unhandled, and MediaPlayer then calls onCompletion,
        // so an error also leaves fullscreen.
        return false;
    }

    /**
     * Lets the activity's back handling close fullscreen video first. It returns true when it did
     * so and the press is consumed, and false when the activity should handle back itself.
     */
    public boolean onBackPressed()
    {
        if(videoFullscreen)
        {
            onHideCustomView();
            return true;

        }
        else
            return false;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.d("Article webChromeClient", "vidEnterFullScreen : " + message);
        // The alert is confirmed at once without a dialog, and returning true stops the WebView
        // from showing its own.
        result.confirm();
        return true;
    }

    // Log console messages from the page
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("Article:webChromeClient", "Console message : " + consoleMessage.message() + " -- From line "
                + consoleMessage.lineNumber() + " of "
                + consoleMessage.sourceId());
        // Returning true marks the message as handled, so the WebView does not log it again.
        return true;
    }

    /**
     * Set the ToggledFullscreenCallback
     */
    public void setOnToggledFullscreen(ToggledFullscreenCallback callback)
    {
        this.toggledFullscreenCallback = callback;
    }

    public boolean isVideoFullscreen()
    {
        return videoFullscreen;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Only protected-media (DRM) requests are granted, and then only that one resource even if
        // others were asked for; every other request goes to the default handling, which denies
        // it.
        final String[] requestedResources = request.getResources();
        for(int i=0;i<requestedResources.length;i++) {
            if(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(requestedResources[i])) {
                request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                return;
            }
        }
        // Call super to handle all other cases
        super.onPermissionRequest(request);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if(loadingProgressView!=null) {
            loadingProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; the two-argument version always asks for
        // landscape.
        onShowCustomView(view, callback);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // A new-window request gets a fresh WebView built on the host activity and handed back
        // through the message's transport; sending the message completes the hand-over, and
        // returning true reports that a window was created.
        WebView newWebView = new WebView(activity);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();

        return true;
    }
}
