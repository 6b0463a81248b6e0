package com.mellador.tiptoe.ui.home.vm

import android.animation.Animator
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.VipConfigInfo
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.api.response.VipConfigData
import com.mellador.tiptoe.base.viewmodel.BaseRepositoryViewModel
import com.mellador.tiptoe.base.viewmodel.BaseViewModel
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Config
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.rv.RecyclerStateModel
import com.mellador.tiptoe.common.utils.SingleLiveEvent
import com.mellador.tiptoe.common.utils.launchRequest
import com.mellador.tiptoe.common.utils.response
import com.mellador.tiptoe.ui.home.HomeRepository
import com.mellador.tiptoe.ui.vip.coupon.CouponCountDown
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * The home tab: user state, the sale banner with its countdown, tutorial articles, hot-search
 * hints and the AI model label.
 */
class HomeViewModel : BaseRepositoryViewModel<HomeRepository>(), CouponCountDown {

    /** Hot-search hints: they rotate in the search bar and fill the keyword chips. */
    val tags: MutableLiveData<List<String>?> by lazy { MutableLiveData<List<String>?>() }
    val romanceItem: MutableLiveData<ItemRomanceVM?> by lazy { MutableLiveData<ItemRomanceVM?>() }
    val fastVerbalTrick: MutableLiveData<List<String>?> by lazy { MutableLiveData<List<String>?>() }

    val caseAdapter by lazy(CaseAdapterFactory)
    @Suppress("UNCHECKED_CAST")
    val mArticleVM by lazy {
        RecyclerStateModel().apply {
            mAdapterObservable.set(caseAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        }
    }
    val hotKeywordAdapter by lazy(ObservableSearchAdapterFactory)

    /** True for the bean-bun model, false for DeepSeek (pref is_bean_package). */
    val isBeanBun by lazy { ObservableBoolean(AppPrefs.getInstance().getBoolean("is_bean_package", true)) }
    val keyboardActive by lazy(ObservableBooleanFactory)
    val sale by lazy(ObservableBooleanFactory)
    val hasUnpaidOrder by lazy { MutableLiveData(false) }
    val buttonScale by lazy(FloatStateFactory)
    val currentIntimacy by lazy { SingleLiveEvent<String>() }

    override val countDownH by lazy(EmptyStringFieldFactory)
    override val countDownM by lazy(EmptyStringFieldFactory)
    override val countDownS by lazy(EmptyStringFieldFactory)
    override val countDownMS by lazy(EmptyStringFieldFactory)
    override var couponEndTime: Long = 0L
    override var animator: Animator? = null
    override val viewModel: BaseViewModel get() = this

    private var config: VipConfigData? = null

    /** The VIP offers last loaded; the unpaid-order dialog reads its plan from here. */
    val vipConfig: VipConfigData? get() = config
    private var lifetimeVip: VipConfigInfo? = null
    private var unpaidOrderClosed = false
    private var saleBannerClosed = false

    override fun onCreate() {
        super.onCreate()
        fetchHomeData(false)
    }

    override fun onResume() {
        super.onResume()
        refreshUser(false)
        ActivityUtils.getTopActivity()?.let { keyboardActive.set(CommonUtils.isKeyboardEnabled(it)) }
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    /**
     * Loads the VIP config and the home content; a pull refresh reloads the user too.
     */
    fun fetchHomeData(isRefresh: Boolean) {
        if (isRefresh) {
            refreshUser(false)
        }
        refreshVipInfo()
        loadHomeData()
    }

    /**
     * Reloads the VIP offers, which drive the sale banner.
     */
    fun refreshVipInfo() {
        launchRequest {
            repository.getVipConfigInfo().response(VipConfigHandler(this@HomeViewModel))
        }
    }

    /**
     * Loads the tutorial articles, the hot-search hints and the quick talk questions.
     */
    fun loadHomeData() {
        launchRequest {
            repository.getTutorialArticleInfoList().response(ArticleListUpdater(this@HomeViewModel))
        }
        launchRequest {
            repository.getSearchHintKeywords().response(TagListUpdater(this@HomeViewModel))
            val words = tags.value ?: return@launchRequest
            hotKeywordAdapter.set(QuickAdapter(R.layout.item_search_home, words.map { ItemSearchHomeVM(this@HomeViewModel, it) }.toMutableList()))
        }
        launchRequest {
            repository.getAIChatInfo().response(FastVerbalTrickUpdater(this@HomeViewModel))
        }
    }

    /**
     * Reloads the user. With checkVip it polls, up to three times a second apart, until the
     * server shows the VIP that was just bought.
     */
    fun refreshUser(checkVip: Boolean) {
        launchRequest {
            if (checkVip) {
                val times = Ref.IntRef()
                while (times.element < 3) {
                    times.element++
                    repository.getUserInfo().response(VipActivationHandler(times))
                    if (times.element < 3) delay(1000L)
                }
            } else {
                repository.getUserInfo().response { data?.let { User.get().updateFrom(it) } }
            }
            updateUserState()
        }
    }

    private fun updateUserState() {
        val user = User.get()
        hasUnpaidOrder.value = !unpaidOrderClosed && user.vipLevel != 1 &&
            user.unpaidOrderEndTime > System.currentTimeMillis()
        currentIntimacy.value = Config.get().appConfig?.personaIntimacyRelationship
            ?.find { user.intimacy >= it.min && user.intimacy <= it.max }?.relationship ?: ""
        updateVipState(lifetimeVip != null)
    }

    fun updateVipConfig(data: VipConfigData?) {
        config = data
    }

    /**
     * Keeps the lifetime VIP offer the sale banner leads to.
     */
    fun applyVipInfo(item: VipConfigInfo) {
        lifetimeVip = item
    }

    /**
     * Shows the sale banner with its countdown while there is an offer, the user is not a
     * lifetime VIP and has not closed it.
     */
    fun updateVipState(hasOffer: Boolean) {
        val show = hasOffer && !saleBannerClosed && User.get().vipLevel != 1
        sale.set(show)
        if (show) {
            couponEndTime = CouponCountDown.obtainEndTime()
            startCountDown()
        } else {
            release()
        }
    }

    fun closeUnpaidOrder() {
        unpaidOrderClosed = true
        hasUnpaidOrder.value = false
    }

    fun closeSaleBanner() {
        saleBannerClosed = true
        updateVipState(false)
    }
}
