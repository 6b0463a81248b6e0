/*
 * Keeps a list of up to four picture-selection rows for a RecyclerView. An entry with isImage true
 * is a picture, and an entry without it serves as the add button. addPicture edits that list in
 * place. updatePictures sends each reshaped list it builds to submitList, which rebuilds data and
 * redraws every row. A tap on a row passes that row's entity to onItemClickListener.
 */
package com.mellador.tiptoe.ui.settings.feedback

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.R
import com.mellador.tiptoe.common.entity.PictureSelectionEntity
import com.mellador.tiptoe.common.rv.QuickViewHolder

class PictureSelectionAdapter : RecyclerView.Adapter<QuickViewHolder>() {

    /**
     * Holds one view model per row in display order, and the add button, when present, sits last.
     */
    val data: ArrayList<ItemPictureSelectionVM> by lazy {
        arrayListOf()
    }

    var onItemClickListener: ((PictureSelectionEntity) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun addPicture(pictureSelectionEntity: PictureSelectionEntity) {
        //先判断当前的数据个数
        val size = data.size
        // More than four rows means the list is already full, so nothing is added.
        if (size > 4) return
        if (size == 4) {
            // With four rows, the fourth slot (index 3) decides whether there is still room.
            val viewModel = data[3]
            //如果第四位是图片则不做处理
            if (viewModel.data.get()?.isImage == true) return
            //否则第四位是添加按钮，用新图片替换它
            data.removeAt(3)
            data.add(ItemPictureSelectionVM(pictureSelectionEntity))
        } else {
            //不足四个时，插入到倒数第二位
            data.add(data.size - 1, ItemPictureSelectionVM(pictureSelectionEntity))
        }
        // A full refresh is used because the new row may be inserted or may replace the add
        // button.
        notifyDataSetChanged()
    }

    /**
     * 传入超过三张时，只展示前四张
     * 否则与已有图片合并：不足四张时追加按钮，超过四张时保留最后四张
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePictures(pictures: List<PictureSelectionEntity>) {
        if (pictures.isEmpty()) return
        if (pictures.size > 3) {
            // For example, five pictures give subList(0, 4), which shows the first four with no
            // add button.
            submitList(pictures.subList(0, 4))
        } else {
            val realPictures = arrayListOf<PictureSelectionEntity>()
            // Only real images are kept from the current rows, so the old add button is not
            // carried into the merged list.
            data.forEach {
                val picture = it.data.get()
                if (picture?.isImage == true) realPictures.add(picture)
            }
            realPictures.addAll(pictures)
            val size = realPictures.size
            // For example, one stored image plus two new ones gives size 3, so an add button
            // described as "(3/4)" is appended.
            if (size < 4) {
                realPictures.add(PictureSelectionEntity(isImage = false, description = "($size/4)"))
                submitList(realPictures)
            } else if (size == 4) {
                submitList(realPictures)
            } else {
                // For example, three stored plus two new gives size 5, and subList(1, 5) keeps the
                // four most recent.
                val subList = realPictures.subList(size - 4, size)
                submitList(subList)
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<PictureSelectionEntity>?) {
        // Clearing first makes submitList replace the rows instead of appending to them.
        data.clear()
        if (list.isNullOrEmpty()) {
            PictureSelectionEntity(description = "(0/4)")
            notifyDataSetChanged()
            return
        }
        data.addAll(list.map {
            ItemPictureSelectionVM(it)
        })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder.create(R.layout.item_picture_selection, parent)
    }

    override fun getItemCount(): Int {
        val size = data.size
        if (size < 1) return 0
        return size
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int) {
        val size = data.size
        if (size <= 0) return
        // Taking position modulo size keeps the lookup inside data.
        val vm = data.getOrNull(position % size)
        vm?.let { item ->
            holder.bind(item)
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_picture)?.setOnClickListener {
                val pictureEntity = item.data.get()
                if (pictureEntity == null) return@setOnClickListener
                onItemClickListener?.invoke(pictureEntity)
            }
        }
    }
}
