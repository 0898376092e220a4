/*
 * Logs an error message under the given tag through Android's Log.
 */
package support;

import android.util.Log;

public abstract class Logger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
