/*
 * Row model for the Discover list: a title, a checked flag and a row type that DiscoverAdapter
 * also uses as the RecyclerView view type.
 */
package ie.velrato.news.newfeatures.editMyFeed;

public class EditMyFeedItem {

    public static final int ROW_TYPE_FEED = 0;
    public static final int ROW_TYPE_HEADER = 1;
    public static final int ROW_TYPE_SEPARATOR = 2;

    public String title;
    public String thumbnail;
    public boolean isChecked;
    public int rowType;

    public EditMyFeedItem(String title, boolean isChecked, int rowType) {
        this.title = title;
        this.isChecked = isChecked;
        this.rowType = rowType;
    }

    public void setChecked(boolean isChecked){
        this.isChecked = isChecked;
    }
}
