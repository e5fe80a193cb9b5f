package com.ralvevex.app608.fragment.profile.myprofile;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.activity.menu.NavigationController;
import com.ralvevex.app608.adapter.ViewPagerAdapter;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.feed.userfeed.UserFeedFragment;
import com.ralvevex.app608.fragment.history.MyAppointmentsListFragment;
import com.ralvevex.app608.fragment.history.MyPurchasesListFragment;
import com.ralvevex.app608.fragment.history.MyWishListFragment;
import com.ralvevex.app608.model.account.MyProfile;
import com.ralvevex.app608.model.booking.BookingId;
import com.ralvevex.app608.model.eventbus.booking.DeclineAppointmentEvent;
import com.ralvevex.app608.model.eventbus.booking.DeleteAppointmentEvent;
import com.ralvevex.app608.model.eventbus.shop.PurchaseDeleteEvent;
import com.ralvevex.app608.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.model.history.PurchaseModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app608.util.AlertDialogBuilder;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.ShowErrorSnackbarHelper;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.view.TransitionFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen: shows the user header and a tab per history list, and turns list events into
 * presenter requests.
 */
public class MyProfileFragment extends TransitionFragment implements MyProfileContract.View {

    /**
     * Tab indexes as added in initViewPager; they match page positions only while every optional
     * tab before them is present.
     */
    public interface FocusTab {
        int FEEDS = 0;
        int PURCHASES = 1;
        int BOOKINGS = 2;
    }

    public static final String TAG = MyProfileFragment.class.getSimpleName();

    private static final String FOCUS_TAB_EXTRA = "FOCUS_TAB_EXTRA";
    private static final int CONTENT_CHILD = 1;
    private static final int TAB_ANIMATION_DURATION_MILLIS = 400;
    private static final int VIEW_PAGER_ANIMATION_DURATION_MILLIS = 300;
    private static final int START_OFFSET = 100;

