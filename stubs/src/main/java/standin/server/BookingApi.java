// Part of the server stand-in (see StandInServer): booking. Staff, their week and the services come from the
// "booking" key of the seed file; the bookings are kept in memory and decide the free days and hours.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Times are shop wall-clock times written as UTC epoch milliseconds (a day is its 00:00 UTC), as the app reads them.
 * <ul>
 * <li>GET Staff/App/{appId}: the staff; GET Staff/App/{appId}/{staffId}: the staff member's services by category
 * (single and group services, each with its suggestions).</li>
 * <li>POST Booking/App/GetCalendar {appId, staffId, serviceIds, dateTime = a day of the month}: each day of that month
 * with whether it has a free hour; POST Booking/App/GetFreeHoursByDay (dateTime = the day): its free hours. An hour
 * is free when the services fit from it inside the staff member's work time, off the lunch break, clear of the
 * active bookings of that staff member, not past and within the upfront booking period.</li>
 * <li>POST Booking/App {staffId, serviceIds, dateTime, comment}: books the caller, priced in the currency of the
 * caller's settings; a caller without a phone number, or a past, taken, lunch or off-hours time, is refused with the
 * error name the app maps.</li>
 * <li>POST Booking/App/Decline {bookingId}: cancels an active booking of the caller before the cancellation time;
 * DELETE Booking?bookingId=: removes a cancelled or completed one.</li>
 * </ul>
 * {@link #appointments(int)} gives a user's bookings in the app's AppointmentModel shape (for the profile call).
 */
public final class BookingApi {

    private static final long MINUTE_MS = 60_000L;
    private static final long DAY_MS = 24 * 60 * MINUTE_MS;

    private static final int STATUS_ACTIVE = 0;
    private static final int STATUS_CANCELLED = 1;
    private static final int STATUS_COMPLETED = 2;

    private final StandInServer mServer;
    private final JsonObject mSeed;
    private final Map<Integer, JsonObject> mBookings = new ConcurrentHashMap<>();
    private final AtomicInteger mLastBookingId = new AtomicInteger();

    private BookingApi(StandInServer server) {
        mServer = server;
        mSeed = server.seed().getAsJsonObject("booking");
    }

    static void register(StandInServer server) {
        BookingApi api = new BookingApi(server);
        server.addArea(api);
        server.route("GET", "Staff/App/{appId}", api::staffList);
        server.route("GET", "Staff/App/{appId}/{staffId}", api::staffServices);
        server.route("POST", "Booking/App/GetCalendar", api::calendar);
        server.route("POST", "Booking/App/GetFreeHoursByDay", api::freeHours);
        server.route("POST", "Booking/App", call -> {
            int userId = call.requireUser();
            JsonObject body = call.jsonObject();
            JsonElement phone = server.area(AccountApi.class).account(userId).get("phoneNumber");
            if (phone == null || phone.isJsonNull() || phone.getAsString().isEmpty()) {
                throw new ApiError(400, "ERROR_PHONE_NUMBER_FOR_BOOKING_IS_REQUIRED");
            }
            api.book(userId, intOf(body, "staffId"), intsOf(body, "serviceIds"), longOf(body, "dateTime"),
                    stringOf(body, "comment"));
            return new JsonObject();
        });
        server.route("POST", "Booking/App/Decline", call -> {
            api.decline(call.requireUser(), intOf(call.jsonObject(), "bookingId"));
            return new JsonObject();
        });
        server.route("DELETE", "Booking", call -> {
            api.delete(call.requireUser(), call.query("bookingId"));
            return new JsonObject();
        });
    }

    private Object staffList(Call call) {
        JsonArray staffList = new JsonArray();
        if (String.valueOf(StandInServer.APP_ID).equals(call.param("appId"))) {
            for (JsonElement staff : mSeed.getAsJsonArray("staff")) {
                staffList.add(staffModel(staff.getAsJsonObject()));
            }
        }
        return staffList;
    }

    private Object staffServices(Call call) {
        JsonObject staff = staff(call.intParam("staffId", "ERROR_STAFF_ID_IS_INCORRECT"));
        JsonArray categories = new JsonArray();
        for (JsonElement categoryElement : mSeed.getAsJsonArray("categories")) {
            JsonObject category = categoryElement.getAsJsonObject();
            JsonArray services = new JsonArray();
            JsonArray groupServices = new JsonArray();
            for (JsonElement id : staff.getAsJsonArray("serviceIds")) {
                JsonObject service = service(id.getAsInt());
                if (service.get("categoryId").getAsInt() == category.get("id").getAsInt()) {
                    (service.get("type").getAsInt() == 1 ? groupServices : services).add(serviceModel(service, true));
                }
            }
            if (services.size() + groupServices.size() > 0) {
                JsonObject model = new JsonObject();
                model.add("id", category.get("id"));
                model.add("name", category.get("name"));
                model.add("services", services);
                model.add("groupServices", groupServices);
                categories.add(model);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("categories", categories);
        return answer;
    }

    private Object calendar(Call call) throws Exception {
        JsonObject request = call.jsonObject();
        JsonObject staff = staff(intOf(request, "staffId"));
        List<JsonObject> services = services(staff, intsOf(request, "serviceIds"));
        LocalDate month = day(longOf(request, "dateTime")).withDayOfMonth(1);
        JsonArray days = new JsonArray();
        for (LocalDate day = month; day.getMonth() == month.getMonth(); day = day.plusDays(1)) {
            JsonObject monthDay = new JsonObject();
            monthDay.addProperty("dateTime", millis(day, LocalTime.MIDNIGHT));
            monthDay.addProperty("isFree", !freeHours(staff, services, day).isEmpty());
            days.add(monthDay);
        }
        return days;
    }

    private Object freeHours(Call call) throws Exception {
        JsonObject request = call.jsonObject();
        JsonObject staff = staff(intOf(request, "staffId"));
        List<JsonObject> services = services(staff, intsOf(request, "serviceIds"));
        long duration = totalMinutes(services);
        JsonArray hours = new JsonArray();
        for (long start : freeHours(staff, services, day(longOf(request, "dateTime")))) {
            JsonObject hour = new JsonObject();
            hour.addProperty("dateTime", start);
            hour.addProperty("duration", duration);
            hours.add(hour);
        }
        return hours;
    }

    /** Books the services of the staff member for the user from start; refuses a time that is not free. */
    public int book(int userId, int staffId, List<Integer> serviceIds, long start, String comment) {
        JsonObject staff = staff(staffId);
        List<JsonObject> services = services(staff, serviceIds);
        long end = start + totalMinutes(services) * MINUTE_MS;
        if (start < now()) {
            throw new ApiError(400, "ERROR_TIME_FOR_BOOKING_IS_EXPIRED");
        }
        LocalDate day = day(start);
        if (!worksOn(staff, day) || start < at(day, staff, "workTime", "start") || end > at(day, staff, "workTime", "end")
                || start > now() + upfrontBookingPeriodMs()) {
            throw new ApiError(400, "ERROR_TIME_FOR_BOOKING_IS_NOT_AVAILABLE");
        }
        if (overlaps(start, end, at(day, staff, "lunchTime", "start"), at(day, staff, "lunchTime", "end"))) {
            throw new ApiError(400, "ERROR_TIME_FOR_BOOKING_HAS_INTERSECTION_WITH_LUNCH_TIME");
        }
        synchronized (mBookings) {
            if (isTaken(staffId, start, end)) {
                throw new ApiError(400, "ERROR_TIME_FOR_BOOKING_IS_NOT_FREE");
            }
            JsonObject currency = currencyOf(userId);
            double price = 0;
            JsonArray bookedServices = new JsonArray();
            for (JsonObject service : services) {
                price += priceOf(service, currency.get("id").getAsInt());
                JsonObject bookedService = new JsonObject();
                bookedService.add("id", service.get("id"));
                bookedService.add("title", service.get("name"));
                bookedService.add("duration", service.get("duration"));
                bookedService.add("type", service.get("type"));
                bookedServices.add(bookedService);
            }
            JsonObject booking = new JsonObject();
            booking.addProperty("id", mLastBookingId.incrementAndGet());
            booking.addProperty("userId", userId);
            booking.addProperty("staffId", staffId);
            booking.addProperty("startTime", start);
            booking.addProperty("endTime", end);
            booking.addProperty("status", STATUS_ACTIVE);
            booking.add("services", bookedServices);
            booking.addProperty("price", price);
            booking.add("currencySymbol", currency.get("symbol"));
            booking.addProperty("comment", comment);
            mBookings.put(booking.get("id").getAsInt(), booking);
            return booking.get("id").getAsInt();
        }
    }

    /** The user's bookings, newest first, in the app's AppointmentModel shape. */
    public List<JsonObject> appointments(int userId) {
        List<JsonObject> appointments = new ArrayList<>();
        for (JsonObject booking : mBookings.values()) {
            if (booking.get("userId").getAsInt() == userId) {
                JsonObject appointment = booking.deepCopy();
                appointment.remove("userId");
                appointment.remove("staffId");
                appointment.add("staff", staffModel(staff(booking.get("staffId").getAsInt())));
                appointment.addProperty("status", status(booking));
                appointment.addProperty("isAbleToCancel", isAbleToCancel(booking));
                appointment.addProperty("isAbleToDelete", status(booking) != STATUS_ACTIVE);
                appointments.add(appointment);
            }
        }
        appointments.sort((a, b) -> Long.compare(b.get("startTime").getAsLong(), a.get("startTime").getAsLong()));
        return appointments;
    }

    private void decline(int userId, int bookingId) {
        JsonObject booking = ownBooking(userId, bookingId);
        if (!isAbleToCancel(booking)) {
            throw new ApiError(400, "ERROR_BOOKING_ID_IS_INCORRECT");
        }
        booking.addProperty("status", STATUS_CANCELLED);
    }

    private void delete(int userId, String bookingId) {
        JsonObject booking;
        try {
            booking = ownBooking(userId, Integer.parseInt(bookingId));
        } catch (NumberFormatException e) {
            throw new ApiError(404, "ERROR_BOOKING_ID_IS_INCORRECT");
        }
        if (status(booking) == STATUS_ACTIVE) {
            throw new ApiError(400, "ERROR_BOOKING_ID_IS_INCORRECT");
        }
        mBookings.remove(booking.get("id").getAsInt());
    }

    private JsonObject ownBooking(int userId, int bookingId) {
        JsonObject booking = mBookings.get(bookingId);
        if (booking == null || booking.get("userId").getAsInt() != userId) {
            throw new ApiError(404, "ERROR_BOOKING_ID_IS_INCORRECT");
        }
        return booking;
    }

    private int status(JsonObject booking) {
        int status = booking.get("status").getAsInt();
        return status == STATUS_ACTIVE && booking.get("endTime").getAsLong() <= now() ? STATUS_COMPLETED : status;
    }

    private boolean isAbleToCancel(JsonObject booking) {
        long cancellationMs = mServer.seed().getAsJsonObject("appConfig").getAsJsonObject("settings")
                .get("bookingCancellationTimeMs").getAsLong();
        return status(booking) == STATUS_ACTIVE && booking.get("startTime").getAsLong() - now() > cancellationMs;
    }

    /** Start times, one slot apart, from which the services fit into the day. */
    private List<Long> freeHours(JsonObject staff, List<JsonObject> services, LocalDate day) {
        List<Long> hours = new ArrayList<>();
        if (!worksOn(staff, day)) {
            return hours;
        }
        long length = totalMinutes(services) * MINUTE_MS;
        long step = mSeed.get("slotMinutes").getAsLong() * MINUTE_MS;
        long lunchStart = at(day, staff, "lunchTime", "start");
        long lunchEnd = at(day, staff, "lunchTime", "end");
        long lastStart = now() + upfrontBookingPeriodMs();
        for (long start = at(day, staff, "workTime", "start"); start + length <= at(day, staff, "workTime", "end");
                start += step) {
            if (start >= now() && start <= lastStart && !overlaps(start, start + length, lunchStart, lunchEnd)
                    && !isTaken(staff.get("id").getAsInt(), start, start + length)) {
                hours.add(start);
            }
        }
        return hours;
    }

    private boolean isTaken(int staffId, long start, long end) {
        for (JsonObject booking : mBookings.values()) {
            if (booking.get("staffId").getAsInt() == staffId && booking.get("status").getAsInt() == STATUS_ACTIVE
                    && overlaps(start, end, booking.get("startTime").getAsLong(), booking.get("endTime").getAsLong())) {
                return true;
            }
        }
        return false;
    }

    private static boolean overlaps(long start, long end, long otherStart, long otherEnd) {
        return start < otherEnd && otherStart < end;
    }

    private static boolean worksOn(JsonObject staff, LocalDate day) {
        for (JsonElement workDay : staff.getAsJsonArray("workDays")) {
            if (DayOfWeek.valueOf(workDay.getAsString()) == day.getDayOfWeek()) {
                return true;
            }
        }
        return false;
    }

    /** The time of day given in the staff member's seed entry ("workTime"/"lunchTime", "start"/"end") on day. */
    private static long at(LocalDate day, JsonObject staff, String period, String edge) {
        return millis(day, LocalTime.parse(staff.getAsJsonObject(period).get(edge).getAsString()));
    }

    private static long totalMinutes(List<JsonObject> services) {
        long minutes = 0;
        for (JsonObject service : services) {
            minutes += service.get("duration").getAsLong() + Math.max(0, service.get("waitingTime").getAsLong());
        }
        return minutes;
    }

    private static double priceOf(JsonObject service, int currencyId) {
        for (JsonElement price : service.getAsJsonArray("prices")) {
            if (price.getAsJsonObject().get("currencyId").getAsInt() == currencyId) {
                return price.getAsJsonObject().get("value").getAsDouble();
            }
        }
        return 0;
    }

    /** The currency of the user's settings; the app's first currency for a user without one. */
    private JsonObject currencyOf(int userId) {
        JsonArray currencies = mServer.seed().getAsJsonObject("appConfig").getAsJsonArray("currencies");
        JsonObject account = mServer.area(AccountApi.class).account(userId);
        JsonElement settings = account == null ? null : account.get("settings");
        for (JsonElement currency : currencies) {
            if (settings != null && settings.isJsonObject() && settings.getAsJsonObject().has("currencyId")
                    && settings.getAsJsonObject().get("currencyId").getAsInt() == currency.getAsJsonObject().get("id").getAsInt()) {
                return currency.getAsJsonObject();
            }
        }
        return currencies.get(0).getAsJsonObject();
    }

    /** The shop's wall clock now, written as UTC (the app config's time offset added). */
    private long now() {
        long offsetHours = mServer.seed().getAsJsonObject("appConfig").get("timeOffsetInHours").getAsLong();
        return System.currentTimeMillis() + offsetHours * 60 * MINUTE_MS;
    }

    private long upfrontBookingPeriodMs() {
        long period = mServer.seed().getAsJsonObject("appConfig").getAsJsonObject("settings")
                .get("upfrontBookingPeriodMs").getAsLong();
        return period == 0 ? Long.MAX_VALUE / 2 : period;
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static long millis(LocalDate day, LocalTime time) {
        return day.atTime(time).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private JsonObject staff(int staffId) {
        for (JsonElement staff : mSeed.getAsJsonArray("staff")) {
            if (staff.getAsJsonObject().get("id").getAsInt() == staffId) {
                return staff.getAsJsonObject();
            }
        }
        throw new ApiError(404, "ERROR_STAFF_ID_IS_INCORRECT");
    }

    private JsonObject service(int serviceId) {
        for (JsonElement service : mSeed.getAsJsonArray("services")) {
            if (service.getAsJsonObject().get("id").getAsInt() == serviceId) {
                return service.getAsJsonObject();
            }
        }
        throw new ApiError(404, "ERROR_SERVICE_ID_IS_INCORRECT");
    }

    /** The staff member's services of those ids: at least one, and a group service only alone. */
    private List<JsonObject> services(JsonObject staff, List<Integer> serviceIds) {
        List<JsonObject> services = new ArrayList<>();
        for (int id : serviceIds) {
            boolean isOffered = false;
            for (JsonElement offered : staff.getAsJsonArray("serviceIds")) {
                isOffered |= offered.getAsInt() == id;
            }
            if (!isOffered) {
                throw new ApiError(404, "ERROR_SERVICE_ID_IS_INCORRECT");
            }
            JsonObject service = service(id);
            if (service.get("type").getAsInt() == 1 && serviceIds.size() > 1) {
                throw new ApiError(400, "ERROR_SERVICE_ID_IS_INCORRECT");
            }
            services.add(service);
        }
        if (services.isEmpty()) {
            throw new ApiError(400, "ERROR_SERVICE_ID_IS_INCORRECT");
        }
        return services;
    }

    private static JsonObject staffModel(JsonObject staff) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"id", "name", "profession", "imageName"}) {
            model.add(key, staff.get(key));
        }
        return model;
    }

    /** A service in the app's BookingServiceModel shape; its suggestions one level deep. */
    private JsonObject serviceModel(JsonObject service, boolean withSuggestions) {
        JsonObject model = new JsonObject();
        for (String key : new String[]{"id", "name", "type", "duration", "waitingTime", "prices"}) {
            model.add(key, service.get(key));
        }
        JsonArray suggestions = new JsonArray();
        if (withSuggestions) {
            for (JsonElement id : service.getAsJsonArray("suggestions")) {
                suggestions.add(serviceModel(service(id.getAsInt()), false));
            }
        }
        model.add("suggestions", suggestions);
        return model;
    }

    private static int intOf(JsonObject body, String key) {
        return (int) longOf(body, key);
    }

    private static long longOf(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) {
            throw new ApiError(400, "The request has no " + key);
        }
        return value.getAsLong();
    }

    private static List<Integer> intsOf(JsonObject body, String key) {
        List<Integer> values = new ArrayList<>();
        if (body.has(key) && body.get(key).isJsonArray()) {
            for (JsonElement value : body.getAsJsonArray(key)) {
                values.add(value.getAsInt());
            }
        }
        return values;
    }

    private static String stringOf(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
