/*
 * Small static helpers for ordering numbers, null-aware equality and argument checks that throw on
 * bad input.
 */
package checks;

import functions.Operation;

public abstract class ValueChecks {

    static final Operation NO_OP = new NoOpImpl();

    /**
     * Returns only -1, 0 or 1 by comparison, so compareInts(Integer.MIN_VALUE, 1) gives -1 where
     * subtracting would overflow.
     */
    public static int compareInts(int lValue, int rValue) {
        if (lValue < rValue) return -1;
        if (lValue > rValue) return 1;
        return 0;
    }

    public static int compareLongs(long lValue, long rValue) {
        if (lValue < rValue) return -1;
        if (lValue > rValue) return 1;
        return 0;
    }

    /**
     * Two nulls are equal, and a null left side with a non-null right side gives false.
     */
    public static boolean equalObjects(Object lObject, Object rObject) {
        if (lObject == rObject) {
            return true;
        } else if (lObject != null && lObject.equals(rObject)) {
            return true;
        } else {
            return false;
        }
    }

    public static Object checkNotNull(Object target, String message) {
        if (target == null) {
            throw new NullPointerException(message);
        } else {
            return target;
        }
    }

    /**
     * requirePositive(0, "count") throws with the message "count > 0 required but it was 0".
     */
    public static int requirePositive(int num, String message) {
        if (num <= 0) throw new IllegalArgumentException(message + " > 0 required but it was " + num);
        return num;
    }

    static final class NoOpImpl implements Operation {
        //empty body
    }
}
