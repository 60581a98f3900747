/*
 * Holds what one row of a panel list needs: an article, the panel's name, title, category and
 * tags, optional content, an int row type and a related-takeover flag. It has no logic of its own;
 * both constructors fill the fields and the accessors read or replace them one at a time.
 */
package ie.velrato.news.category.nativeindex;

import ie.velrato.news.objects.Article;

public class PanelView {
	public Article article;
	public String name;
	public String title;
	public String tags;
	public String category;
	public String content;
	/**
	 * Kept as a plain int with no range check here, so callers decide which values are valid.
	 */
	public int rowType;
	/**
	 * Neither constructor sets this, so it stays false until setRelatedTakeOverRegular is called.
	 */
	public boolean relatedTakeOverRegular;
	
	public PanelView(Article article, String title, String name, String category, String tags, int rowType, String content) {
		super();
		this.article = article;
		this.name = title;
		this.title = name;
		this.category = category;
		this.rowType = rowType;
		this.tags = tags;
		this.content = content;
	}
	
	/**
	 * Same as the seven-argument constructor except that content is left null, so getContent
	 * returns null for rows built this way.
	 */
	public PanelView(Article article, String title, String name, String category, String tags, int rowType) {
		super();
		this.article = article;
		this.name = title;
		this.title = name;
		this.category = category;
		this.rowType = rowType;
		this.tags = tags;
		this.content = null;
	}
	
	public int getRowType() {
		return rowType;
	}
	
	public Article getArticle() {
		return article;
	}
	public void setArticle(Article article) {
		this.article = article;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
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
	 * @param rowType the rowType to set
	 */
	public void setRowType(int rowType) {
		this.rowType = rowType;
	}

	/**
	 * @return the relatedTakeOverRegular
	 */
	public boolean isRelatedTakeOverRegular() {
		return relatedTakeOverRegular;
	}

	/**
	 * @param relatedTakeOverRegular the relatedTakeOverRegular to set
	 */
	public void setRelatedTakeOverRegular(boolean relatedTakeOverRegular) {
		this.relatedTakeOverRegular = relatedTakeOverRegular;
	}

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
