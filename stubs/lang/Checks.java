// Stand-in for a second invented name of kotlin.jvm.internal.Intrinsics (see checks.Checks).
package lang;

public final class Checks extends checks.Checks {
    private Checks() {
    }
}
