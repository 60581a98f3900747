/*
 * Hosts an embedded YouTube player in a RecyclerView row and cues, without autoplay, the video
 * whose ID has been set on the holder. The constructor starts player initialization, wires
 * fullscreen handling and registers the player view as an observer of the hosting context's
 * lifecycle. The player arrives asynchronously in onReady, which stores it and calls loadVideo, so
 * an ID set before readiness is cued at that point, while loadVideoIfIsNotLoaded covers an ID set
 * afterwards. Fullscreen views are moved into and out of the activity's content frame.
 */
package ie.velrato.news.nativearticle.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ie.velrato.news.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Describes an item view and metadata about its place within the RecyclerView.
 */
public class YouTubeParagraphViewHolder extends RecyclerView.ViewHolder {

    public YouTubePlayerView youTubePlayerView;
    public YouTubePlayer youTubePlayer;
    public String mVideoID;
    /**
     * Becomes true once loadVideo has cued a video; loadVideoIfIsNotLoaded checks it so the same
     * holder does not cue again.
     */
    public Boolean isLoaded = false;

    public YouTubeParagraphViewHolder(View v) {
        super(v);
        this.youTubePlayerView = v.findViewById(R.id.youtube_player_view);
        initializePlayer();
        setupFullscreenListener(v);
        // The cast requires the view's context to be a LifecycleOwner, otherwise construction
        // throws ClassCastException.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) v.getContext();
        // Removing before adding keeps the player view registered only once on this lifecycle.
        lifecycleOwner.getLifecycle().removeObserver(this.youTubePlayerView);
        lifecycleOwner.getLifecycle().addObserver(this.youTubePlayerView);
    }

    //Used for enabling fullscreen playback
    public static FrameLayout getFullscreenContainer(YouTubeParagraphViewHolder viewHolder, View v) {
        return viewHolder.findActivityContentView(v);
    }

    /**
     * Assumes the context is an Activity whose content root is a FrameLayout; if either does not
     * hold, a cast throws ClassCastException.
     */
    public final FrameLayout findActivityContentView(View v) {
        return (FrameLayout) ((Activity) v.getContext()).findViewById(android.R.id.content);
    }

    @NonNull
    public final IFramePlayerOptions getPlayerOptions() {
        // Player controls and fullscreen button enabled, no autoplay
        return new IFramePlayerOptions.Builder()
                .controls(1)
                .fullscreen(1)
                .autoplay(0)
                .build();
    }


    public final void initializePlayer() {
        // Until onReady runs, youTubePlayer is null and loadVideo does nothing.
        this.youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                YouTubeParagraphViewHolder.this.youTubePlayer = youTubePlayer;
                loadVideo();
            }
        }, getPlayerOptions());
    }

    public void loadVideo() {
        if (this.youTubePlayer != null && this.mVideoID != null) {
            // cueVideo prepares the video at 0 seconds without starting playback.
            this.youTubePlayer.cueVideo(this.mVideoID, 0f);
            this.isLoaded = true;
        }
    }

    public void loadVideoIfIsNotLoaded() {
        if (!this.isLoaded && this.youTubePlayer != null && this.mVideoID != null) {
            loadVideo();
        }
    }

    public final void setupFullscreenListener(View v) {
        this.youTubePlayerView.addFullscreenListener(new FullscreenListener() {

            // Holds the view passed on entry so that exit removes exactly that view from the
            // content frame.
            public View fullscreenView;

            @Override
            public void onEnterFullscreen(@NonNull View view, @NonNull Function0<Unit> function0) {
                // the video will continue playing in fullscreenView
                this.fullscreenView = view;
                getFullscreenContainer(YouTubeParagraphViewHolder.this, v).addView(this.fullscreenView);


            }

            @Override
            public void onExitFullscreen() {
                // the video will continue playing in the player
                if (this.fullscreenView != null) {
                    // Removes the view added on entry; the null check above skips this if
                    // fullscreen was never entered.
                    getFullscreenContainer(YouTubeParagraphViewHolder.this, v).removeView(this.fullscreenView);
                }
            }
        });
    }

    public void setVideoId(String videoID) {
        // Only stores the ID; if the player is already ready, the caller must call loadVideo or
        // loadVideoIfIsNotLoaded for it to take effect.
        this.mVideoID = videoID;
    }

}
