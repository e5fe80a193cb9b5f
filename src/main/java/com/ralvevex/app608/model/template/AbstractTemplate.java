/*
 * Defines the per-theme styling contract that screens query for fonts, drawer setup, toolbar and
 * menu styling, feed and profile icons, shop and cart recyclers, and pre-styled buttons. Abstract
 * methods make each theme pick its own drawables, layouts and adapters. The concrete methods give
 * a shared default that a theme may override, often a no-op, or a null or zero meaning the theme
 * adds nothing. Several defaults call back into abstract hooks: initDrawerContainer depends on
 * isFullWidthDrawer, getShopCategoriesAdapter on shopCategoryLayoutItemId and
 * createAddToCartButton on addToCartTextId. The brand color is passed in on each call, and no
 * template here holds any fields.
 */
package com.ralvevex.app608.model.template;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.model.account.UserProfile;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.feed.FeedAdapter;
import com.ralvevex.app608.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app608.recycler.adapter.shop.ShopCategoryAdapter;
import com.ralvevex.app608.util.MeasureUtils;
import com.ralvevex.app608.util.stylefactory.ButtonStyleFactory;
import com.ralvevex.app608.view.BadgeView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.Collections;
import java.util.List;

public abstract class AbstractTemplate {

    /**
     * Returns null here; DefaultTemplate and FashionTemplate each override it with a font file
     * path.
     */
    public String getFontName() {
        return null;
    }

    public abstract boolean isFullWidthDrawer();

    public abstract BaseDrawerAdapter getDrawerAdapter(List<DrawerItem> data, int brandColor);

    public RecyclerView.LayoutManager getDrawerLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Each drawer icon hook returns a boxed Integer so that null can stand for "no icon of this
     * template's own"; neither DefaultTemplate nor FashionTemplate overrides any of them.
     */
    public Integer drawerFeedIcon() {
        return null;
    }

    public Integer drawerShopIcon() {
        return null;
    }

    public Integer drawerGalleryIcon() {
        return null;
    }

    public Integer drawerChatIcon() {
        return null;
    }

    public Integer drawerMyProfileIcon() {
        return null;
    }

    public Integer drawerAboutIcon() {
        return null;
    }

    public Integer drawerMyAccountIcon() {
        return null;
    }

    public Integer drawerBookingIcon() {
        return null;
    }

    /**
     * Zero is never a valid Android resource id, so it serves as the no-icon value for this
     * primitive hook.
     */
    public int drawerIconId() {
        return 0;
    }

