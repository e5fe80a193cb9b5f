package com.ralvevex.app608.testing;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Records every event posted on the default EventBus between start() and stop().
 */
public final class Events {

    private final List<Object> mEvents = new ArrayList<>();

    public Events start() {
        EventBus.getDefault().register(this);
        return this;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode this runs on the posting thread, and EventBus's default event
     * inheritance gives an Object parameter every event. Posts can come from any thread, hence the
     * lock.
     */
    @Subscribe
    public void onEvent(Object event) {
        synchronized (mEvents) {
            mEvents.add(event);
        }
    }

    /** The recorded events of the type, in posting order. */
    public <E> List<E> of(Class<E> type) {
        // A new list, so callers can walk it while later events are still being added.
        List<E> events = new ArrayList<>();
        synchronized (mEvents) {
            for (Object event : mEvents) {
                if (type.isInstance(event)) {
                    events.add(type.cast(event));
                }
            }
        }
        return events;
    }
}
