/*
 * Shows a shop product's details, either for browsing and adding to the cart or for a past
 * purchase. A factory puts either a product id or a serialized product, plus a type, into the
 * arguments. onCreate reads the product and id, and onViewCreated builds the presenter and fills
 * the screen from whatever product is present. For the browsing type, it also asks the presenter
 * for the product, and onProductInfoReceived stores the reply; if nothing was shown yet, it then
 * builds the info and cart parts. The chat, share, wish list and cart actions all act on
 * mProductModel, and the attached MenuController supplies settings, currency, cart rules,
 * templates and navigation.
 */
package com.ralvevex.app608.fragment.shop.productdetails;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.FullscreenImageGalleryActivity;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.adapter.DimensionAdapter;
import com.ralvevex.app608.adapter.ProductDetailsPhotosAdapter;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.Priceable;
import com.ralvevex.app608.model.chat.ChatInitialMessage;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.model.settings.AppSettings;
import com.ralvevex.app608.model.shop.Discountable;
import com.ralvevex.app608.model.shop.ShopDimensionModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.model.tool.ShareMessageBuilder;
import com.ralvevex.app608.recycler.adapter.shop.SubProductAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.MultiplyClickPreventor;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.util.ShareHelper;
import com.ralvevex.app608.util.TextViewLinkUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.CircleIndicator;
import com.ralvevex.app608.view.TransitionFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsFragment extends TransitionFragment implements ProductDetailsContract.View {

    public static final String TAG = ProductDetailsFragment.class.getSimpleName();

    /**
     * Default for mProductId when the arguments hold no id, as when the fragment was built from a
     * model.
     */
    private static final int NO_PRODUCT_ID = -1;

    /**
     * Lets onActivityResult recognise the gallery's result.
     */
    private static final int FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE = 1;

    // Types
    public static final int PRODUCT_DETAILS_TYPE = 0;
    /**
     * Chosen through TYPE_EXTRA; onViewCreated throws for any value other than these two.
     */
    public static final int PURCHASED_PRODUCT_DETAILS_TYPE = 1;

    // Extras
    private static final String PRODUCT_MODEL_EXTRA = "PRODUCT_MODEL_EXTRA";
    /**
     * The id factory writes only the id and type keys, and the model factory writes only the model
     * and type keys.
     */
    private static final String PRODUCT_ID_EXTRA = "PRODUCT_ID_EXTRA";
    private static final String TYPE_EXTRA = "TYPE_EXTRA";

    @BindView(R.id.indicators_container) FrameLayout mIndicatorsContainer;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.indicator) CircleIndicator mIndicator;
    /**
     * Cast to GradientDrawable and tinted with the brand color in initProductPhotosViewPager, so
     * the resource must be a gradient shape.
     */
    @BindDrawable(R.drawable.indicator_white_radius) Drawable mSelectedIndicator;

    /**
     * Starts empty and either receives the template's add-to-cart button or is hidden when prices
     * are hidden or the product is out of stock.
     */
    @BindView(R.id.action_button_holder) FrameLayout mActionButtonHolder;
    @BindView(R.id.chat_button) ImageView mChatButton;
    @BindView(R.id.share_button) View mShareButton;
    /**
     * Made visible only once the presenter returns the product, so the purchased type never shows
     * it.
     */
    @BindView(R.id.wish_list_button) ImageView mWishListButton;

    @BindView(R.id.out_of_stock_holder) ImageView mOutOfStockHolder;
    @BindView(R.id.discount) TextView mDiscountView;
    @BindView(R.id.product_title) TextView mProductTitleView;
    @BindView(R.id.old_price) TextView mOldPriceView;
    @BindView(R.id.product_price) TextView mProductPriceView;

    @BindView(R.id.dimensions_container) View mDimensionsContainer;
    /**
     * Its selected position indexes straight into mProductModel.dimensions() in selectedDimension,
     * so its adapter must be built from that same list.
     */
    @BindView(R.id.dimensions_spinner) Spinner mDimensionsSpinner;

    @BindView(R.id.product_description) TextView mProductDescriptionView;
    @BindView(R.id.product_barcode_tv) TextView mProductBarcodeView;

    /**
     * Filled only for the purchased type.
     */
    @BindView(R.id.picked_dimension) LinearLayout mPickedDimension;
    @BindView(R.id.picked_dimension_title) TextView mPickedDimensionTitle;
    @BindView(R.id.picked_dimension_price) TextView mPickedDimensionPrice;

    /**
     * The sub-product list and its title are shown only for a purchase that has sub-products.
     */
    @BindView(R.id.sub_products_title) TextView mSubProductsTitle;
    @BindView(R.id.sub_products_recycler) RecyclerView mSubProductsRecycler;

    /**
     * Set in onAttach, before the view exists; every later step reads settings, currency, cart
     * rules and navigation from it.
     */
    private MenuController mMenuController;
    private ProductDetailsContract.Presenter mPresenter;
    /**
     * Exists only between a share click and the permission result, which clears it; onPause
     * cancels its task.
     */
    private ShareHelper mShareHelper;

    /**
     * True when settings hide prices or no currency is known; set in initProductInfo and read by
     * initPrice and initAddToCartButton.
     */
    private boolean mIsPriceHidden;
    /**
     * False for an id-only fragment until the first onProductInfoReceived.
     */
    private boolean mIsProductAvailable;
    private ShopProductModel mProductModel;
    /**
     * Used only to request the product when no model came in the arguments.
     */
    private int mProductId = NO_PRODUCT_ID;

    /**
     * -1 means not yet read; onViewCreated fills it once from the arguments.
     */
    private int mType = -1;

    /**
     * Browsing screen built from an id alone; the presenter fetches the product and the screen is
     * filled when it arrives.
     */
    public static ProductDetailsFragment newInstance(int productId) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle extras = new Bundle();
        extras.putInt(PRODUCT_ID_EXTRA, productId);
        extras.putInt(TYPE_EXTRA, PRODUCT_DETAILS_TYPE);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * The model travels serialized in the arguments and is read back in onCreate.
     */
    public static ProductDetailsFragment newInstance(ShopProductModel productModel, int type) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle extras = new Bundle();
        extras.putSerializable(PRODUCT_MODEL_EXTRA, productModel);
        extras.putInt(TYPE_EXTRA, type);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");

        // The host activity is taken as the MenuController that the rest of the fragment reads
        // from.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reads the argument copy only when this instance holds no model yet.
        if (mProductModel == null) {
            mProductModel = (ShopProductModel) args.getSerializable(PRODUCT_MODEL_EXTRA);
        }
        // Gives NO_PRODUCT_ID when the fragment was built from a model.
        mProductId = args.getInt(PRODUCT_ID_EXTRA, NO_PRODUCT_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Logger.v(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_product_details, container, false);

        // Binds the annotated views and drawable; every later view access relies on this.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.v(TAG, "onViewCreated");

        // A new presenter is made on each view creation, tied to this view and the menu
        // controller.
        mPresenter = new ProductDetailsPresenter(this, mMenuController);

        if (mType == -1)
            mType = getArguments().getInt(TYPE_EXTRA);

        // The chat icon is tinted gray whatever its drawable color.
        ColorFilterHelper.colorifyDrawable(mChatButton.getDrawable(), Color.parseColor("#bebebe"));

        // This flag decides whether the info and cart parts are built now or wait for
        // onProductInfoReceived.
        mIsProductAvailable = mProductModel != null;
        if (!mIsProductAvailable) {
            // Sharing needs the model, so the button stays hidden until one arrives.
            mShareButton.setVisibility(View.GONE);
        }

        // Does nothing when no model is present yet.
        initProductInfo();
        switch (mType) {
            case PRODUCT_DETAILS_TYPE:
                initAddToCartUi();

                // Even with a model, the product is requested again by its own id, because only a
                // reply shows the wish list button; for example, model id 42 requests 42, and an
                // id-only fragment with 17 requests 17.
                int productIdToRequest = mIsProductAvailable ? mProductModel.id() : mProductId;
                mPresenter.requestProductInfo(productIdToRequest);
                break;
            case PURCHASED_PRODUCT_DETAILS_TYPE:
                // No request is made here, so the wish list button stays hidden and no cart
                // controls are built.
                initPurchasedDimension();
                initPurchasedSubProducts();
                break;
            default:
                throw new IllegalStateException("mType " + mType + " is wrong");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        if (mShareHelper != null) {
            // Stops any share work still running when the screen leaves the foreground.
            mShareHelper.attemptCancelTask();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Fills the title, description, barcode, photo pager, activity title and price, and decides
     * mIsPriceHidden. It must run before initAddToCartUi, which reads that flag; without a product
     * it does nothing.
     */
    private void initProductInfo() {
        Logger.v(TAG, "initProductInfo " + mProductModel + ", mIsProductAvailable " + mIsProductAvailable);
        if (mIsProductAvailable) {
            mProductTitleView.setText(mProductModel.name());
            mProductDescriptionView.setText(mProductModel.description());
            TextViewLinkUtils.makeTextViewClickable(mProductDescriptionView);
            setProductBarcode();

            initProductPhotosViewPager();

            // Prices count as hidden if settings say so or if no currency is known.
            mIsPriceHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden()
                    || !isCurrencyAvailable();

            getActivity().setTitle(mProductModel.name());

            initPrice();
        }
    }

    private void setProductBarcode() {
        String productBarcode = mProductModel.getBarcode();
        // The barcode line stays hidden when the barcode is empty.
        if (!Utils.isEmpty(productBarcode)) {
            mProductBarcodeView.setVisibility(View.VISIBLE);
            mProductBarcodeView.setText(getString(R.string.BARCODE, productBarcode));
        }
    }

    private boolean isCurrencyAvailable() {
        return mMenuController.getCurrency() != null;
    }

    /**
     * Cart controls are built only with a product: the out-of-stock badge, the dimension spinner
     * and the add-to-cart button.
     */
    private void initAddToCartUi() {
        Logger.v(TAG, "initAddToCartUi " + mIsProductAvailable);
        if (mIsProductAvailable) {
            initOutOfStock();
            initDimensions();
            initAddToCartButton();
        }
    }

    /**
     * Purchases show the stored purchase price. Browsing with visible prices and no selectable
     * dimension shows the current price and, for a discount, the struck-through old price and
     * percent. In every other case the price view is hidden.
     */
    private void initPrice() {
        if (mType == PURCHASED_PRODUCT_DETAILS_TYPE) {
            mProductPriceView.setText(formatPurchasePrice());
        } else if (!mIsPriceHidden && !dimensionsExists()) {
            // The casts pick between PriceFormatter overloads: Discountable for the shown price
            // here, Priceable for the old price below.
            mProductPriceView.setText(PriceFormatter.format(mMenuController.getCurrency(), (Discountable) mProductModel));
            if (mProductModel.isDiscount()) {
                mOldPriceView.setVisibility(View.VISIBLE);
                mOldPriceView.setPaintFlags(
                        mOldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mOldPriceView.setText(PriceFormatter.format(mMenuController.getCurrency(), (Priceable) mProductModel));

                mDiscountView.setVisibility(View.VISIBLE);
                mDiscountView.setText(getString(R.string.PERCENT, mProductModel.discount()));
            }
        } else {
            mProductPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * Price text for the chat and share messages. A purchase gives its stored price, a selectable
     * dimension gives the spinner's current dimension, and otherwise the product's own price is
     * used.
     */
    private String currentFormattedPrice() {
        String formattedPrice;
        if (mType == PURCHASED_PRODUCT_DETAILS_TYPE) {
            formattedPrice = formatPurchasePrice();
        } else if (dimensionsExists()) {
            formattedPrice = PriceFormatter.format(mMenuController.getCurrency(), (Discountable) selectedDimension());
        } else {
            formattedPrice = PriceFormatter.format(mMenuController.getCurrency(), (Discountable) mProductModel);
        }
        return formattedPrice;
    }

    /**
     * Returns null with no product or no dimensions; otherwise it relies on the spinner's adapter
     * being built from this same list.
     */
    private ShopDimensionModel selectedDimension() {
        List<ShopDimensionModel> dimensions = null;
        if (mProductModel != null) {
            dimensions = mProductModel.dimensions();
        }

        return dimensions != null && !dimensions.isEmpty()
                ? dimensions.get(mDimensionsSpinner.getSelectedItemPosition())
                : null;
    }

    /**
     * Symbol and price are joined with no space, so "€" and 9.99 give "€9.99".
     */
    private String formatPurchasePrice() {
        return mProductModel.purchasedCurrencySymbol() + mProductModel.purchasedPrice();
    }

    private boolean isOutOfStock() {
        // Out of stock when the cart manager refuses the product or the model itself is flagged.
        return !mMenuController.getMyCartManager().canProductBeAdded(mProductModel) || mProductModel.isOutOfStock();
    }

    private void initOutOfStock() {
        mOutOfStockHolder.setVisibility(isOutOfStock() ? View.VISIBLE : View.GONE);
    }

    private void initAddToCartButton() {
        if(mIsPriceHidden || isOutOfStock()) {
            mActionButtonHolder.setVisibility(View.GONE);
        } else {
            // The template builds the button in the brand color, and its clicks go to
            // mOnAddToCartListener.
            View button = mMenuController.getTemplate()
                    .createAddToCartButton(getContext(), mActionButtonHolder, mMenuController.getBrandColor());
            button.setOnClickListener(mOnAddToCartListener);
            mActionButtonHolder.addView(button);
        }
    }

    /**
     * True only for a non-empty dimension list on an in-stock product, so an out-of-stock product
     * with dimensions gets no spinner.
     */
    private boolean dimensionsExists() {
        return mProductModel.dimensions() != null
                && !mProductModel.dimensions().isEmpty()
                && !isOutOfStock();
    }

    private void initPurchasedDimension() {
        Logger.v(TAG, "initPurchasedDimension");
        String purchasedDimensionName = mProductModel.purchasedDimensionName();
        // The picked-dimension row appears only when the purchase recorded a dimension name.
        if (!Utils.isEmpty(purchasedDimensionName)) {
            mPickedDimension.setVisibility(View.VISIBLE);
            mPickedDimensionTitle.setText(purchasedDimensionName);
        }
    }

    private void initDimensions() {
        Logger.v(TAG, "initDimensions");
        if (dimensionsExists()) {
            mDimensionsContainer.setVisibility(View.VISIBLE);
            ArrayAdapter<ShopDimensionModel> adapter =
                    new DimensionAdapter(getContext(), R.layout.item_dimension, mProductModel.dimensions(), mMenuController);
            mDimensionsSpinner.setAdapter(adapter);
            // Preselecting the first dimension gives selectedDimension a valid index before any
            // user choice.
            mDimensionsSpinner.setSelection(0);
        }
    }

    /**
     * Shows the purchased sub-products as a read-only vertical list, and leaves it hidden when
     * there are none.
     */
    private void initPurchasedSubProducts() {
        Logger.v(TAG, "initPurchasedSubProducts");
        List<ShopSubProductModel> purchasedSubProducts = mProductModel.subProducts();
        if (purchasedSubProducts != null && !purchasedSubProducts.isEmpty()) {
            mSubProductsTitle.setVisibility(View.VISIBLE);
            mSubProductsRecycler.setVisibility(View.VISIBLE);
            // The list's own size does not depend on its contents, which lets the RecyclerView
            // skip relayout on changes.
            mSubProductsRecycler.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            mSubProductsRecycler.setLayoutManager(layoutManager);

            SubProductAdapter adapter = new SubProductAdapter(null, purchasedSubProducts, mMenuController,
                    null, null, false, true);
            mSubProductsRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger.v(TAG, "onRequestPermissionsResult, requestCode[" + requestCode + "]");
        if (mShareHelper != null) {
            // Hands the result to the pending share, then drops the helper, so a later result
            // without a new share click is ignored.
            mShareHelper.onRequestPermissionsResult(requestCode, grantResults);
            mShareHelper = null;
        }
    }

    private void initProductPhotosViewPager() {
        Logger.v(TAG, "initProductPhotosViewPager");
        List<GeekFile> images = mProductModel.files();

        // With no files, one empty GeekFile keeps a single placeholder page in the pager.
        if(Utils.isEmpty(images)) {
            images = new ArrayList<>();
            images.add(new GeekFile());
        }

        ProductDetailsPhotosAdapter productPhotosAdapter =
                new ProductDetailsPhotosAdapter(images, this, mMenuController);
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(productPhotosAdapter);
        productPhotosAdapter.showPlayButtonAnimation();

        // Indicators appear only for more than one page; for example, 3 files show them and the
        // placeholder does not.
        mIndicatorsContainer.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);

        GradientDrawable selectedDrawable = (GradientDrawable) mSelectedIndicator;
        selectedDrawable.setColor(mMenuController.getBrandColor());
        mIndicator.setSelectedIndicatorDrawable(mSelectedIndicator);
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * Each click blocks repeat clicks and stores the chosen dimension when one is selectable. It
     * then goes to sub-product categories if the product has any, otherwise to its sub-products,
     * and otherwise adds the product straight to the cart.
     */
    private final View.OnClickListener mOnAddToCartListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Logger.v(TAG, "mOnAddToCartListener onClick");

            MultiplyClickPreventor.prevent(view);

            if (dimensionsExists()) {
                mProductModel.setPickedDimension(selectedDimension());
            }

            if (!Utils.isEmpty(mProductModel.subProductCategories())) {
                mProductModel.refreshSubCategoriesNumberOfFree();
                mMenuController.getNavigationController().goSubProductCategories(mProductModel);
            } else if (!Utils.isEmpty(mProductModel.subProducts())) {
                mMenuController.getNavigationController().goSubProducts(mProductModel, mProductModel.subProducts());
            } else {
                MyCartManager.onProductAddedToCart(mMenuController, mProductModel);
            }
        }
    };

    @Override
    public boolean isDrawerEnabled() {
        // This screen always disables the drawer.
        return false;
    }

    @OnClick(R.id.chat_button)
    public void onChatClicked() {
        // Sends the admin chat a message with the current price, using the selected dimension's
        // price when there is one.
        if (mProductModel != null) {
            ChatInitialMessage initialMessage = ProductChatMessageBuilder.build(mProductModel, currentFormattedPrice());
            mMenuController.getNavigationController().goAdminChatRoom(initialMessage);
        }
    }

    @OnClick(R.id.share_button)
    public void onShareClicked() {
        Logger.v(TAG, "onShareClicked");
        // Blocks repeat clicks so only one share starts at a time.
        MultiplyClickPreventor.prevent(mShareButton);

        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();
        String shareMessage = ShareMessageBuilder.createShareProductMessage(getContext(), appSettings.getShareConfig(),
                mProductModel, currentFormattedPrice());

        // Kept in mShareHelper so the permission result and onPause can reach the running share.
        mShareHelper = new ShareHelper(this, shareMessage, null, null,
                mMenuController.appConfigStorage().appBrand());
        mShareHelper.share();
    }

    @OnClick(R.id.wish_list_button)
    public void onWishListClicked() {
        Logger.v(TAG, "onWishListClicked");
        MultiplyClickPreventor.prevent(mWishListButton);
        // The button flips before the request, and the request follows the state read before the
        // flip; for example, a wished product flips to unwished and requests removal.
        boolean isWished = mProductModel.isWished();
        toggleWishListButton();
        if (isWished) {
            mPresenter.requestRemoveFromWishList(mProductModel.id());
        } else {
            mPresenter.requestAddToWishList(mProductModel.id());
        }
    }

    @Override
    public void showErrorToast(Integer errorId, String errorMsg) {
        Logger.v(TAG, "showErrorToast");
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    @Override
    public void toggleWishListButton() {
        Logger.v(TAG, "toggleWishListButton");
        // Flips the flag on the model itself, then redraws the button from it.
        mProductModel.setIsWished(!mProductModel.isWished());
        setWishButton(mProductModel.isWished());
    }

    @Override
    public void onProductInfoReceived(ShopProductModel product) {
        // The fetched product replaces the model and drives the wish list button.
        mProductModel = product;
        onProductInfoReceived();
        // Only an id-only fragment builds the info and cart parts here; when a model was shown
        // before, those parts keep what the earlier model gave them.
        if (!mIsProductAvailable) {
            mIsProductAvailable = true;
            mShareButton.setVisibility(View.VISIBLE);
            initProductInfo();
            initAddToCartUi();
        }
    }

    private void onProductInfoReceived() {
        Logger.v(TAG, "onProductInfoReceived");
        mWishListButton.setVisibility(View.VISIBLE);
        setWishButton(mProductModel.isWished());
    }

    private void setWishButton(boolean isWished) {
        Drawable wishDrawable = isWished
                ? ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist_pressed)
                : ContextCompat.getDrawable(getContext(), R.drawable.ic_wishlist);
        mWishListButton.setImageDrawable(wishDrawable);
    }

    @Override
    public void onPhotoClicked(ImageView sharedImage, int position) {
        Logger.v(TAG, "onPhotoClicked, position " + position);
        // Opens the gallery on the tapped page; the request code lets onActivityResult restore the
        // page.
        FullscreenImageGalleryActivity.show(this, FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE, sharedImage,
                mProductModel.files(), position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FULLSCREEN_IMAGE_GALLERY_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            // Returns the pager to the page the gallery ended on, or to page 0 when no position
            // comes back.
            int currentPosition = data.getIntExtra("POSITION_EXTRA", 0);
            mViewPager.setCurrentItem(currentPosition);
        }
    }

}
