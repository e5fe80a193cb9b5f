/*
 * Shows one staff member as a square logo tile with a brand-colored check overlay and a name, and
 * forwards taps on the logo to a click listener. bind() sizes the logo container to the given
 * width and loads the staff image or a placeholder. It tints the overlay's check layer at half
 * transparency and shows the overlay only for the checked staff member. It also stores the
 * listener that onStaffClicked() calls. bind() must therefore run before any tap.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.recycler.adapter.booking.StaffAdapter;
import com.ralvevex.app608.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffViewHolder extends RecyclerView.ViewHolder {

    /**
     * Alpha on the 0 to 255 scale; 128 leaves the check shape about half opaque.
     */
    private static final int HALF_TRANSPARENCY = 128;

    @BindView(R.id.staff_logo_container)
    FrameLayout mStaffLogoContainer;
    @BindView(R.id.user_logo)
    CircleImageView mUserLogoView;
    @BindView(R.id.check_overlay)
    View mCheckedOverlay;
    @BindView(R.id.first_name)
    TextView mNameView;

    /**
     * Set on every bind(), so a tap reports to the listener given for the row now shown.
     */
    private StaffAdapter.OnStaffClickedListener mOnStaffClickedListener;

    private final MenuController mMenuController;

    public StaffViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mMenuController = menuController;
    }

    public void bind(BookingStaffModel staff, int staffViewWidth, StaffAdapter.OnStaffClickedListener onStaffClickedListener, boolean isCheckedStaff) {
        mOnStaffClickedListener = onStaffClickedListener;

        // The container's layout params must be LinearLayout ones; setting both sides to
        // staffViewWidth makes the tile square. Example: 200 gives a 200 by 200 container.
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) mStaffLogoContainer.getLayoutParams();
        parms.width = staffViewWidth;
        parms.height = staffViewWidth;
        mStaffLogoContainer.setLayoutParams(parms);

        String logoImageName = staff.imageName();
        // An empty image name shows the local user placeholder. Otherwise the downloader is given
        // the name, image_placeholder and the tile width as the resize size.
        if (Utils.isEmpty(logoImageName)) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader().downloadResizedArtyGeekImage(logoImageName, R.drawable.image_placeholder, staffViewWidth, mUserLogoView);
        }

        // The overlay background must be a LayerDrawable with a GradientDrawable layer whose id is
        // check_shape; only that layer is recolored and made translucent.
        LayerDrawable checkOverlayBackground = (LayerDrawable) mCheckedOverlay.getBackground();
        GradientDrawable checkShape = (GradientDrawable) checkOverlayBackground.findDrawableByLayerId(R.id.check_shape);
        checkShape.setColor(mMenuController.getBrandColor());
        checkShape.setAlpha(HALF_TRANSPARENCY);

        // INVISIBLE rather than GONE keeps the overlay's space, so checked and unchecked tiles lay
        // out the same.
        int visibility = isCheckedStaff ? View.VISIBLE : View.INVISIBLE;
        mCheckedOverlay.setVisibility(visibility);

        mNameView.setText(staff.name());
    }

    @SuppressWarnings({"unused", "UnusedReturnValue"})
    @OnClick(R.id.user_logo)
    void onStaffClicked() {
        mOnStaffClickedListener.onStaffClicked();
    }

}
