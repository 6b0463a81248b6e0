/*
 * Dialog fragment base that inflates a ViewBinding once in onCreate. onCreateView returns that
 * same root view every time; on reuse it first detaches the view from its old parent, then calls
 * onFirstViewCreated or onViewReattached. show adds the fragment through a transaction tagged with
 * its class name, or shows the existing dialog again if the fragment is already added, and hide
 * and isShowing act on that dialog. View models come from the host activity or parent fragment
 * when it has the matching base type, otherwise from the default factory. A listener set from
 * outside runs after the framework's own dismiss handling.
 */
package com.mellador.tiptoe.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.base.viewmodel.BaseViewModel
import com.mellador.tiptoe.base.viewmodel.DefaultViewModelFactory
import com.mellador.tiptoe.common.binding.ViewBindingInflater

/**
 * DialogFragment 基类，使用 ViewBinding
 */
abstract class BaseDialogFragment<V: ViewBinding>: DialogFragment() {
    /**
     * 根布局的 binding
     */
    protected lateinit var binding: V

    /**
     * rootviewcache，防止重newinflate
     */
    private var layoutView: View? = null

    /**
     * 监听器
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The activity this dialog is attached to; null once detached.
     */
    open val hostActivity: FragmentActivity?
        get() = activity

    /**
     * getdialogfragmentbelong toactivityviewModel
     */
    open fun <VM : BaseViewModel> getViewModelOfActivity(): VM {
        return if (activity is BaseViewModelActivity<*, *>) {
            (activity as BaseViewModelActivity<*, *>).viewModel as VM
        } else {
            // Any other host gets a view model built by the default factory for that activity, not
            // a shared one.
            DefaultViewModelFactory.DEFAULT.create(activity)
        }
    }

    /**
     * 获取父dialogfragmentviewModel
     */
    open fun <VM : BaseViewModel> getViewModelOfParentFragment(): VM {
        return if (parentFragment is BaseVMDialogFragment<*, *>) {
            (parentFragment as BaseVMDialogFragment<*, *>).viewModel as VM
        } else {
            DefaultViewModelFactory.DEFAULT.create(parentFragment)
        }
    }

    open fun show(manager: FragmentManager) {
        if (!isAdded) {
            manager.beginTransaction().apply {
                // Using the class name as the tag gives every instance of the same subclass the
                // same tag.
                add(this@BaseDialogFragment, this@BaseDialogFragment.javaClass.name)
                commitAllowingStateLoss() // onSaveInstanceState 后跳转会有异常，带 AllowingStateLoss 不会抛异常
            }
        } else {
            dialog?.show()
        }
    }

    /**
     * 创建 binding，子类可重写
     */
    protected open fun createBinding(): V {
        return ViewBindingInflater.inflate(this, layoutInflater) as V
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists before any view is requested, so onCreateView can hand out
        // binding.root directly.
        binding = createBinding()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Dialog_Common).apply {
            setCanceledOnTouchOutside(false) // 设置点击外部的地方dialog不会消失
            //设置dialog显示和隐藏的动画
            window!!.attributes.windowAnimations = R.style.Dialog_BottomPush_Animation
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutView?.let {
            // 重用根view时，需要从parent中解除
            val parent: ViewGroup = it.parent as ViewGroup
            // On a repeat call the cached view is still attached to the previous container. A view
            // that already has a parent cannot be added again, so it is removed first.
            parent.removeView(layoutView)
            onViewReattached()
        } ?: run {
            layoutView = binding.root
            onFirstViewCreated()
        }

        return layoutView
    }

    /**
     * 第一次initializationview，可以添加view或者update数据
     */
    open fun onFirstViewCreated() {}

    /**
     * view被重新associated，可以更新view数据
     */
    open fun onViewReattached() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dismissListener = onDismissListener
    }

    fun hide() {
        dialog?.hide()
    }

    open fun isShowing(): Boolean {
        // Returns false while no dialog has been created.
        return dialog?.isShowing ?: false
    }
}
