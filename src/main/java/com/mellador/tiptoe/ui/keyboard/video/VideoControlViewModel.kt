/*
 * Plays the bundled guide video in the layout's VideoView and keeps its controls in step. setup
 * must run first, because it stores the Handler used for auto-hide and wires every listener.
 * Prepare, completion, errors, play taps and seek release all go through showControls, which shows
 * the control layout and keeps a single pending hide. refresh and update copy the play state,
 * duration and position into the button, seek bar and time text. update only reads the VideoView,
 * so a caller can run it repeatedly to move the bar along.
 */
package com.mellador.tiptoe.ui.keyboard.video

import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import com.mellador.tiptoe.R
import com.mellador.tiptoe.databinding.LayoutKeyboardVideoBinding

/**
 * Plays the keyboard guide video in layout_keyboard_video and drives its controls: play/pause,
 * the seek bar and time, a tap to show or hide the controls, which hide by themselves while
 * playing.
 */
class VideoControlViewModel {

    /**
     * Null until setup. Before that, showControls shows the controls but schedules no hide.
     */
    private var handler: Handler? = null
    /**
     * The one pending hide. It is replaced each time the controls are shown, so an older timer
     * cannot hide them early.
     */
    private var hideRunnable: Runnable? = null

    fun setup(binding: LayoutKeyboardVideoBinding, handler: Handler, onBack: (View) -> Unit) {
        this.handler = handler
        val video = binding.videoView
        val context = binding.root.context
        // The video is read from res/raw through an android.resource URI built from the package
        // name and the resource id.
        video.setVideoURI(Uri.parse("android.resource://${context.packageName}/${R.raw.video_keyboard_guide}"))
        video.setOnPreparedListener {
            binding.seekBar.max = video.duration
            video.start()
            showControls(binding)
            refresh(binding)
        }
        video.setOnCompletionListener {
            showControls(binding)
            refresh(binding)
        }
        // A file that cannot be played leaves the controls up, nothing else.
        video.setOnErrorListener { _, _, _ ->
            showControls(binding)
            refresh(binding)
            // Returning true marks the error as handled, so the VideoView skips its own error
            // handling and does not call the completion listener.
            true
        }
        binding.btnBack.setOnClickListener { onBack(it) }
        binding.btnPlay.setOnClickListener {
            if (video.isPlaying) video.pause() else video.start()
            showControls(binding)
            refresh(binding)
        }
        binding.root.setOnClickListener {
            if (binding.controlLayout.visibility == View.VISIBLE) hideControls(binding) else showControls(binding)
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek. update also sets the progress, which fires this callback
                // with fromUser false.
                if (fromUser) {
                    video.seekTo(progress)
                    binding.tvTime.text = timeText(progress, video.duration)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // While the thumb is held, the pending hide is removed so the controls stay up.
                // Releasing the thumb schedules a fresh hide.
                hideRunnable?.let { handler.removeCallbacks(it) }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                showControls(binding)
            }
        })
    }

    /** Shows the play state, position and time as they are now. */
    fun refresh(binding: LayoutKeyboardVideoBinding) {
        val video = binding.videoView
        binding.btnPlay.setImageResource(if (video.isPlaying) R.drawable.ic_video_pause else R.drawable.ic_video_play)
        update(binding)
    }

    /** Moves the seek bar and time along with the playback. */
    fun update(binding: LayoutKeyboardVideoBinding) {
        val video = binding.videoView
        // The VideoView reports -1 before it is prepared. Clamping to 0 keeps the seek bar max and
        // the time text valid.
        val duration = video.duration.coerceAtLeast(0)
        if (binding.seekBar.max != duration) binding.seekBar.max = duration
        binding.seekBar.progress = video.currentPosition
        binding.tvTime.text = timeText(video.currentPosition, duration)
    }

    private fun showControls(binding: LayoutKeyboardVideoBinding) {
        binding.controlLayout.visibility = View.VISIBLE
        val handler = handler ?: return
        hideRunnable?.let { handler.removeCallbacks(it) }
        hideRunnable = Runnable {
            // Playback is checked when the hide fires. If the video has paused or ended by then,
            // the controls stay visible.
            if (binding.videoView.isPlaying) hideControls(binding)
        }.also { handler.postDelayed(it, HIDE_DELAY) }
    }

    private fun hideControls(binding: LayoutKeyboardVideoBinding) {
        binding.controlLayout.visibility = View.GONE
    }

    private fun timeText(position: Int, duration: Int): String = "${clock(position)}/${clock(duration)}"

    private fun clock(ms: Int): String {
        // Worked example: 125400 ms gives 125 s, shown as 02:05. Negative values show as 00:00.
        // Minutes are not folded into hours, so 3725 s shows as 62:05.
        val seconds = ms.coerceAtLeast(0) / 1000
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }

    companion object {
        private const val HIDE_DELAY = 3000L
    }
}
