// Stand-in for Glide's Options under another name (see load.ResponseCallback).
package decoder;

public class ResponseCallback extends load.ResponseCallback {
}
