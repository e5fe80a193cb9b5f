/*
 * Looks up every view the about-us screen needs inside an inflated layout and stores each one in
 * the fragment's fields. It also wires five clickable containers to fragment handlers and resolves
 * two colors and two strings from resources. The constructor does all of this at once on the UI
 * thread. unbind reverses it by clearing the fragment's fields and detaching the listeners, and it
 * may run only once per instance because a second call finds the target already cleared and
 * throws.
 */
package com.ralvevex.app608.fragment.about.aboutus;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;

public class AboutUsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private AboutUsFragment target;

  /**
   * The clickable views are kept here as well as in the fragment, so unbind can still remove their
   * listeners after the fragment's fields are nulled; the email container is kept only here
   * because the fragment has no field for it.
   */
  private View termsOfUseView;

  private View bottomButtonContainerView;

  private View ourAppView;

  private View ourWebsiteView;

  private View emailView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field assignment and a click listener.
    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout or the view has another type, so a layout change that drops or retypes one of these
    // ids breaks at bind time rather than later.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_about, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.about_us_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mPlaceholderView = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'mPlaceholderView'", PlaceholderView.class);
    // Bound as a plain View, so the fragment relies on no specific widget type for this container.
    target.mNotificationContainer = Utils.findRequiredView(source, R.id.notification_container, "field 'mNotificationContainer'");
    target.mContentHolder = Utils.findRequiredViewAsType(source, R.id.content_holder, "field 'mContentHolder'", LinearLayout.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.brand_logo_iv, "field 'mLogoView'", ImageView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionView'", TextView.class);
    target.mNotificationTextView = Utils.findRequiredViewAsType(source, R.id.notification_text_tv, "field 'mNotificationTextView'", TextView.class);
    target.mLunchTimeHeader = Utils.findRequiredViewAsType(source, R.id.lunch_time_header, "field 'mLunchTimeHeader'", TextView.class);
    target.mScheduleTableView = Utils.findRequiredViewAsType(source, R.id.time_table, "field 'mScheduleTableView'", LinearLayout.class);
    target.mDayOffTitle = Utils.findRequiredViewAsType(source, R.id.day_off_title, "field 'mDayOffTitle'", TextView.class);
    target.mOpenStatus = Utils.findRequiredViewAsType(source, R.id.open_status, "field 'mOpenStatus'", TextView.class);
    target.mDayOff = Utils.findRequiredViewAsType(source, R.id.day_off, "field 'mDayOff'", TextView.class);
    view = Utils.findRequiredView(source, R.id.terms_of_use_button, "field 'mTermsOfUseButton' and method 'onTermsOfUseClicked'");
    target.mTermsOfUseButton = view;
    termsOfUseView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsOfUseClicked();
      }
    });
    target.mTermsOfUseText = Utils.findRequiredViewAsType(source, R.id.terms_of_use_text, "field 'mTermsOfUseText'", TextView.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailText'", TextView.class);
    target.mPhonesRecycler = Utils.findRequiredViewAsType(source, R.id.phones_recycler, "field 'mPhonesRecycler'", RecyclerView.class);
    target.mLocationsRecycler = Utils.findRequiredViewAsType(source, R.id.locations_recycler, "field 'mLocationsRecycler'", RecyclerView.class);
    target.mBottomButtonViewFlipper = Utils.findRequiredViewAsType(source, R.id.bottom_buttons_view_flipper, "field 'mBottomButtonViewFlipper'", ViewFlipper.class);
    // A tap anywhere on the bottom container, not only on its icon or text, triggers the
    // all-businesses handler.
    view = Utils.findRequiredView(source, R.id.bottom_button_container, "field 'mBottomButtonContainer' and method 'onSeeAllBusinessesClicked'");
    target.mBottomButtonContainer = view;
    bottomButtonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllBusinessesClicked();
      }
    });
    target.mBottomButtonImageView = Utils.findRequiredViewAsType(source, R.id.bottom_button_icon, "field 'mBottomButtonImageView'", ImageView.class);
    target.mBottomButtonTextView = Utils.findRequiredViewAsType(source, R.id.bottom_button_text, "field 'mBottomButtonTextView'", TextView.class);
    target.mBusinessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'mBusinessName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.our_app_container, "field 'mOurAppContainerView' and method 'onOurAppClicked'");
    target.mOurAppContainerView = view;
    ourAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOurAppClicked();
      }
    });
    target.mOurAppTextView = Utils.findRequiredViewAsType(source, R.id.our_app_text, "field 'mOurAppTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.our_website_container, "field 'mOurWebsiteContainerView' and method 'onOurWebSiteClicked'");
    target.mOurWebsiteContainerView = view;
    ourWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOurWebSiteClicked();
      }
    });
    target.mOurWebsiteTextView = Utils.findRequiredViewAsType(source, R.id.our_website_text, "field 'mOurWebsiteTextView'", TextView.class);
    // The email container gets only a listener; its text is bound separately through mEmailText.
    view = Utils.findRequiredView(source, R.id.email_container, "method 'onEmailClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    // Colors and strings are read once from the source view's context, so they reflect the
    // configuration at bind time; ContextCompat resolves the colors the same way on older and
    // newer API levels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNowOpenColor = ContextCompat.getColor(context, R.color.now_open_text_color);
    target.mClosedColor = ContextCompat.getColor(context, R.color.closed_text_color);
    target.mTitle = res.getString(R.string.ABOUT_US);
    target.mTermsOfUseStr = res.getString(R.string.OUR_TERMS_OF_USE);
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are cleared, so a second call
    // throws IllegalStateException instead of running twice.
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mPlaceholderView = null;
    target.mNotificationContainer = null;
    target.mContentHolder = null;
    target.mLogoView = null;
    target.mDescriptionView = null;
    target.mNotificationTextView = null;
    target.mLunchTimeHeader = null;
    target.mScheduleTableView = null;
    target.mDayOffTitle = null;
    target.mOpenStatus = null;
    target.mDayOff = null;
    target.mTermsOfUseButton = null;
    target.mTermsOfUseText = null;
    target.mEmailText = null;
    target.mPhonesRecycler = null;
    target.mLocationsRecycler = null;
    target.mBottomButtonViewFlipper = null;
    target.mBottomButtonContainer = null;
    target.mBottomButtonImageView = null;
    target.mBottomButtonTextView = null;
    target.mBusinessName = null;
    target.mOurAppContainerView = null;
    target.mOurAppTextView = null;
    target.mOurWebsiteContainerView = null;
    target.mOurWebsiteTextView = null;

    // Listeners are removed because each anonymous listener holds the fragment, and a view that
    // outlives the fragment would otherwise keep it reachable.
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    bottomButtonContainerView.setOnClickListener(null);
    bottomButtonContainerView = null;
    ourAppView.setOnClickListener(null);
    ourAppView = null;
    ourWebsiteView.setOnClickListener(null);
    ourWebsiteView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
