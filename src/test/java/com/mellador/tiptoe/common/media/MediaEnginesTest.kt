package com.mellador.tiptoe.common.media

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaEnginesTest {
    private val events = mutableListOf<String>()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun mediaPlaysPausesAndReportsProgress() {
        val path = "/sdcard/voice.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(5000, 0))
        val engine = MediaPlayerEngine()
        engine.setDataSource(path)
        engine.setListener(object : PlayerEngineListener {
            override fun onStop() { events += "stop" }
            override fun onStart(): Boolean { events += "start"; return true }
            override fun onPause() { events += "pause" }
            override fun onError() { events += "error" }
            override fun onBufferingUpdate(percent: Int) {}
            override fun onDurationChanged(duration: Int) { events += "duration $duration" }
            override fun onProgress(currentSeconds: Int) { events += "progress $currentSeconds" }
        })
        engine.play()
        assertTrue(engine.isPlaying)
        idle(2100)
        engine.pause()
        assertFalse(engine.isPlaying)
        engine.stop()
        assertEquals(listOf("duration 5000", "start", "progress 1", "progress 2", "pause", "stop"), events)
    }

    /** The recorder's time limit as a recorder built on the base drives it. */
    private class TimedRecorder : RecorderEngineBase() {
        var stops = 0
        fun start() = timer.onStart()
        override fun pause() = timer.onPause()
        override fun stop() { stops++; timer.onStop() }
        override fun setOutputPath(outputPath: String?) {}
        override fun setVolumeListener(volumeListener: RecorderEngine.VolumeListener?) {}
    }

    @Test
    fun recordingPausesResumesAndStopsAtItsLimit() {
        val recorder = TimedRecorder()
        recorder.setRecordSeconds(1)
        recorder.setListener(object : RecorderEngine.RecorderEngineListener {
            override fun onStart() { events += "start" }
            override fun onPause() { events += "pause" }
            override fun onStop() { events += "stop" }
            override fun onReady() {}
            override fun onTick(millisUntilFinished: Long) {}
        })
        recorder.start()
        Thread.sleep(300)
        recorder.pause()
        Thread.sleep(300)
        idle()
        // A pause keeps the recording: only the limit or a stop ends it.
        assertEquals(0, recorder.stops)
        recorder.start()
        val end = System.currentTimeMillis() + 5000
        while (recorder.stops == 0 && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        Thread.sleep(200)
        idle()
        assertEquals(1, recorder.stops)
        assertTrue(recorder.isCompleted)
        assertEquals(listOf("start", "pause", "start", "stop"), events)
    }

    @Test
    fun soundPlaysToItsEnd() {
        val path = "/sdcard/ding.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1500, 0))
        val sound = SoundPlayer(path)
        sound.setOnPlayStateChangeListener(object : SoundPlayer.PlayStateListener {
            override fun onStart() { events += "start" }
            override fun onComplete() { events += "complete" }
            override fun onProgress(currentSeconds: Long) {}
            override fun onError(ex: Exception) { events += "error" }
        })
        sound.start2()
        val end = System.currentTimeMillis() + 5000
        while (events.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(sound.isPlaying)
        idle(2000)
        assertTrue(sound.isCompleted)
        sound.release()
        assertEquals(listOf("start", "complete"), events)
    }
}
