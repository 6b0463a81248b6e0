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
  lateinit var mRealVM: T
  lateinit var mActivity: BaseActivity

  // 绑定宿主activity
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Throws ClassCastException when the host activity is not a BaseActivity.
    mActivity = context as BaseActivity
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs after onAttach, so mActivity is already set when a shared ViewModel is looked up.
    mRealVM = createViewModel()
    initData()
    // A shared ViewModel is set up by its owner; only a private one gets arguments (an empty
    // Bundle when none) and loads data.
    if (!useSharedViewModel) {
      mRealVM.initArguments(arguments ?: Bundle())
      mRealVM.loadData()
    }
  }

  protected open fun createViewModel(): T {
    return if (useSharedViewModel) {
      // A nested dialog shares its parent fragment's ViewModel rather than the activity's.
      if (parentFragment != null) {
        DefaultViewModelFactory.DEFAULT.create(parentFragment) as T
      } else {
        DefaultViewModelFactory.DEFAULT.create(mActivity) as T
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
      // A private ViewModel gets a new click handler and event bindings; a shared one keeps its
      // owner's, and clicks reach this dialog only if it already has a clickViewModel.
      mRealVM.clickViewModel = BaseClickViewModel { v, entity ->
        onViewClick(v, entity)
      }

      bindDialogState(mActivity, mRealVM)
      bindFinish(mActivity, mRealVM)
      bindBack(mActivity, mRealVM)
      bindFragment(this, mRealVM)
      bindFragmentResult(this, mRealVM)
    } else {
      // 使用共享的ViewModel
      mRealVM.clickViewModel?.bindCallback(object : BaseClickViewModel.CallBack {
        override fun <Data> handleClick(v: View, entity: Data?) {
          onViewClick(v, entity)
        }
      })
    }
    // dialog都需要绑定dismiss事件
    bindDialogDismiss(this, mRealVM)

    // Set before the variable is bound so LiveData in the layout follows this fragment's
    // lifecycle.
    binding.lifecycleOwner = this
    binding.setVariable(mRealVM.id(), mRealVM)
    binding.executePendingBindings()
  }

  /**
   * dialog的点击事件需要自己处理，需要自行override该方法
   * **/
  open fun <Data> onViewClick(v: View, entity: Data?) {

  }

  override fun onResume() {
    super.onResume()
    mRealVM.onResumed()
  }

  override fun onDestroy() {
    mRealVM.onDestroyed()
    super.onDestroy()
  }
}
