/*
 * Turns a cart of products into a purchase request and reports the result on screen. The user
 * picks a payment method, picks store pick-up or a delivery provider, enters an address and can
 * apply a coupon, and each change recalculates the displayed prices. The add-payment click
 * validates the inputs and builds a PurchaseRequestBuilder. confirmPurchase then checks the
 * account and the shop hours before the presenter is asked to make the purchase. The presenter's
 * callbacks drive the confirm button's progress states, and the final navigation or error toast
 * goes through PendingUIExecutor. Optional feedback popups may appear on load and after a
 * successful purchase; dismissing the later one, arriving as an EventBus event, completes the
 * purchase.
 */
package com.ralvevex.app608.fragment.shop.finalize;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.activity.menu.PurchaseCompletionHelper;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment;
import com.ralvevex.app608.model.about.ShopSchedule;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.account.AccountAddress;
import com.ralvevex.app608.model.eventbus.shop.DismissDialogEvent;
import com.ralvevex.app608.model.eventbus.shop.FinalizePurchaseEvent;
import com.ralvevex.app608.model.feedback.FeedbackModel;
import com.ralvevex.app608.model.settings.AppSettings;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.settings.DeliveryProvider;
import com.ralvevex.app608.model.shop.DiscountAmount;
import com.ralvevex.app608.model.shop.PurchaseDelivery;
import com.ralvevex.app608.model.shop.PurchaseRequestBuilder;
import com.ralvevex.app608.model.shop.PurchaseResponse;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.tool.ShopScheduleHelper;
import com.ralvevex.app608.recycler.adapter.shop.PurchasedProductAdapter;
import com.ralvevex.app608.recycler.holder.shop.PurchasedProductViewHolder;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.CountryCodeHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.util.ShowFeedbackPopupHelper;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.stylefactory.RadioButtonStyleFactory;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.view.AddressContainer;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of FinalizePurchaseContract: the presenter created in onViewCreated
 * answers through the onRequest...Success and onRequest...Error methods below.
 */
public class FinalizePurchaseFragment extends BaseFragment implements FinalizePurchaseContract.View {

    public final static String TAG = FinalizePurchaseFragment.class.getSimpleName();
    private final static String CART_EXTRA = "CART_EXTRA";
    /**
     * Country code used to prefill the address country when no account is stored.
     */
    public static final String DEFAULT_COUNTRY_CODE = "IL";

    private MenuController mMenuController;
    private FinalizePurchaseContract.Presenter mPresenter;
    private AccountManager mAccountManager;
    private AppSettings mAppSettings;
    /**
     * Set before finishPurchase runs, on both the direct path and the feedback-dismiss path,
     * because the deferred runnable there reads its redirect URL.
     */
    private PurchaseResponse mResponse;

