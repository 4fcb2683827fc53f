// Stand-in for a second name R8 gave the activity-result callback (see c.b_2).
package q4;

public interface d_2 extends c.b_2 {
}
