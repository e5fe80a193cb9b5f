/*
 * Shows an "about" screen either for this app itself or, when created with a nonzero app id, for
 * one business, filling it from app details fetched by AboutUsPresenter. onViewCreated starts the
 * request and sets up the map, and the presenter reports back through onRequestAppDetailsSuccess
 * or onRequestAppDetailsError. A successful load fills the text views, schedule table, location
 * and phone lists and the bottom buttons from mAppDetails. The map and the details can arrive in
 * either order, so onMapReady is called both by the map and after the details load, and it only
 * draws once both exist. mShowAppId chooses between the two modes throughout: 0 means this app,
 * anything else means a business.
 */
package com.ralvevex.app608.fragment.about.aboutus;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.about.AppDetailsModel;
import com.ralvevex.app608.model.about.DailySchedule;
import com.ralvevex.app608.model.about.Location;
import com.ralvevex.app608.model.about.ShopSchedule;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.model.template.TemplateFactory;
import com.ralvevex.app608.model.tool.ShopScheduleHelper;
import com.ralvevex.app608.recycler.adapter.about.LocationAdapter;
import com.ralvevex.app608.recycler.adapter.about.PhoneNumberAdapter;
import com.ralvevex.app608.recycler.holder.about.LocationViewHolder;
import com.ralvevex.app608.recycler.holder.about.PhoneNumberViewHolder;
import com.ralvevex.app608.util.AppLogoHelper;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.IntentUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.StringUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app608.util.permission.PermissionHelper;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.ScheduleRow;
import com.ralvevex.app608.view.ScrollableMapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for both about modes; mShowAppId and mAppDetails are the state the init methods and
 * click handlers share.
 */
public class AboutUsFragment extends BaseFragment implements AboutUsContract.View {

    private static final String NOTIFICATION_MSG_EXTRA = "NOTIFICATION_MSG_EXTRA";

    public static final String TAG = AboutUsFragment.class.getSimpleName();
    private static final float DEFAULT_ZOOM_LEVEL = 17.0f;
    private static final String SHOW_ABOUT_APP_ID = "SHOW_ABOUT_APP_ID";

    @BindView(R.id.bottom_buttons_view_flipper)
    ViewFlipper mBottomButtonViewFlipper;
    @BindView(R.id.bottom_button_container)
    View mBottomButtonContainer;
    @BindView(R.id.bottom_button_text)
    TextView mBottomButtonTextView;
    @BindView(R.id.bottom_button_icon)
    ImageView mBottomButtonImageView;

    @BindView(R.id.our_app_container)
    View mOurAppContainerView;
    @BindView(R.id.our_app_text)
    TextView mOurAppTextView;
    @BindView(R.id.our_website_container)
    View mOurWebsiteContainerView;
    @BindView(R.id.our_website_text)
    TextView mOurWebsiteTextView;

