/*
 * Drives a single root TextView from an item view model. Each binding pass reads the item's
 * category field and selected flag and registers them in slots 0 and 1. A whole-value change of
 * either sets dirty bit 0, and the next pass rewrites the text, colour and typeface together. Taps
 * on the TextView look up the item's onClick holder when they happen. mDirtyFlags, under the
 * object lock, is the only state shared between setters and the pass.
 */
package com.mellador.tiptoe.databinding;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.api.response.ArticleCategory;
import com.mellador.tiptoe.ui.article.ItemCaseTutorialCategoryVM;

import kotlin.jvm.functions.Function0;

/**
 * The category's name, bold and coloured when it is the current page; a tap runs the item's onClick.
 */
public class ItemCaseTutorialCategoryBindingImpl extends ItemCaseTutorialCategoryBinding implements View.OnClickListener {

    /**
     * ARGB colour ints passed to setTextColor. The first is used when the category is selected,
     * the second otherwise.
     */
    private static final int SELECTED_COLOR = 0xFF808CFF;
    private static final int NORMAL_COLOR = 0xFF333333;

    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemCaseTutorialCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one view, the root, collected into slot 0; there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemCaseTutorialCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        // The root is itself the TextView that shows and receives taps.
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView0.setOnClickListener(this);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ItemCaseTutorialCategoryVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemCaseTutorialCategoryVM Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes rebind; changes with any other field id return false and are
        // ignored.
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
        // There is no early return on clean flags, so every pass rewrites all three properties.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ItemCaseTutorialCategoryVM item = this.item;
        ObservableField<ArticleCategory> field = item == null ? null : item.getItem();
        ObservableBoolean selected = item == null ? null : item.getSelected();
        // Passing null releases a slot, so clearing the item stops the old observables from
        // scheduling passes.
        updateRegistration(0, field);
        updateRegistration(1, selected);
        ArticleCategory category = field == null ? null : field.get();
        // A missing item or flag counts as unselected. For example, with item null the text is
        // null, the colour is NORMAL_COLOR and the typeface is DEFAULT.
        boolean isSelected = selected != null && selected.get();
        // This adapter leaves the TextView untouched when the new text equals the current text, so
        // an unchanged name does not cause a relayout.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, category == null ? null : category.getArticleCategoryName());
        this.mboundView0.setTextColor(isSelected ? SELECTED_COLOR : NORMAL_COLOR);
        this.mboundView0.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onClick(View view) {
        ItemCaseTutorialCategoryVM item = this.item;
        // A null item or a null holder value makes the tap do nothing.
        Function0<kotlin.Unit> listener = item == null ? null : item.getOnClick().getValue();
        if (listener != null) {
            listener.invoke();
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to bit 0, so a pass
     * is pending from creation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
