/*
 * Gives the app's shared screens a restaurant look through template hooks: a Rubik font,
 * restaurant drawer icons on a dark translucent full-width drawer, light gray list backgrounds,
 * flat brand-colored buttons and its own add-to-cart text. The add-to-cart button and the
 * marketing dialog buttons are inflated from restaurant layouts and returned unattached, so the
 * caller places them. The only shared state is one constant background color, used by both the
 * shop categories recycler and the product list recycler.
 */
package com.ralvevex.app608.model.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.drawer.RestaurantDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app608.recycler.adapter.shop.ProductRestaurantAdapter;
import com.ralvevex.app608.recycler.holder.drawer.RestaurantDrawerViewHolder;
import com.ralvevex.app608.util.MeasureUtils;
import com.ralvevex.app608.util.stylefactory.ButtonStyleFactory;
import com.ralvevex.app608.view.BadgeView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

/**
 * Package-private; TemplateFactory creates it for type id 2.
 */
class RestaurantTemplate extends AbstractTemplate {

    /**
     * Light gray, parsed once at class load and shared by the category and product recyclers.
     */
    private static final int RECYCLER_BG = Color.parseColor("#f7f7f7");

    @Override
    public String getFontName() {
        // Asset-relative path to the Rubik font file that this template returns as its font.
        return "fonts/restaurant/Rubik-Regular.ttf";
    }

    @Override
    public boolean isFullWidthDrawer() {
        return true;
    }

    @Override
    public BaseDrawerAdapter<RestaurantDrawerViewHolder> getDrawerAdapter(List<DrawerItem> data, int brandColor) {
        // Builds the drawer adapter from the items only, so the brand color plays no part in the
        // restaurant drawer.
        return new RestaurantDrawerAdapter(data);
    }

    @Override
    public Integer drawerFeedIcon() {
        return R.drawable.ic_restaurant_news_feed;
    }

    @Override
    public Integer drawerShopIcon() {
        return R.drawable.ic_restaurant_shop;
    }

    @Override
    public Integer drawerGalleryIcon() {
        return R.drawable.ic_restaurant_gallery;
    }

    @Override
    public Integer drawerChatIcon() {
        return R.drawable.ic_restaurant_chat;
    }

    @Override
    public Integer drawerMyProfileIcon() {
        return R.drawable.ic_restaurant_my_account;
    }

    @Override
    public Integer drawerAboutIcon() {
        return R.drawable.ic_restaurant_about;
    }

    @Override
    public Integer drawerMyAccountIcon() {
        return R.drawable.ic_restaurant_settings;
    }

    @Override
    public Integer drawerBookingIcon() {
        return R.drawable.ic_restaurant_booking;
    }

    @Override
    public void initDrawerContainer(RelativeLayout drawerContainer) {
        // The base setup runs first so the translucent black set next replaces any background it
        // applied.
        super.initDrawerContainer(drawerContainer);
        // In AARRGGBB form this is black at alpha 0xE6, about 90 percent opaque.
        drawerContainer.setBackgroundColor(Color.parseColor("#E6000000"));
    }

    @Override
    public void initFooterLogo(ImageView footerLogo) {
        // Swaps in a different footer image and leaves the layout params alone, unlike the flowers
        // template, which recenters the logo.
        footerLogo.setImageResource(R.drawable.nav_footer_black_transparent);
    }

    @Override
    public void initToolbarStyle(AppCompatActivity activity, Toolbar toolbar, int brandColor) {
        toolbar.setBackgroundColor(brandColor);
    }

    @Override
    public void initCartIcon(ImageView cartIcon, BadgeView cartBadge, int brandColor) {
        // White badge with brand-colored text, the same scheme as the flowers template, but with
        // the restaurant cart drawable.
        cartIcon.setImageResource(R.drawable.ic_restaurant_cart);
        cartBadge.setBadgeBackgroundColor(Color.WHITE);
        cartBadge.setTextColor(brandColor);
    }

    @Override
    public int feedLikeIconNormal() {
        return R.drawable.ic_restaurant_feed_like_normal;
    }

    @Override
    public int feedLikeIconPressed() {
        return R.drawable.ic_restaurant_feed_like_pressed;
    }

    @Override
    public int feedCommentsIcon() {
        return R.drawable.ic_restaurant_feed_comments;
    }

    @Override
    public int feedShareIcon() {
        return R.drawable.ic_restaurant_feed_share;
    }

