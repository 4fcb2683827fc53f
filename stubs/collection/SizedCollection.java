// Stand-in for an invented name of kotlin.collections.AbstractList, the base whose getSize the code calls.
package collection;

public abstract class SizedCollection<E> extends kotlin.collections.AbstractList<E> {
}
