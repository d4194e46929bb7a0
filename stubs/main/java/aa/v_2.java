// Stands in for kotlinx-coroutines' internal CompletedExceptionally, a failed coroutine's state: that class, opened to Kotlin code outside the library.
package aa;

import kotlinx.coroutines.CompletedExceptionally;

public class v_2 extends CompletedExceptionally {
    public v_2(Throwable cause, boolean handled) {
        super(cause, handled);
    }

    public final Throwable getA() {
        return cause;
    }
}
