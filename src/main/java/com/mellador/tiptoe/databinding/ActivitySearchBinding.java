/*
 * Declares the typed handle for the activity_search layout: four views the screen uses directly,
 * held as public final fields, and a bindable SearchViewModel slot. Instances come only from the
 * static inflate and bind methods. These go through ViewDataBinding with the default binding
 * component and the activity_search layout id. The concrete subclass fills the fields through the
 * protected constructor and implements setViewModel.
 */
package com.mellador.tiptoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.ui.search.SearchViewModel;

/**
 * Views of activity_search and its view model.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and read back through getViewModel; null until one is
     * set.
     */
    @Bindable
    protected SearchViewModel viewModel;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView rvHotTags;
    @NonNull
    public final RecyclerView rvResults;
    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * The view arguments come from the subclass, which casts them out of its mapped bindings
     * array; localFieldCount is the number of observable slots it registers.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch, RecyclerView rvHotTags, RecyclerView rvResults, HorizontalScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.rvHotTags = rvHotTags;
        this.rvResults = rvResults;
        this.scrollView = scrollView;
    }

    @Nullable
    public SearchViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    /**
     * Inflates with no parent and no attach, so the caller adds the returned root view itself.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        return (ActivitySearchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search);
    }
}
