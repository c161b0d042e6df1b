package io.reactivex.plugins;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class RxJavaPlugins {

    // error handler
    static volatile Consumer<? super Throwable> a;

    // schedule hook
    static volatile Function<? super Runnable, ? extends Runnable> b;

    // observable assembly hook
    static volatile Function<? super Observable, ? extends Observable> c;

    // observable subscribe hook
    static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> d;

    // -------------------------------------------------------------------------------------------------------
    // Accessing the hooks
    // -------------------------------------------------------------------------------------------------------


    /**
     * Report an exception to the error handler or, failing that, to the current thread's
     * uncaught exception handler.
     * @param error the exception to signal
     */
    public static void a(Throwable error) {
        // The volatile handler is read once, so one call uses one handler even if it is replaced
        // concurrently.
        Consumer<? super Throwable> f = a;

        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Any error outside the types listed in b(Throwable) is wrapped in
            // UndeliverableException.
            if (!b(error)) {
                error = new UndeliverableException(error);
            }
        }

        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                c(e);
            }
        }

        error.printStackTrace();
        c(error);
    }

    // errors of these types are passed on without being wrapped
    static boolean b(Throwable error) {
        if (!(error instanceof OnErrorNotImplementedException || error instanceof MissingBackpressureException
                || error instanceof IllegalStateException || error instanceof NullPointerException
                || error instanceof IllegalArgumentException || error instanceof CompositeException)) {
            return false;
        }
        return true;
    }

    // hands the error to the current thread's uncaught exception handler
    static void c(Throwable e) {
        Thread current = Thread.currentThread();
        // Without a handler set on the thread, Java returns the thread's ThreadGroup.
        current.getUncaughtExceptionHandler().uncaughtException(current, e);
    }

    /**
     * Applies the schedule hook, if set, to the runnable.
     * @param runnable the runnable being scheduled
     * @return the new runnable to use
     */
    public static Runnable a(Runnable runnable) {
        // The hook is read once. With no hook, the runnable is returned unchanged.
        Function<? super Runnable, ? extends Runnable> f = b;
        if (f == null) {
            return runnable;
        }
        return a(f, runnable);
    }

    /**
     * Applies the subscribe hook, if set, to the observer subscribing to the source.
     * @param <T> the value type of the flow
     * @param source the hosting source
     * @param observer the individual observer
     * @return the potentially wrapped observer
     */
    public static <T> Observer<? super T> a(Observable<T> source, Observer<? super T> observer) {
        BiFunction<? super Observable, ? super Observer, ? extends Observer> f = d;
        if (f != null) {
            return (Observer<? super T>)a(f, source, observer);
        }
        return observer;
    }

    // applies the assembly hook, if set, to the source
    public static <T> Observable<T> a(Observable<T> source) {
        Function<? super Observable, ? extends Observable> f = c;
        if (f != null) {
            return (Observable<T>)a(f, source);
        }
        return source;
    }

    // -------------------------------------------------------------------------------------------------------
    // Utilities for other methods
    // -------------------------------------------------------------------------------------------------------

    static <T, R> R a(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            // A failing hook is rethrown through ExceptionHelper.wrapOrThrow, not returned.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    static <T, U, R> R a(BiFunction<T, U, R> f, T t, U u) {
        try {
            return f.apply(t, u);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }


}
