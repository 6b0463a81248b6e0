/*
 * Tests three audio components under Robolectric: MediaPlayerEngine playing a shadowed file, a
 * time-limited recorder built on RecorderEngineBase, and SoundPlayer playing, replaying and
 * failing to load. Each test writes its listener callbacks as strings into the shared events list
 * and compares the whole sequence at the end. ShadowMediaPlayer.addMediaInfo or addException must
 * register a path before the player is created, so the fake player knows that file's duration or
 * failure. Time moves forward by idling the paused main looper through idle. Work that runs on
 * other threads is waited for by sleeping in polling loops that give up after five seconds.
 */
package com.mellador.tiptoe.common.media

import android.content.res.AssetFileDescriptor
import android.os.Looper
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaEnginesTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list
     * and sees only its own callbacks, in order.
     */
    private val events = mutableListOf<String>()

    /**
     * Advances the main looper's clock by ms and runs whatever falls due. With the default 0 it
     * only runs tasks that are already posted.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun mediaPlaysPausesAndReportsProgress() {
        val path = "/sdcard/voice.mp3"
        // MediaInfo(5000, 0) gives a 5000 ms duration and no preparation delay, so "duration 5000"
        // is reported before "start".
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
        // 2100 ms of looper time covers progress ticks at seconds 1 and 2 but not 3, which is why
        // exactly two progress events are expected.
        idle(2100)
        engine.pause()
        assertFalse(engine.isPlaying)
        engine.stop()
        assertEquals(listOf("duration 5000", "start", "progress 1", "progress 2", "pause", "stop"), events)
    }

    /** The recorder's time limit as a recorder built on the base drives it. */
    private class TimedRecorder : RecorderEngineBase() {
        var stops = 0
        /**
         * Start, pause and stop all forward to the inherited timer. stops counts every stop call,
         * including the one the timer makes itself when the limit runs out.
         */
        fun start() = timer.onStart()
        override fun pause() = timer.onPause()
        override fun stop() { stops++; timer.onStop() }
        override fun setOutputPath(outputPath: String?) {}
        override fun setVolumeListener(volumeListener: RecorderEngine.VolumeListener?) {}
    }

    @Test
    fun recordingPausesResumesAndStopsAtItsLimit() {
        val recorder = TimedRecorder()
        // A one-second limit. The 300 ms run plus the 300 ms pause that follow stay under it, so
        // the pause is checked on its own.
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
        // Polls until the timer calls stop. The five-second cap makes a broken timer fail the
        // assertion below instead of hanging the test.
        while (recorder.stops == 0 && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        // The extra wait after the first stop lets the assertion catch a second, unwanted stop.
        Thread.sleep(200)
        idle()
        assertEquals(1, recorder.stops)
        assertTrue(recorder.isCompleted)
        assertEquals(listOf("start", "pause", "start", "stop"), events)
        // The next recording gets its whole time again.
        recorder.start()
        Thread.sleep(300)
        idle()
        // After 300 ms of the new recording, stops is still 1, because a fresh one-second limit
        // has not run out.
        assertEquals(1, recorder.stops)
        // Ends this last recording by hand so no timer is left running.
        recorder.stop()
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
        sound.start()
        val end = System.currentTimeMillis() + 5000
        // SoundPlayer reports its start asynchronously, so the test polls until the first event
        // arrives instead of idling once.
        while (events.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(sound.isPlaying)
        // 2000 ms of looper time passes the 1500 ms duration, so the completion callback fires.
        idle(2000)
        assertTrue(sound.isCompleted)
        sound.release()
        assertEquals(listOf("start", "complete"), events)
    }

    /**
     * The same recording listener that soundPlaysToItsEnd declares inline, shared by the later
     * tests.
     */
    private fun listenTo(sound: SoundPlayer) = sound.setOnPlayStateChangeListener(object : SoundPlayer.PlayStateListener {
        override fun onStart() { events += "start" }
        override fun onComplete() { events += "complete" }
        override fun onProgress(currentSeconds: Long) {}
        override fun onError(ex: Exception) { events += "error" }
    })

    /**
     * Waits until at least count events are recorded, giving up after five seconds. The caller's
     * assertion then reports any shortfall.
     */
    private fun idleUntil(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (events.size < count && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    @Test
    fun soundPlaysAgainAfterItsEnd() {
        val path = "/sdcard/again.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1500, 0))
        val sound = SoundPlayer(path)
        listenTo(sound)
        sound.start()
        idleUntil(1)
        // lets the player thread take the start before the sound runs to its end
        Thread.sleep(200)
        idle(2000)
        sound.start()
        // Three events means the second "start" has arrived after the first "complete".
        idleUntil(3)
        idle(2000)
        assertTrue(sound.isCompleted)
        sound.release()
        assertEquals(listOf("start", "complete", "start", "complete"), events)
    }

    @Test
    fun soundThatFailsToLoadReportsTheError() {
        val path = "/sdcard/missing.mp3"
        // Setting this data source throws the given IOException, which the player reports through
        // onError as "error".
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), IOException("no such file"))
        SoundPlayer(path).also { listenTo(it) }.start()
        idleUntil(1)
        assertEquals(listOf("error"), events)
        // A player made from a descriptor takes a listener as well (not played: closing a
        // descriptor fails under Robolectric on this JDK).
        val file = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "ding.mp3").apply { writeBytes(ByteArray(8)) }
        listenTo(SoundPlayer(AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length())))
    }
}
