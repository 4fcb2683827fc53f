// Stand-in for an invented name of the iterator of kotlin.collections.AbstractList; hands on to the list's own.
package sequence;

import java.util.Iterator;

public final class ElementIterator implements Iterator<Object> {
    private final Iterator<?> iterator;

    public ElementIterator(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
