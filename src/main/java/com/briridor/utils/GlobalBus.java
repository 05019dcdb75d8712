/*
 * Hands out EventBus's default instance, so all callers share one bus.
 */
package com.briridor.utils;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {
    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
