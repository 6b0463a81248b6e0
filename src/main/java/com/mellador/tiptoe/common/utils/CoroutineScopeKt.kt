/*
 * Lazily builds one shared main-dispatcher coroutine scope, and uses it to run blocks on the main
 * thread when they are called from other threads.
 */
package com.mellador.tiptoe.common.utils

import android.os.Looper
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val scopeRef = AtomicReference<CoroutineScope>()

/**
 * 全局协程作用域，首次访问时基于 Dispatchers.Main.immediate 创建。
 */
val appGlobalScope: CoroutineScope
    get() {
        // If two threads race, only one compareAndSet from null succeeds; the other thread loops
        // and returns the winner's scope.
        while (true) {
            val current = scopeRef.get()
            if (current != null) return current
            val newScope = AppCoroutineScope(Dispatchers.Main.immediate)
            if (scopeRef.compareAndSet(null, newScope)) return newScope
        }
    }

/**
 * 在主线程运行给定的代码块。
 *
 * - 若当前已在主线程，则同步执行；
 * - 否则通过全局作用域在 Dispatchers.Main 启动协程执行。
 *
 * @param block 要在主线程执行的代码块
 */
fun runOnMainThread(block: () -> Unit) {
    // When called off the main thread, this returns before the block runs.
    if (isOnMainThread) {
        block()
    } else {
        appGlobalScope.launch(Dispatchers.Main) {
            block()
        }
    }
}

/**
 * 检测当前是否在主线程。
 */
val isOnMainThread: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()
