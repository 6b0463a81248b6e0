package com.mellador.tiptoe.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.mellador.tiptoe.App
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.rv.BaseItemViewModel
import com.permissionx.guolindev.PermissionX

// Small UI helpers shared by pages, adapters and view models.

/** sp to px, rounded to the nearest pixel. */
val Int.sp: Int
    get() = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, toFloat(), App.getInstance().resources.displayMetrics
    ) + 0.5f).toInt()

fun Activity.launchActivity(clazz: Class<*>, bundle: Bundle? = null) {
    startActivity(Intent(this, clazz).apply { bundle?.let { putExtras(it) } })
}

@Suppress("DEPRECATION")
fun Activity.launchActivityForResult(clazz: Class<*>, bundle: Bundle?, requestCode: Int) {
    startActivityForResult(Intent(this, clazz).apply { bundle?.let { putExtras(it) } }, requestCode)
}

fun Fragment.launchActivityFromFragment(clazz: Class<*>, bundle: Bundle? = null) {
    startActivity(Intent(requireContext(), clazz).apply { bundle?.let { putExtras(it) } })
}

@Suppress("DEPRECATION")
fun Fragment.launchActivityForResultFromFragment(clazz: Class<*>, bundle: Bundle?, requestCode: Int) {
    startActivityForResult(
        Intent(requireContext(), clazz).apply { bundle?.let { putExtras(it) } }, requestCode
    )
}

/** Runs a login step only while no user is signed in; a signed-in user skips it. */
fun performIfLogin(block: () -> Unit) {
    if (!User.get().isLogged()) block()
}

/**
 * Asks for permissions, explaining why with tip first; onGranted runs only if all are granted.
 */
fun requestPermissionsWithTip(
    activity: FragmentActivity, tip: String, permissions: Array<String>, onGranted: () -> Unit
) {
    PermissionX.init(activity)
        .permissions(*permissions)
        .explainReasonBeforeRequest()
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, tip, "确定", "取消")
        }
        .request { allGranted, _, _ -> if (allGranted) onGranted() }
}

/**
 * The item view model kept on the binding's root, made on first use and reused on rebind;
 * it gets the item and then init.
 */
fun <T, VM : BaseItemViewModel<T>> obtainItemVM(
    binding: ViewDataBinding, position: Int, item: T, clazz: Class<VM>, init: (VM) -> Unit = {}
): VM {
    val root = binding.root
    @Suppress("UNCHECKED_CAST")
    val vm = (root.getTag(R.id.item_view_model) as? VM)?.takeIf { clazz.isInstance(it) }
        ?: clazz.getDeclaredConstructor().newInstance().also { root.setTag(R.id.item_view_model, it) }
    vm.item.set(item)
    init(vm)
    return vm
}

/**
 * Prints content into textView from startIndex one character at a time. Stops early when stop()
 * turns true; onEnd gets the text printed so far (all of content when it ran to the end).
 */
fun typewrite(
    textView: TextView, startIndex: Int, content: String, stop: () -> Boolean,
    onEnd: (String?) -> Unit
) {
    var index = startIndex.coerceIn(0, content.length)
    textView.text = content.substring(0, index)
    val step = object : Runnable {
        override fun run() {
            if (stop()) {
                onEnd(textView.text?.toString())
                return
            }
            if (index >= content.length) {
                onEnd(content)
                return
            }
            index++
            textView.text = content.substring(0, index)
            textView.postDelayed(this, TYPEWRITE_INTERVAL)
        }
    }
    textView.postDelayed(step, TYPEWRITE_INTERVAL)
}

private const val TYPEWRITE_INTERVAL = 50L

fun View.updateMarginParams(block: (ViewGroup.MarginLayoutParams) -> Unit) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    block(params)
    layoutParams = params
}

/** A copy without the element at index; an index out of range leaves the copy whole. */
fun <T> List<T>.removeIndex(index: Int): MutableList<T> =
    toMutableList().apply { if (index in indices) removeAt(index) }
