/*
 * Shows one article page inside a pager. The fragment downloads the article JSON, wraps the
 * article body in a full HTML page and loads it into a custom WebView, then answers the links and
 * bridge calls that page raises. A stack of ArticleStateContainer entries, indexed by
 * currentArticleIndex, holds everything about the article on screen. Nearly every getter and
 * setter reads or writes the entry at that index, and following an in-page article link pushes a
 * new entry that onBackPressed later pops. Downloads run in DownloadArticle, are retried through
 * onDocumentDownloaded and end in renderCurrentArticle, while refreshes go through a service whose
 * result returns to onReceiveResult. Video runs two ways, HTML5 fullscreen through the chrome
 * client's custom view and a native VideoView whose events are reported back to the page in
 * JavaScript, and banner, MPU and interpage ad views are attached and resized by orientation,
 * screen size and page visibility.
 */
package ie.velrato.news.Article;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.MailTo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import ie.velrato.news.APIResultReceiver;
import ie.velrato.news.CachingWebViewClient;
import ie.velrato.news.ExternalBrowser.RTEExternalBrowserActivity;
import ie.velrato.news.HomePageActivity;
import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.RefreshArticleService;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.helpers.RTEAdManager;
import ie.velrato.news.helpers.RTEAnimationUtils;
import ie.velrato.news.helpers.RTEIntentUtils;
import ie.velrato.news.helpers.RTEPrefs;
import ie.velrato.news.helpers.Utils;
import ie.velrato.news.nativearticle.activity.NativeArticleActivity;
import ie.velrato.news.nativearticle.util.Interfaces;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Article Fragment This fragment is responsible for displaying one RTE Article as a fragment
 */
