/*
 * Gson fills both lists by field name, so renaming either field stops earlier stored values from
 * being read back. Only the unlock states have a getter.
 */
package effects;

import java.util.List;

/** The effects' unlock states and titles, stored as JSON under the Prefs key "EFFECTS_LOCK". */
public class EffectsLock {
    private List<FilterItemView.UnlockState> unlockStates;
    private List<String> titles;

    public EffectsLock(List<FilterItemView.UnlockState> unlockStates, List<String> titles) {
        this.unlockStates = unlockStates;
        this.titles = titles;
    }

    public List<FilterItemView.UnlockState> getUnlockStates() {
        return unlockStates;
    }
}
