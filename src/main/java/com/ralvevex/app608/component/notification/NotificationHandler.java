package com.ralvevex.app608.component.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.chat.ChatMember;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.MemberType;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.util.Logger;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds and shows system notifications for push payloads and chat messages, suppressing chats
 * that are currently excluded.
 */
public final class NotificationHandler {

    public static final String TAG = NotificationHandler.class.getSimpleName();

    public static final int LIGHTS_ON_MS = 100;
    public static final int LIGHTS_OFF_MS = 3000;

    private static final String TYPE_EXTRA = "type";
    private static final String DATA_EXTRA = "alert";
    private static final String ID_EXTRA = "id";
    private static final String CHAT_MESSAGE_EXTRA = "chatMessage";
    /**
     * All chat notifications share this id, so a new chat message replaces the previous one
     * instead of stacking.
     */
    private static final int CHAT_NOTIFICATION_ID = 100;
    /**
     * Notifications are always shown from the main thread; post() may run on a push-delivery
     * thread.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A chat id is added here by unregisterChat and removed by registerChat, so only ids that were
     * unregistered are suppressed.
     */
    private final Set<String> mExcludedChatIds = new HashSet<>();
    /**
     * Grows for the handler's lifetime; prevents the same message id from being shown twice when
     * delivered more than once.
     */
    private final Set<Integer> mReceivedMessageIds = new HashSet<>();
    private final Context mContext;
    private final AccountManager mAccountManager;
    private final AppConfigStorage mAppConfigStorage;
    private final Gson mGson;
    private final UnreadMessagesConfig mUnreadMessagesConfig;

    private final NotificationManager mNotificationManager;
    private Bitmap mLargeAppLogo;
    private Bitmap mRallaLinLogo;

