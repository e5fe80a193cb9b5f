/*
 * Presenter for the account settings screen. It takes the request, account and currency managers
 * from the menu controller at construction and reads the screen title from the app config. Loading
 * settings uses the locally stored account when one exists and otherwise requests them from the
 * server. Saving sends the settings to the server and, only on success, writes them to the local
 * repository and the stored account before notifying the view. Network subscriptions and the
 * repository are handed to the base presenter through addSubscription and addCloseable.
 */
package com.ralvevex.app608.fragment.account.mysettings;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.account.AccountSettings;
import com.ralvevex.app608.model.tool.CurrenciesManager;
import com.ralvevex.app608.util.Logger;

import java.util.List;

import okhttp3.ResponseBody;

class MySettingsPresenter extends MySettingsContract.Presenter {
	
	private static final String TAG = MySettingsPresenter.class.getSimpleName();
	
	private final MySettingsContract.View mView;
	
	private final RequestManager mRequestManager;
	private final AccountManager mAccountManager;
	private final CurrenciesManager mCurrenciesManager;
	
	/**
	 * The title is looked up once in the constructor by the fixed navigation index 6 and returned
	 * as is afterwards.
	 */
	private final String mServerScreenTitle;

	/**
	 * Created on the first successful save rather than in the constructor, so a screen that never
	 * saves never opens it.
	 */
	private AccountSettingsRepository mAccountSettingsRepository;
	
	MySettingsPresenter(MySettingsContract.View view, MenuController menuController) {
		this.mView = view;
		
		this.mRequestManager = menuController.getRequestManager();
		this.mAccountManager = menuController.getAccountManager();
		this.mCurrenciesManager = menuController.getCurrenciesManager();
		
		this.mServerScreenTitle = menuController.appConfigStorage().findNavigationItemTitle(6);
	}

	@Override
	public String serverScreenTitle() {
		return mServerScreenTitle;
	}
	
	@Override
	public List<String> currencyCodes() {
		return mCurrenciesManager.currencyCodes();
	}

	/**
	 * Converts a currency id into the spinner position through the currencies manager's toZeroId.
	 */
	@Override
	public int toSpinnerId(int currencyId) {
		return mCurrenciesManager.toZeroId(currencyId);
	}

	/**
	 * When the currency list is empty, the spinner has no meaningful selection, so the account's
	 * current currency id is returned unchanged. Otherwise the selected position is mapped back to
	 * a currency id.
	 */
	@Override
	public int toCurrencyId(int accountCurrencyId, int spinnerSelectionPos) {
		if (!mCurrenciesManager.isCurrenciesEmpty()) {
			return mCurrenciesManager.toCurrencyId(spinnerSelectionPos);
		}
		return accountCurrencyId;
	}

	private void requestSaveAccountSettingsToRealm(AccountSettings accountSettings) {
		// Lazy creation; the repository is registered with addCloseable only once, and later saves
		// reuse the same instance.
		if (mAccountSettingsRepository == null) {
			mAccountSettingsRepository = new AccountSettingsRepository();
			addCloseable(mAccountSettingsRepository);
		}
		mAccountSettingsRepository.add(accountSettings);
	}

	private void onSaveAccountSuccess(AccountSettings accountSettings) {
		// With no stored account, only the view is told of success; no account is created here.
		if (mAccountManager.isAccountExist()) {
			Account account = mAccountManager.restoreAccount();
			account.setSettings(accountSettings);
			mAccountManager.storeAccount(account);
		}
		mView.onSaveAccountSuccess();
	}

	@Override
	public void requestSaveAccountSettings(final AccountSettings accountSettings, String deviceToken) {
		ResponseSubscriber<ResponseBody> subscriber = new ResponseSubscriber<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody responseBody) {
				// The repository is updated first and the stored account second, so the view hears
				// of success only after both local copies hold the new settings.
				requestSaveAccountSettingsToRealm(accountSettings);
				onSaveAccountSuccess(accountSettings);
			}

			@Override
			public void onError(RetrofitException error, Integer errorMessageId, String errorMessage) {
				Logger.v(TAG, "requestSaveAccount, onError");
				// On error the settings are written neither to the repository nor to the account.
				mView.onSaveAccountError(errorMessageId, errorMessage);
			}
		};
		addSubscription(mRequestManager.setSettings(accountSettings, deviceToken, subscriber));
	}
	
	@Override
	public void requestGetAccountSettings(String deviceToken) {
		Logger.v(TAG, "requestGetAccountSettings");
		// A stored account short-circuits the network: its saved settings go straight to the view
		// and the device token is not used.
		if (mAccountManager.isAccountExist()) {
			mView.onGetAccountSuccess(mAccountManager.restoreAccount().settings(), mCurrenciesManager.isCurrenciesEmpty());
		} else {
			ResponseSubscriber<AccountSettings> subscriber = new ResponseSubscriber<AccountSettings>() {
				@Override
				public void onSuccess(AccountSettings accountSettings) {
					mView.onGetAccountSuccess(accountSettings, mCurrenciesManager.isCurrenciesEmpty());
				}

				@Override
				public void onError(RetrofitException error, Integer errorMessageId, String errorMessage) {
					Logger.v(TAG, "requestSaveAccount, onError");
					mView.onGetAccountError(errorMessageId, errorMessage);
				}
			};
			addSubscription(mRequestManager.getSettings(deviceToken, subscriber));
		}
	}
	
}
