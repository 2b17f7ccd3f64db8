/*
 * Plays the video named by the VIDEO_ID extra in a full-screen player view. The player is built in
 * onResume and torn down in onPause, and its play-when-ready flag is saved and reused across the
 * two. A connectivity receiver is registered in onCreate and unregistered in onDestroy. When the
 * connection returns after being lost, the activity restarts itself with the same VIDEO_ID. The
 * player listener hides the error text once playback is ready, closes the screen at the end, and
 * on failure shows a message that depends on network state.
 */
package com.example.commoncodelibrary.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import app.resources.StringResources;

import com.example.commoncodelibrary.databinding.ActivityTutorialBinding;
import com.example.commoncodelibrary.receivers.InternetConnectivityReceiver;
import com.example.commoncodelibrary.utils.NetworkChecker;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import androidx.media3.exoplayer.ExoPlayer;

public final class TutorialActivity extends AppCompatActivity implements InternetConnectivityReceiver.InternetConnectivityListener {

    /**
     * Static, so it is shared by every instance and keeps its value across the self-restart in
     * onInternetAvailable. It is set false by onInternetUnAvailable and recomputed from
     * NetworkChecker in every onResume.
     */
    private static boolean isInternetAvailable = true;

    public NetworkChecker connectionDetector;

    public ActivityTutorialBinding binding;

    private ExoPlayer player;

    private final Player.Listener playerListener = createPlayerListener();

    private String videoId;

    private boolean playWhenReady = true;
    private int currentMediaItemIndex;
    private long playbackPosition;


    private InternetConnectivityReceiver internetConnectionReceiver;

    private void setupFullscreen() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getBinding().exoPlayerView);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    private void initializePlayer() {
        videoId = getIntent().getStringExtra("VIDEO_ID");
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd());
        ExoPlayer exoPlayer = new ExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .build();
        getBinding().exoPlayerView.setPlayer(exoPlayer);

        MediaItem mediaItem = MediaItem.fromUri((String.valueOf(videoId)));
        exoPlayer.setMediaItem(mediaItem);
        // Reuses the playWhenReady value saved by the last releasePlayer. It is true on first
        // launch.
        exoPlayer.setPlayWhenReady(playWhenReady);
        exoPlayer.seekTo(currentMediaItemIndex, playbackPosition);
        exoPlayer.addListener(playerListener);
        exoPlayer.prepare();
        player = exoPlayer;
    }

    private static void onBackButtonClick(TutorialActivity activity, View view) {
        activity.onBackPressed();
    }

    private Player.Listener createPlayerListener() {
        return new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Ready hides any earlier error text. Ended finishes the activity, so playback
                // reaching its end closes this screen.
                if (playbackState == Player.STATE_READY) {
                    getBinding().tvErrorMsg.setVisibility(View.GONE);
                } else if (playbackState == Player.STATE_ENDED) {
                    finish();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);

                getBinding().tvErrorMsg.setVisibility(View.VISIBLE);
                getBinding().exoPlayerView.setVisibility(View.GONE);
                if (!getConnectionDetector().isNetworkAvailable()) {
                    getBinding().tvErrorMsg.setText(getResources().getString(StringResources.please_turn_on_network));
                } else {
                    getBinding().tvErrorMsg.setText(getString(StringResources.error_localing_video));
                }
            }
        };
    }

    private void registerConnectivityReceiver() {
        // Registered with the CONNECTIVITY_ACTION filter once per onCreate and matched by the
        // single unregister in onDestroy. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered, so the two calls must stay paired.
        registerReceiver(internetConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void releasePlayer() {
        try {
            // The null check lets releasePlayer run when no player exists, for example after an
            // earlier release. Any exception is printed and swallowed, and the player field is
            // cleared only if the release steps finish.
            Player player = this.player;
            if (player != null) {
                // State is read before release(), which is the last step, so it is queried on a
                // live player.
                playbackPosition = player.getCurrentPosition();
                currentMediaItemIndex = player.getCurrentMediaItemIndex();
                playWhenReady = player.getPlayWhenReady();
                player.removeListener(playerListener);
                player.pause();
                player.stop();
                player.release();
            }

            this.player = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void unregisterConnectivityReceiver() {
        unregisterReceiver(internetConnectionReceiver);
    }


    public final ActivityTutorialBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTutorialBinding inflate = ActivityTutorialBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        setConnectionDetector(new NetworkChecker(this));
        getBinding().btnBack.setOnClickListener(view -> {
            onBackButtonClick(TutorialActivity.this, view);
        });
        // Passing this as the listener routes the receiver's callbacks to onInternetAvailable and
        // onInternetUnAvailable.
        internetConnectionReceiver = new InternetConnectivityReceiver(this);
        registerConnectivityReceiver();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterConnectivityReceiver();
    }

    @Override
    public void onInternetAvailable() {
        // Acts only if the connection was earlier flagged as lost. It starts a new instance with
        // the same VIDEO_ID and finishes this one, whose onPause releases its player.
        if (!isInternetAvailable) {
            startActivity(new Intent(this, TutorialActivity.class).putExtra("VIDEO_ID", videoId));
            finish();
        }
    }

    @Override
    public void onInternetUnAvailable() {
        isInternetAvailable = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with initializePlayer in onResume, so each resume builds a fresh player and no
        // player outlives a pause.
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fullscreen setup and the player are rebuilt on every resume. The flag is refreshed
        // last, so a connection lost while paused is picked up here.
        setupFullscreen();
        initializePlayer();
        isInternetAvailable = new NetworkChecker(this).isNetworkAvailable();
    }

    public final NetworkChecker getConnectionDetector() {
        return connectionDetector;
    }

    public final void setBinding(ActivityTutorialBinding activityTutorialBinding) {
        binding = activityTutorialBinding;
    }

    public final void setConnectionDetector(NetworkChecker networkChecker) {
        connectionDetector = networkChecker;
    }
}
