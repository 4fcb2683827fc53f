// Stand-in for Glide's Resource (also named x1.z_2): a decoded value with its size, handed back to pools when recycled.
package resource;

public interface Resource {
    Object get();

    Class getResourceClass();

    int getSize();

    void recycle();
}