    public NotificationHandler(Context context, AccountManager accountManager, AppConfigStorage appConfigStorage,
                               Gson gson, UnreadMessagesConfig unreadMessagesConfig) {
        mContext = context;
        mAccountManager = accountManager;
        mAppConfigStorage = appConfigStorage;
        mGson = gson;
        mUnreadMessagesConfig = unreadMessagesConfig;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void registerChat(String chatId) {
        mExcludedChatIds.remove(chatId);
    }

    public void unregisterChat(String chatId) {
        mExcludedChatIds.add(chatId);
    }

    /**
     * The "type" extra must be present and numeric; otherwise parseInt throws and the push is
     * dropped with an exception.
     */
    public void post(Bundle extras) {
        Logger.v(TAG, "post");
        int notificationId = Integer.parseInt(extras.getString(TYPE_EXTRA));
        switch (notificationId) {
            case NotificationIds.NEW_CHAT_MESSAGE:
                String message = extras.getString(CHAT_MESSAGE_EXTRA);
                // A malformed chat payload is logged and ignored rather than crashing the push
                // handler.
                try {
                    ChatMessage parsedMessage = mGson.fromJson(message, ChatMessage.class);
                    Logger.v(TAG, "post, parsedMessage " + parsedMessage);
                    postChatMessage(parsedMessage);
                } catch (Exception e) {
                    Logger.v(TAG, "post, an error occurred during parsing message");
                }
                break;
            default:
                String data = extras.getString(DATA_EXTRA);
                String id = extras.getString(ID_EXTRA);
                Logger.v(TAG, "post notificationId<" + notificationId + ">, data<" + data + ">, id<" + id + ">");
                postDefaultPush(notificationId, data, id);
                break;
        }
    }

    /**
     * The unread counter is incremented before any filtering, so own, excluded and muted messages
     * still count as unread.
     */
    public void postChatMessage(ChatMessage chatMessage) {
        Account ownerAccount = mAccountManager.restoreAccount();
        // With no stored account, notifications are treated as disabled.
        boolean chatMessagesEnabled = ownerAccount != null && ownerAccount.settings().showNotifications();
        mUnreadMessagesConfig.increaseCounter(chatMessage.conversationId());
        if (!chatMessage.isOwn() && !mExcludedChatIds.contains(chatMessage.conversationId()) && chatMessagesEnabled) {
            UI_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(chatMessage);
                }
            });
        }
    }

    private void postDefaultPush(final int notificationId, final String data, final String id) {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                show(notificationId, data, id);
            }
        });
    }

    /**
     * Uses the push type as the notification id, so two pushes of the same type replace each
     * other.
     */
    private void show(int notificationId, String data, String id) {
        Uri soundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.notification);
        NotificationCompat.Builder notificationBuilder = createBasicNotification(notificationId)
                .setContentTitle(mContext.getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_notification)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(data)) // for extended text
                .setContentText(data)
                .setLights(provideBrandColor(), LIGHTS_ON_MS, LIGHTS_OFF_MS)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pushNotificationContentPendingIntent(notificationId, data, id));
        mNotificationManager.notify(notificationId, notificationBuilder.build());
    }

    private NotificationCompat.Builder createBasicNotification(int notificationId) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext);
        // Only tracker messages get the branded large icon; other pushes show just the small icon.
        if (notificationId == NotificationIds.GEEK_TRACKER_MESSAGE) {
            notificationBuilder.setLargeIcon(rallaLinLogo());
        }
        return notificationBuilder;
    }

    /**
     * Dedup check and insert run on the main thread only, so the set needs no locking.
     */
    private void show(final ChatMessage message) {
        Logger.v(TAG, "show, message " + message);
        if (mReceivedMessageIds.contains(message.id())) {
            Logger.v(TAG, "show, message already has been shown");
        } else {
            mReceivedMessageIds.add(message.id());

            ChatMember messageOwner = message.owner();
            // Admin messages show the app logo; every other member type shows the generated
            // branded icon.
            Bitmap largeLogo = (messageOwner.memberType() == MemberType.ADMIN) ? appLogo() : rallaLinLogo();
            Uri soundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.chat_message);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext)
                    .setContentTitle(messageOwner.fullName())
                    .setSmallIcon(R.drawable.ic_message)
                    .setLargeIcon(largeLogo)
                    .setLights(provideBrandColor(), LIGHTS_ON_MS, LIGHTS_OFF_MS)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message.body())) // for extended text
                    .setContentText(message.body())
                    .setAutoCancel(true)
                    .setContentIntent(chatNotificationContentPendingIntent(message))
                    .setSound(soundUri);
            mNotificationManager.notify(CHAT_NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    private PendingIntent pushNotificationContentPendingIntent(int notificationId, String notificationData, String notificationExtraData) {
        Intent intent = new Intent(mContext, MenuActivity.class);
        intent.putExtras(MenuActivity.createNotificationExtras(notificationId, notificationData, notificationExtraData));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id as request code: each kind of push keeps its own PendingIntent (a
        // shared slot would hand every tap the first push's extras), and FLAG_ONE_SHOT makes the
        // intent work for a single launch.
        return PendingIntent.getActivity(mContext, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    private PendingIntent chatNotificationContentPendingIntent(ChatMessage chatMessage) {
        Intent intent = new Intent(mContext, MenuActivity.class);
        intent.setAction(NotificationActions.ACTION_CHAT_NOTIFICATION_OPENED);
        intent.putExtra(NotificationExtras.CHAT_MESSAGE_EXTRA, chatMessage);
        // FLAG_CANCEL_CURRENT replaces the earlier chat intent so the tap opens the newest
        // message, matching the shared notification id.
        return PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Lazily decoded and cached. The out sizes set on Options are outputs of decoding, so they do
     * not scale the bitmap.
     */
    private Bitmap appLogo() {
        if (mLargeAppLogo == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outHeight = mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
            options.outWidth = mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
            mLargeAppLogo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo, options);
        }
        return mLargeAppLogo;
    }

    private Bitmap rallaLinLogo() {
        // Double-checked lazy init; the field is not volatile, so the lock is what makes the
        // creation safe when several threads reach it.
        if (mRallaLinLogo == null) {
            synchronized (NotificationHandler.class) {
                if (mRallaLinLogo == null) {
                    int height = mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                    int width = mContext.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                    mRallaLinLogo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(mRallaLinLogo);
                    int cx = width / 2;
                    int cy = height / 2;
                    // Uses the smaller half-dimension so the circle fits, e.g. 128x96 px gives
                    // radius 48.
                    int radius = cx > cy ? cy : cx;
                    Paint paint = new Paint();
                    paint.setColor(provideBrandColor());
                    // From API 21 a circular background is drawn; older versions fill the whole
                    // square.
                    if (Build.VERSION.SDK_INT >= 21) {
                        canvas.drawCircle(cx, cy, radius, paint);
                    } else {
                        canvas.drawRect(0, 0, width, height, paint);
                    }

                    Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_notification);
                    // logo is scaled to 65% of the icon so it fits inside the circle (below 1/sqrt(2))
                    logo = Bitmap.createScaledBitmap(logo, (int) (width * 0.65), (int) (height * 0.65), false);
                    // Centers the scaled logo; for a 128 px icon the logo is 83 px, offset 22 px.
                    canvas.drawBitmap(logo, (canvas.getWidth() - logo.getWidth()) / 2, (canvas.getHeight() - logo.getHeight()) / 2, null);
                }
            }
        }
        return mRallaLinLogo;
    }

    /**
     * The brand color is read on every call, so a brand change applies to later notifications; the
     * cached tracker icon keeps the color it was drawn with.
     */
    private int provideBrandColor() {
        Logger.v(TAG, "provideBrandColor");
        AppBrand appBrand = mAppConfigStorage.appBrand();
        // Falls back to colorPrimary when no brand or parsable color is stored.
        return appBrand != null && appBrand.parsedColor() != null
                ? appBrand.parsedColor()
                : mContext.getResources().getColor(R.color.colorPrimary);
    }
}
