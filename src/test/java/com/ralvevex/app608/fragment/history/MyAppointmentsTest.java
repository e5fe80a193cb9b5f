/*
 * Drives the app's booking list and booking detail screens against bookings made on the StandIn
 * server for a freshly created user. Setup creates and signs in that user, picks a 10:00 UTC slot
 * at least three days ahead, and launches MenuActivity. Each test then books through BookingApi,
 * snapshots the bookings with myAppointments and shows the list fragment in the menu's container.
 * Where the profile screen would react to a row's event, the test records the event with Events,
 * makes the same server call and list update itself, then checks both the rows and the server's
 * records.
 */
package com.ralvevex.app608.fragment.history;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.fragment.history.myappointmentinfo.MyAppointmentInfoFragment;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.booking.BookingId;
import com.ralvevex.app608.model.eventbus.booking.DeclineAppointmentEvent;
import com.ralvevex.app608.model.eventbus.booking.DeleteAppointmentEvent;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.Events;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;
import com.ralvevex.app608.util.TimeUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.ResponseBody;
import standin.server.AccountApi;
import standin.server.BookingApi;
import standin.server.StandInServer;

import static com.ralvevex.app608.testing.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * My bookings (the tab my profile hosts) and a booking's details, over bookings the stand-in keeps for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentsTest {

    /**
     * Owns the server that the AccountApi and BookingApi areas are taken from.
     */
    @Rule
    public final StandIn mStandIn = new StandIn();

    /**
     * Gives the helpers the app's request manager, account manager and Gson.
     */
    private final AppGraph mGraph = new AppGraph();
    private BookingApi mBookings;
    private MenuActivity mActivity;
    private int mUserId;
    /** 10:00 (shop time, written in GMT) of a day Dana works, three or more days ahead. */
    private long mTen;

    @Before
    public void signInAndOpenTheMenu() {
        mStandIn.storePaidAppConfig();
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        // The account id is kept because every booking and server query below is keyed by it.
        mUserId = accounts.createAccount("booker@example.com");
        // The token issued for the new account is stored first; getAccount then runs through the
        // app's own request manager, and its result is stored as the signed-in account.
        mGraph.accountManager().storeToken(accounts.issueTokens(mUserId).get("access_token").getAsString(), null);
        CallResult<Account> account = new CallResult<>();
        mGraph.requestManager().getAccount(account);
        mGraph.accountManager().storeAccount(account.await().result());

        mBookings = mStandIn.server().area(BookingApi.class);
        // A Saturday three days ahead moves to Sunday; e.g. from a Wednesday, plusDays(3) lands on
        // Saturday, so the slot ends up four days ahead.
        LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(3);
        day = day.getDayOfWeek() == DayOfWeek.SATURDAY ? day.plusDays(1) : day;
        // 10:00 is taken in UTC, so mTen is the same instant whatever the machine's zone.
        mTen = day.atTime(10, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
        // Launched last, after the account is stored.
        mActivity = MainLooper.launch(MenuActivity.class, null).get();
    }

    @Test
    public void myBookingsAreListedOneDeclinedAndACancelledOneDeleted() {
        // One booking at 10:00 with services 1 and 2, and a second an hour later with service 3;
        // the later one is declined on the server before the list is built, so the snapshot
        // already carries its cancelled status.
        int active = mBookings.book(mUserId, 1, Arrays.asList(1, 2), mTen, "");
        int cancelled = mBookings.book(mUserId, 1, Arrays.asList(3), mTen + Duration.ofHours(1).toMillis(), "");
        declineOnServer(cancelled);
        // The fragment gets a snapshot; later server changes reach it only through
        // declineAppointment and deleteAppointment.
        MyAppointmentsListFragment list = MyAppointmentsListFragment.newInstance(myAppointments());
        RecyclerView rows = (RecyclerView) show(list).findViewById(R.id.recycler);
        // Rows bind after layout, so the test waits for both rows instead of reading the recycler
        // right after show.
        runUntil(() -> rows.getChildCount() == 2);
        // Newest first: the cancelled booking starts later.
        assertEquals(mActivity.getString(R.string.CANCELED), text(rows.getChildAt(0), R.id.booking_status_tv));
        // The second row is the active booking: its id, staff name and the date formatted from
        // mTen.
        assertEquals(String.valueOf(active), text(rows.getChildAt(1), R.id.booking_id_tv));
        assertEquals("Dana Hairdresser", text(rows.getChildAt(1), R.id.booking_name_tv));
        assertEquals(TimeUtils.getAppointmentFormattedDate(mTen), text(rows.getChildAt(1), R.id.booking_date_tv));

        // My profile answers the row's events with the server call and then the list's update.
        Events events = new Events().start();
        // Tapping the active row's status posts a DeclineAppointmentEvent carrying the booking and
        // its row position.
        rows.getChildAt(1).findViewById(R.id.booking_status_tv).performClick();
        DeclineAppointmentEvent decline = events.of(DeclineAppointmentEvent.class).get(0);
        // Server first, then the list, in the order the comment above gives.
        declineOnServer(decline.appointment().id());
        list.declineAppointment(decline.position());
        // The row shows the cancelled text only after declineAppointment has run, so the wait ends
        // there.
        runUntil(() -> mActivity.getString(R.string.CANCELED).equals(text(rows.getChildAt(1), R.id.booking_status_tv)));
        // Declined here, it can be deleted at once, as the server lists a cancelled booking.
        rows.getChildAt(1).findViewById(R.id.root).performLongClick();
        // A popup appearing is all that is checked for this row.
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());

        // The first row, cancelled before the list was built, is deleted by invoking its popup's
        // listener with the delete item.
        rows.getChildAt(0).findViewById(R.id.root).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_item_delete));
        events.stop();
        // The id comes from the recorded DeleteAppointmentEvent, not from the test's own
        // variables, so the check below shows the row carried the right booking.
        int deleted = events.of(DeleteAppointmentEvent.class).get(0).appointment().id();
        CallResult<ResponseBody> delete = new CallResult<>();
        mGraph.requestManager().deleteBooking(deleted, delete);
        succeeded(delete);
        // The list drops the row only when told, after the server delete has succeeded.
        list.deleteAppointment(deleted);
        runUntil(() -> rows.getChildCount() == 1);

        // Of the two bookings, the server keeps the one declined through the list, now with status
        // 1.
        assertEquals(cancelled, deleted);
        assertEquals(1, mBookings.appointments(mUserId).size());
        assertEquals(1, mBookings.appointments(mUserId).get(0).get("status").getAsInt());
    }

    @Test
    public void aBookingsDetailsAreShownAndItIsDeclinedThere() {
        // A single booking of services 1 and 2 with a comment, which the details screen shows.
        int id = mBookings.book(mUserId, 1, Arrays.asList(1, 2), mTen, "Short, please");
        RecyclerView rows = (RecyclerView) show(MyAppointmentsListFragment.newInstance(myAppointments()))
                .findViewById(R.id.recycler);
        runUntil(() -> rows.getChildCount() == 1);
        // Tapping the row replaces the container with MyAppointmentInfoFragment; the wait also
        // needs its view, since the replace is not immediate.
        rows.getChildAt(0).findViewById(R.id.root).performClick();
        runUntil(() -> current() instanceof MyAppointmentInfoFragment && current().getView() != null);
        View details = current().getView();
        RecyclerView services = (RecyclerView) details.findViewById(R.id.services);
        runUntil(() -> services.getChildCount() == 2);

        assertEquals("Dana", text(details, R.id.staff_name));
        assertEquals("Hair wash", text(services.getChildAt(1), R.id.title));
        // The two services add up to 45 minutes and ₪110.0, and the shown range runs from mTen to
        // 45 minutes later.
        assertEquals("45 min", text(details, R.id.total_time));
        assertEquals("₪110.0", text(details, R.id.total_price));
        assertEquals("Short, please", text(details, R.id.booking_comment_tv));
        assertEquals(TimeUtils.getAppointmentDetailedDate(mTen, mTen + Duration.ofMinutes(45).toMillis()),
                text(details, R.id.date_and_time));

        // Declining from the details screen makes the server call itself: a toast confirms it, the
        // button turns to the cancelled text, and a dialog about removing the calendar entry
        // opens.
        details.findViewById(R.id.decline_button).performClick();
        runUntil(() -> mActivity.getString(R.string.APPOINTMENT_WAS_DECLINED).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(mActivity.getString(R.string.CANCELED), text(details, R.id.decline_button));
        Dialog calendarOffer = ShadowDialog.getLatestDialog();
        assertEquals(mActivity.getString(R.string.APPOINTMENT_SHOW_CALENDAR_FOR_REMOVE),
                ((TextView) calendarOffer.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The server's only booking keeps its id and now has status 1.
        assertEquals(1, mBookings.appointments(mUserId).get(0).get("status").getAsInt());
        assertEquals(id, mBookings.appointments(mUserId).get(0).get("id").getAsInt());
    }

    /** The user's bookings as the profile call hands them to the app. */
    private ArrayList<AppointmentModel> myAppointments() {
        // The server's JSON is written with the server's Gson and read back with the app's, so
        // field names and types go through the app's own parsing.
        return mGraph.gson().fromJson(StandInServer.GSON.toJson(mBookings.appointments(mUserId)),
                new TypeToken<ArrayList<AppointmentModel>>() { }.getType());
    }

    private void declineOnServer(int bookingId) {
        CallResult<ResponseBody> decline = new CallResult<>();
        // Goes through the app's request manager rather than BookingApi, and blocks in succeeded
        // until the reply arrives.
        mGraph.requestManager().declineBooking(new BookingId(bookingId), decline);
        succeeded(decline);
    }

    /** Waits on the running menu (CallResult.await runs no frames, and the menu's layout pass holds the reply). */
    private static void succeeded(CallResult<?> call) {
        runUntil(() -> call.result() != null);
    }

    private View show(Fragment fragment) {
        // commitNow runs the transaction synchronously, so getView below already returns the
        // created view instead of null.
        mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        return fragment.getView();
    }

    private Fragment current() {
        // Whatever fragment the container holds now, which changes when a row navigates.
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(View parent, int id) {
        // Throws if the id is absent or the view is not a TextView, failing the test at that
        // lookup.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
