package pool;

/**
 * State holder of a pooled object: records whether the object currently sits in its pool.
 */
public class ProductCache {
    private volatile boolean inPool;

    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }
}
