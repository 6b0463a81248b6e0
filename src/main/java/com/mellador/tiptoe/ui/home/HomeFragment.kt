/*
 * Drives the home screen: the view model supplies hint texts, a quick-reply list and a selected
 * item, and the observers turn these into a rotating hint strip, a recycler adapter and a switch
 * to the mentor page in MainActivity. Clicks arrive through onViewClick and mostly launch other
 * activities or hand off to the view model, with a fast-click guard on the last group. A chain of
 * popups run by showPopupFlow steps from the unpaid-order reminder to the floating-ball prompt to
 * a clipboard search dialog, and a step that shows a dialog moves on only from that dialog's
 * callback. EventBus events and onResume start that chain or refresh user data.
 */
package com.mellador.tiptoe.ui.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.flqy.baselibrary.AppInfo
import com.flqy.baselibrary.utils.ClipboardUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.entity.TemplateQuestion
import com.mellador.tiptoe.api.response.TalkSkillCategoryInfo
import com.mellador.tiptoe.base.BaseViewModelFragment
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.Events
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.launchActivityFromFragment
import com.mellador.tiptoe.common.manager.EventTracker
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.databinding.FragmentHomeBinding
import com.mellador.tiptoe.databinding.ItemHomeFlippterBinding
import com.mellador.tiptoe.ui.chat.VerbalChatActivity
import com.mellador.tiptoe.ui.common.ChatHost
import com.mellador.tiptoe.ui.common.OpenFloatingBallDialog
import com.mellador.tiptoe.ui.home.dialog.ModeSwitchingDialog
import com.mellador.tiptoe.ui.home.vm.HomeViewModel
import com.mellador.tiptoe.ui.home.vm.ItemRomanceVM
import com.mellador.tiptoe.ui.intimacy.IntimacyActivity
import com.mellador.tiptoe.ui.keyboard.experience.KeyboardExperienceActivity
import com.mellador.tiptoe.ui.keyboard.experience.SetKeyboardActivity
import com.mellador.tiptoe.ui.keyboard.setup.KeyboardActivity
import com.mellador.tiptoe.ui.login.phone.PhoneLoginDialogActivity
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.search.SearchActivity
import com.mellador.tiptoe.ui.search.quicksearch.ClipboardQuickSearchDialogFragment
import com.mellador.tiptoe.ui.talkskill.TalkSkillActivity
import com.mellador.tiptoe.ui.talkskill.detail.TalkSkillDetailActivity
import com.mellador.tiptoe.ui.vip.unpaid.UnpaidOrderDialogFragment
import com.mellador.tiptoe.ui.vip.video.VipVideoActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements ChatHost through gender and refreshHomeData; binding and viewModel come from
 * BaseViewModelFragment.
 */
