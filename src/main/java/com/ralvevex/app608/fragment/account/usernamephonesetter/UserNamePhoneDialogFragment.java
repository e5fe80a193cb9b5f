/*
 * Dialog that collects the account's first name, last name and phone, using a ViewFlipper whose
 * children are a name step, a phone step and a thanks screen. The ShowPopupType from the arguments
 * decides which steps appear: ONLY_PHONE removes the name step and hides the indicator. Each Next
 * handler trims and validates its fields, advances the flipper before the save finishes, and
 * passes all three values to the presenter. Values from earlier steps are kept in fields so the
 * last step can send them together. The presenter's success moves to the last child, and its error
 * steps back and shows a toast.
 */
package com.ralvevex.app608.fragment.account.usernamephonesetter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.validation.ValidationUtils;
import com.ralvevex.app608.view.AnimatedDialogFragment;

public class UserNamePhoneDialogFragment extends AnimatedDialogFragment implements UserNamePhoneContract.View {

    public static final String TAG = PersonalInfoSetterDialogFragment.class.getSimpleName();
    public static final String POPUP_TYPE_KEY = "popup_type_key";

    @BindView(R.id.skip_first_step)
    TextView mSkipFirstStepTv;
    @BindView(R.id.skip_second_step)
    TextView mSkipSecondStepTv;
    @BindView(R.id.next_first_step)
    TextView mNextFirstStepTv;
    @BindView(R.id.next_second_step)
    TextView mNextSecondStepTv;
    @BindView(R.id.user_name_et)
    TextInputEditText mUserNameEt;
    @BindView(R.id.user_second_name_et)
    TextInputEditText mUserSecondNameEt;
    @BindView(R.id.user_phone_et)
    TextInputEditText mUserPhoneEt;
    @BindView(R.id.user_phone_input_layout)
    TextInputLayout mUserPhoneInputLayout;
    @BindView(R.id.user_name_input_layout)
    TextInputLayout mUserNameInputLayout;
    @BindView(R.id.user_second_name_input_layout)
    TextInputLayout mUserSecondNameInputLayout;
    @BindView(R.id.thanks_ok_btn)
    Button mOkButton;
    @BindView(R.id.user_data_fields_view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.indicator_layout)
    LinearLayout mIndicatorLayout;

    /**
     * Flipper indexes in layout order. After ONLY_PHONE removes child 0, the phone step becomes
     * index 0 and the thanks screen index 1, so code that moves relative to the displayed child
     * still works.
     */
    private static final int FIRST_STEP_CHILD = 0;
    private static final int SECOND_STEP_CHILD = 1;
    private static final int THIRD_STEP_CHILD = 2;

    /**
     * Values sent to the presenter. They are seeded from the account in initViews, so a step the
     * user never sees keeps the account's current value.
     */
    private String mUserName;
    private String mUserPhone;
    private String mUserSecondName;

    private Account mAccount;
    private UserNamePhonePresenter mPresenter;
    private MenuController mMenuController;
    private ShowPopupType mShowPopupType;
    private AlertDialog mAlertDialog;

