// Stand-in for Glide's CustomTarget<Drawable> under its obfuscated name, without the unused arguments.
package o2;

public abstract class a_2 {
    /** The load bound for this target; no other may reach it. Read and set on the main thread. */
    public Object request;

    /** onLoadCleared. */
    public abstract void b();

    /** onLoadFailed. */
    public abstract void c();

    /** onResourceReady, with the Drawable. */
    public abstract void d(Object resource);
}
