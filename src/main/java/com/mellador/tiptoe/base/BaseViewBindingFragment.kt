/*
 * Base fragment that inflates its ViewBinding once in onCreate and keeps that root view for the
 * fragment's whole life, returning it from each onCreateView call. It calls onViewInitialized the
 * first time and onViewRestored after that. It expects the host to be a BaseActivity and stays
 * registered with EventBus from onCreate to onDestroy for close events.
 */
package com.mellador.tiptoe.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.mellador.tiptoe.base.viewmodel.BaseViewModel
import com.mellador.tiptoe.base.viewmodel.DefaultViewModelFactory
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.common.binding.ViewBindingInflater
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.widget.BaseVMDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 普通Fragment
 */
abstract class BaseViewBindingFragment<V:ViewBinding> : Fragment() {
    lateinit var hostActivity: BaseActivity
    protected lateinit var binding: V
    private var layoutView: View? = null

    /**
     * Returns the host's own view model when the host is a BaseViewModelActivity, otherwise a new
     * one from the default factory. The cast to VM is unchecked, so a wrong type argument fails at
     * the caller's use site.
     */
    open fun <VM: BaseViewModel> getViewModelOfActivity(): VM =
        if(activity is BaseViewModelActivity<*,*>) (activity as BaseViewModelActivity<*,*>).viewModel as VM else DefaultViewModelFactory.DEFAULT.create(activity) as VM

    open fun <VM: BaseViewModel> getViewModelOfParentFragment(): VM =
        if(parentFragment is BaseVMDialogFragment<*,*>) (parentFragment as BaseVMDialogFragment<*,*>).viewModel as VM else DefaultViewModelFactory.DEFAULT.create(parentFragment) as VM

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        hostActivity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering needs at least one @Subscribe method, which onNotifyClose supplies;
        // unregistered again in onDestroy.
        EventBus.getDefault().register(this)
        // Built here, before any onCreateView, so binding always exists when the view is
        // requested.
        binding = createBinding()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(layoutView == null) {
            layoutView = binding.root
            onViewInitialized()
        } else {
            (layoutView!!.parent as ViewGroup?)?.removeView(layoutView)
            onViewRestored()
        }
        return layoutView
    }

    /**
     * 数据绑定完毕
     */
    open fun onViewInitialized() {}

    /**
     * 数据恢复完毕
     */
    open fun onViewRestored() {}

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 处理关闭全部页面的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onNotifyClose(closeEvent: Events.CloseEvent) {
        when(closeEvent.eventType){
            "finishAll" ->{
                closeEvent.ignoreClass?.let {
                    CommonUtils.contains(it, javaClass.name)
                }
            }
        }
    }

    /**
     * 创建View层绑定
     */
    private fun createBinding(): V = ViewBindingInflater.inflate<ViewBinding>(this, layoutInflater) as V

    /**
     * True from CREATED through RESUMED.
     */
    open fun isStateCreated(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
}
