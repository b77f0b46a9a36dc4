/*
 * A process-wide singleton, created when the class loads, through which screens pass state to each
 * other by plain fields and setters. Nothing is persisted or synchronized, so all values start as
 * 0, false or null and are lost when the process ends. Lists are stored by reference and not
 * copied, so later changes to a passed list show through to every reader.
 */
package prefs;

import baby.photo.frame.baby.photo.editor.picker.model.PickedImage;

import java.util.ArrayList;
import java.util.List;

/**
 * What the poster and cut-out screens share while the app runs, in one instance. The selected
 * items are the pictures last returned by ImagePickerActivity.
 */
public class SessionManager {
    /**
     * Built once when the class loads, so getInstance never returns null.
     */
    private static final SessionManager instance = new SessionManager();

    // The poster last chosen in PosterAdapter and in PosterFrameAdapter.
    public int position;
    public int selectedPosterPosition;
    // The cut-out editor's category page and its sticker and text counters.
    public int selectedCategory;
    public int stickerIndex;
    public int textIndex;
    // The template list (JSON) chosen on the poster screen, handed to the cut-out editor's page of
    // selectedCategory when it first shows.
    public String templateJson;

    /**
     * Null until setSelectedItems runs, so readers must handle that case.
     */
    private List<PickedImage> selectedItems;
    private List categoryNames;
    // Set by the cut-out editor when it opens a template; the poster list marks it as selected.
    private int templateId;
    /**
     * Raw ArrayList with no element type; readers cast the entries themselves.
     */
    private ArrayList selectedTemplateIds;
    private ArrayList unlockedTemplateIds;
    private boolean adUnlocked;
    private boolean rewardUnlocked;

    public static SessionManager getInstance() {
        return instance;
    }

    public List<PickedImage> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<PickedImage> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public List getCategoryNames() {
        return categoryNames;
    }

    // The template categories (AllCategoryTemplates.Data) the poster screen loaded from the server.
    public void setCategoryNames(List categoryNames) {
        this.categoryNames = categoryNames;
    }

    /**
     * Returns the templateId field, which is 0 until setTemplateId runs.
     */
    public int getSelectedTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public ArrayList getSelectedTemplateIds() {
        return selectedTemplateIds;
    }

    /**
     * Nothing is written to storage here; the list is only held in memory.
     */
    public void saveSelectedTemplateIds(ArrayList selectedTemplateIds) {
        this.selectedTemplateIds = selectedTemplateIds;
    }

    public ArrayList getUnlockedTemplateIds() {
        return unlockedTemplateIds;
    }

    public void setUnlockedTemplateIds(ArrayList unlockedTemplateIds) {
        this.unlockedTemplateIds = unlockedTemplateIds;
    }

    public void setAdUnlocked(boolean adUnlocked) {
        this.adUnlocked = adUnlocked;
    }

    public void setRewardUnlocked(boolean rewardUnlocked) {
        this.rewardUnlocked = rewardUnlocked;
    }
}
