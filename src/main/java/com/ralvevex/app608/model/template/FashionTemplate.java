/*
 * Supplies the fashion theme, which mostly puts the brand color on icons, text, borders and
 * indicators rather than on backgrounds. It has a full-width drawer, a separator-backed toolbar,
 * bordered rather than filled buttons and a two-column product grid. All three menu-item hooks
 * share tintMenuIcon. The same bordered styling from ButtonStyleFactory is applied to the cart
 * checkout, About and business buttons. The class is package-private, so code outside this package
 * can reach it only through the AbstractTemplate type.
 */
package com.ralvevex.app608.model.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.drawer.FashionDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app608.recycler.adapter.shop.ProductFashionAdapter;
import com.ralvevex.app608.recycler.holder.drawer.FashionDrawerViewHolder;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.MeasureUtils;
import com.ralvevex.app608.util.ToolbarColorizeHelper;
import com.ralvevex.app608.util.stylefactory.ButtonStyleFactory;
import com.ralvevex.app608.view.BadgeView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

class FashionTemplate extends AbstractTemplate {

    @Override
    public String getFontName() {
        return "fonts/fashion/Heebo-Regular.ttf";
    }

    @Override
    public boolean isFullWidthDrawer() {
        // True makes AbstractTemplate.initDrawerContainer stretch the drawer to full width.
        return true;
    }

    @Override
    public BaseDrawerAdapter<FashionDrawerViewHolder> getDrawerAdapter(List<DrawerItem> data, int brandColor) {
        return new FashionDrawerAdapter(data, brandColor);
    }

    @Override
    public void initDrawerContainer(RelativeLayout drawerContainer) {
        // The super call applies the full-width params before the background is set. The
        // eight-digit string is parsed by Color.parseColor as alpha followed by RGB.
        super.initDrawerContainer(drawerContainer);
        drawerContainer.setBackgroundColor(Color.parseColor("#E6ffffff"));
    }

