/*
 * Shows a single search reply card whose content comes from fields set through setData rather than
 * from the adapter's list. While loading, only the Lottie animation is visible. Once loaded, the
 * reply is typed out one character at a time by a ValueAnimator, or a grey failure message is
 * typed if the reply is empty. The host supplies onMoreToneClick and onModeChange, and must call
 * setData to leave the loading state. Copying is allowed only for VIP users.
 */
package com.mellador.tiptoe.ui.search

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.common.utils.clickWithTrigger
import com.mellador.tiptoe.ui.main.MainActivity
import com.mellador.tiptoe.ui.vip.open.OpenVipActivity
import com.mellador.tiptoe.widget.ScalableLinearLayout

class SearchReplyAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    var onMoreToneClick: (() -> Unit)? = null
    var onModeChange: (() -> Unit)? = null

    /**
     * Starts true, so the card shows the animation until setData passes false.
     */
    private var loading = true
    private var data = ""
    private var tone = "高情商"
    /**
     * Kept so that typeText can cancel the previous run before starting another on the same view.
     */
    private var typing: ValueAnimator? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: String?
    ) {
        val tvContent = holder.getViewOrNull<TextView>(R.id.tvContent)
        val lav = holder.getViewOrNull<LottieAnimationView>(R.id.lav)

        val tvMode = holder.getViewOrNull<TextView>(R.id.tv_mode)

        // Set on every bind, so the tone label also updates while loading.
        holder.setText(R.id.tv_tone, tone)

        if (loading) {
                tvContent?.visibility = View.GONE

                if (lav != null && lav.visibility != View.VISIBLE) {
                    lav.visibility = View.VISIBLE
                }

        } else {
            lav?.visibility = View.GONE
            tvContent?.visibility = View.VISIBLE
            // An empty reply counts as a failure and gets the grey message instead of the data
            // colour.
            if(data.isEmpty()){
                holder.setText(R.id.tvContent, "回复失败，再次搜索试试")
                holder.setTextColor(R.id.tvContent, CommonUtils.getColor(R.color.color_40_3))
            }else{
                holder.setText(R.id.tvContent, data)
                holder.setTextColor(R.id.tvContent, CommonUtils.getColor(R.color.color_3))
            }

            // The animator rewrites the text set above from its first frame onward, starting from
            // an empty substring. Every rebind, even one caused only by a tone change, replays the
            // typing from the start.
            typeText(tvContent, if (data.isEmpty()) "回复失败，再次搜索试试" else data)
        }


        // The preference defaults to true when unset, which selects the first label.
        if (AppPrefs.getInstance().getBoolean("is_bean_package", true)) {
            tvMode?.text = "豆包模式"
        } else {
            tvMode?.text = "DeepSeek模式"
        }

        holder.getViewOrNull<ScalableLinearLayout>(R.id.ll_mode)?.clickWithTrigger {
            onModeChange?.invoke()
        }

        holder.getViewOrNull<View>(R.id.btnTeacher)?.clickWithTrigger {
            // Passing false keeps MainActivity open while closing the activities above it. The tab
            // switch then runs on the instance found in the stack, and does nothing if there is
            // none.
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
            val mainActivity =
                ActivityUtils.getActivityList().firstOrNull { activity -> activity is MainActivity } as? MainActivity
            mainActivity?.clickTab(1)
        }

        holder.getViewOrNull<View>(R.id.btnCopy)?.clickWithTrigger {
            copyContent()
        }

        holder.getViewOrNull<View>(R.id.tv_copy)?.clickWithTrigger {
            copyContent()
        }
        holder.getViewOrNull<ScalableLinearLayout>(R.id.ll_tone)?.clickWithTrigger {
            onMoreToneClick?.invoke()
        }
    }

    fun copyContent() {
        // A true result from isFastClick means the tap came too soon after the last one, so the
        // method returns without copying.
        CommonUtils.isFastClick(true).takeIf { it } ?.let {
            return
        }

        if (User.get().isVip()) {
            // An empty reply, for example after a failure or while loading, copies nothing and
            // shows no toast.
            if (data.length > 0) {
                ClipboardUtils.copyText(data)
                CommonUtils.showToast("复制成功")
            }
        } else {
            CommonUtils.showToast("升级VIP后可复制")
            OpenVipActivity.startDefault()
        }
    }

    private fun typeText(view: TextView?, fullText: String) {
        if (view == null) return
        // A new reply or tone stops the one still typing, which would otherwise keep writing the
        // old text into the same view.
        typing?.cancel()
        val animator = ValueAnimator.ofInt(0, fullText.length).apply {
            // For example, a 30-character reply types over 3000 ms, while an empty string gives a
            // zero duration.
            duration = (fullText.length * 100).toLong() // 自适应总时长，每字100ms
            addUpdateListener { animation ->
                val shown = (animation.animatedValue as Int)
                // The animated value runs from 0 to the full length, so the substring stays within
                // bounds.
                view.text = fullText.substring(0, shown)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // 动画执行完成后，清理所有监听器
                    removeAllListeners()
                }
                override fun onAnimationCancel(animation: Animator) {
                    // 动画被取消时，也清理所有监听器
                    removeAllListeners()
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        typing = animator
        animator.start()
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_result_reply, parent)
    }

    override fun getItemCount(items: List<String>): Int {
        // There is always exactly one row, whatever list the adapter holds.
        return 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(isLoading: Boolean, data: String, tone: String) {
        // The adapter is refreshed only when one of the three values changes, so repeated
        // identical calls do not restart the typing.
        if (loading != isLoading || data != this.data || tone != this.tone) {
            loading = isLoading
            this.data = data
            this.tone = tone
            notifyDataSetChanged()
        }
    }


}
