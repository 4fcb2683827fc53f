// Stand-in for Room's DelegatingOpenHelper; a() is its wrapped helper.
package i1;

public interface h {
    l1.a_2 a();
}
