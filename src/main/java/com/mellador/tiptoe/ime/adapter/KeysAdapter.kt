/*
 * Binds each KeyboardTone in keys to a TextView key and hands a tap to the listener along with
 * this adapter, the position and the tone.
 */
package com.mellador.tiptoe.ime.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mellador.tiptoe.R
import com.mellador.tiptoe.api.response.KeyboardTone

/**
 * The tone keys of one keyboard page; a tap reports the key's tone.
 */
class KeysAdapter(
    private val keys: ArrayList<KeyboardTone>,
    private val listener: OnToneSelectedListener,
) : RecyclerView.Adapter<KeysAdapter.VH>() {

    class VH(val keyView: TextView) : RecyclerView.ViewHolder(keyView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_keyboard_key, parent, false) as TextView)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val tone = keys[position]
        /**
         * Emoji, a space, then mark; a null part is dropped, so a tone with only a mark shows just
         * its mark.
         */
        holder.keyView.text = listOfNotNull(tone.toneEmoji, tone.toneMark).joinToString(" ")
        holder.keyView.setOnClickListener {
            // The position is read at tap time because the row may have moved since binding;
            // NO_POSITION means the row is being removed, so the tap is ignored.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onToneSelected(this, at, keys[at])
        }
    }

    override fun getItemCount(): Int = keys.size

    interface OnToneSelectedListener {
        fun onToneSelected(adapter: KeysAdapter, position: Int, value: KeyboardTone)
    }
}
