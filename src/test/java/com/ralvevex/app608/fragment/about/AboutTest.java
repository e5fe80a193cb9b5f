/*
 * Drives the menu activity's about screens under Robolectric against the StandIn rule's server:
 * this app's about page, another business's page opened by id, the all-businesses map and the
 * terms PDF. Choreographer frames are paused, so the tests move the main looper themselves.
 * frame() idles one frame's worth of time, top() runs a frame and reads the fragment container,
 * and loaded() and waitFor() poll until a screen's content is visible. Expected values come from
 * the server's seed, and openNow works out the open state from that seed's schedule so the check
 * holds at any hour.
 */
package com.ralvevex.app608.fragment.about;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.fragment.PdfViewFragment;
import com.ralvevex.app608.fragment.about.aboutus.AboutUsFragment;
import com.ralvevex.app608.testing.StandIn;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.joanzapata.pdfview.PDFView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.server.MediaApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    private MenuActivity mActivity;

    @Before
    public void openMenu() {
        // Frames run only when the clock moves (frame()), so a progress bar's endless animation
        // cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // The config is stored before the activity is built, because setup() creates and resumes
        // it straight away.
        mStandIn.storePaidAppConfig();
        mActivity = Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @Test
    public void aboutUsShowsTheBusinessPhonesScheduleAndOpenState() throws Exception {
        // Runs the drawer action for item type 3, which loaded() then requires to be an
        // AboutUsFragment.
        mActivity.getDrawerRunnables(3, true).run();
        View root = loaded(AboutUsFragment.class);

        assertEquals("[+972-4-555-0608, +972-50-555-0609]", texts(root, R.id.phones_recycler).toString());
        assertEquals("[12 Harbour St, Haifa, 3 Carmel Ave, Haifa]", texts(root, R.id.locations_recycler).toString());
        // The time table must hold six rows, and the day off must be Saturday.
        assertEquals(6, ((ViewGroup) root.findViewById(R.id.time_table)).getChildCount());
        assertEquals(mActivity.getString(R.string.SAT), text(root, R.id.day_off));
        // The expected state is computed at run time from the seed, because it depends on the
        // current clock.
        assertEquals(mActivity.getString(openNow() ? R.string.NOW_OPEN : R.string.NOW_CLOSE), text(root, R.id.open_status));
    }

    @Test
    public void anotherBusinessShowsItsOwnDetails() throws Exception {
        // Opens business 615 with a notification text; the title, phones and open state must then
        // be that business's, and its terms button must be hidden.
        mActivity.getNavigationController().goSomeBusinessAbout(615, "Two coffees for one today");
        View root = loaded(AboutUsFragment.class);

        assertEquals("Sea Breeze Cafe", mActivity.getTitle().toString());
        assertEquals("Two coffees for one today", text(root, R.id.notification_text_tv));
        assertEquals("[+972-9-555-0615]", texts(root, R.id.phones_recycler).toString());
        assertEquals(mActivity.getString(R.string.NOW_OPEN), text(root, R.id.open_status));
        assertEquals(View.GONE, root.findViewById(R.id.terms_of_use_button).getVisibility());
    }

    @Test
    public void theMapHasAMarkerPerLocationAndItsInfoWindowOpensThatBusiness() throws Exception {
        mActivity.getNavigationController().goAllBusinessesMap();
        Fragment mapScreen = top();
        // The map fragment is a child of the screen and may not be there yet, so the test polls
        // for it before asking for its map.
        waitFor(() -> mapScreen.getChildFragmentManager().findFragmentById(R.id.map) != null);
        GoogleMap map = map(((SupportMapFragment) mapScreen.getChildFragmentManager().findFragmentById(R.id.map))::getMapAsync);

        // Four markers, one per business location in the seed.
        assertEquals(4, map.getMarkers().size());
        float[] hsv = new float[3];
        // colorToHSV puts the hue into hsv[0], and the first marker's icon hue must match it
        // within 1.
        Color.colorToHSV(Color.parseColor("#1E88E5"), hsv);
        assertEquals(hsv[0], map.getMarkers().get(0).getIcon().getHue(), 1f);
        Marker flowers = map.getMarkers().get(2);
        View window = map.getInfoWindowAdapter().getInfoWindow(flowers);
        assertEquals("Green Flowers", text(window, R.id.name));
        assertEquals("40 Herzl St, Tel Aviv", text(window, R.id.address));

        // Clicking the third marker's info window must open that business's about page, which the
        // title shows.
        map.getOnInfoWindowClickListener().onInfoWindowClick(flowers);
        loaded(AboutUsFragment.class);
        assertEquals("Green Flowers", mActivity.getTitle().toString());
    }

    @Test
    public void theTermsAreDownloadedAndHandedToThePdfView() throws Exception {
        mActivity.getDrawerRunnables(3, true).run();
        loaded(AboutUsFragment.class).findViewById(R.id.terms_of_use_button).performClick();
        PDFView pdfView = top().getView().findViewById(R.id.pdfView);
        // The PDF view has a file only after the download finishes, so the test polls for it.
        waitFor(() -> pdfView.getFile() != null);

        assertTrue(top() instanceof PdfViewFragment);
        assertEquals("Our terms of use", mActivity.getTitle().toString());
        // The bytes on disk must equal the terms.pdf the server holds under files.
        assertArrayEquals(mStandIn.server().area(MediaApi.class).file("files", "terms.pdf"),
                Files.readAllBytes(pdfView.getFile().toPath()));
    }

    /** Whether the seed's week of this app says it is open now, in its time offset. */
    private boolean openNow() {
        JsonObject appConfig = mStandIn.server().seed().getAsJsonObject("appConfig");
        // Now is taken in the app's configured offset from UTC, not in the machine's zone.
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.ofHours(appConfig.get("timeOffsetInHours").getAsInt()));
        // Milliseconds since midnight, compared directly with the schedule's start and end values.
        long ms = now.toLocalTime().toNanoOfDay() / 1000000;
        for (JsonElement element : appConfig.getAsJsonArray("dailySchedules")) {
            JsonObject day = element.getAsJsonObject();
            // getDayOfWeek runs from 1 (Monday) to 7 (Sunday), and % 7 turns Sunday into 0. The
            // seed therefore numbers days 0 to 6 starting from Sunday, so Saturday is 6.
            if (day.get("dayOfWeek").getAsInt() == now.getDayOfWeek().getValue() % 7) {
                JsonObject work = day.getAsJsonObject("workTime");
                JsonObject lunch = day.getAsJsonObject("lunchTime");
                // Open means not a day off, strictly inside work hours, and either lunch is off or
                // now is outside lunch. With work 32400000–64800000 (9:00–18:00) and lunch
                // 13:00–14:00, 13:30 is closed while 13:00 and 14:00 exactly are open, because
                // both lunch bounds count as open.
                return !day.get("isDayOff").getAsBoolean()
                        && ms > work.get("start").getAsLong() && ms < work.get("end").getAsLong()
                        && (day.get("isLunchTimeOff").getAsBoolean()
                        || ms <= lunch.get("start").getAsLong() || ms >= lunch.get("end").getAsLong());
            }
        }
        // A day missing from the schedule counts as closed.
        return false;
    }

    /** Runs the main looper through the next frame (a pending layout holds other messages back till then). */
    private static void frame() {
        // 17 ms is about one frame at 60 frames per second; with the choreographer paused, this is
        // what lets a frame and its layout run.
        shadowOf(Looper.getMainLooper()).idleFor(17, TimeUnit.MILLISECONDS);
    }

    private Fragment top() {
        frame();
        // A frame runs first so that work pending on the main looper is done before the container
        // is read.
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The view of the screen on top once its details have arrived. */
    private View loaded(Class<? extends Fragment> screen) throws Exception {
        Fragment fragment = top();
        assertTrue(fragment.toString(), screen.isInstance(fragment));
        // The screen counts as loaded once its content holder is visible; the extra frame that
        // follows lays out the rows bound by then.
        waitFor(() -> fragment.getView().findViewById(R.id.content_holder).getVisibility() == View.VISIBLE);
        frame();
        return fragment.getView();
    }

    /** The map a getMapAsync call hands over once loaded. */
    private static GoogleMap map(Consumer<OnMapReadyCallback> getMapAsync) {
        // The lambda cannot assign a local, so it writes the map into this one-slot array.
        GoogleMap[] ready = new GoogleMap[1];
        getMapAsync.accept(map -> ready[0] = map);
        // Half a second of looper time for the ready callback; if it has not come by then, null is
        // returned.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        return ready[0];
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Waits up to 10 seconds of wall-clock time, checking every 5 ms and running a frame each
        // time so posted work can go on; the assert fails the test on time-out.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            frame();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of a list's rows, as laid out. */
    private static List<String> texts(View root, int recyclerId) {
        RecyclerView recycler = root.findViewById(recyclerId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Phone rows and location rows keep their text in different views, and any row whose
            // id is not phone is read as a location.
            texts.add(text(row, row.getId() == R.id.phone ? R.id.phone_text : R.id.location_text));
        }
        return texts;
    }
}
