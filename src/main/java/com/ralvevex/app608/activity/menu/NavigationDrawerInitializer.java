/*
 * Builds the navigation drawer for an activity that must also implement MenuController, and
 * returns the drawer adapter to the caller. That controller's template decides the container
 * setup, layout manager, decorations, icons, adapter, footer logo and header style. One row is
 * made for each configured navigation item. Each row carries the item's icon, name, type, unread
 * counter and a click action from the navigation controller. The soft keyboard is hidden whenever
 * the drawer slides.
 */
package com.ralvevex.app608.activity.menu;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.model.settings.NavigationItem;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app608.util.AppLogoHelper;
import com.ralvevex.app608.util.IntentUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

class NavigationDrawerInitializer {

    private static final String TAG = NavigationDrawerInitializer.class.getSimpleName();

    public static BaseDrawerAdapter init(Activity activity, DrawerLayout drawer, RelativeLayout drawerContainer) {
        // The cast throws ClassCastException if the activity does not implement MenuController.
        MenuController menuController = (MenuController)activity;
        return initNavigationDrawer(activity, menuController, drawer, drawerContainer);
    }

    private static BaseDrawerAdapter initNavigationDrawer(final Activity activity, MenuController menuController,
                                            final DrawerLayout drawer, RelativeLayout drawerContainer) {
        Logger.v(TAG, "initNavigationDrawer");
        AbstractTemplate template = menuController.getTemplate();
        // The template prepares the container before the drawer content is inflated into it.
        template.initDrawerContainer(drawerContainer);

        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                SoftKeyboardUtils.hideKeyboard(activity);
            }
        });

        // With attachToRoot set to true, inflate returns drawerContainer itself, so the lookups
        // below search the whole container.
        View navigationDrawer = LayoutInflater.from(activity).inflate(R.layout.content_navigation_drawer, drawerContainer, true);

        RecyclerView recycler = navigationDrawer.findViewById(R.id.navigation_recycler);
        recycler.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = template.getDrawerLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);

        for (RecyclerView.ItemDecoration decoration : template.getItemDecorations(activity)) {
            recycler.addItemDecoration(decoration);
        }

        // Indexed by navigation item type
        final Integer[] drawerIcons = {template.drawerFeedIcon(),
                template.drawerShopIcon(),
                template.drawerMyProfileIcon(),
                template.drawerAboutIcon(),
                template.drawerGalleryIcon(),
                template.drawerChatIcon(),
                template.drawerMyAccountIcon(),
                template.drawerBookingIcon()};

        List<DrawerItem> drawerItems = new ArrayList<>();

        List<NavigationItem> navigationItems = menuController.appConfigStorage().navigationItems();
        for (NavigationItem item : navigationItems) {
            // item.type() must be 0 to 7 to index drawerIcons; for example, type 1 gets the shop
            // icon and type 7 the booking icon, and any other value throws
            // ArrayIndexOutOfBoundsException. The unread counter passed is the value at build
            // time.
            drawerItems.add(new DrawerItem(drawerIcons[item.type()],
                                          item.name(),
                                          item.type(),
                                          menuController.getUnreadMessagesConfig().getUnreadCounter(),
                                          menuController.getNavigationController().getDrawerRunnables(item.type(), true)));
        }

        // The template picks the adapter and receives the brand color along with the rows.
        BaseDrawerAdapter adapter = template.getDrawerAdapter(drawerItems, menuController.getBrandColor());
        recycler.setAdapter(adapter);


        ImageView artyGeekLogo = navigationDrawer.findViewById(R.id.arty_geek_logo);
        artyGeekLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer logo opens a fixed external URL.
                IntentUtils.openUrl(activity, "https://appmaker.example/");
            }
        });

        // initFooterLogo works on the same view after its click listener is set.
        template.initFooterLogo(artyGeekLogo);
        initDrawerHeader(menuController, drawer, drawerContainer);

        return adapter;
    }

    private static void initDrawerHeader(final MenuController menuController,
                                                final DrawerLayout drawer,
                                                RelativeLayout drawerContainer) {
        Logger.v(TAG, "initDrawerHeader");
        ImageView drawerHeaderLogo = drawerContainer.findViewById(R.id.drawer_brand_logo);
        ImageView drawerHeaderHideIcon = drawerContainer.findViewById(R.id.drawer_hide_icon);
        // A full-width drawer shows a hide icon that closes the start-side drawer; otherwise the
        // brand logo is shown and opens the about page.
        if (menuController.getTemplate().isFullWidthDrawer()) {
            drawerHeaderHideIcon.setVisibility(View.VISIBLE);
            drawerHeaderHideIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.closeDrawer(Gravity.START);
                }
            });
        } else {
            drawerHeaderLogo.setVisibility(View.VISIBLE);
            AppLogoHelper.initLogo(drawerHeaderLogo, menuController);
            drawerHeaderLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuController.getNavigationController().goAboutUs();
                }
            });
        }
    }
}
