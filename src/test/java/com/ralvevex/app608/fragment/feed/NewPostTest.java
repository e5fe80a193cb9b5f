/*
 * Tests the new-post screen on top of the feed rules. StandIn runs first (order 0), so FeedScreens
 * can mark its server paid and start the menu. One test writes a text, hands the screen a picked
 * PNG and sends it; it then checks that the server stored the post and the image file and that the
 * feed lists the post. The other opens an own post's edit item, changes its text and checks both
 * the server and the list. The private signIn fills the name and phone, so no popup asks for them.
 */
package com.ralvevex.app608.fragment.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.fragment.feed.newpost.NewPostFragment;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.MediaApi;

import static com.ralvevex.app608.fragment.feed.FeedScreens.list;
import static com.ralvevex.app608.fragment.feed.FeedScreens.row;
import static com.ralvevex.app608.fragment.feed.FeedScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NewPostTest {

    @Rule(order = 0)
    public final StandIn mStandIn = new StandIn();

    @Rule(order = 1)
    public final FeedScreens mScreens = new FeedScreens(mStandIn);

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewPostWithAPickedPhotoIsUploadedPostedAndListed() throws Exception {
        signIn("writer@example.com");
        MenuActivity activity = mScreens.start();
        // Waits for the first feed row, so the feed is laid out before the new-post button is
        // tapped.
        row(list(activity), 0);
        activity.findViewById(R.id.new_post_button).performClick();
        NewPostFragment screen = screen(activity);
        ((EditText) activity.findViewById(R.id.comment_text)).setText("Fresh cut");
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Calls onActivityResult directly with a file Uri, as an image picker's result would
        // arrive.
        screen.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        activity.findViewById(R.id.send_button).performClick();

        MainLooper.runUntil(() -> activity.getString(R.string.FEED_WAS_POSTED).equals(ShadowToast.getTextOfLatestToast()));
        // Index 1, because the new post comes after the first entry of the starting feed. Its
        // attachment name is then looked up among the server's images.
        FeedModel posted = FeedScreens.serverFeed().get(1);
        assertEquals("Fresh cut", posted.text());
        assertNotNull(mStandIn.server().area(MediaApi.class).file("images", posted.attachments().get(0).fileName()));
        // Six rows: the five entries the feed starts with, plus the new post.
        MainLooper.runUntil(() -> list(activity).getAdapter().getItemCount() == 6);
        assertEquals("Fresh cut", text(list(activity), 1));
    }

    @Test
    public void anOwnPostEditedFromItsMenuIsSavedAndShown() {
        signIn("editor@example.com");
        // Posted before the menu starts, so the own post is in the first load, at row 1.
        FeedScreens.post("Old text");
        MenuActivity activity = mScreens.start();
        row(list(activity), 1).findViewById(R.id.menu_button).performClick();
        FeedScreens.pickMenuItem(R.id.menu_item_edit);
        screen(activity);
        EditText text = activity.findViewById(R.id.comment_text);
        assertEquals("Old text", text.getText().toString());
        text.setText("New text");
        activity.findViewById(R.id.send_button).performClick();

        // The list is null while the edit screen covers the feed. The check waits for the feed to
        // come back showing the new text.
        MainLooper.runUntil(() -> list(activity) != null && "New text".equals(text(list(activity), 1)));
        assertEquals("New text", FeedScreens.serverFeed().get(1).text());
    }

    /** A signed-in user with the name and phone that spare them the popup asking for them. */
    private void signIn(String email) {
        mScreens.signIn(email);
        // Rewrites the account that mScreens.signIn fetched and stored, so the first name and
        // phone are set locally.
        AccountManager accounts = new AppGraph().accountManager();
        Account account = accounts.restoreAccount();
        account.setFirstName("Dana");
        account.setPhoneNumber("+972501234567");
        accounts.storeAccount(account);
    }

    private static NewPostFragment screen(MenuActivity activity) {
        // The comment_text field appears once the new-post screen has its view; only then is the
        // fragment looked up by its TAG.
        MainLooper.runUntil(() -> activity.findViewById(R.id.comment_text) != null);
        return (NewPostFragment) activity.getSupportFragmentManager().findFragmentByTag(NewPostFragment.TAG);
    }
}
