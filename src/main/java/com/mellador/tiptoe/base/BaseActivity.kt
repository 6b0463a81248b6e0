/*
 * Base activity that gives screens a lazily created loading dialog, an activity launcher that
 * turns key-value pairs into intent extras, immersive bar styling, and closing on a broadcast
 * event. onCreate styles the bars and then registers with the default EventBus, and onDestroy
 * unregisters before calling super, so CloseEvent reaches the activity only between those two
 * points. The tag starts as the runtime class's simple name, and setTag can replace it.
 */
package com.mellador.tiptoe.base

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.gyf.immersionbar.ImmersionBar
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.widget.LoadingDialog2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

open class BaseActivity : AppCompatActivity() {
    private var tag = javaClass.simpleName
    private val trackEnabled: Boolean = true

    private var loadingDialog: LoadingDialog2? = null

    /**
     * The dialog is built on the first call and cached in loadingDialog, so showLoading and
     * dismissLoading always act on the same instance.
     */
    private fun getLoadingDialog(): LoadingDialog2 {
        return loadingDialog ?: let {
            LoadingDialog2().also { loadingDialog = it }
        }
    }

    fun dismissLoading() {
        // The dialog is dismissed only when CommonUtils.isTrue reports that it is showing;
        // otherwise nothing happens.
        getLoadingDialog().takeIf { CommonUtils.isTrue(it.isShowing) }?.dismissAllowingStateLoss()
    }

    fun showLoading() {
        // The dialog is shown only when it is neither showing nor added, so repeated calls do not
        // show it a second time.
        getLoadingDialog().takeIf { !it.isShowing && !it.isAdded }
            ?.show(supportFragmentManager)
    }

    /**
     * Each pair becomes an extra under its first value, and the when picks the matching putExtra
     * overload. Null values and values of unlisted types match no branch and are silently dropped.
     * Because String is checked before Serializable, a String goes through the String overload.
     */
    fun startActivityWith(clazz: Class<*>, vararg data: Pair<String, Any?>) {
        val intent = Intent(this, clazz)
        for (pair in data) {
            when (val value = pair.second) {
                is Boolean -> intent.putExtra(pair.first, value)
                is Byte -> intent.putExtra(pair.first, value)
                is Int -> intent.putExtra(pair.first, value)
                is Short -> intent.putExtra(pair.first, value)
                is Long -> intent.putExtra(pair.first, value)
                is Float -> intent.putExtra(pair.first, value)
                is Double -> intent.putExtra(pair.first, value)
                is Char -> intent.putExtra(pair.first, value)
                is String -> intent.putExtra(pair.first, value)
                is Serializable -> intent.putExtra(pair.first, value)
                is Parcelable -> intent.putExtra(pair.first, value)
            }
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        // This runs after super.onCreate and initImmersionBar; onNotifyClose receives events only
        // from here on.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Only "finishAll" is handled; every other eventType is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onNotifyClose(e: Events.CloseEvent) {
        when (e.eventType) {
            "finishAll" -> {
                // A null ignoreClass compares unequal to true, so the activity finishes. An
                // activity stays open only when ignoreClass contains its fully qualified
                // javaClass.name.
                if (e.ignoreClass?.let { CommonUtils.contains(it, javaClass.name) } == true) {
                    CommonUtils.log("CloseEvent", "not finish:${javaClass.name}")
                    return
                } else {
                    CommonUtils.log("CloseEvent", "finish:${javaClass.name}")
                    finish()
                }
            }
        }
    }

    protected open fun getActionBarHeight(): Int =
        resources.getDimensionPixelOffset(R.dimen.action_bar_size)

    open fun getTitleText(): String? = null

    fun getTag(): String = tag

    /**
     * isAtLeast(CREATED) is also true in the STARTED and RESUMED states.
     */
    fun isCreatedState(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    fun isStartedState(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)


    fun setTag(tag: String) {
        this.tag = tag
    }

    protected open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.transparent)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
