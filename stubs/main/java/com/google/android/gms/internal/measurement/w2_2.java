// Stand-in for the measurement SDK's client (com.google.android.gms.internal.measurement.w2_2, not served): u makes one from its options, r gives its MeasurementSdk.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import measurement.MeasurementSdk;

public final class w2_2 {
    private final MeasurementSdk sdk;

    private w2_2(Bundle options) {
        sdk = new MeasurementSdk(options);
    }

    public static w2_2 u(Context context, String origin, String appId, String appInstanceId, Bundle options) {
        return new w2_2(options);
    }

    public MeasurementSdk r() {
        return sdk;
    }
}
