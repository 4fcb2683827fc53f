// Stand-in for Glide's Target (also named o2.a_2, the CustomTarget the preview loads into), without the unused arguments.
package gif;

public abstract class Target {
    /** The load bound for this target; no other may reach it. Read and set on the main thread. */
    public Object request;

    /** onLoadCleared. */
    public abstract void b();

    /** onLoadFailed. */
    public abstract void c();

    /** onResourceReady, with the resource. */
    public abstract void d(Object resource);
}
