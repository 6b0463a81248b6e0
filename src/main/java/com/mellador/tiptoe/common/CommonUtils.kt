package com.mellador.tiptoe.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.flqy.baselibrary.utils.LogUtils
import com.google.gson.Gson
import com.blankj.utilcode.util.ActivityUtils
import com.mellador.tiptoe.App
import com.mellador.tiptoe.api.ApiException
import com.mellador.tiptoe.api.ApiResponse
import com.mellador.tiptoe.api.entity.TalkTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * App-wide helpers, callable from Java as statics.
 */
object CommonUtils {
    private const val FAST_CLICK_MS = 500L
    private val gson = Gson()
    private var lastClickTime = 0L

    @JvmStatic
    fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun getString(id: Int): String = App.getInstance().getString(id)

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(App.getInstance(), id)

    @JvmStatic
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(App.getInstance(), id)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * App.getInstance().resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** True when the last click was under half a second ago; with [tip] the user is told so. */
    @JvmStatic
    @JvmOverloads
    fun isFastClick(tip: Boolean = false): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < FAST_CLICK_MS) {
            if (tip) showToast("操作太频繁，请稍后再试")
            return true
        }
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun orDefault(value: Int?, def: Int): Int = value ?: def

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** Whether className is one of the listed class names. */
    @JvmStatic
    fun contains(classNames: List<String>, className: String): Boolean = classNames.contains(className)

    @JvmStatic
    fun <T> toArrayList(list: List<T>): ArrayList<T> = ArrayList(list)

    @JvmStatic
    fun updateConstraintLayoutParams(view: View, update: (ConstraintLayout.LayoutParams) -> Unit) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        update(params)
        view.layoutParams = params
    }

    /** The adapter inside [adapter] that holds the given global position, or null. */
    @JvmStatic
    fun wrappedAdapterAt(adapter: ConcatAdapter, position: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
        var start = 0
        for (child in adapter.adapters) {
            if (position < start + child.itemCount) return child
            start += child.itemCount
        }
        return null
    }

    @JvmStatic
    @JvmOverloads
    /**
     * True when the user must sign in first; the one-key login screen is then opened, with a hint
     * when tip is set.
     */
    fun checkLogin(tip: Boolean = false): Boolean {
        if (User.get().isLogged()) return false
        if (tip) showToast("请先登录")
        val context = ActivityUtils.getTopActivity() ?: App.getInstance()
        val intent = Intent().setClassName(context, "com.mellador.tiptoe.ui.login.flash.FlashLoginActivity")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    /** Opens the system page where the app may be allowed to draw over other apps. */
    @JvmStatic
    fun openFloatSetting(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    /**
     * Opens the system picker for pictures (several when not singleSelect and maxCount > 1); the
     * result comes back to the fragment, else the activity, under requestCode (read with Matisse).
     */
    @JvmStatic
    @JvmOverloads
    fun openImagePicker(activity: Activity, fragment: Fragment? = null, requestCode: Int, singleSelect: Boolean = false, maxCount: Int = 1) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !singleSelect && maxCount > 1)
        if (fragment != null) fragment.startActivityForResult(intent, requestCode) else activity.startActivityForResult(intent, requestCode)
    }

    /** Shows the floating ball; its overlay service is a device feature not part of this app's sources. */
    @JvmStatic
    fun openFloatBall() {
        LogUtils.log("CommonUtils", "openFloatBall: no floating-ball service in this build")
    }

    fun startActivity(context: Context?, clazz: Class<*>, extras: Bundle? = null) {
        val from = context ?: App.getInstance()
        val intent = Intent(from, clazz)
        if (extras != null) intent.putExtras(extras)
        if (from !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        LogUtils.log(tag, msg)
    }

    @JvmStatic
    fun launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** Counts seconds down to 1 (onTick each second) between onStart and onFinish. */
    @JvmStatic
    fun countdown(
        seconds: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: () -> Unit,
        onFinish: () -> Unit
    ): Job = scope.launch {
        onStart()
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000)
        }
        onFinish()
    }

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> parseJson(json: String?, clazz: Class<T>): T? = if (json.isNullOrEmpty()) null else gson.fromJson(json, clazz)

    /** The failure a response stands for, for error-reporting paths. */
    @JvmStatic
    fun errorOf(response: ApiResponse<*>): Throwable = ApiException(response.code, response.msg)

    @JvmStatic
    fun randomInt(bound: Int): Int = Random.nextInt(bound)

    /** Loads the image at url as a bitmap and hands it on; nothing happens when it fails. */
    @JvmStatic
    fun loadImage(url: String?, onLoaded: (Bitmap) -> Unit) {
        Glide.with(App.getInstance()).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Shows the topics as one radio button each. */
    @JvmStatic
    fun bindTopics(group: RadioGroup, topics: List<TalkTheme>) {
        group.removeAllViews()
        topics.forEach { topic ->
            group.addView(RadioButton(group.context).apply {
                id = View.generateViewId()
                text = topic.themeName
                tag = topic
            })
        }
    }

    /** Whether this app's keyboard is enabled in the system's input method list. */
    @JvmStatic
    fun isKeyboardEnabled(context: Context): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    /** Whether this app's keyboard is the default input method. */
    @JvmStatic
    fun isKeyboardSelected(context: Context): Boolean {
        val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
        return current?.startsWith(context.packageName + "/") == true
    }

    /** Whether this app's keyboard is switched on: enabled and the default. */
    @JvmStatic
    fun isKeyboardOpen(context: Context): Boolean = isKeyboardEnabled(context) && isKeyboardSelected(context)

    @JvmStatic
    fun openKeyboardSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
