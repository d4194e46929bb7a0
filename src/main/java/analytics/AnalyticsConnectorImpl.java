/*
 * Provides one process-wide analytics connector backed by a MeasurementSdk, built lazily on the
 * first getInstance call. It keeps at most one listener per origin in a concurrent map. Events
 * reach the SDK only after the origin, the event and the pair pass the b_2 checks. For the default
 * Firebase app it also follows changes to the data-collection default and pushes them into the
 * SDK.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.measurement.w2_2;
import com.google.firebase.analytics.connector.internal.b_2;
import com.google.firebase.analytics.connector.internal.f_2;
import com.google.firebase.FirebaseApp;

import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import measurement.MeasurementSdk;

public class AnalyticsConnectorImpl implements ConnectorApi {
  /**
   * Volatile, so the double-checked read outside the lock sees a fully built instance.
   */
  private static volatile ConnectorApi instance;
  final Map listeners;
  final MeasurementSdk measurement;

  AnalyticsConnectorImpl(MeasurementSdk measurement) {
    Preconditions.checkNotNull(measurement);
    this.measurement = measurement;
    listeners = new ConcurrentHashMap<>();
  }

  public static ConnectorApi getInstance(
      FirebaseApp firebaseApp,
      Context context,
      Subscriber subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    // Every argument is checked even when an instance already exists. Later calls ignore their
    // arguments and return the first instance.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          Bundle options = new Bundle(1);
          if (firebaseApp.isDefaultApp()) {
            // The handler runs directly on the thread that publishes the change.
            subscriber.subscribe(
                com.google.firebase.DataCollectionDefaultChange.class,
                Runnable::run,
                event -> {
                  boolean isEnabled = ((com.google.firebase.DataCollectionDefaultChange) event.getPayload()).enabled;
                  // The handler takes the same class lock as creation. An event published on
                  // another thread while the instance is being built therefore waits until
                  // instance is assigned.
                  synchronized (AnalyticsConnectorImpl.class) {
                    ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance)).measurement
                        .setDataCollectionEnabled(isEnabled);
                  }
                });
            // Set only when isDefaultApp() is true; otherwise the options bundle stays empty.
            options.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          instance = new AnalyticsConnectorImpl(w2_2
            .u(context, null, null, null, options).r());
        }
      }
    }
    return instance;
  }

  private boolean hasListener(String origin) {
    // An empty origin never counts as registered, and a key counts as taken only when its stored
    // value is non-null.
    return !origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null;
  }

  @Override
  public ConnectorListener registerListener(
      String origin, EventListener listener) {
    Object listenerToRegister;
    Preconditions.checkNotNull(listener);
    if (!b_2.f(origin)) {
      return null;
    }
    // Example: a second registerListener("fiam", l) after a successful one returns null and keeps
    // the first entry. Origins other than "fiam", "crash" and "clx" also return null and store
    // nothing.
    if (hasListener(origin)) {
      return null;
    }
    if ("fiam".equals(origin)) {
      listenerToRegister = new com.google.firebase.analytics.connector.internal.d_2(
          measurement, listener);
    } else if ("crash".equals(origin) || "clx".equals(origin)) {
      listenerToRegister = new f_2(measurement, listener);
    } else {
      listenerToRegister = null;
    }
    if (listenerToRegister == null) {
      return null;
    }
    listeners.put(origin, listenerToRegister);
    return new ConnectorListener() {};
  }

  @Override
  public void logEvent(
      String origin, String event, Bundle bundle) {
    // A null bundle becomes an empty one before any check runs, so the b_2 checks never receive
    // null.
    if (bundle == null) {
      bundle = new Bundle();
    }
    // Each failed check returns without logging anything.
    if (!b_2.f(origin)) {
      return;
    }
    if (!b_2.d(event, bundle)) {
      return;
    }
    if (!b_2.c(origin, event, bundle)) {
      return;
    }
    b_2.b(origin, event, bundle);
    measurement.logEvent(origin, event, bundle);
  }
}
