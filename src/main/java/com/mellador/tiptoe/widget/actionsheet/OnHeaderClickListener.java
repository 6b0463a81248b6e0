/*
 * Callback for a tap on the action sheet header, given the dialog.
 */
package com.mellador.tiptoe.widget.actionsheet;

public interface OnHeaderClickListener {
    void onHeaderClick(ActionSheetDialog dialog);
}
