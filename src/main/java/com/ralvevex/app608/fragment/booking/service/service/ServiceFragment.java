/*
 * Runs the service step of booking, swapping three child fragments (categories, items of a
 * category, suggestions) in one container by hiding and showing them. showServiceCategories clears
 * the picks, returns to categories and asks the presenter for the staff member's services, whose
 * result fills the shared category list. Adding a service checks the single-versus-group rule,
 * records it, tells the parent and may open suggestions. Deselecting removes the service and any
 * picked suggestions tied to it. The schedule tab is enabled only while at least one service is
 * picked, and the parent is told after every change.
 */
package com.ralvevex.app608.fragment.booking.service.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.booking.OnScheduleTabClickedListener;
import com.ralvevex.app608.fragment.booking.OnStaffTabClickedListener;
import com.ralvevex.app608.fragment.booking.schedule.OnServicesUpdatedListener;
import com.ralvevex.app608.fragment.booking.service.ServiceCategoriesFragment;
import com.ralvevex.app608.fragment.booking.service.ServiceItemsFragment;
import com.ralvevex.app608.fragment.booking.service.ServiceSuggestionFragment;
import com.ralvevex.app608.model.booking.BookingCategoryModel;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingServicesModel;
import com.ralvevex.app608.recycler.adapter.booking.PickedServiceAdapter;
import com.ralvevex.app608.recycler.adapter.booking.ServiceItemAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.FragmentUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements ServiceContract.View {
    
    public static final String TAG = ServiceFragment.class.getSimpleName();

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * One list instance, refilled in place and handed to the categories fragment every time
     * categories are shown.
     */
    private List<BookingCategoryModel> mServiceCategories;
    /**
     * The same list instance is given to PickedServiceAdapter, so the adapter's add, remove and
     * clear change it. pickedServices returns it without copying.
     */
    private List<BookingServiceModel> mPickedServices;
    
    @BindColor(R.color.image_placeholder)
    int mDisabledColor;
    @BindColor(R.color.booking_enabled_tab_text)
    int mEnabledTextColor;
    
    private MenuController mMenuController;
    private OnStaffTabClickedListener mOnStaffTabClickedListener;
    private OnScheduleTabClickedListener mOnScheduleTabClickedListener;
    private OnServicesUpdatedListener mOnServicesUpdatedListener;
    private ServiceContract.Presenter mPresenter;
    
    @BindView(R.id.choose_staff)
    ImageView mChooseStaffTabPicture;
    @BindView(R.id.service)
    ImageView mServiceTabPicture;

    @BindView(R.id.schedule_button)
    LinearLayout mScheduleButton;
    @BindView(R.id.schedule_text)
    TextView mScheduleText;
    @BindView(R.id.schedule)
    ImageView mScheduleTabPicture;

    @BindView(R.id.service_tags_recycler)
    RecyclerView mServiceTagsRecycler;
    private PickedServiceAdapter mPickedServicesAdapter;
    @BindView(R.id.service_container)
    View mPickedServicesContainer;

    private ServiceCategoriesFragment mCategoriesFragment;
    private ServiceItemsFragment mItemsFragment;
    private ServiceSuggestionFragment mSuggestionFragment;
    
    /**
     * Mirrors the schedule tab's enabled state for onNextTabEnabled. It is written only by
     * enableNextTab.
     */
    private boolean mOnNextTabEnabled;

    public static ServiceFragment newInstance() {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ServiceFragment() {
        super();
        mServiceCategories = new ArrayList<>();
        mPickedServices = new ArrayList<>();
        mOnNextTabEnabled = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");

        Fragment parent = getParentFragment();

        mOnServicesUpdatedListener = CastHelper.castFragment(parent, OnServicesUpdatedListener.class);
        mOnStaffTabClickedListener = CastHelper.castFragment(parent, OnStaffTabClickedListener.class);
        mOnScheduleTabClickedListener = CastHelper.castFragment(parent, OnScheduleTabClickedListener.class);
        
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Reuses child fragments the manager brought back after recreation, found by the same tags
        // the show methods add them with, so a restored screen gets no second copy of any of them.
        ServiceCategoriesFragment restoredCategories = (ServiceCategoriesFragment) childFragmentManager.findFragmentByTag(ServiceCategoriesFragment.TAG);
        ServiceItemsFragment restoredItems = (ServiceItemsFragment) childFragmentManager.findFragmentByTag(ServiceItemsFragment.TAG);
        ServiceSuggestionFragment restoredSuggestion = (ServiceSuggestionFragment) childFragmentManager.findFragmentByTag(ServiceSuggestionFragment.TAG);
        mCategoriesFragment = restoredCategories != null ? restoredCategories : ServiceCategoriesFragment.newInstance();
        mItemsFragment = restoredItems != null ? restoredItems : ServiceItemsFragment.newInstance();
        mSuggestionFragment = restoredSuggestion != null ? restoredSuggestion : ServiceSuggestionFragment.newInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");

        View root = inflater.inflate(R.layout.fragment_booking_service, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // The presenter is built here, so getPresenter returns null before the view exists.
        mPresenter = new ServicePresenter(this, mMenuController);

        mServiceTabPicture.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_service_pressed));

        // setup picked services RecyclerView
        mServiceTagsRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mServiceTagsRecycler.setLayoutManager(layoutManager);

        mPickedServicesAdapter = new PickedServiceAdapter(mPickedServices, mMenuController, this);
        mServiceTagsRecycler.setAdapter(mPickedServicesAdapter);

        // Starts with nothing picked, so the schedule tab starts disabled.
        enableNextTab(false);

        mServiceTabPicture.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circular_shape));
        // Only the staff tab icon and the current tab's circular background get the brand colour;
        // the schedule tab's colour is set by setTabEnabled.
        ColorFilterHelper.colorifyDrawable(mChooseStaffTabPicture.getDrawable(), mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mServiceTabPicture.getBackground(), mMenuController.getBrandColor());

        showCategoriesFragment();
    }
    
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Posted to the main looper, so the reset runs after the caller returns. The picks are cleared
     * before the request, so stale picks never sit next to a new staff member's services.
     */
    public void showServiceCategories(final int staffId) {
        Logger.v(TAG, "showServiceCategories");

        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // reset all picked services
                mPickedServicesAdapter.clear();

                showCategoriesFragment();
                enableNextTab(false);
                // The reply arrives through onRequestServicesSuccess or onRequestServicesError.
                mPresenter.requestServices(staffId);
            }
        });
    }

    private void setTabEnabled(boolean enabled, LinearLayout tabButton, ImageView tabPicture, TextView tabText) {
        Logger.v(TAG, "setTabEnabled, enabled " + enabled);
        // A disabled button takes no taps, so onScheduleTabClicked cannot run while nothing is
        // picked.
        tabButton.setEnabled(enabled);

        // Enabled means a brand-colour icon and the enabled text colour. Disabled means a default
        // grey icon and the placeholder colour for the text.
        if (enabled) {
            ColorFilterHelper.colorifyDrawable(tabPicture.getDrawable(), mMenuController.getBrandColor());
            tabText.setTextColor(mEnabledTextColor);
        } else {
            ColorFilterHelper.colorifyDrawable(mScheduleTabPicture.getDrawable(), ContextCompat.getColor(getContext(), R.color.default_grey));
            tabText.setTextColor(mDisabledColor);
        }
    }

    /**
     * Returns the container to the category list and shows the picked services again.
     */
    private void showCategoriesFragment() {
        Logger.v(TAG, "showCategoriesFragment");

        mPickedServicesContainer.setVisibility(View.VISIBLE);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // isVisible is false for a fragment that is hidden or not yet added, so only the fragment
        // on screen is hidden, with its slide animation.
        if (mItemsFragment.isVisible()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.hide(mItemsFragment);
        }

        // The first call adds the fragment under its tag, and later calls only show the existing
        // instance.
        if (mCategoriesFragment.isAdded()) {
            ft.show(mCategoriesFragment);
        } else {
            ft.add(R.id.services_fragment, mCategoriesFragment, ServiceCategoriesFragment.TAG);
        }
        
        if (mSuggestionFragment.isVisible()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.hide(mSuggestionFragment);
        }
        
        ft.commit();

        // Runs right after an asynchronous commit, so on the first call the fragment may not be
        // added yet when it gets its categories.
        mCategoriesFragment.setCategories(mServiceCategories);
    }

    private void showItemsFragment(BookingCategoryModel category) {
        Logger.v(TAG, "showItemsFragment");

        mPickedServicesContainer.setVisibility(View.VISIBLE);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mCategoriesFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mCategoriesFragment);
        }

        if (mItemsFragment.isAdded()) {
            ft.show(mItemsFragment);
        } else {
            ft.add(R.id.services_fragment, mItemsFragment, ServiceItemsFragment.TAG);
        }
        
        if (mSuggestionFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mSuggestionFragment);
        }

        ft.commit();
        // Forces the commit at once, so the items fragment is attached before setCategory is
        // called on it.
        getChildFragmentManager().executePendingTransactions();

        mItemsFragment.setCategory(category);
    }
    
    private void showSuggestionFragment(List<BookingServiceModel> suggestions, BookingCategoryModel category) {
        Logger.v(TAG, "showSuggestionFragment");

        // The picked-services list is hidden while suggestions are shown, and both other screens
        // make it visible again.
        mPickedServicesContainer.setVisibility(View.GONE);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mCategoriesFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mCategoriesFragment);
        }

        if (mItemsFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mItemsFragment);
        }

        if (mSuggestionFragment.isAdded()) {
            ft.show(mSuggestionFragment);
        } else {
            ft.add(R.id.services_fragment, mSuggestionFragment, ServiceSuggestionFragment.TAG);
        }
        
        ft.commit();
        
        // setData posts its work to the main looper, so the suggestions are filled in on a later
        // turn of the UI thread.
        mSuggestionFragment.setData(suggestions, category);
    }
    
    @OnClick(R.id.choose_staff_button)
    public void onStaffTabClicked() {
        mOnStaffTabClickedListener.onStaffTabClicked();
    }

    @OnClick(R.id.schedule_button)
    public void onScheduleTabClicked() {
        mOnScheduleTabClickedListener.onScheduleTabClicked();
    }
    
    @Override
    public void onSwitchedToServiceCategoryItems(BookingCategoryModel category) {
        showItemsFragment(category);
    }

    @Override
    public void onSwitchedToServiceCategory() {
        showCategoriesFragment();
    }

    /**
     * Called from the items list, with its button, and from the suggestion fragment's Yes, with a
     * null button. A refused add changes nothing and shows only the toast from
     * canAddOneMoreService.
     */
    @Override
    public void onServiceAdded(BookingServiceModel service, BookingCategoryModel category, ServiceItemAdapter.AddServiceButton addServiceButton) {
        if (canAddOneMoreService(service)) {
            service.setChecked(true);
            if (addServiceButton != null) {
                // Disables the item's add button so the same service cannot be added twice from
                // the list.
                addServiceButton.setEnabled(false);
            }

            mPickedServicesAdapter.add(service);

            onServicesUpdated();
            
            // A picked suggestion that has suggestions of its own starts a new round with the same
            // category, replacing the suggestion fragment's current list.
            if (service.hasSuggestions()) {
                showSuggestionFragment(service.suggestions(), category);
            }
        }
    }

    /**
     * Only the first picked service decides. With nothing picked, anything may be added. A first
     * service of type 0 accepts more of type 0 but refuses type 1, for example single then group
     * is refused. A first service of type 1 refuses everything, so a group service is always
     * alone. Other types are not restricted.
     */
    private boolean canAddOneMoreService(BookingServiceModel serviceToAdd) {
        BookingServiceModel firstService = mPickedServices.isEmpty() ? null : mPickedServices.get(0);
        if (firstService != null) {
            // type 0: single service, type 1: group service
            switch (firstService.type()) {
                case 0:
                    if (serviceToAdd.type() == 1) {
                        ShowToastHelper.show(getContext(), R.string.DESELECT_SERVICES_TO_ADD_GROUP_SERVICE, ToastType.INFO);
                        return false;
                    }
                    break;
                    
                case 1:
                    ShowToastHelper.show(getContext(), R.string.ONLY_ONE_GROUP_SERVICE_AVAILABLE, ToastType.INFO);
                    return false;
                default:
                    break;
            }
        }
        
        return true;
    }

    @Override
    public void onServiceDeselected(BookingServiceModel model) {
        Logger.v(TAG, "onServiceDeselected");

        // Looks the service up by ID in the picked list, so a caller's separate copy with the same
        // ID still matches.
        BookingServiceModel foundService = findPickedService(model.id());
        Logger.v(TAG, "onServiceDeselected, found service " + foundService);
        if (foundService != null) {
            foundService.setChecked(false);
            // The item list is refreshed only once it has been added, so its checked marks reflect
            // the change.
            if (mItemsFragment.isAdded()) {
                Logger.v(TAG, "onServiceDeselected, update services");
                mItemsFragment.updateItems();
            }

            if (foundService.hasSuggestions()) {
                // Removes any of this service's suggestions that were picked; suggestions that
                // were never picked are passed over.
                for (BookingServiceModel suggestion : foundService.suggestions()) {
                    attemptRemoveSuggestion(suggestion.id());
                }
            }
            
            Logger.v(TAG, "remove service " + foundService);
            mPickedServicesAdapter.remove(foundService);
            
        } else {
            attemptRemoveSuggestion(model.id());
        }

        // Runs even when nothing was removed, so the parent and the schedule tab are always told.
        onServicesUpdated();
    }
    
    private void attemptRemoveSuggestion(int suggestionId) {
        BookingServiceModel foundSuggestion = findPickedSuggestion(suggestionId);
        if (foundSuggestion != null) {
            Logger.v(TAG, "remove suggestion " + foundSuggestion);
            mPickedServicesAdapter.remove(foundSuggestion);
        }
    }

    private void onServicesUpdated() {
        Logger.v(TAG, "onServicesUpdated");

        mOnServicesUpdatedListener.onServicesUpdated();
        // Example: removing the last pick leaves an empty list, so the schedule tab is disabled.
        enableNextTab(!pickedServices().isEmpty());
    }

    private void enableNextTab(boolean enable) {
        Logger.v(TAG, "enableNextTab, " + enable);
        mOnNextTabEnabled = enable;
        setTabEnabled(enable, mScheduleButton, mScheduleTabPicture, mScheduleText);
    }

    @Override
    public List<BookingServiceModel> pickedServices() {
        Logger.v(TAG, "pickedServices " + mPickedServices);
        return mPickedServices;
    }

    private BookingServiceModel findPickedService(int serviceId) {
        for (BookingServiceModel service : mPickedServices) {
            if (service.id() == serviceId) {
                return service;
            }
        }

        return null;
    }
    
    /**
     * Unlike findPickedService, this matches only entries whose isSuggestion is true, so a service
     * that has the same ID but was picked directly is left in place.
     */
    private BookingServiceModel findPickedSuggestion(int suggestionId) {
        for (BookingServiceModel service : mPickedServices) {
            if (service.isSuggestion() && service.id() == suggestionId) {
                return service;
            }
        }

        return null;
    }

    @Override
    public boolean onNextTabEnabled() {
        return mOnNextTabEnabled;
    }

    @Override
    public void onRequestServicesSuccess(BookingServicesModel response) {
        // A null response is ignored, which keeps the categories already loaded.
        if (response != null) {
            mServiceCategories.clear();
            mServiceCategories.addAll(response.categories());
            mCategoriesFragment.setCategories(mServiceCategories);
        }
    }

    @Override
    public void onRequestServicesError(Integer errorId, String errorMsg) {
        // Shows the error as a toast and puts the categories fragment into its error state; the
        // picks were already cleared when the request started.
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
        mCategoriesFragment.setError();
    }
}