    @Override
    public void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder recycler) {
        recycler.setBackgroundColor(RECYCLER_BG);
    }

    @Override
    public int shopCategoryLayoutItemId() {
        return R.layout.item_shop_category_restaurant;
    }

    @Override
    public void initProductListRecycler(RecyclerView recycler) {
        // No divider here, unlike the flowers list; the rows sit on the light gray background.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setBackgroundColor(RECYCLER_BG);
    }

    @Override
    public FilteredProductsListAdapter getProductListAdapter(List<ShopProductModel> products, MenuController menuController) {
        return new ProductRestaurantAdapter(products, menuController, addToCartTextId());
    }

    /**
     * Overridden so both the product adapter and createAddToCartButton show the restaurant
     * add-to-cart string.
     */
    @Override
    public int addToCartTextId() {
        return R.string.RESTAURANT_ADD_TO_CART;
    }

    @Override
    public int cartProductLayoutItemId() {
        return R.layout.item_cart_product_restaurant;
    }

    @Override
    public void initCartRecycler(RecyclerView recycler) {
        // Plain vertical list with no divider and no background color.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
    }

    @Override
    public void initCartCheckoutButton(Activity activity, TextView checkoutButton, int brandColor) {
        // Sizes the button to half the screen: a width of 1080 gives 1080 / 2 = 540, and 1081 also
        // gives 540 because integer division drops the remainder.
        int screenWidth = MeasureUtils.getScreenWidth(activity);
        int halfWidth = screenWidth / 2;
        // The cast needs the button's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) checkoutButton.getLayoutParams();
        params.width = halfWidth;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        // Clears any end margin from the layout so the half-width button has no gap at its end.
        params.setMarginEnd(0);
        checkoutButton.setLayoutParams(params);
        // Flat brand color, not the rounded background the flowers template uses.
        checkoutButton.setBackgroundColor(brandColor);
        checkoutButton.setTextColor(Color.WHITE);
    }

    @Override
    public int businessAboutLogoBackground() {
        return R.drawable.ic_about_logo_restaurant;
    }

    @Override
    public void initAboutBottomButton(View container, TextView textView, int brandColor) {
        // Flat fill and white text; initAllBusinessBottomButton builds on this styling.
        container.setBackgroundColor(brandColor);
        textView.setTextColor(Color.WHITE);
    }

    @Override
    public void initAllBusinessBottomButton(View container, TextView textView, @DrawableRes int normalDrawableId, @DrawableRes int pressedDrawableId, int brandColor) {
        // Same icon step as the flowers template, applied over the flat fill.
        initAboutBottomButton(container, textView, brandColor);
        Drawable addIcon = ButtonStyleFactory.addAboutIcon(textView.getContext(), normalDrawableId, pressedDrawableId, Color.WHITE);
        textView.setCompoundDrawablesWithIntrinsicBounds(addIcon, null, null, null);
    }

    @Override
    public void initBusinessAboutButton(View container, TextView aboutText, ImageView arrow, int brandColor) {
        container.setBackgroundColor(brandColor);
        aboutText.setTextColor(Color.WHITE);
    }

    @Override
    public TextView createAddToCartButton(Context context, ViewGroup root, int brandColor) {
        // Inflating with root but attachToRoot false gives the button root's layout params without
        // attaching it, so the caller must add it.
        TextView button = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.content_button_accept_restaurant, root, false);
        button.setBackgroundColor(brandColor);
        // The text comes from the overridden addToCartTextId, which is the restaurant string.
        button.setText(addToCartTextId());
        return button;
    }

    @Override
    public TextView createMarketingDialogPositiveButton(Context context, ViewGroup root, int brandColor) {
        TextView button = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.content_marketing_dialog_positive_button_restaurant, root, false);
        // The cast needs the layout's background to be a GradientDrawable, such as a shape
        // drawable; any other background throws ClassCastException.
        GradientDrawable addToOrderDrawable = (GradientDrawable) button.getBackground();
        addToOrderDrawable.setColor(brandColor);
        // A zero-width stroke removes any outline from the shape and leaves only the brand fill.
        addToOrderDrawable.setStroke(0, 0);
        return button;
    }

    @Override
    public TextView createMarketingDialogNegativeButton(Context context, ViewGroup root) {
        // The negative button gets no brand color, so its look comes entirely from its layout.
        return (TextView) LayoutInflater.from(context)
                .inflate(R.layout.content_marketing_dialog_negative_button_restaurant, root, false);
    }

    @Override
    public int editMyProfileIcon() {
        return R.drawable.ic_restaurant_profile_edit;
    }

    @Override
    public int logOutMyProfileIcon() {
        return R.drawable.ic_restaurant_profile_logout;
    }
}