    /**
     * Does nothing unless isFullWidthDrawer is true. The container must be a direct child of a
     * DrawerLayout, or the cast below throws ClassCastException.
     */
    public void initDrawerContainer(RelativeLayout drawerContainer) {
        if (isFullWidthDrawer()) {
            ViewGroup.LayoutParams params = drawerContainer.getLayoutParams();
            DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) params;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The negative 64dp start margin pulls the drawer's start edge outward, so that
            // together with the MATCH_PARENT width it can reach across the gap DrawerLayout leaves
            // beside a drawer.
            int marginForFullWidth = -MeasureUtils.dp2px(drawerContainer.getResources(), 64f);
            lp.setMarginStart(marginForFullWidth);
            // Setting the params back makes the view request a new layout with the changed width
            // and margin.
            drawerContainer.setLayoutParams(lp);
        }
    }

    public abstract void initToolbarStyle(AppCompatActivity activity, Toolbar toolbar, int brandColor);

    /**
     * Empty hooks like this one let a theme restyle a view or menu item only when it needs to;
     * otherwise the item stays as inflated.
     */
    public void initFooterLogo(ImageView footerLogo) {}

    public abstract void initCartIcon(ImageView cartIcon, BadgeView cartBadge, int brandColor);

    public void initSearchMenuItem(MenuItem menuItem, int brandColor) {}

    public void initChatAdminMenuItem(MenuItem menuItem, int brandColor) {}

    public void initDoneMenuItem(MenuItem doneItem, int brandColor) {}

    @DrawableRes
    public abstract int feedLikeIconNormal();

    @DrawableRes
    public abstract int feedLikeIconPressed();

    @DrawableRes
    public abstract int feedCommentsIcon();

    @DrawableRes
    public abstract int feedShareIcon();

    /**
     * The argument order differs here: userProfile and menuController are swapped when they are
     * passed to the FeedAdapter constructor.
     */
    public FeedAdapter getFeedAdapter(Context context, List<FeedModel> modelsList, MenuController menuController, UserProfile userProfile) {
        return new FeedAdapter(context, modelsList, userProfile, menuController);
    }

    /**
     * Base style is a brand-colored strip with white text for both selected and unselected tabs,
     * so only the white indicator marks the selection; FashionTemplate inverts this.
     */
    public void initMyProfileTabs(TabLayout tabLayout, int brandColor) {
        tabLayout.setBackgroundColor(brandColor);
        tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
    }

    public abstract int editMyProfileIcon();

    public abstract int logOutMyProfileIcon();

    /**
     * Collections.emptyList is immutable, so callers must not add to the returned list; a theme
     * that wants decorations overrides this method with its own list.
     */
    public List<RecyclerView.ItemDecoration> getItemDecorations(Context context) {
        return Collections.emptyList();
    }

    public abstract void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder recycler);

    public abstract int shopCategoryLayoutItemId();

    /**
     * Themes choose only the item layout, through shopCategoryLayoutItemId; the adapter class is
     * the same for every theme.
     */
    public ShopCategoryAdapter getShopCategoriesAdapter(MenuController menuController) {
        return new ShopCategoryAdapter(shopCategoryLayoutItemId(), menuController);
    }

    public abstract void initProductListRecycler(RecyclerView recycler);

    public abstract FilteredProductsListAdapter getProductListAdapter(List<ShopProductModel> products, MenuController menuController);

    public abstract int cartProductLayoutItemId();

    public int addToCartTextId() {
        return R.string.ADD_TO_CART;
    }

    public abstract void initCartRecycler(RecyclerView recycler);

    public abstract void initCartCheckoutButton(Activity activity, TextView checkoutButton, int brandColor);

    public void initAboutUsToolbarShareButton(TextView shareButton) {}

    public abstract int businessAboutLogoBackground();

    public abstract void initAboutBottomButton(View container, TextView textView, int brandColor);

    public abstract void initAllBusinessBottomButton(View container, TextView textView,
                                                     @DrawableRes int normalDrawableId,
                                                     @DrawableRes int pressedDrawableId,
                                                     int brandColor);

    public abstract void initBusinessAboutButton(View container, TextView aboutText, ImageView arrow, int brandColor);

    public boolean isWhiteGalleryFullscreen() {
        return false;
    }

    /**
     * Inflates with attachToRoot false, so root only supplies layout params and the caller must
     * add the returned view itself. The layout's root must be a TextView, or the cast throws. The
     * background, text color and leading icon are all built by ButtonStyleFactory from brandColor.
     */
    public TextView createAddToCartButton(Context context, ViewGroup root, int brandColor) {
        TextView addToCartView = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.content_button_accept, root, false);
        Resources resources = context.getResources();
        addToCartView.setBackground(ButtonStyleFactory.addButtonBackground(resources, brandColor));
        addToCartView.setTextColor(ButtonStyleFactory.addButtonTextColor(brandColor));
        addToCartView.setCompoundDrawablesWithIntrinsicBounds(ButtonStyleFactory.addButtonIcon(resources, brandColor), null, null, null);
        addToCartView.setText(addToCartTextId());
        return addToCartView;
    }

    public TextView createMarketingDialogPositiveButton(Context context, ViewGroup root, int brandColor) {
        TextView addToOrder = (TextView) LayoutInflater.from(context).inflate(R.layout.content_marketing_dialog_positive_button, root, false);
        // The layout's background must be a GradientDrawable for this cast to succeed. The fill
        // becomes the brand color, and a zero-width stroke removes any border defined in the XML
        // shape.
        GradientDrawable addToOrderDrawable = (GradientDrawable) addToOrder.getBackground();
        addToOrderDrawable.setColor(brandColor);
        addToOrderDrawable.setStroke(0, 0);
        return addToOrder;
    }

    public TextView createMarketingDialogNegativeButton(Context context, ViewGroup root) {
        TextView viewMore = (TextView) LayoutInflater.from(context).inflate(R.layout.content_marketing_dialog_negative_button, root, false);
        GradientDrawable viewMoreDrawable = (GradientDrawable) viewMore.getBackground();
        // Unlike the positive button, this fill is a fixed color that does not follow the brand
        // color.
        viewMoreDrawable.setColor(Color.parseColor("#f6f6f6"));
        viewMoreDrawable.setStroke(0, 0);
        return viewMore;
    }

}
