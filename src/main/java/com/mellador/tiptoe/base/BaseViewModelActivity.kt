package com.mellador.tiptoe.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel
import com.mellador.tiptoe.base.viewmodel.DefaultViewModelFactory

/**
 * MVVM Activity基类
 * 基于ViewModel的事件绑定
 */
open class BaseViewModelActivity<V : ViewDataBinding, VM : BaseLayoutViewModel>
    : BaseViewBindingActivity<V>(),ViewModelEvents{

    /**
     * Set in onCreate; reading it earlier, including from child fragments, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM

    /**
     * 设置默认ViewModel实例
     */
    protected open fun createViewModel(): VM = DefaultViewModelFactory.DEFAULT.create(this) as VM

    /**
     * 点击View事件监听
     */
    open fun <Data> onViewClick(view: View, data: Data?) {}

    /**
     * 初始化数据
     */
    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        // An empty Bundle stands in for missing extras, so initArguments never receives null.
        viewModel.initArguments(intent.extras?: Bundle())
        viewModel.clickViewModel = BaseClickViewModel { view, data ->
            onViewClick(view, data)
        }
        // Runs after the view model has the extras and the click callback, before onCreate and before it
        // is bound to the layout.
        initData()
        viewModel.onCreate()
        binding.setVariable(viewModel.id(), viewModel)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        observerDialogStateEvent(viewModel)
        observerFinishEvent(viewModel)
        // dismissPage closes a screen as it closes a dialog.
        viewModel.dismissEvent().observe(this) { if (it) finish() }
        observerBackEvent(viewModel)
        observeActivityStartEvent(viewModel)
        observeActivityStartForResultEvent(viewModel)
    }

    override fun onDestroy() {
        // Called before super.onDestroy.
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }
}
