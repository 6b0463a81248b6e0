/*
 * Binds an article card: a clickable LinearLayout root holding an ImageView and a TextView, both
 * filled from the article in the item view model's observable field. setItem and changes to that
 * field set dirty bit 0x1 and request a rebind. executeBindings then clears the flags, moves the
 * field's registration to the current item so later changes reach onFieldChange, and pushes the
 * image URL and title to the views. A tap on the root goes through onClick to whatever listener
 * the item exposes at that moment.
 */
package com.mellador.tiptoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.api.response.ArticleInfo;
import com.mellador.tiptoe.ui.article.list.ItemCaseTutorialVM;

import kotlin.jvm.functions.Function1;

/**
 * Shows the article's picture and title; a tap runs the item's click listener.
 */
public class ItemHomeCaseBindingImpl extends ItemHomeCaseBinding implements View.OnClickListener {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemHomeCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the three bound views, indexes 0 to 2, from the inflated tree before
        // delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ItemHomeCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the article ObservableField watched in executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to locate this view during mapping.
        this.mboundView0.setTag(null);
        // The binding itself receives the root's clicks; see onClick.
        this.mboundView0.setOnClickListener(this);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs even before setItem is called.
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
            setItem((ItemCaseTutorialVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemCaseTutorialVM Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (the article field) reporting a whole-object change (id 0) dirties the
        // binding; any other pair returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ItemCaseTutorialVM item = this.item;
        ObservableField<ArticleInfo> field = item == null ? null : item.getItem();
        // Moves the observation onto the current item's field and drops any field from an earlier
        // item; a null field just unregisters.
        updateRegistration(0, field);
        ArticleInfo article = field == null ? null : field.get();
        // A null item, field or article passes null URL and title, clearing the views instead of
        // leaving a recycled row's content.
        BindingAdaptersKt.loadImage(this.mboundView1, article == null ? null : article.getArticleImgUrl(), null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, article == null ? null : article.getArticleTitle());
    }

    @Override
    public void onClick(View view) {
        ItemCaseTutorialVM item = this.item;
        // The listener is read at tap time, so a listener swapped on the item takes effect without
        // a rebind; with no item or no listener the tap is ignored.
        Function1<View, kotlin.Unit> listener = item == null ? null : item.clickListener.getValue();
        if (listener != null) {
            listener.invoke(view);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * this class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
