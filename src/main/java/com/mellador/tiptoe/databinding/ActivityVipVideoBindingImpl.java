/*
 * Binds the VIP video screen's views to a VipVideoViewModel. Six observable values of the model,
 * plus the model itself and a full-refresh marker, each own one bit of mDirtyFlags. setViewModel,
 * invalidateAll and the change callbacks routed through onFieldChange only set bits.
 * executeBindings then takes and clears those bits under the lock, re-reads each group whose mask
 * matches, re-registers that group's observable, and writes texts, drawables, colors, visibility
 * and click listeners. Every group mask contains 0x40 and 0x80, so a new model or invalidateAll
 * refreshes everything. Clicks go through one reused ViewModelClickListener that forwards to the
 * model's BaseClickViewModel.
 */
package com.mellador.tiptoe.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.flqy.baselibrary.widget.StatusBarView;
import com.mellador.tiptoe.BR;
import com.mellador.tiptoe.R;
import com.mellador.tiptoe.api.entity.VipConfigInfo;
import com.mellador.tiptoe.base.viewmodel.BaseClickViewModel;
import com.mellador.tiptoe.common.payment.PaymentClient;
import com.mellador.tiptoe.ui.vip.video.VipVideoViewModel;
import com.mellador.tiptoe.widget.ScalableConstraintLayout;
import com.mellador.tiptoe.widget.ScalableImageView;

public class ActivityVipVideoBindingImpl extends ActivityVipVideoBinding {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views listed here have no binding tag, so the layout scan finds them by id and
        // stores them at these slots of the bindings array: statusBar at 21 and ll_subject at 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 21);
        sViewsWithIds.put(R.id.ll_subject, 22);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * These views are held only in this class, not in the base class; the private constructor
     * fills each one from its own slot of the bindings array.
     */
    @NonNull
    private final TextView priceRmbView;
    @NonNull
    private final ImageView paymentIcon;
    @NonNull
    private final TextView paymentNameView;
    @NonNull
    private final ImageView agreeCheckIcon;
    @NonNull
    private final TextView validPeriodView;
    @NonNull
    private final TextView seasonNameView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView lifeNameView;
    // variables
    private ViewModelClickListener mClickViewModel;

