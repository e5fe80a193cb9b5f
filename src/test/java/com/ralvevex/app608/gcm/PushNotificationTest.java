/*
 * Drives NotificationListenerService with push intents and checks the notifications it posts and
 * where tapping them leads. receive builds a GCM RECEIVE intent from key and value pairs, then
 * creates and starts the service with it and drains the main looper. notification reads what
 * Robolectric's NotificationManager shadow holds under an id, and tapIntent recovers the intent
 * saved in a notification's content PendingIntent. signIn stores only an account with a
 * notifications setting, while the tests that open MenuActivity sign a StandIn user in through
 * ChatTesting so the menu can load from the server.
 */
package com.ralvevex.app608.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.component.notification.NotificationActions;
import com.ralvevex.app608.fragment.profile.MyProfileTest;
import com.ralvevex.app608.fragment.profile.myprofile.MyProfileFragment;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.ChatTesting;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Every chat push is looked up under this id whatever its message id, so a later chat
     * notification takes the place of an earlier one.
     */
    private static final int CHAT_NOTIFICATION_ID = 100;

    @Rule
    public final StandIn mStandIn = new StandIn();

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void eachKindOfPushBecomesItsNotification() {
        signIn(true);
        // The notification is found under the push type, 2 here, not under the id extra of 31.
        receive("type", "2", "alert", "Your order was delivered", "id", "31");
        receive("type", "4", "alert", "Your booking is tomorrow", "id", "12");
        receive("type", "10", "alert", "A new shop nearby", "id", "608");
        // A message from someone else (isOwn false) in conversation c1, which nothing has muted.
        receive("type", "11", "chatMessage", chatMessage(41, "c1", false));

        Notification purchase = notification(2);
        assertEquals(mContext.getString(R.string.app_name), purchase.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order was delivered", purchase.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MenuActivity.class.getName(), tapIntent(purchase).getComponent().getClassName());
        assertNull(purchase.getLargeIcon());
        assertEquals("Your booking is tomorrow", notification(4).extras.getString(Notification.EXTRA_TEXT));
        // Only the tracker's and a client's chat messages carry the branded large icon.
        assertNotNull(notification(10).getLargeIcon());
        Notification chat = notification(CHAT_NOTIFICATION_ID);
        assertEquals("Dana Levi", chat.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hi there", chat.extras.getString(Notification.EXTRA_TEXT));
        // A chat tap is told apart by its action, where the purchase tap names MenuActivity as its
        // component.
        assertEquals(NotificationActions.ACTION_CHAT_NOTIFICATION_OPENED, tapIntent(chat).getAction());
    }

    @Test
    public void chatMessagesAreMutedForAnOpenChatOwnMessagesAndWhenTheAccountTurnedThemOff() {
        signIn(true);
        // As the open chat room does.
        Robolectric.buildService(NotificationListenerService.class).create().get().mNotificationHandler.unregisterChat("open");
        // The room just unregistered stays silent, and so does the account's own message in c1.
        receive("type", "11", "chatMessage", chatMessage(1, "open", false));
        receive("type", "11", "chatMessage", chatMessage(2, "c1", true));
        assertNull(notification(CHAT_NOTIFICATION_ID));

        // Stores an account with notifications off; a message from someone else in c1, which would
        // otherwise notify, is then muted too.
        signIn(false);
        receive("type", "11", "chatMessage", chatMessage(3, "c1", false));
        assertNull(notification(CHAT_NOTIFICATION_ID));
    }

    @Test
    public void aTappedChatNotificationOpensTheRoomInTheOpenMenu() {
        ChatTesting chat = new ChatTesting(mStandIn.server());
        int me = chat.user("Ann", "Lee");
        int friend = chat.user("Dana", "Cole");
        chat.signIn(me);
        chat.send(friend, null, me, "Hi Ann");
        // The push carries the conversation's last message as the StandIn server shows it to the
        // signed-in user, so its conversation id names a room that exists there.
        receive("type", "11", "chatMessage", chat.lastMessageOf(me).toString());
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();

        // The menu is already running, so the tap reaches it as a new intent rather than a fresh
        // launch.
        menu.newIntent(tapIntent(notification(CHAT_NOTIFICATION_ID)));
        ChatTesting.idle();

        RecyclerView messages = menu.get().findViewById(R.id.recycler);
        ChatTesting.until(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Hi Ann", ChatTesting.text(ChatTesting.row(messages, 0), R.id.message));
    }

    @Test
    public void tappedPurchaseAndBookingNotificationsOpenTheirTabsOfMyProfile() {
        ChatTesting app = new ChatTesting(mStandIn.server());
        app.signIn(app.user("Ann", "Lee"));
        receive("type", "2", "alert", "Your order was delivered", "id", "31");
        receive("type", "4", "alert", "Your booking is tomorrow", "id", "12");
        // Launched straight from the purchase tap, the menu has to open My Profile on its
        // purchases tab.
        ActivityController<MenuActivity> menu = MainLooper.launch(MenuActivity.class, tapIntent(notification(2)));

        ViewPager purchases = MyProfileTest.pager(menu.get());
        MainLooper.runUntil(() -> purchases.getAdapter().getCount() == 4);
        assertEquals(MyProfileFragment.FocusTab.PURCHASES, purchases.getCurrentItem());

        menu.newIntent(tapIntent(notification(4)));
        // The second tap rebuilds the profile, so the wait is for a new pager with its four pages,
        // not for the old pager to change tab.
        MainLooper.runUntil(() -> MyProfileTest.pager(menu.get()) != purchases
                && MyProfileTest.pager(menu.get()).getAdapter().getCount() == 4);
        assertEquals(MyProfileFragment.FocusTab.BOOKINGS, MyProfileTest.pager(menu.get()).getCurrentItem());
    }

    /** Hands the message to the listener service as the push service delivers it. */
    private NotificationListenerService receive(String... keysAndValues) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender");
        // Takes arguments in pairs; an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        NotificationListenerService service = Robolectric.buildService(NotificationListenerService.class, intent)
                .create().startCommand(0, 1).get();
        // Runs what the service queued on the main looper before the caller looks for
        // notifications.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Stores an account with id 5 whose settings hold only the showNotifications flag, through a
     * fresh AppGraph on the test's application.
     */
    private void signIn(boolean showNotifications) {
        AppGraph graph = new AppGraph();
        graph.accountManager().storeAccount(graph.gson().fromJson(
                "{\"id\":5,\"settings\":{\"showNotifications\":" + showNotifications + "}}", Account.class));
    }

    /**
     * Builds the chat push JSON by concatenation, so the conversation id must not hold quotes;
     * body and owner are fixed, which is why the chat notification's title and text are checked
     * against them.
     */
    static String chatMessage(int id, String conversationId, boolean own) {
        return "{\"id\":" + id + ",\"isOwn\":" + own + ",\"conversationId\":\"" + conversationId + "\",\"body\":\"Hi there\","
                + "\"owner\":{\"id\":7,\"firstName\":\"Dana\",\"lastName\":\"Levi\",\"memberType\":\"1\"}}";
    }

    private Notification notification(int id) {
        // The shadow returns null when nothing was posted under the id, which the muting test
        // asserts on.
        return shadowOf((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static Intent tapIntent(Notification notification) {
        // The intent saved in the content PendingIntent, that is, what a tap would send.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
