package com.ralvevex.app608.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.BlockScreenActivity;
import com.ralvevex.app608.activity.FullscreenImageGalleryActivity;
import com.ralvevex.app608.activity.base.BasePresenterActivity;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.notification.NotificationActions;
import com.ralvevex.app608.component.notification.NotificationExtras;
import com.ralvevex.app608.component.notification.NotificationIds;
import com.ralvevex.app608.component.stat.LoginPopupConfig;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.fragment.account.MyAccountFragment;
import com.ralvevex.app608.fragment.account.editprofile.EditProfileFragment;
import com.ralvevex.app608.fragment.account.logindialog.LoginDialogFragment;
import com.ralvevex.app608.fragment.account.mysettings.MySettingsFragment;
import com.ralvevex.app608.fragment.PdfViewFragment;
import com.ralvevex.app608.fragment.about.aboutus.AboutUsFragment;
import com.ralvevex.app608.fragment.about.allbusinessesmap.AllBusinessesMapFragment;
import com.ralvevex.app608.fragment.gallery.albums.GalleryAlbumsFragment;
import com.ralvevex.app608.fragment.gallery.items.GalleryItemsFragment;
import com.ralvevex.app608.fragment.gallery.pager.GalleryPagerFragment;
import com.ralvevex.app608.fragment.booking.BookingFragment;
import com.ralvevex.app608.fragment.feed.comments.CommentsFragment;
import com.ralvevex.app608.fragment.feed.likes.FeedLikesFragment;
import com.ralvevex.app608.fragment.feed.newpost.NewPostFragment;
import com.ralvevex.app608.fragment.feed.newsfeed.NewsFeedFragment;
import com.ralvevex.app608.fragment.feed.report.ReportFeedFragment;
import com.ralvevex.app608.fragment.history.myappointmentinfo.MyAppointmentInfoFragment;
import com.ralvevex.app608.fragment.chat.history.ChatHistoryFragment;
import com.ralvevex.app608.fragment.chat.room.ChatRoomFragment;
import com.ralvevex.app608.fragment.chat.search.ChatSearchFragment;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.fragment.profile.userprofile.UserProfileFragment;
import com.ralvevex.app608.fragment.shop.WebPaymentFragment;
import com.ralvevex.app608.fragment.shop.category.ShopCategoriesFragment;
import com.ralvevex.app608.fragment.shop.finalize.FinalizePurchaseFragment;
import com.ralvevex.app608.fragment.shop.mycart.MyCartFragment;
import com.ralvevex.app608.fragment.shop.productdetails.ProductDetailsFragment;
import com.ralvevex.app608.fragment.shop.productlist.ProductListFragment;
import com.ralvevex.app608.fragment.shop.subproduct.SubProductCategoryListFragment;
import com.ralvevex.app608.fragment.shop.subproduct.SubProductListFragment;
import com.ralvevex.app608.fragment.profile.myprofile.MyProfileFragment;
import com.ralvevex.app608.gcm.RegistrationIntentService;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatConversationData;
import com.ralvevex.app608.model.chat.ChatInitialMessage;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.eventbus.DrawerOpenedEvent;
import com.ralvevex.app608.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app608.model.eventbus.UnauthorizedReceivedEvent;
import com.ralvevex.app608.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app608.model.eventbus.chat.ChatOpenedEvent;
import com.ralvevex.app608.model.eventbus.chat.UpdateMenuAdapterEvent;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.model.file.MediaSize;
import com.ralvevex.app608.model.gallery.GalleryAlbum;
import com.ralvevex.app608.model.gallery.GalleryItem;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.model.history.PurchaseModel;
import com.ralvevex.app608.model.settings.NavigationItem;
import com.ralvevex.app608.model.shop.ShopCategoryModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductsCategory;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app608.service.ChatService;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.permission.PermissionHelper;
import com.ralvevex.app608.view.BadgeView;
import com.ralvevex.app608.view.ScrollPreventingOffsetListener;
import com.ralvevex.app608.view.dialog.RateDialogHelper;
import com.ralvevex.app608.view.dialog.ShareDialogHelper;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's main screen: a toolbar with the cart, the navigation drawer built from the app config,
 * and one container in which every screen of the app is shown as a fragment.
 */
