/*
 * A TimerTask that lowers a shared remaining value by 100 on each run and shows it in
 * countdownText. Once the value is no longer positive, it clears countdownEndText and cancels and
 * drops the view model's timer.
 */
package com.mellador.tiptoe.ui.vip.open

import com.mellador.tiptoe.common.utils.TimeFormatter2
import java.util.TimerTask
import kotlin.jvm.internal.Ref

internal class CountdownTask(
    private val remaining: Ref.LongRef,
    private val viewModel: OpenVipViewModel
) : TimerTask() {
    override fun run() {
        remaining.apply {
            if (element > 0) {
                // The value can pass zero, for example 150 to 50 to -50. That last value is still
                // shown, and the next run stops the timer.
                element -= 100
                viewModel.countdownText.set(TimeFormatter2.formatDuration(element))
            } else {
                viewModel.countdownEndText.set(null)
                viewModel.timer?.cancel()
                viewModel.timer = null
            }
        }
    }
}
