/*
 * Lets a caller be told which article the user clicked.
 */
package ie.velrato.news.category.nativeindex;

import ie.velrato.news.objects.Article;

public interface ArticleClickedCallback {
    void articleClicked(Article article);
}
