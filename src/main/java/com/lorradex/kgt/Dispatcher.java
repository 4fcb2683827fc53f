package com.lorradex.kgt;

import com.lorradex.util.ThreadHelper;

public final class Dispatcher {
    /**
     * Private so this holder is never instantiated; only the static post is meant to be called.
     */
    private Dispatcher() {
    }

    // Runs the task later on the main thread.
    public static void post(Runnable task) {
        // Returns at once, so the task's effects are not visible when post returns.
        ThreadHelper.handler().post(task);
    }
}
