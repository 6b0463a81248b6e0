package com.mellador.tiptoe.base

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.ViewDataBinding
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.base.viewmodel.DefaultViewModelFactory.DEFAULT
import java.io.Serializable

abstract class BaseViewModelFragment<V : ViewDataBinding, VM : BaseLayoutViewModel>(private var useSharedViewModel: Boolean = false) : BaseViewBindingFragment<V>(), ViewModelEvents {

    lateinit var mRealVM: VM

    override fun onViewInitialized() {
        super.onViewInitialized()
        // A shared view model only has its click listener replaced; dialog, finish, back and start
        // observers are attached only to a fragment's own view model.
        if (!useSharedViewModel) {
            mRealVM.bindClickViewModel(BaseClickViewModel { view, data -> onViewBound(view, data) })
            hostActivity().observerDialogStateEvent(mRealVM)
            hostActivity().observerFinishEvent(mRealVM)
            hostActivity().observerBackEvent(mRealVM)
            observeActivityStartEvent(mRealVM)
            observeActivityStartForResultEvent(mRealVM)
        } else {
            mRealVM.clickViewModel()?.setOnClickListener(object : BaseClickViewModel.OnClickListener {
                override fun <Data> onClick(view: View, data: Data?) {
                    onViewBound(view, data)
                }
            })
        }
        //DataBinding配置
        binding.lifecycleOwner = this
        // A layout that does not declare the variable for mRealVM.id() ignores it.
        binding.setVariable(mRealVM.id(), mRealVM)
        binding.executePendingBindings()
    }

    override fun initData() {
    }

    open fun <Data> onViewBound(view: View, data: Data?) {

    }

    /**
     * 共享时从父Fragment或宿主Activity获取ViewModel
     */
    protected open fun createViewModel(): VM {
        // Prefers the parent fragment, then the host activity; the cast to VM is unchecked.
        return if (useSharedViewModel) {
            (if (parentFragment != null) {
                DEFAULT.create(parentFragment)
            } else {
                DEFAULT.create(hostActivity())
            }) as VM
        } else DEFAULT.create(this) as VM
    }

    /**
     * Dsl方式跳转Activity
     * @param clazz Class<*>
     * @param data Array<out Pair<String, Any?>>
     */
    fun navigateTo(clazz: Class<*>, vararg data: Pair<String, Any?>) {
        val bundle = Bundle()
        data.forEach {
            // Values of other types, and null, are skipped silently. Serializable is tested before
            // Parcelable, so an object implementing both is stored as Serializable.
            when (it.second) {
                is Boolean -> bundle.putBoolean(it.first, it.second as Boolean)
                is Byte -> bundle.putByte(it.first, it.second as Byte)
                is Int -> bundle.putInt(it.first, it.second as Int)
                is Short -> bundle.putShort(it.first, it.second as Short)
                is Long -> bundle.putLong(it.first, it.second as Long)
                is Float -> bundle.putFloat(it.first, it.second as Float)
                is Double -> bundle.putDouble(it.first, it.second as Double)
                is Char -> bundle.putChar(it.first, it.second as Char)
                is String -> bundle.putString(it.first, it.second as String)
                is Serializable -> bundle.putSerializable(it.first, it.second as Serializable)
                is Parcelable -> bundle.putParcelable(it.first, it.second as Parcelable)
            }
        }
        // Sets the LiveData value directly, so this must be called on the main thread.
        mRealVM.startActivityEvent().value = clazz to bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mRealVM is lateinit and first assigned here, before arguments, initData and the view
        // model's onCreate run; reading it earlier throws.
        mRealVM = createViewModel()
        arguments?.apply {
            mRealVM.initArguments(this)
        }
        initData()
        mRealVM.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        mRealVM.onDestroy()
        binding.unbind()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mRealVM.onResume()
    }

}
