/*
 * Sends the SDK's java.util.logging output to android.util.Log. initialize attaches a handler
 * once, and getLogger hands the same static logger to callers such as LogConfig, which sets its
 * level. Records below that level never reach the handler.
 */
package com.seldanix.sdk.internal.log;

import android.content.Context;
import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Sets up the SDK's logger once: what it logs at or above its level goes to the platform log
 * under the tag "SeldanixSdk".
 */
public final class LogInitializer {

    public static final String TAG = "SeldanixSdk";

    private static final Logger LOGGER = Logger.getLogger("com.seldanix.sdk");

    private LogInitializer() {
    }

    public static synchronized void initialize(Context context) {
        // A handler already present means setup ran, so repeat calls add no second handler and no
        // line is logged twice.
        if (LOGGER.getHandlers().length > 0) {
            return;
        }
        // Keeps records from also reaching the root logger's handlers.
        LOGGER.setUseParentHandlers(false);
        LOGGER.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                int level = record.getLevel().intValue();
                // Thresholds fall from high to low: SEVERE (1000) gives ERROR, WARNING (900) gives
                // WARN, INFO (800) gives INFO, and CONFIG (700) or FINE gives DEBUG.
                int priority = level >= Level.SEVERE.intValue() ? Log.ERROR
                        : level >= Level.WARNING.intValue() ? Log.WARN
                        : level >= Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
                // Only the raw message is printed: no parameter formatting and no attached
                // throwable.
                Log.println(priority, TAG, record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
