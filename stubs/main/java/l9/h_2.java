// Stands in for the Kotlin standard library's internal probeCoroutineCreated (kotlin.coroutines.jvm.internal.DebugProbesKt), which Kotlin code outside the library can't call.
package l9;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

public final class h_2 {
    public static <T> Continuation<T> a(Continuation<? super T> completion) {
        return DebugProbesKt.probeCoroutineCreated(completion);
    }
}
