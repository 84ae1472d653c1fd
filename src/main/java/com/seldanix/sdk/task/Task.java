package com.seldanix.sdk.task;

/**
 * Background work that the SDK's caller registers with {@link TaskDispatcher} under a tag.
 */
public interface Task {

    /**
     * Returns {@link TaskDispatcher#RESULT_SUCCESS}, {@link TaskDispatcher#RESULT_FAILURE} or
     * {@link TaskDispatcher#RESULT_RESCHEDULE}.
     */
    int run();
}
