package com.mellador.tiptoe.ui.home.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.flqy.baselibrary.utils.ScreenUtils
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.AppPrefs
import com.mellador.tiptoe.common.utils.clickThrottled
import com.mellador.tiptoe.databinding.DialogModeSwitchingBinding
import com.mellador.tiptoe.widget.BaseDialogFragment
import java.util.concurrent.atomic.AtomicBoolean

class ModeSwitchingDialog : BaseDialogFragment<DialogModeSwitchingBinding>() {

    companion object {
        fun create(fragmentManager: FragmentManager): ModeSwitchingDialog =
            ModeSwitchingDialog().also {
                it.show(fragmentManager)
            }
    }

    var onSaveClickListener: ((isBeanBun: Boolean, change: Boolean) -> Unit)? = null

    private val isBeanPackage = AtomicBoolean(true)

    override fun onFirstViewCreated() {
        super.onFirstViewCreated()
        // 恢复上次保存的选择状态
        val saved = AppPrefs.getInstance().getBoolean("is_bean_package", true)
        // The field default and the preference default are both true, so a missing value selects
        // bean bun.
        isBeanPackage.set(saved)
        updateSelection(saved)
        bindClicks()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            window.attributes?.apply {
                // Width is 77.6% of the screen width, e.g. 1080 px gives 838 px, and it is
                // reapplied on every start.
                width = (ScreenUtils.getScreenWidth() * 0.776).toInt()
                gravity = Gravity.CENTER
                window.attributes = this
            }
        }
    }

    /**
     * 根据 isBean 更新两张卡片的选中/未选中图片
     */
    private fun updateSelection(isBean: Boolean) {
        if (isBean) {
            // bean bun 选中，deep seek 未选中
            binding.ivBeanBun.setImageResource(R.drawable.ic_bean_bun_selection_dialog)
            binding.ivDeepSeek.setImageResource(R.drawable.ic_deep_seek_dialog)
        } else {
            // deep seek 选中，bean bun 未选中
            binding.ivBeanBun.setImageResource(R.drawable.ic_bean_bun_dialog)
            binding.ivDeepSeek.setImageResource(R.drawable.ic_deep_seek_selection_dialog)
        }
    }

    private fun bindClicks() {
        // 点击 bean bun 卡片
        binding.ivBeanBun.clickThrottled {
            // Tapping the already selected card does nothing; only a real switch updates the
            // images.
            if (isBeanPackage.get()) return@clickThrottled
            isBeanPackage.set(true)
            updateSelection(true)
        }

        // 点击 deep seek 卡片
        binding.ivDeepSeek.clickThrottled {
            if (isBeanPackage.get()) {
                isBeanPackage.set(false)
                updateSelection(false)
            }
        }

        // 点击保存
        binding.ivSave.clickThrottled {
            // Set on every save, even when the choice did not change.
            AppPrefs.getInstance().putBoolean("is_change_model", true)
            // Read the old choice before it is overwritten below; reading it afterwards would make
            // the second callback argument always true.
            val oldBean = AppPrefs.getInstance().getBoolean("is_bean_package", true)
            // 保存当前选择
            AppPrefs.getInstance().putBoolean("is_bean_package", isBeanPackage.get())

            // 第二个参数为 true 表示选择与原先保存的相同
            onSaveClickListener?.invoke(
                isBeanPackage.get(),
                oldBean == isBeanPackage.get(),
            )
            dismiss()
        }
    }
}