    @BindView(R.id.description)
    TextView mDescriptionView;
    @BindView(R.id.brand_logo_iv)
    ImageView mLogoView;
    @BindView(R.id.progress_bar_about)
    ProgressBar mProgressBar;
    @BindView(R.id.placeholder)
    PlaceholderView mPlaceholderView;
    @BindView(R.id.about_us_scroll)
    NestedScrollView mScrollView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.notification_container)
    View mNotificationContainer;
    @BindView(R.id.notification_text_tv)
    TextView mNotificationTextView;

    @BindView(R.id.business_name)
    TextView mBusinessName;
    @BindView(R.id.content_holder)
    LinearLayout mContentHolder;
    @BindView(R.id.lunch_time_header)
    TextView mLunchTimeHeader;
    @BindView(R.id.time_table)
    LinearLayout mScheduleTableView;
    @BindView(R.id.locations_recycler)
    RecyclerView mLocationsRecycler;
    @BindView(R.id.phones_recycler)
    RecyclerView mPhonesRecycler;
    @BindView(R.id.email)
    TextView mEmailText;
    @BindView(R.id.open_status)
    TextView mOpenStatus;
    @BindView(R.id.day_off_title)
    TextView mDayOffTitle;
    @BindView(R.id.day_off)
    TextView mDayOff;
    @BindView(R.id.terms_of_use_button)
    View mTermsOfUseButton;
    @BindView(R.id.terms_of_use_text)
    TextView mTermsOfUseText;

    @BindColor(R.color.now_open_text_color)
    int mNowOpenColor;
    @BindColor(R.color.closed_text_color)
    int mClosedColor;
    
    @BindString(R.string.OUR_TERMS_OF_USE)
    String mTermsOfUseStr;
    @BindString(R.string.ABOUT_US)
    String mTitle;

    /**
     * Child indices for mBottomButtonViewFlipper: child 0 holds the single "see businesses nearby"
     * button, child 1 holds the app and website buttons.
     */
    private static final int ABOUT_US_CHILD = 0;
    private static final int ABOUT_BUSINESS_CHILD = 1;

    private AboutUsContract.Presenter mPresenter;
    private PermissionHelper mPermissionHelper;
    private MenuController mMenuController;

    /**
     * Stays null until the map callback arrives; onAppDetailsReceived checks it to decide whether
     * to place markers right away.
     */
    private GoogleMap mMap;
    /**
     * Null until the first successful load, so the click handlers and the toolbar title must cope
     * with it being missing.
     */
    private AppDetailsModel mAppDetails;
    /**
     * 0 selects this app's own about screen; any other value is the business whose details are
     * shown.
     */
    private int mShowAppId;

    private View mRoot;

    /**
     * Empty constructor so the framework can recreate the fragment; arguments travel in the Bundle
     * instead.
     */
    public AboutUsFragment() {}

    /**
     * No app id is stored, so getInt later returns its default of 0 and the screen shows this
     * app's own details.
     */
    public static AboutUsFragment newInstance() {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the business id and an optional message; the message is shown only in business mode,
     * by initNotificationText.
     */
    public static AboutUsFragment newInstance(int showAppId, String notificationMsg) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        args.putInt(SHOW_ABOUT_APP_ID, showAppId);
        args.putString(NOTIFICATION_MSG_EXTRA, notificationMsg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share menu is enabled here; initToolbarTitle turns it off again in business mode.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");

        // The host activity is used as MenuController for the brand colour, template, config
        // storage and navigation, so it must implement that interface.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");

        mRoot = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Binds every @BindView, @BindColor, @BindString and @OnClick member to the inflated
        // layout; none of them may be used before this.
        ButterKnife.bind(this, mRoot);

        return mRoot;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // The presenter has to exist before requestAppDetails below and before onRefresh, which
        // both call it.
        mPresenter = new AboutUsPresenter(this, mMenuController);
        // A missing key yields 0, which is how the no-argument newInstance selects own-app mode.
        mShowAppId = getArguments().getInt(SHOW_ABOUT_APP_ID);

        mSwipeRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Without a specific app id, the details of this app itself are requested
        mPresenter.requestAppDetails((mShowAppId != 0) ? mShowAppId : 608);
        // Runs after the request is sent, so the map may become ready before or after the details
        // arrive.
        initMap(savedInstanceState);
    }

    @Override
    public void onRequestAppDetailsSuccess(AppDetailsModel response) {
        Logger.v(TAG, "onRequestAppDetailsSuccess");

        stopRefreshing();
        // A null response only stops the spinner; the progress bar and content stay as they were.
        if (response != null) {
            onAppDetailsReceived(response);
        }
    }

    @Override
    public void onRequestAppDetailsError(Integer errorId, String errorMsg) {
        Logger.v(TAG, "onRequestAppDetailsError");

        stopRefreshing();
        // Errors stop the spinner and show a toast; content from an earlier load stays visible.
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");

        // The spinner is turned on explicitly and the same id rule as onViewCreated is applied, so
        // a refresh reloads the same screen.
        startRefreshing();
        mPresenter.requestAppDetails((mShowAppId != 0) ? mShowAppId : 608);
    }

    private void startRefreshing() {
        // Posted to the layout's queue so the spinner state changes after any pending layout pass
        // rather than during the current call.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void stopRefreshing() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void onAppDetailsReceived(AppDetailsModel appDetails) {
        Logger.v(TAG, "onAppDetailsReceived");

        // The progress bar is hidden in both branches, so a load never leaves it spinning.
        mProgressBar.setVisibility(View.GONE);
        if (appDetails == null) {
            mPlaceholderView.setVisibility(View.VISIBLE);
        } else {
            mPlaceholderView.setVisibility(View.GONE);
            mContentHolder.setVisibility(View.VISIBLE);

            mAppDetails = appDetails;

            // mAppDetails must be assigned before initViews, because every init method reads it.
            initViews();
            // If the map was ready first, its earlier onMapReady returned early; calling it again
            // now places the camera and markers.
            if (mMap != null) {
                onMapReady(mMap);
            }
        }
    }

    private void initViews() {
        // Sets the default logo first; in business mode initNotificationContainer replaces it with
        // the downloaded business image.
        AppLogoHelper.initLogo(mLogoView, mMenuController);
        mDescriptionView.setText(mAppDetails.description());

        initSchedule();
        initTermsOfUseButton();

        initBottomButton();

        // Business-only setup; initToolbarTitle runs again here because onResume usually ran
        // before mAppDetails was set and could not show the business name yet.
        if (mShowAppId != 0) {
            initNotificationContainer();
            initToolbarTitle();
        }
    }

    private void initNotificationContainer() {
        initNotificationText();

        // The website button is shown only when the details carry a URL, which keeps
        // onOurWebSiteClicked from opening an empty address.
        mOurWebsiteContainerView.setVisibility(Utils.isEmpty(mAppDetails.webSiteUrl()) ? View.GONE : View.VISIBLE);

        // The notification background comes from the business's own template type, not from the
        // host template in mMenuController.
        AbstractTemplate businessTemplate = TemplateFactory.create(mAppDetails.templateType());
        mNotificationContainer.setBackgroundResource(businessTemplate.businessAboutLogoBackground());
        mMenuController.getImageDownloader().downloadArtyGeekImage(mAppDetails.imageName(),
                R.drawable.image_placeholder_transparent, mLogoView);
    }

    private void initNotificationText() {
        String notificationMsg = getArguments().getString(NOTIFICATION_MSG_EXTRA);
        // Without a message the text view keeps its layout visibility; it is made visible only
        // when there is text.
        if (!Utils.isEmpty(notificationMsg)) {
            mNotificationTextView.setVisibility(View.VISIBLE);
            mNotificationTextView.setText(notificationMsg);
        }
    }

    private void initTermsOfUseButton() {
        // The terms button belongs only to own-app mode; in business mode it is hidden and nothing
        // else is set up.
        if (!(mShowAppId == 0)) {
            mTermsOfUseButton.setVisibility(View.GONE);
            return;
        }

        String termsOfUseText = mAppDetails.termsOfUseText();
        // Uses the server text when present, otherwise the bundled OUR_TERMS_OF_USE string;
        // onTermsOfUseClicked later passes this displayed text to the PDF view.
        mTermsOfUseText.setText(Utils.isEmpty(termsOfUseText) ? mTermsOfUseStr : termsOfUseText);

        String termsOfUseFileName = mMenuController.appConfigStorage().termsOfUseFileName();
        // Without a configured terms file there is nothing to open, so the button is hidden even
        // though its label was set.
        if (Utils.isEmpty(termsOfUseFileName)) {
            mTermsOfUseButton.setVisibility(View.GONE);
        }
    }

    private void initBottomButton() {
        Logger.v(TAG, "initBottomButton");
        final int brandColor = mMenuController.getBrandColor();

        // Own-app mode shows one button that leads to the businesses map; business mode shows the
        // app and website buttons, both tinted with the brand colour.
        if (mShowAppId == 0) {
            mBottomButtonViewFlipper.setDisplayedChild(ABOUT_US_CHILD);
            customizeAboutUsButton(mBottomButtonContainer, mBottomButtonTextView);
            mBottomButtonTextView.setText(R.string.SEE_BUSINESSES_NEARBY);
        } else {
            mBottomButtonViewFlipper.setDisplayedChild(ABOUT_BUSINESS_CHILD);
            customizeSeeAllBusinessButton(mOurAppContainerView, mOurAppTextView, R.drawable.ic_android,
                    R.drawable.android_button_pressed, brandColor);
            customizeSeeAllBusinessButton(mOurWebsiteContainerView, mOurWebsiteTextView, R.drawable.ic_website,
                    R.drawable.website_button_pressed, brandColor);
        }
    }

    private void customizeAboutUsButton(View bottomButtonContainer, TextView bottomButtonTextView) {
        mMenuController.getTemplate().initAboutBottomButton(bottomButtonContainer, bottomButtonTextView,
                mMenuController.getBrandColor());
    }

    private void customizeSeeAllBusinessButton(View buttonContainer, TextView buttonTextView, @DrawableRes int icon,
                                               @DrawableRes int pressedIcon, int brandColor) {
        mMenuController.getTemplate()
                .initAllBusinessBottomButton(buttonContainer, buttonTextView, icon, pressedIcon, brandColor);
    }

    private void initSchedule() {
        // The schedule is built from the details' hour offset and daily entries, and the same
        // object feeds the table, the open status and the day-off list below.
        ShopSchedule shopSchedule = new ShopSchedule(mAppDetails.timeOffsetInHours(), mAppDetails.dailySchedules());
        boolean isLunchTime = false;
        // The lunch column is kept if at least one day has a lunch break. For example, if every
        // day reports isLunchTimeOff, isLunchTime stays false, the header is hidden and every row
        // hides its lunch cell.
        for (DailySchedule dailySchedule : shopSchedule.dailySchedules()) {
            if (!dailySchedule.isLunchTimeOff()) {
                isLunchTime = true;
                break;
            }
        }
        if (!isLunchTime) mLunchTimeHeader.setVisibility(View.GONE);
        // Clears rows from an earlier load so a refresh does not append a second copy of the
        // table.
        mScheduleTableView.removeAllViews();
        for (DailySchedule dailySchedule : shopSchedule.dailySchedules()) {
            // Days off get no row; they are listed in mDayOff further down instead.
            if (!dailySchedule.isDayOff()) {
                ScheduleRow scheduleRow = new ScheduleRow(getContext());
                if (!isLunchTime) scheduleRow.hideLunchTime();
                scheduleRow.setDailySchedule(dailySchedule);
                mScheduleTableView.addView(scheduleRow);
            }
        }
        // Both adapters report clicks back to this fragment, through onLocationClicked and
        // onPhoneClicked.
        RecyclerView.Adapter<LocationViewHolder> locationAdapter = new LocationAdapter(mAppDetails.locations(), this);
        initHorizontalRecycler(mLocationsRecycler, locationAdapter);
        RecyclerView.Adapter<PhoneNumberViewHolder> phoneNumberAdapter =
                new PhoneNumberAdapter(mAppDetails.phoneNumbers(), this);
        initHorizontalRecycler(mPhonesRecycler, phoneNumberAdapter);
        mEmailText.setText(mAppDetails.email());

        mOpenStatus.setVisibility(View.VISIBLE);
        // ShopScheduleHelper decides from the whole schedule, including its hour offset, whether
        // the shop is open at this moment.
        if (ShopScheduleHelper.isShopOpenNow(shopSchedule)){
            mOpenStatus.setText(R.string.NOW_OPEN);
            mOpenStatus.setTextColor(mNowOpenColor);
        } else {
            mOpenStatus.setText(R.string.NOW_CLOSE);
            mOpenStatus.setTextColor(mClosedColor);
        }
        // Indexed by dayOfWeek(), so 0 is Sunday and 6 is Saturday; any value outside 0 to 6
        // throws ArrayIndexOutOfBoundsException at the lookup below.
        String[] daysOfWeek = {getResources().getString(R.string.SUN), getResources().getString(R.string.MON),
                getResources().getString(R.string.TUE), getResources().getString(R.string.WED),
                getResources().getString(R.string.THU), getResources().getString(R.string.FRI),
                getResources().getString(R.string.SAT)};
        ArrayList<String> daysOff = new ArrayList<>();
        // For example, days with dayOfWeek 0 and 6 marked off add the SUN and SAT strings in that
        // order, and both day-off views become visible.
        for (DailySchedule dailySchedule : shopSchedule.dailySchedules()){
            if (dailySchedule.isDayOff()){
                daysOff.add(daysOfWeek[dailySchedule.dayOfWeek()]);
            }
        }
        // With no days off, the title and value are both hidden and the text is left unchanged.
        final boolean isDayOffString = !daysOff.isEmpty();
        mDayOffTitle.setVisibility((isDayOffString) ? View.VISIBLE : View.GONE);
        mDayOff.setVisibility((isDayOffString) ? View.VISIBLE : View.GONE);
        if (isDayOffString){
            mDayOff.setText(StringUtils.concatAndSplitByLines(daysOff, ", ", 2));
        }
    }

    private void initMap(Bundle savedInstanceState) {
        Logger.v(TAG, "initMap");

        ScrollableMapView mapView = (ScrollableMapView) mRoot.findViewById(R.id.map);
        // The map view needs onCreate with the saved state and an onResume before it will render;
        // both are called here, once, at view creation.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // The callback can arrive before the app details have loaded. onMapReady handles that case
        // by returning early, and it runs again once the details arrive.
        mapView.getMapAsync(this);
    }

    private void initHorizontalRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Fixed size lets the list skip re-measuring itself when adapter contents change, which
        // assumes the item count does not alter its own bounds.
        recyclerView.setHasFixedSize(true);
        // Locations and phone numbers scroll sideways in a single row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.terms_of_use_button)
    public void onTermsOfUseClicked() {
        Logger.v(TAG, "onTermsOfUseClicked");

        // The file name is read again at click time; initTermsOfUseButton hides the button when it
        // is empty, so a click implies a name was configured.
        String termsOfUseFileName = mMenuController.appConfigStorage().termsOfUseFileName();
        mMenuController.getNavigationController().goPdfView(termsOfUseFileName, mTermsOfUseText.getText().toString());
    }

    @OnClick(R.id.email)
    public void onEmailClicked() {
        Logger.v(TAG, "onEmailClicked");

        // Clicks before the details load, or with no email address, do nothing.
        if (mAppDetails != null && !Utils.isEmpty(mAppDetails.email())) {
            IntentUtils.startSendingEmail(this, mAppDetails.email());
        }
    }

    @OnClick(R.id.our_app_container)
    public void onOurAppClicked() {
        Logger.v(TAG, "onOurAppClicked");

        // Opens the store page for the business id; in own-app mode this container sits in the
        // flipper child that is not displayed.
        IntentUtils.openPlayMarket(getContext(), mShowAppId);
    }

    @OnClick(R.id.our_website_container)
    public void onOurWebSiteClicked() {
        Logger.v(TAG, "onOurWebSiteClicked");

        // ActivityNotFoundException means no installed app can handle the URL, so the user gets an
        // error toast showing the URL instead of a crash.
        try {
            IntentUtils.openUrl(getContext(), mAppDetails.webSiteUrl());
        } catch (ActivityNotFoundException e) {
            ShowToastHelper.show(getContext(), "Url <" + mAppDetails.webSiteUrl() + "> is wrong", ToastType.ERROR);
        }
    }

    @OnClick(R.id.bottom_button_container)
    public void onSeeAllBusinessesClicked() {
        Logger.v(TAG, "onSeeAllBusinessesClicked");

        mMenuController.getNavigationController().goAllBusinessesMap();
    }

    @Override
    public void onPhoneClicked(final String phoneNumber) {
        Logger.v(TAG, "onPhoneClicked, phoneNumber " + phoneNumber);

        // The call is placed only after CALL_PHONE is granted; a denial shows a toast built from
        // the PERMISSION_PHONE string.
        OnPermissionGrantedListener onGranted = new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                IntentUtils.startCallPhone(AboutUsFragment.this, phoneNumber);
            }
        };
        OnPermissionDeniedListener onDenied = PermissionHelper.createToastOnDeniedListener(getContext(), R.string.PERMISSION_PHONE);

        // A new helper is created for each click and kept in the field so the permission result
        // can reach it; a later click replaces an earlier pending one.
        mPermissionHelper = new PermissionHelper(Manifest.permission.CALL_PHONE, onGranted, onDenied);
        mPermissionHelper.attemptRequestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Logger.v(TAG, "onRequestPermissionsResult");

        // Results can arrive when no phone click created a helper, in which case they are ignored.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onLocationClicked(Location location) {
        Logger.v(TAG, "onLocationClicked " + location);

        // Opens an external map app on this location at the same zoom level as the embedded map.
        IntentUtils.openMapApplication(this, DEFAULT_ZOOM_LEVEL,
                location.coordinates().latitude(),
                location.coordinates().longitude());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");

        // Runs on every resume so the title is restored after returning from another screen;
        // mAppDetails may still be null here.
        initToolbarTitle();
    }

    private void initToolbarTitle() {
        // Prefers the title configured in app config storage and falls back to the bundled
        // ABOUT_US string when it is empty.
        String serverTitle = mMenuController.appConfigStorage().findNavigationItemTitle(3);
        String title = Utils.isEmpty(serverTitle) ? mTitle : serverTitle;
        if (mShowAppId == 0) {
            getActivity().setTitle(title);
        } else {
            // Before the details load, business mode shows the generic title; initViews calls this
            // method again once the name is known.
            if (mAppDetails != null) {
                title = mAppDetails.name();
                mBusinessName.setText(mAppDetails.name());
            }
            // Business mode drops this fragment's menu, so the share button appears only on the
            // own-app screen.
            setHasOptionsMenu(false);
            getActivity().setTitle(title);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");

        // The view may be gone by now; stopping the spinner directly keeps it from still showing
        // when the screen returns.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /*****
     * GoogleMap Logic
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Logger.v(TAG, "onMapReady");

        // Without details or with no locations, nothing is placed. The map is kept so it can be
        // populated once the details arrive.
        mMap = googleMap;
        // Keeping mMap lets onAppDetailsReceived call this method again later with the same map.
        if (mAppDetails == null) {
            return;
        }
        List<Location> locations = mAppDetails.locations();
        if (locations == null || locations.isEmpty()) {
            return;
        }
        // The camera centres on the first location only. For example, with three locations the
        // camera moves to the first at zoom 17 and three markers are added.
        final Location firstLocation = locations.get(0);

        LatLng cameraCoord = new LatLng(firstLocation.coordinates().latitude(),
                firstLocation.coordinates().longitude());
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraCoord, DEFAULT_ZOOM_LEVEL));

        // Removes markers from an earlier call, since a refresh or a late details load runs this
        // method again on the same map.
        mMap.clear();

        for (Location location : locations) {
            LatLng coord = new LatLng(location.coordinates().latitude(),
                    location.coordinates().longitude());
            mMap.addMarker(new MarkerOptions().position(coord));
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger.v(TAG, "onCreateOptionsMenu");

        inflater.inflate(R.menu.menu_fragment_about_us, menu);
        
        MenuItem shareItem = menu.findItem(R.id.menu_item_share_app);
        // The share control is a TextView inside the menu item's action view, looked up there by
        // its own id.
        TextView shareButton = (TextView) MenuItemCompat.getActionView(shareItem).findViewById(R.id.share_app_button);
        
        // The host template styles the button before its click listener is attached.
        mMenuController.getTemplate().initAboutUsToolbarShareButton(shareButton);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter records the share first, then the share text from app settings is
                // sent to a system share intent.
                mPresenter.setAppSharedTrue();
                String shareAppMessageText = mMenuController.appConfigStorage().appSettings().getShareConfig()
                        .getApp();
                IntentUtils.startShareTextIntent(getContext(), shareAppMessageText);
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Logger.v(TAG, "onPrepareOptionsMenu");

        menu.setGroupVisible(R.id.group_menu_activity, false); // hide the activity's own menu items
    }
}
