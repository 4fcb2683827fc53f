// Stand-in for okhttp3.Headers under an invented name; hands on to the real class.
package http;

public final class HeaderArray {
    public final okhttp3.Headers headers;

    public HeaderArray(String[] namesAndValues) {
        this.headers = okhttp3.Headers.of(namesAndValues);
    }
}
