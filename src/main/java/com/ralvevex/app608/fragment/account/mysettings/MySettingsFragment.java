/*
 * Shows and edits account settings: a notification switch, a language spinner and an optional
 * currency spinner. After the view is created, it builds the presenter, reads the device id, loads
 * the language lists and requests the settings; the presenter answers through the View callbacks,
 * which fill the widgets. Save reads the widgets into a new AccountSettings and calls the
 * presenter only when that differs from the stored settings; an unchanged save takes the success
 * path directly. Save outcomes run later as a pending runnable, which onPause cancels and onResume
 * submits again.
 */
package com.ralvevex.app608.fragment.account.mysettings;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.account.AccountSettings;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.LanguageUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.stylefactory.SwitchCompatStyleFactory;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MySettingsFragment extends BaseFragment implements MySettingsContract.View {

    public static final String TAG = MySettingsFragment.class.getSimpleName();

    @BindString(R.string.MY_SETTINGS)
    String mTitle;

    @BindView(R.id.settings_swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;
    @BindView(R.id.notification_switcher)
    SwitchCompat mNotificationSwitcher;
    @BindView(R.id.language_spinner)
    Spinner mLanguageSpinner;
    @BindView(R.id.currency_container)
    View mCurrencyContainer;
    @BindView(R.id.currency_spinner)
    Spinner mCurrencySpinner;

    @BindView(R.id.save_account)
    CircularProgressButton mSaveAccountButton;

    private AccountSettings mSettings;
    private AccountSettings mEditedSettings;
    private MySettingsContract.Presenter mPresenter;

    private Account mAccount;
    private MenuController mMenuController;
    /**
     * Defers save outcomes. onPause cancels the runnable it holds, and onResume hands
     * mPendingRunnable back to it.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);
    /**
     * Non-null only while a save outcome has not run yet; each runnable sets it back to null as
     * its last step.
     */
    private Runnable mPendingRunnable;
    private String mDeviceId;
    /**
     * Language id in effect after loading, compared with the edited id to decide whether the
     * activity must be recreated.
     */
    private int mInitialLanguageId;

    public static MySettingsFragment newInstance() {
        MySettingsFragment fragment = new MySettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pull-to-refresh reloads with the same device id, so it relies on mDeviceId having been set
     * in onViewCreated.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPresenter.requestGetAccountSettings(mDeviceId);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_my_settings, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // The presenter exists only from this point, so getPresenter returns null before
        // onViewCreated.
        mPresenter = new MySettingsPresenter(this, mMenuController);
        mAccount = mMenuController.getAccountManager().restoreAccount();
        mRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mSaveAccountButton.setIndeterminateProgressMode(true);
        mSaveAccountButton.setStrokedStyle(mMenuController.getBrandColor());
        SwitchCompatStyleFactory.initSwitcher(mNotificationSwitcher, mMenuController.getBrandColor());
        // ANDROID_ID identifies this device in every load and save request.
        mDeviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Must run before the first request so mCodes is filled when initView looks up the locale.
        initLanguages();
        mPresenter.requestGetAccountSettings(mDeviceId);
    }

    private List<String> mLanguages = new ArrayList<>();
    private List<String> mCodes = new ArrayList<>();

    private void initLanguages() {
        // One index is used for both lists, and the same index is stored as the language id. Both
        // arrays therefore need the same length and order.
        mLanguages = Arrays.asList(getResources().getStringArray(R.array.languages));
        mCodes = Arrays.asList(LanguageUtils.getLanguageCodes());
    }

    @Override
    public void onGetAccountSuccess(AccountSettings accountSettings, boolean isCurrenciesEmpty) {
        Logger.v(TAG, "onGetAccountSuccess, " + accountSettings);
        mRefreshLayout.setRefreshing(false);
        // The content container becomes visible here, after a successful load; a failed load
        // changes only the refresh indicator.
        mContentContainer.setVisibility(View.VISIBLE);
        mSettings = accountSettings;
        initView(isCurrenciesEmpty);
    }

    @Override
    public void onGetAccountError(Integer errorId, String errorMsg) {
        Logger.v(TAG, "onGetAccountError");
        mRefreshLayout.setRefreshing(false);
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    private void initView(boolean isCurrenciesEmpty) {
        mNotificationSwitcher.setChecked(mSettings.showNotifications());

        // The device locale overrides the stored language when its code is found and differs.
        // Example: stored id 0, locale code at index 2 → spinner at 2, and both mSettings and
        // mInitialLanguageId become 2. A result of -1 keeps the stored id.
        mInitialLanguageId = mSettings.languageId();
        int defaultLanguage = getCurrentItemPosition();

        if (defaultLanguage != -1 && mInitialLanguageId != defaultLanguage) {
            initLanguageSpinner(defaultLanguage);
            mInitialLanguageId = defaultLanguage;
            mSettings.setLanguageId(defaultLanguage);
        } else {
            initLanguageSpinner(mInitialLanguageId);
        }

        // With no currencies the whole currency row is hidden, and the currency spinner gets no
        // adapter.
        if (isCurrenciesEmpty) {
            mCurrencyContainer.setVisibility(View.GONE);
        } else {
            initCurrencySpinner(mSettings.currencyId());
        }
    }

    /**
     * Returns -1 when the locale's language code is not in mCodes.
     */
    private int getCurrentItemPosition() {
        String defaultLanguage = Locale.getDefault().getLanguage();
        return mCodes.indexOf(defaultLanguage);
    }

    @Override
    public void onSaveAccountSuccess() {
        Logger.v(TAG, "onSaveAccountSuccess");
        // The button shows success at once; the toast and navigation wait in the pending runnable.
        mSaveAccountButton.setProgressSuccess();
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                ShowToastHelper.show(getContext(), R.string.YOUR_SETTINGS_ARE_SAVED, ToastType.SUCCESS);

                // The activity is recreated only when the saved language differs from the one
                // loaded, so the new language takes effect.
                if (mInitialLanguageId != mEditedSettings.languageId()) {
                    getActivity().recreate();
                }
                mMenuController.getNavigationController().goHomePage();

                // Cleared so that onResume does not submit the same outcome again.
                mPendingRunnable = null;
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    @Override
    public void onSaveAccountError(final Integer errorId, final String errorMsg) {
        Logger.v(TAG, "onSaveAccountError");
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Unlike the success path, the button's error state is also deferred.
                mSaveAccountButton.setProgressError();
                ErrorHelper.showToast(getContext(), errorId, errorMsg);

                mPendingRunnable = null;
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        String serverScreenTitle = mPresenter.serverScreenTitle();
        // A non-empty title from the presenter wins over the local string resource.
        getActivity().setTitle(Utils.isEmpty(serverScreenTitle) ? mTitle : serverScreenTitle);

        // Submits again an outcome that onPause cancelled before it ran.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.runPending(mPendingRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");

        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.cancel();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    private void initSpinnerAdapter(Spinner spinner, List<String> values, int initialPosition) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, values);
        spinner.setAdapter(adapter);
        // The initial position indexes into values, so it must lie within the list.
        spinner.setSelection(initialPosition);
    }

    private void initLanguageSpinner(int position) {
        initSpinnerAdapter(mLanguageSpinner, mLanguages, position);
    }

    private void initCurrencySpinner(int currencyId) {
        initSpinnerAdapter(mCurrencySpinner, mPresenter.currencyCodes(), mPresenter.toSpinnerId(currencyId));
    }

    @OnClick(R.id.save_account)
    public void onSaveAccountClicked() {
        Logger.v(TAG, "onSaveAccountClicked");
        requestSaveAccount();
    }

    private void updateAccountSettings() {
        Logger.v(TAG, "updateAccountObject");
        mEditedSettings = new AccountSettings();

        mEditedSettings.setShowNotifications(mNotificationSwitcher.isChecked());
        // The spinner position is stored as the language id, following the index convention of the
        // language lists.
        mEditedSettings.setLanguageId(mLanguageSpinner.getSelectedItemPosition());

        int defaultCurrencyId = mSettings.currencyId();
        int selectedSpinnerId = mCurrencySpinner.getSelectedItemPosition();
        // The presenter turns the chosen position back into a currency id and also receives the
        // loaded id.
        int currencyId = mPresenter.toCurrencyId(defaultCurrencyId, selectedSpinnerId);
        mEditedSettings.setCurrencyId(currencyId);
    }

    private void requestSaveAccount() {
        Logger.v(TAG, "requestSaveAccount");
        updateAccountSettings();
        mSaveAccountButton.setProgressStart();
        // Compares against the restored account's settings when an account exists, otherwise
        // against the loaded settings.
        requestUpdateAccountSettingsIfNeed(mAccount != null ? mAccount.settings() : mSettings);
    }

    private void requestUpdateAccountSettingsIfNeed(AccountSettings accountSettings) {
        // Depends on AccountSettings.equals. When nothing changed, no request is sent, but the
        // success path still shows the toast and goes to the home page.
        if (!accountSettings.equals(mEditedSettings)) {
            mPresenter.requestSaveAccountSettings(mEditedSettings, mDeviceId);
        } else {
            onSaveAccountSuccess();
        }
    }
}
