/*
 * Drives the chat search end to end against the server of the StandIn rule. Three users are made
 * and one is signed in. The menu activity opens the search, and a three-letter query narrows it to
 * one user. A message is then sent from the chat room that opens. The test first passes no known
 * conversations, so a new one is made; it then passes the one the server now holds, so the same
 * room opens again with both messages.
 */
package com.ralvevex.app608.fragment.chat.search;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.testing.ChatTesting;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ralvevex.app608.testing.ChatTesting.idle;
import static com.ralvevex.app608.testing.ChatTesting.row;
import static com.ralvevex.app608.testing.ChatTesting.text;
import static com.ralvevex.app608.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatSearchFragmentTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    /**
     * Each step waits with runUntil, since sends and list loads finish asynchronously and only
     * show once the main looper runs.
     */
    @Test
    public void aFoundUserGetsANewConversationAndThenReopensIt() {
        ChatTesting chat = new ChatTesting(mStandIn.server());
        int me = chat.user("Ann", "Lee");
        int friend = chat.user("Dana", "Cole");
        chat.user("Omar", "Haddad");
        chat.signIn(me);
        MenuActivity activity = chat.startMenu();

        // An empty list of known conversations: the second user has no room with the signed-in one
        // yet, so sending opens a new conversation.
        sendToFoundUser(activity, new ArrayList<ChatConversation>(), "Hello Dana");
        runUntil(() -> chat.chat().conversationsOf(friend).size() == 1);
        // The id the server gave the new conversation, read from the message it stored, is what
        // the second pass hands back.
        String conversationId = chat.lastMessageOf(friend).get("conversationId").getAsString();
        assertEquals("Hello Dana", chat.lastMessageOf(friend).get("body").getAsString());
        RecyclerView messages = activity.findViewById(R.id.recycler);
        runUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Hello Dana", text(row(messages, 0), R.id.message_text));

        // A list holding the conversation the server now has for the signed-in user, so the search
        // leads to that room.
        List<ChatConversation> conversations = new ArrayList<>(Collections.singletonList(
                chat.conversation(me, conversationId)));
        sendToFoundUser(activity, conversations, "Me again");
        runUntil(() -> chat.lastMessageOf(friend).get("body").getAsString().equals("Me again"));
        RecyclerView history = activity.findViewById(R.id.recycler);
        runUntil(() -> history.getAdapter().getItemCount() == 2);
        // Two rows with the earlier message at row 1 show the same conversation reopened, its
        // newest message first.
        assertEquals("Hello Dana", text(row(history, 1), R.id.message_text));
    }

    /** Searches "dan", taps the one user found and sends the text in the chat room that opens. */
    private static void sendToFoundUser(MenuActivity activity, List<ChatConversation> conversations, String text) {
        activity.goChatSearch(conversations);
        idle();
        ((EditText) activity.findViewById(R.id.edit_search)).setText("dan");
        RecyclerView users = activity.findViewById(R.id.recycler);
        // Of the three users only one matches "dan". Waiting for both the count and the name keeps
        // a stale or partly filtered list from passing.
        runUntil(() -> users.getAdapter().getItemCount() == 1 && "Dana Cole".equals(text(row(users, 0), R.id.user_name)));
        // The row's send button opens the chat room; idle then lets it show before its input is
        // filled.
        row(users, 0).findViewById(R.id.send_message_button).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.message_text)).setText(text);
        activity.findViewById(R.id.send_message).performClick();
    }
}
