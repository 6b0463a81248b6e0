/*
 * Drives a coupon countdown for a view model: the companion returns the stored coupon end time, or
 * creates and saves a new one thirty minutes ahead when the stored one has passed. Implementers
 * supply the view model, the animator holder, the end time and four observable text fields.
 * startCountDown runs a one-second ValueAnimator that repeats without end, and each frame update
 * recomputes the time left and writes hours, minutes, seconds and tenths into the fields. Once the
 * end time passes, release stops the animator, and any override of release must call super.
 */
package com.mellador.tiptoe.ui.vip.coupon

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.animation.LinearInterpolator
import androidx.annotation.CallSuper
import androidx.databinding.ObservableField
import com.mellador.tiptoe.base.viewmodel.BaseViewModel
import com.mellador.tiptoe.common.User

/**
 * 优惠券时间倒计时
 */
interface CouponCountDown {
    companion object {

        /**
         * 获取优惠券结束时间
         * 如果不在有效时间内，重新生成
         */
        fun obtainEndTime(): Long {
            val now = System.currentTimeMillis()
            val endTime = User.get().vipCouponEndTime
            // The stored time is reused only while it lies in the future; an equal or earlier
            // value falls through to a new deadline.
            if (endTime > now) {
                return endTime
            }
            // 30 * 60 * 1000 = 1,800,000 ms, and storing it means later calls return the same
            // deadline until it expires.
            val newEndTime = now + 30 * 60 * 1000
            User.get().storeVipCouponEndTime(newEndTime)
            return newEndTime
        }
    }
    val viewModel: BaseViewModel

    var animator: Animator?

    /**
     * 开始计时
     */
    fun startCountDown() {
        // Cancelling first keeps repeated calls from leaving two animators updating the same
        // fields.
        animator?.cancel()
        // The animated int values are never read; the animator only serves as a per-frame tick
        // that runs until cancelled.
        val animator = ValueAnimator.ofInt(1000, 0)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            updateCountDown()
        }
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()

        this.animator = animator
    }

    /**
     * 停止计时
     */
    fun stopCountDown() {
        animator?.cancel()
    }

    /**
     * 更新倒计时显示，到期后释放计时
     */
    @SuppressLint("DefaultLocale")
    private fun updateCountDown() {
        // 计算剩余时间
        val now = System.currentTimeMillis()
        if (now > couponEndTime) {
            release()
            return
        }
        val timeLeft = couponEndTime - now
        // For timeLeft 3,723,456 ms: hours 1, 123,456 ms left gives minutes 2, 3,456 % 60,000
        // gives seconds 3, and 456 / 100 gives 4, so the text is "01:02:03:04".
        val hours = timeLeft / (1000 * 60 * 60)
        val minutes = timeLeft % (1000 * 60 * 60) / (1000 * 60)
        val seconds = timeLeft % (1000 * 60) / 1000
        // Despite the name, this holds tenths of a second, from 0 to 9.
        val milliseconds: Long = timeLeft % 1000 / 100

        // 更新视图
        val time = String.format(
            "%02d:%02d:%02d:%02d",
            hours, minutes, seconds, milliseconds
        )
        // The formatted string always has four colon-separated parts, so each getOrNull finds a
        // value.
        val splitTime = time.split(":")
        countDownH.set(splitTime.getOrNull(0))
        countDownM.set(splitTime.getOrNull(1))
        countDownS.set(splitTime.getOrNull(2))
        countDownMS.set(splitTime.getOrNull(3))
    }

    /**
     * 释放计时
     */
    @CallSuper
    fun release() {
        // Only cancels; the animator reference stays set.
        stopCountDown()
    }

    /**
     * 小时倒计时(01)
     */
    val countDownH: ObservableField<String>

    /**
     * 秒倒计时(01)
     */
    val countDownS: ObservableField<String>

    /**
     * 分钟倒计时(01)
     */
    val countDownM: ObservableField<String>

    /**
     * 毫秒倒计时(01)
     */
    val countDownMS: ObservableField<String>

    /**
     * 优惠券结束时间
     */
    var couponEndTime: Long

}
