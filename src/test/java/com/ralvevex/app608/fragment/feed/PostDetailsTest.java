/*
 * Tests the screens a feed row opens: comments, likers, reports and the author's profile. Each
 * test signs in through FeedScreens, starts the paid menu and taps a view on row 1; in the first
 * three tests that row is the post with server id 2. The helper shown then waits for the fragment.
 * Results are checked on screen and on the server, through RequestManager calls or the server's
 * areas.
 */
package com.ralvevex.app608.fragment.feed;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.fragment.feed.comments.CommentsFragment;
import com.ralvevex.app608.fragment.feed.likes.FeedLikesFragment;
import com.ralvevex.app608.fragment.feed.report.ReportFeedFragment;
import com.ralvevex.app608.fragment.feed.userfeed.UserFeedFragment;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.ToggleFeedLikeModel;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.ResponseBody;
import standin.server.AccountApi;
import standin.server.FeedApi;

import static com.ralvevex.app608.fragment.feed.FeedScreens.list;
import static com.ralvevex.app608.fragment.feed.FeedScreens.row;
import static com.ralvevex.app608.fragment.feed.FeedScreens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {

    @Rule(order = 0)
    public final StandIn mStandIn = new StandIn();

    @Rule(order = 1)
    public final FeedScreens mScreens = new FeedScreens(mStandIn);

    @Test
    public void anOwnCommentIsAddedEditedAndDeleted() {
        mScreens.signIn("commenter@example.com");
        MenuActivity activity = mScreens.start();
        row(list(activity), 1).findViewById(R.id.comments_button).performClick();
        shown(activity, CommentsFragment.class);
        // list(activity) now finds the comments list, since the comments screen has replaced the
        // feed.
        RecyclerView comments = list(activity);
        EditText input = activity.findViewById(R.id.comment_text);

        input.setText("Lovely colours");
        activity.findViewById(R.id.post_comment).performClick();
        // The posted comment appears as the only row, and the server's comments for post 2 must
        // hold the same text.
        MainLooper.runUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("Lovely colours", serverComments(2).get(0).text());

        // A long click opens the comment's popup menu. Its edit item loads the text back into the
        // input, and the next post saves the edit instead of adding a comment.
        row(comments, 0).performLongClick();
        FeedScreens.pickMenuItem(R.id.menu_item_edit);
        assertEquals("Lovely colours", input.getText().toString());
        input.setText("Lovely colours and light");
        activity.findViewById(R.id.post_comment).performClick();
        MainLooper.runUntil(() -> "Lovely colours and light".equals(commentText(comments)));
        assertEquals("Lovely colours and light", serverComments(2).get(0).text());

        row(comments, 0).performLongClick();
        FeedScreens.pickMenuItem(R.id.menu_item_delete);
        // Deleting must empty both the list and the server's comments.
        MainLooper.runUntil(() -> comments.getAdapter().getItemCount() == 0);
        assertEquals(0, serverComments(2).size());
    }

    @Test
    public void theLikersOfAPostAreListed() {
        int likerId = mScreens.signIn("fan@example.com");
        // Sets the first name on the server's account record, which the likers list shows; signIn
        // stored the account before this name existed.
        mStandIn.server().area(AccountApi.class).account(likerId).addProperty("firstName", "Dana");
        CallResult<ResponseBody> liked = new CallResult<>();
        // The like is sent directly as the signed-in user before the menu starts, so post 2 has
        // exactly one liker.
        FeedScreens.requests().toggleFeedLike(new ToggleFeedLikeModel(2), liked);
        liked.awaitOnScreen().result();
        MenuActivity activity = mScreens.start();
        row(list(activity), 1).findViewById(R.id.likes_button).performClick();
        shown(activity, FeedLikesFragment.class);

        RecyclerView likers = list(activity);
        assertEquals("Dana", ((TextView) row(likers, 0).findViewById(R.id.user_name)).getText().toString());
        assertEquals(1, likers.getAdapter().getItemCount());
    }

    @Test
    public void aReportIsSentWithTheChosenReason() {
        mScreens.signIn("reporter@example.com");
        MenuActivity activity = mScreens.start();
        row(list(activity), 1).findViewById(R.id.menu_button).performClick();
        FeedScreens.pickMenuItem(R.id.menu_item_report);
        shown(activity, ReportFeedFragment.class);
        ((RadioButton) activity.findViewById(R.id.report_option_2)).setChecked(true);
        // With report_option_2 checked, the server is expected to receive type 1 for feed id 2.
        activity.findViewById(R.id.report_button).performClick();

        FeedApi feed = mStandIn.server().area(FeedApi.class);
        // Waits on the server's reports, since the request finishes after the tap.
        MainLooper.runUntil(() -> feed.reports().size() == 1);
        assertEquals(2, feed.reports().get(0).get("feedId").getAsInt());
        assertEquals(1, feed.reports().get(0).get("type").getAsInt());
        MainLooper.runUntil(() -> activity.getString(R.string.FEED_WAS_REPORTED).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anotherUsersProfileListsTheirPosts() {
        int authorId = mScreens.signIn("neighbour@example.com");
        mStandIn.server().area(AccountApi.class).account(authorId).addProperty("firstName", "Noa");
        mStandIn.server().area(AccountApi.class).account(authorId).addProperty("lastName", "Levi");
        // Posted while the author is signed in. The second signIn then stores the visitor's token
        // and account, and the visitor sees the author's post at row 1.
        FeedScreens.post("My first haircut here");
        mScreens.signIn("visitor@example.com");
        MenuActivity activity = mScreens.start();
        row(list(activity), 1).findViewById(R.id.user_logo).performClick();

        // The profile's list is looked up inside the UserFeedFragment's own view.
        RecyclerView profile = shown(activity, UserFeedFragment.class).getView().findViewById(R.id.recycler);
        assertEquals("Noa Levi", ((TextView) row(profile, 0).findViewById(R.id.user_name)).getText().toString());
        assertEquals("My first haircut here", text(profile, 1));
        // Two rows: the header with the author's name at row 0, and the single post at row 1.
        assertEquals(2, profile.getAdapter().getItemCount());
    }

    /** The fragment of the class once it shows its view, in the screen container or inside the screen shown. */
    private static <F extends Fragment> F shown(final MenuActivity activity, final Class<F> type) {
        // A one-element array lets the lambda hand out the fragment it found, as lambdas capture
        // only effectively final locals.
        final Fragment[] found = new Fragment[1];
        MainLooper.runUntil(() -> {
            Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The container's fragment is used when there is none or it is already of the type.
            // Otherwise its child at user_feed_fragment is checked, for a profile held inside the
            // screen shown.
            found[0] = screen == null || type.isInstance(screen) ? screen
                    : screen.getChildFragmentManager().findFragmentById(R.id.user_feed_fragment);
            // Waiting for the view as well makes sure the fragment's widgets exist before the
            // caller looks them up.
            return type.isInstance(found[0]) && found[0].getView() != null;
        });
        return type.cast(found[0]);
    }

    private static String commentText(RecyclerView comments) {
        return ((TextView) row(comments, 0).findViewById(R.id.user_comment)).getText().toString();
    }

    /**
     * The server's comments of a post come back as FeedModel items, the same type as posts.
     */
    private static List<FeedModel> serverComments(int feedId) {
        CallResult<List<FeedModel>> reply = new CallResult<>();
        FeedScreens.requests().getFeedComments(feedId, reply);
        return reply.awaitOnScreen().result();
    }
}
