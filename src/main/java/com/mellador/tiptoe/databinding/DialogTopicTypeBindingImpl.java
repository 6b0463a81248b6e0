/*
 * Binds the two EditTexts to the topic type and topic content LiveData in both directions. Text
 * watchers push edits into the model's LiveData. Each rebind registers both LiveData objects in
 * slots 0 and 1 and writes their values back into the fields, and an equality check keeps the two
 * directions from looping. The binding itself is the click listener for confirm and back, and it
 * forwards clicks to the model's click view model. Any observed change, or setting a model,
 * rebinds both inputs.
 */
package com.mellador.tiptoe.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.chat.vm.SetTopicViewModel;

/**
 * Binds the topic type and content inputs both ways; confirm and back go to the click handler.
 */
public class DialogTopicTypeBindingImpl extends DialogTopicTypeBinding implements View.OnClickListener {

    /**
     * Maps view ids to array slots 1 to 4, so mapBindings finds these views by id; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.confirm, 1);
        sViewsWithIds.put(R.id.et_topic_content, 2);
        sViewsWithIds.put(R.id.et_topic_type, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
    }
    /**
     * All bits set at first; the constructor's invalidateAll reduces this to 1.
     */
    private long mDirtyFlags = -1L;

    public DialogTopicTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogTopicTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for topic type and 1 for topic content.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[4]
            );
        etTopicType.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // With no model, typed text stays only in the view.
                if (viewModel == null) return;
                MutableLiveData<String> data = viewModel.getTopicType();
                // Setting the LiveData fires onFieldChange and a rebind that writes the text back.
                // Skipping equal values ends the cycle: typing "a" stores "a", the rebind finds
                // "a" unchanged, and the watcher then sees equal values and stops.
                if (!s.toString().equals(data.getValue())) data.setValue(s.toString());
            }
        });
        etTopicContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (viewModel == null) return;
                MutableLiveData<String> data = viewModel.getTopicContent();
                if (!s.toString().equals(data.getValue())) data.setValue(s.toString());
            }
        });
        // One listener serves both views; the clicked view tells them apart downstream.
        confirm.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View v) {
        // With no model, or no click view model, the click does nothing.
        BaseClickViewModel click = viewModel == null ? null : viewModel.getClickViewModel();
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
            // Any set bit counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SetTopicViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SetTopicViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is the only flag; any change leads to a full rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in either slot, whatever its field id, marks the binding dirty and rebinds
        // both inputs together.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared with no early return, so every pass rewrites both inputs whatever
            // triggered it.
            mDirtyFlags = 0;
        }
        SetTopicViewModel vm = viewModel;
        MutableLiveData<String> vmTopicType = vm == null ? null : vm.getTopicType();
        // LiveData is observed only once a lifecycle owner is set on the binding; until then,
        // model changes do not rebind.
        updateLiveDataRegistration(0, vmTopicType);
        // setText leaves the field alone when the text is equal, which keeps the cursor in place
        // while the user types. With no model the value is null.
        TextViewBindingAdapter.setText(etTopicType, vmTopicType == null ? null : vmTopicType.getValue());
        MutableLiveData<String> vmTopicContent = vm == null ? null : vm.getTopicContent();
        updateLiveDataRegistration(1, vmTopicContent);
        TextViewBindingAdapter.setText(etTopicContent, vmTopicContent == null ? null : vmTopicContent.getValue());
    }
}
