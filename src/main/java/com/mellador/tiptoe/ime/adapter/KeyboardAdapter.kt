package com.mellador.tiptoe.ime.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mellador.tiptoe.api.response.KeyboardTone
import com.mellador.tiptoe.common.CommonUtils
import com.mellador.tiptoe.databinding.LayoutInputViewKeybordPageBinding
import com.zhihu.matisse.internal.ui.widget.MediaGridInset

class KeyboardAdapter(private val onItemClickListener: KeysAdapter.OnItemClickListener) :
    RecyclerView.Adapter<KeyboardAdapter.VH>() {

    /**
     *数据list
     */
    var keys: List<KeyboardTone>? = null
        set(value) {
            field = value
            // 每 9 个按键分为一页
            pages = if (value.isNullOrEmpty()) null else value.chunked(9) {
                KeysAdapter(ArrayList(it), onItemClickListener)
            }
        }


    var pages: List<KeysAdapter>? = null
        @SuppressLint("NotifyDataSetChanged")
        private set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val itemDecoration by lazy { MediaGridInset(3, CommonUtils.dpToPx(5), false) }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshPages() {
        notifyDataSetChanged()
        pages?.forEach {
            it.notifyDataSetChanged()
        }
    }

    /**
     * 键盘本身无限循环，按位置对总页数取模得到对应页
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.binding.apply {
            recyclerView.itemAnimator = null
            // Removed first so a reused holder never carries the decoration twice.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
            // Item count is non-zero only when totalPage is, so the modulo never divides by zero;
            // with 3 pages, position 7 shows page 1.
            recyclerView.adapter = pages?.getOrNull(position % totalPage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInputViewKeybordPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * More than one page reports Int.MAX_VALUE so swiping never ends; one page or none reports its
     * real count.
     */
    override fun getItemCount(): Int {
        return totalPage.let {
            if (it > 1) Int.MAX_VALUE else it
        }
    }

    class VH(val binding: LayoutInputViewKeybordPageBinding) : RecyclerView.ViewHolder(binding.root)

    val totalPage get() = pages?.size ?: 0
}