    @Override
    public void initFooterLogo(ImageView footerLogo) {
        // The logo must sit in a RelativeLayout for this cast. The value -1 equals
        // RelativeLayout.TRUE, so the rule centers the logo both horizontally and vertically in
        // its parent.
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) footerLogo.getLayoutParams();
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        footerLogo.setLayoutParams(logoParams);
    }

    @Override
    public void initToolbarStyle(AppCompatActivity activity, Toolbar toolbar, int brandColor) {
        toolbar.setBackgroundResource(R.drawable.fashion_toolbar_bottom_separator);
        ToolbarColorizeHelper.colorizeToolbar(toolbar, brandColor);
        // The back arrow is loaded fresh, passed through ColorFilterHelper with the brand color,
        // and then installed as the up indicator.
        Drawable backButtonDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_back);
        ColorFilterHelper.colorifyDrawable(backButtonDrawable, brandColor);
        // getSupportActionBar() returns null when no action bar is set, so setSupportActionBar
        // must have been called for this toolbar first or this line throws NullPointerException.
        activity.getSupportActionBar().setHomeAsUpIndicator(backButtonDrawable);
    }

    @Override
    public void initCartIcon(ImageView cartIcon, BadgeView cartBadge, int brandColor) {
        // SRC_IN keeps the icon's alpha shape and replaces its colors with the brand color. The
        // badge then takes a brand fill with white text, the inverse of DefaultTemplate.
        cartIcon.setImageResource(R.drawable.ic_shopping_cart);
        cartIcon.setColorFilter(brandColor, PorterDuff.Mode.SRC_IN);

        cartBadge.setBadgeBackgroundColor(brandColor);
        cartBadge.setTextColor(Color.WHITE);
    }

    @Override
    public void initSearchMenuItem(MenuItem menuItem, int brandColor) {
        // The search, chat-admin and done hooks all go through tintMenuIcon, so those icons get
        // identical treatment.
        tintMenuIcon(menuItem, brandColor);
    }

    @Override
    public void initChatAdminMenuItem(MenuItem menuItem, int brandColor) {
        tintMenuIcon(menuItem, brandColor);
    }

    @Override
    public void initDoneMenuItem(MenuItem doneItem, int brandColor) {
        tintMenuIcon(doneItem, brandColor);
    }

    @Override
    public int feedLikeIconNormal() {
        return R.drawable.ic_fashion_feed_like_normal;
    }

    @Override
    public int feedLikeIconPressed() {
        return R.drawable.ic_fashion_feed_like_pressed;
    }

    @Override
    public int feedCommentsIcon() {
        return R.drawable.ic_fashion_feed_comments;
    }

    @Override
    public int feedShareIcon() {
        return R.drawable.ic_fashion_feed_share;
    }

    @Override
    public void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder recycler) {}

    @Override
    public int shopCategoryLayoutItemId() {
        return R.layout.item_shop_category_fashion;
    }

    @Override
    public void initProductListRecycler(RecyclerView recycler) {
        // Two columns with 20dp of side padding. Top and bottom padding are reset to 0, which
        // overrides any padding set in XML.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(recycler.getContext(), 2);
        recycler.setLayoutManager(gridLayoutManager);
        int sidePadding = MeasureUtils.dp2px(recycler.getResources(), 20f);
        recycler.setPadding(sidePadding, 0, sidePadding, 0);
    }

    @Override
    public FilteredProductsListAdapter getProductListAdapter(List<ShopProductModel> products, MenuController menuController) {
        return new ProductFashionAdapter(products, menuController);
    }

    @Override
    public int cartProductLayoutItemId() {
        return R.layout.item_cart_product_fashion;
    }

    @Override
    public void initCartRecycler(RecyclerView recycler) {
        // addItemDecoration appends, so calling this twice on the same recycler stacks a second
        // divider between cart rows.
        Context context = recycler.getContext();
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.cart_divider));
        recycler.addItemDecoration(divider);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
    }

    @Override
    public void initCartCheckoutButton(Activity activity, TextView checkoutButton, int brandColor) {
        // A bordered background with brand-colored text from ButtonStyleFactory; the About and
        // business buttons below reuse the same pair.
        checkoutButton.setBackground(ButtonStyleFactory.borderedButtonBg(activity.getResources(), brandColor));
        checkoutButton.setTextColor(ButtonStyleFactory.borderedButtonTextColor(brandColor));
    }

    @Override
    public void initAboutUsToolbarShareButton(TextView shareButton) {
        // A fixed drawable resource and black text, independent of the brand color.
        shareButton.setBackgroundResource(R.drawable.grey_button);
        shareButton.setTextColor(Color.BLACK);
    }

    @Override
    public int businessAboutLogoBackground() {
        return R.drawable.ic_about_logo_fashion;
    }

    @Override
    public void initAboutBottomButton(View container, TextView textView, int brandColor) {
        container.setBackground(ButtonStyleFactory.borderedButtonBg(container.getResources(), brandColor));
        textView.setTextColor(ButtonStyleFactory.borderedButtonTextColor(brandColor));
    }

    @Override
    public void initAllBusinessBottomButton(View container, TextView textView,
                                            @DrawableRes int normalDrawableId,
                                            @DrawableRes int pressedDrawableId,
                                            int brandColor) {
        // Applies the About styling first, then builds the leading icon with the brand color to
        // match the brand-colored text, where DefaultTemplate uses white.
        initAboutBottomButton(container, textView, brandColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(ButtonStyleFactory.addAboutIcon(textView.getContext(),
                normalDrawableId, pressedDrawableId, brandColor), null, null, null);
    }

    @Override
    public void initBusinessAboutButton(View container, TextView aboutText, ImageView arrow, int brandColor) {
        container.setBackground(ButtonStyleFactory.borderedButtonBg(container.getResources(), brandColor));
        aboutText.setTextColor(ButtonStyleFactory.borderedButtonTextColor(brandColor));
        // Also passes the arrow's current drawable to ColorFilterHelper; an ImageView with no
        // image set gives null here.
        ColorFilterHelper.colorifyDrawable(arrow.getDrawable(), brandColor);
    }

    @Override
    public boolean isWhiteGalleryFullscreen() {
        // True here; AbstractTemplate and DefaultTemplate return false.
        return true;
    }

    /**
     * Fetches the item's icon, passes it to ColorFilterHelper with the brand color and sets it
     * back on the item. An item without an icon yields null from getIcon.
     */
    private static void tintMenuIcon(MenuItem menuItem, int brandColor) {
        Drawable icon = menuItem.getIcon();
        ColorFilterHelper.colorifyDrawable(icon, brandColor);
        menuItem.setIcon(icon);
    }

    @Override
    public int editMyProfileIcon() {
        return R.drawable.ic_fashion_profile_edit;
    }

    @Override
    public int logOutMyProfileIcon() {
        return R.drawable.ic_fashion_profile_logout;
    }

    @Override
    public void initMyProfileTabs(TabLayout tabLayout, int brandColor) {
        // Inverts the base style: a fixed background color, with brand-colored text for both tab
        // states and a brand-colored indicator.
        tabLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
        tabLayout.setTabTextColors(brandColor, brandColor);
        tabLayout.setSelectedTabIndicatorColor(brandColor);
    }

}
