// Stand-in for the measurement SDK's AppMeasurementSdk (not served): sends the events it is given while data collection is on.
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeasurementSdk {
    /** The events sent, as "origin:name". */
    public final List<String> sent = new CopyOnWriteArrayList<>();
    private volatile boolean collectionEnabled;

    public MeasurementSdk(Bundle options) {
        collectionEnabled = options.getBoolean("dataCollectionDefaultEnabled", true);
    }

    public void setDataCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /**
     * Only records origin and name, dropping params, which AppMeasurementSdk logs with the event.
     */
    public void logEvent(String origin, String name, Bundle params) {
        if (collectionEnabled) sent.add(origin + ":" + name);
    }
}
