/*
 * Extension helpers subscribe a fragment or activity to a BaseViewModel's LiveData events and turn
 * each event into a UI action: launching an activity, going back, finishing, dismissing a dialog,
 * or showing and hiding a loading view. Each observer is tied to the receiver's lifecycle, so it
 * fires only while that owner is active and is removed when the owner is destroyed. The back,
 * finish and dismiss events act only on true and then write false back. Because of that, the value
 * a new observer receives when it subscribes does not repeat the action.
 */
package com.mellador.tiptoe.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.flqy.baselibrary.utils.LogUtils
import com.mellador.tiptoe.base.viewmodel.BaseViewModel
import com.mellador.tiptoe.common.launchActivity
import com.mellador.tiptoe.common.launchActivityForResult
import com.mellador.tiptoe.common.launchActivityForResultFromFragment
import com.mellador.tiptoe.common.launchActivityFromFragment

interface ViewModelEvents {
    /**
     * 监听Fragment内的事件
     * @receiver Fragment
     * @param model VM
     */
    fun Fragment.observeActivityStartEvent(model: BaseViewModel) {
        // The launch uses the pair passed to the observer, while the log line reads the current
        // value again.
        model.startActivityEvent().observe(this, Observer {
            val page = model.startActivityEvent().value!!
            LogUtils.e("切换界面:${page.first}")
            launchActivityFromFragment(it.first, it.second)
        })
    }

    /**
     * 初始化数据
     */
    fun initData()

    /**
     * 监听Back事件
     * @receiver BaseActivity
     * @param model VM
     */
    fun BaseActivity.observerBackEvent(model: BaseViewModel) {
        // Writing false after onBackPressed clears the event; the false delivery that follows is
        // skipped by the check.
        model.backEvent().observe(this, Observer {
            if (it) {
                onBackPressed()
                model.backEvent().value = false
            }
        })
    }

    /**
     * 监听Fragment内的事件
     * @receiver Fragment
     * @param model VM
     */
    fun Fragment.observeActivityStartForResultEvent(model: BaseViewModel) {
        model.startActivityForResultEvent().observe(this, Observer {
            LogUtils.e("切换界面:${it.first}")
            // Passes the triple's three parts, in order, to the fragment launch helper.
            launchActivityForResultFromFragment(it.first, it.second, it.third)
        })
    }

    /**
     * 监听finish事件
     * @receiver BaseActivity
     * @param model VM
     */
    fun BaseActivity.observerFinishEvent(model: BaseViewModel) {
        model.finishEvent().observe(this, Observer {
            if (it) {
                finish()
                model.finishEvent().value = false
            }
        })
    }

    /**
     * 监听Dialog关闭事件
     * @receiver DialogFragment
     * @param model VM
     */
    fun DialogFragment.observerDismiss(model: BaseViewModel) {
        model.dismissEvent().observe(this, Observer {
            if (it) {
                // dismissAllowingStateLoss lets the dismiss go through even after the fragment's
                // state has been saved, where plain dismiss would throw.
                dismissAllowingStateLoss()
                model.dismissEvent().value = false
            }
        })
    }

    /**
     * 监听Activity内带返回结果的跳转事件
     * @receiver BaseActivity
     * @param model VM
     */
    fun BaseActivity.observeActivityStartForResultEvent(model: BaseViewModel) {
        model.startActivityForResultEvent().observe(this, Observer {
            LogUtils.e("切换界面:${it.first}")
            launchActivityForResult(it.first, it.second, it.third)
        })
    }

    /**
     * 监听Activity内的事件
     * @receiver BaseActivity
     * @param model VM
     */
    fun BaseActivity.observeActivityStartEvent(model: BaseViewModel) {
        model.startActivityEvent().observe(this, Observer {
            LogUtils.e("切换界面:${it.first}")
            launchActivity(it.first, it.second)
        })
    }

    /**
     * 监听加载框状态事件
     * @receiver BaseActivity
     * @param model VM
     */
    fun BaseActivity.observerDialogStateEvent(model: BaseViewModel) {
        // Unlike the other boolean events, this one is never reset: true shows the loading view
        // and false hides it, so each value maps to one state.
        model.dialogStateEvent().observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
    }
}
