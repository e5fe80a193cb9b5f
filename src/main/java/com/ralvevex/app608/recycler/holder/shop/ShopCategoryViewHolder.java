/*
 * Shows one shop category as its title and a downloaded preview image, falling back to a default
 * drawable. Tapping the preview opens that category through the navigation controller.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopCategoryModel;

public class ShopCategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category_preview)
    ImageView mCategoryPreview;

    @BindView(R.id.category_title)
    TextView mTitle;

    private final MenuController mMenuController;
    /**
     * Set in bind and read by the click handler, so bind must come first.
     */
    private ShopCategoryModel mCategory;

    public ShopCategoryViewHolder(View root, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);

        mMenuController = menuController;
    }

    public void bind(ShopCategoryModel category) {
        mCategory = category;

        mTitle.setText(category.name());
        mMenuController.getImageDownloader().downloadArtyGeekImage(category.imageName(),
                R.drawable.category_default, mCategoryPreview);
    }

    /**
     * Only the preview image is clickable; the title has no handler.
     */
    @OnClick(R.id.category_preview)
    void onCategoryClicked() {
        mMenuController.getNavigationController().goShopCategory(mCategory);
    }
}
