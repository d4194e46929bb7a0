// Stands in for kotlinx-coroutines' internal recoverStackTrace (kotlinx.coroutines.internal.StackTraceRecoveryKt), which Kotlin code outside the library can't call.
package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;

public final class v_2 {
    public static <E extends Throwable> E a(E exception, Continuation<?> continuation) {
        return StackTraceRecoveryKt.recoverStackTrace(exception, continuation);
    }
}