    @BindView(R.id.content_container) CoordinatorLayout mContentContainer;
    @BindView(R.id.collapse_toolbar) CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.photo) CircleImageView mPhotoView;
    @BindView(R.id.user_name) TextView mUserNameView;
    @BindView(R.id.edit_profile_button) ImageView mEditProfileButton;
    @BindView(R.id.log_out_button) ImageView mLogOutButton;
    @BindView(R.id.tabs) TabLayout mTabs;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.user_data_layout) LinearLayout mUserDataLayout;
    @BindView(R.id.my_profile_view_flipper) ViewFlipper mViewFlipper;

    @BindString(R.string.MY_ACCOUNT) String mTitle;
    @BindString(R.string.MY_POSTS) String mMyPostsStr;
    @BindString(R.string.PURCHASES) String mPurchasesStr;
    @BindString(R.string.BOOKINGS) String mBookingsStr;
    @BindString(R.string.WISHES) String mWishes;

    private MyProfileContract.Presenter mPresenter;
    private MenuController mMenuController;
    private ViewPagerAdapter mAdapter;

    private AppointmentModel mAppointmentToDecline;
    /**
     * Boxed so null can mean no decline is pending; set before the request and cleared once the
     * result is handled.
     */
    private Integer mAppointmentToDeclinePosition;

    public static MyProfileFragment newInstance() {
        return newInstance(FocusTab.FEEDS);
    }

    /**
     * An index that turns out to be past the last tab falls back to FEEDS in initViewPager.
     */
    public static MyProfileFragment newInstance(int focusTabId) {
        MyProfileFragment fragment = new MyProfileFragment();
        Bundle args = new Bundle();
        args.putInt(FOCUS_TAB_EXTRA, focusTabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // Held for the fragment's lifetime; the presenter and every config lookup below go through
        // it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.v(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // Registered here and unregistered in onDestroyView, so list events only arrive while the
        // views exist.
        EventBus.getDefault().register(this);
        mPresenter = new MyProfilePresenter(this, mMenuController);
        // The request is sent before the template styling below is applied; results come back
        // through onMyProfileReceived.
        mPresenter.requestGetMyProfile();
        AbstractTemplate template = mMenuController.getTemplate();
        mEditProfileButton.setImageResource(template.editMyProfileIcon());
        mLogOutButton.setImageDrawable(ContextCompat.getDrawable(getContext(), template.logOutMyProfileIcon()));
        ColorFilterHelper.colorifyDrawable(mEditProfileButton.getDrawable(), mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mLogOutButton.getDrawable(), mMenuController.getBrandColor());
        template.initMyProfileTabs(mTabs, mMenuController.getBrandColor());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onMyProfileReceived(MyProfile profile) {
        // Switches the flipper from its loading child to the content child.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        mToolbarLayout.setVisibility(View.VISIBLE);
        mUserDataLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up));
        mMenuController.getImageDownloader().downloadArtyGeekImage(profile.imageName(), R.drawable.round_image_placeholder, R.drawable.placeholder_user_image, mPhotoView);
        mUserNameView.setText(profile.name());
        List<FeedModel> feeds = profile.feeds();
        List<PurchaseModel> purchases = profile.purchases();
        List<AppointmentModel> appointments = profile.appointments();
        initViewPager(feeds, purchases, appointments);
        // The wish tab is added later, so it always lands after the posts, purchases and bookings
        // tabs.
        if (isShopAvailable())
            mPresenter.requestMyWishList();
    }

    @Override
    public void onWishListReceived(List<ShopProductModel> favourites) {
        // A null list adds no tab, and the other tabs stay as they are.
        if (favourites != null) {
            mAdapter.addFragment(MyWishListFragment.newInstance(favourites), mWishes);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProductRemovedFromWishList(int productId) {
        ShowToastHelper.show(getContext(), R.string.PRODUCT_REMOVED_FROM_WISH, ToastType.SUCCESS);
        // Every wish list page is told, not just the first one found.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment fragment = mAdapter.getItem(i);
            if (fragment instanceof MyWishListFragment)
                ((MyWishListFragment)fragment).deleteProductFromWishlist(productId);
        }
        // The product is also taken out of the cart if it was there.
        MyCartManager.tryToRemoveWishFromCart(mMenuController, productId);
    }

    /**
     * Builds a new adapter on each profile load, so a retry rebuilds all tabs rather than adding
     * to them.
     */
    private void initViewPager(List<FeedModel> feeds,
                               List<PurchaseModel> purchases,
                               List<AppointmentModel> appointments) {
        Logger.v(TAG, "initViewPager");
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mAdapter.addFragment(UserFeedFragment.newInstance(feeds), mMyPostsStr);
        // Purchases need the shop to be on and prices to be shown.
        if (isPurchasesVisible())
            mAdapter.addFragment(MyPurchasesListFragment.newInstance(purchases), mPurchasesStr);
        if (isBookingsVisible())
            mAdapter.addFragment(MyAppointmentsListFragment.newInstance(appointments), mBookingsStr);
        mViewPager.setAdapter(mAdapter);
        mTabs.setupWithViewPager(mViewPager);
        animateViewPager();
        int focusTab = getArguments().getInt(FOCUS_TAB_EXTRA, FocusTab.FEEDS);
        // With the purchases tab hidden, BOOKINGS (2) on a two-tab pager is out of range and
        // resets to FEEDS; with bookings also hidden, PURCHASES (1) does the same.
        if (focusTab >= mAdapter.getCount())
            focusTab = FocusTab.FEEDS;
        mViewPager.setCurrentItem(focusTab, true);
    }

    /**
     * Tabs slide in from the left over 400 ms; the pager slides up over 300 ms after a 100 ms
     * delay, so it ends at 400 ms too.
     */
    private void animateViewPager() {
        Animation slideInLeftAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        Animation slideInUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        slideInLeftAnim.setDuration(TAB_ANIMATION_DURATION_MILLIS);
        slideInUpAnim.setDuration(VIEW_PAGER_ANIMATION_DURATION_MILLIS);
        slideInUpAnim.setStartOffset(START_OFFSET);
        mTabs.setVisibility(View.VISIBLE);
        mTabs.startAnimation(slideInLeftAnim);
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.startAnimation(slideInUpAnim);
    }

    private boolean isShopAvailable() {
        return mMenuController.appConfigStorage().appSettings().isShopAvailable();
    }

    private boolean isPurchasesVisible() {
        return isShopAvailable() && !mMenuController.appConfigStorage().appSettings().isPricesHidden();
    }

    private boolean isBookingsVisible() {
        return mMenuController.appConfigStorage().appSettings().isBookingAvailable();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        // Title configured on the server for the "my profile" navigation item, if any
        String myProfileTitle = mMenuController.appConfigStorage().findNavigationItemTitle(2);
        // The title is set on every resume so it comes back after another screen has changed it.
        getActivity().setTitle(Utils.isEmpty(myProfileTitle) ? mTitle : myProfileTitle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(TAG, "onDestroyView");
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.edit_profile_button)
    public void onEditProfileClicked() {
        Logger.v(TAG, "onEditProfileClicked");
        mMenuController.getNavigationController().goEditProfile();
    }

    @OnClick(R.id.log_out_button)
    public void onLogOutClicked() {
        Logger.v(TAG, "onLogOutClicked");
        NavigationController navController = mMenuController.getNavigationController();
        navController.goLogOut();
        // Log out is sent first, then the home page is opened.
        navController.goHomePage();
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishClickedEventReceived(WishButtonClickedEvent event) {
        Logger.v(TAG, "onWishClickedEventReceived");
        mPresenter.requestDeleteFromWishList(event.product().id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeclineAppointmentReceived(DeclineAppointmentEvent event) {
        Logger.v(TAG, "onDeclineAppointmentReceived");
        final AppointmentModel appointment = event.appointment();
        // Too late to cancel: the toast shows the cancellation window in hours and no request is
        // sent.
        if (!appointment.isAbleToCancel()) {
            long hours = TimeUtils.msToHours(mMenuController.appConfigStorage().appSettings().bookingCancellationTimeMs());
            String message = getString(R.string.CANT_DECLINE_BEFORE_TIME, hours);
            ShowToastHelper.show(getContext(), message, ToastType.INFO);
        } else {
            showWouldLikeToDeclineDialog(appointment, event.position());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAppointmentReceived(DeleteAppointmentEvent event) {
        Logger.v(TAG, "onDeleteAppointmentReceived");
        mPresenter.requestDeleteBooking(event.appointment().id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletePurchaseReceived(PurchaseDeleteEvent event) {
        Logger.v(TAG, "onDeletePurchaseReceived");
        mPresenter.requestDeletePurchase(event.purchase().id());
    }

    private void showWouldLikeToDeclineDialog(final AppointmentModel appointment, final int positionInList) {
        Logger.v(TAG, "showWouldLikeToDeclineDialog");
        new AlertDialogBuilder(getContext())
                .setTitle(R.string.WOULD_LIKE_TO_DECLINE)
                .setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.DECLINE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mAppointmentToDecline = appointment;
                        // Saved before the request, as onAppointmentDeclined reads these fields to
                        // update the list.
                        mAppointmentToDeclinePosition = positionInList;
                        mPresenter.requestDeclineBooking(new BookingId(appointment.id()));
                    }
                })
                .show();
    }

    @Override
    public void onPurchaseDeleted(int purchaseId) {
        Logger.v(TAG, "onPurchaseDeleted, " + purchaseId);
        MyPurchasesListFragment fragment = getFragment(MyPurchasesListFragment.class);
        if (fragment != null)
            fragment.deletePurchase(purchaseId);
    }

    @Override
    public void onAppointmentDeleted(int appointmentId) {
        Logger.v(TAG, "onAppointmentDeleted, " + appointmentId);
        MyAppointmentsListFragment fragment = getFragment(MyAppointmentsListFragment.class);
        if (fragment != null)
            fragment.deleteAppointment(appointmentId);
    }

    @Override
    public void onAppointmentDeclined() {
        // Nothing happens when no decline is pending, for example when a second result arrives for
        // one request.
        if (mAppointmentToDecline != null && mAppointmentToDeclinePosition != null) {
            Logger.v(TAG, "onAppointmentDeclined, id " + mAppointmentToDecline.id() + ", pos " + mAppointmentToDeclinePosition);
            ShowToastHelper.show(getContext(), R.string.APPOINTMENT_WAS_DECLINED, ToastType.SUCCESS);
            updateDeclinedStatus(mAppointmentToDeclinePosition);
            // Fields are cleared only after the start time is used for the calendar dialog.
            AppointmentDeclineHelper.showDeclineCalendarDialog(getContext(), mAppointmentToDecline.startTime());
            mAppointmentToDecline = null;
            mAppointmentToDeclinePosition = null;
        }
    }

    private void updateDeclinedStatus(int appointmentPosition) {
        MyAppointmentsListFragment fragment = getFragment(MyAppointmentsListFragment.class);
        if (fragment != null)
            fragment.declineAppointment(appointmentPosition);
    }

    /**
     * Returns the first page of the given type, or null when that tab was not added.
     */
    private <T> T getFragment(Class<T> fragmentClass) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment fragment = mAdapter.getItem(i);
            if (fragmentClass.isInstance(fragment))
                return (T)fragment;
        }
        return null;
    }

    @Override
    public void showErrorToast(@StringRes Integer errorId, String errorMsg) {
        // The content child is shown even on failure, so the snackbar's retry runs over the
        // content layout instead of the loading view.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        ShowErrorSnackbarHelper.showSnackbar(mContentContainer, errorId, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.requestGetMyProfile();
            }
        });
    }
}
