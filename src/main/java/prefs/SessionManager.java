package prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * What the poster screens share while the app runs: the template categories loaded from the
 * server (AllCategoryTemplates.Data items), the category and poster last chosen, the template
 * chosen on the poster screen, and the templates unlocked by a rewarded ad.
 */
public class SessionManager {
    private static SessionManager instance;

    private List categoryNames;
    private boolean adUnlocked;
    private ArrayList selectedTemplateIds;

    public int selectedCategory;
    public int position = -1;
    /**
     * The template list (JSON) chosen on the poster screen, handed to the cut-out editor's page of
     * selectedCategory when it first shows.
     */
    public String templateJson;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public List getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(List categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setAdUnlocked(boolean adUnlocked) {
        this.adUnlocked = adUnlocked;
    }

    public ArrayList getSelectedTemplateIds() {
        return selectedTemplateIds;
    }

    public void saveSelectedTemplateIds(ArrayList selectedTemplateIds) {
        this.selectedTemplateIds = selectedTemplateIds;
    }
}
