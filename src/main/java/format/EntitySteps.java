package format;

/** Hash and string steps of the entity classes. */
public final class EntitySteps {
    private EntitySteps() {
    }

    public static int hashStep(Object o, int acc, int m) {
        return (acc + o.hashCode()) * m;
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
