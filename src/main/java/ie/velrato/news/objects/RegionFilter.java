/*
 * Pairs a region title with a flag that the filter can toggle in place.
 */
package ie.velrato.news.objects;

/** A region of the section index's filter and whether it is shown. */
public class RegionFilter {

    private String title;
    /**
     * Mutable, so the filter list can be updated without making new objects.
     */
    private boolean selected;

    public RegionFilter(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
