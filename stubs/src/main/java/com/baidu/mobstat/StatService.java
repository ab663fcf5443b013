// Stand-in for the Baidu Mobstat SDK's StatService. There is no statistics service to send to:
// start marks the service started and every event is kept in memory, in the order it came
// (recordedEvents reads them).
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage events of the app, recorded in memory.
 */
public class StatService {

    /** One event as the app sent it. */
    public static final class Event {
        public final String eventId;
        public final String label;
        public final int acc;
        public final Map<String, String> attributes;

        Event(String eventId, String label, int acc, Map<String, String> attributes) {
            this.eventId = eventId;
            this.label = label;
            this.acc = acc;
            this.attributes = attributes == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());
    private static volatile boolean debugOn;
    private static volatile boolean started;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void start(Context context) {
        started = true;
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        EVENTS.add(new Event(eventId, label, acc, attributes));
    }

    /** Whether start was called. */
    public static boolean isStarted() {
        return started;
    }

    /** Whether debug output was asked for. */
    public static boolean isDebugOn() {
        return debugOn;
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> recordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
