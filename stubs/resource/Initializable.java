// Stand-in for Glide's Initializable: a resource that can prepare itself before its first use.
package resource;

public interface Initializable {
    void initialize();
}
