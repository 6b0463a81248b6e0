package com.mellador.tiptoe.common.utils

import android.os.SystemClock
import android.view.View
import com.mellador.tiptoe.R

/**
 * @Function 点击事件防抖处理工具类(避免快速点击)
 */

private var mutualExclusionTime = 0L
/**
 * Starts at 0, so the shared check passes until a clickMutuallyExclusive handler fires.
 */
private var mutuallyExclusiveLength = 0L
/**
 * 点击事件触发后，间隔triggerDelay毫秒内不再次触发
 * @param view view
 * @param block: (T) -> Unit 函数
 */
private fun <T : View> onTriggerClick(view: T, block: (T) -> Unit) {
    val currentTimeMillis = SystemClock.elapsedRealtime()
    // Two gates: first the shared window set by the last mutually exclusive click, then this
    // view's own delay.
    if(currentTimeMillis - mutualExclusionTime >= mutuallyExclusiveLength) { //点击间隔大于规定时间间隔
        if (view.isTriggerAllowed()) {
            block(view)
        }
    }
}

/**
 * 设置点击事件，delay毫秒内，无法再次触发，默认是1000毫秒
 * @param delay Long 毫秒数
 * @param block: (T) -> Unit 函数
 */
fun <T : View> T.clickWithTrigger(delay: Long = 1000L, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener { onTriggerClick(this,block) }
}

/**
 * 点击事件触发后，间隔delay毫秒内不再次触发
 * @param delay Long 毫秒数
 * @param block: (T) -> Unit 函数
 */
fun <T : View> List<T>.clickAllWithTrigger( delay: Long = 1000L,block: (T)-> Unit){
    forEach {
        it.triggerDelay = delay
        it.setOnClickListener { view -> onTriggerClickAll(it,block) }
    }
}

/**
 * 点击事件触发后，间隔triggerDelay毫秒内不再次触发
 * @param view view
 * @param block: (T) -> Unit 函数
 */
private fun <T : View> onTriggerClickAll(view: T,block: (T) -> Unit) {
    val currentTimeMillis = SystemClock.elapsedRealtime()
    if(currentTimeMillis - mutualExclusionTime >= mutuallyExclusiveLength) { //点击间隔大于规定时间间隔
        if (view.isTriggerAllowed()) {
            block(view)
        }
    }
}

/**
 * 设置互斥点击事件：触发后delay毫秒内，本View及通过clickWithTrigger/clickAllWithTrigger设置的点击均不会触发，默认是1000毫秒
 * @param delay Long 毫秒数
 * @param block: (T) -> Unit 函数
 */
fun <T : View> T.clickMutuallyExclusive(delay: Long = 1000L, block: (T) -> Unit) {
    triggerDelay = delay
    setOnClickListener { onMutuallyExclusiveClick(this,block) }
}

private fun <T : View> onMutuallyExclusiveClick(view: T, block: (T) -> Unit) {
    val currentTimeMillis = SystemClock.elapsedRealtime()
    // Compares against this view's delay, not the stored length. If A (1000 ms) fires at 0, B (500
    // ms) may still fire at 600, while triggered clicks at 600 are blocked.
    if(currentTimeMillis - mutualExclusionTime >= view.triggerDelay) { //点击间隔大于规定时间间隔
        mutualExclusionTime = currentTimeMillis
        view.triggerLastTime = currentTimeMillis
        mutuallyExclusiveLength = view.triggerDelay

        block(view)
    }
}

//方法封装
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.triggerLastTimeKey) != null)  getTag(R.id.triggerLastTimeKey) as Long else 0
    set(value) = setTag(R.id.triggerLastTimeKey, value)

/**
 * An unset delay reads as -1, so isTriggerAllowed always passes for a view without one.
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else -1
    set(value) = setTag(R.id.triggerDelayKey, value)


/**
 * 重点方法，判断view点击事件在规定时间是否已经触发过了
 * @return Boolean true -> 允许执行，false -> 不允许执行
 */
private fun <T : View> T.isTriggerAllowed(): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    // The view's last time is updated only when the click is allowed, so blocked taps don't extend
    // the wait.
    return (currentTime - this.triggerLastTime >= this.triggerDelay).apply {
        if (this) this@isTriggerAllowed.triggerLastTime = currentTime
    }
}
