/*
 * Copies the menu screen's drawer, drawer container, toolbar and app bar from a view tree into
 * fields of a MenuActivity, and unbind sets those fields back to null. The base binding is built
 * first from the source view's context.
 */
package com.ralvevex.app608.activity.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.base.BaseActivity_ViewBinding;

/**
 * Binds the menu screen's drawer, drawer container, toolbar and app bar, and through the base
 * binding the primary color.
 */
public class MenuActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null marks bindings as already cleared.
   */
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws when an id is missing; the quoted field name appears in that error.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerContainer = Utils.findRequiredViewAsType(source, R.id.drawer_container, "field 'mDrawerContainer'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mDrawerContainer = null;
    target.mToolbar = null;
    target.mAppBar = null;

    // Runs after this class's fields are cleared, so the base binding's fields are released last.
    super.unbind();
  }
}
