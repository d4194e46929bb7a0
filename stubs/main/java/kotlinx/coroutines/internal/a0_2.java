// Stands in for kotlinx-coroutines' internal updateThreadContext and restoreThreadContext (kotlinx.coroutines.internal.ThreadContextKt), which Kotlin code outside the library can't call.
package kotlinx.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

public final class a0_2 {
    public static Object c(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void a(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
