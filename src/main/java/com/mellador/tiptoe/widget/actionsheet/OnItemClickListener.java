/*
 * Callback for a tap on an item or on cancel, given the dialog and the position.
 */
package com.mellador.tiptoe.widget.actionsheet;

public interface OnItemClickListener {
    void onItemClick(ActionSheetDialog dialog, int position);
}