    /**
     * Holds the deferred success or error action. Non-null means it has not run yet: onPause
     * cancels the executor and onResume schedules it again, and each runnable sets this back to
     * null when it runs.
     */
    private Runnable mPendingRunnable;
    /**
     * One executor shared by the success and error paths, built with 1100L, so at most one
     * deferred action is tracked through mPendingRunnable at a time.
     */
    private final PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);

    /**
     * Created only in onAddPaymentInfoClicked. requestMakePurchase dereferences it, so that click
     * must come before any purchase request, including one triggered by FinalizePurchaseEvent.
     */
    private PurchaseRequestBuilder mPurchaseRequestBuilder;

    /**
     * These two minimum-price fields are overwritten only when a delivery provider is selected.
     * After switching to pick-up they keep the old provider's values, but shipping is then 0 so
     * they have no visible effect.
     */
    private boolean mIsMinimumPriceEnabled = false;
    private double mMinPriceForFreeShipping = 0;
    private double mShippingPrice = 0;
    /**
     * Coupon discount as a percentage of the product total (see initPrice); 0 means no coupon is
     * applied.
     */
    private int mDiscount = 0;

    /**
     * Active feedback models sorted by their type of show: 0 is shown when the screen loads, 1
     * after a successful purchase.
     */
    private FeedbackModel mBeforeFeedbackQuestions;
    private FeedbackModel mAfterFeedbackQuestions;

    @BindView(R.id.purchase_products_recycler)
    RecyclerView mPurchaseProductsRecycler;
    @BindView(R.id.delivery_providers)
    Spinner mDeliveryProvidersSpinner;
    @BindView(R.id.radio_cash)
    AppCompatRadioButton mCashRadio;
    @BindView(R.id.radio_credit_card)
    AppCompatRadioButton mCreditCardRadio;
    @BindView(R.id.purchase_comment)
    EditText mPurchaseCommentView;
    @BindView(R.id.shipping_count_tv)
    TextView mShippingPriceView;
    @BindView(R.id.subtotal_old_price)
    TextView mSubTotalOldPriceView;
    @BindView(R.id.subtotal_price)
    TextView mSubTotalPriceView;
    @BindView(R.id.total_count_tv)
    TextView mTotalPriceView;
    @BindView(R.id.confirm_purchase_button)
    CircularProgressButton mConfirmButton;
    @BindView(R.id.coupon_apply)
    ImageView mCouponApplyView;
    @BindView(R.id.coupon_edit)
    EditText mCouponEdit;
    @BindView(R.id.address_container)
    AddressContainer mAddressContainer;
    @BindView(R.id.delivery_options_container)
    View mDeliveryOptionsContainer;

    /**
     * Restored from the arguments only while null, so a recreated view of the same fragment
     * instance keeps the same list.
     */
    private List<ShopProductModel> mCart;

    public static FinalizePurchaseFragment newInstance(List<ShopProductModel> cart) {
        FinalizePurchaseFragment fragment = new FinalizePurchaseFragment();

        Bundle args = new Bundle();
        // The cast requires the caller's List implementation to be Serializable; otherwise it
        // throws ClassCastException here.
        args.putSerializable(CART_EXTRA, (Serializable)cart);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called and can hide the activity menu group.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The host activity must provide MenuController. These three fields are read from
        // onViewCreated onward, so onAttach must have run first.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mAppSettings = mMenuController.appConfigStorage().appSettings();
        mAccountManager = mMenuController.getAccountManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_finalize_purchase, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        if (mCart == null) {
            mCart = (List<ShopProductModel>)getArguments().getSerializable(CART_EXTRA);
        }

        // Feedback questions are requested only for a stored account and only when the settings
        // enable purchase feedback; the answer arrives in onRequestFeedbackQuestionsSuccess.
        mPresenter = new FinalizePurchasePresenter(this, mMenuController);
        if (mAccountManager.isAccountExist() && mAppSettings.hasPurchaseFeedback()) {
            mPresenter.requestFeedbackQuestions(1);
        }

        mPurchaseProductsRecycler.setHasFixedSize(true);
        mPurchaseProductsRecycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mPurchaseProductsRecycler.setLayoutManager(layoutManager);
        RecyclerView.Adapter<PurchasedProductViewHolder> adapter = new PurchasedProductAdapter(mCart, mMenuController);
        mPurchaseProductsRecycler.setAdapter(adapter);
        mPurchaseProductsRecycler.setNestedScrollingEnabled(true);

        mConfirmButton.setIndeterminateProgressMode(true);
        mConfirmButton.setStrokedStyle(mMenuController.getBrandColor());
        mSubTotalPriceView.setTextColor(mMenuController.getBrandColor());

        // Order matters: the radio colors are applied before initRadioButtons may hide one.
        // initDeliveryOptionsView sets the spinner adapter and computes the first prices, and the
        // coupon field starts in its enabled apply state.
        RadioButtonStyleFactory.makeRadioButtonsColorful(mMenuController.getBrandColor(), mCashRadio, mCreditCardRadio);
        initRadioButtons();
        initDeliveryOptionsView();
        initAddressContainer();
        setCouponApplyDoneStyle();
    }

    /**
     * When only one method is available, that radio is checked and the other hidden. If both are
     * unavailable, both are hidden and cash ends up checked because the second block runs last.
     */
    private void initRadioButtons() {
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();

        if (!appSettings.isCashPaymentAvailable()) {
            mCashRadio.setVisibility(View.GONE);
            mCreditCardRadio.setChecked(true);
        }

        if (!appSettings.isCreditCardPaymentAvailable()) {
            mCreditCardRadio.setVisibility(View.GONE);
            mCashRadio.setChecked(true);
        }
    }

    private boolean isPickFromStoreAvailable() {
        return mMenuController.appConfigStorage().appSettings().isPickFromStoreAvailable();
    }

    /**
     * Builds the spinner labels: an optional pick-from-store entry first, then one "formatted
     * price, name" entry per provider in list order. When neither option exists, the address and
     * options views are hidden and no adapter is set, so no price is computed here.
     */
    private void initDeliveryOptionsView() {
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();
        List<DeliveryProvider> providers = mMenuController.appConfigStorage().deliveryProviders();

        boolean isPickFromStoreAvailable = isPickFromStoreAvailable();
        boolean isDeliveryPaymentAvailable = appSettings.isDeliveryPaymentAvailable() && !Utils.isEmpty(providers);

        if (!isPickFromStoreAvailable && !isDeliveryPaymentAvailable) {
            setDeliveryVisibility(false);
            mDeliveryOptionsContainer.setVisibility(View.GONE);
        } else {
            List<String> providerStrings = new ArrayList<>();
            if (isPickFromStoreAvailable) {
                providerStrings.add(getString(R.string.PICK_FROM_STORE));
            }

            int currencyId = mMenuController.getCurrency().id();
            if (isDeliveryPaymentAvailable) {
                for (DeliveryProvider provider : providers) {
                    double shippingPrice = provider.shippingPrice(currencyId);
                    String providerStr = PriceFormatter.format(mMenuController.getCurrency(), shippingPrice) + ", " + provider.name();
                    providerStrings.add(providerStr);
                }
            } else {
                // Without delivery payment only the pick-up entry exists, so the spinner is locked
                // on it.
                mDeliveryProvidersSpinner.setEnabled(false);
            }

            initArrayAdapterForSpinner(providers, providerStrings);
        }
    }

    /**
     * After setSelection(0) the shipping price is computed directly for the initial state. The
     * listener then recomputes it and toggles the address form on each later selection.
     */
    private void initArrayAdapterForSpinner(final List<DeliveryProvider> providers, final List<String> providerStrings) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, providerStrings);
        mDeliveryProvidersSpinner.setAdapter(adapter);
        mDeliveryProvidersSpinner.setSelection(0);
        initShippingPrice(providers);
        mDeliveryProvidersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger.v(TAG, "initShipmentPrice, onItemSelected " + position);
                setDeliveryVisibility(isDeliverySelected());
                initShippingPrice(providers);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Position 0 means pick-up only when the pick-up entry exists; every other position is a
     * provider. Example: with pick-up available, position 2 is delivery through provider index 1.
     */
    private boolean isDeliverySelected() {
        int spinnerPosition = mDeliveryProvidersSpinner.getSelectedItemPosition();

        boolean isPickFromStore = spinnerPosition == 0 && isPickFromStoreAvailable();

        return !isPickFromStore;
    }

    /**
     * Maps a spinner position to an index in the providers list by dropping the pick-up entry.
     * Pick-up at position 0 yields -1, so callers check isDeliverySelected or test for >= 0 before
     * indexing.
     */
    private int selectedDeliveryPosition() {
        int spinnerPosition = mDeliveryProvidersSpinner.getSelectedItemPosition();
        if (isPickFromStoreAvailable()) {
            spinnerPosition--;
        }

        return spinnerPosition;
    }

    /**
     * Loads the price, the free-shipping threshold and the threshold flag from the selected
     * provider in the current currency; pick-up keeps only a zero shipping price. Then refreshes
     * all price views.
     */
    private void initShippingPrice(List<DeliveryProvider> providers) {
        if (isDeliverySelected()) {
            DeliveryProvider provider = providers.get(selectedDeliveryPosition());
            int currencyId = mMenuController.getCurrency().id();

            mIsMinimumPriceEnabled = provider.isMinimumPriceEnabled();
            mMinPriceForFreeShipping = provider.minPriceForFreeShipping(currencyId);
            mShippingPrice = provider.shippingPrice(currencyId);
        } else {
            mShippingPrice = 0;
        }

        initPrice(mShippingPrice);
    }

    /**
     * Prefills the address form from the stored account; without an account only the country is
     * set, from DEFAULT_COUNTRY_CODE.
     */
    private void initAddressContainer() {
        if (mMenuController.getAccountManager().isAccountExist()) {
            Account account = mMenuController.getAccountManager().restoreAccount();
            AccountAddress accountAddress = account.address();
            mAddressContainer.setAddress(accountAddress.address());
            mAddressContainer.setCity(accountAddress.city());
            mAddressContainer.setCountry(CountryCodeHelper.getCountryName(accountAddress.country()));
            mAddressContainer.setZipCode(accountAddress.zipCode());
        } else {
            mAddressContainer.setCountry(CountryCodeHelper.getCountryName(DEFAULT_COUNTRY_CODE));
        }
    }

    /**
     * The total view shows the products alone, while the subtotal adds shipping and subtracts the
     * discount. Example: products 200, shipping 30, threshold 150 enabled gives shipping 0 and
     * subtotal 200; with a 10 percent coupon, 200 is struck through and 180 is shown.
     */
    private void initPrice(double shippingPrice) {
        Logger.v(TAG, "initPrice, shippingPrice " + shippingPrice + ", mMinPriceForFreeShipping " + mMinPriceForFreeShipping);
        double totalPrice = calcTotalPrice();

        Currency currency = mMenuController.getCurrency();
        mTotalPriceView.setText(PriceFormatter.format(currency, totalPrice));

        // The threshold compares the product total before any discount. Only the local parameter
        // is zeroed, so mShippingPrice keeps the provider price and later recalculations apply the
        // rule again.
        if (mIsMinimumPriceEnabled && totalPrice >= mMinPriceForFreeShipping) {
            shippingPrice = 0;
        }

        mShippingPriceView.setText(PriceFormatter.format(currency, shippingPrice));

        // Without the threshold, the example gives 200 + 30 = 230, minus the 20 discount on
        // products, so 210.
        double subTotalPrice = totalPrice + shippingPrice;
        String subTotalStr = PriceFormatter.format(currency, subTotalPrice);
        if (mDiscount != 0) {
            mSubTotalOldPriceView.setVisibility(View.VISIBLE);
            mSubTotalOldPriceView.setPaintFlags(mSubTotalOldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mSubTotalOldPriceView.setText(subTotalStr);

            // The discount applies to the products only, not to shipping
            double diff = (float) totalPrice / 100.f * mDiscount;
            mSubTotalPriceView.setText(PriceFormatter.format(currency, subTotalPrice - diff));
        } else {
            mSubTotalOldPriceView.setVisibility(View.GONE);
            mSubTotalPriceView.setText(subTotalStr);
        }
    }

    /**
     * Sums each product's own total in the current currency's id; an empty cart gives 0.
     */
    private double calcTotalPrice() {
        double totalPrice = 0;
        for (ShopProductModel model : mCart) {
            totalPrice = totalPrice + model.totalPrice(mMenuController.getCurrency().id());
        }
        return totalPrice;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");

        // Paired with unregister in onPause, so the two event handlers below receive events only
        // while the fragment is resumed.
        EventBus.getDefault().register(this);

        getActivity().setTitle(R.string.FINALIZE_PURCHASE);

        // Reschedules an action that onPause cancelled, so a pending navigation or error toast is
        // not lost across a pause.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.runPending(mPendingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        EventBus.getDefault().unregister(this);

        SoftKeyboardUtils.hideKeyboard(getActivity());

        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.cancel();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Pick-up needs no address, so the address form is validated only when a delivery provider is
     * selected.
     */
    private boolean areInputsValid() {
        Logger.v(TAG, "areInputsValid");
        return !isDeliverySelected() || mAddressContainer.areInputsValid();
    }

    /**
     * The same button applies or removes the coupon. An enabled field means no coupon is active:
     * blank text shows an error, otherwise the presenter checks the code. A disabled field means a
     * coupon was applied: the click clears it, resets the discount to 0 and recalculates.
     */
    @OnClick(R.id.coupon_apply)
    public void onCouponApplyClicked() {
        if (mCouponEdit.isEnabled()) {
            String couponText = mCouponEdit.getText().toString().trim();
            if (Utils.isEmpty(couponText)) {
                ShowToastHelper.show(getContext(), R.string.ERROR_COUPON_CODE_IS_INVALID, ToastType.ERROR);
            } else {
                mPresenter.requestCouponDiscount(couponText);
            }
        } else {
            setCouponApplyDoneStyle();
            mCouponEdit.getText().clear();
            mDiscount = 0;
            initPrice(mShippingPrice);
        }
    }

    private void setCouponApplyDoneStyle() {
        mCouponEdit.setEnabled(true);

        mCouponApplyView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_success));
        // The button background must be a GradientDrawable, or this cast throws.
        GradientDrawable applyCouponDrawable = (GradientDrawable)mCouponApplyView.getBackground();
        applyCouponDrawable.setColor(mMenuController.getBrandColor());
    }

    /**
     * Locks the field after a successful coupon and greys the button, so the next click takes the
     * removal branch in onCouponApplyClicked.
     */
    private void setCouponApplyCancelStyle() {
        mCouponEdit.setEnabled(false);

        mCouponApplyView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_error));
        GradientDrawable applyCouponDrawable = (GradientDrawable)mCouponApplyView.getBackground();
        applyCouponDrawable.setColor(Color.parseColor("#bababa"));
    }

    @OnClick(R.id.add_payment_info_button)
    public void onAddPaymentInfoClicked() {
        Logger.v(TAG, "onAddPaymentInfoClicked");
        if (areInputsValid()) {
            // Assembles the delivery part of the request. The shipment provider id is set only
            // when a provider list exists and the mapped spinner index is not negative.
            PurchaseDelivery delivery = new PurchaseDelivery();
            // 0 - delivery, 1 - pick from store
            delivery.setDeliveryType(isDeliverySelected() ? 0 : 1);
            if (isDeliverySelected()) {
                AccountAddress address = new AccountAddress();
                address.setCountry(mAddressContainer.country());
                address.setCity(mAddressContainer.city());
                address.setAddress(mAddressContainer.address());
                address.setZipCode(mAddressContainer.zipCode());
                delivery.setAddress(address);
                List<DeliveryProvider> providers = mMenuController.appConfigStorage().deliveryProviders();
                if (!Utils.isEmpty(providers) && selectedDeliveryPosition() >= 0) {
                    int deliveryIndex = selectedDeliveryPosition();
                    delivery.setShipmentProviderId(providers.get(deliveryIndex).id());
                }
            }

            // Whatever text is in the coupon field is sent, whether or not it was confirmed
            // through requestCouponDiscount.
            String couponCode = mCouponEdit.getText().toString().trim();
            SoftKeyboardUtils.hideKeyboard(getActivity());
            mPurchaseRequestBuilder = new PurchaseRequestBuilder()
                    .setProducts(mCart)
                    .setDelivery(delivery)
                    .setCouponCode(couponCode);
            confirmPurchase();
        }
    }

    private void setDeliveryVisibility(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        mAddressContainer.setVisibility(visibility);
    }

    /**
     * Gates the purchase in order. With no stored account, it opens login. With an account that
     * fails the purchase check, it opens the personal info dialog. When the shop is not always
     * available and a schedule exists showing it closed, an info toast ends the attempt. Otherwise
     * the purchase is requested.
     */
    public void confirmPurchase() {
        Logger.v(TAG, "onConfirmPurchaseClicked");

        Account account = mMenuController.getAccountManager().restoreAccount();
        if (account == null) {
            mMenuController.getNavigationController().goLoginSignIn();
        } else if (!account.isValidForPurchaseOrBooking()) {
            PersonalInfoSetterDialogFragment fragment = PersonalInfoSetterDialogFragment.newInstance();
            fragment.show(getChildFragmentManager(), PersonalInfoSetterDialogFragment.TAG);
        } else {
            if (!mMenuController.appConfigStorage().appSettings().isShopAvailableAllTime()) {
                ShopSchedule shopSchedule = mMenuController.appConfigStorage().shopSchedule();
                if (shopSchedule != null && !ShopScheduleHelper.isShopOpenNow(shopSchedule)) {
                    ShowToastHelper.show(getContext(), R.string.SHOP_IS_NOT_WORKING_BECAUSE_TIME, ToastType.INFO);
                    return;
                }
            }
            SoftKeyboardUtils.hideKeyboard(getActivity());
            requestMakePurchase();
        }
    }

    /**
     * Adds the current payment choice and comment to the builder each time, so a repeated request
     * picks up the latest radio state and text. Any state other than credit card checked is sent
     * as cash.
     */
    public void requestMakePurchase() {
        boolean isCreditCard = mCreditCardRadio.isChecked();
        // 0 - credit card, 1 - cash
        int paymentType = isCreditCard ? 0 : 1;
        mConfirmButton.setProgressStart();
        mPurchaseRequestBuilder.setPaymentType(paymentType);
        mPurchaseRequestBuilder.setComment(mPurchaseCommentView.getText().toString().trim());
        mPresenter.requestMakePurchase(mPurchaseRequestBuilder.build());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public void onRequestFeedbackQuestionsSuccess(List<FeedbackModel> feedbackResponse) {
        // Inactive models are skipped and type-of-show values other than 0 and 1 are ignored. A
        // later model of the same type replaces an earlier one.
        for (FeedbackModel feedbackModel : feedbackResponse) {
            if (feedbackModel.isActive()) {
                switch (feedbackModel.getTypeOfShow()) {
                    case 0: {
                        mBeforeFeedbackQuestions = feedbackModel;
                        break;
                    }
                    case 1: {
                        mAfterFeedbackQuestions = feedbackModel;
                        break;
                    }
                }
            }
        }

        if (mBeforeFeedbackQuestions != null) {
            ShowFeedbackPopupHelper.showFeedbackPopup(getChildFragmentManager(), mBeforeFeedbackQuestions);
        }
    }

    @Override
    public void onRequestFeedbackQuestionsError(Integer errorId, String errorMsg) {
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    @Override
    public void onRequestCouponDiscountSuccess(DiscountAmount discount) {
        // Locks the coupon field and stores the returned percentage before prices are recalculated
        // with the current shipping price.
        setCouponApplyCancelStyle();
        mDiscount = discount.discount();
        initPrice(mShippingPrice);
    }

    @Override
    public void onRequestCouponDiscountError(@StringRes Integer errorId, String errorMsg) {
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    @Override
    public void onRequestMakePurchaseSuccess(PurchaseResponse response) {
        Logger.v(TAG, "onRequestMakePurchaseSuccess");
        mResponse = response;
        // When an after-purchase feedback popup exists, finishing waits until its dismissal
        // arrives as DismissDialogEvent; otherwise the purchase finishes right away.
        if (mAfterFeedbackQuestions != null) {
            ShowFeedbackPopupHelper.showFeedbackPopup(getChildFragmentManager(), mAfterFeedbackQuestions);
        } else {
            finishPurchase();
        }
    }

    @Override
    public void onRequestMakePurchaseError(final Integer errorId, final String errorMsg) {
        Logger.v(TAG, "onRequestMakePurchaseError");

        // The error button state and toast are deferred through the shared executor, and the
        // runnable clears mPendingRunnable once it has run.
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                mConfirmButton.setProgressError();
                ErrorHelper.showToast(FinalizePurchaseFragment.this.getActivity(), errorId, errorMsg);

                mPendingRunnable = null;
            }
        };

        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    /**
     * Shows the success state at once. The deferred step opens web payment when the response
     * carries a redirect URL and otherwise runs the purchase-completion flow.
     */
    private void finishPurchase() {
        mConfirmButton.setProgressSuccess();

        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                String url = mResponse.redirectUrl();
                if (Utils.isEmpty(url)) {
                    PurchaseCompletionHelper.onPurchaseCompleted(mMenuController);
                } else {
                    mMenuController.getNavigationController().goWebPayment(url);
                }

                mPendingRunnable = null;
            }
        };

        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    /**
     * Re-sends the request with the builder from the last add-payment click, without the account
     * and schedule checks in confirmPurchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinalizePurchaseEvent(FinalizePurchaseEvent event) {
        requestMakePurchase();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialogEvent(DismissDialogEvent event) {
        // Position 1 matches the after-purchase feedback type, so only that popup's dismissal
        // finishes the purchase; other positions are ignored.
        if (event.getShowPosition() == 1) {
            finishPurchase();
        }
    }
}
