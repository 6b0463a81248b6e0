package com.mellador.tiptoe.api.entity

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.mellador.tiptoe.common.utils.Utils
import java.io.Serializable

/**
 * One VIP offer. vipAmount is in thousandths of a yuan; vipType 1 is lifetime; vipValidPeriod in
 * days; vipSignStatus 1 offers a subscription.
 */
class VipConfigInfo(
    val vipConfigId: String? = null,
    val vipName: String? = null,
    val vipAmount: Int = 0,
    val vipSignStatus: Int? = null,
    val vipType: Int = 0,
    val vipValidPeriod: Int = 0,
    val vipDiscountDesc: String? = null,
    val vipValidPeriodDesc: String? = null,
    val vipDiscountRemark: String? = null
) : Serializable {
    val priceRmb: String
        get() = Utils.formatMoney(vipAmount / 1000f)

    /** The price a month, for plans that last longer than a month. */
    val monthlyPrice: CharSequence
        get() = if (vipValidPeriod <= 0) "" else "约¥" + Utils.formatMoney(vipAmount / 1000f / vipValidPeriod * 30) + "/月"

    val monthlyPriceSelected: CharSequence
        get() = SpannableString(monthlyPrice).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
