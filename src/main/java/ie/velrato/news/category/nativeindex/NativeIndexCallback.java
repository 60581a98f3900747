/*
 * Lets a caller be told when an article or section is selected, or the first category has loaded.
 */
package ie.velrato.news.category.nativeindex;

public interface NativeIndexCallback {
	void onArticleSelected(String[] articleList, String panelName, String panelTitle, String panelCategory, boolean relatedTakeOver, String tagId);
	void onFirstCategoryLoaded();
	void onSectionSelected(String section);
}
