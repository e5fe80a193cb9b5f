/*
 * Follows ChatService through one message: a StandIn user signs in, the service is started as the
 * app asked and joins the chat hub, and a friend's message arrives as a ChatMessageReceivedEvent
 * and as a notification. After ChatService.disconnect the service stops itself, the hub drops the
 * stream, and a further message no longer reaches the bus.
 */
package com.ralvevex.app608.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.ralvevex.app608.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app608.testing.ChatTesting;
import com.ralvevex.app608.testing.Events;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ralvevex.app608.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    @Test
    public void aMessagePushedByTheHubIsPostedAndNotifiedUntilTheServiceDisconnects() throws Exception {
        ChatTesting chat = new ChatTesting(mStandIn.server());
        int me = chat.user("Ann", "Lee");
        int friend = chat.user("Dana", "Cole");
        chat.signIn(me);
        Application application = RuntimeEnvironment.getApplication();
        // tryConnect only records a service start; startChatService runs it and waits for the hub
        // stream.
        ChatService.tryConnect(application);
        ChatService service = chat.startChatService(me);
        // Recording begins once the stream is open, so only events from the messages sent below
        // are counted.
        Events events = new Events().start();

        chat.send(friend, null, me, "Hi Ann");
        runUntil(() -> events.of(ChatMessageReceivedEvent.class).size() == 1);

        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        runUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);

        ChatMessageReceivedEvent event = events.of(ChatMessageReceivedEvent.class).get(0);
        assertEquals("Hi Ann", event.chatMessage().body());
        assertFalse(event.chatMessage().isOwn());
        // The notification's title is the sender's first and last name.
        assertEquals("Dana Cole", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));

        ChatService.disconnect(application);
        // Hands the start recorded by disconnect to the running service, as start id 2.
        service.onStartCommand(shadowOf(application).getNextStartedService(), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The hub hears of the cancelled stream on its own time.
        runUntil(() -> chat.chat().connections(me) == 0);
        chat.send(friend, event.chatMessage().conversationId(), null, "Still there?");
        // Gives any late delivery real time to arrive and then runs the main looper, so a message
        // that still got through would be counted.
        Thread.sleep(300);
        ChatTesting.idle();
        events.stop();
        // Still only the event from before the disconnect.
        assertEquals(1, events.of(ChatMessageReceivedEvent.class).size());
    }
}
