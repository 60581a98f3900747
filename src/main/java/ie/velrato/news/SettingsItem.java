/*
 * Holds one settings row: its shown title, whether it is ticked, and rowType, which
 * SettingsAdapter uses as the view type 0 to 3.
 */
package ie.velrato.news;

public class  SettingsItem {

    public String title;
    public boolean isChecked;
    public Integer rowType;

    public SettingsItem(String itemTitle,  boolean checked, Integer type){

        title = itemTitle;
        isChecked = checked;
        rowType = type;


    }

    public void setChecked(boolean checked){
        isChecked = checked;
    }


}
