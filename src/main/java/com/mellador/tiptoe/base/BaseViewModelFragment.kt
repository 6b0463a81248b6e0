/*
 * Base fragment that creates a data-binding view model, feeds it the fragment's arguments and
 * lifecycle calls, and routes its events back to the UI. onCreate builds the view model and then
 * runs initArguments, initData and the view model's onCreate, in that order. Later,
 * onViewInitialized binds the view model to the layout and hooks up clicks and events. navigateTo
 * packs extras into a Bundle and posts them through the view model's start event, which the
 * observer from ViewModelEvents turns into an activity launch.
 */
package com.mellador.tiptoe.base

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.ViewDataBinding
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.base.viewmodel.DefaultViewModelFactory.DEFAULT
import java.io.Serializable

/**
 * useSharedViewModel decides both where createViewModel gets its instance and whether
 * onViewInitialized replaces the click handler or only adds a listener to it.
 */
abstract class BaseViewModelFragment<V : ViewDataBinding, VM : BaseLayoutViewModel>(private var useSharedViewModel: Boolean = false) : BaseViewBindingFragment<V>(), ViewModelEvents {

    lateinit var viewModel: VM

    override fun onViewInitialized() {
        super.onViewInitialized()
        // A shared view model only gets a click listener added; dialog, finish, back and start
        // observers are attached only to a fragment's own view model.
        if (!useSharedViewModel) {
            // Replaces any existing click handler with one that forwards every click to
            // onViewClick.
            viewModel.clickViewModel = BaseClickViewModel { view, data -> onViewClick(view, data) }
            // The dialog, finish and back observers use the host activity as lifecycle owner, so
            // they last as long as the activity, while the two start observers below are owned by
            // this fragment.
            hostActivity.observerDialogStateEvent(viewModel)
            hostActivity.observerFinishEvent(viewModel)
            hostActivity.observerBackEvent(viewModel)
            observeActivityStartEvent(viewModel)
            observeActivityStartForResultEvent(viewModel)
        } else {
            // If the owner never set a click handler, the safe call skips this and the fragment
            // gets no clicks; adding a listener keeps the owner's own handler working alongside
            // this one.
            viewModel.clickViewModel?.addOnClickListener(object : BaseClickViewModel.ViewClickListener {
                override fun <Data> onViewClick(v: View, data: Data?) {
                    this@BaseViewModelFragment.onViewClick(v, data)
                }
            })
        }
        //DataBinding配置
        binding.lifecycleOwner = this
        // A layout that does not declare the variable for viewModel.id() ignores it.
        binding.setVariable(viewModel.id(), viewModel)
        // Applies the pending bindings now, so the views show the view model's values straight
        // away instead of waiting for the next pass.
        binding.executePendingBindings()
    }

    override fun initData() {
    }

    /**
     * Does nothing by default; subclasses override it to handle clicks forwarded from the view
     * model.
     */
    open fun <Data> onViewClick(view: View, data: Data?) {

    }

    /**
     * 共享时从父Fragment或宿主Activity获取ViewModel
     */
    protected open fun createViewModel(): VM {
        // Prefers the parent fragment, then the host activity.
        return if (useSharedViewModel) {
            if (parentFragment != null) {
                DEFAULT.create<VM>(parentFragment)
            } else {
                DEFAULT.create<VM>(hostActivity)
            }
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
            // Values are matched in this order. A null value, or one of no listed type, adds no
            // key, and an object that is both Serializable and Parcelable goes in as Serializable.
            // For example, ("id" to 5, "x" to null) gives a Bundle holding only the Int "id".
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
        // Assigning value must happen on the main thread; the fragment's start observer then
        // launches clazz with this bundle.
        viewModel.startActivityEvent().value = clazz to bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit and first assigned here, before arguments, initData and the view
        // model's onCreate run; reading it earlier throws.
        viewModel = createViewModel()
        // Arguments reach the view model before initData runs, so subclasses can already read them
        // there.
        arguments?.apply {
            viewModel.initArguments(this)
        }
        initData()
        viewModel.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The view model gets onDestroy before the binding is unbound and before the superclass tears
     * down.
     */
    override fun onDestroy() {
        viewModel.onDestroy()
        binding.unbind()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

}
