/*
 * Bundles a poster data string with two positions, a category position and a selected item
 * position, and has no JSON mapping. The fields are package-private, so other classes in
 * poster.model can change them without going through the setters.
 */
package poster.model;

public class SelectedPosterItem {


    int categoryPosition;
    String posterData;
    int selectedItemPosition;

    public SelectedPosterItem(String data, int catPosition, int itemPosition) {
        posterData = data;
        categoryPosition = catPosition;
        selectedItemPosition = itemPosition;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    public String getPosterData() {
        return posterData;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public void setPosterData(String posterData) {
        this.posterData = posterData;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
    }
}