    /**
     * Scans the inflated root into a 23-slot array (slots 0 to 22), using tags for most views and
     * sViewsWithIds for the two id-only views, then hands the array to the private constructor.
     */
    public ActivityVipVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityVipVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching ids 0 to 5 in onFieldChange.
        // The views that follow go into base-class fields in this fixed slot order, so slot
        // numbers and parameter order must stay in step with the layout.
        super(bindingComponent, root, 6
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[22]
            , (ScalableConstraintLayout) bindings[1]
            , (ScalableConstraintLayout) bindings[7]
            , (ScalableImageView) bindings[15]
            , (StatusBarView) bindings[21]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (View) bindings[2]
            );
        // Each tag is cleared once the scan that used it is done, leaving the views' tags free.
        this.backIconView.setTag(null);
        this.paymentLayout.setTag(null);
        this.seasonLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seasonCardView.setTag(null);
        this.seasonDiscountView.setTag(null);
        this.seasonNameView = (TextView) bindings[4];
        this.seasonNameView.setTag(null);
        this.seasonPriceView.setTag(null);
        this.seasonTagView.setTag(null);
        this.lifeBackgroundView.setTag(null);
        this.lifeCardView.setTag(null);
        this.lifeCheckView.setTag(null);
        this.lifeDiscountView.setTag(null);
        this.lifeNameView = (TextView) bindings[8];
        this.lifeNameView.setTag(null);
        this.lifeTagView.setTag(null);
        this.paymentIcon = (ImageView) bindings[12];
        this.paymentIcon.setTag(null);
        this.paymentNameView = (TextView) bindings[13];
        this.paymentNameView.setTag(null);
        this.priceRmbView = (TextView) bindings[10];
        this.priceRmbView.setTag(null);
        this.priceView = (TextView) bindings[6];
        this.priceView.setTag(null);
        this.agreeCheckIcon = (ImageView) bindings[17];
        this.agreeCheckIcon.setTag(null);
        this.validPeriodView = (TextView) bindings[3];
        this.validPeriodView.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x80, which every group mask contains, so the next
     * executeBindings recomputes every group. Because the constructor calls it, the -1 start value
     * of mDirtyFlags never reaches executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // Any other id is reported as not set and ignored.
        if (BR.viewModel == variableId) {
            setViewModel((VipVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VipVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPayment((ObservableField<PaymentClient.PaymentMethod>) object, fieldId);
            case 1 :
                return onChangeViewModelAgreePolicy((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSupportSubscribe((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelLifeConfig((ObservableField<VipConfigInfo>) object, fieldId);
            case 4 :
                return onChangeViewModelSeasonConfig((ObservableField<VipConfigInfo>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLife((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-value change (BR._all), which is how ObservableField and
     * ObservableBoolean report a set(). Any other field id returns false and triggers no rebind.
     * The five handlers below follow the same pattern with bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeViewModelPayment(ObservableField<PaymentClient.PaymentMethod> ViewModelPayment, int fieldId) {
        switch (fieldId) {
            case com.mellador.tiptoe.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAgreePolicy(ObservableBoolean ViewModelAgreePolicy, int fieldId) {
        switch (fieldId) {
            case com.mellador.tiptoe.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSupportSubscribe(ObservableBoolean ViewModelSupportSubscribe, int fieldId) {
        switch (fieldId) {
            case com.mellador.tiptoe.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLifeConfig(ObservableField<VipConfigInfo> ViewModelLifeConfig, int fieldId) {
        switch (fieldId) {
            case com.mellador.tiptoe.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSeasonConfig(ObservableField<VipConfigInfo> ViewModelSeasonConfig, int fieldId) {
        switch (fieldId) {
            case com.mellador.tiptoe.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsLife(ObservableBoolean ViewModelIsLife, int fieldId) {
        switch (fieldId) {
            case com.mellador.tiptoe.BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them under one lock means a change that arrives while this
        // method runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipVideoViewModel viewModel = mViewModel;
        String paymentName = null;
        ViewModelClickListener clickListener = null;
        Drawable paymentLayoutBackground = null;
        Drawable paymentIconDrawable = null;
        Drawable agreeCheckDrawable = null;
        int subscribeVisibility = 0;
        int lifeLayoutVisibility = 0;
        int validPeriodVisibility = 0;
        String lifeVipName = null;
        String lifeValidPeriodDesc = null;
        String lifePriceRmb = null;
        String lifeDiscountText = null;
        String seasonVipName = null;
        String seasonPriceRmb = null;
        String seasonDiscountText = null;
        Drawable seasonCardViewBackground = null;
        Drawable lifeBackgroundViewBackground = null;
        int seasonNameViewColor = 0;
        int lifeNameViewColor = 0;
        int seasonPriceViewColor = 0;
        int lifeDiscountViewColor = 0;

        // 0xff covers all eight tracked bits. When none is set, nothing is computed here, and
        // every write below is skipped as well, because each write mask lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the payment bit 0x1 plus the model bit 0x40 plus the full-refresh bit 0x80.
            // Example: after only the payment changes, dirtyFlags is 0x1, so this group runs while
            // 0xc0, 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 all give zero and are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableField<PaymentClient.PaymentMethod> viewModelPayment = null;
                    if (viewModel != null) {
                        // read viewModel.getPayment()
                        viewModelPayment = viewModel.getPayment();
                    }
                    // Registering on every pass keeps slot 0 tied to whatever field the current
                    // model returns, so a replaced model's field is the one that triggers later
                    // rebinds.
                    updateRegistration(0, viewModelPayment);

                    // read viewModel.getPayment().get() == PaymentMethod.Alipay
                    boolean isAlipay = ((viewModelPayment != null) ? viewModelPayment.get() : null) == PaymentClient.PaymentMethod.Alipay;
                // The higher bits set here only record the chosen branch in the local copy;
                // mDirtyFlags is left unchanged. The later branch blocks work the same way.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(isAlipay) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // A null model or an empty field makes isAlipay false, so the background,
                    // label and icon fall back to the non-Alipay set.
                    paymentLayoutBackground = AppCompatResources.getDrawable(paymentLayout.getContext(), isAlipay ? R.drawable.shape_f4f9fe_r16_bg : R.drawable.shape_f4faf2_r16_bg);
                    paymentName = isAlipay ? "支付宝支付" : "微信支付";
                    Context paymentIconContext = paymentIcon.getContext();
                    paymentIconDrawable = AppCompatResources.getDrawable(paymentIconContext, isAlipay ? R.drawable.ic_vip_payment_zfb : R.drawable.ic_vip_payment_wx);
            }
            // The click source is read without being observed, so it is refreshed only when a
            // model is set or everything is invalidated (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {
                    BaseClickViewModel viewModelClick = null;
                    if (viewModel != null) {
                        // read viewModel.getClickViewModel()
                        viewModelClick = viewModel.getClickViewModel();
                    }
                    // One listener object is created lazily and reused, and setValue swaps its
                    // target. When the model has no click view model, clickListener stays null,
                    // and that null is what goes to the click adapters below.
                    if (viewModelClick != null) {
                        if (mClickViewModel == null) {
                            mClickViewModel = new ViewModelClickListener();
                        }
                        clickListener = mClickViewModel.setValue(viewModelClick);
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableBoolean viewModelAgreePolicy = null;
                    if (viewModel != null) {
                        // read viewModel.isAgreePolicy()
                        viewModelAgreePolicy = viewModel.isAgreePolicy();
                    }
                    updateRegistration(1, viewModelAgreePolicy);

                    // read viewModel.isAgreePolicy().get()
                    boolean agreePolicy = (viewModelAgreePolicy != null) ? viewModelAgreePolicy.get() : false;
                if((dirtyFlags & 0xc2L) != 0) {
                    if(agreePolicy) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                    // A missing model or field counts as not agreed and shows ic_choose_normal.
                    agreeCheckDrawable = AppCompatResources.getDrawable(agreeCheckIcon.getContext(), agreePolicy ? R.drawable.ic_choose_checked : R.drawable.ic_choose_normal);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableBoolean viewModelSupportSubscribe = null;
                    if (viewModel != null) {
                        // read viewModel.getSupportSubscribe()
                        viewModelSupportSubscribe = viewModel.getSupportSubscribe();
                    }
                    updateRegistration(2, viewModelSupportSubscribe);

                    // read viewModel.getSupportSubscribe().get()
                    boolean supportSubscribe = (viewModelSupportSubscribe != null) ? viewModelSupportSubscribe.get() : false;
                if((dirtyFlags & 0xc4L) != 0) {
                    if(supportSubscribe) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // Without a model or value, supportSubscribe is false and both tag views
                    // become GONE.
                    subscribeVisibility = supportSubscribe ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableField<VipConfigInfo> viewModelLifeConfig = null;
                    if (viewModel != null) {
                        // read viewModel.getLifeConfig()
                        viewModelLifeConfig = viewModel.getLifeConfig();
                    }
                    updateRegistration(3, viewModelLifeConfig);

                    // read viewModel.getLifeConfig().get()
                    VipConfigInfo lifeConfig = (viewModelLifeConfig != null) ? viewModelLifeConfig.get() : null;
                    // hasLifeConfig alone decides lifeLayoutVisibility; the config's contents do
                    // not affect it.
                    boolean hasLifeConfig = lifeConfig != null;
                if((dirtyFlags & 0xc8L) != 0) {
                    if(hasLifeConfig) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    String lifeVipDiscountDesc = null;
                    String lifeConfigPriceRmb = null;
                    // With no config, the name and the period description stay null.
                    if (lifeConfig != null) {
                        lifeVipDiscountDesc = lifeConfig.getVipDiscountDesc();
                        lifeVipName = lifeConfig.getVipName();
                        lifeConfigPriceRmb = lifeConfig.getPriceRmb();
                        lifeValidPeriodDesc = lifeConfig.getVipValidPeriodDesc();
                    }
                    lifeLayoutVisibility = hasLifeConfig ? View.VISIBLE : View.GONE;
                    // String concatenation turns a null price into the text "null", and a null
                    // discount gives "¥null/月均". With price "198" and discount "16.5", the texts
                    // read "198" and "¥16.5/月均".
                    lifePriceRmb = ("") + (lifeConfigPriceRmb);
                    int lifeValidPeriodDescLength = (lifeValidPeriodDesc != null) ? lifeValidPeriodDesc.length() : 0;
                    lifeDiscountText = ("¥") + (lifeVipDiscountDesc) + ("/月均");
                    // Null and "" both give length 0 and GONE; any non-empty description makes the
                    // period view VISIBLE.
                    boolean hasValidPeriodDesc = lifeValidPeriodDescLength > 0;
                if((dirtyFlags & 0xc8L) != 0) {
                    if(hasValidPeriodDesc) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                    validPeriodVisibility = hasValidPeriodDesc ? View.VISIBLE : View.GONE;
            }
            // 0xd0 is the season bit 0x10 plus 0x40 and 0x80. The season texts are built the same
            // way as the life texts, so a null config also yields "null" and "¥null/月均".
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableField<VipConfigInfo> viewModelSeasonConfig = null;
                    if (viewModel != null) {
                        // read viewModel.getSeasonConfig()
                        viewModelSeasonConfig = viewModel.getSeasonConfig();
                    }
                    updateRegistration(4, viewModelSeasonConfig);

                    // read viewModel.getSeasonConfig().get()
                    VipConfigInfo seasonConfig = (viewModelSeasonConfig != null) ? viewModelSeasonConfig.get() : null;
                    String seasonVipDiscountDesc = null;
                    String seasonConfigPriceRmb = null;
                    if (seasonConfig != null) {
                        seasonVipName = seasonConfig.getVipName();
                        seasonVipDiscountDesc = seasonConfig.getVipDiscountDesc();
                        seasonConfigPriceRmb = seasonConfig.getPriceRmb();
                    }
                    seasonPriceRmb = ("") + (seasonConfigPriceRmb);
                    seasonDiscountText = ("¥") + (seasonVipDiscountDesc) + ("/月均");
            }
            // 0xe0 is the isLife bit 0x20 plus 0x40 and 0x80. A null model or field counts as
            // false.
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableBoolean viewModelIsLife = null;
                    if (viewModel != null) {
                        // read viewModel.isLife()
                        viewModelIsLife = viewModel.isLife();
                    }
                    updateRegistration(5, viewModelIsLife);

                    // read viewModel.isLife().get()
                    boolean isLife = (viewModelIsLife != null) ? viewModelIsLife.get() : false;
                if((dirtyFlags & 0xe0L) != 0) {
                    if(isLife) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }

                    // The two card backgrounds use the same pair of drawables in opposite order,
                    // and the four text colors switch between color_80_3 and color_000858 in the
                    // same way. Flipping isLife therefore swaps the look of the two cards.
                    Context seasonCardViewContext = seasonCardView.getContext();
                    seasonCardViewBackground = isLife ? AppCompatResources.getDrawable(seasonCardViewContext, R.drawable.shape_1a808cff_w1_11a333333_r12_bg)
                            : AppCompatResources.getDrawable(seasonCardViewContext, R.drawable.shape_33808cff_2_808cff_r12_bg);
                    lifeBackgroundViewBackground = AppCompatResources.getDrawable(lifeBackgroundView.getContext(), isLife ? R.drawable.shape_33808cff_2_808cff_r12_bg : R.drawable.shape_1a808cff_w1_11a333333_r12_bg);
                    lifeNameViewColor = isLife ? ViewDataBinding.getColorFromResource(lifeNameView, R.color.color_80_3)
                            : ViewDataBinding.getColorFromResource(lifeNameView, R.color.color_000858);
                    seasonPriceViewColor = isLife ? ViewDataBinding.getColorFromResource(seasonPriceView, R.color.color_80_3)
                            : ViewDataBinding.getColorFromResource(seasonPriceView, R.color.color_000858);
                    seasonNameViewColor = isLife ? ViewDataBinding.getColorFromResource(seasonNameView, R.color.color_000858)
                            : ViewDataBinding.getColorFromResource(seasonNameView, R.color.color_80_3);
                    lifeDiscountViewColor = isLife ? ViewDataBinding.getColorFromResource(lifeDiscountView, R.color.color_000858)
                            : ViewDataBinding.getColorFromResource(lifeDiscountView, R.color.color_80_3);
            }
        }
        // The writes repeat each group's mask. Each group writes to its own views, so the order of
        // the blocks does not matter.
        if ((dirtyFlags & 0xc0L) != 0) {
            // All eight clickable views share one listener. The tapped view itself is what
            // dispatchClick receives, which is how the click view model tells them apart.
            BindingAdaptersKt.setOnClickListener(this.backIconView, clickListener);
            BindingAdaptersKt.setOnClickListener(this.paymentLayout, clickListener);
            BindingAdaptersKt.setOnClickListener(this.seasonLayout, clickListener);
            BindingAdaptersKt.setOnClickListener(this.lifeCardView, clickListener);
            BindingAdaptersKt.setOnClickListener(this.seasonCardView, clickListener);
            BindingAdaptersKt.setOnClickListener(this.lifeCheckView, clickListener);
            BindingAdaptersKt.setOnClickListener(this.seasonDiscountView, clickListener);
            BindingAdaptersKt.setOnClickListener(this.lifeTagView, clickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapter.setBackground(this.paymentLayout, paymentLayoutBackground);
            ImageViewBindingAdapter.setImageDrawable(this.paymentIcon, paymentIconDrawable);
            TextViewBindingAdapter.setText(this.paymentNameView, paymentName);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.seasonLayout.setVisibility(lifeLayoutVisibility);
            TextViewBindingAdapter.setText(this.validPeriodView, lifeValidPeriodDesc);
            this.validPeriodView.setVisibility(validPeriodVisibility);
            TextViewBindingAdapter.setText(this.seasonNameView, lifeVipName);
            TextViewBindingAdapter.setText(this.priceView, lifePriceRmb);
            TextViewBindingAdapter.setText(this.lifeDiscountView, lifeDiscountText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.priceRmbView, seasonPriceRmb);
            TextViewBindingAdapter.setText(this.lifeNameView, seasonVipName);
            TextViewBindingAdapter.setText(this.seasonPriceView, seasonDiscountText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.agreeCheckIcon, agreeCheckDrawable);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.seasonNameView.setTextColor(seasonNameViewColor);
            this.lifeNameView.setTextColor(lifeNameViewColor);
            ViewBindingAdapter.setBackground(this.seasonCardView, seasonCardViewBackground);
            this.seasonPriceView.setTextColor(seasonPriceViewColor);
            this.lifeDiscountView.setTextColor(lifeDiscountViewColor);
            ViewBindingAdapter.setBackground(this.lifeBackgroundView, lifeBackgroundViewBackground);
        }
        // supportSubscribe drives both tag views with the same visibility value.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.seasonTagView.setVisibility(subscribeVisibility);
            this.lifeTagView.setVisibility(subscribeVisibility);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements View.OnClickListener {
        private BaseClickViewModel value;

        /**
         * Returns this when a target is given and null otherwise, so a listener is handed out only
         * when there is something to dispatch to. executeBindings calls it only with non-null
         * values.
         */
        public ViewModelClickListener setValue(BaseClickViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped view unchanged to the click view model.
            this.value.dispatchClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.getPayment()
        flag 1 (0x2L): viewModel.isAgreePolicy()
        flag 2 (0x4L): viewModel.getSupportSubscribe()
        flag 3 (0x8L): viewModel.getLifeConfig()
        flag 4 (0x10L): viewModel.getSeasonConfig()
        flag 5 (0x20L): viewModel.isLife()
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
