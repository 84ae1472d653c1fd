package com.seldanix.sdk.internal.log;

import android.content.Context;

import java.util.logging.Level;

/**
 * The SDK's log level, kept in its preferences "seldanix_sdk" under "log_level" as a
 * java.util.logging level name (INFO when unset).
 */
public final class LogConfig {

    public static final String PREFERENCES = "seldanix_sdk";
    public static final String LEVEL = "log_level";

    private LogConfig() {
    }

    public static void load(Context context) {
        String level = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(LEVEL, Level.INFO.getName());
        // Level.parse throws IllegalArgumentException on a stored name it does not know; it also
        // accepts a number.
        LogInitializer.getLogger().setLevel(Level.parse(level));
    }
}
