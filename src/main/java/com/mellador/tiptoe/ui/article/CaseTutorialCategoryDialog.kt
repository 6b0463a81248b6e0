/*
 * Shows a bottom dialog that lists article categories, marks the one at the given position as
 * current, and reports the index of a different category once it is tapped. newInstance stores the
 * list and position in the arguments and keeps the callback in a field. The lazy properties read
 * these back on first use. initView then hands the built adapter to the list, and
 * onActivityCreated lays the window out.
 */
package com.mellador.tiptoe.ui.article

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.ArticleCategory
import com.mellador.tiptoe.common.rv.QuickAdapter
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.DialogCaseTutorialCategoryBinding
import com.mellador.tiptoe.widget.BaseBottomPushDialogFragment

class CaseTutorialCategoryDialog : BaseBottomPushDialogFragment<DialogCaseTutorialCategoryBinding>() {

    /**
     * Null when there are no arguments or "data" is not an ArrayList; the adapter is then null too
     * and the list stays empty.
     */
    private val categories: ArrayList<ArticleCategory>? by lazy {
        arguments?.getSerializable("data") as? ArrayList<ArticleCategory>
    }

    private val currentId: String? by lazy {
        // getInt gives 0 for a missing key, so only missing arguments return null here. An
        // out-of-range index, say 5 with 3 categories, makes getOrNull return null, so no item is
        // marked current.
        val index = arguments?.getInt("position") ?: return@lazy null
        categories?.getOrNull(index)?.articleCategoryId
    }

    private val adapter: QuickAdapter<ItemCaseTutorialCategoryVM>? by lazy {
        // Each item keeps its own index, which is the same position scheme that "position" uses.
        categories?.mapIndexed { index, category ->
            ItemCaseTutorialCategoryVM(category, currentId == category.articleCategoryId).apply {
                // Picking a category other than the current one reports its position and closes the dialog
                onClick.value = {
                    val selected = item.get()
                    if (selected != null && selected.articleCategoryId != currentId) {
                        // The callback is set only through newInstance; when it is null, a tap
                        // just dismisses.
                        onChangeCategory?.invoke(index)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }?.let { list ->
            QuickAdapter(R.layout.item_case_tutorial_category, list.toMutableList())
        }
    }

    private var onChangeCategory: ((Int) -> Unit)? = null

    companion object Factory {
        fun newInstance(categories: List<ArticleCategory>?, position: Int, onChangeCategory: (Int) -> Unit) =
            CaseTutorialCategoryDialog().apply {
                arguments = Bundle().apply {
                    // Stored as an ArrayList so that the cast in categories matches.
                    putSerializable("data", categories?.let { CommonUtils.toArrayList(it) })
                    putInt("position", position)
                }
                this.onChangeCategory = onChangeCategory
            }
    }

    override fun initView() {
        super.initView()
        // Reading adapter here builds it for the first time, so the arguments must already be set.
        binding.rv.adapter = adapter
        binding.titleTv.typeface = Typeface.DEFAULT_BOLD
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Full-width window at the bottom, drawn behind the system bars
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            // Assigning attributes back is what makes the window apply the new size.
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            attributes = attributes.apply {
                // The cutout mode field exists only from API 28 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.DefaultDialog).apply {
            // Tapping outside closes the dialog without calling onChangeCategory.
            setCanceledOnTouchOutside(true)
        }
    }
}
