/*
 * Static pass-through helpers for window insets: each create call returns a new
 * WindowInsets.Builder, either empty or seeded from existing insets, and each setter forwards one
 * Insets value to the builder it is given. Callers create a builder, apply setters, then build it
 * themselves. One extra helper turns on TLS session tickets for an SSLSocket.
 */
package app.compat.insets;

import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public abstract class InsetsBuilderCompat {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }
    /**
     * The builder starts with every value of insets, so only setters called afterwards change the
     * result.
     */
    public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {builder.setSystemGestureInsets(insets);}
    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {builder.setMandatorySystemGestureInsets(insets);}
    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {builder.setTappableElementInsets(insets);}

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {builder.setSystemWindowInsets(insets);}
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {builder.setStableInsets(insets);}

    public static void enableSessionTickets(SSLSocket socket){SSLSockets.setUseSessionTickets(socket,true);}
}
