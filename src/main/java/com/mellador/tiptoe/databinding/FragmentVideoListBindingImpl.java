/*
 * Connects a VideoListViewModel to a two-column grid and a pull-to-refresh spinner. The
 * constructor installs the layout manager and a scroll listener; the listener reads the viewModel
 * field at scroll time, so it always follows the model set last. Each binding pass registers slot
 * 0 on the model's refreshing observable. A change there goes through onFieldChange, sets dirty
 * bit 0 and schedules another pass. Setters, onFieldChange and the pass share only mDirtyFlags,
 * which is guarded by the object lock.
 */
package com.mellador.tiptoe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.ui.video.list.VideoListViewModel;

/**
 * The grid shows the view model's adapter and asks for more at its end; the spinner follows refreshing.
 */
public class FragmentVideoListBindingImpl extends FragmentVideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, the refreshing observable. The recycler comes from binding slot
        // 1 and the refresh layout from slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Two covers a row; near the end of the list the next page is asked for.
        this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(root.getContext(), 2));
        this.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the grid's bottom is reached. Before a model is set, scrolling does
                // nothing.
                if (dy > 0 && !rv.canScrollVertically(1) && viewModel != null) {
                    viewModel.loadMore();
                }
            }
        });
        // Queues the first pass, which attaches the adapter and sets the spinner.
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
        if (BR.viewModel == variableId) {
            setViewModel((VideoListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoListViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        VideoListViewModel viewModel = this.viewModel;
        boolean refreshing = false;
        if (viewModel != null) {
            // Attaches a listener to the refreshing observable so that its changes call
            // onFieldChange. Registering a different model's observable replaces the old listener
            // in slot 0.
            updateRegistration(0, viewModel.getRefreshing());
            refreshing = viewModel.getRefreshing().get();
            // The adapter is replaced only when it differs, because setAdapter on each refreshing
            // toggle would drop and rebuild every item view.
            if (this.recyclerView.getAdapter() != viewModel.getAdapter()) {
                this.recyclerView.setAdapter(viewModel.getAdapter());
            }
        }
        // refreshing defaults to false, so with no model the spinner is hidden.
        this.refreshLayout.setRefreshing(refreshing);
    }

    /**
     * All bits are set until the constructor narrows them to bit 0, so a pass is pending from the
     * start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