class HomeFragment : BaseViewModelFragment<FragmentHomeBinding, HomeViewModel>(), ChatHost {

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }

    /**
     * Last clipboard text shown in the quick-search dialog; step 4 of the popup chain skips text
     * equal to it, so the same copy is not offered twice.
     */
    private var lastClipboardText: String? = null

    override fun onViewInitialized() {
        super.onViewInitialized()
        initSwipeRefresh()
        observeViewModel()
        // Advances the hint strip by one child every 4 seconds, the first time 4 seconds after
        // setup; the loop ends only when lifecycleScope is cancelled.
        lifecycleScope.launch {
            delay(4000L)
            while (true) {
                binding.hintFlipper.showNext()
                delay(4000L)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.tags.observe(this) { updateHints(it) }
        viewModel.romanceItem.observe(this) { openTalkQuestion(it) }
        // Each emission builds a fresh adapter. A null list gives an empty one, and each string
        // becomes the middle field of a TemplateQuestion, wrapped in an ItemRomanceVM that shares
        // this view model.
        viewModel.fastVerbalTrick.observe(this) { questions ->
            binding.root.findViewById<RecyclerView>(R.id.rv_romance)?.adapter = QuickAdapter(R.layout.item_romance,
                questions.orEmpty().map { ItemRomanceVM(viewModel, TemplateQuestion(null, it, null)) }.toMutableList())
        }
    }

    private fun openTalkQuestion(item: ItemRomanceVM?) {
        // Null emissions are ignored, and the switch happens only when the host is MainActivity;
        // the item's talkQuestion may itself be null.
        item ?: return
        val activity = this.activity
        if (activity is MainActivity) {
            activity.switchToMentor(item.question.get()?.talkQuestion)
        }
    }

    private fun initSwipeRefresh() {
        binding.refreshLayout.setColorSchemeResources(
            R.color.gplus_color_1,
            R.color.gplus_color_2,
            R.color.gplus_color_3,
            R.color.gplus_color_4
        )
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        // The spinner is turned off at once instead of after the fetch, so a pull only triggers
        // fetchHomeData and shows no ongoing progress.
        binding.refreshLayout.isRefreshing = false
        viewModel.fetchHomeData(true)
    }

    private fun updateHints(data: List<String>?) {
        binding.hintFlipper.bindHintFlipper(data)
    }

    /**
     * Runs one step of the popup chain: pace 1 is the unpaid-order reminder, 3 the floating-ball
     * prompt and 4 the clipboard search. next decides whether a finished step goes on.
     * skipCondition changes the route: 1 shows the unpaid dialog without checks, 2 jumps from step
     * 1 straight to step 4, and 3 lets step 4 fall back to a fixed text. For example, onApkRenewal
     * passes (1, true, 0) and can walk 1, 3, 4.
     */
    private fun showPopupFlow(
        pace: Int,
        next: Boolean = true,
        skipCondition: Int = 0
    ) {
        when (pace) {
            1 -> {
                // 未支付参促提醒
                if (User.get().vipLevel == 1) {
                    // 是普通VIP了 下一步
                    if (skipCondition == 2) {
                        showPopupFlow(4, true, skipCondition)
                        return
                    }

                    if (!next) return

                    showPopupFlow(3, true, skipCondition)
                    return
                }

                // skipCondition 1 comes from the unpaid-order click and shows the dialog without
                // the pref flag or time check; that caller passes next false, so the callback does
                // nothing there.
                if (skipCondition == 1) {
                    UnpaidOrderDialogFragment
                        .show(childFragmentManager)
                        .setCallback { if (next) showPopupFlow(3, true, skipCondition) }
                    return
                }

                // The flag is one-shot: when it is set, it is removed before anything is shown, so
                // the reminder comes at most once per setting of the flag.
                val showUnpaidDialog = AppPrefs.getInstance()
                    .getBoolean("key_show_unpaid_dialog", false)
                if (!showUnpaidDialog) {
                    if (skipCondition == 2) {
                        showPopupFlow(4, true, skipCondition)
                        return
                    }

                    if (!next) return

                    showPopupFlow(3, true, skipCondition)
                    return
                }

                AppPrefs.getInstance().remove("key_show_unpaid_dialog")

                // 检查是否超过 5 秒
                val unpaidOrderEndTime = User.get().unpaidOrderEndTime
                val currentTime = System.currentTimeMillis()

                // Orders that end within 5 seconds, or have already ended, are skipped. An end
                // time 3000 ms ahead gives 3000 < 5000 and moves on, and a past end time gives a
                // negative difference.
                if (unpaidOrderEndTime - currentTime < 5_000L) {
                    // 低于 5 秒 下一步
                    if (skipCondition == 2) {
                        showPopupFlow(4, true, skipCondition)
                        return
                    }

                    if (!next) return

                    showPopupFlow(3, true, skipCondition)
                    return
                }

                // The chain continues only from this callback, so step 3 or 4 waits until the
                // reminder reports back.
                UnpaidOrderDialogFragment
                    .show(childFragmentManager)
                    .setCallback {
                        if (skipCondition == 2) {
                            showPopupFlow(4, true, skipCondition)
                            return@setCallback
                        }
                        if (next) showPopupFlow(3, true, skipCondition)
                    }
            }

            3 -> {
                // 开启悬浮球
                if (!User.get().isVip) {
                    if (!next) return
                    showPopupFlow(4, true, skipCondition)
                    return
                }

                val dlg = OpenFloatingBallDialog.show(hostActivity, false)
                // A null dialog is treated as nothing shown, so the chain moves on at once.
                if (dlg == null) {
                    if (!next) return
                    showPopupFlow(4, true, skipCondition)
                    return
                }
                // Step 4 runs only after this dialog is dismissed.
                dlg.setOnDismiss { if (next) showPopupFlow(4, true, skipCondition) }
            }

            4 -> {
                // 剪切板弹窗
                var text = ClipboardUtils.getText(requireActivity())

                // Only skipCondition 3 substitutes a fixed text for an empty clipboard; otherwise
                // empty text ends the chain here.
                if (skipCondition == 3 && TextUtils.isEmpty(text)) {
                    text = "晚安啦"
                }

                if (TextUtils.isEmpty(text)) return

                if (TextUtils.equals(text, lastClipboardText)) return

                // The isEmpty check above makes text non-null here, so the !! holds; the last
                // argument is false only for skipCondition 3.
                ClipboardQuickSearchDialogFragment.show(
                    childFragmentManager, text!!, skipCondition != 3
                )

                // Remembering the text and clearing the clipboard together keep the same copy from
                // reopening the dialog on the next trigger.
                lastClipboardText = text
                ClipboardUtils.clear()
            }
        }
    }

    /**
     * 绑定数据到 ViewFlipper
     */
    private fun ViewFlipper.bindHintFlipper(data: List<String>?) {
        // Null or empty data leaves the current children in place; otherwise all children are
        // replaced by one inflated item per string, in list order.
        data ?: return
        if (data.isEmpty()) return

        stopFlipping() // 停止动画以安全修改内容
        removeAllViews() // 清空现有视图

        // 为每条数据添加一个子项
        for (index in 0 until data.size) {
            val itemBinding = ItemHomeFlippterBinding.inflate(LayoutInflater.from(context))
            itemBinding.tvHint.text = data[index]
            addView(itemBinding.root)
        }
        flipInterval = 3000
    }

    override fun <Data> onViewClick(view: View, data: Data?) {
        when (view.id) {
            R.id.ll_model -> {
                // After a save, the toast is shown and isBeanBun is read again from the pref,
                // which defaults to true when the key is absent.
                ModeSwitchingDialog.create(childFragmentManager).onSaveClickListener = { _, _ ->
                    CommonUtils.showToast("切换成功")
                    viewModel.isBeanBun.set(
                        AppPrefs.getInstance().getBoolean("is_bean_package", true)
                    )
                }
            }

            R.id.searchLayout -> {
                EventTracker.onEvent("Home_search_button")
                launchActivityFromFragment(SearchActivity::class.java)
            }

            R.id.siv_keyboard -> {
                // On this one channel code, a user whose phone number is null or empty is sent to
                // phone login, and the keyboard flow is skipped, including the event below.
                if (AppInfo.getInstance().getChannelCode() == "huawei") {
                    val phoneNumber = User.get().phoneNumber
                    val length = phoneNumber?.length ?: 0
                    if (length <= 0) {
                        PhoneLoginDialogActivity.start(
                            requireActivity(), !User.get().isVisitor
                        )
                        return
                    }
                }

                if (CommonUtils.isKeyboardEnabled(requireActivity())) {
                    // Enabled already: on to the next guide step, as KeyboardActivity routes it.
                    activity?.let {
                        if (CommonUtils.isKeyboardSelected(it)) KeyboardExperienceActivity.start(it)
                        else SetKeyboardActivity.start(it, 0)
                    }
                    EventTracker.onEvent("Keyboard_homepage_experience_now")
                } else {
                    KeyboardActivity.start(requireActivity())
                }

                // Logged on every path that reaches here, whether the keyboard is enabled or not.
                EventTracker.onEvent("Home_love_talk_keyboard_button")
            }

            R.id.siv_tutor_help_back -> {
                val mActivity = activity
                if (mActivity is MainActivity) {
                    mActivity.switchToMentor(null)
                }
            }

            else -> {
                // 防止重复点击
                if (CommonUtils.isFastClick(true)) return

                // Only this inner group sits behind the fast-click guard; the ids handled above
                // react to every click.
                when (view.id) {
                    R.id.tv_more_speech -> {
                        EventTracker.onEvent("Homepage_script_more")
                        TalkSkillActivity.start(requireActivity())
                    }

                    R.id.sll_arouse_curiosity -> {
                        // Each card passes its own fixed category id and title; only the first and
                        // third fields of TalkSkillCategoryInfo are filled.
                        TalkSkillDetailActivity.start(
                            TalkSkillCategoryInfo("386", null, "勾起好奇", null, null), false
                        )
                    }

                    R.id.sll_express_interest -> {
                        TalkSkillDetailActivity.start(
                            TalkSkillCategoryInfo("398", null, "表达兴趣", null, null), false
                        )
                    }

                    R.id.sll_romantic_sentiment -> {
                        TalkSkillDetailActivity.start(
                            TalkSkillCategoryInfo("447", null, "恋爱情调", null, null), false
                        )
                    }

                    R.id.sll_escalation_of_ambiguity -> {
                        TalkSkillDetailActivity.start(
                            TalkSkillCategoryInfo("418", null, "暧昧升级", null, null), false
                        )
                    }

                    R.id.sll_chat_up_line -> {
                        TalkSkillDetailActivity.start(
                            TalkSkillCategoryInfo("369", null, "趣味搭讪", null, null), false
                        )
                    }

                    R.id.ll_intimacy -> {
                        IntimacyActivity.start(requireActivity())
                    }

                    R.id.closeUnpaidOrder -> {
                        viewModel.closeUnpaidOrder()
                    }

                    R.id.unpaidOrder -> {
                        // Manual open with next false, so closing the reminder does not go on to
                        // the other popups.
                        showPopupFlow(1, false, 1)
                    }

                    R.id.ivSale -> {
                        EventTracker.onEvent("Home_lifetime_membership_entrance")
                        VipVideoActivity.start(requireActivity(), 0)
                        // Marks the visit so that the next onResume checks for an unpaid order.
                        saleVipOpened.set(true)
                    }

                    R.id.btnSaleClose -> {
                        viewModel.closeSaleBanner()
                    }

                    R.id.siv_custom_speech -> {
                        VerbalChatActivity.start(requireActivity())
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoChange(event: Events.UserDataEvent) {
        // Only changes that include the gender key refresh the user info.
        if (event.contain("gender")) {
            updateUserInfo()
        }
    }

    /**
     * Set on the sale-banner click and read in onResume; getAndSet clears it, so one return
     * triggers at most one check.
     */
    private val saleVipOpened = AtomicBoolean(false)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApkRenewal(event: Events.ApkRenewal) {
        val apkRenewal = event.apkRenewal
        // A true renewal flag ends here; otherwise the full popup chain starts with next true.
        if (apkRenewal) {
            return
        }

        showPopupFlow(1, true, 0)
    }

    override fun onResume() {
        super.onResume()
        updateUserInfo()
        // Back from the sale banner's VIP page: an order left unpaid there is offered again.
        if (saleVipOpened.getAndSet(false)) checkUnpaidPopup()
    }

    /**
     * With skipCondition 2, every path through step 1 goes on to step 4, skipping the
     * floating-ball prompt, even though next is false.
     */
    fun checkUnpaidPopup() {
        showPopupFlow(1, false, 2)
    }

    /**
     * Read from User once, when the fragment is constructed.
     */
    override var gender: Int = User.get().gender

    override fun refreshHomeData() {
        // ChatHost entry point that reloads through loadHomeData, unlike pull-to-refresh, which
        // calls fetchHomeData(true).
        viewModel.loadHomeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userChange(event: Events.UserChangedEvent) {
        // Any user change refreshes the user through the view model, passing false.
        viewModel.refreshUser(false)
    }
}
