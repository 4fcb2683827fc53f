package format;

/** Hash and string steps of the entity classes. */
public final class Closer {
    private Closer() {
    }

    public static int hashCombine(Object o, int acc, int m) {
        return (acc + o.hashCode()) * m;
    }

    public static void appendFields(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
