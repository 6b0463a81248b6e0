/*
 * Drives a report dialog by building selectable reason items from app config, tracking the chosen
 * reason and submitting it with the scene code and item id taken from the page arguments. Clicking
 * an item sets the reason, whose setter re-marks every item, refreshes the adapter and updates the
 * submit flag. onCreate preselects the first reason before any submission.
 */
package com.mellador.tiptoe.ui.common.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.request.TipOffBody
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.common.TipOffDialogFragment
import com.mellador.tiptoe.ui.common.datasource.TipOffDataSource

class TipOffViewModel : BaseRepositoryViewModel<TipOffDataSource>() {

    // Selected reason; keeps the item selection and the submit state in sync
    private var reason: String? = null
        set(value) {
            // Re-setting the same reason does nothing, so clicking the already selected item
            // causes no refresh.
            if (field != value) {
                field = value

                reasonList.forEach {
                    it.selected().set(it.data().get() == value)
                }

                adapter.refresh()

                // With no configured reasons, the reason stays null and submit stays disabled.
                committable.set(!value.isNullOrEmpty())
            }
        }

    private val reasonList: MutableList<TipOffItemViewModel> by lazy {
        // A missing config or reason list gives an empty, still mutable list.
        Config.get().appConfig?.tipOffReason?.map { reason ->
            TipOffItemViewModel().apply {
                data().set(reason)

                // Each item captures its own reason string and goes through the setter, not the
                // field.
                onClick().value = {
                    this@TipOffViewModel.reason = reason
                }
            }
        }?.toMutableList() ?: ArrayList()
    }

    // Falls back to AI_CHAT when the scene index is out of range
    val scene by lazy {
        // A missing "scene" argument reads as 0, the first enum value.
        val index = arguments.getInt("scene", 0)
        ObservableField(TipOffDialogFragment.Scene.values().getOrElse(index) { TipOffDialogFragment.Scene.AI_CHAT })
    }

    val committable by lazy { ObservableBoolean(false) }

    private val otherUserToken by lazy { arguments.getString("otherUserToken") }

    private val tipOffItemId by lazy { arguments.getString("tipOffItemId") }

    val adapter by lazy {
        QuickAdapter<TipOffItemViewModel>(
            R.layout.item_tip_off,
            reasonList
        )
    }

    override fun onCreate() {
        super.onCreate()

        // On an empty list this sets null again, which the setter ignores.
        reason = reasonList.firstOrNull()?.data()?.get()
    }

    fun submitTipOff() {
        launchRequest {
            // The block passed to response shows a toast and then closes the page.
            repository.tipOff(TipOffBody(scene.get()?.code(), tipOffItemId, reason)).response {
                CommonUtils.showToast("举报成功，我们将尽快核实。")

                dismissPage()
            }
        }
    }
}
