/*
 * Wraps one Android MediaPlayer behind PlayerEngine and rebuilds the player from the stored path
 * on every play(). setDataSource only records the path, so it must come before play(). play()
 * releases any existing player, prepares a new one synchronously with retries, applies the looping
 * flag, starts it and schedules a once-a-second progress poll on the Handler made at construction.
 * Error, buffering and completion callbacks from the MediaPlayer feed the listener and may call
 * stop(), which releases the player and reports onStop.
 */
package com.mellador.tiptoe.common.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Objects;

public class MediaPlayerEngine implements PlayerEngine {

    /**
     * Number of code -1 errors tolerated inside one one-second window; the third one stops
     * playback.
     */
    private static final int MAX_ERROR_COUNT = 2;
    /**
     * Period between progress reports, and also the delay before the first one after play().
     */
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private MediaPlayer mediaPlayer;

    private PlayerEngineListener listener;

    private String path;
    private boolean looping;
    /**
     * Made with the no-argument constructor, so it posts to the Looper of the thread that built
     * the engine, and that thread must have one.
     */
    private Handler handler;
    /**
     * Start time and size of the current burst of code -1 errors; only the error listener reads
     * and writes them.
     */
    private long lastErrorTime = 0;
    private long errorCount = 0;

    public MediaPlayerEngine() {
        super();
        handler = new Handler();
    }

    @Override
    public void setDataSource(String path) {
        this.path = path;
    }

    @Override
    public void setListener(PlayerEngineListener playerEngineListener) {
        this.listener = playerEngineListener;
    }

    /**
     * Blocks the calling thread. retries-- is tested after each failure (3, 2, 1, then 0 ends the
     * loop), so there are four attempts and three 500 ms sleeps, about 1.5 s before null is
     * returned.
     */
    private MediaPlayer createPlayer(String path) {
        MediaPlayer player;
        int retries = 3;

        // one attempt plus up to three retries, waiting between them
        while (true) {
            player = preparePlayer(path);
            if (player != null || retries-- <= 0)
                break;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // The interrupt is printed and ignored, and the retry loop carries on.
                e.printStackTrace();
            }
        }

        return player;
    }

    /**
     * stop() throws IllegalStateException in states such as idle or error; that is swallowed so
     * release() still runs and the field is cleared.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            } finally {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Builds a fresh player and prepares it synchronously, returning null on failure so
     * createPlayer can retry. An empty path returns null after onError and stop(), which releases
     * the current player.
     */
    private MediaPlayer preparePlayer(String path) {
        MediaPlayer player = new MediaPlayer();
        if (path.length() == 0) {
            if (listener != null)
                listener.onError();

            stop();
            player.release();
            return null;
        }

        try {
            player.setDataSource(path);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(final MediaPlayer mp) {

                    if (!looping)
                        stop();
                }
            });
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

                    if (listener != null)
                        listener.onBufferingUpdate(percent);
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    // MEDIA_ERROR_UNKNOWN ends playback at once; returning true marks the error as
                    // handled, so MediaPlayer makes no completion callback.
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                        if (listener != null)
                            listener.onError();

                        stop();
                        return true;
                    }

                    // The window runs from the first error of a burst, because lastErrorTime moves
                    // only after a gap of more than 1000 ms. Errors at 0, 400 and 900 ms give
                    // counts 1, 2 and 3, and the third stops playback; an error at 1200 ms would
                    // start a new burst at 1.
                    if (what == -1) {
                        // too many such errors within one second stop the playback
                        long now = System.currentTimeMillis();
                        if (now - lastErrorTime > 1000) {
                            lastErrorTime = now;
                            errorCount = 1;
                        } else {
                            errorCount++;
                            if (errorCount > MAX_ERROR_COUNT) {
                                if (listener != null)
                                    listener.onError();

                                stop();
                                return true;
                            }
                        }

                    }
                    // Returning false lets MediaPlayer go on to call the completion listener,
                    // which stops a clip that isn't looping.
                    return false;
                }
            });

            player.prepare();

            // Reported once per prepared player, in milliseconds.
            if (listener != null)
                listener.onDurationChanged(player.getDuration());

            return player;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                player.release();
            } catch (Exception e1) {
            }
            return null;
        }

    }

    /**
     * Reports whole seconds, so a position of 2500 ms gives 2. Only a null listener ends the
     * chain; with no player it posts again without reporting.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener == null)
                return;

            if (mediaPlayer != null)
                listener.onProgress(mediaPlayer.getCurrentPosition() / 1000);


            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };


    /**
     * Milliseconds while playing. It returns 0 when paused or stopped, and also with no player,
     * because the null dereference is caught.
     */
    public int getCurrentPosition() {
        try {

            if (mediaPlayer.isPlaying())
                return mediaPlayer.getCurrentPosition();
        } catch (Throwable e) {
        }

        return 0;
    }

    @Override
    public void start() {

        // Resumes the existing player without rebuilding it, unlike play(), and raises no listener
        // callback.
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null)
            return false;

        return mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null)
                listener.onPause();

        }
    }

    /**
     * Always restarts from the beginning by releasing the current player and building a new one
     * from path, so a paused clip is resumed with start() instead.
     */
    @Override
    public void play() {
        Objects.requireNonNull(path, "media path is missing ,do you call open(Stirng path)?");
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer(path);
        } else if (mediaPlayer != null) {
            releasePlayer();
            mediaPlayer = createPlayer(path);
        }

        // Preparation failed on every attempt, so the listener gets no onStart and no progress is
        // scheduled.
        if (mediaPlayer == null)
            return;


        // Removing the pending runnable first keeps a single progress chain across repeated play()
        // calls.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
        mediaPlayer.setLooping(looping);


        mediaPlayer.start();

        if (listener != null) {
            listener.onStart();
        }

    }

    @Override
    public void stop() {
        releasePlayer();

        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void seekForward(int position) {
        // The offset is in milliseconds: at 10000 ms, seekForward(5000) seeks to 15000. A player
        // must exist, so call play() first.
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + position);
    }


    @Override
    public void seekBackward(int position) {
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - position);
    }


    @Override
    public int getDuration() {
        try {

            // Milliseconds of the current player; with no player the null dereference is caught
            // and 0 is returned.
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getPath() {
        return path;
    }

    public void setLooping(boolean looping) {
        // Reaches the player at the next play(), but the completion listener reads the field when
        // the clip ends.
        this.looping = looping;
    }
}
