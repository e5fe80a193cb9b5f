/*
 * Shows a three-button dialog after a shopping action, letting the user continue shopping, choose
 * an additional product or go to the cart. Each button dismisses the dialog and posts its own
 * event on the default EventBus, so navigation happens in whatever component subscribes to that
 * event. Whether categories exist is passed in through the arguments Bundle by newInstance and
 * read in onCreateDialog. When that flag is false, the additional-product button is hidden. The
 * host activity supplies the brand color through MenuController for all three buttons.
 */
package com.ralvevex.app608.fragment.shop.subproduct;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.shop.GoToShopCategoriesEvent;
import com.ralvevex.app608.model.eventbus.shop.GoToSubCategoriesEvent;
import com.ralvevex.app608.model.shop.GoToCartEvent;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorButtonHelper;
import com.ralvevex.app608.util.Logger;

import org.greenrobot.eventbus.EventBus;

public class ShoppingDialogFragment extends DialogFragment {

    public static final String TAG = ShoppingDialogFragment.class.getName();
    public static final String CATEGORY_EXIST_KEY = "CATEGORY_EXIST_KEY";

    private MenuController mMenuController;
    /**
     * Filled from the arguments in onCreateDialog before initViews reads it.
     */
    private boolean mIsCategoriesExist;

    @BindView(R.id.chose_additional_product_btn) Button mChoseAdditionalProductBtn;
    @BindView(R.id.continue_shopping_btn) Button mContinueShoppingBtn;
    @BindView(R.id.go_to_cart_btn) Button mGoToCartBtn;

    /**
     * Storing the flag in the arguments, not a field, keeps it available when the framework
     * recreates the fragment.
     */
    public static ShoppingDialogFragment newInstance(boolean isCategoriesExist) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(CATEGORY_EXIST_KEY, isCategoriesExist);

        ShoppingDialogFragment fragment = new ShoppingDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The host activity has to implement MenuController, because initViews reads the brand
        // color from it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null root is passed because the AlertDialog supplies the parent once setView attaches
        // this content.
        View content = getActivity().getLayoutInflater().inflate(R.layout.content_shopping_dialog_fragment, null);
        // Binding must finish before initViews, which touches the three button fields.
        ButterKnife.bind(this, content);

        final Bundle bundle = getArguments();
        // getArguments is only set by newInstance; a fragment built any other way would fail here
        // on a null Bundle.
        mIsCategoriesExist = bundle.getBoolean(CATEGORY_EXIST_KEY);

        initViews();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(content);

        AlertDialog dialog = builder.create();
        // Requesting FEATURE_NO_TITLE removes the window's title area, leaving only the inflated
        // content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void initViews() {
        ColorButtonHelper.setStateDrawable(mMenuController.getBrandColor(), getResources(), mChoseAdditionalProductBtn,
                mContinueShoppingBtn, mGoToCartBtn);

        if (!mIsCategoriesExist) {
            // GONE rather than INVISIBLE, so the hidden button takes no space between the other
            // two.
            mChoseAdditionalProductBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.continue_shopping_btn)
    public void onContinueShoppingClicked() {
        // Each handler dismisses first and then posts, so the dialog is closed before subscribers
        // react to the event.
        dismiss();
        EventBus.getDefault().post(new GoToShopCategoriesEvent());
    }

    @OnClick(R.id.chose_additional_product_btn)
    public void onChoseAdditionalShoppingClicked() {
        dismiss();
        EventBus.getDefault().post(new GoToSubCategoriesEvent());
    }

    @OnClick(R.id.go_to_cart_btn)
    public void onGoToCartClicked() {
        dismiss();
        EventBus.getDefault().post(new GoToCartEvent());
    }
}
