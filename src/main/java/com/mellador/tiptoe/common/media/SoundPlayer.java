/*
 * Plays a single sound from a file path or an asset descriptor on a worker thread of its own, and
 * counts start requests under the object's monitor. The worker builds one MediaPlayer, prepares it
 * asynchronously, then loops waiting for starts. release() ends the worker by setting
 * stopRequested and interrupting it, and from the caller's side also releases the player and
 * closes the descriptor. Start, completion and failure are posted to a Handler tied to the
 * constructing thread and go through ProgressTracker, which also sends elapsed-time ticks every
 * 100 ms to an optional PlayStateListener.
 */
package com.mellador.tiptoe.common.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.mellador.tiptoe.App;

import java.io.IOException;

/**
 * Plays one sound on its own thread. Playback begins in onPrepared as soon as preparation ends;
 * each start() adds a pending start, which run() consumes by resetting the completion listener
 * and, once the sound is prepared and not playing, by playing it again.
 */
public class SoundPlayer implements Runnable {
    private static final String TAG = "SoundPlayer";

    /**
     * Start requests not yet consumed by run(); guarded by this object's monitor, together with
     * stopRequested.
     */
    private int pendingStarts = 0;
    private boolean stopRequested;
    private Thread playerThread;
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;
    /**
     * A no-argument Handler, so posted work runs on the Looper of the thread that constructed this
     * player, and that thread must have one.
     */
    private Handler handler = new Handler();
    /**
     * Cleared by start(); set on the handler's thread when playback completes or fails.
     */
    private boolean completed = false;
    private int streamType;
    private String filePath;
    /**
     * Closed by run() right after the player takes its data source, or by release() if that comes
     * first.
     */
    private AssetFileDescriptor assetFd;
    private MediaPlayer mediaPlayer;
    private String mediaPath;

    protected ProgressTracker playStateNotifier;

    /**
     * filePath is used only when no descriptor is set; for players built from a descriptor it
     * stays null.
     */
    public SoundPlayer(String fileName) {
        this.filePath = fileName;
        streamType = AudioManager.STREAM_MUSIC;
        playStateNotifier = new ProgressTracker();
    }

    public SoundPlayer(AssetFileDescriptor fd, boolean enforceAudible) {
        assetFd = fd;
        // 7 is the system-enforced stream type hidden in AudioManager
        streamType = enforceAudible ?
                7 :
                AudioManager.STREAM_MUSIC;
        playStateNotifier = new ProgressTracker();
    }

    public SoundPlayer(AssetFileDescriptor fd) {
        assetFd = fd;
        streamType = AudioManager.STREAM_MUSIC;
        playStateNotifier = new ProgressTracker();
    }

    /**
     * Milliseconds; 0 with no player, or when the player rejects the call in its current state.
     */
    public int getCurrentPosition() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int getDuration() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * The worker thread is created once and reused. Each call adds one pending start, even while
     * playback is already running.
     */
    public void start() {
        completed = false;

        if (playerThread == null) {
            playerThread = new Thread(this);
            playerThread.start();
        }
        synchronized (this) {
            pendingStarts++;
            notifyAll();
        }
    }

    /**
     * The flag is set and waiters are woken under the lock before the interrupt. The worker then
     * either leaves its wait loop on the flag or is thrown out of wait() into the catch, where
     * stopRequested makes it return.
     */
    public void release() {
        if (playerThread != null) {
            synchronized (this) {
                stopRequested = true;
                notifyAll();
            }
            playerThread.interrupt();
            playerThread = null;
        }
        if (assetFd != null) {
            try {
                assetFd.close();
            } catch (IOException e) {
            }
            assetFd = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playStateNotifier != null) {
            playStateNotifier.stopTimer();
            playStateNotifier = null;
        }
    }

