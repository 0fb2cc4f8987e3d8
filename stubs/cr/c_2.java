// Stand-in for the analytics SDK behind util/EventReporter: records the events it is given in memory, readable through events(); nothing is sent.
package cr;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {

    /** One recorded event: its id, its attributes (empty if none) and its value (0 if none). */
    public static class Event {
        public final String id;
        public final Map<String, String> attributes;
        public final int value;

        Event(String id, Map<String, String> attributes, int value) {
            this.id = id;
            this.attributes = attributes == null ? new HashMap<String, String>()
                    : new HashMap<String, String>(attributes);
            this.value = value;
        }
    }

    private static final List<Event> events = new ArrayList<Event>();

    /** An event by id. */
    public static void b(Context context, String eventId) {
        record(new Event(eventId, null, 0));
    }

    /** An event with attributes. */
    public static void a(Context context, String eventId, Map<String, String> attributes) {
        record(new Event(eventId, attributes, 0));
    }

    /** An event with attributes and a value. */
    public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
        record(new Event(eventId, attributes, value));
    }

    /** Flush: there is nowhere to send the events, so they stay recorded. */
    public static void e(Context context) {
    }

    /** The events recorded so far, oldest first. */
    public static synchronized List<Event> events() {
        return Collections.unmodifiableList(new ArrayList<Event>(events));
    }

    private static synchronized void record(Event event) {
        events.add(event);
    }
}
