/*
 * Limits BaseViewModelFragment's view model to a BaseRepositoryViewModel and passes shareViewModel
 * through unchanged.
 */
package com.mellador.tiptoe.base

import androidx.databinding.ViewDataBinding
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel

abstract class BaseVMRepositoryFragment<V : ViewDataBinding, VM : BaseRepositoryViewModel<*>>(
    shareViewModel: Boolean = false
) : BaseViewModelFragment<V, VM>(shareViewModel) {
}
