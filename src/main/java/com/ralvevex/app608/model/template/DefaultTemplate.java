/*
 * Supplies the plain theme: a brand-colored toolbar, filled rounded buttons with white text,
 * single-column lists for products and cart, and the default drawer, feed, profile and shop
 * resources. Because isFullWidthDrawer is false, the drawer keeps its base width. The optional
 * menu-item, footer and share-button hooks of AbstractTemplate are left at their no-op defaults.
 */
package com.ralvevex.app608.model.template;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.drawer.DefaultDrawerAdapter;
import com.ralvevex.app608.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app608.recycler.adapter.shop.ProductAdapter;
import com.ralvevex.app608.recycler.holder.drawer.DefaultDrawerViewHolder;
import com.ralvevex.app608.util.stylefactory.ButtonStyleFactory;
import com.ralvevex.app608.view.BadgeView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class DefaultTemplate extends AbstractTemplate {

    @Override
    public String getFontName() {
        // Overrides the base null with this theme's font file path.
        return "fonts/default/NunitoSans-Regular.ttf";
    }

    @Override
    public boolean isFullWidthDrawer() {
        // False makes AbstractTemplate.initDrawerContainer skip widening, so the drawer keeps the
        // width set in its layout.
        return false;
    }

    @Override
    public BaseDrawerAdapter<DefaultDrawerViewHolder> getDrawerAdapter(List<DrawerItem> data, int brandColor) {
        return new DefaultDrawerAdapter(data, brandColor);
    }

    @Override
    public void initToolbarStyle(AppCompatActivity activity, Toolbar toolbar, int brandColor) {
        // Sets only the background; the title and icons keep their inflated colors.
        toolbar.setBackgroundColor(brandColor);
    }

    @Override
    public void initCartIcon(ImageView cartIcon, BadgeView cartBadge, int brandColor) {
        // The badge is inverted against the toolbar, white with brand-colored text; the cart icon
        // image is not touched.
        cartBadge.setBadgeBackgroundColor(Color.WHITE);
        cartBadge.setTextColor(brandColor);
    }

    @Override
    public int feedLikeIconNormal() {
        return R.drawable.ic_default_feed_like_normal;
    }

    @Override
    public int feedLikeIconPressed() {
        return R.drawable.ic_default_feed_like_pressed;
    }

    @Override
    public int feedCommentsIcon() {
        return R.drawable.ic_default_feed_comments;
    }

    @Override
    public int feedShareIcon() {
        return R.drawable.ic_default_feed_share;
    }

    /**
     * Left empty, so the categories recycler keeps whatever configuration it already has.
     */
    @Override
    public void initShopCategoriesRecycler(RecyclerViewWithEmptyPlaceholder recycler) {}

    @Override
    public int shopCategoryLayoutItemId() {
        return R.layout.item_shop_category_default;
    }

    /**
     * A single-column vertical list; FashionTemplate uses a two-column grid instead.
     */
    @Override
    public void initProductListRecycler(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
    }

    @Override
    public FilteredProductsListAdapter getProductListAdapter(List<ShopProductModel> products, MenuController menuController) {
        return new ProductAdapter(products, menuController);
    }

    @Override
    public int cartProductLayoutItemId() {
        return R.layout.item_cart_product;
    }

    @Override
    public void initCartRecycler(RecyclerView recycler) {
        // A plain linear list with no divider decoration, unlike FashionTemplate.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
    }

    @Override
    public void initCartCheckoutButton(Activity activity, TextView checkoutButton, int brandColor) {
        // A filled rounded background in the brand color with white text; the About buttons below
        // use the same pairing.
        checkoutButton.setBackground(ButtonStyleFactory.filledRoundedButtonBg(activity.getResources(), brandColor));
        checkoutButton.setTextColor(Color.WHITE);
    }

    @Override
    public int businessAboutLogoBackground() {
        return R.drawable.ic_about_logo_default;
    }

    @Override
    public void initAboutBottomButton(View container, TextView textView, int brandColor) {
        container.setBackground(ButtonStyleFactory.filledRoundedButtonBg(container.getResources(), brandColor));
        textView.setTextColor(Color.WHITE);
    }

    @Override
    public void initAllBusinessBottomButton(View container, TextView textView,
                                            @DrawableRes int normalDrawableId,
                                            @DrawableRes int pressedDrawableId,
                                            int brandColor) {
        // Reuses the About styling first, then adds the leading icon built from the normal and
        // pressed drawables. The icon is colored white to match the text on the filled background.
        initAboutBottomButton(container, textView, brandColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(ButtonStyleFactory.addAboutIcon(textView.getContext(),
                normalDrawableId, pressedDrawableId, Color.WHITE), null, null, null);
    }

    @Override
    public void initBusinessAboutButton(View container, TextView aboutText, ImageView arrow, int brandColor) {
        // The arrow view is not restyled in this theme.
        container.setBackground(ButtonStyleFactory.filledRoundedButtonBg(container.getResources(), brandColor));
        aboutText.setTextColor(Color.WHITE);
    }

    @Override
    public int editMyProfileIcon() {
        return R.drawable.ic_default_profile_edit;
    }

    @Override
    public int logOutMyProfileIcon() {
        return R.drawable.ic_default_profile_logout;
    }

}
