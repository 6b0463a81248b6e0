/*
 * Binds one selectable VIP plan row to an ItemOpenVipVM. Its isChecked ObservableBoolean picks the
 * background drawable, the name and monthly-price colors, and which monthly price string is shown.
 * The VipConfigInfo inside its data ObservableField supplies the name, price, discount remark and
 * tag visibility. setItem, and onFieldChange for the two watched observables, only OR a bit into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs are marked. A click on the root calls the function held in
 * the item's click LiveData.
 */
package com.mellador.tiptoe.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.api.entity.VipConfigInfo;
import com.mellador.tiptoe.ui.vip.open.ItemOpenVipVM;

import kotlin.jvm.functions.Function1;

/**
 * Bits in mDirtyFlags: 0x1 means isChecked changed, 0x2 means data changed, 0x4 means item
 * replaced and 0x8 means full refresh. During a pass, executeBindings adds 0x10 or 0x20 to choose
 * the monthly price getter, and further bits for its other branches.
 */
public class ItemOpenVipKeyboard3BindingImpl extends ItemOpenVipKeyboard3Binding implements com.mellador.tiptoe.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // vTagCenter and ivTag are never touched in executeBindings, but they get slots 7 and 8 in
        // the bindings array through their ids, after the views that are bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vTagCenter, 7);
        sViewsWithIds.put(R.id.ivTag, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final android.widget.TextView tvName;
    @NonNull
    private final android.widget.TextView tvDiscountRemark;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    public ItemOpenVipKeyboard3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the inflated hierarchy. Slot 0 is the root
        // ConstraintLayout, and slots 2 and 6 are the name and discount remark texts kept in this
        // class. The other slots go to the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemOpenVipKeyboard3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding watches: local id 0 for isChecked and local
        // id 1 for data, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.mellador.tiptoe.widget.AutoResizeImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each view's tag is reset to null once mapBindings has placed it in the array.
        this.constraintRoot.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvDiscountRemark = (android.widget.TextView) bindings[6];
        this.tvDiscountRemark.setTag(null);
        this.tvPriceRmb.setTag(null);
        this.tvMonthlyPrice.setTag(null);
        this.ivBackground.setTag(null);
        this.clTag.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.mellador.tiptoe.generated.callback.ClickCallback(this, 1);
        // The full-refresh bit makes the first executeBindings fill every view and register both
        // observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed: 0x8 alone reaches every section,
                // because each mask tested in executeBindings includes 0x8 or depends on bits set
                // when 0x8 is present.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value, which invalidateAll replaces
            // with 0x8 in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.item == variableId) {
            setItem((com.mellador.tiptoe.ui.vip.open.ItemOpenVipVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.mellador.tiptoe.ui.vip.open.ItemOpenVipVM Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both isChecked and data, so observables 0 and 1
            // are registered again against the new item.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is isChecked and local id 1 is data, as passed to updateRegistration in
        // executeBindings. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemData((androidx.databinding.ObservableField<com.mellador.tiptoe.api.entity.VipConfigInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsChecked(androidx.databinding.ObservableBoolean ItemIsChecked, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Any other property id returns false without marking
        // anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemData(androidx.databinding.ObservableField<com.mellador.tiptoe.api.entity.VipConfigInfo> ItemData, int fieldId) {
        // Only fieldId 0 marks bit 0x2, which is the same rule as for isChecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated then sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemOpenVipVM item = this.item;
        String itemDataPriceRmb = null;
        String itemDataVipDiscountRemark = null;
        String itemDataVipName = null;

        ObservableBoolean itemIsChecked = null;
        ObservableField<VipConfigInfo> itemData = null;
        boolean itemIsCheckedGet = false;
        VipConfigInfo itemDataGet = null;
        Drawable itemIsCheckedBackground = null;
        int itemIsCheckedNameColor = 0;
        int itemIsCheckedMonthlyPriceColor = 0;
        int discountRemarkVisibility = 0;
        int tagVisibility = 0;
        CharSequence itemDataMonthlyPrice = null;
        CharSequence itemDataMonthlyPriceSelected = null;
        CharSequence javaLangStringItemIsCheckedTrueItemDataMonthlyPriceSelectedItemDataMonthlyPrice = null;

        // Masks used below: 0xd covers isChecked, item or full refresh (colors and background).
        // 0xe covers data, item or full refresh (texts and visibility). 0xf covers any of the
        // four.
        if ((dirtyFlags & 0xfL) != 0) {

                if (item != null) {
                    // read item.isChecked
                    itemIsChecked = item.isChecked();
                }
                // Registers the current item's isChecked as observable 0, or null when item is
                // null, so the watched field follows the item.
                updateRegistration(0, itemIsChecked);

                if (itemIsChecked != null) {
                    // read item.isChecked.get()
                    itemIsCheckedGet = itemIsChecked.get();
                }
            // Bit 0x20 (checked) or 0x10 (unchecked) tells the 0x30 section which monthly price
            // getter to call. Example: after a data-only change (0x2), isChecked is still read
            // here, so the matching price string is chosen.
            if((dirtyFlags & 0xfL) != 0) {
                if(itemIsCheckedGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(itemIsCheckedGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // Entered only for 0x1, 0x4 or 0x8, so a data-only change leaves colors and background
            // as they are. Checked uses color_5863ca and the selected drawable; unchecked uses
            // color_3 and the normal drawable.
            if((dirtyFlags & 0xdL) != 0) {
                    // read item.isChecked.get() ? color_5863ca : color_3
                    itemIsCheckedMonthlyPriceColor = itemIsCheckedGet ? ViewDataBinding.getColorFromResource(tvMonthlyPrice, R.color.color_5863ca) : ViewDataBinding.getColorFromResource(tvMonthlyPrice, R.color.color_3);
                    // read item.isChecked.get() ? bg_vip_item_keyboard_3_selected : bg_vip_item_keyboard_3_normal
                    itemIsCheckedBackground = AppCompatResources.getDrawable(ivBackground.getContext(), itemIsCheckedGet ? R.drawable.bg_vip_item_keyboard_3_selected : R.drawable.bg_vip_item_keyboard_3_normal);
                    itemIsCheckedNameColor = itemIsCheckedGet ? ViewDataBinding.getColorFromResource(tvName, R.color.color_5863ca) : ViewDataBinding.getColorFromResource(tvName, R.color.color_3);
            }
            // Entered for 0x2, 0x4 or 0x8. An isChecked-only toggle (0x1) skips this section, so
            // the name, price and remark texts are not rewritten.
            if((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.data
                        itemData = item.getData();
                    }
                    updateRegistration(1, itemData);

                    if (itemData != null) {
                        // read item.data.get()
                        itemDataGet = itemData.get();
                    }

                    if (itemDataGet != null) {
                        // read item.data.priceRmb
                        itemDataPriceRmb = itemDataGet.getPriceRmb();
                        // read item.data.vipDiscountRemark
                        itemDataVipDiscountRemark = itemDataGet.getVipDiscountRemark();
                        // read item.data.vipName
                        itemDataVipName = itemDataGet.getVipName();
                    }

                    // read item.data.vipDiscountRemark.length() > 0
                    boolean itemDataVipDiscountRemarkLengthGreaterThan0 = (itemDataVipDiscountRemark != null ? itemDataVipDiscountRemark.length() : 0) > 0;
                if(itemDataVipDiscountRemarkLengthGreaterThan0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                    // A null remark counts as length 0. Example: remark "" sets tvDiscountRemark
                    // to GONE and clTag to INVISIBLE, so the tag keeps its space. Any non-empty
                    // remark makes both VISIBLE.
                    discountRemarkVisibility = itemDataVipDiscountRemarkLengthGreaterThan0 ? View.VISIBLE : View.GONE;
                    tagVisibility = itemDataVipDiscountRemarkLengthGreaterThan0 ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // Runs whenever the 0xf section ran, since that section always sets 0x10 or 0x20. Data is
        // read and registered again here because the 0xe section is skipped on an isChecked-only
        // change.
        if ((dirtyFlags & 0x30L) != 0) {

                if (item != null) {
                    // read item.data
                    itemData = item.getData();
                }
                updateRegistration(1, itemData);

                if (itemData != null) {
                    // read item.data.get()
                    itemDataGet = itemData.get();
                }

                // Only the getter for the current checked state is called. The other price stays
                // null.
                if ((dirtyFlags & 0x10L) != 0 && itemDataGet != null) {
                    // read item.data.monthlyPrice
                    itemDataMonthlyPrice = itemDataGet.getMonthlyPrice();
                }
                if ((dirtyFlags & 0x20L) != 0 && itemDataGet != null) {
                    // read item.data.monthlyPriceSelected
                    itemDataMonthlyPriceSelected = itemDataGet.getMonthlyPriceSelected();
                }
        }
        // Example: isChecked true picks monthlyPriceSelected and false picks monthlyPrice. With a
        // null item, isChecked reads as false and data is null, so the text becomes null.
        if ((dirtyFlags & 0xfL) != 0) {
                // read item.isChecked.get() ? item.data.monthlyPriceSelected : item.data.monthlyPrice
                javaLangStringItemIsCheckedTrueItemDataMonthlyPriceSelectedItemDataMonthlyPrice = itemIsCheckedGet ? itemDataMonthlyPriceSelected : itemDataMonthlyPrice;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener does not depend on the item, because the click handler reads this.item
            // only at click time.
            BindingAdaptersKt.setOnClickListener(this.constraintRoot, callback);
        }
        // With a null item or null data, every one of these texts is set to null; the remark view
        // is then GONE and the tag is INVISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.tvName, itemDataVipName);
            TextViewBindingAdapter.setText(this.tvDiscountRemark, itemDataVipDiscountRemark);
            this.tvDiscountRemark.setVisibility(discountRemarkVisibility);
            TextViewBindingAdapter.setText(this.tvPriceRmb, itemDataPriceRmb);
            this.clTag.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvName.setTextColor(itemIsCheckedNameColor);
            this.tvMonthlyPrice.setTextColor(itemIsCheckedMonthlyPriceColor);
            ImageViewBindingAdapter.setImageDrawable(this.ivBackground, itemIsCheckedBackground);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.tvMonthlyPrice, javaLangStringItemIsCheckedTrueItemDataMonthlyPriceSelectedItemDataMonthlyPrice);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The item is read when the click happens. A null item, a null click LiveData or a null
        // value makes the click do nothing. Otherwise the stored function is called with the
        // clicked view.
        ItemOpenVipVM item = this.item;
        if (item != null) {
            // read item.click
            LiveData clickData = item.getClick();
            if (clickData != null) {
                Function1 callback = (Function1) clickData.getValue();
                if (callback != null) {
                    callback.invoke(callbackArg_0);
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
