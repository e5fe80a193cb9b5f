/*
 * Sends each edit profile request through the MenuController's RequestManager and hands the
 * resulting subscription to addSubscription instead of keeping it here. Results go back to the
 * view. On failure the view gets an error toast built from the message id and text that the
 * subscriber supplies. A successful save first writes the returned account through the
 * AccountManager, and edited owner records go to a local repository instead of the network.
 */
package com.ralvevex.app608.fragment.account.editprofile;

import android.net.Uri;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.ProgressResponseSubscriber;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.db.repository.feed.EditOwnerRepository;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.file.UploadedFileModel;
import com.ralvevex.app608.util.Logger;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Loads the account for the edit profile screen and runs the steps of its save: the photo upload,
 * the account save (kept locally too), the password change, and the edited owner record for the
 * feed.
 */
class EditProfilePresenter extends EditProfileContract.Presenter {

	private static final String TAG = EditProfilePresenter.class.getSimpleName();

	private final EditProfileContract.View mView;

	private final RequestManager mRequestManager;
	private final AccountManager mAccountManager;

	private EditOwnerRepository mEditOwnerRepository;

	/**
	 * Both managers are taken once from the controller, so later changes to them on the controller
	 * do not reach this presenter.
	 */
	EditProfilePresenter(EditProfileContract.View view, MenuController menuController) {
		this.mView = view;
		this.mRequestManager = menuController.getRequestManager();
		this.mAccountManager = menuController.getAccountManager();
	}

	@Override
	void requestGetAccount() {
		Logger.v(TAG, "requestGetAccount");
		// Only the fetched account is passed on; nothing is stored locally for this call.
		addSubscription(mRequestManager.getAccount(new ResponseSubscriber<Account>() {
			@Override
			public void onSuccess(Account account) {
				mView.onAccountReceived(account);
			}

			@Override
			public void onError(RetrofitException error, Integer errorMessageId, String errorMessage) {
				Logger.v(TAG, "requestGetAccount, onError");
				mView.showErrorToast(errorMessageId, errorMessage);
			}
		}));
	}

	/**
	 * The server's answer is stored as the local account before the view hears of it.
	 */
	@Override
	void requestSaveAccount(Account account) {
		Logger.v(TAG, "requestSaveAccount, " + account);
		addSubscription(mRequestManager.saveAccount(account, new ResponseSubscriber<Account>() {
			@Override
			public void onSuccess(Account savedAccount) {
				// The account stored locally is the server's returned copy, not the one that was
				// sent.
				mAccountManager.storeAccount(savedAccount);
				mView.onAccountSaved(savedAccount);
			}

			@Override
			public void onError(RetrofitException error, Integer errorMessageId, String errorMessage) {
				Logger.v(TAG, "requestSaveAccount, onError");
				mView.showErrorToast(errorMessageId, errorMessage);
			}
		}));
	}

	/**
	 * Uploads the picked photo from its fixed path; the view gets the name the server stored it
	 * under.
	 */
	@Override
	void requestChangeImage() {
		Logger.v(TAG, "requestChangeImage");
		// Reads the file at a fixed configured path, so the picked picture must already be written
		// there before this runs.
		Uri picture = Uri.fromFile(new File(Configuration.PICKED_USER_PIC_PATH));
		addSubscription(mRequestManager.uploadImage(picture, new ProgressResponseSubscriber<List<UploadedFileModel>>() {
			// Upload progress is ignored, and the view only hears the final result.
			@Override
			public void onProgress(int progress) { }

			@Override
			public void onSuccess(List<UploadedFileModel> response) {
				// Only the first uploaded entry's file name is used. A null or empty list is
				// treated as a server error and shown with a fixed message id and no text.
				if (response != null && !response.isEmpty()) {
					mView.onImageChanged(response.get(0).fileName());
				} else {
					mView.showErrorToast(R.string.ERROR_AN_INTERNAL_SERVER_ERROR, null);
				}
			}

			@Override
			public void onError(RetrofitException error, Integer errorMessageId, String errorMessage) {
				Logger.v(TAG, "requestChangeImage, onError");
				mView.showErrorToast(errorMessageId, errorMessage);
			}
		}));
	}

	@Override
	void requestChangePassword(String oldPassword, String newPassword) {
		Logger.v(TAG, "requestChangePassword");
		addSubscription(mRequestManager.changePassword(oldPassword, newPassword, new ResponseSubscriber<ResponseBody>() {
			// Success is all the view needs here; the response body is not read.
			@Override
			public void onSuccess(ResponseBody responseBody) {
				mView.onPasswordChanged();
			}

			@Override
			public void onError(RetrofitException error, Integer errorMessageId, String errorMessage) {
				Logger.v(TAG, "requestChangePassword, onError");
				mView.showErrorToast(errorMessageId, errorMessage);
			}
		}));
	}

	/**
	 * The repository is created on first use and closed with the presenter's other resources.
	 */
	@Override
	void addEditedOwnerModel(REditOwnerModel ownerModel) {
		if (mEditOwnerRepository == null) {
			mEditOwnerRepository = new EditOwnerRepository();
			addCloseable(mEditOwnerRepository);
		}
		mEditOwnerRepository.add(ownerModel);
	}
}
