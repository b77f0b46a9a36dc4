/*
 * Adds state-set matching to a container drawable: each child drawable is stored with the state
 * set it stands for, and a subclass's onStateChange picks a child for the current state.
 * StateCache keeps the state sets in an array indexed like the children, and grows it in step with
 * the child capacity.
 */
package drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

abstract class StatefulDrawable extends ContainerDrawable {
    private StateCache constantState;
    private boolean mutated;

    StatefulDrawable(StateCache state) {
        if (state != null)
            setConstantState(state);
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // Re-runs state selection with the current state after theming, so the chosen child
        // reflects the themed children.
        onStateChange(getState());
    }

    @Override
    void setConstantState(ContainerState state) {
        super.setConstantState(state);

        if (state instanceof StateCache)
            constantState = (StateCache) state;
    }

    /**
     * Builds a state set from XML attributes: true gives the attribute id and false gives its
     * negation, while id, drawable and unresolved attributes are skipped. For example,
     * state_pressed true and state_enabled false give [pressed, -enabled], trimmed to two entries.
     */
    int[] parseStateSet(AttributeSet attrs) {
        final int count = attrs.getAttributeCount();
        final int[] states = new int[count];
        int stateCount = 0;

        int attrCode;

        for (int i = 0; i < count; i++) {
            attrCode = attrs.getAttributeNameResource(i);

            if (attrCode != 0 && attrCode != android.R.attr.id && attrCode != android.R.attr.drawable)
                states[stateCount++] = attrs.getAttributeBooleanValue(i, false) ? attrCode : -attrCode;
        }

        return StateSet.trimStateSet(states, stateCount);
    }

    @Override
    public Drawable mutate() {
        // Mutates at most once, and only when the superclass returns this instance; it then lets
        // the cache separate its data through onMutate.
        if (!mutated && super.mutate() == this) {
            constantState.onMutate();
            mutated = true;
        }
        return this;
    }

    @Override
    protected abstract boolean onStateChange(int[] stateSet);

    abstract static class StateCache extends ContainerState {
        int[][] stateSets;

        StateCache(StateCache from, StatefulDrawable owner, Resources res) {
            super(from, owner, res);

            // A copy refers to the same stateSets array as from, so changes made through either
            // are visible to both.
            if (from != null)
                stateSets = from.stateSets;
            else
                stateSets = new int[getCapacity()][];
        }

        int indexOfStateSet(int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            final int count = getChildCount();

            // Scans children in order and returns the first whose set matches, so earlier entries
            // win. A result of -1 means no match.
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet))
                    return i;
            }

            return -1;
        }

        @Override
        public void growCapacity(int oldCapacity, int newCapacity) {
            super.growCapacity(oldCapacity, newCapacity);

            int[][] oldStateSets = stateSets;
            int[][] newStateSets = new int[newCapacity][];
            // Copies the first oldCapacity entries into the larger array: growing from 10 to 20
            // keeps slots 0 to 9 and leaves slots 10 to 19 null.
            System.arraycopy(oldStateSets, 0, newStateSets, 0, oldCapacity);

            stateSets = newStateSets;
        }

        int addStateSet(int[] stateSet, Drawable drawable) {
            int index = addChild(drawable);
            // Stored at the index addChild returned, keeping stateSets[i] paired with child i.
            stateSets[index] = stateSet;

            return index;
        }

        @Override
        abstract void onMutate();
    }
}
