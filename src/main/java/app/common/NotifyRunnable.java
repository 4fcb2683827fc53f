package app.common;

import app.settings.AppCacheCleaner;

/** Kind 8: a cache clean has ended, so the next one may start; then its callback runs. */
public final class NotifyRunnable implements Runnable {
    public final int kind;
    public final Object callback;

    public NotifyRunnable(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Cleared first, so the flag is already false while the callback runs.
        AppCacheCleaner.cleaning.set(false);
        ((Runnable) callback).run();
    }
}
