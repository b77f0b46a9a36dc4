/*
 * Wraps the androidx SimplePool so that taking an instance and returning one both run under the
 * same private lock, letting one pool be shared across threads.
 */
package app.pool;

import androidx.core.util.Pools;

public class SynchronizedObjectPool extends Pools.SimplePool<Object> implements ObjectPool {

	private final Object lock = new Object();

	public SynchronizedObjectPool(int capacity) {
		super(capacity);
	}

	@Override
	public Object acquire() {
		synchronized (lock) {
			// SimplePool returns null when nothing is pooled, so callers must be ready to create a
			// fresh instance.
			return super.acquire() ;
		}
	}

	@Override
	public boolean release(Object instance) {
		synchronized (lock) {
			// SimplePool returns false when the pool is already full, and throws
			// IllegalStateException if this exact instance is already pooled.
			return super.release(instance);
		}
	}
}
