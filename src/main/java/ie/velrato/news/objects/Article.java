/*
 * Models a news article and its nested parts (source, authors, images, media, posts, sponsor,
 * location), built from JSON and passed between Android components as Parcelables. fromJSON turns
 * a JSONObject into an Article through Gson, with a custom array adapter that accepts a media
 * value that is not a JSON array. It then gives scheme-relative image URLs an https prefix and
 * builds a per-category rank map from rank_ keys in the same JSON. Each Parcelable type writes its
 * fields in a fixed order in writeToParcel and reads them back in that same order in its Parcel
 * constructor, so the two lists must always change together. Articles compare by score, so sorting
 * puts higher scores first.
 */
package ie.velrato.news.objects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field names match the JSON keys, because Gson with no naming policy maps each key to the field
 * of the same name. Renaming a field stops Gson from filling it. Gson assigns fields directly by
 * reflection and never calls the setters below, so their null handling does not apply to parsed
 * data.
 */
public class Article implements Comparable<Article>, Parcelable {

    private static final String TAG = "Article";

    /**
     * Maps a category name to its rank. fromJSON replaces whatever Gson placed here with a map
     * built from rank_ keys. This field is not written to a parcel, so an Article rebuilt from a
     * Parcel has null here.
     */
    private Map<String, Integer> ranks;
    private Source source;
    private Location location;
    private Author author;
    /**
     * Author entries for the byline. Like author and source, this array is not parcelled.
     */
    private Author[] byline;
    private Sponsor sponsor;
    private Image[] images;
    private Media[] media;
    private Post[] posts;
    private ContentStructured content_structured;
    /**
     * Set through setRelated. Gson fills this field, and the two related-takeover flags below,
     * only when the JSON has keys with these exact field names.
     */
    private boolean isRelated;

    private boolean isRelatedSoftTakeover;

    private boolean isRelatedTakeover;
    private boolean allow_comments;
    private boolean takeover;
    private boolean softTakeover;
    private boolean article_image;
    /**
     * String fields start as null. A parsed article can hold null in any of them, because the
     * null-to-empty setters run only when code calls them directly.
     */
    private String section;
    private String content;
    private String title;
    private String type;
    private String sub_type;
    private String date_created;
    private String date_modified;
    private String humandate;
    private String excerpt;
    private String categories;
    private String keywords;
    private String prog;
    private String indexes;
    private String rating;
    private String thumbnail_refcode;
    private String thumbnail_caption;
    private String thumbnail_url;
    private String media_count;
    private String allow_ads;
    private boolean safe_ads;
    private String default_index_name;
    private String top_cat;
    private String index_content;
    private String ad_unit;
    private String pillar;
    private String url;
    private String analytics_section_1_tag_name;
    private String icon;
    private String lang;
    private String api_url;
    private String gender;
    private String escort_tag_id;
    private String htags;
    /**
     * Sort key for compareTo. It is also parcelled as a double.
     */
    private double score;
    private String id;
    /**
     * Stays false unless the JSON has a live key or setLive is called.
     */
    private boolean live = false;

    /**
     * Gallery type value, meant for comparison with getType.
     */
    public static final String s_ARTICLE_TYPE_GALLERY = "galleries";

    public Article() {
    }

    public static Article newInstance() {
        return new Article();
    }

