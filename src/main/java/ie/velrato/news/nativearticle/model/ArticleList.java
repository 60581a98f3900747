/*
 * Serializable page of article documents with its status, counts, paging offsets, timestamp,
 * category, version and ad unit.
 */
package ie.velrato.news.nativearticle.model;

import java.io.Serializable;

public class ArticleList implements Serializable {
    public Article[] documents;
    public String status;
    public int total_document_count;
    public int rows;
    public int size;
    public int start;
    public String timestamp;
    public String category;
    public String current_version;
    public String ad_unit;

}
