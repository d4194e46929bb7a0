// Stands in for kotlinx-coroutines' internal COMPLETING_WAITING_CHILDREN and unboxState (kotlinx.coroutines.JobSupportKt), which Kotlin code outside the library can't use.
package aa;

import kotlinx.coroutines.JobSupportKt;

public final class r1_2 {
    public static final Object b = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    public static Object h(Object state) {
        return JobSupportKt.unboxState(state);
    }
}
