package billing

/**
 * Stand-in for the Alipay and WeChat Pay SDKs, which can't be had here. It takes no money: every
 * payment is answered unpaid, unless a test has called approveNextPayment() first.
 */
object PayGateway {
    @Volatile
    private var approveNext = false

    /** Told of each paid order (channel, orderId), e.g. so a test can tell the server. */
    @Volatile
    var onPaid: ((String, String?) -> Unit)? = null

    /** For tests only: the next payment succeeds. */
    @JvmStatic
    fun approveNextPayment() {
        approveNext = true
    }

    /** Returns true only for a payment a test approved; false means unpaid. */
    @JvmStatic
    fun pay(channel: String, orderId: String?, payInfo: String?): Boolean {
        if (!approveNext) return false
        approveNext = false
        onPaid?.invoke(channel, orderId)
        return true
    }
}
