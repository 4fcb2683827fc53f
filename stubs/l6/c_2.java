// Stand-in for the obfuscated name of kotlin.Result.Failure, the value a failed Result holds.
package l6;

public final class c_2 {
    public final Throwable exception;

    public c_2(Throwable exception) {
        this.exception = exception;
    }
}
