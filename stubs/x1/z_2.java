// Stand-in for Glide's Resource under its obfuscated name (see resource.Resource).
package x1;

public interface z_2 extends resource.Resource {
}
