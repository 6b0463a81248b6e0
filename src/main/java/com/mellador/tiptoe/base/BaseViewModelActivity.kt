package com.mellador.tiptoe.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.base.viewmodel.ClickViewModel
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
    lateinit var mRealVM: VM

    /**
     * 设置默认ViewModel实例
     */
    protected open fun createViewModel(): VM = DefaultViewModelFactory.DEFAULT.create(this) as VM

    /**
     * 点击View事件监听
     */
    open fun <Data> onBindingData(view: View?, data: Data?) {}

    /**
     * 初始化数据
     */
    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRealVM = createViewModel()
        // An empty Bundle stands in for missing extras, so H never receives null.
        mRealVM.H(intent.extras?: Bundle())
        mRealVM.S(ClickViewModel { view, data ->
            onBindingData(view, data)
        })
        // Runs after the view model has the extras and the click callback, before C and before it
        // is bound to the layout.
        initData()
        mRealVM.C()
        (binding as ViewDataBinding).setVariable(mRealVM.id(), mRealVM)
        (binding as ViewDataBinding).lifecycleOwner = this
        (binding as ViewDataBinding).executePendingBindings()
        bindDialogState(this, mRealVM)
        bindFinish(this, mRealVM)
        bindBack(this, mRealVM)
        bindActivityNavigation(this, mRealVM)
        bindActivityResult(this, mRealVM)
    }

    override fun onDestroy() {
        // Called before super.onDestroy.
        mRealVM.D()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mRealVM.E()
    }
}
