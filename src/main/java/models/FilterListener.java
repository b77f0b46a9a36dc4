/*
 * One callback; the number, not a filter object, identifies the choice.
 */
package models;

/**
 * A filter chosen in PhotoFilterPanel (1-based).
 */
public interface FilterListener {
    void onFilterPicked(int num);
}
