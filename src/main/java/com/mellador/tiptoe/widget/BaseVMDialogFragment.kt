/*
 * Gives dialogs a data-bound ViewModel, either their own or one shared with the parent fragment
 * or, failing that, the host activity. onAttach stores the host activity and onCreate builds the
 * ViewModel. onFirstViewCreated then wires clicks and event observers and binds the ViewModel to
 * the layout. For an owned ViewModel the dialog passes in arguments, calls onCreate and registers
 * the activity-level observers itself. A shared one only gets a click listener, while dismiss
 * observation, onResume and onDestroy are forwarded in both modes.
 */
package com.mellador.tiptoe.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.mellador.tiptoe.base.BaseActivity
import com.mellador.tiptoe.base.ViewModelEvents
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel
import com.mellador.tiptoe.base.viewmodel.DefaultViewModelFactory

/**
 * 带有ViewModel实例和数据绑定的dialogFragment，适用于该页面有复杂业务逻辑交互
 * @param V 绑定View视图
 * @param T 绑定ViewModel数据
 * @param useSharedViewModel 是否和宿主activity或父级fragment共用一份viewModel
 * */
abstract class BaseVMDialogFragment<V : ViewDataBinding, T : BaseLayoutViewModel>(
  private var useSharedViewModel: Boolean = false
) : BaseDialogFragment<V>(), ViewModelEvents {
  // viewModel实例
  lateinit var viewModel: T
  override lateinit var hostActivity: BaseActivity

  // 绑定宿主activity
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fails with ClassCastException when the host is not a BaseActivity.
    hostActivity = context as BaseActivity
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs after onAttach, so hostActivity is already set when a shared ViewModel is looked up.
    viewModel = createViewModel()
    initData()
    if (!useSharedViewModel) {
      // An empty Bundle stands in for missing arguments, so initArguments never receives null.
      viewModel.initArguments(arguments ?: Bundle())
      viewModel.onCreate()
    }
  }

  /**
   * A parent fragment takes priority over the host activity as the owner of a shared ViewModel.
   */
  protected open fun createViewModel(): T {
    return if (useSharedViewModel) {
      if (parentFragment != null) {
        DefaultViewModelFactory.DEFAULT.create(parentFragment) as T
      } else {
        DefaultViewModelFactory.DEFAULT.create(hostActivity) as T
      }
    } else {
      DefaultViewModelFactory.DEFAULT.create(this) as T
    }
  }

  // 初始化页面数据
  override fun initData() {

  }

  override fun onFirstViewCreated() {
    super.onFirstViewCreated()

    // 是用自己实例化的ViewModel
    if (!useSharedViewModel) {
      // Wraps onViewClick so that layout clicks routed through the ViewModel reach the subclass
      // override.
      viewModel.clickViewModel = BaseClickViewModel { v, entity ->
        onViewClick(v, entity)
      }

      hostActivity.observerDialogStateEvent(viewModel)
      hostActivity.observerFinishEvent(viewModel)
      hostActivity.observerBackEvent(viewModel)
      observeActivityStartEvent(viewModel)
      observeActivityStartForResultEvent(viewModel)
    } else {
      // 使用共享的ViewModel
      viewModel.clickViewModel?.addOnClickListener(object : BaseClickViewModel.ViewClickListener {
        override fun <Data> onViewClick(v: View, data: Data?) {
          this@BaseVMDialogFragment.onViewClick(v, data)
        }
      })
    }
    // dialog都需要绑定dismiss事件
    observerDismiss(viewModel)

    // The binding uses this dialog as its lifecycle owner, and the variable id comes from
    // viewModel.id(); executePendingBindings applies the values at once.
    binding.lifecycleOwner = this
    binding.setVariable(viewModel.id(), viewModel)
    binding.executePendingBindings()
  }

  /**
   * dialog的点击事件需要自己处理，需要自行override该方法
   * **/
  open fun <Data> onViewClick(view: View, data: Data?) {

  }

  override fun onResume() {
    super.onResume()
    viewModel.onResume()
  }

  override fun onDestroy() {
    // Runs before super.onDestroy, and also for a shared ViewModel.
    viewModel.onDestroy()
    super.onDestroy()
  }
}
