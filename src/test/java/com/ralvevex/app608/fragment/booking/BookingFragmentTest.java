package com.ralvevex.app608.fragment.booking;

import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.fragment.booking.schedule.ScheduleFragment;
import com.ralvevex.app608.fragment.booking.schedule.hourpicker.HourPickerFragment;
import com.ralvevex.app608.fragment.booking.schedule.monthpager.MonthPagerFragment;
import com.ralvevex.app608.fragment.booking.service.ServiceCategoriesFragment;
import com.ralvevex.app608.fragment.booking.service.ServiceItemsFragment;
import com.ralvevex.app608.fragment.booking.service.ServiceSuggestionFragment;
import com.ralvevex.app608.fragment.booking.service.service.ServiceFragment;
import com.ralvevex.app608.fragment.booking.staff.StaffFragment;
import com.ralvevex.app608.fragment.booking.summary.SummaryFragment;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;
import com.ralvevex.app608.util.TimeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.server.AccountApi;
import standin.server.BookingApi;

import static com.ralvevex.app608.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The booking wizard opened from the drawer: staff, services, a free day and hour from the stand-in, summary.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingFragmentTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    /**
     * The wizard's host, its BookingFragment and the server id of the signed-in user, all set in
     * openBooking before each test.
     */
    private MenuActivity mActivity;
    private BookingFragment mBooking;
    private int mUserId;

    /** Signed in as the log-in leaves it, the name and phone a booking asks for saved; the drawer's booking item. */
    @Before
    public void openBooking() {
        mStandIn.storePaidAppConfig();
        AppGraph graph = new AppGraph();
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        mUserId = accounts.createAccount("booker@example.com");
        // Stores only an access token, with no refresh token, as a completed log-in would.
        graph.accountManager().storeToken(accounts.issueTokens(mUserId).get("access_token").getAsString(), null);
        CallResult<Account> account = new CallResult<>();
        graph.requestManager().getAccount(account);
        // Uses await rather than awaitOnScreen because no activity is running yet.
        Account me = account.await().result();
        me.setFirstName("Dor");
        me.setLastName("Levi");
        me.setPhoneNumber("+972500000608");
        CallResult<Account> saved = new CallResult<>();
        graph.requestManager().saveAccount(me, saved);
        // Keeps the server's saved copy, so the activity starts with the name and phone already
        // filled in.
        graph.accountManager().storeAccount(saved.await().result());

        // Launched only after the token and account are stored, so the menu starts signed in.
        mActivity = MainLooper.launch(MenuActivity.class, null).get();
        // Runs drawer entry 7, which is the booking item, and then waits for the BookingFragment
        // tag to appear.
        mActivity.getDrawerRunnables(7, true).run();
        runUntil(() -> mActivity.getSupportFragmentManager().findFragmentByTag(BookingFragment.TAG) != null);
        mBooking = (BookingFragment) mActivity.getSupportFragmentManager().findFragmentByTag(BookingFragment.TAG);
    }

    @Test
    public void aBookingMadeThroughTheFourTabsIsStored() {
        long start = pickStaffServicesDayAndHour();
        // Confirms the booking from the summary tab.
        click(view(child(mBooking, SummaryFragment.TAG), R.id.confirm_booking_button));
        // The seed's questions after a booking, left unanswered, come before the calendar.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Dismisses the post-booking question dialog without answering; the calendar intent is
        // only started after it closes.
        ShadowDialog.getLatestDialog().dismiss();
        // Waits for the calendar insert activity, which marks that the booking flow has finished.
        runUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null);

        List<JsonObject> bookings = mStandIn.server().area(BookingApi.class).appointments(mUserId);
        assertEquals(1, bookings.size());
        // The stored start must equal the pickedDate returned by the helper.
        assertEquals(start, bookings.get(0).get("startTime").getAsLong());
        assertEquals("Dana", bookings.get(0).getAsJsonObject("staff").get("name").getAsString());
        // Services index 1 is the suggested Hair wash, which was added after Haircut.
        assertEquals("Hair wash", bookings.get(0).getAsJsonArray("services").get(1).getAsJsonObject()
                .get("title").getAsString());
        Intent calendarEvent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendarEvent.getAction());
        // The calendar event begins at the picked start converted by
        // TimeUtils.getTimeForGoogleCalendar.
        assertEquals(TimeUtils.getTimeForGoogleCalendar(start),
                calendarEvent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(mActivity.getString(R.string.BOOKING_COMPLETED), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anHourTakenMeanwhileIsRefusedAndTheCalendarShownAgain() {
        long start = pickStaffServicesDayAndHour();
        int otherUser = mStandIn.server().area(AccountApi.class).createAccount("other@example.com");
        // A second user books the same start before confirmation, so the server refuses this
        // user's booking.
        mStandIn.server().area(BookingApi.class).book(otherUser, 1, Arrays.asList(1, 2), start, "");
        click(view(child(mBooking, SummaryFragment.TAG), R.id.confirm_booking_button));
        String notFree = mActivity.getString(R.string.ERROR_TIME_FOR_BOOKING_IS_NOT_FREE);
        // Waits for the refusal toast before checking which tab is shown.
        runUntil(() -> notFree.equals(ShadowToast.getTextOfLatestToast()));

        Fragment schedule = child(mBooking, ScheduleFragment.TAG);
        // After the refusal the wizard returns to the schedule tab and hides the summary.
        runUntil(schedule::isVisible);
        assertFalse(child(mBooking, SummaryFragment.TAG).isVisible());
        assertTrue(mStandIn.server().area(BookingApi.class).appointments(mUserId).isEmpty());
    }

    /**
     * Dana, then Haircut with its suggested Hair wash (both in the picked list), the first free day the pager shows and its first hour; waits
     * for the summary and returns the picked start.
     */
    private long pickStaffServicesDayAndHour() {
        // Clicks the user_logo inside Dana's row instead of the row itself.
        click(row(child(mBooking, StaffFragment.TAG), R.id.recycler, "Dana").findViewById(R.id.user_logo));

        Fragment service = child(mBooking, ServiceFragment.TAG);
        click(row(child(service, ServiceCategoriesFragment.TAG), R.id.service_categories_recycler, "Hair"));
        // Clicks the add button in the Haircut row, which opens the suggestion for a related
        // service.
        click(row(child(service, ServiceItemsFragment.TAG), R.id.services_recycler, "Haircut")
                .findViewById(R.id.add_button));
        Fragment suggestion = child(service, ServiceSuggestionFragment.TAG);
        // Waits until the suggestion shows Hair wash before accepting it.
        runUntil(() -> "Hair wash".equals(((TextView) view(suggestion, R.id.service_name)).getText().toString()));
        click(view(suggestion, R.id.button_yes));
        RecyclerView picked = (RecyclerView) view(service, R.id.service_tags_recycler);
        // Two picked tags mean that both Haircut and Hair wash are in the list.
        runUntil(() -> picked.getChildCount() == 2);
        click(view(service, R.id.schedule_button));

        Fragment schedule = child(mBooking, ScheduleFragment.TAG);
        // The calendar is a child fragment placed in calendar_container, which appears only after
        // the schedule tab loads.
        runUntil(() -> schedule.getChildFragmentManager().findFragmentById(R.id.calendar_container) != null);
        Fragment calendar = schedule.getChildFragmentManager().findFragmentById(R.id.calendar_container);
        click(freeDay((ViewPager) child(calendar, MonthPagerFragment.TAG).getView()));
        // A null text picks the first shown row that has an hour view.
        View hour = row(child(calendar, HourPickerFragment.TAG), R.id.recycler, null);
        click(hour);

        runUntil(() -> "Dana".equals(((TextView) view(child(mBooking, SummaryFragment.TAG), R.id.staff_name))
                .getText().toString()));
        // Reads the start from the BookingFragment once the summary shows Dana.
        return mBooking.pickedDate();
    }

    /** A day cell of a loaded month page that takes bookings (an enabled cell with the free background). */
    private View freeDay(final ViewPager pager) {
        // A one-element array lets the lambda store the cell it finds.
        final View[] day = new View[1];
        runUntil(() -> {
            // Checks every loaded page and every cell on each pass, and stops as soon as a cell
            // has been found.
            for (int page = 0; page < pager.getChildCount() && day[0] == null; page++) {
                RecyclerView grid = (RecyclerView) pager.getChildAt(page).findViewById(R.id.calendar_recycler);
                for (int cell = 0; cell < grid.getChildCount() && day[0] == null; cell++) {
                    View root = grid.getChildAt(cell).findViewById(R.id.day_item_root);
                    // Keeps only a cell that is enabled and has a background. For example, if cell
                    // 0 is disabled it stays null and cell 1 is checked next.
                    day[0] = root.isEnabled() && root.getBackground() != null ? root : null;
                }
            }
            return day[0] != null;
        });
        return day[0];
    }

    /**
     * A click, then a frame: ButterKnife takes the next click once a posted task has run, which waits behind the
     * frame's layout pass.
     */
    private static void click(View view) {
        view.performClick();
        // Fifty milliseconds of main-looper time lets the layout pass and the posted task run, so
        // the next click is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static Fragment child(Fragment parent, String tag) {
        // Waits for the fragment and also its view, since view() calls getView without a null
        // check.
        runUntil(() -> parent.getChildFragmentManager().findFragmentByTag(tag) != null
                && parent.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static View view(Fragment fragment, int id) {
        // Expects the fragment's view to exist, which child() ensures.
        return fragment.getView().findViewById(id);
    }

    /** The shown row of the fragment's list with that text (with null: the first row with an hour). */
    private static View row(Fragment fragment, int recyclerId, String text) {
        // Rows appear as the list loads, so the search repeats under runUntil until one matches.
        final RecyclerView recycler = (RecyclerView) view(fragment, recyclerId);
        final View[] row = new View[1];
        runUntil(() -> {
            for (int i = 0; i < recycler.getChildCount() && row[0] == null; i++) {
                View child = recycler.getChildAt(i);
                // With a text, a row matches when any TextView inside it equals that text exactly.
                row[0] = (text == null ? child.findViewById(R.id.hour) != null : hasText(child, text)) ? child : null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static boolean hasText(View view, String text) {
        // Searches depth first: a TextView compares its own text, a ViewGroup searches its
        // children, and any other view counts as no match.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