@SuppressLint("NewApi")
public class ArticleFragment extends Fragment implements APIResultReceiver.Receiver,
    SwipeRefreshLayout.OnRefreshListener {

  /**
   * URI of the native fullscreen video; startFullscreenVideo stores it and startVideoPlayback
   * parses it into the VideoView.
   */
  public String videoUri;
  /**
   * Created anew by each startVideoPlayback and anchored to the current videoView; the fullscreen
   * container's touch listener shows it only while the video is playing.
   */
  public MediaController mediaController;
  /**
   * Start position in milliseconds, computed from the page's seconds value in startFullscreenVideo
   * and applied by seekTo once the player reports it is prepared.
   */
  public int seekPosition;
  /**
   * Spinner centred over the native video; it stays up until vidOnTimeUpdate first sends a time to
   * the page and hides it.
   */
  public ProgressBar videoProgressBar;
  /**
   * True while bannerAdView is attached to the article layout and meant to be showing;
   * setMenuVisibility clears it when the page leaves view, and expandContentForBannerAd sets it
   * again before its delayed re-show runs.
   */
  public boolean bannerAdAttached = false;
  /**
   * Same role as bannerAdAttached for the tablet MPU view: cleared on hide by setMenuVisibility,
   * set when startLoadBannerAds schedules the existing view to reappear.
   */
  public boolean mpuAdAttached = false;
  /**
   * Assigned by the ArticleHTML5WebView constructor from its inflated layout, so it is null on
   * interpage pages and until onCreateView has built the web view; onStart and onStop use it
   * without a null check on article pages.
   */
  public SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Found in onCreateView only on the article branch, which is why every use checks it for null.
   */
  public View progressBar;
  /**
   * The interpage scroll view and loading mask are inflated only on the interpage branch of
   * onCreateView; the ad listener removes the mask and adds the ad into the scroll view once the
   * ad loads.
   */
  public ScrollView interpageScrollView;
  public AdManagerAdView bannerAdView;
  public AdManagerAdView interpageAdView;
  public RelativeLayout interpageLoadingMask;
  /**
   * Set when the interpage ad has been added to the scroll view in its onAdLoaded callback.
   */
  public boolean interpageAdShown = false;
  /**
   * Null for interpage pages and after onDestroy; most callers check it, but the vid* bridge
   * methods assume it is set.
   */
  public ArticleHTML5WebView mWebView;
  /**
   * Cleared before every new load or render and set by the page's domReady bridge call or by
   * onPageFinished, whichever comes first; the storyPageVisible and storyPageHidden JavaScript
   * calls are only sent while it is true.
   */
  public boolean articleLoaded = false;

  // Reference to the APIResultReceiver
  public APIResultReceiver resultReceiver;

  // Flag to determine whether the fragment is showing a
  // gallery (therefore recieving and receiving swipe
  // activated paging events in gallery space)
  public boolean gallery = false;

  // Reference to the scroll listener for
  // the swipe refresh layout
  public ViewTreeObserver.OnScrollChangedListener scrollListener;

  // Interface to pass events to when the Article View
  // logs a pageview event.
  public Interfaces.OnPageViewListener mPageViewListener;

  // Home Pager that contains this fragment
  public RTEArticleViewPager pager;

  // ArticleWebView ChromeClient objects
  public ArticleHTML5WebView.VideoEnabledWebChromeClient videoChromeClient;
  /**
   * RTEVideoView and videoTimeUpdater also read its seekCompleted flag, so they must only run
   * after the web view, and with it this client, has been constructed.
   */
  public ArticleHTML5WebView.ArticleWebViewClient webViewClient;

  // HTML5 Video full screen references
  public boolean isPlayingHtml5VidFullScreen = false;
  /**
   * True from startFullscreenVideo until exitVideoFullscreen; a second fullscreen bridge call is
   * ignored while it is set, and onResume restarts the time updater when it is still set.
   */
  public boolean isPlayingNativeVideo = false;

  /**
   * The hosting activity cast in onCreate; an ad click found in onLoadResource is handed to it
   * through pauseStoryAndShowControls.
   */
  public Interfaces.ShowBrowserControls browserControls;

  /**
   * The web view constructor fills this from its inflated layout; it receives both the native
   * video holder and the HTML5 custom view, and onStop treats it being visible as a sign that a
   * custom view is still showing.
   */
  public FrameLayout fullscreenContainer;

  /**
   * A new instance is created on every startFullscreenVideo, so listeners set on an older one do
   * not carry over.
   */
  public RTEVideoView videoView;

  /**
   * Sent with every video event so the page can match the native playback to its embedded player.
   */
  public String currentVideoId;

  /**
   * Lets vidOnTimeUpdate skip its first call after the initial seek has completed;
   * exitVideoFullscreen resets it.
   */
  public boolean timeUpdateStarted = false;

  // AdSizes for appropriate display of Interpage Ads
  public AdSize[] interpageAdSizes = null;
  /**
   * Tablet MPU ad; created by loadMpuAd, shown and hidden by showAds and startLoadBannerAds, and
   * paused, resumed and destroyed with the fragment lifecycle.
   */
  public AdManagerAdView mpuAdView;

  public static final String LOG_TAG = "ArticleFragment";

  /**
   * List at the Activity and Fragment level to indicate
   * the ArticleState of the current Article view. All of
   * the downloading,fragment display,fragment state for this
   * article can be derived from this ArticleState object.
   * To reset the article state the currentArticleIndex must
   * be set to the index for the new article state.
   */
  public ArrayList<ArticleStateContainer> articleStates;
  /**
   * Hosting activity cast in onCreate; it receives banner ad requests and the audioStop bridge
   * call.
   */
  public Interfaces.HomepageToArticleAdInterface homepageAdInterface;
  /**
   * Index into articleStates of the article on screen; it is set to the last entry after every
   * push or pop, and every state accessor does nothing while it is not below the list size.
   */
  public int currentArticleIndex = 0;
  /**
   * Written by setMenuVisibility and notifyFragmentOfVisibility; ad callbacks read it when an ad
   * finishes loading, so an ad that loads after the page left view is not attached.
   */
  public boolean fragmentVisible = false;

  /**
   * VideoView used for native fullscreen playback that reports play and pause to the page through
   * playPauseListener.
   */
  public class RTEVideoView extends VideoView {
    public PlayPauseListener playPauseListener;

    /**
     * All three capability overrides return true, so the attached MediaController keeps its pause
     * and both seek controls enabled.
     */
    @Override
    public boolean canPause() {
      return true;
    }

    @Override
    public boolean canSeekBackward() {
      return true;
    }

    @Override
    public boolean canSeekForward() {
      return true;
    }

    /**
     * Every pause is reported, including one made from the MediaController's pause button.
     */
    @Override
    public void pause() {
      super.pause();
      if(playPauseListener != null)
        playPauseListener.onPause2();
      
    }

    @Override
    public void start() {
      super.start();
      // The start called from onPrepared happens before the initial seekTo finishes, so
      // seekCompleted is still false and no play event is sent for it; only later starts, such as
      // resuming after a pause, are reported.
      if(playPauseListener != null && webViewClient.seekCompleted)
        playPauseListener.onPlay();
    }
    
    public RTEVideoView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
    }

    public RTEVideoView(Context context, AttributeSet attrs) {
      super(context, attrs);

    }

    public RTEVideoView(Context context) {
      super(context);

    }

    public void setPlayPauseListener(PlayPauseListener listener) {
      this.playPauseListener = listener;
    }

  }

  /**
   * startVideoPlayback implements both methods to forward the current position, in seconds, to the
   * page.
   */
  public interface PlayPauseListener {
    public void onPlay();

    public void onPause2();

  }

  /**
   * Created when the fragment object is built, so it posts to that thread's looper;
   * videoTimeUpdater runs on it and is removed in exitVideoFullscreen, onPause and onDestroy.
   */
  public final Handler handler = new Handler();

  // Runnable that posts the native video's current time to the page every second
  public final Runnable videoTimeUpdater = new Runnable() {
    @Override
    public void run() {

      // While paused no update is sent, but the runnable still reposts itself below.
      if (videoView.isPlaying()) {
        if (webViewClient.seekCompleted) {
          vidOnTimeUpdate(currentVideoId, String.valueOf(millisecondsToSeconds(videoView.getCurrentPosition())));
        }
      }
      // Reposts unconditionally, so once started it ticks every 1000 ms until
      // handler.removeCallbacks is called with it; starting it twice would run two chains.
      handler.postDelayed(this, 1000);

    }
  };

  /**
   * WebView that owns the article layout: its constructor inflates the layout, wires the
   * fragment's chrome client, web view client and swipe layout, and adds itself into the main
   * content frame.
   */
  @SuppressLint("NewApi")
  public class ArticleHTML5WebView extends WebView {

    /**
     * Construction context, used for tablet checks and to start the mailto intent.
     */
    public Context context;
    public FrameLayout mainContent;
    public LinearLayout articleLinearLayout;

    /**
     * Outer frame returned by getLayout; onCreateView adds it to the fragment layout, which brings
     * the whole inflated tree, this web view included, on screen.
     */
    public FrameLayout videoContainer;
    public FrameLayout inflatedView;
    public final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public ViewGroup.LayoutParams mainLayoutParams;

    /**
     * Guards ensureJsInterface so the bridge object is added only once per web view.
     */
    public boolean jsInterfaceAdded = false;

    /**
     * Routes everything the article page asks to load: bridge calls, article links, ad clicks,
     * mail, PDF and stream links, and native fullscreen video.
     */
    public class ArticleWebViewClient extends CachingWebViewClient {

      /**
       * False until the first seek completes after prepare; that first completion is the automatic
       * seek to seekPosition and is not reported, while later ones are sent as vidOnSeeked.
       */
      public boolean seekCompleted = false;

      // Pattern for decipherting whether a link clicked is an 'ad' link.
      public Pattern adUrlPattern = Pattern.compile("/aclk?");

      /**
       * The article id handed to the superclass is read from the current state when the web view
       * is built, which is in onCreateView after onCreate has filled that state.
       */
      public ArticleWebViewClient(Context context) {
        super(context, getCurrentArticleID());
        ((RNA) ((Activity) context).getApplication()).getConfigFile();
      }

      @Override
      public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Log.i("HTML5WebView", "onloadresource url: - " + url);
        // A pattern match alone is not enough: the hit test result must also have a nonzero type,
        // and WebView's UNKNOWN_TYPE is 0, so the load has to follow a touch on a recognised
        // element before it is stopped and passed to the browser controls.
        Matcher adUrlMatcher = adUrlPattern.matcher(url);
        // If the url is an ad. stop loading the ad assign it to the browser for some action.
        if (adUrlMatcher.find() && view.getHitTestResult() != null && view.getHitTestResult().getType() > 0) {
          Log.i("HTML5WebView", "url ad matcher pattern found");
          view.stopLoading();
          pauseStoryAndShowControls(url);
        }
      }

      /**
       * Either this or the domReady bridge call marks the article loaded first; both clear the
       * first-article flag before calling showAds, so ads for a first article are requested once.
       */
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!isArticleLoaded()) {
          setArticleLoaded(true);
          if (isCurrentArticleFirstArticleViewed()) {
            setFirstArticleViewed(false);
            showAds();
          }
        }
      }

      /**
       * Undoes startFullscreenVideo: stops time updates, resets the video flags, returns phones to
       * portrait, leaves fullscreen window mode through the toggled callback and swaps the article
       * layout back in.
       */
      public void exitVideoFullscreen() {
        HomePageActivity activity = (HomePageActivity) getActivity();
        if (activity != null) activity.showArticleToolbar();
        handler.removeCallbacks(videoTimeUpdater);
        isPlayingNativeVideo = false;
        // Clearing seekCompleted and timeUpdateStarted here means the next playback again skips
        // reporting its first seek and its first time update.
        seekCompleted = false;
        timeUpdateStarted = false;
        if (!Utils.isTablet(ArticleHTML5WebView.this.context)) {
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        videoChromeClient.toggledCallback.toggledFullscreen(false);

        // An IllegalStateException from the player is logged and swallowed so the container is
        // still hidden and the article layout made visible afterwards.
        try {
          if (videoView.isPlaying()) {
            videoView.stopPlayback();
          }
          fullscreenContainer.removeAllViews();
        }
        catch (IllegalStateException iSE) {
          Log.e("HTML5WebView", "IllegalStateException", iSE);
        }

        fullscreenContainer.setVisibility(View.GONE);
        articleLinearLayout.setVisibility(View.VISIBLE);
      }

      /**
       * Entered from the fullscreen bridge link with timeStamp in seconds as text. The flag and
       * the toggled callback are set before the view tree is built, so the window is already
       * fullscreen when the video appears.
       */
      public final void startFullscreenVideo(String videoId,String timeStamp, String videoUri) {
        currentVideoId = videoId;
        // The cast applies before the multiplication, so only whole seconds survive: "12.7"
        // becomes 12 and then 12000 ms.
        seekPosition = (int) Float.parseFloat(timeStamp) * 1000;
        ArticleFragment.this.videoUri = videoUri;
        isPlayingNativeVideo = true;
        videoChromeClient.toggledCallback.toggledFullscreen(true);

        if (Utils.hasHoneycomb()) {
          fullscreenContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        fullscreenContainer.setVisibility(View.VISIBLE);

        // Consumes every touch on the fullscreen container so nothing reaches the article
        // underneath, and shows the media controls while video plays.
        fullscreenContainer.setOnTouchListener(new View.OnTouchListener() {

          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
            if (mediaController != null && videoView.isPlaying()) mediaController.show();
            view.performClick();
            return true;
          }
        });

        // The article layout stays measured but hidden behind the video; exitVideoFullscreen makes
        // it VISIBLE again.
        articleLinearLayout.setVisibility(View.INVISIBLE);

        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Black full-size holder with the video centred at full width and wrapped height, and the
        // spinner centred on top of it.
        FrameLayout videoHolder = new FrameLayout(getActivity());
        videoHolder.setBackgroundColor(Color.BLACK);
        videoHolder.setLayoutParams(fp);

        FrameLayout.LayoutParams videoViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        videoViewLayoutParams.gravity = Gravity.CENTER;

        videoView = new RTEVideoView(getActivity());
        videoView.setLayoutParams(videoViewLayoutParams);

        videoHolder.addView(videoView);

        FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        progressBarParams.gravity = Gravity.CENTER;
        videoProgressBar = new ProgressBar(getActivity());
        videoProgressBar.setLayoutParams(progressBarParams);

        videoHolder.addView(videoProgressBar);

        fullscreenContainer.addView(videoHolder);

        // videoView is already inside the container when startVideoPlayback anchors the
        // MediaController to it.
        startVideoPlayback();

        // On phones the orientation lock is released for playback; exitVideoFullscreen locks
        // portrait again.
        if (!Utils.isTablet(ArticleHTML5WebView.this.context)) {
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

      }

      /**
       * Wires the fresh videoView: controller, URI, play, pause and completion reporting, and an
       * onPrepared step that seeks, starts and installs the player-level listeners; then starts
       * the once-a-second time reporting.
       */
      public final void startVideoPlayback() {

        try {
          HomePageActivity activity = (HomePageActivity) getActivity();
          activity.hideArticleToolbar();
          activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
          mediaController = new MediaController(getActivity());
          mediaController.setAnchorView(videoView);
          Uri video = Uri.parse(videoUri);
          videoView.setMediaController(mediaController);
          videoView.setVideoURI(video);
          videoView.requestFocus();

          // Play and pause reach the page with the current position in seconds, formatted by
          // millisecondsToSeconds.
          videoView.setPlayPauseListener(new PlayPauseListener() {
            @Override
            public void onPlay() {
              vidOnPlay(currentVideoId, String.valueOf(ArticleFragment.this.millisecondsToSeconds(videoView.getCurrentPosition())));
            }

            @Override
            public void onPause2() {
              vidOnPause(currentVideoId, String.valueOf(ArticleFragment.this.millisecondsToSeconds(videoView.getCurrentPosition())));
            }

          });

          videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaplayer) {
              vidOnEnded(currentVideoId, String.valueOf(ArticleFragment.this.millisecondsToSeconds(videoView.getCurrentPosition())));
            }
          });

          // The remaining listeners go on the MediaPlayer itself, which is only handed over once
          // preparation is done.
          videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaplayer) {
              // Seeks to the stored start position before starting; the seek completion that
              // follows is the one that sets seekCompleted without reporting it.
              videoView.seekTo(seekPosition);
              videoView.start();
              // On a player error the video is stopped, the player released and fullscreen left,
              // restoring the article.
              mediaplayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                  if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                  }
                  mp.release();
                  exitVideoFullscreen();
                  return false;
                }
              });
              mediaplayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                  if (seekCompleted) {
                    vidOnSeeked(currentVideoId, String.valueOf(millisecondsToSeconds(videoView.getCurrentPosition())));
                  }
                  seekCompleted = true;
                }
              });
              mediaplayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                  return false;
                }
              });

              mediaplayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
              });
            }
          });

          // Called directly rather than posted, so the first tick runs at once and the runnable
          // then reschedules itself every second.
          videoTimeUpdater.run();
        }
        catch (Exception e) {
          Log.e("HTML5WebView", "Exception", e);
        }

      }

      /**
       * Returns true when the app handles the url itself and false only for _internal links, which
       * the WebView then loads. Bridge calls on the rtejsbridge scheme are checked first; ordinary
       * links are classified by finding them in the stored article HTML and reading the target
       * attribute of their tag.
       */
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        Log.i("HTML5WebView", "shouldOverrideUrlLoading url: - " + url);

        // The page has finished building its DOM
        if (url.contains("rtejsbridge://domReady")) {

          // The domReady call can arrive before onPageFinished, so it also marks the article
          // loaded.
          if (!isArticleLoaded()) {
            setArticleLoaded(true);
          }

          // Push articles are told they are visible unconditionally; other articles only when this
          // fragment is the visible page.
          if (isCurrentArticlePushType()) {
            mWebView.loadUrl("javascript:if(_rte){_rte.storyPageVisible();}");
          }
          else {
            if (isFragmentVisible()) {
              mWebView.loadUrl("javascript:if(_rte){_rte.storyPageVisible();}");
            }
          }
          if (isCurrentArticleFirstArticleViewed()) {
            setFirstArticleViewed(false);
            showAds();
          }
          // Push articles request ads on every domReady, not only the first.
          if (isCurrentArticlePushType()) {
            showAds();
          }
          // Fades out the loading spinner now that the page content is built.
          handleBrowserAnimationIntoFocus();

          return true;
        }
        // Audio stop hooks
        else if (url.contains("rtejsbridge://audioStart")) {
          // Acknowledged and consumed without further action.
          Log.i("HTML5WebView", "audiostart bridge call, returning true...");
          return true;
        }
        else if (url.contains("rtejsbridge://audioStop")) {
          // Stop the audio
          homepageAdInterface.audioStop();
          return true;
        }
        // Do we want the ArticleFragment to change its paging modality to gallery?
        else if (url.equals("rtejsbridge://enterGallery")) {
          // Entering gallery hands the article to a separate gallery activity through
          // enterGallery.
          gallery = true;
          Log.d("HTML5WebView", "shouldOverrideUrlLoading::Entering gallery");
          enterGallery();
          return true;
        }
        // Do we want the ArticleFragment to exit gallery mode?
        else if (url.equals("rtejsbridge://exitGallery")) {
          Log.d("HTML5WebView", "shouldOverrideUrlLoading::Exiting gallery");
          gallery = false;
          // Paging, scrolling and ads are restored only when this is the visible page; otherwise
          // only the gallery flag is cleared.
          if (isFragmentVisible()) {
            pager.setPagingEnabled(true);
            mWebView.setVerticalScrollBarEnabled(true);
            showAds();
            mWebView.invalidate();
          }
          return true;

        }
        else if (url.contains("rtejsbridge://openArticle")) {
          // For a bridge url whose path is "/123" the leading slash is removed and "123" becomes a
          // new article state pushed on the stack and downloaded.
          String articleId = Uri.parse(url).getPath();
          if (articleId != null) {
            articleId = articleId.replaceFirst("/", "");
            if (articleId != null) {
              createAndLoadNewArticleWithID(articleId);
            }
          }
          return true;
        }

        // Looks the url up in the HTML stored for the current article; currentIndex stays -1 when
        // it is absent.
        String articleHTMLRepresentation = getCurrentArticleHTMLRepresentation();
        int currentIndex = -1;

        if (articleHTMLRepresentation != null) {
          currentIndex = articleHTMLRepresentation.indexOf(url);
        }
        String linkUrl = url;
        // A relative href reaches this method as an absolute url, so the configured base, reduced
        // to scheme and authority, is stripped and the remainder searched for instead.
        if (currentIndex == -1) {
          String strRemoteBase = ((RNA) getActivity().getApplication()).getConfigFile().getBaseUrl();
          
          Uri remoteBase = Uri.parse(strRemoteBase);
          String hostname = remoteBase.getAuthority();
          strRemoteBase = remoteBase.getScheme() + "://" + hostname;
          
          if (url.startsWith(strRemoteBase)) {
            linkUrl = url.substring(strRemoteBase.length(), url.length());
            currentIndex = articleHTMLRepresentation.indexOf(linkUrl);
          }
        }
        // The closing '>' is found from the match before walking back, so the target searches
        // below cover the tag from its '<' to the first '>' after the url.
        int nextClosingTagIndex = articleHTMLRepresentation.indexOf('>', currentIndex);
        // Worked case: in <a href="/news/1" target="_api"> the url is found at index 9 and the
        // walk stops at the '<' at 0; the target at index 18 lies before the '>' at 31, so the
        // link is handled as an API link.
        while (currentIndex > -1 && articleHTMLRepresentation.charAt(currentIndex) != '<') {
          currentIndex--;
        }
        int lastOpeningTagIndex = currentIndex;

        // _api links are downloaded as article documents and rendered in this same fragment,
        // replacing the current state's article rather than pushing a new state.
        int apiTarget = articleHTMLRepresentation.indexOf("target=\"_api\"", lastOpeningTagIndex);
        if (apiTarget != -1 && apiTarget < nextClosingTagIndex) {
          // Set the article to not loaded.
          setArticleLoaded(false);
          // The link text becomes the document id; DownloadArticle appends it to the API base url
          // when it contains a slash.
          setCurrentDocId(linkUrl);

          String[] documentId = { linkUrl };
          RNA application = (RNA) getActivity().getApplication();
          DownloadArticle downloadTask =
              new DownloadArticle(application);
          downloadTask.execute(documentId);
          // Starts a fresh retry count for this document: after reset and increment it stands at
          // one, matching the download just started.
          resetDownloadRetryCount();
          incrementDownloadRetryCount();
          return true;
        }

        // _internal links are left for the WebView to load itself.
        int internalTarget = articleHTMLRepresentation.indexOf("target=\"_internal\"", lastOpeningTagIndex);
        if (internalTarget != -1 && internalTarget < nextClosingTagIndex) {

          return false;

        }

        // _new links go to whatever activity handles ACTION_VIEW for the url.
        int newTarget = articleHTMLRepresentation.indexOf("target=\"_new\"", lastOpeningTagIndex);
        if (newTarget != -1 && newTarget < nextClosingTagIndex) {

          final Intent i = new Intent(Intent.ACTION_VIEW);
          i.setData(Uri.parse(url));
          startActivity(i);
          return true;

        }

        if (linkUrl.contains("rtejsbridge://fullscreen")) {
          // A further fullscreen request while native video plays is swallowed.
          if (isPlayingNativeVideo) {
            return true;
          }

          String[] paramsArray = linkUrl.split("#");
          String videoId = paramsArray[1];
          String startTime = paramsArray[2];
          String videoURL = paramsArray[3];

          // The fullscreen views are built from the activity, so nothing starts once the fragment
          // is detached.
          if (getActivity() != null) {
            startFullscreenVideo(videoId, startTime, videoURL);
          }
          return true;
        }

        // Address, subject, copy and body are taken from the mailto link and passed in a
        // plain-text ACTION_SEND intent.
        if (linkUrl.startsWith("mailto:")) {

          MailTo mailto = MailTo.parse(linkUrl);
          Intent i = new Intent(Intent.ACTION_SEND);
          i.setType("text/plain");
          i.putExtra(Intent.EXTRA_EMAIL, new String[] { mailto.getTo() });
          i.putExtra(Intent.EXTRA_SUBJECT, mailto.getSubject());
          i.putExtra(Intent.EXTRA_CC, mailto.getCc());
          i.putExtra(Intent.EXTRA_TEXT, mailto.getBody());
          ArticleHTML5WebView.this.context.startActivity(i);

          return true;
        }

        // PDFs are downloaded to the public Downloads directory and then opened by
        // PdfDownloadTask.
        if (linkUrl.endsWith(".pdf")) {
          new PdfDownloadTask().execute(url);
          return true;
        }

        if (linkUrl.contains(".m3u8")) {
          Intent intent = new Intent(
              Intent.ACTION_VIEW);
          intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
              | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.setDataAndType(Uri.parse(url), "video/*");

          // should protect at this point here for
          // multiple possible HLS vid viewing apps for
          // Android
          intent.setClassName("com.android.camera",
              "com.android.camera.MovieView");
          if (isCallable(intent)) {
            startActivity(intent);
          }
          else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(Uri.parse(url), "video/*");
            intent.setClassName("com.htc.album",
                "com.htc.album.ViewVideo");
            if (isCallable(intent)) {
              startActivity(intent);
            }
            else {
              intent = new Intent(Intent.ACTION_VIEW);
              intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              intent.setDataAndType(Uri.parse(url), "video/*");
              startActivity(intent);
            }
          }

          return true;
        }

        // Every remaining link opens in the external browser activity; about:blank is the one url
        // dropped without action.
        if (!linkUrl.contains("about:blank")) {
          openInExternalBrowser(url);
        }
        return true;
      }

      /**
       * Every page load shows the progress spinner; it is hidden again by the domReady bridge
       * call, by onReceivedError or when a download fails.
       */
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setProgressVisible(true);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        hideProgressBar();
      }
    }

    /**
     * Chrome client for HTML5 fullscreen video: it moves the page's custom view into the
     * fullscreen container, hides the article layout and tells the toggled callback so the window
     * enters fullscreen; onHideCustomView reverses every step.
     */
    public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

      public View contentView;
      public View loadingView;
      public ArticleHTML5WebView webView;

      public boolean videoFullscreen;
      public ToggledFullscreenCallback toggledCallback;

      public ViewGroup customViewContainer;

      public FrameLayout contentContainer;
      public WebChromeClient.CustomViewCallback customViewCallback;

      /**
       * Arguments are, in order, the content view hidden during fullscreen, the container that
       * receives the custom view, an optional loading view and the web view to inject scripts
       * into; the web view constructor passes the article layout, the fullscreen container and
       * null.
       */
      public VideoEnabledWebChromeClient(View view, ViewGroup viewGroup, View view1, ArticleHTML5WebView myWebView) {
        contentView = view;
        customViewContainer = viewGroup;
        loadingView = view1;
        webView = myWebView;
        videoFullscreen = false;
      }

      /**
       * A page asking for a new window gets a WebView handed back through the transport message;
       * that WebView is never added to any layout.
       */
      @Override
      public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        boolean newWindowPrevented = true;
        WebView newWindow = new WebView(getContext());
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWindow);
        resultMsg.sendToTarget();
        return newWindowPrevented;
      }

      /**
       * With no loading view, which is the case here since null is passed, the default progress
       * view is used.
       */
      @Override
      public View getVideoLoadingProgressView() {
        if (loadingView != null) {
          loadingView.setVisibility(View.VISIBLE);
          return loadingView;
        }
        else {
          return super.getVideoLoadingProgressView();
        }
      }

      @Override
      public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Simply log a message
        Log.d("Article:webChromeClient", "Console message : " + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
        return true;
      }

      /**
       * The alert is confirmed at once and only logged, so no dialog is shown.
       */
      @Override
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Log.d("Article webChromeClient", "vidEnterFullScreen : " + message);
        result.confirm();
        return true;
      }

      /**
       * A VideoView found inside the custom view reports completion here, which leaves fullscreen.
       */
      @Override
      public void onCompletion(MediaPlayer mediaPlayer) {
        onHideCustomView();
      }

      /**
       * Returning false leaves the error to VideoView's own handling; the custom view stays until
       * it is hidden.
       */
      @Override
      public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
      }

      @Override
      public void onPrepared(MediaPlayer mediaPlayer) {
        if (loadingView != null) {
          loadingView.setVisibility(View.GONE);
        }
      }

      public boolean isVideoFullscreen() {
        return videoFullscreen;
      }

      public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledCallback = callback;
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

      }

      /**
       * Only FrameLayout custom views are moved into the container; the toolbar hiding and
       * landscape lock are applied before that check, so they happen for any view.
       */
      @Override
      public void onShowCustomView(View view, CustomViewCallback callback) {
        isPlayingHtml5VidFullScreen = true;
        if (getActivity() != null) {
          HomePageActivity activity = (HomePageActivity) getActivity();
          activity.hideArticleToolbar();
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (view instanceof FrameLayout) {

          FrameLayout sentLayout = (FrameLayout) view;

          // The focused child tells which kind of player the page supplied: a VideoView gets
          // native listeners, anything else gets script hooks.
          View introducedChild = sentLayout.getFocusedChild();

          videoFullscreen = true;

          contentContainer = sentLayout;

          customViewCallback = callback;

          contentView.setVisibility(View.INVISIBLE);

          // The custom view fills the same container that hosts native video.
          customViewContainer.addView(contentContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

          customViewContainer.setVisibility(View.VISIBLE);

          // Assign OnTouch Listener so we trap all input methods
          // when in fullscreen
          customViewContainer.setOnTouchListener(new View.OnTouchListener() {

            // Consuming every touch keeps input from reaching the views below the fullscreen
            // video.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              return true;
            }
          });

          if (introducedChild instanceof VideoView) {
            VideoView vidView = (VideoView) introducedChild;
            vidView.setOnPreparedListener(this);
            vidView.setOnCompletionListener(this);
            vidView.setOnErrorListener(this);
          }
          else if (webView != null && webView.getSettings().getJavaScriptEnabled()) {

            // The injected script hooks the first video element in the page, once per element,
            // calling the _VideoEnabledWebView bridge on end to leave fullscreen and on play or
            // duration change to dim the system bars.
            String js = "javascript:";
            js += "var _ytrp_html5_video_last;";
            js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
            js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
            {
              js += "_ytrp_html5_video_last = _ytrp_html5_video;";
              js += "function _ytrp_html5_video_ended() {";
              {
                js += "_VideoEnabledWebView.notifyVideoEnd();";
              }
              js += "}";
              js += "function _ytrp_html5_video_low_profile() {";
              {
                js += "_VideoEnabledWebView.notifyVideoLowProfile();";
              }
              js += "}";
              js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
              js += "_ytrp_html5_video.addEventListener('play', _ytrp_html5_video_low_profile);";
              js += "_ytrp_html5_video.addEventListener('durationchange', _ytrp_html5_video_low_profile);";

            }
            js += "}";
            webView.loadUrl(js);
          }

          // Drives applyFullscreen(true) through the callback set in the web view constructor.
          if (toggledCallback != null) toggledCallback.toggledFullscreen(true);
        }
      }

      /**
       * The orientation-taking overload ignores the requested orientation; landscape is always
       * requested by the two-argument form.
       */
      @Override
      public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
      }

      /**
       * Can be called when nothing is fullscreen, as onPause and onStop do: then only the flag and
       * toolbar change, since the rest runs only while videoFullscreen is true.
       */
      @Override
      public void onHideCustomView() {
        isPlayingHtml5VidFullScreen = false;
        HomePageActivity activity = (HomePageActivity) getActivity();
        if (activity != null) activity.showArticleToolbar();
        if (videoFullscreen) {
          customViewContainer.setVisibility(View.INVISIBLE);
          customViewContainer.removeView(contentContainer);
          contentView.setVisibility(View.VISIBLE);

          // onCustomViewHidden is skipped when the callback's class name contains ".chromium.";
          // for other callbacks it tells the page the custom view is gone.
          if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
            customViewCallback.onCustomViewHidden();
          }
          videoFullscreen = false;
          contentContainer = null;
          customViewCallback = null;

          if (toggledCallback != null) toggledCallback.toggledFullscreen(false);

          // Phones go back to portrait; tablets drop the orientation lock entirely.
          if (getActivity() != null && !Utils.isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
          else if (getActivity() != null && Utils.isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
          }
        }
      }

    }

    /**
     * Needed for html5 video
     */
    @SuppressLint("NewApi")
    public class JavascriptInterface {

      /**
       * Calls arrive from the page's script; the hide is posted to the main looper because it
       * changes views.
       */
      @android.webkit.JavascriptInterface
      public void notifyVideoEnd() {
        // This code is not executed in the UI thread, so we must force that to happen
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            if (videoChromeClient != null) {
              videoChromeClient.onHideCustomView();
            }
          }
        });
      }

      /**
       * Runs one second after the play or duration change, and only if fullscreen is still on
       * then, so a quick exit does not dim the bars.
       */
      @android.webkit.JavascriptInterface
      public void notifyVideoLowProfile() {
        // This code is not executed in the UI thread, so we must force that to happen
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
          @Override
          public void run() {
            if (Utils.hasIceCreamSandwich() && videoChromeClient.isVideoFullscreen()) {
              ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
          }
        }, 1000);

      }
    }

    /**
     * Switches the hosting activity's window into or out of fullscreen video mode.
     * @param resizing
     */
    private void applyFullscreen(boolean resizing) {
      Log.d("HTML5WebView", "fullscreen ArticleHTML5WebView: " + resizing);
      // Returns early when detached. The activity is then cast to NativeArticleActivity, so on
      // this path the hosting activity must be one.
      if (getActivity() == null) {
        return;
      }
      NativeArticleActivity activity = (NativeArticleActivity) getActivity();

      // Entering fullscreen disables pager swiping, hides the status bar, keeps the screen on and
      // hides the swipe options; leaving restores paging and clears the two window flags.
      if (resizing) {
        if(pager!=null){
        pager.setPagingEnabled(false);
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Utils.hasIceCreamSandwich()) {
          // The enter branch sets system UI visibility to a nonzero flag value; the exit branch
          // resets it to 0.
          activity.getWindow().getDecorView().setSystemUiVisibility(1);
        }
        activity.clSwipeOptions.setVisibility(View.GONE);
        activity.setHasFullScreenVideo(true);
      }
      else {
        if(pager!=null){
        pager.setPagingEnabled(true);
        }
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Utils.hasIceCreamSandwich()) {
          getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
        }
        activity.setHasFullScreenVideo(false);

      }

    }

    /**
     * The fragment's fullscreenContainer, videoChromeClient, webViewClient and swipeRefreshLayout
     * are all assigned here, so every later use of them depends on this constructor having run in
     * onCreateView.
     */
    public ArticleHTML5WebView(Context context) {
      super(context);
      this.context = context;
      videoContainer = new FrameLayout(context);
      inflatedView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen, null);
      mainContent = (FrameLayout) inflatedView.findViewById(R.id.main_content);
      mainLayoutParams = mainContent.getLayoutParams();
      articleLinearLayout = (LinearLayout) inflatedView.findViewById(R.id.article_linear_layout);
      fullscreenContainer = ((FrameLayout) inflatedView.findViewById(R.id.fullscreen_custom_content));
      // The inflated tree fills videoContainer, which getLayout hands to the fragment.
      videoContainer.addView(inflatedView, fullscreenLayoutParams);

      // The article layout is hidden and the fullscreen container used while HTML5 video is
      // fullscreen.
      videoChromeClient = new VideoEnabledWebChromeClient(articleLinearLayout, fullscreenContainer, null, this);

      webViewClient = new ArticleWebViewClient(context);

      swipeRefreshLayout = (SwipeRefreshLayout) inflatedView.findViewById(R.id.article_swipe_container);
      // Pull-to-refresh calls the fragment's onRefresh.
      swipeRefreshLayout.setOnRefreshListener(ArticleFragment.this);
      swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.rte_blue), getResources().getColor(R.color.black), getResources().getColor(R.color.section_indicator_background), getResources().getColor(R.color.share_bar_text_colour));

      // Both HTML5 and native fullscreen go through this callback to applyFullscreen.
      videoChromeClient.setOnToggledFullscreen(new ToggledFullscreenCallback() {

        @Override
        public void toggledFullscreen(boolean fullscreen) {
          applyFullscreen(fullscreen);
        }
      });

      this.setWebChromeClient(videoChromeClient);
      this.setWebViewClient(webViewClient);

      WebSettings webSettings = getSettings();
      // Scripting is needed for the injected bridge calls and the _rte calls made from the
      // fragment.
      webSettings.setJavaScriptEnabled(true);
      if (Utils.hasJellyBean()) {
        webSettings.setAllowUniversalAccessFromFileURLs(true);
      }
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setDomStorageEnabled(true);
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
      webSettings.setUseWideViewPort(true);
      webSettings.setDefaultTextEncodingName("utf-8");
      // The WebView's HTTP cache is not used; the article HTML itself arrives through
      // loadDataWithBaseURL.
      webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

      webSettings.setPluginState(WebSettings.PluginState.ON);
      // Multiple-window support routes window requests to onCreateWindow.
      webSettings.setSupportMultipleWindows(true);

      // The web view puts itself into the inflated main content frame.
      mainContent.addView(this);
    }

    /**
     * Called before every kind of load so the bridge exists before any page script runs.
     */
    public final void ensureJsInterface() {
      if (!jsInterfaceAdded) {
        addJavascriptInterface(new JavascriptInterface(), "_VideoEnabledWebView");
        jsInterfaceAdded = true;
      }
    }

    /**
     * All four load methods add the bridge first.
     */
    @Override
    public void loadData(String data, String mimeType, String encoding) {
      ensureJsInterface();
      super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
      ensureJsInterface();
      super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
      ensureJsInterface();
      // A null url is logged rather than thrown.
      try {
        super.loadUrl(url);
      }
      catch (NullPointerException e) {
        Log.e("HTML5WebView", "URL is null", e);
      }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
      ensureJsInterface();
      super.loadUrl(url, headers);
    }

    public FrameLayout getLayout() {
      return videoContainer;
    }

  }

  /**
   * Downloads a PDF url to the public Downloads directory in the background and opens it with a
   * PDF viewer; a result of 0 means saved, 1 means failed with errorMessage holding the reason.
   */
  public class PdfDownloadTask extends AsyncTask<String, Void, Integer> {

    public String pdfFileName;
    public String errorMessage;

    @Override
    public Integer doInBackground(String... params) {
      int count;
      try {
        // 4 KB buffer for copying the stream.
        byte data[] = new byte[4096];

        String fileName = "";
        String pdfUrl = params[0];
        // The name is the last path piece, so "a/b/report.pdf" gives "report.pdf"; the fallback
        // name is used only when split leaves no pieces, which happens for a url made only of
        // slashes.
        String[] pdfPathPieces = pdfUrl.split("/");
        if (pdfPathPieces.length > 0) {
          fileName = pdfPathPieces[pdfPathPieces.length - 1];
        }
        else {
          fileName = "TEMP_VIEW_PDF.pdf";
        }
        pdfFileName = fileName;
        // input stream to read file - with 4k buffer
        URL url = new URL(pdfUrl);
        URLConnection conection = url.openConnection();
        InputStream is = conection.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(is);

        // Output stream to write file
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        // mkdirs makes sure the directory exists; a file with the same name is overwritten.
        directory.mkdirs();
        File pdfFile = new File(directory, fileName);
        FileOutputStream output = new FileOutputStream(pdfFile);

        // read returns -1 at end of stream, which ends the copy.
        while ((count = bis.read(data)) > 0) {
          output.write(data, 0, count);
        }
        is.close();
        output.close();
      }
      catch (Exception e) {

        Log.e(LOG_TAG, "Error downloading PDF", e);
        errorMessage = e.getMessage();
        // Any failure returns 1, and onPostExecute then only hides the spinner.
        return 1;
      }

      return 0;
    }

    @Override
    public void onPostExecute(Integer result) {
      setProgressVisible(false);
      // The path is rebuilt from the same directory and the name stored by doInBackground.
      if (result == 0) {
        String pdfPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        pdfPath = pdfPath + "/" + pdfFileName;
        File pdfFile = new File(pdfPath);

        // Check device for pdf viewing
        try {
          // If no app handles application/pdf a toast says so instead.
          Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
          pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
          pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          getActivity().startActivity(pdfIntent);
        }
        catch (ActivityNotFoundException e) {
          Toast.makeText(getActivity(), "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
        }
      }
    }

    /**
     * The spinner shows for the whole download and fades out in onPostExecute.
     */
    @Override
    public void onPreExecute() {
      setProgressVisible(true);
    }

  }

  /**
   * Clears the cookies for a given url
   */
  @SuppressWarnings("deprecation")
  public static void clearCookiesFor(String cookieURL, CookieManager cookieManager, CookieSyncManager cookieSyncManager) {
    // Reads the cookie header for the url, collects its names and overwrites each with the value
    // -1, then syncs; an empty url or no cookies return without syncing.
    if (TextUtils.isEmpty(cookieURL)) return;
    String[] cookieNames = null;
    Vector<String> parseCookieNames = parseCookieNames(cookieManager.getCookie(cookieURL));
    if (parseCookieNames != null && !parseCookieNames.isEmpty()) {
      cookieNames = new String[parseCookieNames.size()];
      parseCookieNames.copyInto(cookieNames);
    }
    if (cookieNames == null || cookieNames.length < 1) return;
    for (String cookieName : cookieNames) {
      // For a header "a=1; b=2" this sets "a=-1" and "b=-1" for the same url.
      cookieManager.setCookie(cookieURL, cookieName + "=-1");
    }
    cookieSyncManager.sync();
  }

  /**
   * Splits a cookie header on ';', trims each piece and keeps the text before the first '=' of
   * pieces that have one: "a=1; b=2; c" gives [a, b]. Null or empty input, or no named pieces,
   * give null rather than an empty Vector.
   */
  public static Vector<String> parseCookieNames(String cookies) {
    if (TextUtils.isEmpty(cookies)) return null;
    String[] ss = cookies.split(";");
    int len = ss.length;
    for (int i = 0; i < len; i++) {
      ss[i] = ss[i].trim();
    }
    Vector<String> names = new Vector<String>();
    for (String s : ss) {
      if (!TextUtils.isEmpty(s) && s.contains("=")) {
        String[] vs = s.split("=");
        names.add(vs[0]);
      }
    }
    return names.isEmpty() ? null : names;
  }

  /**
   * Clears all the cookies for different variations of a given domain base URL.
   */
  public static void clearCookieByUrl(String cookieURL, CookieManager cookieManager, CookieSyncManager cookieSyncManager) {
    clearCookiesFor(cookieURL, cookieManager, cookieSyncManager);
    clearCookiesFor("http://." + cookieURL, cookieManager, cookieSyncManager);
    clearCookiesFor("https://." + cookieURL, cookieManager, cookieSyncManager);
  }

  /**
   * Puts the article notifying support fragment into or out of visibility.
   */
  public void notifyFragmentOfVisibility(boolean isVisible) {

    // Stored first because every check below reads it.
    setFragmentVisible(isVisible);

    // A page left in gallery mode relaunches the gallery when it becomes visible again.
    if (isFragmentVisible() && gallery) {
      Log.d(LOG_TAG, "notifyFragmentOfVisibility::Entering gallery");
      enterGallery();
    }
    // The page is told it became visible or hidden only once its article has finished loading.
    if (isFragmentVisible() && isArticleLoaded()) {
      if (mWebView != null) {
        mWebView.loadUrl("javascript:if(_rte){_rte.storyPageVisible();}");
      }
    }
    if (!isFragmentVisible() && isArticleLoaded()) {
      if (mWebView != null) {
        mWebView.loadUrl("javascript:if(_rte){_rte.storyPageHidden();}");
      }
    }
  }

  /**
   * Hides the story page and hands the given url to the browser controls.
   */
  public final void pauseStoryAndShowControls(String url) {
    // Null or empty urls are ignored; the page hears it is hidden before the controls are shown.
    if (url != null && !url.isEmpty()) {
      if (mWebView != null && isFragmentVisible() && isArticleLoaded()) {
        mWebView.loadUrl("javascript:if(_rte){_rte.storyPageHidden();}");
      }
      if (browserControls != null) {
        browserControls.showBrowserControls(url, false);
      }
    }
  }

  /**
   * Opens the given url in the external browser activity.
   */
  public final void openInExternalBrowser(@NonNull String url) {
    // Empty urls are ignored as well as null ones.
    if (url != null && !url.isEmpty()) {
      RTEExternalBrowserActivity.displayRTEExternalBrowerActivty(getActivity(), url);
    }
  }

  /**
   * Request the article service to retrieve updated article info.
   */

  public void callRefreshArticleService() {

    // Article updates don't work for Gallery
    gallery = false;

    // Interpage pages and pages with no article never start the service; each extra is added only
    // when the article has that value.
    Article currentArticle = getCurrentArticlesArticle();
    if (currentArticle != null && !isCurrentArticleInterPageAd()) {
      Intent refreshArticleServiceIntent = new Intent(getActivity(), RefreshArticleService.class);

      if (currentArticle.getDate_modified() != null) {
        refreshArticleServiceIntent.putExtra("date_modified", currentArticle.getDate_modified());
      }
      if (currentArticle.getTitle() != null) {
        refreshArticleServiceIntent.putExtra("category_title", currentArticle.getTitle());
      }
      if (currentArticle.getId() != null) {
        refreshArticleServiceIntent.putExtra("document_id", currentArticle.getId());
      }

      if (resultReceiver == null) {
        Log.e(LOG_TAG, "mReceiver is NULL");
      }

      // The receiver is passed even when null, which is only logged above; results come back to
      // onReceiveResult through it.
      refreshArticleServiceIntent.putExtra("receiverTag", resultReceiver);

      getActivity().startService(refreshArticleServiceIntent);
    }

  }

  /**
   * Pushes a new state for the linked article and makes it current, so every setter below writes
   * into it; goBackToPreviousArticle later pops it and reloads the one beneath.
   */
  public final void createAndLoadNewArticleWithID(String articleId) {
    // Add an article state
    ArticleStateContainer newState = new ArticleStateContainer();
    newState.setArticleId(articleId);

    this.articleStates.add(newState);
    // Set our index and current article state

    this.currentArticleIndex = this.articleStates.size() - 1;

    // Reset the state of the home pager
    setProgressVisible(true);
    // The new state records paging as disabled and updatePagerEnabled applies that to the pager.
    setHomePagerEnabled(false);
    updatePagerEnabled();

    // The back label comes from resources and is stored as the new state's category.
    String backText = getResources().getString(R.string.default_back_value);
    if (backText != null) {
      setCurrentCategory(backText);
      updateToolbarBackText();
    }

    // Set the article to not loaded.
    setArticleLoaded(false);

    String[] documentId = { articleId };
    RNA application = (RNA) getActivity().getApplication();
    DownloadArticle downloadTask = new DownloadArticle(application);
    downloadTask.execute(documentId);
    // The retry count belongs to the new state and starts at one for this download.
    incrementDownloadRetryCount();

  }

  /**
   * All state accessors share this guard: a null list or an index at or past its size makes them
   * do nothing, or return null or false.
   */
  public final void incrementDownloadRetryCount() {
    if (this.articleStates != null && this.currentArticleIndex < this.articleStates.size()) {
      ArticleStateContainer retrieved = this.articleStates.get(this.currentArticleIndex);
      if (retrieved != null) {
        retrieved.incrementArticleDownloadRetryCount();
      }
    }
  }

  public boolean doesCurrentArticleRequireAnimationOnReload() {
    if (this.articleStates != null && this.currentArticleIndex < this.articleStates.size()) {
      ArticleStateContainer retrieved = this.articleStates.get(this.currentArticleIndex);
      if (retrieved != null) {
        return retrieved.isDoesRequireAnimation();
      }
    }
    return false;
  }

  public void setDoesCurrentArticleRequireAnimationOnReload(boolean requireAnimation) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setDoesRequireAnimation(requireAnimation);
      }
    }
  }

  /**
   * Handles the result of an article download
   */
  public final synchronized void onDocumentDownloaded(String string, RNA application) {
    // "Exception" from DownloadArticle means a retry while the state's retry limit allows; once
    // reached, the count is reset and the page renders with no article, which falls back to the
    // stored copy or the error page.
    if (string.equals("Exception")) {
      if (!hasCurrentArticleReachedMaxDownloadRetry()) {
        String[] documentId = new String[1];
        String retrievedDocId = getCurrentArticleDocID();
        if (retrievedDocId != null) {
          documentId[0] = retrievedDocId;
          // On Honeycomb and later the retry runs on the thread pool executor rather than the
          // default serial one.
          if (Utils.hasHoneycomb()) {
            new DownloadArticle(application).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, documentId);
          }
          else {
            new DownloadArticle(application).execute(documentId);
          }

          incrementDownloadRetryCount();
        }
        // Returns after scheduling; the retry's result comes back through this method again. With
        // no doc id stored, no retry starts and the page is left as it is.
        return;
      }
      else {
        resetDownloadRetryCount();
        hideProgressBar();
        // Reset the article
        setCurrentArticle(null);
        renderCurrentArticle();
        return;
      }

    }
    // An empty result means the download was cancelled.
    if (string.equals("")) {
      return;
    }
    try {
      // Expects an object whose "documents" array holds the article at index 0.
      JSONObject jsonObject = new JSONObject(string);
      JSONArray jsonArray = jsonObject.getJSONArray("documents");
      // A null Article keeps whatever article the state already had; rendering still follows.
      Article downloadedArticle = application.createArticle(jsonArray.getJSONObject(0));

      if (downloadedArticle != null) {
        setCurrentArticle(downloadedArticle);
        setCurrentArticleId(downloadedArticle.getId());
      }

      // Track page view for the ArticleFragment view
      if (isFragmentVisible()) {
        // The page view is sent only when this is the visible page, before rendering.
        sendArticlePageViewEvent();
      }
      renderCurrentArticle();

    }

    catch (JSONException e) {
      // Bad JSON resets to no article, so renderCurrentArticle tries the stored copy or shows the
      // error page.
      hideProgressBar();
      // Reset the article
      setCurrentArticle(null);
      renderCurrentArticle();
      Log.e(LOG_TAG, "Error passing JSON top level documents", e);
    }
  }

  /*************************************************************************************************
   * loadMpuAd() builds an MPU ad for the current article from the feed's tablet-mpu placement
   * and loads it when the network is available.
   ************************************************************************************************/
  public final void loadMpuAd() {
    // Walks the feed's placements and loads the first tablet-mpu placement allowed in articles;
    // later placements are tried only when the network is unavailable, since a requested load
    // returns at once.
    if (getCurrentArticleFeed() != null && getCurrentArticleFeed().getPlacements().length > 0) {
      for (Feed.Placement thisPlacement : getCurrentArticleFeed().getPlacements()) {
        // If the ad is not a tablet-mpu dont handle it here
        if (!thisPlacement.getName().equals("tablet-mpu")) {
          continue;
        }

        // If the display rules for adding ads in the article dont exist, dont handle it here
        // Only Display on 'All' and 'Article' display rules
        Article currentArticle = getCurrentArticlesArticle();
        // Only placements whose display is "all" or "article" are used, and only while an article
        // exists.
        if (currentArticle == null || !(thisPlacement.getDisplay().equals("all") || thisPlacement.getDisplay().equals("article"))) {
          continue;
        }

        String adTag = thisPlacement.getAdTag();
        // The "@ad_unit" token in the tag is replaced with the article's ad unit.
        adTag = adTag.replaceAll("@ad_unit", currentArticle.getAd_unit());
        String[] sizes = thisPlacement.getSizes();
        if (sizes == null) {
          continue;
        }
        AdSize[] adSizeArray = new AdSize[sizes.length];
        for (int i = 0; i < sizes.length; ++i) {
          String size = sizes[i];
          // Each size is "WIDTHxHEIGHT", so "300x250" becomes AdSize(300, 250); a malformed size
          // throws NumberFormatException or ArrayIndexOutOfBoundsException.
          int width = Integer.parseInt(size.split("x")[0]);
          int height = Integer.parseInt(size.split("x")[1]);
          AdSize finalSize = new AdSize(width, height);
          adSizeArray[i] = finalSize;
        }

        int adSizesLength = adSizeArray.length;
        if (adSizesLength > 0) {

          // A new view is built per qualifying placement; only the one whose load is requested
          // stays referenced.
          mpuAdView = new AdManagerAdView(getActivity());

          mpuAdView.setAdUnitId(adTag);
          mpuAdView.setAdSizes(adSizeArray);

          mpuAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {

              Log.i(LOG_TAG, "onadloaded for mpu ad");

              // Attached only if this page is still the visible one when the ad loads; otherwise
              // it is built but never added.
              if (isFragmentVisible()) {
                FrameLayout mainLayout = (FrameLayout) getView().findViewById(R.id.main_content);
                FrameLayout.LayoutParams head = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Placed at the top end of the main content with fixed dp margins converted to
                // pixels.
                head.gravity = Gravity.END;
                // 20dp in pixels which is what the mockups require
                head.topMargin = Utils.convertDip2Pixels(getActivity(), 20);
                // 40dp in pixels
                head.rightMargin = Utils.convertDip2Pixels(getActivity(), 40);
                mpuAdView.setLayoutParams(head);
                Log.i(LOG_TAG, "onadloaded for mpu, ad height is : " + mpuAdView.getAdSize().getHeight());
                Log.i(LOG_TAG, "onadloaded for mpu, ad width is : " + mpuAdView.getAdSize().getWidth());
                mainLayout.addView(mpuAdView);
              }

            }

            @Override
            public void onAdOpened() {

            }

          });

          RNA application = (RNA) getActivity().getApplication();
          // With no network nothing is requested and the loop moves on.
          if (application.isNetworkAvailable) {

            Bundle adRequestBundle = buildAdRequestBundle();
            application.getLatestLocation();

            AdRequest adRequest = new AdManagerAdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, adRequestBundle).build();
            mpuAdView.loadAd(adRequest);
            return;

          }
        }

      }
    }
  }

  /**
   * Starts from the article's ad bundle and adds age, gender and county from preferences where
   * set; detached, or with no article, it returns an empty bundle.
   */
  public final Bundle buildAdRequestBundle() {

    Bundle adRequestBundle = new Bundle();
    final Article article = getCurrentArticlesArticle();

    if (article == null || getActivity() == null) {
      return adRequestBundle;
    }

    adRequestBundle.putAll(RTEAdManager.getArticleAdBundle(article));

    RTEPrefs prefs = RTEPrefs.getInstance(getActivity());
    String age = prefs.getUserInfoAgeBracket();
    String gender = prefs.getUserInfoGender();
    String county = prefs.getUserInfoCounty();

    if (age != null) {
      adRequestBundle.putString("age", age);
    }
    if (gender != null) {
      adRequestBundle.putString("gender", gender);
    }
    if (county != null) {
      adRequestBundle.putString("county", county);
    }

    return adRequestBundle;
  }

  /*************************************************************************************************
   * showBannerAdForAdManager attaches the banner ad to the article layout and shrinks the
   * content by the height of the ad to make room for it.
   ************************************************************************************************/
  public void showBannerAdForAdManager(AdManagerAdView bannerAd) {
    // Ignored when the page is hidden or detached. The ad is kept even when not attached, as in
    // gallery mode or landscape, so showAds can attach it later.
    if (isFragmentVisible() && getActivity() != null) {
      bannerAdView = bannerAd;
      // The tag lets showAds find whether the banner is already in the article layout.
      bannerAdView.setTag("bannerAdView");
      // Attaching shrinks the swipe layout by the ad's height first, then appends the banner to
      // the article layout.
      if (!gallery && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        resizeForBannerAd();
        mWebView.articleLinearLayout.addView(bannerAdView);
        bannerAdAttached = true;
      }
    }
  }
  /**
   * Skips interpage and gallery pages and pages with neither push status nor feed placements.
   * Portrait goes to the banner path; landscape acts only on xlarge screens, re-showing a hidden
   * MPU or loading one.
   */
  public void startLoadBannerAds() {
    if (!isCurrentArticleInterPageAd() && !gallery) {
      // && binds tighter than ||, so a push article qualifies even without a feed.
      if (isCurrentArticlePushType() || getCurrentArticleFeed() != null && getCurrentArticleFeed().getPlacements() != null) {

        if (getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
          expandContentForBannerAd();
        }
        else if ((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
          // A hidden MPU is shown again after one second; mpuAdAttached is set at once.
          if (mpuAdView != null && mpuAdView.getVisibility() == View.GONE) {
            new Handler().postDelayed(new Runnable() {

              @Override
              public void run() {
                mpuAdView.setVisibility(View.VISIBLE);
              }
            }, 1000);
            mpuAdAttached = true;
          }
          else {
            loadMpuAd();
          }
        }
      }
    }
  }

  /**
   * The flag passed here is stored as the fragment's visibility. On hide, a showing banner is
   * hidden and the content grown back by its height, and a showing MPU is hidden.
   */
  @Override
  public void setMenuVisibility(boolean menuVisible) {
    super.setMenuVisibility(menuVisible);
    setFragmentVisible(menuVisible);
    if (!menuVisible) {
      if (getActivity() != null && bannerAdView != null && bannerAdAttached) {
        bannerAdView.setVisibility(View.GONE);
        bannerAdAttached = false;
        resizeForBannerAdExpanded();
      }

      if (getActivity() != null && mpuAdView != null && mpuAdAttached) {
        mpuAdView.setVisibility(View.GONE);
        mpuAdAttached = false;
      }
    }
  }

  /**
   * Falls back to portrait when resources cannot be read, as when the fragment is detached.
   */
  public int getScreenOrientation() {
    int result = Configuration.ORIENTATION_PORTRAIT;
    try {
      result = getResources().getConfiguration().orientation;
    }
    catch (Exception e) {
      Log.e(LOG_TAG, "Error getting screen orientation", e);
    }
    return result;
  }

  /**
   * Shrinks the swipe refresh layout by the height of the banner ad
   */
  public final void resizeForBannerAd() {
    // The new height is the current swipe layout height minus the banner height in pixels: 1600 px
    // with a 50 dp banner at density 3.0 gives 1600 − 150 = 1450 px. It uses the measured height,
    // so it needs a laid-out view.
    int itemHeight = swipeRefreshLayout.getHeight();
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
    DisplayMetrics metrics = getResources().getDisplayMetrics();

    int adHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerAdView.getAdSize().getHeight(), metrics);
    params.height = itemHeight - adHeight;
    swipeRefreshLayout.setLayoutParams(params);
  }

  /**
   * Grows the main content by the height of the banner ad
   */
  public final void resizeForBannerAdExpanded() {
    // Grows main content by the banner height in pixels, with the same dp conversion as
    // resizeForBannerAd.
    FrameLayout contentLayout = (FrameLayout) getView().findViewById(R.id.main_content);

    int itemHeight = contentLayout.getHeight();
    ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
    DisplayMetrics metrics = getResources().getDisplayMetrics();

    int adHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerAdView.getAdSize().getHeight(), metrics);

    params.height = itemHeight + adHeight;
    contentLayout.setLayoutParams(params);
  }

  /*************************************************************************************************
   * expandContentForBannerAd() shows an existing hidden banner ad again after resizing the content,
   * or otherwise asks the hosting activity for a banner ad for the current article.
   ************************************************************************************************/
  public final void expandContentForBannerAd() {
    if (getActivity() == null) {
      return;
    }
    // A banner hidden by setMenuVisibility is re-shown after one second, with the shrink redone
    // just before it appears.
    if (bannerAdView != null && bannerAdView.getVisibility() == View.GONE) {
      new Handler().postDelayed(new Runnable() {

        @Override
        public void run() {
          resizeForBannerAd();
          bannerAdView.setVisibility(View.VISIBLE);
        }
      }, 1000);
      bannerAdAttached = true;
    }
    else {
      Feed placementObj = getCurrentArticleFeed();
      // Otherwise a banner is requested from the hosting activity, only when none is attached, the
      // feed has placements and an article exists; a push article with no feed placements gets no
      // request.
      if ((isCurrentArticlePushType() || placementObj != null && placementObj.getPlacements() != null) && !bannerAdAttached) {
        Article currentArticle = getCurrentArticlesArticle();
        if (placementObj != null && placementObj.getPlacements() != null && currentArticle != null) {
          homepageAdInterface.processBannerAdRequestForArticle(placementObj, currentArticle);
        }
      }
    }
  }

  /**
   * Chooses the ad by orientation: landscape hides the banner and, on xlarge screens, shows or
   * loads the MPU; portrait hides the MPU and shows the banner, loading one if none exists.
   * Gallery pages get neither.
   */
  public void showAds() {
    if (!gallery) {
      // if in landscape
      if (this.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
        if (bannerAdView != null) bannerAdView.setVisibility(View.GONE);
        if ((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
          if (mpuAdView == null) {
            startLoadBannerAds();
          }
          else {
            mpuAdView.setVisibility(View.VISIBLE);
          }
        }
      }
      else {
        if (mpuAdView != null) mpuAdView.setVisibility(View.GONE);
        if (bannerAdView == null) {
          startLoadBannerAds();
        }
        else {
          // The tag lookup keeps the same banner from being added twice; if absent it is attached
          // after shrinking the content.
          if (mWebView != null && mWebView.articleLinearLayout != null && mWebView.articleLinearLayout.findViewWithTag("bannerAdView") == null) {
            resizeForBannerAd();
            mWebView.articleLinearLayout.addView(bannerAdView);
            bannerAdAttached = true;
          }
          bannerAdView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Tells the page where playback stopped and whether it was paused, so the embedded player can
   * resume from there, then leaves native fullscreen.
   */
  public void stopAndHideVideo() {
    boolean stopped = !videoView.isPlaying();
    vidResumeEmbeddedPlayer(currentVideoId, millisecondsToSeconds(videoView.getCurrentPosition()), stopped);
    webViewClient.exitVideoFullscreen();
  }

  public void stopAnyVideos() {
    if (mWebView != null) {
      mWebView.loadUrl("javascript:if(_rte){_rte.pauseAllVideos();}");
    }
  }

  /**
   * Leaves HTML5 fullscreen through the same path a finished video takes.
   */
  public void stopPlayingFullScreenHtml5Video() {
    videoChromeClient.onHideCustomView();
  }

  /**
   * The size is written into the script as a number.
   */
  public void textSizeChanged(int size) {
    if (mWebView != null) {
      mWebView.loadUrl("javascript:if(_rte){_rte.textSizeChanged(" + size + ");}");
    }
  }

  /**
   * Each vid* method calls the matching _rte function in the page with the video id and time as
   * quoted strings; they assume mWebView is set.
   */
  public void vidOnEnded(String videoId, String time) {
    mWebView.loadUrl("javascript:if(_rte){_rte.vidOnEnded('" + videoId + "','" + time + "')}");
  }

  public void vidOnPause(String videoId, String time) {
    mWebView.loadUrl("javascript:if(_rte){_rte.vidOnPause('" + videoId + "','" + time + "')}");
  }

  /**
   * The first call after the initial seek completes only sets timeUpdateStarted; from the second
   * call on, times are sent and the spinner is hidden.
   */
  public void vidOnTimeUpdate(String videoId, String time) {
    if (webViewClient.seekCompleted && timeUpdateStarted) {
      mWebView.loadUrl("javascript:if(_rte){_rte.vidOnTimeUpdate('" + videoId + "','" + time + "')}");
      videoProgressBar.setVisibility(View.GONE);
    }
    else {
      timeUpdateStarted = true;
    }
  }

  public void vidOnPlay(String videoId, String time) {
    mWebView.loadUrl("javascript:if(_rte){_rte.vidOnPlay('" + videoId + "','" + time + "')}");
  }

  public void vidOnSeeked(String videoId, String time) {
    mWebView.loadUrl("javascript:if(_rte){_rte.vidOnSeeked('" + videoId + "','" + time + "')}");
  }

  public void vidOnStalled(String videoId, String time) {
    mWebView.loadUrl("javascript:if(_rte){_rte.vidOnStalled('" + videoId + "','" + time + "')}");
  }

  public void vidOnVolumeChanged(String videoId, String time, boolean volume) {
    mWebView.loadUrl("javascript:if(_rte){_rte.vidOnVolumeChanged('" + videoId + "','" + time + "'," + volume + ")}");
  }

  /**
   * paused is written unquoted, as a script boolean.
   */
  public void vidResumeEmbeddedPlayer(String videoId, String time, boolean paused) {
    mWebView.loadUrl("javascript:if(_rte){_rte.vidResumeEmbeddedPlayer('" + videoId + "','" + time + "', " + paused + ")}");
  }

  /**
   * Divides by 1000.0 and formats the Double, so 1500 gives "1.5" and 3000 gives "3.0".
   */
  public String millisecondsToSeconds(int milliseconds) {
    Double d = (milliseconds / 1000.0);
    return String.valueOf(d);
  }

  /**
   * Hide the progressbar if it is visible
   */
  public final void hideProgressBar() {

    // Hides at once, without the fade that setProgressVisible(false) uses.
    if (progressBar != null) {
      if (progressBar.getVisibility() != View.GONE) progressBar.setVisibility(View.GONE);
    }

  }

  // Block of getters and setters.

  public boolean isFragmentVisible() {
    return fragmentVisible;
  }
  
  /**
   * Same as isCurrentArticleInterPageAd.
   */
  public boolean isInterPageAd() {
    return isCurrentArticleInterPageAd();
  }
  
  public final boolean isArticleLoaded() {
    return articleLoaded;
  }
  
  public final void setArticleLoaded(boolean articleLoaded) {
    this.articleLoaded = articleLoaded;
  }
  
  public String getArticleId() {
    return getCurrentArticleID();
  }

  public Article getArticle() {
    return getCurrentArticlesArticle();
  }

  public String getArticleExcerpt() {
    Article article = getCurrentArticlesArticle();
    return article != null ? article.getExcerpt() : null;
  }

  public String getArticleSubType() {
    Article article = getCurrentArticlesArticle();
    return article != null ? article.getSub_type() : null;
  }

  public String getArticleTitle() {
    Article article = getCurrentArticlesArticle();
    return article != null ? article.getTitle() : null;
  }

  public String getArticleURL() {
    Article article = getCurrentArticlesArticle();
    return article != null ? article.getUrl() : null;
  }

  public final void setCurrentFeed(Feed feedObject) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setFeed(feedObject);
      }
    }
  }

  public String getCurrentArticleLoadString() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.getArticleLoadString();
      }
    }
    return null;
  }

  /**
   * The HTML as built, before the protocol rewrite in renderCurrentArticle;
   * shouldOverrideUrlLoading searches this copy for clicked links.
   */
  public String getCurrentArticleHTMLRepresentation() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.getArticleHtmlRepresentation();
      }
    }
    return null;
  }

  public final void setArticleHtmlRepresentation(String articleHtmlRepresentation) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setArticleHtmlRepresentation(articleHtmlRepresentation);
      }
    }
  }

  public Article getCurrentArticlesArticle() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.getArticle();
      }
    }
    return null;
  }

  public final void setCurrentArticle(Article article) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setArticle(article);
      }
    }
  }

  public final void setCurrentCategory(String category) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setCategory(category);
      }
    }
  }

  public final void setCurrentArticleId(String articleId) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setArticleId(articleId);
      }
    }
  }

  public final void setCurrentDocId(String docId) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setDocId(docId);
      }
    }
  }

  public String getCurrentArticleCategory() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.getCategory();
      }
    }
    return null;
  }

  public String getCurrentArticleID() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.getArticleId();
      }
    }
    return null;
  }

  /**
   * onDocumentDownloaded retries with this id; the _api link path and push articles in onCreate
   * set it.
   */
  public String getCurrentArticleDocID() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.getDocId();
      }
    }
    return null;
  }

  /**
   * For interpage pages this holds the ad unit id, taken from the article_id argument in onCreate.
   */
  public String getCurrentArticleAdTag() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.getAdTag();
      }
    }
    return null;
  }
  
  public Feed getCurrentArticleFeed() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.getFeed();
      }
    }
    return null;
  }


  /**
   * Cleared by whichever of domReady or onPageFinished first shows ads.
   */
  public boolean isCurrentArticleFirstArticleViewed() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.isFirstArticleViewed();
      }
    }
    return false;
  }

  public boolean isCurrentArticlePushType() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.isPushArticle();
      }
    }
    return false;
  }

  public boolean isCurrentArticleInterPageAd() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.isInterPageAd();
      }
    }
    return false;
  }

  public boolean shouldCurrentArticleSlideRightToLeft() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.isAnimationSlideRightToLeft();
      }
    }
    return false;
  }

  /**
   * The limit itself is kept by ArticleStateContainer.
   */
  public boolean hasCurrentArticleReachedMaxDownloadRetry() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        return current.hasReachedMaxDownloadRetry();
      }
    }
    return false;
  }

  public final void resetDownloadRetryCount() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.resetArticleDownloadRetryCount();
      }
    }
  }

  /**
   * Copies the current state's category into the toolbar back label, when a category and an
   * activity exist.
   */
  public final void updateToolbarBackText() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        String category = current.getCategory();
        if (category != null) {
          HomePageActivity activity = (HomePageActivity) getActivity();
          if (activity != null) {
            activity.setArticleToolbarBackText(category);
          }
        }
      }
    }
  }

  /**
   * True when at least one activity matches with MATCH_DEFAULT_ONLY; needs an attached activity.
   */
  public boolean isCallable(Intent intent) {
    List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() > 0;
  }

  /**
   * Sets the pager that contains this fragment
   */
  public void setPager(RTEArticleViewPager pager) {
    this.pager = pager;
  }

  public final void setHomePagerEnabled(boolean enabled) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setEnableHomeActivityPagerEnabled(enabled);
      }
    }
  }

  public final void setFirstArticleViewed(boolean firstAdViewed) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setFirstArticleViewed(firstAdViewed);
      }
    }
  }

  public final void setFragmentVisible(boolean fragmentVisible) {
    this.fragmentVisible = fragmentVisible;
  }

  /**
   * Tells the page to leave gallery mode; enterGallery sends it just before launching the gallery
   * activity.
   */
  public final void exitGallery() {
    mWebView.loadUrl("javascript:if(_rte){_rte.exitGallery();}");
  }

  /**
   * There is somewhere to go back only after a linked article has been pushed over the initial
   * state.
   */
  public boolean canGoBackThroughArticle() {
    if (currentArticleIndex > 0 && articleStates != null && articleStates.size() > 1) return true;
    return false;
  }

  /**
   * Pops the top state, makes the new top current and downloads its article again by article id;
   * spinner, loaded flag, back text and paging all follow the restored state.
   */
  public void goBackToPreviousArticle() {
    if (articleStates != null && articleStates.size() > 1) {
      articleStates.remove(articleStates.size() - 1);
      currentArticleIndex = articleStates.size() - 1;
      String articleId = getCurrentArticleID();
      RNA application = (RNA) getActivity().getApplication();
      setProgressVisible(true);
      setArticleLoaded(false);
      String[] documentIds = { articleId };
      updateToolbarBackText();
      new DownloadArticle(application).execute(documentIds);
      incrementDownloadRetryCount();
      updatePagerEnabled();
    }
  }

  public boolean onBackPressed() {
    if (canGoBackThroughArticle()) {
      goBackToPreviousArticle();
      return true;
    }
    return false;
  }

  /**
   * Called from the domReady bridge call; fades the spinner out.
   */
  public void handleBrowserAnimationIntoFocus() {
    setProgressVisible(false);
  }

  @SuppressLint("NewApi")
  public final void renderCurrentArticle() {
    // With no article in the current state, the application's stored copy for the article id is
    // used, and with none of that either the general error page is loaded.
    Article article = getCurrentArticlesArticle();
    if (article == null) {
      if (getActivity() == null) {
        Log.e(LOG_TAG, "getActivity() was null loading article!");
        return;
      }
      RNA application = (RNA) getActivity().getApplication();
      setCurrentArticle(application.getArticle(getCurrentArticleID()));
      if (getCurrentArticlesArticle() == null) {
        if (mWebView != null) {
          mWebView.loadDataWithBaseURL(application.getConfigFile().getBaseUrl(), Utils.generateHTML(getActivity(), null, application.getConfigFile().getMessagesErrorGeneral(), ""), "text/html", "UTF8", null);
        }
        return;
      }
    }
    // Set the article to not loaded.
    setArticleLoaded(false);
    // Marked not loaded before loading, so visibility calls wait for the new page.
    RNA application = null;
    if (getActivity() != null) {
      application = (RNA) getActivity().getApplication();
    }
    if (application == null) {
      return;
    }
    article = getCurrentArticlesArticle();
    if (article != null) {

      // getSub_type must be non-null here, as equalsIgnoreCase is called on it.
      String articleType = article.getSub_type();

      // If it is a native article be sure to 
      // set up the swiperefresh layout correctly here.
      if (articleType.equalsIgnoreCase("native")) {
        // Native articles drop the scroll listener, which would otherwise re-enable
        // pull-to-refresh at the top, and switch pull-to-refresh off.
        swipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        swipeRefreshLayout.setEnabled(false);
      }

      String placementType;
      
      // Tablets look for the tablet-mpu placement, phones for phone-banner.
      if (Utils.isTablet(mWebView.getContext())) {
        placementType = "tablet-mpu";
      }
      else {
        placementType = "phone-banner";
      }

      Feed currentArticlesFeed = getCurrentArticleFeed();
      String strAdSize = null;
      String adTag = null;

      // A "web-ad" placement wins and stops the loop; failing that, the last matching device
      // placement is used. Only the first listed size is passed, so sizes ["320x50","300x250"]
      // give "320x50".
      if (currentArticlesFeed != null && currentArticlesFeed.getPlacements() != null && currentArticlesFeed.getPlacements().length > 0) {
        for (Feed.Placement thisPlacement : currentArticlesFeed.getPlacements()) {
          if (thisPlacement.getName().equals("web-ad") && (thisPlacement.getDisplay().equals("all") || thisPlacement.getDisplay().equals("article"))) {
            adTag = thisPlacement.getAdTag();

            adTag = adTag.replaceAll("@ad_unit", article.getAd_unit());

            String[] sizes = thisPlacement.getSizes();
            if (sizes != null && sizes.length > 0) {
              strAdSize = sizes[0];
            }
            break;

          }
          else if (thisPlacement.getName().equals(placementType) && (thisPlacement.getDisplay().equals("all") || thisPlacement.getDisplay().equals("article"))) {
            adTag = thisPlacement.getAdTag();

            adTag = adTag.replaceAll("@ad_unit", article.getAd_unit());

            String[] sizes = thisPlacement.getSizes();
            if (sizes != null && sizes.length > 0) {
              strAdSize = sizes[0];
            }
          }
        }
      }

      // The ad orientation passed to the page is "portrait" unless the device is in landscape.
      int orientation = getScreenOrientation();
      String adOrientation = "portrait";

      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        adOrientation = "landscape";
      }

      // Builds a full page: head metadata, the app's JavaScript variables for the chosen ad, the
      // configured headers, then the article body followed by the configured closing HTML.
      String html = "<!DOCTYPE html><html><head>" + "<title>" + article.getTitle() + "</title>" + "<meta charset=\"utf-8\">" + "<meta name=\"HandheldFriendly\" content=\"True\">" + "<meta name=\"MobileOptimized\" content=\"320\">" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" + application.generateJavaScriptAppVariables(adTag, strAdSize, article.getAd_unit(), getCurrentArticleCategory(), getActivity(), getCurrentArticleID(), adOrientation, article.getSafe_ads(), article.getAllow_comments(), article.getUrl()) + application.getConfigFile().getArticleHeaders(application) + "</head><body>" + article.getContent() + application.getConfigFile().getArticleClosingHTML(application) + "</body></html>";

      String articleloadString = html.replaceAll("\"://", "\"http://").replaceAll("\"//", "\"http://");
      // for pre-honeycomb systems we replace the web references to the content to the local filesystem URI
      if (!Utils.hasHoneycomb()) {
        articleloadString = CachingWebViewClient.replaceRemoteReferencesWithLocalFiles(articleloadString);
      }
      // The unmodified HTML is stored for link lookup and the rewritten one for loading.
      setArticleHtmlRepresentation(html);
      setArticleLoadString(articleloadString);
      // The configured base url resolves relative links, which is why shouldOverrideUrlLoading
      // strips that base to find them.
      mWebView.loadDataWithBaseURL(application.getConfigFile().getBaseUrl(), articleloadString, "text/html", "UTF8", null);

      // Ends any pull-to-refresh spinner started by onRefresh.
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.setRefreshing(false);
      }

    }
  }

  public final void setPushArticle(boolean pushArticle) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setPushArticle(pushArticle);
      }
    }
  }

  public final void setInterPageAd(boolean interPageAd) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setInterPageAd(interPageAd);
      }
    }
  }

  public final void setArticleLoadString(String articleloadString) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setArticleLoadString(articleloadString);
      }
    }
  }

  /**
   * Showing restores full alpha first, since a fade-out may have left it lower. Hiding starts a
   * 750 ms fade only when the bar is fully opaque and not gone, so a fade already running is not
   * restarted.
   */
  public final void setProgressVisible(boolean show) {
    if (show) {
      if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
        if (progressBar.getAlpha() != 1) {
          progressBar.setAlpha(1);
        }
        progressBar.setVisibility(View.VISIBLE);
      }
    }
    else {
      if (progressBar != null && progressBar.getVisibility() != View.GONE && progressBar.getAlpha() == 1) {
        RTEAnimationUtils.animateViewFadeoutAndGone(getActivity(), progressBar, 750L);
      }
    }
  }

  /**
   * Does nothing with no article; otherwise resets the page's gallery mode and opens the gallery
   * activity for the article.
   */
  public void enterGallery() {

    Article article = getCurrentArticlesArticle();
    if (article != null) {
      exitGallery();
      RTEIntentUtils.launchGalleryActivityIntent(getActivity(), article);
    }

  }

  /**
   * Applies the current state's paging flag to the pager, when both exist.
   */
  public final void updatePagerEnabled() {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        if (pager != null) {
          pager.setPagingEnabled(current.shouldHomeActivityPagerBeEnabled());
        }
      }
    }
  }

  /**
   * Creates the list if needed and adds the base state that onCreate fills from the arguments; it
   * must run before any state accessor, or they all do nothing.
   */
  public final void addInitialArticleState() {
    ArticleStateContainer initialArticleState = new ArticleStateContainer();
    // If somehow this could be initialized and still be null,
    // Initialize it here so that the first model override can set our
    // "home" category state.
    if (this.articleStates == null) {
      this.articleStates = new ArrayList<ArticleStateContainer>();
    }
    this.articleStates.add(initialArticleState);
    this.currentArticleIndex = 0;
  }

  /**
   * Tablets re-run showAds on rotation so the banner and MPU swap.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (Utils.isTablet(getActivity())) {
      if (isFragmentVisible()) {
        showAds();
      }
    }

    super.onConfigurationChanged(newConfig);
  }

  /**
   * Casts the hosting activity to three listener interfaces, so it must implement all of them;
   * then fills the initial state from the arguments and starts the first download.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RNA application = (RNA) getActivity().getApplication();
    mPageViewListener = (Interfaces.OnPageViewListener) getActivity();
    browserControls = (Interfaces.ShowBrowserControls) getActivity();
    homepageAdInterface = (Interfaces.HomepageToArticleAdInterface) getActivity();
    addInitialArticleState();
    // Initialize the resultReceiver Object

    this.resultReceiver = new APIResultReceiver(new Handler());
    // Results from the refresh service are delivered to this fragment through the receiver.
    this.resultReceiver.setReceiver(this);

    Bundle bundle = getArguments();
    if (bundle != null) {
      // Interpage pages skip all article loading and only record the ad tag and category.
      boolean isInterStitialAd = bundle.getBoolean("interpageAd", false);
      setInterPageAd(isInterStitialAd);
      if (!isCurrentArticleInterPageAd()) {
        boolean pushArticle = bundle.getBoolean("isPushArticle", false);
        if (pushArticle) {
          setPushArticle(true);
          // Push articles get a feed built from the configured push placements, so the ad code
          // that reads the feed works for them too.
          Feed pushFeed = new Feed();
          pushFeed.setPlacements(application.getConfigFile().getPushPlacements());
          pushFeed.setLabel("push_article_ad_key");
          setCurrentFeed(pushFeed);
          String documentId = bundle.getString("docId");
          if (documentId != null) {
            setCurrentDocId(documentId);
            String[] documentIds = { documentId };
            DownloadArticle downloadTask = new DownloadArticle(application);
            downloadTask.execute(documentIds);
            incrementDownloadRetryCount();
          }
        }
        else {
          // Grab the args
          setCurrentArticleId(bundle.getString("article_id"));
          setCurrentCategory(bundle.getString("category_name"));
          setFirstArticleViewed(bundle.getBoolean("isFirstArticle", false));
          String articleId = getCurrentArticleID();
          String articleCategory = getCurrentArticleCategory();
          
          // Both article id and category are needed; without them no download starts.
          if (articleId != null && articleCategory != null) {

            // Grabs the article locally
            Article articleRetrieved = application.getArticle(articleId);

            // Grabs the feed object containing ads
            // locally
            Feed feed = application.getFeed(articleCategory);

            // The feed holding the category's placements is kept in the state for ad selection.
            if (feed != null) {
              setCurrentFeed(feed);

            }

            // If we were able to retrieve the article
            // locally and this is the first article
            // viewed, we know we should track it.
            if (articleRetrieved != null) {
              // When the article is already stored and this is the first article shown, the page
              // view is sent now rather than after the download.
              if (isCurrentArticleFirstArticleViewed()) {
                sendArticlePageViewEvent();
              }
            }

            // Create the document Ids...
            String[] documentIds = { articleId };

            // Invoke the API Handler to fetch the requested
            // article
            // Fragment-level
            DownloadArticle downloadTask = new DownloadArticle(application);
            // The download always runs, so even a stored article is fetched again.
            downloadTask.execute(documentIds);
            incrementDownloadRetryCount();
          }

        }
      }
      else {
        setCurrentAdTag(bundle.getString("article_id"));
        setCurrentCategory(bundle.getString("category_name"));
      }
    }
  }

  public final void setCurrentAdTag(String article_id) {
    if (articleStates != null && currentArticleIndex < articleStates.size()) {
      ArticleStateContainer current = articleStates.get(currentArticleIndex);
      if (current != null) {
        current.setAdTag(article_id);
      }
    }
  }

  /**
   * Article pages get the custom web view inside the fragment layout; interpage pages get an ad
   * view sized to fit the screen inside a scroll view, or an empty view and a pager skip when
   * nothing fits.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (!isCurrentArticleInterPageAd()) {

      mWebView = new ArticleHTML5WebView(getActivity());
      mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
      // Restore WebView State if it became stale

      if (savedInstanceState != null) {
        // Restores the web view's saved state when the fragment is recreated.
        mWebView.restoreState(savedInstanceState);
      }

      View view = inflater.inflate(R.layout.articlefragment, container, false);

      // Check if the view was not null
      if (view != null) {
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.articlefragmentlayout);
        if (viewGroup != null) {
          // Append the WebView to the Article Fragment's UI
          if (mWebView != null) {
            FrameLayout articleLayout = mWebView.getLayout();
            if (articleLayout != null) {
              viewGroup.addView(articleLayout);
            }
          }
        }

        progressBar = view.findViewById(R.id.article_progressBar);
      }
      return view;
    }

    // Here we handle interpages as well...
    RNA application = (RNA) getActivity().getApplicationContext();
    // Assumes the category has a stored feed; getPlacements is read without a null check.
    Feed feed = application.getFeed(getCurrentArticleCategory());
    // Phones and tablets use different interstitial placements.
    String strAdType = "phone-interstitial";
    if (Utils.isTablet(getActivity())) {
      strAdType = "tablet-interstitial";
    }

    if (feed.getPlacements().length > 0) {
      for (Feed.Placement thisPlacement : feed.getPlacements()) {
        // If the placementType doesn't match its not the interstitial ad.
        if (!thisPlacement.getName().equals(strAdType)) {
          continue;
        }

        // If the placements don't have the correct display values we do not handle them.
        if (!(thisPlacement.getDisplay().equals("all") || thisPlacement.getDisplay().equals("article-article"))) {
          continue;
        }

        int screenWidth = Utils.getScreenWidthDP(getActivity());
        int screenHeight = Utils.getScreenHeightDP(getActivity());

        String[] sizes = thisPlacement.getSizes();

        if (sizes != null) {
          for (int i = 0; i < sizes.length; ++i) {
            String size = sizes[i];
            int width = Integer.parseInt(size.split("x")[0]);
            int height = Integer.parseInt(size.split("x")[1]);
            // Only sizes that fit the screen in dp count. One size is kept, and a fitting size
            // replaces it when wider or taller: on a 360x640 dp screen with "320x480", "300x250"
            // and "728x90", 320x480 is kept, as 300x250 is neither wider nor taller and 728x90
            // does not fit.
            if (width <= screenWidth && height <= screenHeight) {
              if (strAdType.equals("phone-interstitial")) {
                if (interpageAdSizes == null) {
                  interpageAdSizes = new AdSize[1];
                  AdSize adSize = new AdSize(width, height);
                  interpageAdSizes[0] = adSize;

                }
                else {
                  AdSize adSize = interpageAdSizes[0];
                  if (adSize.getWidth() < width || adSize.getHeight() < height) {
                    AdSize newSize = new AdSize(width, height);
                    interpageAdSizes[0] = newSize;
                  }

                }
              }
              else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                if (interpageAdSizes == null) {
                  interpageAdSizes = new AdSize[1];
                  AdSize adSize = new AdSize(width, height);
                  interpageAdSizes[0] = adSize;
                }
                else {
                  AdSize adSize = interpageAdSizes[0];
                  if (adSize.getWidth() < width || adSize.getHeight() < height) {
                    AdSize newSize = new AdSize(width, height);
                    interpageAdSizes[0] = newSize;
                  }
                }
              }
              // landscape
              else {

                if (interpageAdSizes == null) {
                  interpageAdSizes = new AdSize[1];
                  AdSize adSize = new AdSize(width, height);
                  interpageAdSizes[0] = adSize;

                }
                else {
                  AdSize adSize = interpageAdSizes[0];
                  if (adSize.getWidth() < width || adSize.getHeight() < height) {
                    AdSize newSize = new AdSize(width, height);
                    interpageAdSizes[0] = newSize;
                  }

                }
              }
            }
          }

        }
      }
    }

    interpageAdView = new AdManagerAdView(getActivity());

    // The ad unit is the tag stored from the article_id argument in onCreate.
    interpageAdView.setAdUnitId(getCurrentArticleAdTag());
    // interpageAdSizes stays null when no size fits, and reading its first element then throws.
    try {
      Log.i("interpagead", "Interpage ad size is : " + interpageAdSizes[0]);
      interpageAdView.setAdSizes(interpageAdSizes[0]);
    }
    // No fitting ad size was found
    catch (NullPointerException e) {
      // If we fail here, can't show the ad.... so try to continue...
      pager.skipOverAd();
      // An empty view stands in for the page after the pager is told to skip the ad.
      return new View(getActivity());
    }

    interpageAdView.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdLoaded() {
        Log.i(LOG_TAG, "onadloaded for interpage ad");

        // The loaded ad replaces the loading mask only if this page is visible when loading
        // finishes.
        if (isFragmentVisible()) {

          // The mask is removed only while it is still in the scroll view.
          if (interpageScrollView.findViewById(interpageLoadingMask.getId()) != null) {
            interpageScrollView.removeView(interpageLoadingMask);
          }

          interpageScrollView.addView(interpageAdView);
          interpageAdShown = true;

          String category = null;
          if (pager != null) {
            category = pager.category;
          }
          // Analytics
          AnalysticHelper.swipeAdView("rnn." + category + ".swipe-ad", category);
        }

      }

      @Override
      public void onAdOpened() {

      }
    });

    // The scroll view and mask are inflated after the listener is set; the listener reads them
    // when the load completes.
    if (Utils.isTablet(getActivity())) {
      interpageScrollView = (ScrollView) inflater.inflate(R.layout.article_interpage_tablet, container, false);
      interpageLoadingMask = (RelativeLayout) interpageScrollView.findViewById(R.id.article_interpage_tablet_loading_mask);
    }
    else {
      interpageScrollView = (ScrollView) inflater.inflate(R.layout.article_interpage, container, false);
      interpageLoadingMask = (RelativeLayout) interpageScrollView.findViewById(R.id.article_interpage_loading_mask);
    }

    return interpageScrollView;

  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Push articles render only when their download finishes. Other pages render now, from the
    // stored copy when there is one, and render again when the download started in onCreate
    // returns.
    if (!isCurrentArticlePushType()) {
      renderCurrentArticle();
    }
  }

  /**
   * Detaches the web view's clients and bridge before destroying it, drops references to views
   * shared with it, destroys the ad views, and detaches the receiver so a late refresh result is
   * not delivered here.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacks(videoTimeUpdater);
    if (mWebView != null) {
      mWebView.setWebChromeClient(null);
      mWebView.setWebViewClient(null);
      mWebView.getLayout().removeAllViews();
      if (Utils.hasHoneycomb()) {
        // removeJavascriptInterface is only called on Honeycomb and later.
        mWebView.removeJavascriptInterface("_VideoEnabledWebView");
      }
      mWebView.destroy();
    }
    setCurrentArticle(null);
    videoChromeClient = null;
    webViewClient = null;
    fullscreenContainer = null;
    mWebView = null;
    if (interpageAdView != null) interpageAdView.destroy();
    if (bannerAdView != null) bannerAdView.destroy();
    if (mpuAdView != null) mpuAdView.destroy();
    if (resultReceiver != null) resultReceiver.setReceiver(null);
  }

  @Override
  public void onPause() {
    // Time updates stop first.
    handler.removeCallbacks(videoTimeUpdater);
    if (!isCurrentArticleInterPageAd()) {

      // Pause any adViews
      if (bannerAdView != null) {
        bannerAdView.pause();
      }
      if (mpuAdView != null) {
        mpuAdView.pause();
      }

      // A playing native video is stopped and fullscreen left; a paused one keeps its flag, so
      // onResume restarts the time updates.
      if (isPlayingNativeVideo) {
        if (videoView != null && videoView.isPlaying()) {
          videoView.stopPlayback();
          webViewClient.exitVideoFullscreen();
        }

      }

      // HTML5 fullscreen is left on pause as well.
      if (videoChromeClient != null && videoChromeClient.isVideoFullscreen()) {
        Log.d(LOG_TAG, "Hiding custom webview");
        videoChromeClient.onHideCustomView();
      }

    }
    else {
      if (interpageAdView != null) {
        interpageAdView.pause();
      }
    }

    super.onPause();
  }

  /**
   * An empty "html" result asks the service again; any other result reloads the article from the
   * application's stored copy by id and renders it. Nothing happens while detached.
   */
  @Override
  public void onReceiveResult(int resultCode, Bundle resultData) {
    String articleStr = resultData.getString("html");

    // Empty string returned - request a refresh again
    if (articleStr.equals("")) {
      callRefreshArticleService();
    }
    else {

      if (getActivity() != null) {
        RNA application = (RNA) getActivity().getApplication();
        Article article = getCurrentArticlesArticle();
        String articleId = null;
        if (article != null) {
          articleId = article.getId();
        }
        else {
          articleId = getCurrentArticleID();
        }
        // A null result keeps the current article, which is rendered again.
        Article newArticle = application.getArticle(articleId);

        if (newArticle != null) {
          setCurrentArticle(newArticle);
        }
        // Track page view for the visible article
        if (isFragmentVisible()) {
          sendArticlePageViewEvent();
        }

        renderCurrentArticle();
      }

    }
  }

  /**
   * Sends link, id, categories, type, creation date and title with the article to the page view
   * listener; nothing is sent without an article.
   */
  public void sendArticlePageViewEvent() {
    Article article = getCurrentArticlesArticle();
    if (article != null) {
      String strLink = article.getUrl();
      String strNid = article.getId();
      String strCategories = article.getCategories();
      // No defined API spec for content type
      String strContentType = article.getType();
      String strPubDate = article.getDate_created();
      String strTitle = article.getTitle();

      // Invoke interface to track in analytics
      mPageViewListener.onPageView(strLink, strNid, strCategories, strContentType, strPubDate, strTitle, article);
    }
  }

  /**
   * Interpage pages ignore refresh; without a network the spinner is stopped at once.
   */
  @Override
  public void onRefresh() {
    // If we refresh in the interstitial
    // just do nothing

    if (!isCurrentArticleInterPageAd()) {

      Activity activity = getActivity();
      if (activity != null) {
        // Extract network status from the global application state.
        boolean isNetworkAvailable = ((RNA) activity.getApplication()).isNetworkAvailable;

        // Network available, so show the progress spinner
        if (isNetworkAvailable) {
          swipeRefreshLayout.setRefreshing(true);
          callRefreshArticleService();

        }
        else {
          swipeRefreshLayout.setRefreshing(false);
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d(LOG_TAG, "onResume");

    // Resume any ad views
    if (bannerAdView != null) {
      bannerAdView.resume();
    }
    if (interpageAdView != null) {
      interpageAdView.resume();
    }
    if (mpuAdView != null) {
      mpuAdView.resume();
    }

    if (isPlayingNativeVideo) {
      ((HomePageActivity) getActivity()).hideArticleToolbar();
      // Restarts the once-a-second time reporting for native video that was still flagged when the
      // page paused.
      handler.post(videoTimeUpdater);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Only do this if its not an interstitial ad
    if (!isCurrentArticleInterPageAd()) {
      // Pull-to-refresh is enabled only while the web view is scrolled to the very top, so a
      // downward swipe elsewhere scrolls the article instead.
      scrollListener = new ViewTreeObserver.OnScrollChangedListener() {

        @Override
        public void onScrollChanged() {
          if ((mWebView != null) && (mWebView.getScrollY() == 0)) {
            swipeRefreshLayout.setEnabled(true);
          }
          else {
            swipeRefreshLayout.setEnabled(false);
          }

        }
      };
      swipeRefreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

  }

  @Override
  public void onStop() {
    super.onStop();
    if (!isCurrentArticleInterPageAd()) {
      swipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    // An HTML5 fullscreen view still showing when the fragment stops is hidden.
    if (fullscreenContainer != null && fullscreenContainer.getVisibility() == View.VISIBLE) {
      videoChromeClient.onHideCustomView();
    }
  }

  /**
   * Fetches one document by id as text. It returns the body on success, "" when cancelled,
   * "Exception" for a null id, a non-200 status or an I/O error, and "ShowError" for an
   * IllegalArgumentException; onPostExecute turns these into rendering or retries.
   */
  public class DownloadArticle extends AsyncTask<String, Integer, String> {

    public RNA rna;

    public DownloadArticle(RNA application) {
      rna = application;
    }

    @Override
    public String doInBackground(String... params) {

      // Cancellation is checked before the request, after the response and between lines.
      if (isCancelled()) {
        return "";
      }
      else {

        final String document_id = params[0];

        if (document_id == null) {
          return "Exception";
        }

        Log.i("PUSH", "document_id = " + document_id);

        String url = "";

        // Ids containing a slash are paths appended to the API base url; plain ids go after the
        // article base, as with "/news/1" against "123".
        if (document_id.contains("/")) {
          url = rna.getConfigFile().getApiBaseUrl() + document_id;
        }
        else {
          url = rna.getConfigFile().getApiArticleBase() + document_id;
        }

        try {

          StringBuilder builder = new StringBuilder();
          DefaultHttpClient client = new DefaultHttpClient();
          HttpGet httpGet = new HttpGet(url);

          HttpResponse response = client.execute(httpGet);

          // Return empty string if the task was
          // canceled
          if (isCancelled()) {
            return "";
          }

          StatusLine statusLine = response.getStatusLine();
          int statusCode = statusLine.getStatusCode();

          // Only status 200 reads the body; lines are joined without separators.
          if (statusCode == 200) {
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(content, "UTF8"));
            String line;

            while ((line = reader.readLine()) != null) {
              // Return empty string if the task was
              // canceled
              if (isCancelled()) {
                return "";
              }
              builder.append(line);
            }
          }
          else {
            return "Exception";
          }

          return builder.toString();
        }
        catch (IllegalArgumentException i) {
          Log.e(LOG_TAG, "IllegalArgumentException", i);
          // An IllegalArgumentException, such as HttpGet rejecting the built url, leads to the
          // error page without any retry.
          return "ShowError";
        }
        catch (Exception e) {
          Log.e(LOG_TAG, "Exception", e);
          // Every other failure is retried through onDocumentDownloaded.
          return "Exception";
        }

      }

    }

    @Override
    public void onPostExecute(String result) {
      super.onPostExecute(result);
      // "ShowError" skips the retry logic and renders with no article.
      if (result.equalsIgnoreCase("ShowError")) {
        Log.e(LOG_TAG, "IllegalArgumentException - cannot get this article - showing error");
        setCurrentArticle(null);
        renderCurrentArticle();
        return;
      }
      onDocumentDownloaded(result, rna);
    }
  }

  /**
   * Implemented in the web view constructor to forward to applyFullscreen.
   */
  public interface ToggledFullscreenCallback {
    void toggledFullscreen(boolean fullscreen);
  }
  
}
