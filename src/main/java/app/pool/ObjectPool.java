/*
 * Declares a pool contract with one method that hands out a reusable object and one that takes an
 * instance back, reporting the outcome as a boolean.
 */
package app.pool;

public interface ObjectPool {

    public Object acquire();

    public boolean release(Object instance);
}
