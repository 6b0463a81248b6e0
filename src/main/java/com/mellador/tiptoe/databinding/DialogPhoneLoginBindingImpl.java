/*
 * Binds the phone login dialog's views to a `PhoneLoginViewModel` in both directions. The
 * constructor resolves 19 views and runs a first full bind. Changes to the eight observed model
 * fields arrive in `onFieldChange`, which sets one bit each in `mDirtyFlags`. Returning true lets
 * the base class schedule `executeBindings`. That method snapshots and clears the bits under a
 * lock, re-reads only the affected fields, re-registers their listeners and pushes colours,
 * drawables, text and visibility into the views. Text typed in the phone and code fields flows
 * back into the model's `LiveData` through two inverse listeners. Clicks on six views go through
 * one shared `ClickDelegate` to the model's click handler.
 */
package com.mellador.tiptoe.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.ui.login.phone.PhoneLoginViewModel;

public class DialogPhoneLoginBindingImpl extends DialogPhoneLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views that have ids but no binding expressions are found by id and stored at array indices
    // 14 to 18. The constructor reads those same indices.
    sViewsWithIds.put(R.id.llPhone, 14);
    sViewsWithIds.put(R.id.llCode, 15);
    sViewsWithIds.put(R.id.checkPolicyAnchor, 16);
    sViewsWithIds.put(R.id.bottom, 17);
    sViewsWithIds.put(R.id.toast, 18);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Receives the model's input offset through a project adapter.
   */
  @NonNull
  private final ConstraintLayout mboundView1;

  /**
   * Shows the checked or unchecked policy icon.
   */
  @NonNull
  private final ImageView mboundView10;

  // listeners
  private DialogPhoneLoginBindingImpl.ClickDelegate mclickListener;

  /**
   * Code entry field, bound both ways to `viewModel.code`.
   */
  @NonNull
  private final EditText mboundView4;

  /**
   * This view and the next one both get the login or bind button text. `loginEnable` shows exactly
   * one of them, with the other gone.
   */
  @NonNull
  private final TextView mboundView7;

  @NonNull
  private final TextView mboundView8;

  // Inverse Binding Event Handlers
  private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
    // Runs on each text change in `etPhone` and copies the current text into `viewModel.mobile`.
    // If the model or its mobile `LiveData` is null, the typed text is dropped. The model is read
    // when the change happens, so a replaced model receives later edits.
    @Override
    public void onChange() {
      // Inverse of viewModel.mobile.getValue()
      //         is viewModel.mobile.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
      // localize variables for thread safety
      // viewModel.mobile != null
      boolean viewModelMobileJavaLangObjectNull = false;
      // viewModel
      PhoneLoginViewModel viewModel = DialogPhoneLoginBindingImpl.this.viewModel;
      // viewModel.mobile
      MutableLiveData<String> viewModelMobile = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull2 = (viewModel) != (null);
      if (viewModelJavaLangObjectNull2) {


        viewModelMobile = viewModel.getMobile();

        viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
        if (viewModelMobileJavaLangObjectNull) {




          // `MutableLiveData.setValue` must be called on the main thread. Text watchers fire
          // there, so this holds.
          viewModelMobile.setValue(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same as the phone listener, but it copies the code field (`mboundView4`) into
   * `viewModel.code`.
   */
  private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.code.getValue()
      //         is viewModel.code.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
      // localize variables for thread safety
      // viewModel.code
      MutableLiveData<java.lang.String> viewModelCode = null;
      // viewModel
      PhoneLoginViewModel viewModel = DialogPhoneLoginBindingImpl.this.viewModel;
      // viewModel.code != null
      boolean viewModelCodeJavaLangObjectNull2 = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull2 = (viewModel) != (null);
      if (viewModelJavaLangObjectNull2) {


        viewModelCode = viewModel.getCode();

        viewModelCodeJavaLangObjectNull2 = (viewModelCode) != (null);
        if (viewModelCodeJavaLangObjectNull2) {


          viewModelCode.setValue(((String)(callbackArg_0)));
        }
      }
    }
  };

  // Dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * `mapBindings` walks the root and fills a 19-slot array, indices 0 to 18. Views with binding
   * expressions are placed by their layout tags, and the rest by `sViewsWithIds`.
   */
  public DialogPhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private DialogPhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 8 here sizes the listener slots used by `updateRegistration`; slots 0 to 7 match the
    // cases in `onFieldChange`.
    super(bindingComponent, root, 8
        , (android.view.View) bindings[17]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[16]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[14]
        , (com.mellador.tiptoe.widget.ToastView) bindings[18]
        );
    // Clears the layout tags that `mapBindings` used to locate these views, now that the fields
    // hold them directly.
    this.btnClose.setTag(null);
    this.btnLogin.setTag(null);
    this.btnPolicy.setTag(null);
    this.btnPrivacyPolicy.setTag(null);
    this.btnSend.setTag(null);
    this.btnUserPolicy.setTag(null);
    this.etPhone.setTag(null);
    this.ivTitle.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.ImageView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView4 = (android.widget.EditText) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    // Stores this binding on the root view so that the binding can be looked up from the view
    // later.
    setRootTag(root);
    // Schedules the first full bind. Until it runs, the views show only what the layout itself
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits 0x1 to 0x80 mark the eight observed fields in slot order, 0x100 marks the viewModel
      // variable and 0x200 marks a full rebind. Every test in `executeBindings` includes 0x200, so
      // setting only that bit makes each block run. For example, 0x200 & 0x301 is nonzero.
      mDirtyFlags = 0x200L;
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

  /**
   * `viewModel` is the only variable on this layout. Any other id is left untouched and reported
   * with false.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other ids return false, so callers can tell the variable is not on this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.mellador.tiptoe.ui.login.phone.PhoneLoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x100 is part of every field block's mask, so the next pass re-reads all fields from the
   * new model and moves every listener registration onto the new model's observables. The text
   * watchers are not reinstalled.
   */
  public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // `localFieldId` is the slot number passed to `updateRegistration` in `executeBindings`. Each
    // slot sets one dirty bit; for example, slot 4 (`sendCodeEnable`) sets 0x10, and 0x10 & 0x310
    // then re-runs only the send-button block.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCheckedPolicy((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelLoginEnable((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelInputOffset((androidx.databinding.ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelIsBind((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModelSendCodeEnable((androidx.databinding.ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onChangeViewModelSendCodeText((androidx.databinding.ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCheckedPolicy(ObservableBoolean ViewModelCheckedPolicy, int fieldId) {
    // A `fieldId` of 0 is the notification for the observable as a whole. Any other id returns
    // false, so no rebind is scheduled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoginEnable(ObservableBoolean ViewModelLoginEnable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInputOffset(ObservableInt ViewModelInputOffset, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsBind(ObservableBoolean ViewModelIsBind, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSendCodeEnable(ObservableBoolean ViewModelSendCodeEnable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * `LiveData` slots (5 and 6) are registered through `updateLiveDataRegistration`. The library
   * delivers their changes only once a lifecycle owner has been set on the binding.
   */
  private boolean onChangeViewModelCode(MutableLiveData<String> ViewModelCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMobile(MutableLiveData<String> ViewModelMobile, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSendCodeText(ObservableField<String> ViewModelSendCodeText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.sendCodeText
    ObservableField<String> viewModelSendCodeText = null;
    // viewModel.loginEnable
    ObservableBoolean viewModelLoginEnable = null;
    // viewModel.mobile
    MutableLiveData<String> viewModelMobile = null;
    // viewModel.checkedPolicy
    ObservableBoolean viewModelCheckedPolicy = null;
    // viewModel.inputOffset
    ObservableInt viewModelInputOffset = null;
    // viewModel.checkedPolicy != null
    boolean viewModelCheckedPolicyJavaLangObjectNull = false;
    // viewModel.checkedPolicy.get()
    boolean viewModelCheckedPolicyGet = false;
    // viewModel.code
    MutableLiveData<java.lang.String> viewModelCode = null;
    // viewModel.code.getValue()
    String viewModelCodeGet = null;
    // viewModel.inputOffset != null
    boolean viewModelInputOffsetJavaLangObjectNull = false;
    // viewModel.inputOffset.get()
    int viewModelInputOffsetGet = 0;
    // viewModel.sendCodeEnable != null
    boolean viewModelSendCodeEnableJavaLangObjectNull = false;
    // viewModel.sendCodeEnable.get()
    boolean viewModelSendCodeEnableGet = false;
    // viewModel.sendCodeEnable.get() ? @color/color_808cff : @color/color_8e8e8e
    int viewModelSendCodeEnableGetColor808cffColor8e8e8e = 0;
    // viewModel.sendCodeEnable
    ObservableBoolean viewModelSendCodeEnable = null;
    // viewModel.mobile != null
    boolean viewModelMobileJavaLangObjectNull = false;
    // viewModel.mobile.getValue()
    String viewModelMobileGet = null;
    // viewModel.sendCodeText != null
    boolean viewModelSendCodeTextJavaLangObjectNull = false;
    // viewModel.loginEnable.get()
    boolean viewModelLoginEnableGet = false;
    // viewModel.checkedPolicy.get() ? @drawable/ic_choose_checked : @drawable/ic_choose_normal
    Drawable viewModelCheckedPolicyGetIcChooseCheckedIcChooseNormal = null;
    // viewModel.loginEnable != null
    boolean viewModelLoginEnableJavaLangObjectNull = false;
    // viewModel.code != null
    boolean viewModelCodeJavaLangObjectNull = false;
    // viewModel
    PhoneLoginViewModel viewModel = this.viewModel;
    // viewModel.clickHandler
    BaseClickViewModel viewModelClickHandler = null;
    // (viewModel.clickHandler != null) ? viewModel.clickHandler::onClick : null
    DialogPhoneLoginBindingImpl.ClickDelegate btnLoginAndroidViewViewOnClickListenerNull = null;
    // viewModel.loginEnable.get() ? @drawable/shape_3_r100_bg : @drawable/shape_1a333333_r100_bg
    Drawable viewModelLoginEnableGetShape3R100BgShape1a333333R100Bg = null;
    // viewModel.loginEnable.get() ? @color/white : @color/color_40_3 (mboundView7)
    int viewModelLoginEnableGetMboundView7ColorWhiteColor403 = 0;
    // viewModel.loginEnable.get() ? View.VISIBLE : View.GONE
    int viewModelLoginEnableGetViewVISIBLEViewGONE = 0;
    // viewModel.loginEnable.get() ? @color/white : @color/color_40_3 (mboundView8)
    int viewModelLoginEnableGetMboundView8ColorWhiteColor403 = 0;
    // viewModel.loginEnable.get() ? View.GONE : View.VISIBLE
    int viewModelLoginEnableGetViewGONEViewVISIBLE = 0;
    // viewModel.isBind
    ObservableBoolean viewModelIsBind = null;
    // viewModel.isBind != null
    boolean viewModelIsBindJavaLangObjectNull2 = false;
    // viewModel.isBind.get()
    boolean viewModelIsBindGet1 = false;
    // title text chosen by viewModel.isBind.get()
    java.lang.String viewModelIsBindGetBindLoginLogin = null;
    // button text chosen by viewModel.isBind.get()
    java.lang.String viewModelIsBindGetBindNowLoginNow = null;
    // viewModel.sendCodeText.get()
    java.lang.String viewModelSendCodeTextGet = null;

    // 0x3ff covers every bit that can be set from outside. The larger bits ORed in below stay
    // local to this call.
    if ((dirtyFlags & 0x3ffL) != 0) {


      // Runs when `checkedPolicy` changed (0x1), the model was replaced (0x100) or a full rebind
      // is due (0x200).
      if ((dirtyFlags & 0x301L) != 0) {
        // read viewModel.checkedPolicy
        viewModelCheckedPolicy = null;
        if ((viewModel) != (null)) {
          // read viewModel.checkedPolicy
          viewModelCheckedPolicy = viewModel.getCheckedPolicy();
        }
        // Points slot 0 at the current observable. When the model or the field is null, the slot
        // is cleared and no updates arrive.
        updateRegistration(0, viewModelCheckedPolicy);
        // read viewModel.checkedPolicy != null
        viewModelCheckedPolicyJavaLangObjectNull = (viewModelCheckedPolicy) != (null);
        // read viewModel.checkedPolicy.get()
        viewModelCheckedPolicyGet = false;
        // A missing observable reads as false, so the unchecked icon is shown.
        if (viewModelCheckedPolicyJavaLangObjectNull) {
          // read viewModel.checkedPolicy.get()
          viewModelCheckedPolicyGet = viewModelCheckedPolicy.get();
        }

        if((dirtyFlags & 0x301L) != 0) {
          if(viewModelCheckedPolicyGet) {
                  dirtyFlags |= 0x800L;
          }
          else {
                  dirtyFlags |= 0x400L;
          }
        }
        // read viewModel.checkedPolicy.get() ? @drawable/ic_choose_checked : @drawable/ic_choose_normal
        viewModelCheckedPolicyGetIcChooseCheckedIcChooseNormal = AppCompatResources.getDrawable(mboundView10.getContext(), viewModelCheckedPolicyGet ? R.drawable.ic_choose_checked : R.drawable.ic_choose_normal);
      }
      if ((dirtyFlags & 0x302L) != 0) {
        // read viewModel.loginEnable
        viewModelLoginEnable = null;
        if ((viewModel) != (null)) {
          // read viewModel.loginEnable
          viewModelLoginEnable = viewModel.getLoginEnable();
        }
        // With `loginEnable` true the login button gets the `shape_3_r100_bg` background, both
        // texts turn white, `mboundView7` is visible and `mboundView8` is gone. With it false the
        // background is `shape_1a333333_r100_bg`, the text colour is `color_40_3` and the
        // visibilities swap.
        updateRegistration(1, viewModelLoginEnable);
        // read viewModel.loginEnable != null
        viewModelLoginEnableJavaLangObjectNull = (viewModelLoginEnable) != (null);
        // read viewModel.loginEnable.get()
        viewModelLoginEnableGet = false;
        if (viewModelLoginEnableJavaLangObjectNull) {
          // read viewModel.loginEnable.get()
          viewModelLoginEnableGet = viewModelLoginEnable.get();
        }

        if((dirtyFlags & 0x302L) != 0) {
          if(viewModelLoginEnableGet) {
                  dirtyFlags |= 0x8000L;
                  dirtyFlags |= 0x20000L;
                  dirtyFlags |= 0x80000L;
                  dirtyFlags |= 0x200000L;
                  dirtyFlags |= 0x800000L;
          }
          else {
                  dirtyFlags |= 0x4000L;
                  dirtyFlags |= 0x10000L;
                  dirtyFlags |= 0x40000L;
                  dirtyFlags |= 0x100000L;
                  dirtyFlags |= 0x400000L;
          }
        }
        // read viewModel.loginEnable.get() ? @color/white : @color/color_40_3
        viewModelLoginEnableGetMboundView7ColorWhiteColor403 = viewModelLoginEnableGet ? getColorFromResource(mboundView7, R.color.white) : getColorFromResource(mboundView7, R.color.color_40_3);
        // read viewModel.loginEnable.get() ? View.VISIBLE : View.GONE
        viewModelLoginEnableGetViewVISIBLEViewGONE = viewModelLoginEnableGet ? View.VISIBLE : View.GONE;
        // read viewModel.loginEnable.get() ? @drawable/shape_3_r100_bg : @drawable/shape_1a333333_r100_bg
        viewModelLoginEnableGetShape3R100BgShape1a333333R100Bg = viewModelLoginEnableGet ? AppCompatResources.getDrawable(btnLogin.getContext(), R.drawable.shape_3_r100_bg) : AppCompatResources.getDrawable(btnLogin.getContext(), R.drawable.shape_1a333333_r100_bg);
        // read viewModel.loginEnable.get() ? View.GONE : View.VISIBLE
        viewModelLoginEnableGetViewGONEViewVISIBLE = viewModelLoginEnableGet ? View.GONE : View.VISIBLE;
        // read viewModel.loginEnable.get() ? @color/white : @color/color_40_3
        viewModelLoginEnableGetMboundView8ColorWhiteColor403 = viewModelLoginEnableGet ? getColorFromResource(mboundView8, R.color.white) : getColorFromResource(mboundView8, R.color.color_40_3);
      }
      if ((dirtyFlags & 0x304L) != 0) {
        // read viewModel.inputOffset
        viewModelInputOffset = null;
        if ((viewModel) != (null)) {
          // read viewModel.inputOffset
          viewModelInputOffset = viewModel.getInputOffset();
        }
        // If the observable is null, the offset keeps its default of 0.
        updateRegistration(2, viewModelInputOffset);

        // read viewModel.inputOffset != null
        viewModelInputOffsetJavaLangObjectNull = (viewModelInputOffset) != (null);
        if (viewModelInputOffsetJavaLangObjectNull) {
          // read viewModel.inputOffset.get()
          viewModelInputOffsetGet = viewModelInputOffset.get();
        }
      }
      // The click handler is not observable, so it is re-read only when the model is replaced or a
      // full rebind runs (mask 0x300).
      if ((dirtyFlags & 0x300L) != 0) {
        // read viewModel.clickHandler
        viewModelClickHandler = null;
        if ((viewModel) != (null)) {
          // read viewModel.clickHandler
          viewModelClickHandler = viewModel.getClickViewModel();
        }


        // A single delegate is created lazily and reused across rebinds. When the handler is null
        // the listener stays null, and the click listeners are cleared below.
        if((viewModelClickHandler) != (null)) {
          if (mclickListener == null) {
            mclickListener = new DialogPhoneLoginBindingImpl.ClickDelegate();
          }
          // read (viewModel.clickHandler != null) ? viewModel.clickHandler::onClick : null
          btnLoginAndroidViewViewOnClickListenerNull = mclickListener.setHandler(viewModelClickHandler);
        }
      }
      if ((dirtyFlags & 0x308L) != 0) {
        // read viewModel.isBind
        viewModelIsBind = null;
        if ((viewModel) != (null)) {
          // read viewModel.isBind
          viewModelIsBind = viewModel.isBind();
        }
        // `isBind` selects between two fixed title strings and two fixed button strings. A null
        // observable picks the second option of each.
        updateRegistration(3, viewModelIsBind);
        // read viewModel.isBind != null
        viewModelIsBindJavaLangObjectNull2 = (viewModelIsBind) != (null);
        // read viewModel.isBind.get()
        viewModelIsBindGet1 = false;
        if (viewModelIsBindJavaLangObjectNull2) {
          // read viewModel.isBind.get()
          viewModelIsBindGet1 = viewModelIsBind.get();
        }

        if((dirtyFlags & 0x308L) != 0) {
          if(viewModelIsBindGet1) {
                  dirtyFlags |= 0x2000L;
                  dirtyFlags |= 0x8000000L;
          }
          else {
                  dirtyFlags |= 0x1000L;
                  dirtyFlags |= 0x4000000L;
          }
        }
        viewModelIsBindGetBindLoginLogin = ((viewModelIsBindGet1) ? ("绑定小元智能回复输入法") : ("欢迎登录小元智能回复输入法"));
        viewModelIsBindGetBindNowLoginNow = ((viewModelIsBindGet1) ? ("立即绑定") : ("立即登录"));
      }
      if ((dirtyFlags & 0x310L) != 0) {
        // read viewModel.sendCodeEnable
        viewModelSendCodeEnable = null;
        if ((viewModel) != (null)) {
          // read viewModel.sendCodeEnable
          viewModelSendCodeEnable = viewModel.getSendCodeEnable();
        }
        // Drives both the enabled state and the text colour of `btnSend`: `color_808cff` when
        // enabled, `color_8e8e8e` otherwise.
        updateRegistration(4, viewModelSendCodeEnable);
        // read viewModel.sendCodeEnable != null
        viewModelSendCodeEnableJavaLangObjectNull = (viewModelSendCodeEnable) != (null);
        // read viewModel.sendCodeEnable.get()
        viewModelSendCodeEnableGet = false;
        if (viewModelSendCodeEnableJavaLangObjectNull) {
          // read viewModel.sendCodeEnable.get()
          viewModelSendCodeEnableGet = viewModelSendCodeEnable.get();
        }

        if((dirtyFlags & 0x310L) != 0) {
          if(viewModelSendCodeEnableGet) {
                  dirtyFlags |= 0x2000000L;
          }
          else {
                  dirtyFlags |= 0x1000000L;
          }
        }
        // read viewModel.sendCodeEnable.get() ? @color/color_808cff : @color/color_8e8e8e
        viewModelSendCodeEnableGetColor808cffColor8e8e8e = getColorFromResource(btnSend, viewModelSendCodeEnableGet ? R.color.color_808cff : R.color.color_8e8e8e);
      }
      if ((dirtyFlags & 0x320L) != 0) {
        // read viewModel.code
        viewModelCode = null;
        if ((viewModel) != (null)) {
          // read viewModel.code
          viewModelCode = viewModel.getCode();
        }
        // The code's current value is pushed into `mboundView4`. A null value reaches the field as
        // null text.
        updateLiveDataRegistration(5, viewModelCode);
        // read viewModel.code.getValue()
        viewModelCodeGet = null;

        viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
        if (viewModelCodeJavaLangObjectNull) {
          // read viewModel.code.getValue()
          viewModelCodeGet = viewModelCode.getValue();
        }
      }
      if ((dirtyFlags & 0x340L) != 0) {
        // read viewModel.mobile
        viewModelMobile = null;
        if ((viewModel) != (null)) {
          // read viewModel.mobile
          viewModelMobile = viewModel.getMobile();
        }
        // Registers on the mobile `LiveData`, so that changes made from the model side, not only
        // typing, update `etPhone`.
        updateLiveDataRegistration(6, viewModelMobile);
        // read viewModel.mobile != null
        viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
        // read viewModel.mobile.getValue()
        viewModelMobileGet = null;
        if (viewModelMobileJavaLangObjectNull) {
          // read viewModel.mobile.getValue()
          viewModelMobileGet = viewModelMobile.getValue();
        }
      }
      if ((dirtyFlags & 0x380L) != 0) {
        // read viewModel.sendCodeText
        viewModelSendCodeText = null;
        if ((viewModel) != (null)) {
          // read viewModel.sendCodeText
          viewModelSendCodeText = viewModel.getSendCodeText();
        }
        // `sendCodeText` supplies the send button's label, for example text set by the model while
        // the send button is disabled.
        updateRegistration(7, viewModelSendCodeText);
        // read viewModel.sendCodeText != null
        viewModelSendCodeTextJavaLangObjectNull = (viewModelSendCodeText) != (null);
        // read viewModel.sendCodeText.get()
        viewModelSendCodeTextGet = null;
        if (viewModelSendCodeTextJavaLangObjectNull) {
          // read viewModel.sendCodeText.get()
          viewModelSendCodeTextGet = viewModelSendCodeText.get();
        }
      }
    }
    // The same listener, or null, goes to all six click targets. `btnPolicy` uses the plain View
    // method, while the others go through a project adapter.
    if ((dirtyFlags & 0x300L) != 0) {
      BindingAdaptersKt.setOnClickListener(this.btnClose, btnLoginAndroidViewViewOnClickListenerNull);
      BindingAdaptersKt.setOnClickListener(this.btnLogin, btnLoginAndroidViewViewOnClickListenerNull);
      this.btnPolicy.setOnClickListener(btnLoginAndroidViewViewOnClickListenerNull);
      BindingAdaptersKt.setOnClickListener(this.btnPrivacyPolicy, btnLoginAndroidViewViewOnClickListenerNull);
      BindingAdaptersKt.setOnClickListener(this.btnSend, btnLoginAndroidViewViewOnClickListenerNull);
      BindingAdaptersKt.setOnClickListener(this.btnUserPolicy, btnLoginAndroidViewViewOnClickListenerNull);
    }
    // Applies the `loginEnable`-derived values computed above. The two text views never share a
    // visibility.
    if ((dirtyFlags & 0x302L) != 0) {
      ViewBindingAdapter.setBackground(this.btnLogin, viewModelLoginEnableGetShape3R100BgShape1a333333R100Bg);
      this.mboundView7.setTextColor(viewModelLoginEnableGetMboundView7ColorWhiteColor403);
      this.mboundView7.setVisibility(viewModelLoginEnableGetViewVISIBLEViewGONE);
      this.mboundView8.setTextColor(viewModelLoginEnableGetMboundView8ColorWhiteColor403);
      this.mboundView8.setVisibility(viewModelLoginEnableGetViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x310L) != 0) {
      this.btnSend.setEnabled(viewModelSendCodeEnableGet);
      this.btnSend.setTextColor(viewModelSendCodeEnableGetColor808cffColor8e8e8e);
    }
    if ((dirtyFlags & 0x380L) != 0) {
      // `TextViewBindingAdapter.setText` returns early when the text is unchanged. This matters
      // for the two-way fields below: typing sets the `LiveData`, which triggers a rebind with the
      // same text, and the early return avoids a reset of the cursor.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSend, viewModelSendCodeTextGet);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelMobileGet);
    }
    if ((dirtyFlags & 0x200L) != 0) {
      // Runs only on a full rebind (0x200), so the watchers are installed once at the first bind.
      // They read `this.viewModel` on every change, so they keep working after `setViewModel`.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, etCodeandroidTextAttrChanged);
      BindingAdaptersKt.setTextStyleFlag(this.mboundView7, true);
      BindingAdaptersKt.setTextStyleFlag(this.mboundView8, true);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivTitle, viewModelIsBindGetBindLoginLogin);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelIsBindGetBindNowLoginNow);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelIsBindGetBindNowLoginNow);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      // Passes the offset to the root `ConstraintLayout` through a project adapter.
      BindingAdaptersKt.setInputOffset(this.mboundView1, viewModelInputOffsetGet);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.mboundView10, viewModelCheckedPolicyGetIcChooseCheckedIcChooseNormal);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCodeGet);
    }
  }

  // Forwards view clicks to the view model's click handler.
  public static class ClickDelegate implements View.OnClickListener {
    /**
     * Set only by `setHandler`. `executeBindings` calls it only with a non-null handler.
     */
    private BaseClickViewModel handler;

    /**
     * Returns null for a null handler, so a caller can use the result directly as the listener and
     * clear clicks. Otherwise it returns this same delegate.
     */
    public ClickDelegate setHandler(BaseClickViewModel handler) {
      this.handler = handler;
      return handler == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // The handler receives the clicked view, which lets one delegate serve all six click
      // targets.
      handler.dispatchClick(view);
    }
  }
}
