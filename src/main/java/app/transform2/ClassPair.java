package app.transform2;

/**
 * A registered conversion: resources of class from can be turned into class to.
 */
public final class ClassPair {
    public final Class from;
    public final Class to;

    /**
     * Raw Class types, so any two classes can be paired without a check.
     */
    public ClassPair(Class from, Class to) {
        this.from = from;
        this.to = to;
    }
}
