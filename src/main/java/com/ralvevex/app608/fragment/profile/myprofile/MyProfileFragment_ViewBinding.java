package com.ralvevex.app608.fragment.profile.myprofile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for MyProfileFragment: finds the views, wires the two button clicks and
 * loads the string fields.
 */
public class MyProfileFragment_ViewBinding implements Unbinder {
  private MyProfileFragment target;

  /**
   * The edit and log out buttons are kept so unbind can remove their click listeners.
   */
  private View view2131755441;

  private View view2131755442;

  @UiThread
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, so the layout has
    // to provide every bound id.
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", CoordinatorLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", CircleImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edit_profile_button, "field 'mEditProfileButton' and method 'onEditProfileClicked'");
    target.mEditProfileButton = Utils.castView(view, R.id.edit_profile_button, "field 'mEditProfileButton'", ImageView.class);
    view2131755441 = view;
    // DebouncingOnClickListener drops taps that come straight after one already handled, so one
    // tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out_button, "field 'mLogOutButton' and method 'onLogOutClicked'");
    target.mLogOutButton = Utils.castView(view, R.id.log_out_button, "field 'mLogOutButton'", ImageView.class);
    view2131755442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClicked();
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.my_profile_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mUserDataLayout = Utils.findRequiredViewAsType(source, R.id.user_data_layout, "field 'mUserDataLayout'", LinearLayout.class);

    // String fields are read once from the resources of the bound view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.MY_ACCOUNT);
    target.mMyPostsStr = res.getString(R.string.MY_POSTS);
    target.mPurchasesStr = res.getString(R.string.PURCHASES);
    target.mBookingsStr = res.getString(R.string.BOOKINGS);
    target.mWishes = res.getString(R.string.WISHES);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentContainer = null;
    target.mToolbarLayout = null;
    target.mPhotoView = null;
    target.mUserNameView = null;
    target.mEditProfileButton = null;
    target.mLogOutButton = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.mViewFlipper = null;
    target.mUserDataLayout = null;

    // Listeners are removed so the buttons no longer hold the fragment.
    view2131755441.setOnClickListener(null);
    view2131755441 = null;
    view2131755442.setOnClickListener(null);
    view2131755442 = null;
  }
}
