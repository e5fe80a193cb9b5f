/*
 * Shows the staff members available for booking in a grid and lets the user pick one, which
 * enables the service tab and notifies the parent fragment. On view creation it builds a
 * StaffPresenter, sets up the recycler, refresh layout and tab colors, and restores any saved
 * pick. It then asks the presenter for the staff list unless one is already held. The presenter
 * calls back with success or error; success refills the shared list in place and resizes the grid.
 * Tab clicks and staff changes go to listeners taken from the activity in onAttach and from the
 * parent fragment in onCreate.
 */
package com.ralvevex.app608.fragment.booking.staff;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.booking.OnScheduleTabClickedListener;
import com.ralvevex.app608.fragment.booking.OnServiceTabClickedListener;
import com.ralvevex.app608.fragment.booking.OnStaffChangedListener;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.recycler.adapter.booking.StaffAdapter;
import com.ralvevex.app608.util.AppLogoHelper;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.BrandPlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.List;

public class StaffFragment extends BaseFragment implements StaffContract.View {

    public static final String TAG = StaffFragment.class.getSimpleName();
    
    private static final String INSTANCE_KEY_PICKED_STAFF = "pickedStaff";
    
    @BindView(R.id.booking_top_pane) LinearLayout mBookingTopPane;
    @BindView(R.id.choose_staff) ImageView mChooseStaffTabPicture;
    @BindView(R.id.service_button) LinearLayout mServiceButton;
    @BindView(R.id.service) ImageView mServiceTabPicture;
    @BindView(R.id.service_text) TextView mServiceText;
    @BindView(R.id.schedule_button) LinearLayout mScheduleButton;
    @BindView(R.id.schedule) ImageView mScheduleTabPicture;
    @BindView(R.id.schedule_text) TextView mScheduleText;
    
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder) BrandPlaceholderView mPlaceholder;
    
    @BindColor(R.color.booking_enabled_tab_text) int mEnabledTextColor;
    @BindColor(R.color.image_placeholder) int mDisabledColor;
    /**
     * Starts as the dimension resource value but is overwritten by setLayoutManager with a size
     * derived from screen width.
     */
    @BindDimen(R.dimen.booking_staff_size) int mStaffSize;
    
    private StaffContract.Presenter mPresenter;
    
    /**
     * The adapter is given this same list instance, so it is only cleared and refilled, never
     * reassigned. It lives on the fragment rather than the view, which lets a recreated view show
     * it again without a new request.
     */
    private List<BookingStaffModel> mStaffList = new ArrayList<>();
    private StaffAdapter mAdapter;
    
    /**
     * Null until a staff member is picked or one is restored from saved state.
     */
    private BookingStaffModel mPickedStaff = null;
    /**
     * Reported through onNextTabEnabled and set only by enableNextTab.
     */
    private boolean mOnNextTabEnabled = false;
    
    private OnStaffChangedListener mOnStaffChangedListener;
    private OnServiceTabClickedListener mOnServiceTabClickedListener;
    private OnScheduleTabClickedListener mOnScheduleTabClickedListener;
    
    private MenuController mMenuController;
    
    public static StaffFragment newInstance() {
        StaffFragment staffFragment = new StaffFragment();
        
        Bundle bundle = new Bundle();
        staffFragment.setArguments(bundle);
        
        return staffFragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        
        // The activity must implement MenuController, which supplies the request manager, brand
        // color and logo used later.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }
    
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        
        // The parent fragment must implement all three listener interfaces; they receive staff
        // changes and tab clicks.
        Fragment parentFragment = getParentFragment();
        mOnStaffChangedListener = CastHelper.castFragment(parentFragment, OnStaffChangedListener.class);
        mOnServiceTabClickedListener = CastHelper.castFragment(parentFragment, OnServiceTabClickedListener.class);
        mOnScheduleTabClickedListener = CastHelper.castFragment(parentFragment, OnScheduleTabClickedListener.class);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View fragmentView = inflater.inflate(R.layout.fragment_staff, container, false);
        // Binding has to happen here because onViewCreated dereferences the bound views and
        // colors.
        ButterKnife.bind(this, fragmentView);
        
        return fragmentView;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        
        // A new presenter is made on each view creation, so getPresenter returns the one tied to
        // the current view.
        mPresenter = new StaffPresenter(this, mMenuController);
        mChooseStaffTabPicture.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_staff_pressed));
        
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);
        // Called before the adapter is built so that mStaffSize is already computed from the
        // current list size. With an empty list this gives one column, each item a third of the
        // screen width.
        setLayoutManager();
        mAdapter = new StaffAdapter(mStaffList, mMenuController, mStaffSize, this);
        mRecycler.setAdapter(mAdapter);
        
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
        
        // Only the pick is restored here; the staff list is not put in the bundle.
        if (savedInstanceState != null) {
            mPickedStaff = (BookingStaffModel) savedInstanceState.getSerializable(INSTANCE_KEY_PICKED_STAFF);
            Logger.v(TAG, "onViewCreated, pickedStaff " + mPickedStaff);
        }
        
        mPlaceholder.setText(R.string.SERVICES_COMING_SOON);
        AppLogoHelper.initLogo(mPlaceholder, mMenuController);
        
        mChooseStaffTabPicture.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circular_shape));
        ColorFilterHelper.colorifyDrawable(mChooseStaffTabPicture.getBackground(), mMenuController.getBrandColor());
        // Both later tabs start disabled. The service tab is turned on only by enableNextTab,
        // which runs when a staff member is picked.
        setTabEnabled(false, mServiceButton, mServiceTabPicture, mServiceText);
        setTabEnabled(false, mScheduleButton, mScheduleTabPicture, mScheduleText);
        // A list kept from an earlier view is redrawn without a network request. An empty one
        // triggers a fetch whose result arrives in onRequestStaffListSuccess or
        // onRequestStaffListError.
        if (mStaffList.isEmpty()) {
            mPresenter.requestStaffList();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the next step as available and enables the service tab, while the schedule tab stays
     * disabled.
     */
    private void enableNextTab() {
        Logger.v(TAG, "enableNextTab");
        mOnNextTabEnabled = true;
        setTabEnabled(true, mServiceButton, mServiceTabPicture, mServiceText);
        setTabEnabled(false, mScheduleButton, mScheduleTabPicture, mScheduleText);
    }
    
    /**
     * Enabling tints the tab icon with the brand color and applies the enabled text color.
     * Disabling only greys the text and leaves the icon drawable as it is.
     */
    private void setTabEnabled(boolean enabled, LinearLayout tabButton, ImageView tabPicture, TextView tabText) {
        Logger.v(TAG, "setTabEnabled, enabled " + enabled);
        tabButton.setEnabled(enabled);
        if (enabled) {
            ColorFilterHelper.colorifyDrawable(tabPicture.getDrawable(), mMenuController.getBrandColor());
            tabText.setTextColor(mEnabledTextColor);
        } else {
            tabText.setTextColor(mDisabledColor);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        Logger.v(TAG, "onSaveInstanceState, pickedStaff " + mPickedStaff);
        outState.putSerializable(INSTANCE_KEY_PICKED_STAFF, mPickedStaff);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        
        // Null when the views are not bound; otherwise the spinner is stopped so it does not keep
        // running while the fragment is paused.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }
    
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
    
    private void setLayoutManager() {
        Logger.v(TAG, "setLayoutManager");
        // Column count and item size follow the list size. For example, 6 staff give 3 columns,
        // and on a 1080 px wide screen StaffMeasureHelper then yields 1080 / 4 = 270 px per item.
        int spanCount = StaffMeasureHelper.getSpan(mStaffList.size());
        mStaffSize = StaffMeasureHelper.getStaffSize(spanCount, getActivity());
        
        Logger.v(TAG, "setLayoutManager, spanCount " + spanCount + ", mStaffSize " + mStaffSize);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecycler.setLayoutManager(layoutManager);
    }
    
    @Override
    public BookingStaffModel pickedStaff() {
        return mPickedStaff;
    }
    
    @OnClick(R.id.service_button)
    public void onServiceTabClicked() {
        Logger.v(TAG, "onServiceTabClicked");
        mOnServiceTabClickedListener.onServiceTabClicked();
    }
    
    @OnClick(R.id.schedule_button)
    public void onScheduleTabClicked() {
        Logger.v(TAG, "onScheduleTabClicked");
        mOnScheduleTabClickedListener.onScheduleTabClicked();
    }
    
    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        // Pull-to-refresh re-fetches the whole list; both result callbacks stop the spinner.
        mPresenter.requestStaffList();
    }
    
    @Override
    public boolean onNextTabEnabled() {
        return mOnNextTabEnabled;
    }
    
    @Override
    public void onStaffChanged(BookingStaffModel staff) {
        Logger.v(TAG, "onStaffChanged, " + staff);
        // Picking the same staff member again, as judged by Utils.equalsObjects, does nothing, so
        // the parent is told only of real changes.
        if (!Utils.equalsObjects(mPickedStaff, staff)) {
            mPickedStaff = staff;
            // The tab is enabled before the parent is notified, so onNextTabEnabled already
            // returns true during that call.
            enableNextTab();
            mOnStaffChangedListener.onStaffChanged(staff);
        }
    }
    
    @Override
    public void onRequestStaffListSuccess(List<BookingStaffModel> staffList) {
        Logger.v(TAG, "onRequestStaffListSuccess, count " + ((staffList == null) ? 0 : staffList.size()));

        mRefreshLayout.setRefreshing(false);

        // A null or empty result hides the tab pane and shows the brand placeholder. Any list and
        // grid already held are left untouched.
        if (null == staffList || staffList.isEmpty()) {
            mBookingTopPane.setVisibility(View.GONE);
            mPlaceholder.showBrand();
            return;
        }
        
        mBookingTopPane.setVisibility(View.VISIBLE);
        
        // Contents are replaced in place because the adapter holds this same list.
        mStaffList.clear();
        mStaffList.addAll(staffList);
        // Span and item size are recomputed for the new count, and the adapter gets the new size
        // before it redraws.
        setLayoutManager();
        mAdapter.setStaffSize(mStaffSize);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestStaffListError(Integer errorCode, String errorMessage) {
        Logger.v(TAG, "onRequestStaffListError");
        
        mRefreshLayout.setRefreshing(false);
        // With data already on screen only the toast appears; the placeholder replaces the pane
        // only when nothing has loaded.
        if (mStaffList.isEmpty()) {
            mBookingTopPane.setVisibility(View.GONE);
            mPlaceholder.showBrand();
        }
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
        mAdapter.notifyDataSetChanged();
    }
}
