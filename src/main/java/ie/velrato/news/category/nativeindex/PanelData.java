package ie.velrato.news.category.nativeindex;

import ie.velrato.news.objects.Article;

import java.util.ArrayList;

/**
 * Holds one panel's metadata and its article list; the list is stored as passed, not copied, so
 * changes through getArticles show up here.
 */
public class PanelData {

	public String name;
	public String title;
	public String category;
	public String tags;
	public String content;
	
	public ArrayList<Article> articles;
	

	public PanelData(String name, String title, String category, String tags, String content, ArrayList<Article> articles) {
		super();
		this.name = name;
		this.title = title;
		this.category = category;
		this.articles = articles;
		this.content = content;
		this.tags = tags;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the category
	 */
	public String getCategory() {
		return category;
	}
	/**
	 * @param category the category to set
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	/**
	 * @return the articles
	 */
	public ArrayList<Article> getArticles() {
		return articles;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	
	/**
	 * @return the tags
	 */
	public String getTags() {
		return tags;
	}

	/**
	 * @param tags the tags to set
	 */
	public void setTags(String tags) {
		this.tags = tags;
	}
	
}
