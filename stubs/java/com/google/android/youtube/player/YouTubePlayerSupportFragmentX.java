// Stand-in for the YouTube Android Player API's player fragment (AndroidX flavour; the real player is a Google
// service that can't run here). A renderer: once its view exists, initialize() hands the listener a player
// that plays nothing but keeps its state (video, playing, position on the SystemClock) and its calls
// (getCalls(), for tests), shows them as text, and reports them to the listeners the app sets.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the API's fragment, which connects to the YouTube service and can report
 * onInitializationFailure, this one never fails: once its view exists it hands the listener a
 * player that plays no video and shows its state as text.
 */
public class YouTubePlayerSupportFragmentX extends Fragment implements YouTubePlayer.Provider {
    /** The length the stand-in gives every video. */
    public static volatile int standInDurationMillis = 120_000;

    private String developerKey;
    private YouTubePlayer.OnInitializedListener listener;
    private StandInPlayer player;
    private TextView screen;

    public static YouTubePlayerSupportFragmentX newInstance() {
        return new YouTubePlayerSupportFragmentX();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        this.developerKey = developerKey;
        this.listener = listener;
        initializeIfReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(Color.BLACK);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (player != null) {
            player.render();
        }
        initializeIfReady();
    }

    @Override
    public void onDestroyView() {
        screen = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    private void initializeIfReady() {
        if (listener == null || getView() == null || developerKey == null) {
            return;
        }
        YouTubePlayer.OnInitializedListener l = listener;
        listener = null;
        boolean restored = player != null;
        if (player == null) {
            player = new StandInPlayer();
        }
        player.render();
        l.onInitializationSuccess(this, player, restored);
    }

    /** The player this fragment handed out, or null before initialization. */
    public YouTubePlayer getStandInPlayer() {
        return player;
    }

    private final class StandInPlayer implements YouTubePlayer {
        private final List<String> calls = new ArrayList<>();
        private String videoId;
        private boolean playing;
        private boolean started;
        private boolean released;
        private int positionMillis;
        private long playingSince;
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;

        private void record(String call) {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
            calls.add(call);
        }

        void render() {
            if (screen != null) {
                screen.setText("YouTube " + (videoId != null ? videoId : "") + (playing ? " \u25B6" : " \u275A\u275A"));
            }
        }

        /**
         * onLoading and onLoaded fire at once, with nothing loaded, while onError, onAdStarted,
         * onBuffering and onStopped are never fired anywhere in this player.
         */
        private void cue(String id, int timeMillis, boolean play) {
            videoId = id;
            playing = false;
            started = false;
            positionMillis = Math.max(0, timeMillis);
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(id);
            }
            if (play) {
                play();
            }
            render();
        }

        @Override
        public void release() {
            if (!released) {
                calls.add("release");
                if (playing) {
                    positionMillis = getCurrentTimeMillis();
                    playing = false;
                }
                released = true;
            }
        }

        @Override
        public void cueVideo(String id) {
            record("cueVideo:" + id);
            cue(id, 0, false);
        }

        @Override
        public void loadVideo(String id) {
            record("loadVideo:" + id);
            cue(id, 0, true);
        }

        @Override
        public void play() {
            record("play");
            if (videoId == null || playing) {
                return;
            }
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            if (!started) {
                started = true;
                if (stateListener != null) {
                    stateListener.onVideoStarted();
                }
            }
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
            render();
        }

        @Override
        public void pause() {
            record("pause");
            if (!playing) {
                return;
            }
            positionMillis = getCurrentTimeMillis();
            playing = false;
            if (playbackListener != null) {
                playbackListener.onPaused();
            }
            render();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            // Position is counted from SystemClock uptime while playing and stops at the duration;
            // unlike a real player, reaching the end never reports onVideoEnded.
            long now = playing ? positionMillis + (SystemClock.uptimeMillis() - playingSince) : positionMillis;
            return (int) Math.min(now, getDurationMillis());
        }

        @Override
        public int getDurationMillis() {
            // Every cued video gets the same length, standInDurationMillis, rather than its own.
            return videoId == null ? 0 : standInDurationMillis;
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            record("seekToMillis:" + milliSeconds);
            positionMillis = Math.max(0, Math.min(milliSeconds, getDurationMillis()));
            playingSince = SystemClock.uptimeMillis();
            if (playbackListener != null) {
                playbackListener.onSeekTo(positionMillis);
            }
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        List<String> calls() {
            return Collections.unmodifiableList(calls);
        }
    }

    /** The calls the app made on the player, in order (e.g. "cueVideo:abc", "play", "pause"). */
    public List<String> getCalls() {
        return player == null ? Collections.emptyList() : player.calls();
    }
}
