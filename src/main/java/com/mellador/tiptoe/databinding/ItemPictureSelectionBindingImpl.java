/*
 * Shows one picture slot from an ItemPictureSelectionVM. The PictureSelectionEntity in its data
 * ObservableField decides, through isImage, whether the cropped picture is shown or whether the
 * overlay, icon and description text are shown instead. setItem and changes to the watched data
 * field mark bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits and rewrites every bound view property in one pass.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.common.entity.PictureSelectionEntity;
import com.mellador.tiptoe.ui.settings.feedback.ItemPictureSelectionVM;

/**
 * Bits: 0x1 means data changed, 0x2 means item replaced and 0x4 means full refresh.
 * executeBindings also sets branch bits 0x8 through 0x40 from isImage.
 */
public class ItemPictureSelectionBindingImpl extends ItemPictureSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, every slot in the bindings array holds a bound view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.mellador.tiptoe.widget.CropShapeImageView ivPicture;
    @NonNull
    private final android.view.View vOverlay;

    public ItemPictureSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are: 0 the root clPicture, 1 ivPicture, 2 vOverlay, 3 ivIncrease and 4
        // tvIncrease, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPictureSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable watched, item.data, under local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.clPicture.setTag(null);
        this.ivIncrease.setTag(null);
        this.ivPicture = (com.mellador.tiptoe.widget.CropShapeImageView) bindings[1];
        this.ivPicture.setTag(null);
        this.vOverlay = (android.view.View) bindings[2];
        this.vOverlay.setTag(null);
        this.tvIncrease.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches every section, because executeBindings tests only the mask
                // 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type throws ClassCastException.
        if (BR.item == variableId) {
            setItem((com.mellador.tiptoe.ui.settings.feedback.ItemPictureSelectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.mellador.tiptoe.ui.settings.feedback.ItemPictureSelectionVM Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read item.data and register observable 0 again
            // against the new item's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((androidx.databinding.ObservableField<com.mellador.tiptoe.common.entity.PictureSelectionEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(androidx.databinding.ObservableField<com.mellador.tiptoe.common.entity.PictureSelectionEntity> ItemData, int fieldId) {
        // Only fieldId 0 sets 0x1. Any other property id returns false with nothing marked.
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes during the pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemPictureSelectionVM item = this.item;
        String itemDataDescription = null;
        int itemDataIsImageViewGONEViewVISIBLE = 0;

        PictureSelectionEntity itemData = null;
        ObservableField itemData1 = null;
        int itemDataIsImageViewVISIBLEViewGONE = 0;
        String itemDataPath = null;
        boolean itemDataIsImage = false;

        // Any of the three bits re-reads everything, since every bound view depends on data.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.data
                    itemData1 = item.getData();
                }
                // Registered as local id 0, matching onFieldChange. With a null item, null is
                // registered.
                updateRegistration(0, itemData1);

                if (itemData1 != null) {
                    // read item.data.get()
                    itemData = (PictureSelectionEntity) itemData1.get();
                }

                if (itemData != null) {
                    // read item.data.isImage
                    itemDataIsImage = itemData.isImage();
                    // read item.data.description
                    itemDataDescription = itemData.getDescription();
                    // read item.data.path
                    itemDataPath = itemData.getPath();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemDataIsImage) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                    // read item.data.isImage ? View.GONE : View.VISIBLE
                    itemDataIsImageViewGONEViewVISIBLE = ((itemDataIsImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read item.data.isImage ? View.VISIBLE : View.GONE
                    itemDataIsImageViewVISIBLEViewGONE = ((itemDataIsImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: isImage true shows ivPicture and hides ivIncrease, vOverlay and tvIncrease with
        // GONE. false, which includes a null item or null data, does the reverse and hides the
        // picture.
        if ((dirtyFlags & 0x7L) != 0) {

            this.ivIncrease.setVisibility(itemDataIsImageViewGONEViewVISIBLE);
            this.ivPicture.setVisibility(itemDataIsImageViewVISIBLEViewGONE);
            // loadImage runs on every pass, even while ivPicture is hidden. The path is null when
            // item or data is null.
            BindingAdaptersKt.loadImage(this.ivPicture, itemDataPath, null, null);
            this.vOverlay.setVisibility(itemDataIsImageViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvIncrease, itemDataDescription);
            this.tvIncrease.setVisibility(itemDataIsImageViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
