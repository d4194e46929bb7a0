package app.errors;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import x8.b_2;
import x8.c_2;

public final class ErrorReporter {
    static volatile c_2<? super Throwable> errorHandler;
    static volatile b_2<? super u8.a_2, ? super u8.b_2, ? extends u8.b_2> observerWrapper;

    static <T, U, R> R applyUnchecked(b_2<T, U, R> f, T t, U u) {
        try {
            return f.apply(t, u);
        } catch (Throwable ex) {
            throw b9.a_2.a(ex);
        }
    }

    /**
     * These types pass through reportError unchanged. Any other error is wrapped in
     * UndeliverableException.
     */
    static boolean isCriticalError(Throwable e) {
        if (e instanceof OnErrorNotImplementedException) {
            return true;
        }
        if (e instanceof MissingBackpressureException) {
            return true;
        }
        if (e instanceof IllegalStateException) {
            return true;
        }
        if (e instanceof NullPointerException) {
            return true;
        }
        if (e instanceof IllegalArgumentException) {
            return true;
        }
        if (e instanceof CompositeException) {
            return true;
        }
        return false;
    }

    public static void reportError(Throwable e) {
        // The volatile handler is read once, so a concurrent change cannot swap it between the
        // null check and the call.
        c_2<? super Throwable> f = errorHandler;
        // A null error becomes a NullPointerException, so the handler and the fallback never get
        // null.
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!isCriticalError(e)) {
            e = new UndeliverableException(e);
        }
        if (f != null) {
            try {
                f.accept(e);
                return;
            } catch (Throwable ex) {
                ex.printStackTrace();
                forwardToUncaughtHandler(ex);
            }
        }
        e.printStackTrace();
        forwardToUncaughtHandler(e);
    }

    public static <T> u8.b_2<? super T> wrapObserver(u8.a_2<T> source, u8.b_2<? super T> observer) {
        // The volatile wrapper is read once, for the same reason as in reportError.
        b_2<? super u8.a_2, ? super u8.b_2, ? extends u8.b_2> f = observerWrapper;
        if (f != null) {
            return (u8.b_2) applyUnchecked(f, source, observer);
        }
        // With no wrapper set, the observer is returned unchanged.
        return observer;
    }

    static void forwardToUncaughtHandler(Throwable e) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
