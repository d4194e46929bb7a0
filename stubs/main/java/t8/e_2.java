// Stand-in for the Toasty library's toasts (t8.e_2): e success, c info/error, b error; plain Toasts.
package t8;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain Toasts here; Toasty's carry a coloured background and icon.
 */
public final class e_2 {
    private e_2() {}

    public static Toast e(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast c(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast b(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
