/*
 * Logs under the app's tag. d formats with String.format, which throws on a bad format, and e logs
 * a missing message as "null".
 */
package com.veltaren.android.helper;

import android.util.Log;

/**
 * The app's log.
 */
public class L {
    public static void e(Throwable t) {
        Log.e(Constants.UDEMY_NAME, String.valueOf(t.getMessage()), t);
    }

    public static void d(String format, Object... args) {
        Log.d(Constants.UDEMY_NAME, String.format(format, args));
    }
}
