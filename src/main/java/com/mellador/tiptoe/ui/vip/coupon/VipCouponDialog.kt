package com.mellador.tiptoe.ui.vip.coupon

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.GsonUtils
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.ads.AdManager
import com.mellador.tiptoe.api.response.VipConfigData
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.common.utils.DateUtil
import com.mellador.tiptoe.databinding.DialogVipCouponBinding
import com.mellador.tiptoe.ui.common.OpenFloatingBallDialog
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.PayFailFragment
import com.mellador.tiptoe.widget.BaseVMDialogFragment

class VipCouponDialog :
    BaseVMDialogFragment<DialogVipCouponBinding, VipCouponViewModel>(), OrderPaymentHandler.PaymentHolder {

    private var onDismissListener: (() -> Unit)? = null

    /**
     * When the floating-ball dialog is shown, the dismiss listener waits until that dialog closes;
     * when nothing is shown, it runs at once.
     */
    private fun showFloatingBallOrDismiss() {
        OpenFloatingBallDialog
            .show(hostActivity, false)
            ?.setOnDismiss {
                onDismissListener?.invoke()
            } ?: onDismissListener?.invoke()
    }

    private fun receiveCoupon() {
        // 防抖检查，防止重复点击
        if (CommonUtils.isFastClick(true)) return
        val activity = currentActivity ?: return
        // Missing config or no vipType 1 item ignores the click silently.
        val vipData = viewModel.vipConfigData ?: return
        val vipEntity =
            vipData.items?.firstOrNull { it.vipType == 1 } ?: return // 获取数据类型为终生会员的数据

        viewModel.confirm(
            holder = this,
            param = vipEntity,
            onPaid = { _, _ ->
                AdManager.reportPurchase(
                    activity = activity,
                    source = "vip",
                    productId = vipEntity.vipName,
                    sku = vipEntity.vipConfigId,
                    joinQuantity = 1,
                    payMethod = PaymentClient.PaymentMethod.Alipay.name,
                    currency = "¥",
                    isOneTime = true,
                    revenue = vipEntity.vipAmount
                )
                viewModel.refreshVipInfo {
                    // Close only after the VIP info has refreshed; the dismiss listener then goes
                    // through the floating-ball flow.
                    dismissAllowingStateLoss()
                    showFloatingBallOrDismiss()
                }
                // 上传购买终身会员埋点
                EventTracker.onEvent("my_member_activate_lifetime_membership")
            },
            onFail = {
                PayFailFragment.show(activity.supportFragmentManager) {
                    // 确认弹窗点击重试，尝试重新支付
                    receiveCoupon()
                }
            }
        )
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.ivClose -> {
                dismissAllowingStateLoss()
                onDismissListener?.invoke()
            }

            R.id.btnUse -> {
                // Without direct pay, the use button just closes the dialog, like the close
                // button.
                if (!viewModel.directPay) {
                    dismissAllowingStateLoss()
                    onDismissListener?.invoke()
                    return
                }
                receiveCoupon()
                // 会员优惠弹窗领取按钮点击埋点
                EventTracker.onEvent("Member_Discount_window_receive_button")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps can't close the dialog, so the dismiss listener only runs
        // through the close button, the use button or a finished purchase.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 使用当前 Activity 作为 context，使用带动画的 Dialog 样式
        return currentActivity?.let {
            Dialog(it, R.style.Dialog_ScaleAnim)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val attr = window.attributes ?: return
        attr.width = ScreenUtils.getScreenWidth()
        attr.gravity = Gravity.CENTER
        window.attributes = attr
    }

    override fun findClient(): PaymentClient? {
        return currentActivity?.let { PaymentClient(it) }
    }

    companion object {
        fun show(
            manager: FragmentManager,
            directPay: Boolean,
            data: VipConfigData?,
            onDialogDismiss: () -> Unit
        ): Boolean {
            // Users with vipLevel 1 never see the dialog, and false tells the caller nothing was
            // shown.
            return if (User.get().vipLevel == 1) {
                false
            } else {
                val dialog = VipCouponDialog()
                dialog.arguments = Bundle().apply {
                    // "data" is stored as null when no config is given; "content" holds the
                    // directPay flag.
                    putString("data", data?.let { GsonUtils.toJson(data) })
                    putBoolean("content", directPay)
                }
                dialog.onDismissListener = onDialogDismiss
                dialog.show(manager)
                true
            }
        }

        // 优惠券有效期内，每天最多展示一次
        fun showIfValid(
            manager: FragmentManager,
            onDialogDismiss: () -> Unit
        ): Boolean {
            val now = System.currentTimeMillis()
            val vipCouponEndTime = User.get().vipCouponEndTime
            Log.i("测试一下", "vipCouponEndTime：$vipCouponEndTime")
            // A coupon that has already expired, or an end time of zero or less, shows nothing.
            if (vipCouponEndTime > now) {
                // 当天展示过就不重复
                if (DateUtil.isToday(User.get().vipCouponShowTime)) return false
                val result = show(manager, true, null, onDialogDismiss)
                // Store today's show time only when the dialog really appeared, so a skipped show
                // doesn't use up the daily slot.
                if (result) {
                    User.get().storeVipCouponShowTime(now)
                }
                return result
            }
            return false
        }
    }
}
