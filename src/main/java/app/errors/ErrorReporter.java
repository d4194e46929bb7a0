/*
 * Collects errors that reactive streams could not deliver and lets an observer hook be installed.
 * reportError classifies the throwable, hands it to the installed handler, and otherwise prints it
 * and passes it to the current thread's uncaught exception handler. wrapObserver routes observers
 * through the installed wrapper. The two static volatile fields are the only shared state.
 */
package app.errors;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ExceptionHelper;

public final class ErrorReporter {
    /**
     * When null, reportError prints the error and forwards it to the thread's uncaught exception
     * handler.
     */
    static volatile Consumer<? super Throwable> errorHandler;
    static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> observerWrapper;

    /**
     * Lets a BiFunction that may throw checked exceptions be called without declaring them;
     * whatever f throws leaves as the exception ExceptionHelper.wrapOrThrow produces.
     */
    static <T, U, R> R applyUnchecked(BiFunction<T, U, R> f, T t, U u) {
        try {
            return f.apply(t, u);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Throwables of these types, subclasses included, reach the handler unwrapped; every other
     * non-null throwable is wrapped in UndeliverableException.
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
        // Read once into a local so a concurrent change to errorHandler cannot swap it between the
        // null check and the call.
        Consumer<? super Throwable> f = errorHandler;
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!isCriticalError(e)) {
            e = new UndeliverableException(e);
        }
        if (f != null) {
            // A handler that returns ends the call; if it throws, its exception is printed and
            // forwarded, and control then falls through so the original error is also printed and
            // forwarded.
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

    public static <T> Observer<? super T> wrapObserver(Observable<T> source, Observer<? super T> observer) {
        // When no wrapper is installed the observer is returned unchanged.
        BiFunction<? super Observable, ? super Observer, ? extends Observer> f = observerWrapper;
        if (f != null) {
            return (Observer) applyUnchecked(f, source, observer);
        }
        return observer;
    }

    static void forwardToUncaughtHandler(Throwable e) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
