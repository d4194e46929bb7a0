/*
 * Passes a plain object as an IBinder inside one process. wrap stores the object in a new Binder
 * whose asBinder returns that same Binder, so it can be written to a Parcel as a strong binder.
 * unwrap casts back and yields null for any other kind of binder.
 */
package wrappers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Carries an object through a Binder call in this process: the wrapper is the binder. */
public final class ObjectWrapper<T> extends Binder implements IInterface {
  private final T wrapped;

  private ObjectWrapper(T wrapped) {
    this.wrapped = wrapped;
  }

  public static <T> ObjectWrapper<T> wrap(T object) {
    return new ObjectWrapper<>(object);
  }

  /** The object the binder carries, or null when it is no wrapper of this process. */
  @SuppressWarnings("unchecked")
  public static <T> T unwrap(IBinder binder) {
    return binder instanceof ObjectWrapper ? ((ObjectWrapper<T>) binder).wrapped : null;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
