/*
 * Contract for a single-source player: set a path and listener, then play(), pause, resume, seek
 * or stop.
 */
package com.mellador.tiptoe.common.media;

public interface PlayerEngine {

    void setDataSource(String path);

    void setListener(PlayerEngineListener playerEngineListener);

    void start();

    void seekBackward(int delta);

    void seekForward(int delta);

    int getCurrentPosition();

    boolean isPlaying();

    void pause();

    void play();

    void stop();

    int getDuration();
}
