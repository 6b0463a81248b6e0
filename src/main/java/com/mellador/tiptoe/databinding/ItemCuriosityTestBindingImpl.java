/*
 * Fills one tool row (layout, image and name) from the item's observable tool info. setItem, and
 * whole-value changes in slot 0, set bit 0 and schedule a pass. executeBindings takes and clears
 * the flags under the object lock, registers slot 0 on the item's info field and reads that value
 * once. It then writes the image, the name and the row's click handler from that single snapshot,
 * so the three views always agree.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.curiositytest.ItemCuriosityTestVM;

/**
 * Shows the tool's picture and name; a tap opens it. All dirty bits mean one thing here: rebind every view.
 */
public class ItemCuriosityTestBindingImpl extends ItemCuriosityTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout toolLayout;
    @NonNull
    private final android.widget.ImageView toolImage;
    @NonNull
    private final android.widget.TextView toolName;

    public ItemCuriosityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three views come from binding tags into slots 0 to 2; there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCuriosityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, the item's info field.
        super(bindingComponent, root, 1);
        // The root layout is the view that receives the row's click handler.
        this.toolLayout = (android.widget.LinearLayout) bindings[0];
        this.toolLayout.setTag(null);
        this.toolImage = (android.widget.ImageView) bindings[1];
        this.toolImage.setTag(null);
        this.toolName = (android.widget.TextView) bindings[2];
        this.toolName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The same test as mDirtyFlags != 0, written with an early return.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ItemCuriosityTestVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemCuriosityTestVM value) {
        this.item = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /** A whole-value change (field id 0) of any observed slot rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        ItemCuriosityTestVM item = this.item;

        com.mellador.tiptoe.api.entity.AiToolInfo info = null;
        if (item != null) {
            // Listening on the info field means replacing the tool info reruns the pass through
            // onFieldChange.
            updateRegistration(0, item.getItem());
            info = item.getItem().get();
        }
        // Captured so the method reference below binds to this pass's item. A method reference on
        // a null receiver throws when it is created, which is why the ternary guards it.
        final com.mellador.tiptoe.ui.curiositytest.ItemCuriosityTestVM row = item;
        // A missing info passes a null url to loadImage, along with the two null trailing
        // arguments.
        BindingAdaptersKt.loadImage(this.toolImage, info == null ? null : info.getAiToolImgUrl(), null, null);
        this.toolName.setText(info == null ? null : info.getAiToolName());
        // With no item the listener is null, and the previous handler is replaced by it.
        BindingAdaptersKt.setOnClickListener(this.toolLayout, row == null ? null : row::onJumpClick);
    }

    /**
     * All bits are set until invalidateAll narrows the value to bit 0, so the first pass always
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
