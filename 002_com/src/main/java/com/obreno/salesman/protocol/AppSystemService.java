package com.obreno.salesman.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the modules' services: the content providers register them by name at process
 * start, and every module looks them up by the same name (e.g. "DELETE_RECORD_SERVICE").
 */
public class AppSystemService {
    /** Services by name; filled at start, read from any thread. */
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    private AppSystemService() {
    }

    /** Registers a service under a name, replacing any earlier one of that name. */
    public static void registerService(String name, Object service) {
        SERVICES.put(name, service);
    }

    /** Returns the service registered under the name, or null when none is. */
    public static Object getService(String name) {
        return SERVICES.get(name);
    }
}
