package com.ralvevex.app608.fragment.chat.room;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatInitialMessage;
import com.ralvevex.app608.testing.ChatTesting;
import com.ralvevex.app608.testing.StandIn;
import com.ralvevex.app608.util.ServerUrlBuilder;
import com.talvonex.holdinglibrary.HoldingButtonLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.server.MediaApi;
import standin.server.StandInServer;

import static com.ralvevex.app608.testing.ChatTesting.idle;
import static com.ralvevex.app608.testing.ChatTesting.idleFor;
import static com.ralvevex.app608.testing.ChatTesting.row;
import static com.ralvevex.app608.testing.ChatTesting.text;
import static com.ralvevex.app608.testing.MainLooper.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomFragmentTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    /**
     * Set in signIn: the helper, the ids of Ann and Dana, and the menu activity, which each test
     * or openRoom launches.
     */
    private ChatTesting mChat;
    private int mMe;
    private int mFriend;
    private MenuActivity mActivity;

    @Before
    public void signIn() {
        mChat = new ChatTesting(mStandIn.server());
        mMe = mChat.user("Ann", "Lee");
        mFriend = mChat.user("Dana", "Cole");
        mChat.signIn(mMe);
    }

    @Test
    public void aTextIsSentAndShownWithTheOtherSidesTypingAndSeenMarks() {
        String conversationId = mChat.send(mFriend, null, mMe, "Hi Ann").get("conversationId").getAsString();
        RecyclerView messages = openRoom(conversationId, 1);
        assertEquals("Hi Ann", text(row(messages, 0), R.id.message));
        // Waits until the friend's last message reports status "1" after the room has shown it.
        runUntil(() -> "1".equals(mChat.lastMessageOf(mFriend).get("status").getAsString()));
        // Starts the chat service only now, so the typing and seen events below arrive live.
        mChat.startChatService(mMe);

        mChat.chat().isTyping(mFriend, conversation(conversationId));
        runUntil(() -> mActivity.findViewById(R.id.is_typing).getVisibility() == View.VISIBLE);
        send("Hello Dana");
        runUntil(() -> messages.getAdapter().getItemCount() == 2);
        // My reply sits at row 0, above the friend's message.
        assertEquals("Hello Dana", text(row(messages, 0), R.id.message_text));
        // Sending my message hides the typing indicator.
        assertEquals(View.GONE, mActivity.findViewById(R.id.is_typing).getVisibility());
        // On the friend's side the conversation now counts my reply as one new message.
        assertEquals(1, mChat.chat().conversationsOf(mFriend).get(0).get("amountOfNewMessages").getAsInt());

        JsonObject seen = conversation(conversationId);
        // The seen event names the friend's last message, which is my reply.
        seen.addProperty("messageId", mChat.lastMessageOf(mFriend).get("id").getAsInt());
        mChat.chat().seen(mFriend, seen);
        // Waits for the reply's status icon to change to ic_message_seen.
        runUntil(() -> statusIcon(row(messages, 0)) == R.drawable.ic_message_seen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedImageIsUploadedAndSent() throws IOException {
        String conversationId = mChat.send(mFriend, null, mMe, "Send me a photo").get("conversationId").getAsString();
        RecyclerView messages = openRoom(conversationId, 1);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40 by 30 pixel PNG that stands for the picked photo.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatRoomFragment room = (ChatRoomFragment) mActivity.getSupportFragmentManager().findFragmentByTag(ChatRoomFragment.TAG);
        // Feeds the picked file to the fragment as a successful picker result with request code 0.
        room.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        // The picked image waits in the attachments row until it is sent.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.attachments_recycle).getVisibility());

        mActivity.findViewById(R.id.send_message).performClick();
        runUntil(() -> messages.getAdapter().getItemCount() == 2 && row(messages, 0).findViewById(R.id.image_message) != null);
        JsonObject image = mChat.lastMessageOf(mFriend).getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals(0, image.get("type").getAsInt());
        // The image must be stored on the server under images, with a non-empty file.
        assertTrue(mStandIn.server().area(MediaApi.class).file("images", image.get("fileName").getAsString()).length > 0);
        // Sending clears the attachments row.
        assertEquals(View.GONE, mActivity.findViewById(R.id.attachments_recycle).getVisibility());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aVoiceMessageIsRecordedWhileHeldThenSentAndPlayed() throws Exception {
        // The recording starts only if the RECORD_AUDIO permission is granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String conversationId = mChat.send(mFriend, null, mMe, "Say something").get("conversationId").getAsString();
        RecyclerView messages = openRoom(conversationId, 1);
        // Opens the attach options, which contain the hold-to-record button.
        mActivity.findViewById(R.id.attach).performClick();
        idle();
        HoldingButtonLayout holding = mActivity.findViewById(R.id.attach_options);
        View holdingView = mActivity.findViewById(R.id.record_voice);
        Rect rect = new Rect();
        holdingView.getDrawingRect(rect);
        // Converts the record button's rectangle to the holding layout's coordinates, because
        // touches are dispatched to the layout.
        holding.offsetDescendantRectToMyCoords(holdingView, rect);

        touch(holding, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        idleFor(200);
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.voice_recording_time).getVisibility());
        // Sleeps on the real clock for over a second while the button stays held.
        Thread.sleep(1100);
        // Moves five pixels left and then lifts, which ends the hold and keeps the recording as an
        // attachment.
        touch(holding, MotionEvent.ACTION_MOVE, rect.centerX() - 5, rect.centerY());
        touch(holding, MotionEvent.ACTION_UP, rect.centerX() - 5, rect.centerY());
        idleFor(200);
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.attachments_recycle).getVisibility());

        mActivity.findViewById(R.id.send_message).performClick();
        runUntil(() -> messages.getAdapter().getItemCount() == 2 && row(messages, 0).findViewById(R.id.audio_view) != null);
        String fileName = mChat.lastMessageOf(mFriend).getAsJsonArray("attachments").get(0).getAsJsonObject()
                .get("fileName").getAsString();
        // The uploaded sound must equal the bytes the Microphone shadow wrote.
        assertArrayEquals(Microphone.VOICE, mStandIn.server().area(MediaApi.class).file("sounds", fileName));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServerUrlBuilder.audioUrl(fileName)),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        row(messages, 0).findViewById(R.id.audio_view_play_pause).performClick();
        idle();
        View player = mActivity.findViewById(R.id.playing_audio_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        // At the start, the info shows 00:00 against a 1500 ms length shown as 00:01.
        assertEquals("00:00/00:01", ((TextView) player.findViewById(R.id.audio_view_info)).getText().toString());
        // Idling 1600 ms passes the 1500 ms length, so playback ends and the player hides.
        idleFor(1600);
        assertEquals(View.GONE, player.getVisibility());
    }

    @Test
    public void aMessageThatFailedToSendIsKeptAndSentOnRetry() throws Exception {
        mActivity = mChat.startMenu();
        mActivity.goInitialChatRoom(mChat.asUser(mFriend));
        idle();
        // Keeps the port, so a new server can be started at the same address.
        int port = Uri.parse(mStandIn.server().url()).getPort();
        // With the server stopped, the send below fails.
        mStandIn.server().stop();
        send("Are you there?");
        RecyclerView messages = mActivity.findViewById(R.id.recycler);
        runUntil(() -> messages.getAdapter().getItemCount() == 1
                && row(messages, 0).findViewById(R.id.retry_button).getVisibility() == View.VISIBLE);
        // The failed message is kept in the retry table as a single row.
        assertEquals(1, new com.ralvevex.app608.db.repository.chat.ChatRetryMessageTableRepository().toValuesList(null).size());

        // The new server starts empty, so both users are created again and Ann signs in again.
        StandInServer again = StandInServer.start(port);
        try {
            ChatTesting chat = new ChatTesting(again);
            chat.signIn(chat.user("Ann", "Lee"));
            int friend = chat.user("Dana", "Cole");
            row(messages, 0).findViewById(R.id.retry_button).performClick();
            // Waits until the friend has a conversation on the new server.
            runUntil(() -> !chat.chat().conversationsOf(friend).isEmpty());
            assertEquals("Are you there?", chat.lastMessageOf(friend).get("body").getAsString());
            runUntil(() -> row(messages, 0).findViewById(R.id.retry_button).getVisibility() == View.GONE);
            // The retried message replaces its failed row instead of adding a second one.
            assertEquals(1, messages.getAdapter().getItemCount());
            // A successful retry empties the retry table.
            assertEquals(0, new com.ralvevex.app608.db.repository.chat.ChatRetryMessageTableRepository().toValuesList(null).size());
        } finally {
            // Stops the second server even when an assertion fails.
            again.stop();
        }
    }

    @Test
    public void messagesThatFailToLoadEndTheSpinnerWithAnError() {
        String conversationId = mChat.send(mFriend, null, mMe, "Hi Ann").get("conversationId").getAsString();
        ChatConversation conversation = mChat.conversation(mMe, conversationId);
        mActivity = mChat.startMenu();
        idle();
        // Stops the server after the menu starts but before the room opens, so loading the
        // messages fails.
        mStandIn.server().stop();
        mActivity.goExistedChatRoom(conversation);
        idle();

        View placeholder = mActivity.findViewById(R.id.empty_placeholder);
        // On failure the empty-state holder is shown, the spinner is hidden and a toast appears.
        runUntil(() -> placeholder.findViewById(R.id.no_items_holder).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, placeholder.findViewById(R.id.progress_bar).getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theAdminChatOpensWithItsInitialMessageSent() {
        ChatInitialMessage initialMessage = new ChatInitialMessage();
        initialMessage.setBody("Is the red dress in stock?");
        mActivity = mChat.startMenu();
        mActivity.goAdminChatRoom(initialMessage);
        idle();

        // Opening the admin chat sends the initial message, which creates the conversation on the
        // server.
        runUntil(() -> !mChat.chat().conversationsOf(mMe).isEmpty());
        JsonObject conversation = mChat.chat().conversationsOf(mMe).get(0);
        // The conversation's type is reported as "2".
        assertEquals("2", conversation.get("type").getAsString());
        assertEquals("Is the red dress in stock?", conversation.getAsJsonObject("lastMessage").get("body").getAsString());
        RecyclerView messages = mActivity.findViewById(R.id.recycler);
        runUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Is the red dress in stock?", text(row(messages, 0), R.id.message_text));
        // The admin room is titled App608.
        assertEquals("App608", mActivity.getTitle().toString());
    }

    /** Opens the existing conversation from the menu and waits for its messages. */
    private RecyclerView openRoom(String conversationId, int count) {
        mActivity = mChat.startMenu();
        mActivity.goExistedChatRoom(mChat.conversation(mMe, conversationId));
        idle();
        RecyclerView messages = mActivity.findViewById(R.id.recycler);
        // Waits until the list holds the expected number of messages.
        runUntil(() -> messages.getAdapter().getItemCount() == count);
        return messages;
    }

    private void send(String text) {
        ((EditText) mActivity.findViewById(R.id.message_text)).setText(text);
        mActivity.findViewById(R.id.send_message).performClick();
    }

    /**
     * Builds a body that carries only the conversationId, for typing and seen events.
     */
    private static JsonObject conversation(String conversationId) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationId", conversationId);
        return body;
    }

    private static int statusIcon(View row) {
        // Reads the left compound drawable of the date, where the status icon sits.
        Drawable icon = ((TextView) row.findViewById(R.id.message_date)).getCompoundDrawables()[0];
        // Returns 0 when there is no icon, otherwise the resource id the drawable was created
        // from.
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    private static void touch(View view, int action, float x, float y) {
        // Uses the same time for the down time and the event time, with no meta state.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatches to the view and then recycles the pooled MotionEvent.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The device's microphone: what it records, Robolectric's recorder writes nothing. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {

        /**
         * Fixed bytes written as the recording; the voice test compares the uploaded file against
         * them.
         */
        static final byte[] VOICE = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};

        @Implementation
        @Override
        protected void start() {
            // Runs the shadow's own start first and then writes VOICE to the recorder's output
            // path.
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(VOICE);
            } catch (IOException e) {
                // An IOException fails the test at once instead of leaving an empty recording.
                throw new AssertionError(e);
            }
        }
    }
}
