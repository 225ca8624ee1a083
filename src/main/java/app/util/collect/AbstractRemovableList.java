/*
 * List base that routes the final size and remove(int) through the abstract count and removeAt.
 * Subclasses also supply get, and other mutators keep AbstractList's
 * UnsupportedOperationException.
 */
package app.util.collect;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractRemovableList<T> extends AbstractList<T> implements List<T> {

    protected AbstractRemovableList() {
    }

    public abstract int count();

    public final int size() {
        return count();
    }

    public abstract T removeAt(int index);

    @Override
    public final T remove(int index) {
        return removeAt(index);
    }
}