public class MenuActivity extends BasePresenterActivity implements MenuController, NavigationController, MenuContract.View {

    private static final String TAG = MenuActivity.class.getSimpleName();

    /**
     * The presence of NOTIFICATION_ID_EXTRA is what marks an intent as opened from a push.
     */
    private static final String NOTIFICATION_ID_EXTRA = "NOTIFICATION_ID_EXTRA";
    private static final String NOTIFICATION_DATA_EXTRA = "NOTIFICATION_DATA_EXTRA";
    private static final String NOTIFICATION_EXTRA_DATA_EXTRA = "NOTIFICATION_EXTRA_DATA_EXTRA";

    /**
     * The drawer item type of the feed, which a new post's notification opens.
     */
    private static final int FEED_ITEM_TYPE = 0;

    /**
     * The drawer item type of the chat, the one item with an unread counter.
     */
    private static final int CHAT_ITEM_TYPE = 5;

    /**
     * The drawer item type of the about screen, which the drawer header logo opens too.
     */
    private static final int ABOUT_ITEM_TYPE = 3;

    /**
     * The uses counted before the rate popup shows.
     */
    private static final int RATE_DIALOG_USES = 3;

    /**
     * The drawer item type of the shop's categories.
     */
    private static final int SHOP_ITEM_TYPE = 1;

    /**
     * The drawer item type of my profile, which needs a log-in.
     */
    private static final int PROFILE_ITEM_TYPE = 2;

    /**
     * Views are bound by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.drawer_container)
    RelativeLayout mDrawerContainer;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    private MenuContract.Presenter mPresenter;

    /**
     * Set in onCreate. The EventBus handlers that use it are registered only from onStart, so it
     * is always set by then.
     */
    private BaseDrawerAdapter mDrawerAdapter;

    /**
     * Navigation icons: the template's drawer icon or a hamburger while the drawer may open, the
     * back arrow otherwise.
     */
    private Drawable mDrawerIcon;
    private Drawable mBackIcon;

    /**
     * The helper of the last permission request, which gets its result.
     */
    private PermissionHelper mPermissionHelper;

    public static void start(final Context context) {
        final Intent intent = new Intent(context, MenuActivity.class);
        context.startActivity(intent);
    }

