/*
 * Tests the gallery opened from the paid menu's drawer, and the full-screen image gallery. Each
 * test starts with the menu already running. albums() runs the drawer item, open() taps a row and
 * waits through loaded() for the next list, and pager() goes from the first album to the image
 * pager. waitFor runs the main looper with its clock moving and short real sleeps, so replies from
 * the server reach the screen. Like and share results are checked through GalleryApi.
 */
package com.ralvevex.app608.fragment.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.FullscreenImageGalleryActivity;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.AccountApi;
import standin.server.GalleryApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * The drawer item type that getDrawerRunnables is given to open the gallery.
     */
    private static final int GALLERY_ITEM_TYPE = 4;

    @Rule
    public final StandIn mStandIn = new StandIn();

    private MenuActivity mActivity;
    private GalleryApi mGallery;

    @Before
    public void startMenu() {
        mGallery = mStandIn.server().area(GalleryApi.class);
        mActivity = mStandIn.startPaidMenu();
    }

    @Test
    public void theDrawerItemListsTheAlbums() {
        RecyclerView albums = albums();

        assertEquals("Salon", rowText(albums, 0));
        assertEquals("Products", rowText(albums, 1));
    }

    @Test
    public void aTappedAlbumListsItsImages() {
        RecyclerView items = open(albums(), 0, 3);

        // The tapped album's name becomes the activity title.
        assertEquals("Salon", mActivity.getTitle().toString());
        assertEquals(3, items.getAdapter().getItemCount());
    }

    @Test
    public void theLikeOfTheShownImageIsToggledOnTheServer() {
        int userId = signIn();
        // The image at position 1 of the first album, which the server knows as id 12.
        pager(1);
        mActivity.findViewById(R.id.like_button).performClick();

        waitFor(() -> mGallery.isLiked(12, userId));
        assertEquals("1", likesCount());
        assertEquals("Salon", mActivity.getTitle().toString());
    }

    @Test
    public void aLikeTheServerRefusesIsTakenBack() {
        // Unlike the test above, no user is signed in here. The count shows 1 at once and must
        // fall back to 0 once the server refuses the like.
        pager(1);
        mActivity.findViewById(R.id.like_button).performClick();
        assertEquals("1", likesCount());

        waitFor(() -> "0".equals(likesCount()));
    }

    @Test
    public void aRefusedLikeIsTakenBackFromTheImageTappedThoughAnotherIsShownByThen() {
        pager(1);
        mActivity.findViewById(R.id.like_button).performClick();
        ViewPager images = mActivity.findViewById(R.id.view_pager);
        // Moves to another image before the reply comes; the refusal must still undo the like on
        // the image at position 1.
        images.setCurrentItem(2, false);

        // The toast shows that the refusal has been handled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Position 2 shows its own count, 0, untouched by the refused like.
        assertEquals("0", likesCount());
        images.setCurrentItem(1, false);
        assertEquals("0", likesCount());
    }

    @Test
    public void sharingTheShownImageCountsAShare() {
        pager(2);
        mActivity.findViewById(R.id.share_button).performClick();

        waitFor(() -> mGallery.shares(13) == 1);
        // Only the image shown (id 13, position 2) gets the share, not its neighbour (id 12).
        assertEquals(0, mGallery.shares(12));
    }

    @Test
    public void theFullScreenGalleryShowsThePickedFileAndHandsBackTheLastShown() {
        List<GeekFile> files = new ArrayList<>();
        for (String name : new String[] {"a.png", "b.png", "c.png"}) {
            GeekFile file = new GeekFile();
            file.setImageName(name);
            files.add(file);
        }
        // Asks for the full-screen gallery at position 1; the intent it starts is taken and
        // launched here.
        mActivity.goFullScreenGallery(new ImageView(mActivity), files, 1);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        FullscreenImageGalleryActivity gallery = MainLooper.launch(FullscreenImageGalleryActivity.class, intent).get();
        ViewPager pager = gallery.findViewById(R.id.view_pager);

        assertEquals(1, pager.getCurrentItem());
        // The pager's first fragment must be a FullscreenGalleryImageFragment.
        assertTrue(gallery.getSupportFragmentManager().getFragments().get(0) instanceof FullscreenGalleryImageFragment);
        pager.setCurrentItem(2);
        gallery.finish();
        ShadowActivity shadow = shadowOf(gallery);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(2, shadow.getResultIntent().getIntExtra(FullscreenImageGalleryActivity.POSITION_EXTRA, -1));
    }

    private int signIn() {
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        int userId = accounts.createAccount("gallery@example.com");
        AppGraph graph = new AppGraph();
        graph.accountManager().storeToken(accounts.issueTokens(userId).get("access_token").getAsString(), null);
        // Unlike FeedScreens.signIn, no account is fetched from the server: an empty Account is
        // stored next to the token.
        graph.accountManager().storeAccount(new Account());
        return userId;
    }

    private RecyclerView albums() {
        mActivity.getDrawerRunnables(GALLERY_ITEM_TYPE, true).run();
        return loaded(2);
    }

    /** Opens the pager at the image of the first album. */
    private void pager(int position) {
        // Opens album 0 and waits for its 3 images, then taps the image at the given position
        // without waiting for a list (count -1).
        open(open(albums(), 0, 3), position, -1);
        waitFor(() -> mActivity.findViewById(R.id.like_button) != null);
    }

    /** Taps a row and waits for the next screen's list to hold the count (none when negative). */
    private RecyclerView open(RecyclerView list, int position, int count) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View photo = row.findViewById(R.id.photo);
        (photo != null ? photo : row).performClick();
        return count < 0 ? null : loaded(count);
    }

    private RecyclerView loaded(int count) {
        waitFor(() -> {
            RecyclerView list = mActivity.findViewById(R.id.recycler);
            // The count alone is not enough: the last row must be laid out too, so callers can
            // find the view holder at every position.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.findViewHolderForAdapterPosition(count - 1) != null;
        });
        return mActivity.findViewById(R.id.recycler);
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.album_name))
                .getText().toString();
    }

    private String likesCount() {
        return ((TextView) mActivity.findViewById(R.id.likes_count)).getText().toString();
    }

    /** Runs the main looper, its clock going on, (at least once) until the condition holds, for at most 10 seconds. */
    private static void waitFor(Callable<Boolean> condition) {
        // Real time, since idleFor advances only the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        try {
            do {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                // Each pass moves the looper clock 20 ms and sleeps 5 ms of real time, so
                // background threads can post their results. The do-while takes one step before
                // the condition is first checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(5);
            } while (!condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
