/*
 * Runs scheduled tasks on the thread that calls schedule, ordered by execution time and then by
 * arrival. Each worker keeps a priority queue of TimedRunnable entries; the first caller to enter
 * the drain loop polls and runs entries until the queue stays empty, while reentrant or concurrent
 * calls only enqueue and get back a disposable that removes their entry. Delayed tasks are wrapped
 * in SleepingRunnable, which blocks the draining thread until the due time, and disposing sets a
 * volatile flag that stops scheduling and empties the queue.
 */
package io.reactivex.internal.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends Scheduler {

    private static final TrampolineScheduler b = new TrampolineScheduler();

    @Override
    public Worker createWorker() {
        return new TrampolineWorker();
    }

    TrampolineScheduler() { }

    static final class TrampolineWorker extends Worker implements Disposable {
        // pending tasks ordered by execution time, then by arrival
        final PriorityBlockingQueue<TimedRunnable> a = new PriorityBlockingQueue<TimedRunnable>();

        // work-in-progress counter of the drain loop
        private final AtomicInteger d = new AtomicInteger();

        // arrival counter
        final AtomicInteger b = new AtomicInteger();

        // disposed flag
        volatile boolean c;

        @Override
        public Disposable schedule(Runnable run) {
            return a(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable run, long delayTime, TimeUnit unit) {
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delayTime);

            // The queue key and the sleeper use the same absolute time, so a task due at 1500 ms
            // sorts behind one due at 1200 ms and, when reached, waits out any delay still left.
            return a(new SleepingRunnable(run, this, execTime), execTime);
        }

        // queues the task; the first caller drains the queue on the current thread
        Disposable a(Runnable action, long execTime) {

            if (c) {
                return EmptyDisposable.INSTANCE;
            }

            // The increasing arrival number breaks ties between equal execution times, so tasks
            // due at the same moment run first-in first-out.
            TimedRunnable timedRunnable = new TimedRunnable(action, execTime, b.incrementAndGet());

            a.add(timedRunnable);

            // Only the caller that moves the counter from zero drains; a task scheduled from
            // inside a running task just raises the counter and returns, which keeps recursion off
            // the stack.
            if (d.getAndIncrement() == 0) {
                int missed = 1;

                for (;;) {
                    if (c) {
                        a.clear();
                        return EmptyDisposable.INSTANCE;
                    }
                    TimedRunnable polled = a.poll();
                    if (polled == null) {
                        // Subtracts the increments seen so far; a non-zero result means more tasks
                        // arrived meanwhile, so the loop polls again instead of leaving them
                        // stranded.
                        missed = d.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }
                        continue;
                    }

                    if (!polled.d) {
                        polled.a.run();
                    }
                }
            }
            return Disposables.fromRunnable(new AppendToQueueTask(timedRunnable));
        }

        @Override
        public void dispose() {
            c = true;
        }

        final class AppendToQueueTask implements Runnable {
            final TimedRunnable a;

            AppendToQueueTask(TimedRunnable timedRunnable) {
                this.a = timedRunnable;
            }

            @Override
            public void run() {
                // The flag is set before removal so that, if the drain loop has already polled
                // this entry, it still sees the flag and skips running it.
                a.d = true;
                TrampolineWorker.this.a.remove(a);
            }
        }
    }

    static final class TimedRunnable implements Comparable<TimedRunnable> {
        final Runnable a;       // task
        final long b;           // execution time
        final int c;            // arrival number
        volatile boolean d;     // disposed flag

        TimedRunnable(Runnable runnable, Long execTime, int count) {
            this.a = runnable;
            this.b = execTime;
            this.c = count;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            return a(that);
        }

        public int a(TimedRunnable that) {
            int result = ObjectHelper.compare(b, that.b);
            if (result == 0) {
                return ObjectHelper.compare(c, that.c);
            }
            return result;
        }
    }

    static final class SleepingRunnable implements Runnable {
        private final Runnable a;           // task
        private final TrampolineWorker b;   // owning worker
        private final long c;               // execution time

        SleepingRunnable(Runnable runnable, TrampolineWorker worker, long execTime) {
            this.a = runnable;
            this.b = worker;
            this.c = execTime;
        }

        @Override
        public void run() {
            TrampolineWorker w = b;

            if (w.c) {
                return;
            }

            long t = w.now(TimeUnit.MILLISECONDS);

            // Example: due at 1500 with the clock at 1200 sleeps 300 ms; a time already passed
            // runs at once.
            if (c > t) {
                long delay = c - t;
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        // Restores the interrupt status and reports the error; RxJavaPlugins.b
                        // does not list InterruptedException, so it reaches the handler wrapped in
                        // UndeliverableException, and the task is dropped.
                        Thread.currentThread().interrupt();
                        RxJavaPlugins.a(e);
                        return;
                    }
                }
            }

            // Checked again because the worker may have been disposed while this thread slept.
            if (!w.c) {
                a.run();
            }
        }
    }
}
