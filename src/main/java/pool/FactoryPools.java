/*
 * Builds object pools on top of androidx SynchronizedPool that create new instances on demand.
 * LoggingPool wraps the underlying pool. When the pool is empty, acquire falls back to the
 * Factory. Release runs the Resetter before handing the object back. Poolable objects have their
 * in-pool flag kept in step with where they are.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {
    private static final Resetter NO_OP_RESETTER = new Resetter() {
        @Override
        public void reset(Object instance) {
        }
    };

    private static Pools.Pool createWithFactory(Pools.Pool pool, Factory factory) {
        return createPool(pool, factory, getNoOpResetter());
    }

    private static Pools.Pool createPool(Pools.Pool pool, Factory factory, Resetter resetter) {
        return new LoggingPool(pool, factory, resetter);
    }

    private static Resetter getNoOpResetter() {
        return NO_OP_RESETTER;
    }

    /**
     * The delegate only stores objects. Instance creation, resetting and the in-pool flag are all
     * handled in this wrapper.
     */
    private static final class LoggingPool implements Pools.Pool {
        private final Pools.Pool delegate;
        private final Factory factory;
        private final Resetter resetter;

        LoggingPool(Pools.Pool delegate, Factory factory, Resetter resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public Object acquire() {
            Object instance = this.delegate.acquire();
            // An empty delegate returns null, so a new instance is made instead of failing the
            // acquire.
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    instance.getClass().toString();
                }
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().setInPool(false);
            }
            return instance;
        }

        @Override
        public boolean release(Object instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().setInPool(true);
            }
            // Resetting happens before the delegate is offered the object. If the delegate is
            // already full, it returns false and the object is dropped, although it has already
            // been reset and flagged as in the pool.
            this.resetter.reset(instance);
            return this.delegate.release(instance);
        }
    }

    /**
     * Holds at most maxPoolSize instances. Released objects are kept unchanged because the no-op
     * resetter is used.
     */
    public static Pools.Pool createBoundedPool(int maxPoolSize, Factory factory) {
        return createWithFactory(new Pools.SynchronizedPool(maxPoolSize), factory);
    }

    /**
     * Makes a pool of ArrayLists holding up to 20 spare lists.
     */
    public static Pools.Pool createDefaultPool() {
        return createListPool(20);
    }

    /**
     * Each released list is cleared, so any list handed out by acquire starts empty.
     */
    public static Pools.Pool createListPool(int maxPoolSize) {
        return createPool(new Pools.SynchronizedPool(maxPoolSize), new Factory() {
            public List create() {
                return new ArrayList();
            }
        }, new Resetter() {
            @Override
            public void reset(Object instance) {
                clearList((List) instance);
            }

            public void clearList(List instance) {
                instance.clear();
            }
        });
    }

    public interface Factory {
        Object create();
    }

    public interface Poolable {
        ProductCache getStateHolder();
    }

    public interface Resetter {
        void reset(Object instance);
    }
}
