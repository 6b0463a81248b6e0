/*
 * Callbacks a PlayerEngine raises for playback state, errors, buffering, duration and progress.
 */
package com.mellador.tiptoe.common.media;

public interface PlayerEngineListener {
    void onStop();

    boolean onStart();

    void onPause();

    void onError();

    void onBufferingUpdate(int percent);

    void onDurationChanged(int duration);

    void onProgress(int currentSeconds);
}
