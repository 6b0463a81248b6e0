/*
 * Binds activity_search to a SearchViewModel: the view model's text, mode and visibility flags and
 * its adapters drive the views, and typing writes back into the view model's searchText. Each of
 * the five observables read in executeBindings is registered in its own slot. Any change in any
 * slot, or a new view model, sets the single dirty bit and requests a rebind that refreshes every
 * view. Clicks on the seven buttons and icons all reach onClick, which hands them to the view
 * model's click view model.
 */
package com.mellador.tiptoe.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.search.SearchViewModel;

/**
 * Binds the search text both ways, the list adapters, and which section shows (hot tags and
 * history, or results); clicks go to the view model's click handler.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding implements View.OnClickListener {

    /**
     * Maps view ids to indexes in the bindings array that mapBindings fills; indexes 1 to 4 feed
     * the base class fields, 5 to 10 the private fields, and 10 to 16 the clickable views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.rv_hot_tags, 2);
        sViewsWithIds.put(R.id.rv_results, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.rv_tones, 5);
        sViewsWithIds.put(R.id.rv_history, 6);
        sViewsWithIds.put(R.id.home_section, 7);
        sViewsWithIds.put(R.id.result_section, 8);
        sViewsWithIds.put(R.id.history_section, 9);
        sViewsWithIds.put(R.id.btnVip, 10);
        sViewsWithIds.put(R.id.iv_search, 11);
        sViewsWithIds.put(R.id.btnOpenKeyboard1, 12);
        sViewsWithIds.put(R.id.btnOpenKeyboard2, 13);
        sViewsWithIds.put(R.id.btnRefreshHot, 14);
        sViewsWithIds.put(R.id.btnClearHistory, 15);
        sViewsWithIds.put(R.id.iv_tone_all, 16);
    }
    private final RecyclerView rvTones;
    private final RecyclerView rvHistory;
    private final View homeSection;
    private final View resultSection;
    private final View historySection;
    private final View btnVip;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1, the only bit
     * this class writes.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, matching the registrations 0 to 4 made in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[1]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[4]
            );
        rvTones = (RecyclerView) bindings[5];
        rvHistory = (RecyclerView) bindings[6];
        homeSection = (View) bindings[7];
        resultSection = (View) bindings[8];
        historySection = (View) bindings[9];
        btnVip = (View) bindings[10];
        // Indexes 10 to 16 are btnVip through iv_tone_all in sViewsWithIds, so every one of them
        // shares this binding's onClick.
        for (int i = 10; i <= 16; i++) {
            ((View) bindings[i]).setOnClickListener(this);
        }
        // Typed text flows back into the view model's searchText.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                SearchViewModel vm = viewModel;
                // With no view model bound, typed text is dropped.
                if (vm == null) return;
                String text = s.toString();
                // Writing only when the text differs stops a loop: setting searchText notifies
                // slot 0, and the rebind puts the same text back into etSearch. If that fires this
                // watcher again, the text already matches and nothing is written.
                if (!text.equals(vm.getSearchText().getValue())) vm.getSearchText().setValue(text);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View v) {
        SearchViewModel vm = viewModel;
        // A click is ignored when no view model or no click view model is present.
        BaseClickViewModel click = vm == null ? null : vm.getClickViewModel();
        if (click != null) click.dispatchClick(v);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed slot change, whatever its field id, marks the whole layout dirty and
        // returns true so a rebind is requested.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags first, so a change arriving during this pass sets them again and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        SearchViewModel vm = viewModel;
        MutableLiveData<String> text = vm == null ? null : vm.getSearchText();
        // Each updateRegistration moves its slot to the current observable, so after a new view
        // model only its observables feed onFieldChange; a null view model leaves every slot
        // empty.
        updateLiveDataRegistration(0, text);
        ObservableBoolean searchMode = vm == null ? null : vm.isSearchMode();
        updateRegistration(1, searchMode);
        ObservableBoolean hasHistory = vm == null ? null : vm.getHasHistory();
        updateRegistration(2, hasHistory);
        ObservableBoolean showVip = vm == null ? null : vm.getShowVip();
        updateRegistration(3, showVip);
        ObservableField<?> toneAdapter = vm == null ? null : vm.getToneAdapter();
        updateRegistration(4, toneAdapter);

        // Null text when there is no view model or the LiveData holds none.
        TextViewBindingAdapter.setText(etSearch, text == null ? null : text.getValue());
        // Without a view model every flag reads false: home shows, while results, history and the
        // VIP button are hidden.
        boolean inSearch = searchMode != null && searchMode.get();
        homeSection.setVisibility(inSearch ? View.GONE : View.VISIBLE);
        resultSection.setVisibility(inSearch ? View.VISIBLE : View.GONE);
        historySection.setVisibility(hasHistory != null && hasHistory.get() ? View.VISIBLE : View.GONE);
        btnVip.setVisibility(showVip != null && showVip.get() ? View.VISIBLE : View.GONE);
        RecyclerView.Adapter<?> tones = toneAdapter == null ? null : (RecyclerView.Adapter<?>) toneAdapter.get();
        // Adapters are set only when they differ by identity, so a rebind caused by text or flags
        // does not reattach the same adapter to its RecyclerView.
        if (rvTones.getAdapter() != tones) rvTones.setAdapter(tones);
        // With no view model, the hot, history and results lists keep whatever adapters they had.
        if (vm != null) {
            if (rvHotTags.getAdapter() != vm.getHotAdapter()) rvHotTags.setAdapter(vm.getHotAdapter());
            if (rvHistory.getAdapter() != vm.getHistoryAdapter()) rvHistory.setAdapter(vm.getHistoryAdapter());
            if (rvResults.getAdapter() != vm.getResultsAdapter()) rvResults.setAdapter(vm.getResultsAdapter());
        }
    }
}
