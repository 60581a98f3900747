/*
 * Serializable article record holding text, dates, URLs, posts, images and media, with static
 * helpers that build image URLs for the device's article image size.
 */
package ie.velrato.news.nativearticle.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ie.velrato.news.ImageUtils;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {

    // A list of posts
    public List<Post> posts;

    public String index_content;
    public String default_index_name;
    public String date_modified;
    public String date_created;
    public String url;


    // get the image URL sized for the device
    public static String getImageUrlWithScreenWidith(Context context, String originalImageUrl, int deviceWidth) {
        // Stays empty if the input is null, since split then throws into the catch block.
        String imageUrl = "";
        try {
            Log.d("Article", "original imageUrl: " + originalImageUrl);
            String fixImageUrl = originalImageUrl.split("-")[0];
            // if the rest cannot be parsed, the part before the first dash is returned
            imageUrl = fixImageUrl;
            // A URL with no dash, or with no dot after it, throws here, and the prefix set above
            // is returned unchanged.
            String originalImageUrlExt = originalImageUrl.split("-")[1];
            String ext = "." + originalImageUrlExt.split("\\.")[1];

            // The context must be an Activity; otherwise the cast throws and the prefix is
            // returned.
            int v = ImageUtils.getArticleImageSize((Activity) context);

            if(originalImageUrl.startsWith("http")) {
                imageUrl = fixImageUrl + "-" + v + ext;
            }
            else {
                // Any URL not starting with http, such as a scheme-relative "//host/...", gets
                // https: put in front.
                imageUrl = "https:" + fixImageUrl + "-" + v + ext;
            }

            Log.d("Article", "imageUrl: " + imageUrl);
        } catch(Exception e) {
            Log.e("getImageUrl", e.toString());
        }


        return imageUrl;
    }

    public static String getImageUrlById(Context context, String id) {
         // Builds the host, the id, a dash, the device's article image size and .jpg; e.g. id abc
         // at size 800 ends in abc-800.jpg.
         return "https://img.rasset.ie/" + id + "-" + ImageUtils.getArticleImageSize((Activity)context) + ".jpg";
    }

    public static String getImageUrlByIdWithWidth(Context context, String id) {
        // Produces the same URL as getImageUrlById.
        return "https://img.rasset.ie/" + id + "-" + ImageUtils.getArticleImageSize((Activity)context) + ".jpg";
    }


    public Image[] images;
    public class Image implements Serializable {
        public String id;
        public String url;
        public String caption;
        public String getUrl(Context context, int deviceWidth) {
            return Article.getImageUrlWithScreenWidith(context, this.url,deviceWidth);
        }
    }
    public Media[] media;

    public class Media implements  Serializable {
        public String id;
        public String url;
        public String caption;
        public String type;
        public String description;
        public String duration;
        public String thumbnail_refcode;
        public String programme;
    }

    public class Post implements Serializable {
        public String time;
        public String description;
        public String thumbnail_refcode;
    }

    public String title;
    public boolean article_image;
    public String type;
    public String categories;
    public String humandate;
    public String content;
    public String keywords;
    public String id;
    public String api_url;
    public String media_count;

}
