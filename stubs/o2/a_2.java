// Stand-in for Glide's CustomTarget<Drawable> under its obfuscated name (a gif.Target).
package o2;

public abstract class a_2 extends gif.Target {
}
