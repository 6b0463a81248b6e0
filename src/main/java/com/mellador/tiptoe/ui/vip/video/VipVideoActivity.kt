/*
 * Sells VIP from the video screens. Clicks on the plan cards, the payment switch, the policy
 * toggle and the policy links go to the view model or a browser, and the pay button runs pay().
 * pay() checks login, an existing permanent membership and policy consent before handing the
 * purchase to the view model, with this activity as the payment holder. Success shows a toast,
 * returns RESULT_OK and finishes, while failure shows PayFailFragment, whose retry calls pay()
 * again with all the checks.
 */
package com.mellador.tiptoe.ui.vip.video

import android.app.Activity
import android.content.Intent
import android.view.View
import com.mellador.tiptoe.R
import com.mellador.tiptoe.base.BaseViewModelActivity
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.payment.PaymentClient
import com.mellador.tiptoe.databinding.ActivityVipVideoBinding
import com.mellador.tiptoe.ui.common.OrderPaymentHandler
import com.mellador.tiptoe.ui.common.PayFailFragment
import com.mellador.tiptoe.ui.web.SimpleBrowserActivity

/**
 * Sells VIP from the video screens, the same way as the VIP page.
 */
class VipVideoActivity : BaseViewModelActivity<ActivityVipVideoBinding, VipVideoViewModel>(),
    OrderPaymentHandler.PaymentHolder {

    companion object {
        /** from: where it was opened, kept in the extras. */
        fun start(activity: Activity, from: Int) {
            activity.startActivity(Intent(activity, VipVideoActivity::class.java).putExtra("from", from))
        }
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        super.onViewClick(view, data)
        when (view.id) {
            R.id.ivBack -> finish()
            R.id.sclLife -> viewModel.selectLife(true)
            R.id.sclSeason -> viewModel.selectLife(false)
            R.id.llPayment -> viewModel.switchPayment()
            // A tap anywhere on the policy row toggles consent, and pay() reads that flag.
            R.id.llPolicy -> viewModel.isAgreePolicy.set(!viewModel.isAgreePolicy.get())
            R.id.tvPolicy -> SimpleBrowserActivity.launchWithTitle(
                this, Config.get().vipProtocolUrl, CommonUtils.getString(R.string.vip_pay_policy)
            )
            R.id.tvSubscribe -> SimpleBrowserActivity.launchWithTitle(
                this, Config.get().vipSubscribeUrl, CommonUtils.getString(R.string.vip_subscribe_policy)
            )
            R.id.sivPay -> pay()
        }
    }

    private fun pay() {
        // A true result stops the payment here.
        if (CommonUtils.checkLogin(true)) return
        // vipLevel 1 counts as already owning the permanent membership, so no order is made.
        if (User.get().vipLevel == 1) {
            CommonUtils.showToast("你已购买永久会员，无需再次支付")
            return
        }
        // Consent is checked last, after login and membership, so those messages take precedence.
        if (!viewModel.isAgreePolicy.get()) {
            CommonUtils.showToast("请先阅读并同意" + CommonUtils.getString(R.string.vip_pay_policy_bracket))
            return
        }
        viewModel.pay(this, {
            CommonUtils.showToast("会员已开通成功")
            // RESULT_OK tells the screen that opened this one that the purchase went through.
            setResult(RESULT_OK)
            finish()
        }, {
            // Retrying calls pay() again, so login, membership and consent are checked anew.
            PayFailFragment.show(supportFragmentManager) { pay() }
        })
    }

    /**
     * Each call builds a new PaymentClient for this activity.
     */
    override fun findClient(): PaymentClient = PaymentClient(this)
}
