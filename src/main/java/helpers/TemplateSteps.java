package helpers;

/** String and hash steps shared by the correction templates. */
public final class TemplateSteps {
    private TemplateSteps() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static int hashStep(Object o, int acc, int m) {
        return (acc + o.hashCode()) * m;
    }
}
