// Stand-in for androidx.appcompat.app.AppCompatActivity (obfuscated name).
package g;

public class l_2 extends androidx.fragment.app.l0_2 {
}