    public void setDefaultVolume() {
        // Both channels get 0.4 times the music stream's maximum volume index, whatever streamType
        // is.
        AudioManager audioManager = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
        setVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*0.4f, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*0.4f);
    }

    public void setVolume(float left, float right) {

        // Only stored. run() passes the values to the player when it builds it, so calls after
        // that don't reach an existing player.
        leftVolume = left;
        rightVolume = right;
    }


    public void togglePause() {
        // A positive duration means a prepared player exists; otherwise nothing happens. No
        // listener callback is made in either case.
        if (getDuration() > 0) {

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                // Marks the pass that created the player; that player's first playback comes from
                // onPrepared, not from the restart check below.
                boolean built = false;
                if (mediaPlayer == null) {
                    built = true;
                    MediaPlayer player = new MediaPlayer();
                    player.setAudioStreamType(streamType);
                    if (assetFd != null) {
                        player.setDataSource(assetFd.getFileDescriptor(),
                                assetFd.getStartOffset(), assetFd.getLength());
                    } else if (filePath != null) {
                        player.setDataSource(filePath);
                    }
                    player.setVolume(leftVolume, rightVolume);
                    // Returns at once. onPrepared then starts playback whenever preparation ends,
                    // whatever the count of pending starts.
                    player.prepareAsync();
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {

                            mp.start();

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (playStateNotifier != null) {
                                        playStateNotifier.onStart();
                                    }

                                }
                            });

                        }
                    });
                    mediaPlayer = player;
                    if (assetFd != null) {
                        assetFd.close();
                        assetFd = null;
                    }
                }
                synchronized (this) {
                    // Sleeps until start() adds a request or release() sets the flag; the while
                    // loop also absorbs spurious wakeups.
                    while (pendingStarts == 0 && !stopRequested) {
                        wait();
                    }

                    if (stopRequested) {
                        // release() may have come before the player was assigned.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        return;
                    }

                    pendingStarts--;
                }



                // Completion is handed to the handler's thread so that completed and the tracker
                // are only touched there.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                completed = true;
                                if (playStateNotifier != null) {
                                    playStateNotifier.onComplete();
                                }

                            }
                        });
                    }
                });
                // A later start plays the sound again once it has finished (a paused one resumes).
                if (!built && getDuration() > 0 && !mediaPlayer.isPlaying()) {
                    // Example: if start() is called while the sound is still playing, isPlaying()
                    // is true, so the request only replaces the completion listener.
                    mediaPlayer.start();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playStateNotifier != null) {
                                playStateNotifier.onStart();
                            }
                        }
                    });
                }
            }
        } catch (final Exception ex) {
            // Every exception is printed and reported to both reporting libraries before
            // stopRequested is checked, including the interrupt that release() causes.
            ex.printStackTrace();
            MobclickAgent.reportError(App.getInstance(), ex);
            CrashReport.postCatchedException(ex);
            if (stopRequested) {
                return;
            }
            else{
                // Any other failure frees everything and marks the sound completed on the
                // handler's thread. release() drops the notifier, so it is kept for the report.
                final ProgressTracker notifier = playStateNotifier;
                release();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        completed = true;
                        if (notifier != null) {
                            notifier.onError(ex);
                        }
                    }
                });
                return;
            }
        }
    }

    public String getPath() {
        return filePath;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * False with no player, or when the player throws in its current state.
     */
    public boolean isPlaying() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * playStateNotifier is null after release(), so this must be called before release().
     */
    public void setOnPlayStateChangeListener(PlayStateListener onPlayStateChangeListener) {
        playStateNotifier.setListener(onPlayStateChangeListener);
    }

    public interface PlayStateListener {

        void onStart();

        void onComplete();

        void onProgress(long currentSeconds);

        void onError(Exception ex);
    }

    /**
     * Passes play-state events on to the listener, and from onStart until onComplete or onError
     * runs a thread that reports elapsed milliseconds every 100 ms.
     */
    public class ProgressTracker implements PlayStateListener {
        private ProgressThread timerThread;

        private long startTime;
        private long elapsedMillis;

        private PlayStateListener listener;
        private static final int MSG_PROGRESS = 1;
        private static final int MSG_FINISHED = 2;

        /**
         * Calls the outer setDefaultVolume, so every constructor replaces the 1.0 volume defaults
         * before the player is built.
         */
        public ProgressTracker() {
            setDefaultVolume();
        }

        /**
         * Only MSG_PROGRESS is acted on; MSG_FINISHED, sent when a ProgressThread ends, matches no
         * case and is ignored.
         */
        private Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PROGRESS:
                        long millis = (Long) msg.obj;
                        // Elapsed milliseconds since onStart, passed on unchanged; about 1500
                        // after a second and a half of playback.
                        ProgressTracker.this.onProgress(millis);
                        break;
                }
                return false;
            }
        });

        public long getElapsedMillis() {
            return elapsedMillis;
        }

        public int getElapsedSeconds() {
            return (int) (elapsedMillis / 1000);
        }

        /**
         * Replaces any running thread and resets startTime, so each onStart counts from zero.
         */
        private void startTimer() {
            if (timerThread != null) {
                stopTimer();
            }

            startTime = System.currentTimeMillis();
            timerThread = new ProgressThread();
            timerThread.start();
        }
 
        private void stopTimer() {
            if (timerThread != null) {
                timerThread.cancel();
                timerThread = null;
            }
        }


        @Override
        public void onError(Exception ex) {
            stopTimer();
            if (listener != null)
                listener.onError(ex);
        }

        @Override
        public void onProgress(long millisUntilFinished) {
            if (listener != null) {
                listener.onProgress(millisUntilFinished);
            }
        }

        @Override
        public void onComplete() {
            stopTimer();
            if (listener != null)
                listener.onComplete();
        }

        @Override
        public void onStart() {
            startTimer();
            if (listener != null)
                listener.onStart();
        }

        public void setListener(PlayStateListener onPlayStateChangeListener) {
            this.listener = onPlayStateChangeListener;
        }

        public class ProgressThread extends Thread {

            /**
             * Drops every pending progress message for this tracker, so no tick arrives after
             * completion, an error or release.
             */
            public void cancel() {
                interrupt();
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void run() {
                while (!isInterrupted()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                    elapsedMillis = System.currentTimeMillis() - startTime;
                    handler.obtainMessage(MSG_PROGRESS, elapsedMillis).sendToTarget();
                }
                // Still sent after a cancel has cleared the queue, but the handler ignores this
                // code.
                handler.obtainMessage(MSG_FINISHED).sendToTarget();
            }
        }
    }
}
