/*
 * Loads an account through the presenter, fills the name, email, phone, birthday, gender, address
 * and photo views from it, and on save writes the edited values back into that same Account
 * object. Saving is a chain of presenter callbacks: validation, then an optional image upload
 * (onImageChanged), then the account save (onAccountSaved), then an optional password change
 * (onPasswordChanged), and finally onSaveAccountSuccess. Success and error follow-ups are queued
 * as mPendingRunnable on mAfterMorphingExecutor, cancelled in onPause and run again in onResume.
 * The account, the picked birthday and the pending photo URIs survive recreation through the
 * saved-instance bundle.
 */
package com.ralvevex.app608.fragment.account.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.fragment.DatePickerFragment;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.account.AccountAddress;
import com.ralvevex.app608.util.CameraStorageHelper;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.CountryCodeHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app608.util.permission.PermissionHelper;
import com.ralvevex.app608.util.picker.ImagePicker;
import com.ralvevex.app608.util.stylefactory.SwitchCompatStyleFactory;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.util.validation.AddressContainerValidator;
import com.ralvevex.app608.util.validation.BaseValidator;
import com.ralvevex.app608.util.validation.CellPhoneValidator;
import com.ralvevex.app608.util.validation.ConfirmPasswordValidator;
import com.ralvevex.app608.util.validation.EmptyEditTextValidator;
import com.ralvevex.app608.util.validation.PasswordValidator;
import com.ralvevex.app608.util.validation.ValidationHelper;
import com.ralvevex.app608.view.AddressContainer;
import com.ralvevex.app608.view.EditTextUtils;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class EditProfileFragment extends BaseFragment implements EditProfileContract.View  {
    
    public static final String TAG = EditProfileFragment.class.getSimpleName();
    
    /**
     * Request code passed to startActivityForResult in openImagePicker and matched in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE_PICKER = 1;
    
    /**
     * Target size handed to ImagePicker when the picked image is compressed into
     * Configuration.PICKED_USER_PIC_PATH.
     */
    private static final Point USER_LOGO_SIZE = new Point(400, 400);
    
    /**
     * Bundle keys written in onSaveInstanceState; whether ACCOUNT_EXTRA is present decides between
     * restoring state and fetching the account again.
     */
    private static final String ACCOUNT_EXTRA = "ACCOUNT_EXTRA";
    private static final String PENDING_BIRTHDAY_EXTRA = "PENDING_BIRTHDAY_EXTRA";
    private static final String PENDING_PHOTO_URI_EXTRA = "PENDING_PHOTO_URI_EXTRA";
    private static final String PENDING_PHOTO_BEFORE_PICKER_EXTRA = "PENDING_PHOTO_BEFORE_PICKER_EXTRA";
    
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;
    
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    
    @BindView(R.id.email)
    TextView mEmailView;
    @BindView(R.id.first_name_layout)
    TextInputLayout mFirstNameLayout;
    @BindView(R.id.first_name)
    EditText mFirstNameView;
    @BindView(R.id.last_name_layout)
    TextInputLayout mLastNameLayout;
    @BindView(R.id.last_name)
    EditText mLastNameView;
    @BindView(R.id.birthday_text)
    TextView mBirthdayView;
    
    @BindView(R.id.photo)
    CircleImageView mPhotoView;
    @BindView(R.id.photo_button)
    ImageView mPhotoButton;
    @BindView(R.id.photo_button_remove)
    ImageView mPhotoButtonRemove;
    
    @BindView(R.id.gender_spinner)
    Spinner mGenderSpinner;
    
    @BindView(R.id.change_password_switcher)
    SwitchCompat mChangePasswordSwitcher;
    
    @BindView(R.id.change_password_container)
    LinearLayout mChangePasswordContainer;
    @BindView(R.id.current_password_layout)
    TextInputLayout mCurrentPasswordLayout;
    @BindView(R.id.current_password)
    EditText mCurrentPasswordEdit;
    @BindView(R.id.new_password_layout)
    TextInputLayout mNewPasswordLayout;
    @BindView(R.id.new_password)
    EditText mNewPasswordEdit;
    @BindView(R.id.confirm_new_password_layout)
    TextInputLayout mConfirmNewPasswordLayout;
    @BindView(R.id.confirm_new_password)
    EditText mConfirmNewPasswordEdit;
    
    @BindView(R.id.address_container)
    AddressContainer mAddressContainer;
    
    @BindView(R.id.phone_layout)
    TextInputLayout mPhoneLayout;
    @BindView(R.id.phone_number)
    EditText mPhoneNumberView;
    
    @BindView(R.id.save_account)
    CircularProgressButton mSaveAccountButton;
    
    @BindString(R.string.MY_SETTINGS)
    String mTitle;
    
    /**
     * Obtained in onAttach from the host activity; supplies the brand color, the image downloader
     * and the navigation used after a successful save.
     */
    private MenuController mMenuController;
    /**
     * Single Account instance, null until the first onAccountReceived, mutated in place by
     * updateAccountObject, onPhotoButtonRemoveClicked and onImageChanged before being sent to the
     * presenter.
     */
    private Account mAccount;
    private EditProfileContract.Presenter mPresenter;
    /**
     * Rebuilt on every photo attempt, so onRequestPermissionsResult always reaches the listeners
     * of the latest attempt.
     */
    private PermissionHelper mPermissionHelper;
    
    private BaseValidator mUserInfoValidator;
    private BaseValidator mChangePasswordValidationHelper;
    /**
     * Runs or cancels mPendingRunnable through runPending and cancel; built with 1100 here.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100);
    /**
     * Zero means no date was picked; updateAccountObject copies it into the account only when
     * non-zero.
     */
    private long mPendingBirthday;
    /**
     * Non-null means a new photo is waiting to be uploaded on save; restored to its earlier value
     * when the picker is cancelled, and cleared when the photo is removed or uploaded.
     */
    private Uri mPendingPhoto;
    /**
     * Copy of mPendingPhoto taken just before the picker opens, so a cancelled pick can put the
     * earlier value back.
     */
    private Uri mPendingPhotoBeforePicker;
    /**
     * Non-null while a success or error follow-up has not yet finished; each runnable sets it back
     * to null as its last step.
     */
    private Runnable mPendingRunnable;
    
    //For comparing
    private String mName;
    /**
     * Image name at load time, compared with the saved account in checkFieldsForUpdate.
     */
    private String mPhotoUrl;
    
    /**
     * Arguments bundle is empty; the fragment loads its data from the presenter instead.
     */
    public static EditProfileFragment newInstance() {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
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
        View root = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Binds the @BindView fields, @BindString and @OnClick handlers to the inflated root;
        // every view field is null before this call.
        ButterKnife.bind(this, root);
        return root;
    }
    
    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // The presenter must exist before requestGetAccount below and before any click handler
        // calls into it.
        mPresenter = new EditProfilePresenter(this, mMenuController);
        // Always checked on save: both names must be non-empty, plus the phone and address checks.
        mUserInfoValidator = new ValidationHelper()
                .add(new EmptyEditTextValidator(mFirstNameLayout, mFirstNameView, R.string.WRONG_FIRST_NAME_VALIDATION))
                .add(new EmptyEditTextValidator(mLastNameLayout, mLastNameView, R.string.WRONG_LAST_NAME_VALIDATION))
                .add(new CellPhoneValidator(mPhoneLayout, mPhoneNumberView))
                .add(new AddressContainerValidator(mAddressContainer));
        // Only consulted while the change-password switch is on; the last validator checks the
        // confirmation against the new password.
        mChangePasswordValidationHelper = new ValidationHelper()
                .add(new PasswordValidator(mCurrentPasswordLayout, mCurrentPasswordEdit))
                .add(new PasswordValidator(mNewPasswordLayout, mNewPasswordEdit))
                .add(new PasswordValidator(mConfirmNewPasswordLayout, mConfirmNewPasswordEdit))
                .add(new ConfirmPasswordValidator(mNewPasswordLayout, mNewPasswordEdit, mConfirmNewPasswordEdit));
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment is its own refresh listener; onRefresh fetches the account again.
        mRefreshLayout.setOnRefreshListener(this);
        mChangePasswordSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleChangePasswordInputs(isChecked);
            }
        });
        ColorFilterHelper.colorifyDrawable(mPhotoButton.getBackground(), mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mPhotoButtonRemove.getBackground(), mMenuController.getBrandColor());
        Utils.setInputTextLayoutGrey(mFirstNameView, mLastNameView, mPhoneNumberView,
                mCurrentPasswordEdit, mNewPasswordEdit, mConfirmNewPasswordEdit);
        mSaveAccountButton.setIndeterminateProgressMode(true);
        mSaveAccountButton.setStrokedStyle(mMenuController.getBrandColor());
        SwitchCompatStyleFactory.initSwitcher(mChangePasswordSwitcher, mMenuController.getBrandColor());
        // Restore path: takes the account and pending values from the bundle; otherwise the
        // account is requested from the presenter.
        if (savedInstanceState != null && savedInstanceState.containsKey(ACCOUNT_EXTRA)) {
            mAccount = (Account) savedInstanceState.getSerializable(ACCOUNT_EXTRA);
            mPendingBirthday = savedInstanceState.getLong(PENDING_BIRTHDAY_EXTRA);
            mPendingPhoto = savedInstanceState.getParcelable(PENDING_PHOTO_URI_EXTRA);
            mPendingPhotoBeforePicker = savedInstanceState.getParcelable(PENDING_PHOTO_BEFORE_PICKER_EXTRA);
            if (mAccount != null) {
                // Repopulates the views and the comparison snapshot from the restored account,
                // including its remote photo.
                onAccountReceived(mAccount);
            }
            // A still-pending picked photo overrides that remote photo, but only while the
            // compressed file exists; onImageChanged deletes it after upload.
            if (mPendingPhoto != null && new File(Configuration.PICKED_USER_PIC_PATH).exists()) {
                mPhotoView.setImageBitmap(BitmapFactory.decodeFile(Configuration.PICKED_USER_PIC_PATH));
                showPhoto();
            }
        } else {
            mPresenter.requestGetAccount();
        }
    }
    
    private void toggleChangePasswordInputs(boolean isVisible) {
        Logger.v(TAG, "toggleChangePasswordInputs " + isVisible);
        // The keyboard is hidden on both showing and hiding the password inputs.
        SoftKeyboardUtils.hideKeyboard(getActivity());
        if (isVisible) {
            mChangePasswordContainer.setVisibility(View.VISIBLE);
        } else {
            mChangePasswordContainer.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onAccountReceived(Account account) {
        Logger.v(TAG, "onAccountReceived, " + account);
        // Stops the spinner started by pull-to-refresh.
        mRefreshLayout.setRefreshing(false);
        
        mAccount = account;
        // Snapshot is taken before any edits so checkFieldsForUpdate can detect changes after
        // saving.
        initAccountEditableFields();
        mContentContainer.setVisibility(View.VISIBLE);
        // A non-empty image name is downloaded into mPhotoView and shows the remove button;
        // otherwise the placeholder and the add button are shown.
        if (!Utils.isEmpty(mAccount.imageName())) {
            mMenuController.getImageDownloader().downloadArtyGeekImage(mAccount.imageName(), 
                    R.drawable.image_placeholder, mPhotoView);
            showPhoto();
        } else {
            showPhotoPlaceholder();
        }
        mFirstNameView.setText(account.firstName());
        mLastNameView.setText(account.lastName());
        String email = account.email();
        // An empty email hides the view, and updateAccountObject then saves the email as an empty
        // string.
        if (Utils.isEmpty(email)) {
            mEmailView.setVisibility(View.GONE);
        } else {
            mEmailView.setText(email);
        }
        mPhoneNumberView.setText(account.phoneNumber());
        // A birthday of 0 counts as unset and leaves the view's text as it was.
        if (account.birthday() != 0) {
            mBirthdayView.setText(TimeUtils.getBirthdayFormattedDate(account.birthday()));
        }
        // The gender value is used directly as the spinner position.
        initGenderSpinner(account.gender());
        AccountAddress address = account.address();
        // account.address() is used without a null check, so every received account needs an
        // address; the country value is turned into a display name for the container.
        mAddressContainer.setCountry(CountryCodeHelper.getCountryName(address.country()));
        mAddressContainer.setCity(address.city());
        mAddressContainer.setAddress(address.address());
        mAddressContainer.setZipCode(address.zipCode());
    }
    
    private void initAccountEditableFields() {
        // For first name "Ann" and last name "Lee" this stores "Ann Lee", the same format built in
        // checkFieldsForUpdate.
        mName = mAccount.firstName() + " " + mAccount.lastName();
        mPhotoUrl = mAccount.imageName();
    }
    
    private void initGenderSpinner(int position) {
        // Array order defines the gender mapping: position 0 is MALE, 1 is FEMALE, matching the
        // int stored by updateAccountObject.
        String[] genders = new String[2];
        genders[0] = getResources().getString(R.string.MALE);
        genders[1] = getResources().getString(R.string.FEMALE);
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, genders);
        mGenderSpinner.setAdapter(genderAdapter);
        mGenderSpinner.setSelection(position);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        getActivity().setTitle(R.string.EDIT_PROFILE);
        // A follow-up cancelled in onPause is handed to the executor again here, so a save result
        // that arrived while paused still shows its toast.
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
        // Guarded because the view fields may not be bound yet.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }
    
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Logger.v(TAG, "onDateSet, " + year + " " + monthOfYear + " " + dayOfMonth);
        // Only the display and mPendingBirthday change here; the account gets the date when the
        // user saves.
        mBirthdayView.setText(TimeUtils.getBirthdayFormattedDate(year, monthOfYear, dayOfMonth));
        mPendingBirthday = TimeUtils.timeByDate(year, monthOfYear, dayOfMonth);
    }
    
    @OnClick(R.id.photo_holder_layout)
    public void onPhotoHolderClicked() {
        Logger.v(TAG, "onMakePhotoClicked");
        attemptMakingPhoto();
    }
    
    @OnClick(R.id.photo_button_remove)
    public void onPhotoButtonRemoveClicked() {
        Logger.v(TAG, "onPhotoButtonRemoveClicked");
        // Clears the account's image name at once and drops any pending upload, so a later save
        // sends the account without a photo.
        mAccount.setImageName(null);
        mPendingPhoto = null;
        showPhotoPlaceholder();
    }
    
    private void showPhoto() {
        mPhotoButton.setVisibility(View.GONE);
        mPhotoButtonRemove.setVisibility(View.VISIBLE);
    }
    
    private void showPhotoPlaceholder() {
        mPhotoView.setImageResource(R.drawable.placeholder_user_image);
        mPhotoButton.setVisibility(View.VISIBLE);
        mPhotoButtonRemove.setVisibility(View.GONE);
    }
    
    private void openImagePicker() {
        // Keeps the current pending photo, then replaces it with a fresh camera file URI that the
        // picker uses and onActivityResult reads.
        mPendingPhotoBeforePicker = mPendingPhoto;
        mPendingPhoto = CameraStorageHelper.getPhotoCameraFileUri();
        Intent chooseImageIntent = ImagePicker.getPickImageIntent(getContext(), mPendingPhoto);
        if (chooseImageIntent != null)
            startActivityForResult(chooseImageIntent, REQUEST_IMAGE_PICKER);
    }
    
    private void attemptMakingPhoto() {
        Logger.v(TAG, "attemptMakingPhoto");
        OnPermissionGrantedListener onPermissionGrantedListener = 
                new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        openImagePicker();
                    }
                };
        OnPermissionDeniedListener onPermissionDeniedListener = 
                PermissionHelper.createToastOnDeniedListener(getContext(), R.string.PERMISSION_STORAGE_TO_IMAGE_PICK);
        // A new helper per click asks for external-storage write access and opens the picker only
        // when granted; denial shows a toast.
        mPermissionHelper = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, 
                onPermissionGrantedListener, onPermissionDeniedListener);
        mPermissionHelper.attemptRequestPermissions(this);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, 
            @NonNull int[] grantResults) {
        Logger.v(TAG, "onRequestPermissionsResult");
        // Results are forwarded only after attemptMakingPhoto has created a helper.
        if (mPermissionHelper != null)
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }
    
    @OnClick(R.id.birthday_text)
    public void onBirthdayTextClicked() {
        Logger.v(TAG, "onBirthdayTextClicked");
        // The current birthday text is given to the picker, and this fragment receives the chosen
        // date through onDateSet.
        DialogFragment newFragment = DatePickerFragment.newInstance(this, mBirthdayView.getText().toString());
        newFragment.show(getFragmentManager(), "datePickerTag");
    }
    
    @OnClick(R.id.save_account)
    public void onSaveAccountClicked() {
        Logger.v(TAG, "onSaveAccountClicked");
        saveChanges();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Does not call super, so only these four values are kept across recreation.
        outState.putSerializable(ACCOUNT_EXTRA, mAccount);
        outState.putLong(PENDING_BIRTHDAY_EXTRA, mPendingBirthday);
        outState.putParcelable(PENDING_PHOTO_URI_EXTRA, mPendingPhoto);
        outState.putParcelable(PENDING_PHOTO_BEFORE_PICKER_EXTRA, mPendingPhotoBeforePicker);
    }
    
    private void updateAccountObject() {
        Logger.v(TAG, "updateAccountObject");
        // Names and phone are stored trimmed.
        mAccount.setFirstName(EditTextUtils.trimEditText(mFirstNameView));
        mAccount.setLastName(EditTextUtils.trimEditText(mLastNameView));
        // A hidden email view means an empty email, stored as "".
        mAccount.setEmail(mEmailView.getVisibility() != View.GONE ? mEmailView.getText().toString() : "");
        mAccount.setPhoneNumber(EditTextUtils.trimEditText(mPhoneNumberView));
        // Spinner position becomes the gender value, so 1 means FEMALE.
        mAccount.setGender(mGenderSpinner.getSelectedItemPosition());
        // Without a picked date the account keeps its loaded birthday.
        if (mPendingBirthday != 0) {
            mAccount.setBirthday(mPendingBirthday);
        }
        // A new AccountAddress replaces the old one, built from the four container fields.
        AccountAddress address = new AccountAddress();
        address.setCountry(mAddressContainer.country());
        address.setCity(mAddressContainer.city());
        address.setAddress(mAddressContainer.address());
        address.setZipCode(mAddressContainer.zipCode());
        mAccount.setAddress(address);
    }
    
    private void requestChangePassword() {
        Logger.v(TAG, "requestChangePassword");
        String currentPassword = mCurrentPasswordEdit.getText().toString();
        String newPassword = mNewPasswordEdit.getText().toString();
        mPresenter.requestChangePassword(currentPassword, newPassword);
    }
    
    private void requestSaveAccount() {
        Logger.v(TAG, "requestSaveAccount");
        updateAccountObject();
        // The presenter answers through onAccountSaved or showErrorToast.
        mPresenter.requestSaveAccount(mAccount);
    }
    
    private boolean shouldChangeImage() {
        // True after a successful pick, and also after a cancelled pick when an earlier photo was
        // still pending.
        return mPendingPhoto != null;
    }
    
    private boolean shouldChangePassword() {
        return mChangePasswordSwitcher.isChecked();
    }
    
    private void saveChanges() {
        Logger.v(TAG, "saveChanges, shouldChangeImage " + shouldChangeImage() 
            + ", shouldChangePassword" + shouldChangePassword());
        // User info is validated first; the password validators run only when the switch is on,
        // thanks to short-circuiting. On failure the button is left untouched.
        if (!(mUserInfoValidator.isValid()) || (shouldChangePassword()
                && !(mChangePasswordValidationHelper.isValid()))) {
            return;
        }
        // Progress starts here and ends in onSaveAccountSuccess or in the error runnable.
        mSaveAccountButton.setProgressStart();
        if (shouldChangeImage()) {
            // The image is uploaded first; the account save continues in onImageChanged with the
            // returned name.
            mPresenter.requestChangeImage();
        } else {
            requestSaveAccount();
        }
    }
    
    @Override
    public void onImageChanged(String imageName) {
        Logger.v(TAG, "onImageChanged, imageName " + imageName);
        // Deleting the compressed file keeps onViewCreated from showing it again after a
        // recreation.
        File pickedPicture = new File(Configuration.PICKED_USER_PIC_PATH);
        if (pickedPicture.exists()) {
            pickedPicture.delete();
        }
        mPendingPhoto = null;
        // The returned image name must be set before requestSaveAccount so the saved account
        // carries it.
        mAccount.setImageName(imageName);
        requestSaveAccount();
    }
    
    @Override
    public void onAccountSaved(Account account) {
        Logger.v(TAG, "onAccountSaved");
        // With the switch on and valid inputs the password change follows; otherwise the save is
        // finished with the returned account.
        if (shouldChangePassword() && mChangePasswordValidationHelper.isValid()) {
            requestChangePassword();
        } else {
            onSaveAccountSuccess(account);
        }
    }
    
    @Override
    public void onPasswordChanged() {
        Logger.v(TAG, "onPasswordChanged");
        ShowToastHelper.show(getContext(), R.string.YOUR_PASSWORD_WAS_CHANGED, ToastType.SUCCESS);
        // Turning the switch off also hides the password container through its change listener.
        mChangePasswordSwitcher.setChecked(false);
        mCurrentPasswordEdit.getText().clear();
        mNewPasswordEdit.getText().clear();
        mConfirmNewPasswordEdit.getText().clear();
        // A null account skips checkFieldsForUpdate, so owner-model changes are not recorded when
        // a password change followed the save.
        onSaveAccountSuccess(null);
    }
    
    private void onSaveAccountSuccess(final Account account) {
        Logger.v(TAG, "onSaveAccountSuccess");
        // The button shows success at once; the toast and the move to the home page go through the
        // executor.
        mSaveAccountButton.setProgressSuccess();
        if (account != null) {
            checkFieldsForUpdate(account);
        }
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                ShowToastHelper.show(getContext(), R.string.YOUR_SETTINGS_ARE_SAVED, ToastType.SUCCESS);
                mMenuController.getNavigationController().goHomePage();
                // Clearing it tells onPause and onResume that nothing is left to run.
                mPendingRunnable = null;
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }
    
    /**
     * Sends the presenter a model holding the account id plus only the fields that changed; for
     * example, a loaded "Ann Lee" saved as "Ann Smith" with the same photo sets the name only.
     * Nothing is sent when neither field differs.
     */
    private void checkFieldsForUpdate(Account account) {
        REditOwnerModel rEditOwnerModel = new REditOwnerModel();
        rEditOwnerModel.setId(account.id());
        boolean shouldSaveIntoRealm = false;
        String userName = account.firstName() + " " + account.lastName();
        if (!Utils.equalsObjects(mName, userName)) {
            rEditOwnerModel.setName(userName);
            shouldSaveIntoRealm = true;
        }
        if (!Utils.equalsObjects(mPhotoUrl, account.imageName())) {
            rEditOwnerModel.setPhoto(account.imageName());
            shouldSaveIntoRealm = true;
        }
        if (shouldSaveIntoRealm)
            mPresenter.addEditedOwnerModel(rEditOwnerModel);
    }
    
    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        // Fetching again overwrites the views, dropping edits that were not saved.
        mPresenter.requestGetAccount();
    }
    
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        boolean isResultOk = resultCode == Activity.RESULT_OK;
        Logger.v(TAG, "onActivityResult, isResultOk " + isResultOk + ", requestCode " + requestCode);
        if (isResultOk) {
            switch(requestCode) {
                case REQUEST_IMAGE_PICKER:
                    Logger.v(TAG, "REQUEST_IMAGE_PICKER, pendingPhoto " + mPendingPhoto);
                    // Compresses the chosen image, from the result data or the camera URI, into
                    // the fixed picked-picture path at USER_LOGO_SIZE.
                    String imagePath = ImagePicker.getCompressedImageFromResult(getContext(), data, mPendingPhoto, 
                            Configuration.PICKED_USER_PIC_PATH, USER_LOGO_SIZE);
                    // The preview updates only when the compressed file exists; mPendingPhoto
                    // stays set either way.
                    if (new File(imagePath).exists()) {
                        Logger.v(TAG, "REQUEST_IMAGE_PICKER, picked image exists");
                        mPhotoView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        showPhoto();
                    }
                    break;
            }
        } else {
            switch(requestCode) {
                case REQUEST_IMAGE_PICKER:
                    Logger.v(TAG, "REQUEST_IMAGE_PICKER, image picker canceled");
                    // A cancelled pick keeps whatever photo was pending before the picker opened.
                    mPendingPhoto = mPendingPhotoBeforePicker;
                    break;
            }
        }
    }
    
    @Override
    public void showErrorToast(final Integer errorId, final String errorMsg) {
        Logger.v(TAG, "showErrorToast");
        // Errors are deferred like success: the runnable marks the button as failed, stops the
        // refresh spinner and shows the message.
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                mSaveAccountButton.setProgressError();
                mRefreshLayout.setRefreshing(false);
                ErrorHelper.showToast(getContext(), errorId, errorMsg);
                mPendingRunnable = null;
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }
    
    @Override
    public boolean isDrawerEnabled() {
        // The drawer is turned off on this screen.
        return false;
    }
    
}
