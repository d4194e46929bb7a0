// Stands in for kotlinx-coroutines' internal ScopeCoroutine: that class, with uCont and makeCompletingOnce opened to Kotlin code outside the library.
package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;

public class u_2<T> extends ScopeCoroutine<T> {
    public u_2(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, uCont);
    }

    public final Continuation<T> getO() {
        return uCont;
    }

    public final Object R(Object proposedUpdate) {
        Object state = makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
        // A failed state made by the library is handed on as aa.v_2, the type its callers check for.
        if (state instanceof CompletedExceptionally && !(state instanceof aa.v_2)) {
            CompletedExceptionally failed = (CompletedExceptionally) state;
            return new aa.v_2(failed.cause, failed.getHandled());
        }
        return state;
    }
}
