/*
 * Supplies the flowers look for the app's shared screens by overriding template hooks: drawer
 * icons and a two-column full-width drawer, toolbar and cart badge colors, list layouts and
 * dividers, and rounded brand-colored buttons. Callers pass in views and the brand color, and each
 * method either styles those views in place or returns a resource id, layout manager, adapter or
 * decoration list. No fields are kept, so calls can run in any order and repeat with no carried
 * state.
 */
package com.ralvevex.app608.model.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.drawer.FlowersDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app608.recycler.adapter.shop.ProductFlowersAdapter;
import com.ralvevex.app608.recycler.decoration.GridDividerItemDecoration;
import com.ralvevex.app608.recycler.holder.drawer.FlowersDrawerViewHolder;
import com.ralvevex.app608.util.stylefactory.ButtonStyleFactory;
import com.ralvevex.app608.view.BadgeView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so code outside this package gets it through TemplateFactory, which builds it
 * for type id 3.
 */
class FlowersTemplate extends AbstractTemplate {
    
    @Override
    public boolean isFullWidthDrawer() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getDrawerLayoutManager(Context context) {
        // Lays drawer items out two per row, so eight items fill four rows.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public BaseDrawerAdapter<FlowersDrawerViewHolder> getDrawerAdapter(List<DrawerItem> data, int brandColor) {
        // Unlike the restaurant drawer, the flowers drawer adapter receives the brand color along
        // with the items.
        return new FlowersDrawerAdapter(data, brandColor);
    }

    @Override
    public Integer drawerFeedIcon() {
        return R.drawable.ic_flowers_news_feed;
    }

    @Override
    public Integer drawerShopIcon() {
        return R.drawable.ic_flowers_shop;
    }

    @Override
    public Integer drawerGalleryIcon() {
        return R.drawable.ic_flowers_gallery;
    }

    @Override
    public Integer drawerChatIcon() {
        return R.drawable.ic_flowers_chat;
    }

    @Override
    public Integer drawerMyProfileIcon() {
        return R.drawable.ic_flowers_my_account;
    }

    @Override
    public Integer drawerAboutIcon() {
        return R.drawable.ic_flowers_about;
    }

    @Override
    public Integer drawerMyAccountIcon() {
        return R.drawable.ic_flowers_settings;
    }
    
    @Override
    public Integer drawerBookingIcon() {
        return R.drawable.ic_flowers_booking;
    }

    @Override
    public int drawerIconId() {
        return R.drawable.ic_flowers_drawer;
    }

    @Override
    public void initFooterLogo(ImageView footerLogo) {
        // The cast needs the logo's parent to be a RelativeLayout; params of any other type make
        // it throw ClassCastException.
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) footerLogo.getLayoutParams();
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Setting the changed params back makes the view lay out again with the centering rule in
        // effect.
        footerLogo.setLayoutParams(logoParams);
    }

    @Override
    public void initToolbarStyle(AppCompatActivity activity, Toolbar toolbar, int brandColor) {
        toolbar.setBackgroundColor(brandColor);
    }

    @Override
    public void initCartIcon(ImageView cartIcon, BadgeView cartBadge, int brandColor) {
        cartIcon.setImageResource(R.drawable.ic_flowers_cart);
        // The badge inverts the toolbar's coloring, with a white fill and brand-colored count
        // text.
        cartBadge.setBadgeBackgroundColor(Color.WHITE);
        cartBadge.setTextColor(brandColor);
    }

    @Override
    public int feedLikeIconNormal() {
        return R.drawable.ic_flowers_feed_like_normal;
    }

    @Override
    public int feedLikeIconPressed() {
        return R.drawable.ic_flowers_feed_like_pressed;
    }

    @Override
    public int feedCommentsIcon() {
        return R.drawable.ic_flowers_feed_comments;
    }

    @Override
    public int feedShareIcon() {
        return R.drawable.ic_flowers_feed_share;
    }

    @Override
    public void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder recycler) {
    }

    @Override
    public int shopCategoryLayoutItemId() {
        return R.layout.item_shop_category_flowers;
    }

    @Override
    public void initProductListRecycler(RecyclerView recycler) {
        Context context = recycler.getContext();
        // The divider orientation matches the vertical LinearLayoutManager set next, so the lines
        // separate stacked rows.
        recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), LinearLayoutManager.VERTICAL));
        recycler.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public List<RecyclerView.ItemDecoration> getItemDecorations(final Context context) {
        // Double-brace initialization builds an anonymous ArrayList subclass that captures
        // context, hence the final parameter; every call returns a new one-element list holding a
        // grid divider.
        return new ArrayList<RecyclerView.ItemDecoration>() {{
            add(new GridDividerItemDecoration(context));
        }};
    }

    @Override
    public FilteredProductsListAdapter getProductListAdapter(List<ShopProductModel> products, MenuController menuController) {
        // addToCartTextId is not overridden here, so this adapter gets the base template's
        // add-to-cart text, while the restaurant template supplies its own string.
        return new ProductFlowersAdapter(products, menuController, addToCartTextId());
    }

    @Override
    public int cartProductLayoutItemId() {
        return R.layout.item_cart_product_flowers;
    }

    @Override
    public void initCartRecycler(RecyclerView recycler) {
        // Same vertical list with dividers as the product list, with the layout manager set first
        // here.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), LinearLayoutManager.VERTICAL));
    }

    @Override
    public void initCartCheckoutButton(Activity activity, TextView checkoutButton, int brandColor) {
        // Rounded background filled with the brand color, built from the activity's resources,
        // with white text on top.
        checkoutButton.setBackground(ButtonStyleFactory.filledRoundedButtonBg(activity.getResources(), brandColor));
        checkoutButton.setTextColor(Color.WHITE);
    }

    @Override
    public int businessAboutLogoBackground() {
        return R.drawable.ic_about_logo_flowers;
    }

    @Override
    public void initAboutBottomButton(View container, TextView textView, int brandColor) {
        container.setBackground(ButtonStyleFactory.filledRoundedButtonBg(container.getResources(), brandColor));
        textView.setTextColor(Color.WHITE);
    }

    @Override
    public void initAllBusinessBottomButton(View container, TextView textView, @DrawableRes int normalDrawableId, @DrawableRes int pressedDrawableId, int brandColor) {
        // Reuses the About button styling first, then adds an icon that ButtonStyleFactory builds
        // from the normal and pressed drawables with white as its color.
        initAboutBottomButton(container, textView, brandColor);
        Drawable addIcon = ButtonStyleFactory.addAboutIcon(textView.getContext(), normalDrawableId, pressedDrawableId, Color.WHITE);
        // Puts the icon on the left at its intrinsic size and clears the other three compound
        // drawables.
        textView.setCompoundDrawablesWithIntrinsicBounds(addIcon, null, null, null);
    }

    @Override
    public void initBusinessAboutButton(View container, TextView aboutText, ImageView arrow, int brandColor) {
        // Same rounded brand fill and white text as the About bottom button.
        container.setBackground(ButtonStyleFactory.filledRoundedButtonBg(container.getResources(), brandColor));
        aboutText.setTextColor(Color.WHITE);
    }

    @Override
    public int editMyProfileIcon() {
        return R.drawable.ic_flowers_profile_edit;
    }

    @Override
    public int logOutMyProfileIcon() {
        return R.drawable.ic_flowers_profile_logout;
    }
}
