/*
 * Builds an action sheet with the given plain items, a fixed cancel label and one item listener.
 * Title, message and destructive items stay unset.
 */
package com.mellador.tiptoe.widget.actionsheet;

public class ActionSheetFactory {
    public static ActionSheetDialog create(String[] others, OnItemClickListener listener) {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder();
        builder.setOthers(others)
                .setCancel("取消")
                .setItemClickListener(listener);
        return builder.build();
    }
}
