/*
 * Tests the news feed shown by the paid app's menu. It covers the order and count of the starting
 * posts, opening a product, likes, deletion, a name edited elsewhere, sharing text and video, and
 * video playback on scroll. Each test builds state on the server through FeedScreens before or
 * after starting the menu. It then taps views of rows that FeedScreens.row waits for, and uses
 * MainLooper.runUntil until the screen or the server shows the result. Row 1 of the starting feed
 * is the post with server id 2, as aLikeIsSentAndCounted checks through likes(2).
 */
package com.ralvevex.app608.fragment.feed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.db.repository.feed.EditOwnerRepository;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.LikeModel;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.ResponseBody;

import standin.server.MediaApi;
import standin.server.Reply;

import static com.ralvevex.app608.fragment.feed.FeedScreens.list;
import static com.ralvevex.app608.fragment.feed.FeedScreens.row;
import static com.ralvevex.app608.fragment.feed.FeedScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Rule(order = 0)
    public final StandIn mStandIn = new StandIn();

    @Rule(order = 1)
    public final FeedScreens mScreens = new FeedScreens(mStandIn);

    @Test
    public void theHomeScreenListsTheFeedFixedPostsFirst() {
        // No sign-in: the feed is read as it starts on the server.
        RecyclerView feed = list(mScreens.start());

        assertEquals("Welcome to Studio 608! Book a visit in the app.", text(feed, 0));
        assertEquals("Our salon after the makeover.", text(feed, 1));
        assertEquals(5, feed.getAdapter().getItemCount());
    }

    @Test
    public void aProductPostOpensItsProductsDetails() {
        MenuActivity activity = mScreens.start();
        RecyclerView feed = list(activity);
        MainLooper.runUntil(() -> feed.getAdapter().getItemCount() == 5);
        // Scrolling first lets the list lay out row 4, the last of the five, which row() then
        // waits for.
        feed.scrollToPosition(4);
        row(feed, 4).findViewById(R.id.view_shop_product).performClick();

        MainLooper.runUntil(() -> activity.findViewById(R.id.product_title) != null && "Argan shampoo".equals(
                ((TextView) activity.findViewById(R.id.product_title)).getText().toString()));
    }

    @Test
    public void aLikeIsSentAndCounted() {
        mScreens.signIn("liker@example.com");
        RecyclerView feed = list(mScreens.start());
        row(feed, 1).findViewById(R.id.like_button).performClick();

        // The count changes at once on the tap; the server's list of likes is checked afterwards,
        // once the request has gone through.
        assertEquals("1 like", ((TextView) row(feed, 1).findViewById(R.id.likes_button)).getText().toString());
        MainLooper.runUntil(() -> likes(2).size() == 1);
    }

    @Test
    public void theLikeOfAPostDeletedMeanwhileIsUndone() {
        mScreens.signIn("author@example.com");
        FeedModel post = FeedScreens.post("Gone soon");
        RecyclerView feed = list(mScreens.start());
        // Waits for the own post to be laid out before it is deleted on the server, so the screen
        // still shows it.
        row(feed, 1);
        CallResult<ResponseBody> deleted = new CallResult<>();
        FeedScreens.requests().deleteFeed(post.id(), deleted);
        deleted.awaitOnScreen().result();
        row(feed, 1).findViewById(R.id.like_button).performClick();
        // Right after the tap the like shows locally. Once the server answers for the deleted
        // post, the likes button must be hidden again.
        assertEquals(View.VISIBLE, row(feed, 1).findViewById(R.id.likes_button).getVisibility());

        MainLooper.runUntil(() -> row(feed, 1).findViewById(R.id.likes_button).getVisibility() == View.GONE);
    }

    @Test
    public void anOwnPostIsDeletedAfterTheConfirmation() {
        mScreens.signIn("author@example.com");
        FeedScreens.post("Selling my old dryer");
        RecyclerView feed = list(mScreens.start());
        row(feed, 1).findViewById(R.id.menu_button).performClick();
        FeedScreens.pickMenuItem(R.id.menu_item_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Back to five rows: the own post is gone from row 1, and the starting post moves up into
        // that row.
        MainLooper.runUntil(() -> feed.getAdapter().getItemCount() == 5);
        assertEquals("Our salon after the makeover.", text(feed, 1));
        assertEquals(5, FeedScreens.serverFeed().size());
    }

    @Test
    public void aNameEditedWhileTheFeedWasCoveredIsShownOnTheUsersPostsWhenItShowsAgain() {
        int me = mScreens.signIn("author@example.com");
        FeedScreens.post("Selling my old dryer");
        MenuActivity activity = mScreens.start();
        row(list(activity), 1);
        activity.goMySettings();
        // The settings screen has no list, so a null list means the feed is covered.
        MainLooper.runUntil(() -> list(activity) == null);
        // As a saved edit of the profile leaves it.
        REditOwnerModel owner = new REditOwnerModel();
        owner.setId(me);
        owner.setName("Ann Lee");
        EditOwnerRepository repository = new EditOwnerRepository();
        repository.add(owner);
        repository.close();
        // Going back uncovers the feed, which must then show the stored name on the user's post at
        // row 1.
        activity.onBackPressed();

        MainLooper.runUntil(() -> list(activity) != null && "Ann Lee".equals(
                ((TextView) row(list(activity), 1).findViewById(R.id.user_name)).getText().toString()));
    }

    @Test
    public void aTextPostIsSharedAsItsTextAndLink() {
        RecyclerView feed = list(mScreens.start());
        row(feed, 0).findViewById(R.id.share_button).performClick();

        MainLooper.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started activity is a chooser; the send intent it offers sits in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Welcome to Studio 608! Book a visit in the app.\nhttps://server.example/share/feed/1",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aVideoShareCancelledWhileTheVideoDownloadsOpensNoChooser() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mScreens.signIn("filmer@example.com");
        String video = mStandIn.server().area(MediaApi.class).store("videos", "clip.mp4", new byte[]{0, 0, 0, 24});
        FeedScreens.post("Our new look", new ServerAttachment(video, 1));
        CountDownLatch cancelled = new CountDownLatch(1);
        // The handler holds the video download on the latch, so the dialog can be cancelled while
        // the download is still open.
        mStandIn.server().rawRoute("GET", "/api/uploads/videos/" + video, call -> {
            cancelled.await();
            return Reply.bytes(200, "video/mp4", new byte[]{0, 0, 0, 24});
        });
        RecyclerView feed = list(mScreens.start());
        row(feed, 1).findViewById(R.id.share_button).performClick();
        ShadowDialog.getLatestDialog().cancel();
        // The cancel is handled on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The download is let finish only after the cancel has been handled.
        cancelled.countDown();

        // Forty steps of 100 ms on the looper clock (4 s in all), each with 25 ms of real sleep.
        // This gives the download thread time to finish and post its result, and no chooser may
        // have started by then.
        for (int step = 0; step < 40; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void theVideoScrolledIntoFocusIsPlayed() {
        mScreens.signIn("filmer@example.com");
        String video = mStandIn.server().area(MediaApi.class).store("videos", "clip.mp4", new byte[]{0, 0, 0, 24});
        FeedScreens.post("Our new look", new ServerAttachment(video, 1));
        MenuActivity activity = mScreens.start();
        RecyclerView feed = list(activity);
        View post = row(feed, 1);
        View holder = post.findViewById(R.id.video_holder);
        // The video holder stays hidden while the post is not centred in the list.
        assertEquals(View.GONE, holder.getVisibility());

        // Scrolls the row's centre to the list's centre. For example, a row with top 900 and
        // height 400 in a list 800 high scrolls by 900 + 200 - 400 = 700.
        feed.scrollBy(0, post.getTop() + post.getHeight() / 2 - feed.getHeight() / 2);
        MainLooper.runUntil(() -> holder.getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the likes of a post from the server as the signed-in user, waiting for the reply.
     */
    private List<LikeModel> likes(int feedId) {
        CallResult<List<LikeModel>> reply = new CallResult<>();
        FeedScreens.requests().getFeedLikes(feedId, reply);
        return reply.awaitOnScreen().result();
    }
}
