/*
 * Implements a bounded lock-free queue for one producer thread and one consumer thread. Elements
 * sit in a power-of-two AtomicReferenceArray in which null marks a free slot. Each side advances
 * its own index with plain reads and lazySet writes and no compare-and-set, so offer and poll must
 * each stay on a single thread.
 */
package app.queue;

import app.queue.base.Queue;

import app.util.PowerOfTwoUtil;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue extends AtomicReferenceArray implements Queue {

    final AtomicLong consumerIndex;

    final int lookAheadStep;

    long producerLimit;

    final AtomicLong producerIndex;

    /**
     * Field initializers run after the super constructor, so length() already returns the rounded
     * size. index & mask maps the ever-growing counters to slots; with 8 slots, for example, index
     * 10 lands in slot 10 & 7 = 2.
     */
    final int mask = length() - 1;

    private static final Integer maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    public SpscArrayQueue(int capacity) {
        super(PowerOfTwoUtil.roundToPowerOfTwo(capacity));
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        // The step uses the requested capacity, not the rounded one: capacity 64 gives a step of
        // 16. Below capacity 4 the step is 0, so every offer checks its own slot.
        lookAheadStep = Math.min(capacity / 4, maxLookAheadStep.intValue());
    }

    int calcIndex(long index) {
        return mask & (int) index;
    }

    int calcOffset(long index, int mask) {
        return ((int) index) & mask;
    }

    Object elementAt(int index) {
        return get(index);
    }

    @Override
    public void clear() {
        while (true) {
            if (poll() == null && isEmpty()) {
                return;
            }
        }
    }

    void lazySetConsumerIndex(long value) {
        consumerIndex.lazySet(value);
    }

    void lazySetElement(int index, Object value) {
        lazySet(index, value);
    }

    void lazySetProducerIndex(long value) {
        producerIndex.lazySet(value);
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public boolean offer(Object element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        int mask = this.mask;
        long currentProducerIndex = producerIndex.get();
        int calcOffset = calcOffset(currentProducerIndex, mask);
        // Look ahead so the slot does not have to be checked on every offer
        if (currentProducerIndex >= this.producerLimit) {
            // If the slot lookAheadStep ahead is free, the consumer has already freed every slot
            // before it, so offers up to that index skip the check. Otherwise a full current slot
            // means the queue is full.
            long lookAheadIndex = ((long) this.lookAheadStep) + currentProducerIndex;
            if (elementAt(calcOffset(lookAheadIndex, mask)) == null) {
                this.producerLimit = lookAheadIndex;
            } else if (elementAt(calcOffset) != null) {
                return false;
            }
        }
        lazySetElement(calcOffset, element);
        lazySetProducerIndex(currentProducerIndex + 1);
        return true;
    }

    @Override
    public Object poll() {
        long currentConsumerIndex = this.consumerIndex.get();
        int calcIndex = calcIndex(currentConsumerIndex);
        Object elementAt = elementAt(calcIndex);
        if (elementAt == null) {
            return null;
        }
        lazySetConsumerIndex(currentConsumerIndex + 1);
        // Nulling the slot is what frees it for the producer, which checks slots rather than
        // consumerIndex.
        lazySetElement(calcIndex, (Object) null);
        return elementAt;
    }
}
