package com.ralvevex.app608.fragment.chat.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.testing.ChatTesting;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralvevex.app608.testing.ChatTesting.idle;
import static com.ralvevex.app608.testing.ChatTesting.row;
import static com.ralvevex.app608.testing.ChatTesting.text;
import static com.ralvevex.app608.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryFragmentTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    @Test
    public void conversationsShowTheirUnreadCountsAndTakeNewMessagesLive() {
        ChatTesting chat = new ChatTesting(mStandIn.server());
        int me = chat.user("Ann", "Lee");
        int friend = chat.user("Dana", "Cole");
        chat.signIn(me);
        // The friend's first message to me creates the conversation, and later messages reuse its
        // id.
        String withFriend = chat.send(friend, null, me, "Hi").get("conversationId").getAsString();
        chat.send(friend, withFriend, null, "Are you there?");
        // Sending to 0 with no conversation starts the row shown as Support Team.
        chat.send(me, null, 0, "A question for the shop");

        MenuActivity activity = chat.startMenu();
        // Runs drawer entry 5, which opens the chat history.
        activity.getDrawerRunnables(5, false).run();
        idle();
        final RecyclerView recycler = activity.findViewById(R.id.recycler);
        runUntil(() -> recycler.getAdapter().getItemCount() == 2);

        View friendRow = rowOf(recycler, "Dana Cole");
        assertEquals("Are you there?", text(friendRow, R.id.user_comment));
        // The two unread messages from the friend give a badge of "2".
        assertEquals("2", text(friendRow, R.id.new_messages_count));
        assertEquals(View.GONE, rowOf(recycler, "Support Team").findViewById(R.id.new_messages_count).getVisibility());

        // Without the chat service running, the later message would not reach the open list.
        chat.startChatService(me);
        chat.send(friend, withFriend, null, "Hello?");
        // The third unread message raises the badge to "3" and puts the friend's row at position
        // 0.
        runUntil(() -> "3".equals(text(row(recycler, 0), R.id.new_messages_count)));
        assertEquals("Dana Cole", text(row(recycler, 0), R.id.user_name));
        // The menu counter is 1 even though the conversation holds three unread messages.
        assertEquals(1, activity.getUnreadMessagesConfig().getUnreadCounter());

        row(recycler, 0).performClick();
        idle();
        assertEquals(0, activity.getUnreadMessagesConfig().getUnreadCounter());
    }

    /**
     * Compares the user_name of each row in adapter order and fails the test if no row matches.
     */
    private static View rowOf(RecyclerView recycler, String userName) {
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            if (userName.equals(text(row(recycler, i), R.id.user_name))) {
                return row(recycler, i);
            }
        }
        throw new AssertionError("no row of " + userName);
    }
}
