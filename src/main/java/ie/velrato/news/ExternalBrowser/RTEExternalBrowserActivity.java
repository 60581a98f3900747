package ie.velrato.news.ExternalBrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import ie.velrato.news.R;
import ie.velrato.news.helpers.RTEFontUtils;
import ie.velrato.news.newfeatures.base.BaseActivity;

/**
 * In-app browser screen. Pass the page address as the sURLARGUMENT extra, or use
 * displayRTEExternalBrowerActivty, which also sets the slide-in animation.
 */
public class RTEExternalBrowserActivity extends BaseActivity
{

    // constants
    public static final String sURLARGUMENT = "url_argument";

    /**
     * All view fields stay null until onCreate looks them up, so every helper checks for null
     * first.
     */
    public WebView webView;
    public Toolbar toolbar;
    public TextView titleView;
    public TextView subtitleView;
    public View progressBar;

    /*
        displayRTEExternalBrowerActivty()
        Display the in app browser.
     */
    public static void displayRTEExternalBrowerActivty(@NonNull Activity activity, @NonNull String urlToLoad)
    {
        // create the intent that starts the class
        Intent intent = new Intent(activity, RTEExternalBrowserActivity.class);
        // set the arguments
        intent.putExtra(sURLARGUMENT, urlToLoad);

        // create the animations
        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.anim_right_to_left, R.anim.anim_dont_move).toBundle();

        // start the activity
        ContextCompat.startActivity(activity, intent, bundle);
    }

    /*
        setSubtitleText()
        For a given string set the subtitle text.
     */
    public final void setSubtitleText(@Nullable String subtitle)
    {
        // If subtitle is null then set to empty String
        if(subtitle==null)
        {
            // A null title or subtitle is shown as an empty string, so the previous page's text is
            // cleared rather than left in place.
            subtitle = "";
        }

        // Set the subtitle text
        if(subtitleView!=null)
        {
            subtitleView.setText(subtitle);
        }
    }

    /*
        setTitleText()
        For a given string set the title text.
     */
    public final void setTitleText(@Nullable String title)
    {
        // If the title is null then use an empty string
        if(title==null)
        {
            title = "";
        }

        // Set the title
        if(titleView!=null)
        {
            titleView.setText(title);
        }
    }

    /*
        setProgressVisible()
        For true set the tool bar progress bar visible, Otherwise set is as Gone.
     */
    public final void setProgressVisible(boolean visible)
    {
        // if the progress bar has not been set then return out.
        if(progressBar==null)
        {
            return;
        }

        // visible or invisible
        if(visible)
        {
            // set to visible
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            // set to GONE
            progressBar.setVisibility(View.GONE);
        }
    }

    /*
        setupToolbar()
        Setup the toolbar text, icon and listener.
     */
    public final void setupToolbar()
    {
        // setSupportActionBar takes this value even when it is null, before the null check below.
        this.toolbar = (Toolbar) findViewById(R.id.tool_bar);

        // Setup the toolbar
        setSupportActionBar(toolbar);

        if(toolbar!=null)
        {
            // getSupportActionBar is only called inside the non-null toolbar branch, after
            // setSupportActionBar has been given that toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Both the toolbar title and the activity title are blanked, so the only visible text
            // is in titleView and subtitleView.
            toolbar.setTitle("");
            setTitle("");

            // create the cross
            toolbar.setNavigationIcon(R.drawable.ic_close_black);

            // Listener for the toolbar
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The close icon pairs finish with the reverse of the open animation (no move,
                    // then left to right), the same as a back press that leaves the screen.
                    finish();
                    overridePendingTransition(R.anim.anim_dont_move,R.anim.anim_left_to_right);
                }
            });

            this.titleView = (TextView) findViewById((R.id.rte_embedded_browser_toolbar_title));
            if(titleView!=null)
            {
                // font
                titleView.setTypeface(RTEFontUtils.getAppBoldTypeface(this));
            }

            subtitleView = (TextView) findViewById(R.id.rte_embedded_browser_toolbar_subtitle);
            // Unlike titleView, this has no null check, so the layout must contain the subtitle
            // view whenever the toolbar is present.
            subtitleView.setTypeface(RTEFontUtils.getAppBoldTypeface(this));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back walks the WebView history first, and leaves the screen only when there is no
        // earlier page.
        if(webView!=null && webView.canGoBack())
        {
            webView.goBack();
            return;
        }

        super.onBackPressed();
        overridePendingTransition(R.anim.anim_dont_move, R.anim.anim_left_to_right);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before setupToolbar and the findViewById calls below, or they all
        // return null.
        setContentView(R.layout.rte_embedded_browser);

        // setup.
        setupToolbar();

        // progress bar
        this.progressBar = findViewById(R.id.rte_embedded_browser_progressbar);

        // webview
        this.webView = (WebView) findViewById(R.id.rte_embedded_browser);
        if(webView!=null)
        {
            // set the client
            webView.setWebViewClient(new RTEExternalBrowserWebviewClient(new RTEExternalBrowserWebviewClient.RTEBrowserWebViewClientCallback()
            {
                @Override
                public void pageLoadFinished(@NonNull String urlString)
                {
                    // set the progress bar as gone
                    setProgressVisible(false);

                    if(webView!=null)
                    {
                        // After loading, the page's own title replaces the empty title set when
                        // the load started.
                        setTitleText(webView.getTitle());
                    }
                }

                @Override
                public void pageLoadStarted(@NonNull String urlString)
                {
                    // set the progress bar as visible
                    setProgressVisible(true);

                    // The title is cleared first and then filled from getTitle, which may still
                    // hold the old page's title or nothing at this point.
                    setTitleText(null);

                    Uri uri = Uri.parse(urlString);
                    setSubtitleText(uri.getHost());

                    if(webView!=null)
                    {
                        setTitleText(webView.getTitle());
                    }
                }
            }));

            WebSettings webSettings = webView.getSettings();
            if(webSettings!=null)
            {
                webSettings.setJavaScriptEnabled(true);
            }

            if(getIntent()!=null)
            {
                // get the url parameter
                String urlToLoad = getIntent().getStringExtra(sURLARGUMENT);
                // If the extra is missing or empty, nothing is loaded and the WebView stays blank.
                if(!(urlToLoad==null || urlToLoad.isEmpty()))
                {
                    webView.loadUrl(urlToLoad);
                }
            }
        }
    }
}
