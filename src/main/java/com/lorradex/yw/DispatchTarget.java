package com.lorradex.yw;

/**
 * A target routed by DispatchTask; dispatchPrimary and dispatchFallback are also reached in static
 * form.
 */
public interface DispatchTarget {
    void dispatchPrimary();

    void dispatchDirect();

    void dispatchFallback();

    /**
     * Static forms taking the target, usable as method references; dispatchDirect has none.
     */
    static void dispatchPrimary(DispatchTarget target) {
        target.dispatchPrimary();
    }

    static void dispatchFallback(DispatchTarget target) {
        target.dispatchFallback();
    }
}
