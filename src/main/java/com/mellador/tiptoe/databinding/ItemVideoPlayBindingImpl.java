/*
 * Fills one video page from an ItemVideoPlayVM and keeps it current. setItem, invalidateAll and a
 * change in any of the four watched counters only set bit 0x1 in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the flags under the same lock and redraws every view from
 * the current item. Each pass re-registers like status, like count, download count and share count
 * in slots 0 to 3, so their changes come back through onFieldChange. The video itself is read on
 * each pass but is not watched.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.video.play.ItemVideoPlayVM;

/**
 * One player page: cover, title, issuer and the like / download / share counters, which follow the item.
 */
public class ItemVideoPlayBindingImpl extends ItemVideoPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: index 0 is the root, and 1 to 6 hold the cover and the five text views passed
        // to the base constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots that executeBindings fills with updateRegistration,
        // numbered 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        this.ivCover.setTag(null);
        this.tvDownload.setTag(null);
        this.tvIssuer.setTag(null);
        this.tvLike.setTag(null);
        this.tvShare.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: 0x1 is the only flag this binding uses, so it
            // stands for the whole page.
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
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (BR.item == variableId) {
            setItem((ItemVideoPlayVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ItemVideoPlayVM value) {
        this.item = value;
        synchronized(this) {
            // Setting the flag before requesting the rebind keeps executeBindings from returning
            // early on zero flags.
            mDirtyFlags |= 0x1L;
        }
        // This tells property listeners of the binding that item changed; redrawing the views is
        // the separate rebind requested next.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /** A whole-value change (field id 0) of any observed slot rebinds. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes reported with any other field id return false and leave the views as they are.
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
        // The flags are copied and cleared together under the lock, so a change made while this
        // pass runs sets them again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags == 0) {
            return;
        }
        // The item is read once into a local, so the click lambdas below capture this item and not
        // whatever setItem stores later.
        ItemVideoPlayVM item = this.item;
        com.mellador.tiptoe.api.entity.VideoInfo video = null;
        // With no item, every counter shows 0 and the title, issuer and cover are set to null.
        int likeStatus = 0, likeNum = 0, downloads = 0, shares = 0;
        if (item != null) {
            // The video is only read here and not registered, so a new value shows only when some
            // other change triggers a pass.
            video = item.getItem().get();
            // Registering on every pass moves the watch to the new item's observables when the
            // item changes; slot numbers must stay below the 4 given to the base constructor.
            updateRegistration(0, item.getLikeStatus());
            updateRegistration(1, item.getLikeNum());
            updateRegistration(2, item.getDownloadCount());
            updateRegistration(3, item.getShareCount());
            likeStatus = item.getLikeStatus().get();
            likeNum = item.getLikeNum().get();
            downloads = item.getDownloadCount().get();
            shares = item.getShareCount().get();
        }
        BindingAdaptersKt.loadImage(this.ivCover, video == null ? null : video.getMediaCoverUrl(), null, null);
        this.tvTitle.setText(video == null ? null : video.getMediaTitle());
        this.tvIssuer.setText(video == null ? null : video.getIssuer());
        // For example, a likeNum of 12 shows as "12", and with no item it shows "0".
        this.tvLike.setText(String.valueOf(likeNum));
        // A liked video shows selected and takes no second like.
        this.tvLike.setSelected(likeStatus == 1);
        this.tvDownload.setText(String.valueOf(downloads));
        this.tvShare.setText(String.valueOf(shares));
        // For example, a likeStatus of 1 gives a null listener, so tapping does nothing, while a
        // status of 0 calls item.like().
        BindingAdaptersKt.setOnClickListener(this.tvLike, item == null || likeStatus == 1 ? null : v -> item.like());
        // Download and share stay clickable whenever an item is set, whatever the like state.
        BindingAdaptersKt.setOnClickListener(this.tvDownload, item == null ? null : v -> item.download());
        BindingAdaptersKt.setOnClickListener(this.tvShare, item == null ? null : v -> item.share());
    }

    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces this with 0x1 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
