package app.executor;

import app.dispatch2.ActivityRunnable;

import g.p_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks given to it on the backing executor one after another, in the order given; each
 * task starts the next when it ends, also when it throws.
 */
public final class SerialTaskQueue implements p_2 {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public SerialTaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        // Every task is wrapped (ActivityRunnable kind 7) before it is queued.
        tasks.offer(new ActivityRunnable(command, 7, this));
        // A task starts at once only when none is running. Otherwise it waits in the queue.
        if (active == null) {
            runNext();
        }
    }

    /**
     * Synchronized with execute, so active and the queue change together. An empty queue leaves
     * active null, so the next execute starts at once.
     */
    public synchronized void runNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
