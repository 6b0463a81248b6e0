/*
 * Shows the available keyboard tones in a paged view with a dot indicator and reports a newly
 * chosen tone to a listener. On creation it fills the pager from cached tones and then fetches the
 * full list, which it saves and shows in place of the cached one. Every change of the selection,
 * whether from loading or from the adapter's callback, goes through the currentTone setter, which
 * notifies the listener only for non-null values that differ from the current one. While a finger
 * is down, it stops an enclosing DisableScrollViewPager from scrolling.
 */
package com.mellador.tiptoe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.common.User
import com.mellador.tiptoe.databinding.PanelToneBinding
import com.mellador.tiptoe.ime.adapter.KeyboardAdapter
import com.mellador.tiptoe.ime.adapter.KeysAdapter
import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.ui.chat.data.ToneRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class TonePanel : FrameLayout, KeysAdapter.OnToneSelectedListener {
    private lateinit var binding: PanelToneBinding
    private var toneClickListener: ToneClickListener? = null
    private var repository = ToneRepository()
    private val adapter by lazy {
        KeyboardAdapter(this)
    }
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main)
    }
    /**
     * The initializer writes the backing field directly, so no listener call happens here, and
     * none can during construction because no listener is registered yet.
     */
    var currentTone: KeyboardTone? = User.get().getTone()
        private set(value) {
            if (field != value && value != null) {
                field = value
                toneClickListener?.onToneChanged(value)
            }
        }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        binding = PanelToneBinding.inflate(LayoutInflater.from(context), this, true)
        currentTone = User.get().getTone()
        CommonUtils.launchTask(scope, {
            // Cached tones are shown first so the pager isn't empty while the fetch runs; an empty
            // or null cache is skipped.
            repository.getCachedTones()?.let {
                if (it.isNotEmpty()) {
                    adapter.keys = it
                    binding.indicator.notifyDataChanged()
                    // A saved tone takes precedence; otherwise the first tone is selected.
                    currentTone = User.get().getTone() ?: it.firstOrNull()
                }
            }
            reloadTone()
        })
        setupIndicator()
    }

    private fun setupIndicator() {
        binding.vpKeyboard.adapter = adapter
        binding.indicator
            .setIndicatorDrawable(com.mellador.tiptoe.R.drawable.bg_ai_reply_indicator_normal, com.mellador.tiptoe.R.drawable.bg_ai_reply_indicator_selected)
            .setIndicatorGap(CommonUtils.dpToPx(6))
            .setupWithViewPager(binding.vpKeyboard)
    }

    /**
     * Walks up the ancestors and returns the nearest DisableScrollViewPager, or null when none
     * encloses this panel.
     */
    private fun getParentViewPager(): DisableScrollViewPager? {
        var parent = this.parent
        while (parent is ViewGroup) {
            if (parent is DisableScrollViewPager) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Stopping the outer pager on touch-down lets horizontal swipes page the inner
            // keyboard pager instead.
            MotionEvent.ACTION_DOWN -> {
                getParentViewPager()?.scrollEnabled = false
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                getParentViewPager()?.scrollEnabled = true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The setter ignores a tap on the tone that is already current, so the listener isn't called
     * again.
     */
    override fun onToneSelected(adapter: KeysAdapter, position: Int, value: KeyboardTone) {
        currentTone = value
    }

    fun reloadTone() {
        CommonUtils.launchTask(scope, {
            val response = repository.getAllBaseTone()
            // With no items in the response, the cached list stays shown and nothing is saved.
            val tones = response.data?.items ?: return@launchTask
            repository.saveTones(tones)
            adapter.keys = tones
            binding.indicator.notifyDataChanged()
            // An empty list yields null, which the setter ignores, leaving the previous tone
            // selected.
            currentTone = User.get().getTone() ?: tones.firstOrNull()
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is always replaced by an unbounded one, so the panel wraps its content
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    }

    fun setOnToneClickListener(listener: ToneClickListener?) {
        this.toneClickListener = listener
    }

    interface ToneClickListener {
        /**
         * The setter only ever passes a non-null tone here.
         */
        fun onToneChanged(tone: KeyboardTone?)
    }
}
