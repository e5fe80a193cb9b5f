/*
 * Shows a list of suggested services one at a time inside a parent fragment, with Yes and No
 * buttons. setData stores the list and category, resets the position to the first entry and shows
 * it. Yes passes the current entry to the parent's OnServiceAddedListener and moves on, while No
 * just moves on. Once the position passes the end, the parent's onSwitchedToServiceCategoryItems
 * gets the stored category. The two listeners come from the parent fragment in onCreate and the
 * currency source from the host activity in onAttach, so this fragment only works nested under a
 * parent that implements both listeners.
 */
package com.ralvevex.app608.fragment.booking.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.booking.OnServiceAddedListener;
import com.ralvevex.app608.fragment.booking.OnSwitchedToServiceCategoryItemsListener;
import com.ralvevex.app608.model.booking.BookingCategoryModel;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class ServiceSuggestionFragment extends Fragment {
    
    public static final String TAG = ServiceSuggestionFragment.class.getSimpleName();

    /**
     * Bound to the main looper, so setData can be called from any thread, and its view updates
     * always run on the UI thread after the caller has returned.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The three text views are filled by ButterKnife in onCreateView, so showSuggestion needs the
     * view to exist before it runs.
     */
    @BindView(R.id.service_name)
    TextView mServiceNameView;
    @BindView(R.id.duration)
    TextView mDurationView;
    @BindView(R.id.price)
    TextView mPriceView;
    
    private MenuController mMenuController;
    private OnSwitchedToServiceCategoryItemsListener mOnSwitchedToServiceCategoryItemsListener;
    private OnServiceAddedListener mOnServiceAddedListener;

    private BookingCategoryModel mCategory;
    /**
     * The fragment owns this list: setData clears it and copies the entries in, so later changes
     * to the caller's list are not seen here.
     */
    private List<BookingServiceModel> mSuggestions;
    /**
     * Position of the suggestion on screen, from 0 up to mSuggestions.size(). Equal to the size
     * means every suggestion has been answered. onNoClicked can push it past the size, which is
     * still treated as exhausted.
     */
    private int mSuggestionIndex;

    public static ServiceSuggestionFragment newInstance() {
        ServiceSuggestionFragment fragment = new ServiceSuggestionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ServiceSuggestionFragment() {
        mSuggestions = new ArrayList<>();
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

        Fragment parent = getParentFragment();

        mOnSwitchedToServiceCategoryItemsListener = CastHelper.castFragment(parent,
                OnSwitchedToServiceCategoryItemsListener.class);

        mOnServiceAddedListener = CastHelper.castFragment(parent, OnServiceAddedListener.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");

        View root = inflater.inflate(R.layout.fragment_booking_service_suggestion,
                container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
    }

    /**
     * Example: two suggestions give index 0, so the first is shown, then one Yes or No shows the
     * second, and a further tap hands back to the items list. An empty list switches to the items
     * list straight away.
     */
    public void setData(final List<BookingServiceModel> suggestions, final BookingCategoryModel category) {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mCategory = category;
                
                mSuggestions.clear();
                mSuggestions.addAll(suggestions);

                mSuggestionIndex = 0;
                showSuggestion();
            }
        });
    }
    
    /**
     * Despite the name, this checks that the current index still points at an entry, not that a
     * further one exists after it.
     */
    private boolean isNextSuggestionAvailable() {
        return mSuggestionIndex < mSuggestions.size();
    }

    /**
     * Either fills the views from the entry at mSuggestionIndex or, when none is left, hands
     * control back to the parent. Every path that changes the index ends here.
     */
    private void showSuggestion() {
        Logger.v(TAG, "showSuggestion mSuggestionIndex " + mSuggestionIndex);
        if (isNextSuggestionAvailable()) {
            BookingServiceModel suggestion = mSuggestions.get(mSuggestionIndex);

            mServiceNameView.setText(suggestion.name());

            Context context = mDurationView.getContext();
            // The duration is both the plural selector and the format argument, so the resource
            // picks the singular or plural wording that fits the number, such as 1 against 45.
            String duration = context.getResources().getQuantityString(R.plurals.MIN, suggestion.duration(), suggestion.duration());
            mDurationView.setText(duration);

            String price = PriceFormatter.format(mMenuController.getCurrency(), suggestion);
            mPriceView.setText(price);
            
        } else {
            // mCategory is the category given in the last setData, so the parent reopens the items
            // of the category the suggestions came from.
            mOnSwitchedToServiceCategoryItemsListener.onSwitchedToServiceCategoryItems(mCategory);
        }
    }

    @OnClick(R.id.button_yes)
    void onYesClicked() {
        // Stops a second add once the list is exhausted, since the index would otherwise be out of
        // range.
        if (isNextSuggestionAvailable()) {
            BookingServiceModel pickedSuggestion = mSuggestions.get(mSuggestionIndex);
            // Flags the entry so the parent's suggestion lookup can find it when the service that
            // suggested it is deselected.
            pickedSuggestion.setIsSuggestionTrue();
            // Passes null for the button because there is no list-item button here, and the parent
            // checks for null before disabling one.
            mOnServiceAddedListener.onServiceAdded(pickedSuggestion, mCategory, null);
            
            mSuggestionIndex++;
            showSuggestion();
        }
    }
    
    @OnClick(R.id.button_no)
    void onNoClicked() {
        // Has no guard, unlike Yes, so extra taps keep raising the index. showSuggestion then
        // hands back to the items list again each time.
        mSuggestionIndex++;
        showSuggestion();
    }
}
