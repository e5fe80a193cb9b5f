/*
 * Shows the shopping cart: a list of products, their summed price in the current currency, and a
 * checkout button that moves on to the finalize step. The cart list is read from the fragment
 * arguments on first view creation and is handed to CartProductAdapter, and changes to items show
 * after notifyDataSetChanged. Wish-list taps arrive as EventBus events. The handler flips the
 * product's flag at once and then asks the presenter to sync with the server; on failure, the
 * presenter calls toggleWishListButton to flip it back. The fragment pops itself off the back
 * stack when the cart is found empty on resume or after an update.
 */
package com.ralvevex.app608.fragment.shop.mycart;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.eventbus.shop.CartSubProductRemovedEvent;
import com.ralvevex.app608.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.recycler.adapter.shop.CartProductAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PriceFormatter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCartFragment extends BaseFragment implements MyCartContract.View {

    public static final String TAG = MyCartFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the cart and onViewCreated reads it back.
     */
    private static final String CART_EXTRA = "CART_EXTRA";

    @BindView(R.id.my_cart_recycler) RecyclerView mRecycler;
    @BindView(R.id.total_price) TextView mTotalPriceView;
    @BindView(R.id.checkout) TextView mCheckout;

    /**
     * Loaded from the arguments only while null, so when the same instance recreates its view the
     * in-memory list is kept, including any edits.
     */
    private List<ShopProductModel> mCart;
    private MenuController mMenuController;
    private MyCartContract.Presenter mPresenter;
    private RecyclerView.Adapter mAdapter;

    public static MyCartFragment newInstance(List<ShopProductModel> cart) {
        MyCartFragment fragment = new MyCartFragment();
        Bundle args = new Bundle();
        // The cast requires the list passed in to be Serializable at runtime; any other list type
        // throws a ClassCastException here.
        args.putSerializable(CART_EXTRA, (Serializable)cart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called, which is where the activity's menu group
        // gets hidden.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The host activity must implement MenuController; the presenter, template, brand colour,
        // currency and navigation all come from it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater,
                                          @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        android.view.View rootView = inflater.inflate(R.layout.fragment_my_cart, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists; EventBus throws if the same subscriber is registered twice without
        // unregistering.
        EventBus.getDefault().register(this);

        // A new presenter is created for each view creation, and getPresenter returns whichever
        // one is current.
        mPresenter = new MyCartPresenter(this, mMenuController);

        if (mCart == null) {
            mCart = (List<ShopProductModel>)getArguments().getSerializable(CART_EXTRA);
        }
        Logger.v(TAG, "onViewCreated, cart " + mCart);

        // With no item animator, notifyDataSetChanged redraws the rows immediately instead of
        // animating the changes.
        mRecycler.setItemAnimator(null);
        mRecycler.setHasFixedSize(true);

        AbstractTemplate template = mMenuController.getTemplate();
        template.initCartRecycler(mRecycler);

        template.initCartCheckoutButton(getActivity(), mCheckout, mMenuController.getBrandColor());

        mAdapter = new CartProductAdapter(mCart, mMenuController, this);
        mRecycler.setAdapter(mAdapter);

        // The total is computed once the adapter is in place; later changes refresh it through
        // update.
        setTotalPrice();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        // Runs on every resume, so coming back to a cart that was emptied elsewhere leaves this
        // screen at once.
        closeIfEmpty();
        getActivity().setTitle(R.string.MY_CART);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(TAG, "onDestroyView");
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.checkout)
    public void onCheckoutClicked() {
        Logger.v(TAG, "onCheckoutClicked");
        mMenuController.getNavigationController().goFinalize();
    }

    private void closeIfEmpty() {
        if (mCart.isEmpty()) {
            Logger.v(TAG, "closeIfEmpty, cart is empty, close the fragment");
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Logger.v(TAG, "onPrepareOptionsMenu");
        // Hides the activity's shared menu group while the cart is shown.
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    //Interface OnUpdateListener
    @Override
    public void update() {
        // The adapter receives this fragment as its OnUpdateListener; the order here redraws the
        // rows, leaves the screen if the cart is now empty, then recomputes the total.
        mAdapter.notifyDataSetChanged();
        closeIfEmpty();
        setTotalPrice();
    }

    private void setTotalPrice() {
        double totalPrice = calcTotalPrice();
        mTotalPriceView.setText(PriceFormatter.format(mMenuController.getCurrency(), totalPrice));
    }

    /**
     * Sums each product's totalPrice for the current currency id; an empty cart gives 0, and two
     * products returning 4.0 and 2.5 give 6.5.
     */
    private double calcTotalPrice() {
        double totalPrice = 0;
        for (ShopProductModel productModel : mCart) {
            totalPrice += productModel.totalPrice(mMenuController.getCurrency().id());
        }
        return totalPrice;
    }

    @Override
    public void showErrorToast(Integer errorId, String errorMsg) {
        Logger.v(TAG, "showErrorToast");
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    @Override
    public void toggleWishListButton(int productId) {
        // Flips the flag of every cart product with this id; the presenter calls this after a
        // failed request to undo the flip made in onWishClickedEventReceived.
        for (ShopProductModel product : mCart) {
            if (product.id() == productId) {
                product.setIsWished(!product.isWished());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishClickedEventReceived(WishButtonClickedEvent event) {
        Logger.v(TAG, "onWishClickedEventReceived");
        ShopProductModel clickedProductModel = event.product();
        // The old flag is read before the loop because the event's product may be the same object
        // as a cart item, which the loop then changes; the old value decides whether to remove or
        // add.
        boolean isWished = clickedProductModel.isWished();
        for (ShopProductModel product : mCart) {
            if (clickedProductModel.id() == product.id()) {
                product.setIsWished(!isWished);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (isWished) {
            mPresenter.requestRemoveFromWishList(clickedProductModel.id());
        } else {
            mPresenter.requestAddToWishList(clickedProductModel.id());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartSubProductRemovedEventReceived(CartSubProductRemovedEvent event) {
        // The removal is handed to MyCartManager together with the controller; update then redraws
        // the list, may close the screen and refreshes the total.
        MyCartManager.onSubProductRemoved(mMenuController, event.product(), event.subProduct());
        update();
    }
}