    /**
     * Any edit in any of the three fields clears the error on all three layouts, so a stale error
     * never outlives the next keystroke.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mUserNameInputLayout.setErrorEnabled(false);
            mUserPhoneInputLayout.setErrorEnabled(false);
            mUserSecondNameInputLayout.setErrorEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The popup type travels in the arguments so the fragment can read it again when it is
     * recreated; getBundle reads it back.
     */
    public static UserNamePhoneDialogFragment newInstance(ShowPopupType popupType) {
        Bundle args = new Bundle();
        UserNamePhoneDialogFragment fragment = new UserNamePhoneDialogFragment();
        args.putSerializable(POPUP_TYPE_KEY, popupType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must provide a MenuController. It supplies the account here, and later
        // the brand colour and the presenter's managers.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        // The account is read once on attach; initViews depends on it being non-null.
        mAccount = mMenuController.getAccountManager().restoreAccount();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root = inflater.inflate(R.layout.dialog_fragment_name_phone_layout, null);
        // Binding must come first because the presenter's view and initViews both touch the bound
        // views.
        ButterKnife.bind(this, root);
        mPresenter = new UserNamePhonePresenter(this, mMenuController);
        // The type has to be read before initViews, since setupPopup switches on it and a switch
        // on a null enum throws NullPointerException.
        getBundle();
        initViews();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(root);
        mAlertDialog = builder.create();
        Window dialogWindow = mAlertDialog.getWindow();
        // No-title is requested on the created dialog's window before it is returned and shown.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        return mAlertDialog;
    }

    private void getBundle() {
        if (getArguments() != null) {
            mShowPopupType = (ShowPopupType) getArguments().getSerializable(POPUP_TYPE_KEY);
        }
    }

    private void initViews() {
        int brandColor = mMenuController.getBrandColor();
        mNextFirstStepTv.setTextColor(brandColor);
        mNextSecondStepTv.setTextColor(brandColor);
        mUserNameEt.addTextChangedListener(mTextWatcher);
        mUserPhoneEt.addTextChangedListener(mTextWatcher);
        mUserSecondNameEt.addTextChangedListener(mTextWatcher);
        mUserName = mAccount.firstName();
        mUserPhone = mAccount.phoneNumber();
        mUserSecondName = mAccount.lastName();
        setupViewFlipper();
        setupPopup();
    }

    private void setupPopup() {
        switch (mShowPopupType) {
            case ONLY_PHONE:
                // Removing the name step makes the phone step the first child shown, and it shifts
                // the thanks screen down to index 1.
                mViewFlipper.removeViewAt(FIRST_STEP_CHILD);
                mIndicatorLayout.setVisibility(View.GONE);
                // With no name step to return to, the second step's skip link becomes a plain
                // skip; onBackButtonPressed then dismisses.
                mSkipSecondStepTv.setText(getString(R.string.SKIP));
                break;
            case ONLY_NAME:
                mIndicatorLayout.setVisibility(View.GONE);
                break;
            case BOTH_FIELDS:
                break;
        }
    }

    private void setupViewFlipper() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    @OnClick(R.id.next_first_step)
    public void onFirstNextButtonClicked() {
        // Trimming means input made only of whitespace counts as empty in isNameFieldsValid.
        mUserName = mUserNameEt.getText().toString().trim();
        mUserSecondName = mUserSecondNameEt.getText().toString().trim();

        if (isNameFieldsValid()) {
            // ONLY_NAME jumps past the phone step to the thanks screen and saves the names with the
            // account's phone.
            if (mShowPopupType == ShowPopupType.ONLY_NAME) {
                mViewFlipper.setDisplayedChild(THIRD_STEP_CHILD);
                // The dialog moves to the thanks screen before the result arrives; showErrorToast
                // moves it back if the save fails.
                mPresenter.attemptSetInfo(mUserName, mUserSecondName, mUserPhone);
            } else {
                mViewFlipper.setDisplayedChild(SECOND_STEP_CHILD);
            }
        }
    }

    @OnClick(R.id.next_second_step)
    public void onSecondNextButtonClicked() {
        // The name fields set in the first step, or the account's names under ONLY_PHONE, are sent
        // along with this phone.
        mUserPhone = mUserPhoneEt.getText().toString().trim();

        if (ValidationUtils.isValidCellPhone(mUserPhone)) {
            // Example: under BOTH_FIELDS the phone step is child 1, so this shows child 2, the
            // thanks screen. Under ONLY_PHONE the phone step is child 0, so this shows child 1,
            // which is also the thanks screen.
            mViewFlipper.setDisplayedChild(mViewFlipper.getDisplayedChild() + 1);
            mPresenter.attemptSetInfo(mUserName, mUserSecondName, mUserPhone);
        } else {
            showPhoneInvalidError();
        }
    }

    @OnClick(R.id.skip_second_step)
    public void onBackButtonPressed() {
        // Only BOTH_FIELDS has a name step to go back to; every other type closes the dialog here.
        if (mShowPopupType == ShowPopupType.BOTH_FIELDS) {
            mViewFlipper.setDisplayedChild(FIRST_STEP_CHILD);
        } else {
            mAlertDialog.dismiss();
        }
    }

    @OnClick({R.id.skip_first_step, R.id.thanks_ok_btn})
    public void onOkButtonClicked() {
        mAlertDialog.dismiss();
    }

    /**
     * Checks first name before last name and shows at most one error per click. It returns true
     * only when both trimmed names are non-empty.
     */
    private boolean isNameFieldsValid() {
        if (Utils.isEmpty(mUserName)) {
            showFirstNameInvalidError();
        } else if (Utils.isEmpty(mUserSecondName)) {
            showSecondNameInvalidError();
        } else {
            return true;
        }
        return false;
    }

    public void showSecondNameInvalidError() {
        mUserSecondNameInputLayout.setError(getString(R.string.WRONG_LAST_NAME_VALIDATION));
    }

    public void showFirstNameInvalidError() {
        mUserNameInputLayout.setError(getString(R.string.WRONG_FIRST_NAME_VALIDATION));
    }

    public void showPhoneInvalidError() {
        mUserPhoneInputLayout.setError(getString(R.string.WRONG_PHONE_NUMBER_VALIDATION));
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onChangeContactInfoSuccess() {
        // Uses the child count rather than a fixed index, so the thanks screen is found whether or
        // not the name step was removed.
        mViewFlipper.setDisplayedChild(mViewFlipper.getChildCount() - 1);
    }

    @Override
    public void showErrorToast(@StringRes Integer errorId, String errorMsg) {
        // Undoes the step taken in onSecondNextButtonClicked, or in onFirstNextButtonClicked for
        // ONLY_NAME, so the user can try again.
        mViewFlipper.setDisplayedChild(mShowPopupType == ShowPopupType.ONLY_NAME
                ? FIRST_STEP_CHILD : mViewFlipper.getDisplayedChild() - 1);
        // The toast is shown after the flipper has been moved back to an editable step.
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }
}
