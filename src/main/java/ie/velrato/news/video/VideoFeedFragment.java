/*
 * Shows one video story per tab. onCreateView sets up the WebView player and, when the device is
 * online and the feed is known, passes the feed URL to RTEJsonFeedHelper; both callbacks post to
 * the main looper. There showVideo takes the first document, sets its title and loads the player
 * URL, which is built from the config's player base and the first media item's id. The binding
 * field ties this together: onCreateView sets it, onDestroyView clears it, and showVideo returns
 * early once it is null, so a download that ends after the view is gone touches nothing.
 */
package ie.velrato.news.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ie.velrato.news.R;
import ie.velrato.news.RNA;
import ie.velrato.news.databinding.FragmentVideoFeedBinding;
import ie.velrato.news.helpers.RTEJsonFeedHelper;
import ie.velrato.news.nativearticle.model.OTUrlProcessor;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.Feed;

/**
 * The video tab: the newest story of the tab's feed plays in the player page (config playerBase
 * with the clip id of its first media item), with its title below. Offline or on a failed download
 * the config's message takes the title's place.
 */
public class VideoFeedFragment extends Fragment {

    private static final String TAG = "VideoFeedFragment";
    private static final String ARG_TITLE = "title";

    private FragmentVideoFeedBinding binding;

    /**
     * Keeps the feed label in the arguments bundle, so onCreateView can look the feed up with
     * RNA.getFeed, also after the platform recreates the fragment.
     */
    public static VideoFeedFragment getInstance(String title) {
        VideoFeedFragment fragment = new VideoFeedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoFeedBinding.inflate(inflater, container, false);
        binding.videoWebView.getSettings().setJavaScriptEnabled(true);
        binding.videoWebView.getSettings().setDomStorageEnabled(true);
        binding.videoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading indicator hides only when a page finishes. On the offline, error and
                // no-media paths nothing is loaded, so the indicator stays as the layout sets it.
                binding.videoLoading.setVisibility(View.GONE);
            }
        });
        binding.tvTypeBreakout.setText(R.string.video);
        binding.iconBreakout.setImageResource(R.drawable.ic_2020_video_blue);

        final RNA rna = (RNA) requireActivity().getApplication();
        Feed feed = rna.getFeed(getArguments().getString(ARG_TITLE));
        // Both checks come before any request. With no network, or with a label the config does
        // not know, the offline message is shown and the view is returned with no download
        // started.
        if (!rna.isNetworkAvailable || feed == null) {
            binding.videoDescription.setText(rna.getConfigFile().getMessagesOfflineGeneral());
            return binding.getRoot();
        }
        // Views may only be touched on the main thread, so both callback outcomes are posted
        // through this handler whatever thread they arrive on.
        final Handler main = new Handler(Looper.getMainLooper());
        RTEJsonFeedHelper.downloadingFeed(getResources().getDisplayMetrics().density, feed.getFeed(),
                new RTEJsonFeedHelper.RTEJsonFeedCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                showVideo(rna, result);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        Log.e(TAG, exception.toString());
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // Passing null makes the parse in showVideo fail, so a failed
                                // download ends in the same error-message branch as an unreadable
                                // feed.
                                showVideo(rna, null);
                            }
                        });
                    }
                });
        return binding.getRoot();
    }

    private void showVideo(RNA rna, String feedJson) {
        // A posted result can land after onDestroyView has cleared binding; this check drops it.
        if (binding == null) {
            return;
        }
        try {
            JSONArray documents = new JSONObject(feedJson).getJSONArray("documents");
            // Only the first document is used. An empty array makes getJSONObject(0) throw
            // JSONException, which shows the error message.
            Article article = rna.createArticle(documents.getJSONObject(0));
            binding.videoDescription.setText(article.getTitle());
            // A story with no media keeps its title but leaves the player unloaded.
            if (article.getMedia() != null && article.getMedia().length > 0) {
                binding.videoWebView.loadUrl(OTUrlProcessor.retrieveAndProcessTCFData(getContext(),
                        rna.getConfigFile().getPlayerBase()) + "&clipid=" + article.getMedia()[0].getId());
            }
        } catch (JSONException | NullPointerException e) {
            binding.videoDescription.setText(rna.getConfigFile().getMessagesErrorGeneral());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the fragment stops the page's extra processing while the
        // fragment is not resumed; onResume starts it again.
        binding.videoWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoWebView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed along with the view. binding is nulled afterwards, so any late
        // download result sees null in showVideo and stops.
        binding.videoWebView.destroy();
        binding = null;
    }
}
