/*
 * A hand-written ViewDataBinding for the loading layout that joins the data binding runtime's
 * mapper when the TestBinding class is first initialized, so DataBindingUtil.inflate on that
 * layout returns a TestBinding. Setting a variable marks the binding dirty and requests a rebind.
 * executeBindings then wires the click listener and the text, so ScreenActivity can use it as a
 * generated binding.
 */
package com.mellador.tiptoe

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.mellador.tiptoe.base.viewmodel.BaseLayoutViewModel

/**
 * Test-only data binding over app_view_loading: `viewModel` routes the text's clicks to the
 * view model's click handler, `item` is shown as the text.
 */
class TestBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * Throws at construction if the inflated root has no tv_loading_content view.
     */
    val text: TextView = root.findViewById<TextView>(R.id.tv_loading_content)!!
    var viewModel: BaseLayoutViewModel? = null
    var item: Any? = null
    /**
     * Starts true, so the binding reports pending work until executeBindings has run once.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.viewModel -> viewModel = value as BaseLayoutViewModel?
            BR.item -> item = value
            else -> return false
        }
        dirty = true
        requestRebind()
        return true
    }

    override fun executeBindings() {
        dirty = false
        // The lambda reads viewModel when the click happens, so a model set later still gets
        // clicks. With no model or click handler, the click is dropped.
        text.setOnClickListener { viewModel?.clickViewModel?.dispatchClick(it) }
        if (item != null) text.text = item.toString()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    companion object {
        /**
         * The cast requires DataBindingUtil's private static mapper to be a
         * MergedDataBinderMapper.
         */
        init {
            // Joins the runtime's merged mapper, as a feature module's mapper would.
            val field = DataBindingUtil::class.java.getDeclaredField("sMapper")
            field.isAccessible = true
            (field.get(null) as MergedDataBinderMapper).addMapper(object : DataBinderMapper() {
                // Returns null for any other layout, so other mappers can answer.
                override fun getDataBinder(c: DataBindingComponent?, view: View, layoutId: Int) =
                    if (layoutId == R.layout.app_view_loading) TestBinding(view) else null

                override fun getDataBinder(c: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null
                override fun getLayoutId(tag: String?) = 0
                override fun convertBrIdToString(id: Int): String? = null
            })
        }

        /**
         * Calling through here first initializes TestBinding's companion, so the mapper is
         * registered before the layout is looked up.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TestBinding =
            DataBindingUtil.inflate(inflater, R.layout.app_view_loading, null, false)
    }
}
