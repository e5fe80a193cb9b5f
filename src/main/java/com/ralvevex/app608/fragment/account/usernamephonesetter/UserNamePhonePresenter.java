/*
 * Saves the name and phone entered in the dialog to the account. attemptSetInfo takes the stored
 * account, overwrites three fields and sends it through the RequestManager. The subscription is
 * handed to the base presenter. A success stores the server's account and tells the view to show
 * the thanks screen; an error passes its id and message to the view.
 */
package com.ralvevex.app608.fragment.account.usernamephonesetter;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.Account;

class UserNamePhonePresenter extends UserNamePhoneContract.Presenter {

    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;

    private UserNamePhoneContract.View mView;

    /**
     * Both managers come from the same MenuController the dialog got from its host activity.
     */
    UserNamePhonePresenter(UserNamePhoneContract.View view, MenuController controller) {
        mView = view;
        mRequestManager = controller.getRequestManager();
        mAccountManager = controller.getAccountManager();
    }

    @Override
    public void attemptSetInfo(String firstName, String lastName, String phone) {
        // The account is read again here rather than taken from the dialog, and only these three
        // fields are replaced.
        Account account = mAccountManager.restoreAccount();
        account.setFirstName(firstName);
        account.setPhoneNumber(phone);
        account.setLastName(lastName);

        addSubscription(mRequestManager.saveAccount(account, new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account response) {
                // The server's returned account, not the locally edited one, becomes the stored
                // account.
                mAccountManager.storeAccount(response);
                mView.onChangeContactInfoSuccess();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                // The view both shows the message and moves the flipper back so the user can
                // retry.
                mView.showErrorToast(errorId, errorMsg);
            }
        }));
    }
}
