// Stand-in for the billing library's logger (logging.LogUtil): warnings go to android.util.Log.
package logging;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
