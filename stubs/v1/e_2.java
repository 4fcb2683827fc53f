// Stand-in for Glide's Key interface under its obfuscated name.
package v1;

public interface e_2 {
}
