// Stand-in for the analytics connector's listener for "fiam" (com.google.firebase.analytics.connector.internal.d_2, not served): ties the listener to the measurement SDK.
package com.google.firebase.analytics.connector.internal;

import analytics.EventListener;
import measurement.MeasurementSdk;

public final class d_2 {
    final MeasurementSdk measurement;
    final EventListener listener;

    public d_2(MeasurementSdk measurement, EventListener listener) {
        this.measurement = measurement;
        this.listener = listener;
    }
}
