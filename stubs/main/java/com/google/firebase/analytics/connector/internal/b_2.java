// Stand-in for the analytics connector's rules (com.google.firebase.analytics.connector.internal.b_2, not served): which origins, events and params pass to the measurement SDK.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

public final class b_2 {
    private b_2() {}

    /** A Firebase SDK's origin: a lowercase name, but not "app" or "auto", the measurement's own. */
    public static boolean f(String origin) {
        return origin != null && origin.matches("[a-z]+") && !origin.equals("app") && !origin.equals("auto");
    }

    /** The event's name and its params' names are allowed names. */
    public static boolean d(String name, Bundle params) {
        if (!isName(name)) return false;
        for (String key : params.keySet()) {
            if (!isName(key)) return false;
        }
        return true;
    }

    /** What the measurement takes from any origin: at most 25 params, each a long, a double or a
     * string of at most 100 chars. */
    public static boolean c(String origin, String name, Bundle params) {
        if (params.size() > 25) return false;
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (!(value instanceof Long || value instanceof Double
                    || value instanceof String && ((String) value).length() <= 100)) return false;
        }
        return true;
    }

    /** Stamps the params with the origin the event came from (a reserved name callers can't set). */
    public static void b(String origin, String name, Bundle params) {
        params.putString("firebase_event_origin", origin);
    }

    // 1 to 40 letters, digits or underscores, not starting with a digit; "firebase_", "google_", "ga_" are reserved.
    private static boolean isName(String name) {
        return name != null && name.matches("[A-Za-z_]\\w{0,39}") && !name.matches("(firebase|google|ga)_.*");
    }
}