    /**
     * Extras of the intent a tapped push notification opens this screen with.
     */
    public static Bundle createNotificationExtras(int notificationId, String notificationData, String notificationExtraData) {
        // These extras go on the intent a tapped push opens this screen with. The id is an int;
        // the data and extra data are strings.
        Bundle extras = new Bundle();
        extras.putInt(NOTIFICATION_ID_EXTRA, notificationId);
        extras.putString(NOTIFICATION_DATA_EXTRA, notificationData);
        extras.putString(NOTIFICATION_EXTRA_DATA_EXTRA, notificationExtraData);
        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        // The presenter is created first, since the locale and cart steps below go through it.
        mPresenter = new MenuPresenter(this);
        // Before any view is inflated, so every view shows the chosen language.
        mPresenter.setAppLocale(getBaseContext());

        setContentView(R.layout.activity_menu);
        // Binding comes after setContentView, which inflates the bound views.
        ButterKnife.bind(this);
        // The toolbar is set up before any updateDrawerOption call, which needs both icons.
        initToolbar();

        mDrawerAdapter = NavigationDrawerInitializer.init(this, mDrawerLayout, mDrawerContainer);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                Logger.v(TAG, "onDrawerOpened");
                EventBus.getDefault().post(new DrawerOpenedEvent());
            }
        });
        mAppBar.addOnOffsetChangedListener(new ScrollPreventingOffsetListener());

        // Every push or pop recomputes the navigation icon and the drawer lock for the screen now
        // shown.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateDrawerOption();
            }
        });

        // The cart is restored before any screen opens. onPause stores it again.
        mPresenter.restoreCart();

        // A recreated activity gets its screens back from the fragment manager.
        if (savedInstanceState == null) {
            // The home page goes first, so a notification's screen sits on top of it and back
            // returns home.
            goHomePage();
            openNotificationScreen(getIntent());
        }
        // Commits above have not run yet. With no fragment attached, isDrawerEnabled() is true, so
        // the drawer icon shows until a back-stack change recomputes it.
        updateDrawerOption();
    }

    /**
     * A notification tapped while this screen is open (singleTop) comes here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.v(TAG, "onNewIntent");
        // getIntent() then returns the newest intent.
        setIntent(intent);
        // The current screens are kept, and the notification's screen goes on top of them.
        openNotificationScreen(intent);
    }

    /**
     * Opens the screen of a tapped notification on top of the home page: a chat message's room, or
     * the screen of a push's type (NotificationIds). Other intents open nothing.
     */
    private void openNotificationScreen(Intent intent) {
        if (NotificationActions.ACTION_CHAT_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The push carries the whole message, and the room is built from it.
            ChatMessage message = (ChatMessage) intent.getSerializableExtra(NotificationExtras.CHAT_MESSAGE_EXTRA);
            Logger.v(TAG, "openNotificationScreen, chat " + message.conversationId());
            goExistedChatRoom(ChatConversation.fromMessage(message));
            return;
        }
        // Checked first so the default of 0 is never read as a notification id.
        if (!intent.hasExtra(NOTIFICATION_ID_EXTRA)) {
            return;
        }
        int notificationId = intent.getIntExtra(NOTIFICATION_ID_EXTRA, 0);
        Logger.v(TAG, "openNotificationScreen, notificationId " + notificationId);
        switch (notificationId) {
            case NotificationIds.NEW_FEED_BY_ADMIN_OR_SUPER:
                // Feed as the root screen: the screens opened before are dropped.
                getDrawerRunnables(FEED_ITEM_TYPE, true).run();
                break;
            case NotificationIds.CHANGE_PURCHASE_STATUS_TO_RETURNED_ONLY_BY_CREDIT_CART:
            case NotificationIds.CHANGE_PURCHASE_STATUS_TO_IN_PROGRESS:
            case NotificationIds.CHANGE_PURCHASE_STATUS_TO_DELIVERED:
            case NotificationIds.CHANGE_PURCHASE_STATUS_TO_RETURNED:
                goMyProfile(MyProfileFragment.FocusTab.PURCHASES);
                break;
            case NotificationIds.REMINDER_FOR_BOOKING:
            case NotificationIds.CANCEL_BOOKING:
            case NotificationIds.COMPLETED_BOOKING:
            case NotificationIds.NEW_BOOKING_BY_ADMIN:
                goMyProfile(MyProfileFragment.FocusTab.BOOKINGS);
                break;
            case NotificationIds.GEEK_TRACKER_MESSAGE:
                // The push's id is the business's app id, its text is shown above the business's details.
                goSomeBusinessAbout(Integer.parseInt(intent.getStringExtra(NOTIFICATION_EXTRA_DATA_EXTRA)),
                        intent.getStringExtra(NOTIFICATION_DATA_EXTRA));
                break;
            default:
                break;
        }
    }

    /**
     * My profile on the given tab (MyProfileFragment.FocusTab); the login screen first when nobody
     * is logged in.
     */
    private void goMyProfile(int focusTab) {
        // The login screen opens instead, and the profile does not open after it.
        if (!getAccountManager().isAccountExist()) {
            goLoginSignIn();
            return;
        }
        openScreen(MyProfileFragment.newInstance(focusTab), MyProfileFragment.TAG);
    }

    /**
     * The template styles the toolbar once it is the action bar; the back arrow is the action
     * bar's home-as-up indicator as the template leaves it.
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // Home-as-up gives the toolbar a navigation icon for mBackIcon to capture.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AbstractTemplate template = getTemplate();
        template.initToolbarStyle(this, mToolbar, getBrandColor());
        // Captured after the template's styling and before the drawer icon replaces it.
        mBackIcon = mToolbar.getNavigationIcon();
        // A drawer icon id of 0 means the template has none, so a hamburger arrow is used.
        mDrawerIcon = template.drawerIconId() != 0
                ? ContextCompat.getDrawable(this, template.drawerIconId())
                : new DrawerArrowDrawable(getSupportActionBar().getThemedContext());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decided at click time from the screen then shown.
                if (isDrawerEnabled()) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * The drawer opens on the screens that allow it; with none shown yet it opens too.
     */
    private boolean isDrawerEnabled() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A fragment not implementing OnDrawerOptionEnabled gets the back arrow and a locked
        // drawer.
        return fragment == null
                || fragment instanceof OnDrawerOptionEnabled && ((OnDrawerOptionEnabled) fragment).isDrawerEnabled();
    }

    private void updateDrawerOption() {
        boolean drawerEnabled = isDrawerEnabled();
        Logger.v(TAG, "updateDrawerOption, drawerEnabled " + drawerEnabled);
        mToolbar.setNavigationIcon(drawerEnabled ? mDrawerIcon : mBackIcon);
        // LOCKED_CLOSED also stops the drawer from being swiped open.
        mDrawerLayout.setDrawerLockMode(drawerEnabled
                ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.v(TAG, "onStart");
        // Events are received only while the screen is visible; those posted while it is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        // Checked on every return to the foreground.
        attemptShowShareDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // Stored on every pause, the counterpart of restoreCart in onCreate.
        mPresenter.storeCart();
    }

    /**
     * Once the time in the foreground reaches the threshold the popup offers to share the app,
     * until the user has shared it.
     */
    private void attemptShowShareDialog() {
        MarketingPopupConfig marketingPopupConfig = getMarketingPopupConfig();
        if (!marketingPopupConfig.isShared()
                && marketingPopupConfig.tillShareSessionDuration() >= marketingPopupConfig.shareTimeThreshold()) {
            String shareText = appConfigStorage().appSettings().getShareConfig().getApp();
            new ShareDialogHelper(this, marketingPopupConfig, getTemplate(), getBrandColor(), shareText).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.v(TAG, "onStop");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it pops any screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity, menu);
        View cartView = menu.findItem(R.id.menu_item_cart).getActionView();
        ImageView cartIcon = cartView.findViewById(R.id.cart_icon);
        BadgeView cartBadge = cartView.findViewById(R.id.cart_badge);
        getTemplate().initCartIcon(cartIcon, cartBadge, getBrandColor());
        // The count is read only when the menu is created or invalidated. A zero hides the badge.
        int quantity = getMyCartManager().totalQuantity();
        cartBadge.setText(String.valueOf(quantity));
        cartBadge.setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
        // Clicks on a custom action view do not reach onOptionsItemSelected, so the view gets its
        // own listener.
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMyCart();
            }
        });
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.v(TAG, "onRequestPermissionsResult");
        // Only the helper of the last request gets the result. A pending earlier request's result
        // goes to the newer helper.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Without a thread mode this runs on the posting thread. Finishing first keeps back on the
     * block screen from returning here.
     */
    @Subscribe
    public void onShowBlockScreenReceived(ShowBlockScreenEvent event) {
        Logger.v(TAG, "onShowBlockScreenReceived");
        finish();
        BlockScreenActivity.start(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMenuAdapterEvent(UpdateMenuAdapterEvent event) {
        Logger.v(TAG, "onUpdateMenuAdapterEvent");
        mDrawerAdapter.updateItemCounter(CHAT_ITEM_TYPE, getUnreadMessagesConfig().getUnreadCounter());
        mDrawerAdapter.notifyDataSetChanged();
    }

    /**
     * A call without a valid log-in offers the login popup, once until this screen is destroyed
     * (BaseActivity clears the flag then). A signed-in user's 401 is left to the token refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnauthorizedReceived(UnauthorizedReceivedEvent event) {
        Logger.v(TAG, "onUnauthorizedReceived");
        LoginPopupConfig loginPopupConfig = getLoginPopupConfig();
        if (getAccountManager().isAccountExist() || loginPopupConfig.isDialogShown()) {
            return;
        }
        // Set before showing, so a burst of 401s shows one dialog.
        loginPopupConfig.setDialogShown(true);
        LoginDialogFragment.newInstance().show(getSupportFragmentManager(), LoginDialogFragment.TAG);
    }

    /**
     * The chat service's event may arrive before the notification handler has counted the
     * conversation, so it is counted here too (counting one twice changes nothing).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageReceived(ChatMessageReceivedEvent event) {
        getUnreadMessagesConfig().increaseCounter(event.chatMessage().conversationId());
        // The handler ignores its argument, so null is passed.
        onUpdateMenuAdapterEvent(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatOpened(ChatOpenedEvent event) {
        Logger.v(TAG, "onChatOpened " + event.conversationId());
        getUnreadMessagesConfig().decreaseCounter(event.conversationId());
        onUpdateMenuAdapterEvent(null);
    }

    /**
     * Shows the screen on top of the current one; back returns to the current one.
     */
    private void openScreen(Fragment fragment, String tag) {
        // The tag is both the fragment's tag and its back-stack name. popBackStack(tag) returns to
        // the newest entry of that name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * As openScreen, the view moving into the new screen's view of that transition name.
     */
    private void openScreen(Fragment fragment, String tag, View sharedElement, String transitionName) {
        // The view must already have a transition name. transitionName is the name of the entering
        // screen's matching view.
        getSupportFragmentManager().beginTransaction()
                .addSharedElement(sharedElement, transitionName)
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Drops every screen opened before and shows this one at the bottom of the back stack.
     */
    private void openRootScreen(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Popped immediately, so the replace below lands on an empty back stack. The root is not
        // added to the stack, so back from it leaves the activity.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .commit();
    }

    /**
     * The screen a drawer item of the given type opens, or null while that screen is not in the
     * app. Types: 0 feed, 1 shop, 2 my profile, 3 about, 4 gallery, 5 chat, 6 my account, 7 booking.
     */
    private Fragment drawerScreen(int type) {
        switch (type) {
            case FEED_ITEM_TYPE:
                return NewsFeedFragment.newInstance();
            case SHOP_ITEM_TYPE:
                return ShopCategoriesFragment.newInstance();
            case PROFILE_ITEM_TYPE:
                return MyProfileFragment.newInstance();
            case ABOUT_ITEM_TYPE:
                return AboutUsFragment.newInstance();
            // Type 4 is the gallery, 6 my settings and 7 booking, as listed above.
            case 4:
                return GalleryAlbumsFragment.newInstance();
            case 6:
                return MySettingsFragment.newInstance();
            case 7:
                return BookingFragment.newInstance();
            case CHAT_ITEM_TYPE:
                return ChatHistoryFragment.newInstance();
            default:
                return null;
        }
    }

    // MenuController

    @Override
    public NavigationController getNavigationController() {
        return this;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void requestPermission(PermissionHelper permissionHelper) {
        // Kept so onRequestPermissionsResult can forward the result to it.
        mPermissionHelper = permissionHelper;
        permissionHelper.attemptRequestPermissions(this);
    }

    @Override
    public void onRegisterDeviceToken() {
        startService(new Intent(this, RegistrationIntentService.class));
    }

    // NavigationController, in its order

    /**
     * The login screens pop themselves by MyAccountFragment's tag, so they go on the back stack
     * under it.
     */
    @Override
    public void goLoginSignIn() {
        Logger.v(TAG, "goLoginSignIn");
        openScreen(MyAccountFragment.newLoginInstance(), MyAccountFragment.TAG);
    }

    @Override
    public void goEditProfile() {
        Logger.v(TAG, "goEditProfile");
        openScreen(EditProfileFragment.newInstance(), EditProfileFragment.TAG);
    }

    @Override
    public void goEditProfileAfterLogin() {
        Logger.v(TAG, "goEditProfileAfterLogin");
        openScreen(MyAccountFragment.newEditProfileInstance(), MyAccountFragment.TAG);
    }

    /**
     * The cart screen works on the cart's own list, so its changes are the cart's.
     */
    @Override
    public void goMyCart() {
        Logger.v(TAG, "goMyCart");
        openScreen(MyCartFragment.newInstance(getMyCartManager().cart()), MyCartFragment.TAG);
    }

    @Override
    public void goChatSearch(List<ChatConversation> chatConversations) {
        openScreen(ChatSearchFragment.newInstance(chatConversations), ChatSearchFragment.TAG);
    }

    @Override
    public void goExistedChatRoom(ChatConversation chatConversation) {
        openChatRoom(ChatConversationData.existedWithUser(chatConversation, getString(R.string.app_name)));
    }

    @Override
    public void goInitialChatRoom(User adminAsUser) {
        openChatRoom(ChatConversationData.initialWithUser(adminAsUser));
    }

    private void openChatRoom(ChatConversationData conversationData) {
        openScreen(ChatRoomFragment.newInstance(conversationData), ChatRoomFragment.TAG);
    }

    /**
     * The account is removed whatever the server answers.
     */
    @Override
    public void goLogOut() {
        Logger.v(TAG, "goLogOut");
        // The device token is dropped before the chat is disconnected. Going home then drops every
        // screen opened before.
        mPresenter.requestUnregisterDeviceToken(getContentResolver());
        ChatService.disconnect(this);
        goHomePage();
    }

    @Override
    public void goNewPost() {
        Logger.v(TAG, "goNewPost");
        // A null feed opens an empty new post.
        openScreen(NewPostFragment.newInstance(null), NewPostFragment.TAG);
    }

    @Override
    public void goEditPost(FeedModel feed) {
        Logger.v(TAG, "goEditPost " + feed);
        openScreen(NewPostFragment.newInstance(feed), NewPostFragment.TAG);
    }

    @Override
    public void goPdfView(String pdfLink, String feedName) {
        openScreen(PdfViewFragment.newInstance(pdfLink, feedName), PdfViewFragment.TAG);
    }

    @Override
    public void goFeedComments(int feedId) {
        Logger.v(TAG, "goFeedComments " + feedId);
        openScreen(CommentsFragment.newInstance(feedId), CommentsFragment.TAG);
    }

    @Override
    public void goFeedLikes(int feedId) {
        Logger.v(TAG, "goFeedLikes " + feedId);
        openScreen(FeedLikesFragment.newInstance(feedId), FeedLikesFragment.TAG);
    }

    @Override
    public void goFeedReport(int feedId) {
        Logger.v(TAG, "goFeedReport " + feedId);
        openScreen(ReportFeedFragment.newInstance(feedId), ReportFeedFragment.TAG);
    }

    @Override
    public void goFullScreenGallery(ImageView imageView, List<GeekFile> files, int position) {
        FullscreenImageGalleryActivity.show(this, imageView, files, position);
    }

    @Override
    public void goImageFullScreen(ImageView imageView, String imageLink) {
        // A single image at position 0.
        GeekFile file = new GeekFile();
        file.setImageName(imageLink);
        goFullScreenGallery(imageView, Collections.singletonList(file), 0);
    }

    /**
     * The tapped photo moves into the details' first photo. The third argument is the details
     * type (ProductDetailsFragment.PRODUCT_DETAILS_TYPE or PURCHASED_PRODUCT_DETAILS_TYPE).
     */
    @Override
    public void goProductDetails(ImageView imageView, ShopProductModel shopProductModel, int position) {
        Logger.v(TAG, "goProductDetails, " + shopProductModel);
        // A list's photos have no transition name of their own; the tapped one gets a unique one.
        ViewCompat.setTransitionName(imageView, "product_photo_" + shopProductModel.id());
        openScreen(ProductDetailsFragment.newInstance(shopProductModel, position), ProductDetailsFragment.TAG,
                imageView, getString(R.string.transition_name_product_image));
    }

    @Override
    public void goPurchaseProducts(PurchaseModel purchase) {
        Logger.v(TAG, "goPurchaseProducts");
        openScreen(ProductListFragment.newInstance(purchase), ProductListFragment.TAG);
    }

    @Override
    public void goVideoFullScreen(ImageView imageView, String videoLink, String uri) {
        // As the chat holders pass them: the video's still image, then the video file.
        GeekFile file = new GeekFile();
        file.setImageName(videoLink);
        file.setVideoName(uri);
        // The size is not known here; the player gives it.
        file.setMediaSize(new MediaSize());
        goFullScreenGallery(imageView, Collections.singletonList(file), 0);
    }

    @Override
    public void goSubProducts(ShopProductModel product, ShopSubProductsCategory subProductsCategory) {
        Logger.v(TAG, "goSubProducts, " + subProductsCategory);
        openScreen(SubProductListFragment.newInstance(product, subProductsCategory), SubProductListFragment.TAG);
    }

    @Override
    public void goSubProducts(ShopProductModel product, List<ShopSubProductModel> network) {
        Logger.v(TAG, "goSubProducts");
        openScreen(SubProductListFragment.newInstance(product, network), SubProductListFragment.TAG);
    }

    /**
     * On the back stack under SubProductCategoryListFragment.TAG: a sub-product list pops back to
     * that name.
     */
    @Override
    public void goSubProductCategories(ShopProductModel product) {
        Logger.v(TAG, "goSubProductCategories");
        openScreen(SubProductCategoryListFragment.newInstance(product), SubProductCategoryListFragment.TAG);
    }

    @Override
    public void goProductDetails(int productId) {
        Logger.v(TAG, "goProductDetails, productId " + productId);
        openScreen(ProductDetailsFragment.newInstance(productId), ProductDetailsFragment.TAG);
    }

    @Override
    public void goShopCategory() {
        Logger.v(TAG, "goShopCategory");
        openScreen(ShopCategoriesFragment.newInstance(), ShopCategoriesFragment.TAG);
    }

    /**
     * A category with sub-categories lists them; any other lists its products.
     */
    @Override
    public void goShopCategory(ShopCategoryModel shopCategory) {
        Logger.v(TAG, "goShopCategory, " + shopCategory);
        if (shopCategory.isAnySubCategory()) {
            openScreen(ShopCategoriesFragment.newInstance(shopCategory), ShopCategoriesFragment.TAG);
        } else {
            openScreen(ProductListFragment.newInstance(shopCategory), ProductListFragment.TAG);
        }
    }

    @Override
    public void goMySettings() {
        Logger.v(TAG, "goMySettings");
        openScreen(MySettingsFragment.newInstance(), MySettingsFragment.TAG);
    }

    @Override
    public void goAboutUs() {
        // Through the drawer item, so About becomes the root screen.
        getDrawerRunnables(ABOUT_ITEM_TYPE, true).run();
    }

    @Override
    public void goAppointmentInfo(AppointmentModel appointmentInSaloon) {
        Logger.v(TAG, "goAppointmentInfo");
        openScreen(MyAppointmentInfoFragment.newInstance(appointmentInSaloon), MyAppointmentInfoFragment.TAG);
    }

    @Override
    public void goBooking() {
        Logger.v(TAG, "goBooking");
        openScreen(BookingFragment.newInstance(), BookingFragment.TAG);
    }

    /**
     * The screen of the config's first navigation item, with every screen opened before dropped.
     */
    @Override
    public void goHomePage() {
        Logger.v(TAG, "goHomePage");
        List<NavigationItem> navigationItems = appConfigStorage().navigationItems();
        // With an empty config nothing opens. The container stays empty and the drawer stays
        // usable.
        if (!navigationItems.isEmpty()) {
            getDrawerRunnables(navigationItems.get(0).type(), true).run();
        }
    }

    @Override
    public void goFinalize() {
        Logger.v(TAG, "goFinalize");
        openScreen(FinalizePurchaseFragment.newInstance(getMyCartManager().cart()), FinalizePurchaseFragment.TAG);
    }

    @Override
    public void goWebPayment(String url) {
        Logger.v(TAG, "goWebPayment");
        openScreen(WebPaymentFragment.newInstance(url), WebPaymentFragment.TAG);
    }

    /**
     * Counts a use (a post, a purchase, a booking); every RATE_DIALOG_USES uses the rate popup
     * shows, until the user has rated the app.
     */
    @Override
    public void attemptShowRateDialog() {
        MarketingPopupConfig marketingPopupConfig = getMarketingPopupConfig();
        // Short-circuited: once the app is rated, uses are no longer counted.
        if (!marketingPopupConfig.isRated() && marketingPopupConfig.increaseTillRateCounter() >= RATE_DIALOG_USES) {
            new RateDialogHelper(this, marketingPopupConfig, getTemplate(), getBrandColor()).show();
        }
    }

    @Override
    public void goAdminChatRoom() {
        goAdminChatRoom(null);
    }

    /**
     * The chat with the app's admin is titled with the app's name.
     */
    @Override
    public void goAdminChatRoom(ChatInitialMessage chatInitialMessage) {
        openChatRoom(ChatConversationData.withAdmin(getString(R.string.app_name), chatInitialMessage));
    }

    @Override
    public void goSomeBusinessAbout(int businessId, String businessEmail) {
        openScreen(AboutUsFragment.newInstance(businessId, businessEmail), AboutUsFragment.TAG);
    }

    @Override
    public void goAllBusinessesMap() {
        openScreen(AllBusinessesMapFragment.newInstance(), AllBusinessesMapFragment.TAG);
    }

    @Override
    public void goMySettingsAfterLogin() {
        Logger.v(TAG, "goMySettingsAfterLogin");
        openScreen(MyAccountFragment.newMySettingsInstance(), MyAccountFragment.TAG);
    }

    @Override
    public void goGalleryItem(ImageView sharedElement, String transitionName, List<GalleryItem> data, int position) {
        // The album's grid has set the album name as the title.
        Fragment fragment = GalleryPagerFragment.newInstance(String.valueOf(getTitle()), data, position);
        openScreen(fragment, GalleryPagerFragment.TAG, sharedElement, getString(R.string.transition_name_gallery_photo));
    }

    @Override
    public void goGalleryAlbum(GalleryAlbum galleryAlbum) {
        openScreen(GalleryItemsFragment.newInstance(galleryAlbum), GalleryItemsFragment.TAG);
    }

    @Override
    public void goProfile(int authorId) {
        Logger.v(TAG, "goProfile " + authorId);
        Fragment profile = profileScreen(authorId);
        // The back-stack name is MyProfileFragment or UserProfileFragment, by the screen chosen.
        openScreen(profile, profile.getClass().getSimpleName());
    }

    /**
     * The author's photo moves into the profile screen.
     */
    @Override
    public void goProfileWithTransition(int authorId, ImageView sharedElement) {
        Logger.v(TAG, "goProfileWithTransition " + authorId);
        String transitionName = getString(R.string.transition_name_user_photo);
        // The source view gets the same name the profile's photo uses.
        ViewCompat.setTransitionName(sharedElement, transitionName);
        Fragment profile = profileScreen(authorId);
        openScreen(profile, profile.getClass().getSimpleName(), sharedElement, transitionName);
    }

    /**
     * My profile for the logged-in user's own id, else the author's profile.
     */
    private Fragment profileScreen(int authorId) {
        Integer loggedUserId = getLoggedUserId();
        // The null check comes before the Integer is unboxed for the comparison, which would
        // otherwise throw.
        if (loggedUserId != null && loggedUserId == authorId) {
            return MyProfileFragment.newInstance();
        }
        return UserProfileFragment.newInstance(authorId);
    }

    /**
     * Closes the drawer and opens the item's screen; with finishCurrentActivity the screens opened
     * before are dropped, otherwise the screen goes on top of them.
     */
    @Override
    public Runnable getDrawerRunnables(final int type, final boolean finishCurrentActivity) {
        return new Runnable() {
            @Override
            public void run() {
                Logger.v(TAG, "drawer item, type " + type);
                // Closing an already closed drawer does nothing.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // Even with finishCurrentActivity, the login screen goes on top of the screens
                // shown and does not replace them.
                if (type == PROFILE_ITEM_TYPE && !getAccountManager().isAccountExist()) {
                    // The login screen pops itself once the user is in.
                    goLoginSignIn();
                    return;
                }
                Fragment screen = drawerScreen(type);
                // An unknown type only closes the drawer.
                if (screen == null) {
                    return;
                }
                // The screens' tags are their class names.
                String tag = screen.getClass().getSimpleName();
                if (finishCurrentActivity) {
                    openRootScreen(screen, tag);
                } else {
                    openScreen(screen, tag);
                }
            }
        };
    }
}
