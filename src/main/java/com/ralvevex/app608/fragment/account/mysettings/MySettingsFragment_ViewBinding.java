/*
 * Binds the settings fragment's views from an inflated layout and releases them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id, casts it to
 * the field's declared type and stores it on the fragment. It also wires a debounced click on the
 * save button to the fragment's save handler and loads the screen title string from resources.
 * unbind reverses this: it clears the fragment's view fields, detaches the click listener and may
 * run only once.
 */
package com.ralvevex.app608.fragment.account.mysettings;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class MySettingsFragment_ViewBinding implements Unbinder {

	/**
	 * Kept so unbind can clear the fragment's fields; unbind sets it to null, which marks the
	 * binding as released.
	 */
	private MySettingsFragment target;

	/**
	 * Kept only so unbind can remove the click listener attached to it.
	 */
	private View saveAccountView;

	@UiThread
	public MySettingsFragment_ViewBinding(final MySettingsFragment target, View source) {
		this.target = target;

		View view;
		target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field " +
				"'mContentContainer'", LinearLayout.class);
		target.mNotificationSwitcher = Utils.findRequiredViewAsType(source, R.id.notification_switcher,
				"field 'mNotificationSwitcher'", SwitchCompat.class);
		target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'mLanguageSpinner'",
				Spinner.class);
		target.mCurrencyContainer = Utils.findRequiredView(source, R.id.currency_container, "field 'mCurrencyContainer'");
		target.mCurrencySpinner = Utils.findRequiredViewAsType(source, R.id.currency_spinner, "field 'mCurrencySpinner'",
				Spinner.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.settings_swipe_refresh, "field 'mRefreshLayout'",
				SwipeRefreshLayout.class);
		// A single lookup serves both the button field and its click handler, so the failure
		// description names both.
		view = Utils.findRequiredView(source, R.id.save_account, "field 'mSaveAccountButton' and method " +
				"'onSaveAccountClicked'");
		target.mSaveAccountButton = Utils.castView(view, R.id.save_account, "field 'mSaveAccountButton'",
				CircularProgressButton.class);
		saveAccountView = view;
		// ButterKnife's debouncing listener suppresses rapid repeated clicks, so one tap starts at
		// most one save.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onSaveAccountClicked();
			}
		});

		// The title is a string resource, not a view, so it is read through the layout's context
		// rather than looked up by id.
		Context context = source.getContext();
		target.mTitle = context.getResources().getString(R.string.MY_SETTINGS);
	}

	@Override
	@CallSuper
	public void unbind() {
		MySettingsFragment target = this.target;
		// A second unbind fails fast with IllegalStateException instead of touching a fragment
		// that was already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mContentContainer = null;
		target.mNotificationSwitcher = null;
		target.mLanguageSpinner = null;
		target.mCurrencyContainer = null;
		target.mCurrencySpinner = null;
		target.mRefreshLayout = null;
		target.mSaveAccountButton = null;

		saveAccountView.setOnClickListener(null);
		saveAccountView = null;
	}
}
