/*
 * Holds the recording-length limit and a RecordTimer that subclasses drive by calling its listener
 * methods as their recorder starts, pauses and stops. The timer passes each event on to the
 * listener given through setListener. Between onStart and onPause or onStop it runs a background
 * thread that samples elapsed time every 100 ms. Each sample is posted to a Handler, which
 * delivers it as onTick on the thread that built the engine. Reaching the limit posts a second
 * message, which calls the subclass's stop().
 */
package com.mellador.tiptoe.common.media;

import android.os.Handler;
import android.os.Message;

public abstract class RecorderEngineBase implements RecorderEngine {

    /**
     * Limit in seconds. The timer thread multiplies it by 1000 on each pass of its loop, so a
     * change applies to a timer that is already running.
     */
    private int recordSeconds = 60;

    /**
     * Counting starts and stops only when subclasses call timer.onStart, onPause and onStop.
     */
    protected RecordTimer timer = new RecordTimer();

    @Override
    public final void setRecordSeconds(int seconds) {
        recordSeconds = seconds;
    }

    @Override
    public final void setListener(RecorderEngineListener recorderEngineListener) {
        timer.setListener(recorderEngineListener);
    }

    @Override
    public final int getRecordSeconds() {
        return recordSeconds;
    }

    public long getElapsedMillis() {
        return timer.getElapsedMillis();
    }

    public int getElapsedSeconds() {
        return timer.getElapsedSeconds();
    }


    public boolean isCompleted() {
        return timer.isCompleted();
    }


    public class RecordTimer implements RecorderEngineListener {
        private TimerThread timerThread;
        private boolean completed = false;

        private long startTime;
        private long elapsedMillis;

        private RecorderEngineListener listener;
        /**
         * Created with the engine, so messages run on that thread's Looper. Message 1 carries
         * elapsed milliseconds; message 2 asks the engine to stop.
         */
        private Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        // onTick receives the elapsed time since onStart, not the time remaining.
                        long millis = (Long) msg.obj;
                        onTick(millis);
                    }
                    break;
                    case 2: {
                        RecorderEngineBase.this.stop();
                    }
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
         * Each start resets elapsedMillis to 0, so counting after a pause begins again from zero
         * rather than resuming.
         */
        private void startTimer() {
            if (timerThread != null) {
                stopTimer();
            }

            startTime = System.currentTimeMillis();
            elapsedMillis = 0;
            timerThread = new TimerThread();
            timerThread.start();
        }

        private void stopTimer() {
            if (timerThread != null) {
                timerThread.cancel();
                timerThread = null;
            }
        }

        @Override
        public void onReady() {
            if (listener != null)
                listener.onReady();

        }

        @Override
        public void onStart() {
            startTimer();

            if (listener != null)
                listener.onStart();
        }

        @Override
        public void onPause() {

            if (listener != null)
                listener.onPause();

            stopTimer();
        }

        @Override
        public void onStop() {

            stopTimer();

            if (listener != null)
                listener.onStop();
        }

        public boolean isCompleted() {
            return completed;
        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        public void setListener(RecorderEngineListener recorderEngineListener) {
            this.listener = recorderEngineListener;
        }


        public class TimerThread extends Thread {

            @Override
            public void run() {
                completed = false;

                // Example: with the default 60 seconds, the loop ends at the first sample of 60000
                // ms or more, after about 600 passes.
                while (!isInterrupted() && elapsedMillis < getRecordSeconds() * 1000) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // A pause or stop cancelled the timer: the recording goes on or ends there.
                        return;
                    }
                    elapsedMillis = System.currentTimeMillis() - startTime;
                    handler.obtainMessage(1, elapsedMillis).sendToTarget();
                }

                // Set only when the last sample exceeds the limit; a pause or stop leaves it
                // false.
                if (elapsedMillis > getRecordSeconds() * 1000) {
                    completed = true;
                }

                elapsedMillis = System.currentTimeMillis() - startTime;
                // Sent on reaching the limit (not after a pause or stop); handled by calling the
                // engine's stop().
                if (!isInterrupted()) handler.obtainMessage(2).sendToTarget();
            }


            /**
             * Also clears every queued tick and stop message on the handler, so nothing from this
             * run arrives after a pause or stop.
             */
            public void cancel() {
                interrupt();
                handler.removeCallbacksAndMessages(null);
            }
        }

    }

}
