/*
 * Contract for a recorder capped at a set number of seconds. Callers give an output path and
 * listeners, and receive ready, start, pause, stop, tick and volume callbacks.
 */
package com.mellador.tiptoe.common.media;

public interface RecorderEngine {

    void setOutputPath(String outputPath);

    void setVolumeListener(VolumeListener volumeListener);

    void setListener(RecorderEngineListener recorderEngineListener);

    void setRecordSeconds(int seconds);

    int getRecordSeconds();

    void stop();

    interface RecorderEngineListener {
        void onStart();

        void onPause();

        void onStop();

        void onReady();

        void onTick(long millisUntilFinished);
    }

    void pause();

    interface VolumeListener {
        void onVolumeChanged(int decibelInt, int max, int min);
    }
}