    /**
     * Builds an Article from the JSON object in three steps: Gson maps keys onto fields,
     * scheme-relative image URLs get https, and rank_ keys become the ranks map. The method is
     * synchronized on the class, so concurrent callers run one at a time. Only JSONException is
     * caught. It is logged, and the Gson-filled article is returned with ranks left as Gson set
     * them. Gson's own parse errors are unchecked and reach the caller.
     */
    public static synchronized Article fromJSON(JSONObject object) {

        // Init object
        Article article = new Article();

        try {

            // Parse JSON
            Gson gson;
            // A new Gson is built on every call, with the Media array adapter registered.
            // serializeNulls changes only JSON output and has no effect on the fromJson call
            // below.
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new ArrayAdapterFactory())
                    .serializeNulls()
                    .create();

            // The object is turned back into text because Gson reads JSON strings or streams, not
            // org.json objects.
            article = gson.fromJson(object.toString(), Article.class);

            // Fix double-slash image urls
            if (article.images != null) {
                // Images with a null url are skipped by the check below.
                for (Image image : article.images) {
                    if (image.getUrl() != null && image.getUrl().startsWith("//")) {
                        image.setUrl(image.getUrl().replace("//", "https://"));
                    }
                }
            }

            // getCategories never returns null, so split always gets a string. An empty string
            // gives one empty name, whose key rank_ is looked up like any other. The pattern
            // splits on a comma followed by an optional space, so "News, Irish News" gives News
            // and Irish News.
            String[] categoryNames = article.getCategories().split(", ?");

            // The map is sized to the category count with load factor 1, so it holds every name
            // without resizing.
            Map<String, Integer> rankMap = new HashMap<>(categoryNames.length, 1);

            for (String categoryName : categoryNames) {
                // The key is lower-cased and spaces become hyphens. Irish News looks up
                // rank_irish-news; if that key holds 3, the map stores Irish News to 3 under the
                // original, unchanged name.
                String rank_key = "rank_" + categoryName.toLowerCase().replace(" ", "-");
                if (object.has(rank_key)) {
                    // getInt throws JSONException when the value cannot be read as an int. That
                    // ends the loop early and skips setRanks. A category name that appears twice
                    // just overwrites its own entry with the same value.
                    rankMap.put(categoryName, object.getInt(rank_key));
                }
            }
            article.setRanks(rankMap);
        } catch (JSONException exjp) {
            Log.e(TAG, "JSONException", exjp);
        }
        return article;
    }

    /**
     * Copies the list into a new Media array of the same length and returns it typed as T[]. Each
     * element is cast to Media. This holds because ArrayAdapterFactory creates ArrayAdapter only
     * with Media.class. An empty list gives a zero-length array.
     */
    private static <T> T[] toArray(List<T> list) {
        Media[] temp = (Media[]) Array.newInstance(Media.class, list.size());
        for (int a = 0; a < list.size(); a++) {
            temp[a] = (Media) list.get(a);
        }
        return (T[]) temp;
    }

    public String getAd_unit() {
        return ad_unit;
    }

    public String getAllow_ads() {
        return allow_ads;
    }

    public boolean getAllow_comments() {
        return allow_comments;
    }

    public String getAnalytics_section_1_tag_name() {
        return analytics_section_1_tag_name;
    }

    public String getApi_url() {
        return api_url;
    }

    public boolean getArticleImage() {
        return article_image;
    }

    public Author getAuthor() {
        return author;
    }

    public Author[] getByline() {
        return byline;
    }

    /**
     * Returns an empty string when categories is null or empty. fromJSON depends on this before it
     * splits.
     */
    public String getCategories() {
        if (TextUtils.isEmpty(categories)) {
            return "";
        }
        return categories;
    }

    public String getContent() {
        return content;
    }

    public ContentStructured getContent_structured() {
        return content_structured;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public String getDefault_index_name() {
        return default_index_name;
    }

    public String getEscort_tag_id() {
        return escort_tag_id;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getGender() {
        return gender;
    }

    public String getHtags() {
        return htags;
    }

    public String getHumandate() {
        return humandate;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public Image[] getImages() {
        return images;
    }

    public String getIndexContent() {
        return index_content;
    }

    public String getIndexes() {
        // Null or empty indexes come back as an empty string. The same holds for getPillar and
        // getSection.
        if (TextUtils.isEmpty(indexes)) {
            return "";
        }
        return indexes;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLang() {
        return lang;
    }

    public boolean getLive() {
        return live;
    }

    public Location getLocation() {
        return location;
    }

    public Media[] getMedia() {
        return media;
    }

    public String getMedia_count() {
        return media_count;
    }

    public String getPillar() {
        if (TextUtils.isEmpty(pillar)) {
            return "";
        }
        return pillar;
    }

    public Post[] getPosts() {
        return posts;
    }

    public String getProg() {
        return prog;
    }

    /**
     * Returns the stored map itself, not a copy. It is null until fromJSON or setRanks sets it.
     */
    public Map<String, Integer> getRanks() {
        return ranks;
    }

    public String getRating() {
        return rating;
    }

    public boolean getSafe_ads() {
        return safe_ads;
    }

    public double getScore() {
        return score;
    }

    public String getSection() {
        return !TextUtils.isEmpty(section) ? section : "";
    }

    public boolean getSoftTakeover() {
        return softTakeover;
    }

    public Source getSource() {
        return source;
    }

    public Sponsor getSponsor() {
        return sponsor;
    }

    public String getSub_type() {
        return sub_type;
    }

    public boolean getTakeover() {
        return takeover;
    }

    public String getThumbnail_caption() {
        return thumbnail_caption;
    }

    public String getThumbnail_refcode() {
        return thumbnail_refcode;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTopCat() {
        return top_cat;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRelated() {
        return isRelated;
    }

    public boolean isRelatedSoftTakeover() {
        return isRelatedSoftTakeover;
    }

    public boolean isRelatedTakeover() {
        return isRelatedTakeover;
    }

    public void setAd_unit(String ad_unit) {
        this.ad_unit = ad_unit;
    }

    /**
     * Like most String setters here, null becomes an empty string, so later getter calls see no
     * null. setAd_unit, setCategories, setIndexes, setPillar, setLang and a few others store null
     * as given.
     */
    public void setAllow_ads(String allow_ads) {
        if (allow_ads != null) {
            this.allow_ads = allow_ads;
        } else {
            this.allow_ads = "";
        }
    }

    public void setAllow_comments(boolean allow_comments) {
        this.allow_comments = allow_comments;
    }

    public void setAnalytics_section_1_tag_name(String analytics_section_1_tag_name) {
        this.analytics_section_1_tag_name = analytics_section_1_tag_name;
    }

    public void setApi_url(String api_url) {
        if (api_url != null) {
            this.api_url = api_url;
        } else {
            this.api_url = "";
        }
    }

    public void setArticleImage(boolean article_image) {
        this.article_image = article_image;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setByline(Author[] byline) {
        this.byline = byline;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setContent(String content) {
        if (content != null) {
            this.content = content;
        } else {
            this.content = "";
        }
    }

    public void setContentStructured(ContentStructured content_structured) {
        this.content_structured = content_structured;
    }

    public void setDate_created(String date_created) {
        if (date_created != null) {
            this.date_created = date_created;
        } else {
            this.date_created = "";
        }
    }

    public void setDate_modified(String date_modified) {
        if (date_modified != null) {
            this.date_modified = date_modified;
        } else {
            this.date_modified = "";
        }
    }

    public void setDefault_index_name(String default_index_name) {
        if (default_index_name != null) {
            this.default_index_name = default_index_name;
        } else {
            this.default_index_name = "";
        }
    }

    public void setEscort_tag_id(String escort_tag_id) {
        this.escort_tag_id = escort_tag_id;
    }

    public void setExcerpt(String excerpt) {
        if (excerpt != null) {
            this.excerpt = excerpt;
        } else {
            this.excerpt = "";
        }
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHtags(String htags) {
        this.htags = htags;
    }

    public void setHumandate(String humandate) {
        if (humandate != null) {
            this.humandate = humandate;
        } else {
            this.humandate = "";
        }
    }

    public void setIcon(String icon) {
        if (icon != null) {
            this.icon = icon;
        } else {
            this.icon = "";
        }
    }

    /**
     * A null id is stored as the literal NO ID FOUND rather than an empty string.
     */
    public void setId(String id) {
        if (id != null) {
            this.id = id;
        } else {
            this.id = "NO ID FOUND";
        }
    }

    public void setImages(Image[] images) {
        this.images = images;
    }

    public void setIndexContent(String index_content) {
        this.index_content = index_content;
    }

    public void setIndexes(String indexes) {
        this.indexes = indexes;
    }

    public void setKeywords(String keywords) {
        if (keywords != null) {
            this.keywords = keywords;
        } else {
            this.keywords = "";
        }
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMedia(Media[] media) {
        this.media = media;
    }

    public void setMedia_count(String media_count) {
        if (media_count != null) {
            this.media_count = media_count;
        } else {
            this.media_count = "";
        }
    }

    public void setPillar(String pillar) {
        this.pillar = pillar;
    }

    public void setPosts(Post[] posts) {
        this.posts = posts;
    }

    public void setProg(String prog) {
        if (prog != null) {
            this.prog = prog;
        } else {
            this.prog = "";
        }
    }

    /**
     * Keeps the caller's map itself, so later changes to that map show through getRanks.
     */
    public void setRanks(Map<String, Integer> ranks) {
        this.ranks = ranks;
    }

    public void setRating(String rating) {
        if (rating != null) {
            this.rating = rating;
        } else {
            this.rating = "";
        }
    }

    public void setRelated(boolean isRelated) {
        this.isRelated = isRelated;
    }

    public void setRelatedSoftTakeover(boolean isRelatedSoftTakeover) {
        this.isRelatedSoftTakeover = isRelatedSoftTakeover;
    }

    public void setRelatedTakeover(boolean isRelatedTakeover) {
        this.isRelatedTakeover = isRelatedTakeover;
    }

    public void setSafe_ads(boolean safe_ads) {
        this.safe_ads = safe_ads;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSection(String section) {
        if (section != null) {
            this.section = section;
        } else {
            this.section = "";
        }
    }

    public void setSoftTakeover(boolean softTakeover) {
        this.softTakeover = softTakeover;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setSponsor(Sponsor sponsor) {
        this.sponsor = sponsor;
    }

    public void setSub_type(String sub_type) {
        if (sub_type != null) {
            this.sub_type = sub_type;
        } else {
            this.sub_type = "";
        }
    }

    public void setTakeover(boolean takeover) {
        this.takeover = takeover;
    }

    public void setThumbnail_caption(String thumbnail_caption) {
        if (thumbnail_caption != null) {
            this.thumbnail_caption = thumbnail_caption;
        } else {
            this.thumbnail_caption = "";
        }
    }

    public void setThumbnail_refcode(String thumbnail_refcode) {
        if (thumbnail_refcode != null) {
            this.thumbnail_refcode = thumbnail_refcode;
        } else {
            this.thumbnail_refcode = "";
        }
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        } else {
            this.title = "";
        }
    }

    public void setTopCat(String top_cat) {
        if (top_cat != null) {
            this.top_cat = top_cat;
        } else {
            this.top_cat = "";
        }
    }

    public void setType(String type) {
        if (type != null) {
            this.type = type;
        } else {
            this.type = "";
        }
    }

    public void setUrl(String url) {
        if (url != null) {
            this.url = url;
        } else {
            this.url = "";
        }
    }

    /**
     * The order of fields here is the format that Article(Parcel) reads back. Add, remove or
     * reorder a field on both sides together, or every later field is read into the wrong slot.
     * Booleans are written as a byte of 1 or 0. ranks, source, author, byline, gender,
     * escort_tag_id, htags and lang are not written, so they come back null after a parcel round
     * trip.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.section);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.sub_type);
        dest.writeString(this.date_created);
        dest.writeString(this.date_modified);
        dest.writeString(this.humandate);
        dest.writeString(this.url);
        dest.writeString(this.api_url);
        dest.writeString(this.content);
        dest.writeString(this.excerpt);
        dest.writeString(this.categories);
        dest.writeString(this.keywords);
        dest.writeString(this.prog);
        dest.writeString(this.rating);
        dest.writeString(this.thumbnail_refcode);
        dest.writeString(this.thumbnail_caption);
        dest.writeString(this.thumbnail_url);
        dest.writeString(this.media_count);
        dest.writeString(this.allow_ads);
        dest.writeByte(this.safe_ads ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allow_comments ? (byte) 1 : (byte) 0);
        dest.writeByte(this.takeover ? (byte) 1 : (byte) 0);
        dest.writeByte(this.softTakeover ? (byte) 1 : (byte) 0);
        dest.writeByte(this.live ? (byte) 1 : (byte) 0);
        dest.writeByte(this.article_image ? (byte) 1 : (byte) 0);
        dest.writeString(this.default_index_name);
        dest.writeString(this.top_cat);
        dest.writeDouble(this.score);
        dest.writeString(this.index_content);
        dest.writeString(this.ad_unit);
        dest.writeString(this.pillar);
        // writeTypedArray writes a length before the elements. A null array is written as a marker
        // that createTypedArray turns back into null. The flags value 0 is passed to each
        // element's writeToParcel.
        dest.writeTypedArray(this.images, 0);
        dest.writeTypedArray(this.media, 0);
        dest.writeTypedArray(this.posts, 0);
        // writeValue stores the Parcelable class name ahead of the data. The reader must therefore
        // pass a class loader that can find Sponsor, Location and ContentStructured. A null value
        // reads back as null.
        dest.writeValue(this.sponsor);
        dest.writeValue(this.location);
        dest.writeValue(this.content_structured);
        dest.writeString(this.analytics_section_1_tag_name);
        dest.writeString(this.icon);
        dest.writeByte(this.isRelated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRelatedSoftTakeover ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRelatedTakeover ? (byte) 1 : (byte) 0);
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the exact name CREATOR when it unparcels Article values,
     * including typed arrays of them.
     */
    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    /**
     * Orders by score, highest first. With this.score 2 and the other score 5, the difference 3 is
     * positive, so this article sorts after. Returning the sign rather than casting the difference
     * to int keeps a gap such as 0.4 from becoming 0. A NaN score fails both tests and compares
     * equal to everything.
     */
    @Override public int compareTo(Article article) {
        double val = article.getScore() - this.score;
        if (val > 0) {
            return 1;
        } else if (val < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any byte other than 0 reads as
     * true.
     */
    public Article(Parcel in) {
        this.id = in.readString();
        this.section = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.sub_type = in.readString();
        this.date_created = in.readString();
        this.date_modified = in.readString();
        this.humandate = in.readString();
        this.url = in.readString();
        this.api_url = in.readString();
        this.content = in.readString();
        this.excerpt = in.readString();
        this.categories = in.readString();
        this.keywords = in.readString();
        this.prog = in.readString();
        this.rating = in.readString();
        this.thumbnail_refcode = in.readString();
        this.thumbnail_caption = in.readString();
        this.thumbnail_url = in.readString();
        this.media_count = in.readString();
        this.allow_ads = in.readString();
        this.safe_ads = in.readByte() != 0;
        this.allow_comments = in.readByte() != 0;
        this.takeover = in.readByte() != 0;
        this.softTakeover = in.readByte() != 0;
        this.live = in.readByte() != 0;
        this.article_image = in.readByte() != 0;
        this.default_index_name = in.readString();
        this.top_cat = in.readString();
        this.score = in.readDouble();
        this.index_content = in.readString();
        this.ad_unit = in.readString();
        this.pillar = in.readString();
        this.images = in.createTypedArray(Image.CREATOR);
        this.media = in.createTypedArray(Media.CREATOR);
        this.posts = in.createTypedArray(Post.CREATOR);
        this.sponsor = (Sponsor) in.readValue(Sponsor.class.getClassLoader());
        this.location = (Location) in.readValue(Location.class.getClassLoader());
        // The three values read by readValue come back null if they were written as null.
        this.content_structured =
            (ContentStructured) in.readValue(ContentStructured.class.getClassLoader());
        this.analytics_section_1_tag_name = in.readString();
        this.icon = in.readString();
        this.isRelated = in.readByte() != 0;
        this.isRelatedSoftTakeover = in.readByte() != 0;
        this.isRelatedTakeover = in.readByte() != 0;
    }

    /**
     * Includes only id, section, title, type, live and sub_type. Content, arrays and nested
     * objects are left out.
     */
    @Override public String toString() {
        return "Article{" +
            "id='" + id + '\'' +
            ", section='" + section + '\'' +
            ", title='" + title + '\'' +
            ", type='" + type + '\'' +
            ", live='" + live + '\'' +
            ", sub_type='" + sub_type + '\'' +
            '}';
    }

    /**
     * An author or byline entry. It has only a Parcel constructor, so Gson creates instances
     * without running any constructor and leaves fields missing from the JSON as null.
     */
    public static class Author implements Parcelable {

        private static final String TAG = "Article.Author";
        private String id;
        private String name;
        private String title;
        private String bio;
        private String twitter_handle;
        private String facebook_handle;
        private String image_refcode;

        public Author(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.title = in.readString();
            this.bio = in.readString();
            this.twitter_handle = in.readString();
            this.facebook_handle = in.readString();
            this.image_refcode = in.readString();
        }

        public String getBio() {
            return bio;
        }

        public String getFacebookHandle() {
            return facebook_handle;
        }

        public String getId() {
            return id;
        }

        public String getImageRefcode() {
            return image_refcode;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getTwitterHandle() {
            return twitter_handle;
        }

        public void setBio(String bio) {
            if (bio != null) {
                this.bio = bio;
            } else {
                this.bio = "";
            }
        }

        public void setFacebookHandle(String facebook_handle) {
            if (facebook_handle != null) {
                this.facebook_handle = facebook_handle;
            } else {
                this.facebook_handle = "";
            }
        }

        /**
         * Null becomes the literal NO IMAGE ID, the same placeholder Image.setId uses.
         */
        public void setId(String id) {
            if (id != null) {
                this.id = id;
            } else {
                this.id = "NO IMAGE ID";
            }
        }

        public void setImageRefcode(String image_refcode) {
            if (image_refcode != null) {
                this.image_refcode = image_refcode;
            } else {
                this.image_refcode = "";
            }
        }

        public void setName(String name) {
            if (name != null) {
                this.name = name;
            } else {
                this.name = "";
            }
        }

        public void setTitle(String title) {
            if (title != null) {
                this.title = title;
            } else {
                this.title = "";
            }
        }

        public void setTwitterHandle(String twitter_handle) {
            if (twitter_handle != null) {
                this.twitter_handle = twitter_handle;
            } else {
                this.twitter_handle = "";
            }
        }

        /**
         * Writes seven strings in the order the Parcel constructor reads them.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.title);
            dest.writeString(this.bio);
            dest.writeString(this.twitter_handle);
            dest.writeString(this.facebook_handle);
            dest.writeString(this.image_refcode);
        }

        @Override public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Author> CREATOR =
            new Parcelable.Creator<Author>() {
                @Override public Author createFromParcel(Parcel source) {
                    return new Author(source);
                }

                @Override public Author[] newArray(int size) {
                    return new Author[size];
                }
            };
    }

    /**
     * Supplies ArrayAdapter for Media[] and returns null for every other type, which tells Gson to
     * use its built-in adapters for those. The try block only wraps the class comparison; if it
     * throws, the trace is printed and null is still returned.
     */
    public static class ArrayAdapterFactory implements TypeAdapterFactory {
        @Override @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            ArrayAdapter result = null;
            try {
                if (type.getRawType() == Article.Media[].class) {
                    result = new ArrayAdapter<>(Media.class);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        /**
         * The private constructor limits creation to code inside Article, such as fromJSON and
         * ArrayAdapter.read.
         */
        private ArrayAdapterFactory() {
        }
    }

    /**
     * Reads a JSON value as an array of adapterclass elements. A value that is not an array yields
     * an empty array instead of a parse error.
     */
    public static class ArrayAdapter<T> extends TypeAdapter<T[]> {

        private Class<T> adapterclass;

        public ArrayAdapter(Class<T> adapterclass) {
            this.adapterclass = adapterclass;
        }

        @Override public void write(JsonWriter out, T[] value) throws IOException {

        }

        /**
         * The next token decides the result. A string, null, object or number is consumed with
         * skipValue and gives a zero-length array. An array has each element parsed by a nested
         * Gson into adapterclass. So media set to "" becomes an empty Media array, and media
         * holding two objects becomes two Media. Every branch must consume the value, or the
         * reader for the enclosing object is left in the middle of a value.
         */
        @Override public T[] read(JsonReader in) throws IOException {
            List<T> list = new ArrayList<T>();
            // The nested Gson also registers the factory, so any Media array inside an element
            // goes through this adapter too. For Media itself the factory returns null, and Gson's
            // reflective adapter parses the element.
            Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new ArrayAdapterFactory())
                .create();
            if (in.peek() == JsonToken.STRING) {
                in.skipValue();
            } else if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    T wp = gson.fromJson(in, adapterclass);
                    list.add(wp);
                }
                in.endArray();
            } else {
                in.skipValue();
            }

            return toArray(list);
        }
    }

    /**
     * One article image. fromJSON rewrites its url when the url lacks a scheme. thumbnail can hold
     * a decoded bitmap, which is parcelled along with the strings.
     */
    public static class Image implements Parcelable {
        private static final String TAG = "Article.Image";
        private String id;
        private String caption;
        private String description;
        private String url;
        public Bitmap thumbnail;

        public Image() {

        }

        /**
         * Fetches url on the calling thread and decodes the response body into thumbnail. A
         * malformed url, including the empty string setUrl stores for null, is logged and leaves
         * thumbnail as it was, as does an IOException. A body that BitmapFactory cannot decode
         * sets thumbnail to null.
         */
        private void downloadThumbNail() {
            try {
                URL thumbURL = new URL(url);
                thumbnail = BitmapFactory.decodeStream((InputStream) thumbURL.getContent());
            } catch (MalformedURLException mux) {
                Log.e(TAG, "MalformedURLException", mux);
            } catch (IOException iox) {
                Log.e(TAG, "IOException", iox);
            }
        }

        public String getCaption() {
            return caption;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public Bitmap getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public void setCaption(String caption) {
            if (caption != null) {
                this.caption = caption;
            } else {
                this.caption = "";
            }
        }

        public void setDescription(String description) {
            if (description != null) {
                this.description = description;
            } else {
                this.description = "";
            }
        }

        /**
         * Null becomes the literal NO IMAGE ID.
         */
        public void setId(String id) {
            if (id != null) {
                this.id = id;
            } else {
                this.id = "NO IMAGE ID";
            }
        }

        public void setThumbnail(Bitmap thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUrl(String url) {
            if (url != null) {
                this.url = url;
            } else {
                this.url = "";
            }
        }

        /**
         * The Image(Parcel) constructor reads four strings and then the bitmap value in this same
         * order. A null thumbnail is written as a null marker and read back as null.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(caption);
            dest.writeString(description);
            dest.writeString(url);
            dest.writeValue(thumbnail);
        }

        public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
            @Override public Image createFromParcel(Parcel source) {
                return new Image(source);
            }

            @Override public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        public Image(Parcel in) {
            this.id = in.readString();
            this.caption = in.readString();
            this.description = in.readString();
            this.url = in.readString();
            this.thumbnail = (Bitmap) in.readValue(Bitmap.class.getClassLoader());
        }

        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds only a title, reached through getLocationTitle and setLocationTitle. Its JSON key is
     * title, because Gson matches the field name, not the accessor names.
     */
    public static class Location implements Parcelable {

        private String title;

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        public Location(Parcel in) {
            this.title = in.readString();
        }

        public static final Parcelable.Creator<Location> CREATOR =
            new Parcelable.Creator<Location>() {
                @Override public Location createFromParcel(Parcel source) {
                    return new Location(source);
                }

                @Override public Location[] newArray(int size) {
                    return new Location[size];
                }
            };

        public void setLocationTitle(String title) {
            if (title != null) {
                this.title = title;
            } else {
                this.title = "";
            }
        }

        public int describeContents() {
            return 0;
        }

        public String getLocationTitle() {
            return title;
        }
    }

    /**
     * One entry of the article's media array. Gson creates it through ArrayAdapter and its
     * reflective adapter, with no constructor run, because only the Parcel constructor exists.
     */
    public static class Media implements Parcelable {
        private String id;
        private String type;
        private String caption;
        private String description;
        private String programme;
        private String url;
        private String thumbnail_refcode;
        private int duration;
        private boolean isLive;
        private String start;

        /**
         * duration is read between url and thumbnail_refcode. This matches the order in
         * writeToParcel, not the order of the field declarations.
         */
        public Media(Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.caption = in.readString();
            this.description = in.readString();
            this.programme = in.readString();
            this.url = in.readString();
            this.duration = in.readInt();
            this.thumbnail_refcode = in.readString();
            this.isLive = in.readByte() != 0;
            this.start = in.readString();
        }

        public String getCaption() {
            return caption;
        }

        public String getDescription() {
            return description;
        }

        public int getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public String getProgramme() {
            return programme;
        }

        public String getStart() {
            return start;
        }

        public String getThumbnail_refcode() {
            return thumbnail_refcode;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isLive() {
            return isLive;
        }

        public void setCaption(String caption) {
            if (caption != null) {
                this.caption = caption;
            } else {
                this.caption = "";
            }
        }

        public void setDescription(String description) {
            if (description != null) {
                this.description = description;
            } else {
                this.description = "";
            }
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * Null becomes the literal NO MEDIA ID.
         */
        public void setId(String id) {
            if (id != null) {
                this.id = id;
            } else {
                this.id = "NO MEDIA ID";
            }
        }

        public void setLive(boolean isLive) {
            this.isLive = isLive;
        }

        public void setProgramme(String programme) {
            if (programme != null) {
                this.programme = programme;
            } else {
                this.programme = "";
            }
        }

        /**
         * Unlike most setters in this class, start keeps null as given.
         */
        public void setStart(String start) {
            this.start = start;
        }

        public void setThumbnail_refcode(String thumbnail_refcode) {
            if (thumbnail_refcode != null) {
                this.thumbnail_refcode = thumbnail_refcode;
            } else {
                this.thumbnail_refcode = "";
            }
        }

        public void setType(String type) {
            if (type != null) {
                this.type = type;
            } else {
                this.type = "";
            }
        }

        public void setUrl(String url) {
            if (url != null) {
                this.url = url;
            } else {
                this.url = "";
            }
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Writes duration as an int and isLive as a byte of 1 or 0, in the order the Parcel
         * constructor expects.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.type);
            dest.writeString(this.caption);
            dest.writeString(this.description);
            dest.writeString(this.programme);
            dest.writeString(this.url);
            dest.writeInt(this.duration);
            dest.writeString(this.thumbnail_refcode);
            dest.writeByte(this.isLive ? (byte) 1 : (byte) 0);
            dest.writeString(this.start);
        }

        public static final Parcelable.Creator<Media> CREATOR =
            new Parcelable.Creator<Media>() {
                @Override public Media createFromParcel(Parcel source) {
                    return new Media(source);
                }

                @Override public Media[] newArray(int size) {
                    return new Media[size];
                }
            };
    }

    /**
     * Holds a time string, a description and a thumbnail reference code. getTime and
     * getDescription turn null or empty into an empty string, while the setters store values
     * unchanged.
     */
    public static class Post implements Parcelable {
        private String time;
        private String description;

        private String thumbnail_refcode;

        public Post(Parcel in) {
            this.time = in.readString();
            this.description = in.readString();
            this.thumbnail_refcode = in.readString();
        }

        public String getDescription() {
            return !TextUtils.isEmpty(description) ? description : "";
        }

        public String getThumbnail_refcode() {
            return thumbnail_refcode;
        }

        public String getTime() {
            return !TextUtils.isEmpty(time) ? time : "";
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setThumbnail_refcode(String thumbnail_refcode) {
            this.thumbnail_refcode = thumbnail_refcode;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Three strings, written in the same order the Parcel constructor reads them.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(time);
            dest.writeString(description);
            dest.writeString(thumbnail_refcode);
        }

        @Override public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
            @Override public Post createFromParcel(Parcel source) {
                return new Post(source);
            }

            @Override public Post[] newArray(int size) {
                return new Post[size];
            }
        };
    }

    /**
     * Its getters and setters pass null through unchanged, unlike the null-to-empty setters on
     * Article.
     */
    public static class Source implements Parcelable {
        private static final String TAG = "Article.Source";
        private String id;
        private String name;
        private String leadin;
        private String twitter_handle;
        private String image_refcode;

        public Source(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.leadin = in.readString();
            this.twitter_handle = in.readString();
            this.image_refcode = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getImage_refcode() {
            return image_refcode;
        }

        public String getLeadin() {
            return leadin;
        }

        public String getName() {
            return name;
        }

        public String getTwitter_handle() {
            return twitter_handle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage_refcode(String image_refcode) {
            this.image_refcode = image_refcode;
        }

        public void setLeadin(String leadin) {
            this.leadin = leadin;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTwitter_handle(String twitter_handle) {
            this.twitter_handle = twitter_handle;
        }

        /**
         * Writes five strings in the order the Parcel constructor reads them.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.leadin);
            dest.writeString(this.twitter_handle);
            dest.writeString(this.image_refcode);
        }

        @Override public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>() {
            @Override public Source createFromParcel(Parcel source) {
                return new Source(source);
            }

            @Override public Source[] newArray(int size) {
                return new Source[size];
            }
        };
    }

    /**
     * getId and getName return an empty string for null or empty values. getImage_refcode and
     * getPromo_link can return null.
     */
    public static class Sponsor implements Parcelable {
        private String id;
        private String name;
        private String image_refcode;
        private String promo_link;

        /**
         * Reads promo_link before image_refcode, the reverse of the field declarations, to match
         * writeToParcel. Keep the two in step.
         */
        public Sponsor(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.promo_link = in.readString();
            this.image_refcode = in.readString();
        }

        @Override public int describeContents() {
            return 0;
        }

        public String getId() {
            if (!TextUtils.isEmpty(id)) {
                return id;
            } else {
                return "";
            }
        }

        public String getImage_refcode() {
            return image_refcode;
        }

        public String getName() {
            if (!TextUtils.isEmpty(name)) {
                return name;
            } else {
                return "";
            }
        }

        public String getPromo_link() {
            return promo_link;
        }

        public static final Parcelable.Creator<Sponsor> CREATOR =
            new Parcelable.Creator<Sponsor>() {
                @Override public Sponsor createFromParcel(Parcel source) {
                    return new Sponsor(source);
                }

                @Override public Sponsor[] newArray(int size) {
                    return new Sponsor[size];
                }
            };

        public void setId(String id) {
            this.id = id;
        }

        public void setImage_refcode(String image_refcode) {
            this.image_refcode = image_refcode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPromo_link(String promo_link) {
            this.promo_link = promo_link;
        }

        /**
         * promo_link goes before image_refcode here, matching the read order in the Parcel
         * constructor.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.promo_link);
            dest.writeString(this.image_refcode);
        }
    }
}
