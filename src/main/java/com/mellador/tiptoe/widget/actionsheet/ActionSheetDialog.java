/*
 * Shows a bottom sheet dialog with an optional title and message header, a list of action items
 * and an optional cancel button. The dialog keeps only its Builder until initView copies the
 * settings into fields through setData, assigns the listeners and then wires the cancel button,
 * header and list. Items are listed destructive first, then others. A click on an item, the cancel
 * button or the header notifies its listener and then dismisses the dialog with
 * dismissAllowingStateLoss.
 */
package com.mellador.tiptoe.widget.actionsheet;

import android.view.View;
import android.widget.AdapterView;

import com.mellador.tiptoe.R;
import com.mellador.tiptoe.databinding.LayoutActionsheetBinding;
import com.mellador.tiptoe.widget.BaseBottomPushDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionSheetDialog extends BaseBottomPushDialogFragment<LayoutActionsheetBinding> {
    /**
     * Position sent to the item listener when cancel is tapped, so it can be told apart from list
     * rows, whose positions start at 0.
     */
    public static final int NO_POSITION = -1;
    private OnItemClickListener itemClickListener;
    private OnHeaderClickListener headerClickListener;
    private String title;
    private String message;
    private String cancelText;
    private List<String> destructiveItems;
    private List<String> otherItems;
    /**
     * Rows shown in the list, filled by setData with destructive items first. With two destructive
     * and three other items, positions 0 and 1 are destructive and 2 to 4 are others.
     */
    private ArrayList<String> items = new ArrayList<>();
    private Builder builder;

    public ActionSheetDialog(Builder builder) {
        this.builder = builder;
    }

    private void onListItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is passed on unchanged and indexes items, so destructive items count first.
        // The dialog closes even when no listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, position);
        }
        this.dismissAllowingStateLoss();
    }

    private void onHeaderClicked(View view) {
        // No null check is needed because setupList attaches this handler only when
        // headerClickListener is non-null.
        this.headerClickListener.onHeaderClick(this);
        this.dismissAllowingStateLoss();
    }

    @Override
    public void initView() {
        super.initView();
        setData(Builder.getTitle(builder),
                Builder.getMessage(builder),
                Builder.getCancel(builder),
                Builder.getDestructive(builder),
                Builder.getOthers(builder));

        // Listeners must be assigned before setupViews, because setupList reads
        // headerClickListener to decide whether the header gets a click handler.
        itemClickListener = Builder.getItemListener(builder);
        headerClickListener =  Builder.getHeaderListener(builder);
        setupCancelButton();
        setupViews();

        // The cancel button is made visible only when a label was given; otherwise this code
        // leaves its visibility unchanged.
        if (cancelText != null) {
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.tvCancel.setText(cancelText);
        }
    }


    protected void setupViews() {
        bindHeader();
        setupList();
    }

    protected void setData(String title, String message,
                           String cancel, String[] destructive, String[] others) {
        this.title = title;
        this.message = message;
        // Arrays.asList wraps the builder's arrays without copying them. items is a separate list
        // that holds both groups, destructive first.
        if (destructive != null) {
            destructiveItems = Arrays.asList(destructive);
            items.addAll(destructiveItems);
        }
        if (others != null) {
            otherItems = Arrays.asList(others);
            items.addAll(otherItems);
        }
        if (cancel != null) {
            cancelText = cancel;
        }
    }


    protected void bindHeader() {
        if (title != null) {
            binding.tvTitle.setText(title);
            binding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }

        if (message != null) {
            binding.tvMessage.setText(message);
            binding.tvMessage.setVisibility(View.VISIBLE);
        } else {
            binding.tvMessage.setVisibility(View.GONE);
        }

        // Only other items switch the header to the top background; destructive items alone do
        // not.
        if (otherItems != null && !otherItems.isEmpty()) {
            binding.headerLayout.setBackgroundResource(R.drawable.bg_actionsheet_item_top);
        }
    }

    protected void setupList() {
        // The adapter treats the header as visible only when a title is set; a message alone does
        // not count.
        ActionSheetAdapter adapter = new ActionSheetAdapter(items, destructiveItems,
                title != null);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(
                (parent, view, position, id) -> onListItemClick(parent, view, position, id));
        if (headerClickListener != null) {
            binding.headerLayout.setOnClickListener(v -> onHeaderClicked(v));
        }
    }


    /**
     * Adds a view to the header layout
     * @param extView view to be added
     */
    public ActionSheetDialog addExtraView(View extView) {
        // Uses binding directly, so binding must already exist. The view is appended after the
        // header's existing children.
        binding.headerLayout.addView(extView);
        return this;
    }


    /**
     * Reports its fixed position to the item listener, then dismisses the dialog.
     */
    class CancelClickListener implements View.OnClickListener {

        private int position;

        public CancelClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(ActionSheetDialog.this, position);
            }
            ActionSheetDialog.this.dismissAllowingStateLoss();
        }
    }

    protected void setupCancelButton() {
        binding.tvCancel.setOnClickListener(new CancelClickListener(NO_POSITION));
    }


    /**
     * Holds the settings that initView reads. Every field left unset stays null, and null leaves
     * that part of the sheet out.
     */
    public static class Builder {
        private String title;
        private String message;
        private String[] destructive;
        private String[] others;

        private String cancel;

        private OnItemClickListener itemClickListener;
        private OnHeaderClickListener headerClickListener;

        /**
         * Static readers the dialog uses to pull each setting out of a builder instance.
         */
        static String getCancel(Builder builder) {
            return builder.cancel;
        }

        static String[] getDestructive(Builder builder) {
            return builder.destructive;
        }

        static String getMessage(Builder builder) {
            return builder.message;
        }

        static OnHeaderClickListener getHeaderListener(Builder builder) {
            return builder.headerClickListener;
        }

        static OnItemClickListener getItemListener(Builder builder) {
            return builder.itemClickListener;
        }

        static String[] getOthers(Builder builder) {
            return builder.others;
        }

        static String getTitle(Builder builder) {
            return builder.title;
        }

        public ActionSheetDialog build() {
            return new ActionSheetDialog(this);
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * Takes varargs, while setOthers takes an array; both keep the array reference that
         * setData later wraps.
         */
        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener headerClickListener) {
            this.headerClickListener = headerClickListener;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
