// Stands in for kotlinx-coroutines' internal RECOVER_STACK_TRACES (kotlinx.coroutines.DebugKt), which Kotlin code outside the library can't read.
package aa;

import kotlinx.coroutines.DebugKt;

public final class k0_2 {
    public static boolean d() {
        return DebugKt.getRECOVER_STACK_TRACES();
    }
}
