package ads;

import android.os.IInterface;
import android.os.RemoteException;

import wrappers.ObjectWrapper;

/** The ads SDK's remote work scheduler, reached over a Binder. */
public interface IWorkManagerUtil extends IInterface {
  /** Schedules the offline ping of the URI for the context; true when it was scheduled. */
  boolean submitWork(ObjectWrapper<?> context, String uri, String gwsQueryId) throws RemoteException;

  /** Prepares the scheduler for the context. */
  void prepare(ObjectWrapper<?> context) throws RemoteException;
}
