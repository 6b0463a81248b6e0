/*
 * Concrete binding for the AI chat screen. The constructor maps fifteen slots to views, sets
 * itself as click listener on six of them, and adds a watcher that writes typed text into
 * inputText. executeBindings moves the observed input LiveData, relationship LiveData and
 * selected-tone field into local slots 0 to 2, copies their values to the views, and shows or
 * hides panels based on the scene id and skill flag. Any observed change, setViewModel or
 * invalidateAll sets flag 1 and requests another pass.
 */
package com.mellador.tiptoe.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.api.response.KeyboardTone;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.chat.vm.AiChatViewModel;

/**
 * Binds the input text both ways, the relationship summary, the tone label and the panels shown
 * for the scene; clicks go to the view model's click handler.
 */
public class FragmentAiChatBindingImpl extends FragmentAiChatBinding implements View.OnClickListener {

    /**
     * Maps layout ids to array slots: slots 1 to 6 feed the public views through super, and slots
     * 7 to 14 feed the private ones below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.input_edit, 1);
        sViewsWithIds.put(R.id.message_list, 2);
        sViewsWithIds.put(R.id.relationship_text, 3);
        sViewsWithIds.put(R.id.aiReply, 4);
        sViewsWithIds.put(R.id.send_btn, 5);
        sViewsWithIds.put(R.id.topics_chooser, 6);
        sViewsWithIds.put(R.id.relationshipLayout, 7);
        sViewsWithIds.put(R.id.sll_artificial_mood, 8);
        sViewsWithIds.put(R.id.sll_relationship_helper, 9);
        sViewsWithIds.put(R.id.sll_teacher_helps_back, 10);
        sViewsWithIds.put(R.id.mentor_switch_bar, 11);
        sViewsWithIds.put(R.id.skill_panel, 12);
        sViewsWithIds.put(R.id.input_bar, 13);
        sViewsWithIds.put(R.id.tone_text, 14);
    }
    private final View relationshipLayout;
    private final View artificialMood;
    private final View relationshipHelper;
    private final View teacherHelpsBack;
    private final View mentorSwitchBar;
    private final View skillPanel;
    private final View inputBar;
    private final TextView toneText;
    private long mDirtyFlags = -1L;

    public FragmentAiChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, so indices 0 to 14 are valid; only 1 to 14 are read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentAiChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the input LiveData, 1 for the relationship LiveData, 2 for
        // the selected tone.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (recycler.KRecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (android.widget.RadioGroup) bindings[6]
            );
        relationshipLayout = (View) bindings[7];
        artificialMood = (View) bindings[8];
        relationshipHelper = (View) bindings[9];
        teacherHelpsBack = (View) bindings[10];
        mentorSwitchBar = (View) bindings[11];
        skillPanel = (View) bindings[12];
        inputBar = (View) bindings[13];
        toneText = (TextView) bindings[14];
        // These six views share onClick; the other views get no listener here.
        for (View v : new View[]{sendBtn, replyButton, relationshipLayout, artificialMood, relationshipHelper, teacherHelpsBack}) {
            v.setOnClickListener(this);
        }
        // Typed text flows back into the view model's inputText.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                AiChatViewModel vm = viewModel;
                // Text typed before a view model is set is not stored anywhere.
                if (vm == null) return;
                String text = s.toString();
                // Worked case: typing turns "h" into "hi". The stored "h" differs, so
                // setValue("hi") runs, the LiveData change rebinds, and setText writes "hi" back.
                // Any watcher call from that finds equal text and stops, so no loop forms.
                if (!text.equals(vm.getInputText().getValue())) vm.getInputText().setValue(text);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void onClick(View v) {
        AiChatViewModel vm = viewModel;
        // With no view model or no click view model, the click is dropped.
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
            setViewModel((AiChatViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AiChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every slot and field id counts, so a change in any of the three observables rebinds
        // everything.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before reading, so a change during this pass sets it again and
        // schedules another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        AiChatViewModel vm = viewModel;
        MutableLiveData<String> input = vm == null ? null : vm.getInputText();
        // Registering again on each pass follows a replaced LiveData and drops the old one, and a
        // null model unregisters. LiveData changes reach this binding only after a lifecycle owner
        // is set on it.
        updateLiveDataRegistration(0, input);
        androidx.lifecycle.LiveData<String> relationship = vm == null ? null : vm.getRelationshipText();
        updateLiveDataRegistration(1, relationship);
        ObservableField<KeyboardTone> tone = vm == null ? null : vm.getSelectedTone();
        updateRegistration(2, tone);
        TextViewBindingAdapter.setText(inputEdit, input == null ? null : input.getValue());
        TextViewBindingAdapter.setText(relationshipText, relationship == null ? null : relationship.getValue());
        KeyboardTone selected = tone == null ? null : tone.get();
        // With no selected tone, or no tone field at all, the label falls back to the chat_tone
        // string resource.
        if (selected != null) {
            toneText.setText(selected.getToneMark());
        } else {
            toneText.setText(R.string.chat_tone);
        }
        String scene = vm == null ? null : vm.getSceneId();
        // Skill scenes show only the skill panel; otherwise the input bar and mentor switch bar
        // show instead. A null model counts as not a skill scene.
        boolean skill = vm != null && vm.isSkillScene();
        skillPanel.setVisibility(skill ? View.VISIBLE : View.GONE);
        inputBar.setVisibility(skill ? View.GONE : View.VISIBLE);
        mentorSwitchBar.setVisibility(skill ? View.GONE : View.VISIBLE);
        // These are exact, case-sensitive matches: scene "AIReply" shows relationshipHelper and
        // hides teacherHelpsBack, and a null or other scene hides both. relationshipLayout and
        // artificialMood keep their layout visibility.
        teacherHelpsBack.setVisibility("AIEmotionAdvice".equals(scene) ? View.VISIBLE : View.GONE);
        relationshipHelper.setVisibility("AIReply".equals(scene) ? View.VISIBLE : View.GONE);
    }
}
