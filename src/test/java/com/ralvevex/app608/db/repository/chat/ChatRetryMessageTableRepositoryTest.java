/*
 * Checks that a chat message queued for retry is still there after its
 * ChatRetryMessageTableRepository is closed and a new one is opened, with its attachment, its
 * member and its random id unchanged. It also checks that removing the message empties its chat's
 * list. It runs under Robolectric.
 */
package com.ralvevex.app608.db.repository.chat;

import com.ralvevex.app608.model.chat.ChatCreateMessage;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.file.ServerAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatRetryMessageTableRepositoryTest {

    @Test
    public void aKeptMessageComesBackWithItsAttachmentsAndMembersUntilRemoved() throws Exception {
        ChatCreateMessage request = ChatCreateMessage.initialWithClients(Collections.singletonList(7), "Listen");
        request.setAttachments(Collections.singletonList(new ServerAttachment("voice.mp4", 2)));
        // The request, with one client and one attachment, is turned into the message that gets
        // stored.
        ChatMessage message = request.createMessageToRetry();
        ChatRetryMessageTableRepository repository = new ChatRetryMessageTableRepository();
        repository.add("c1", message);
        repository.close();

        // The read goes through a second instance, opened after the first was closed.
        repository = new ChatRetryMessageTableRepository();
        List<ChatMessage> kept = repository.toValuesList("c1");
        assertEquals(1, kept.size());
        assertEquals("voice.mp4", kept.get(0).attachments().get(0).fileName());
        assertEquals(Integer.valueOf(7), kept.get(0).members().get(0).id());
        // Turning the stored copy back into a request must give the original request's random id.
        assertEquals(request.randomId(), ChatCreateMessage.fromChatMessage(kept.get(0)).randomId());

        // Removal takes the message object, not the chat key, yet the c1 list must be empty
        // afterwards.
        repository.remove(message);
        assertTrue(repository.toValuesList("c1").isEmpty());
        repository.close();
    }
}
