// Stand-in for Glide's Encoder, the value an encoder registry entry holds.
package load;

public interface ItemFormatter {
}
