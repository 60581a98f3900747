/*
 * Builds the favourites category page from the favourite article ids saved in shared preferences.
 * Articles already in the local store are rendered into an HTML grid. That HTML and the full id
 * list are then inserted or updated as the category's row in the feeds table through the content
 * provider. Ids with no stored article start a background DownloadArticle, which fetches the
 * article JSON from the configured API base and passes the first document to the application to
 * store. generateFavouritesCategoryBundle does not wait for these downloads, so fetched articles
 * may only show on a later call. downloadAllFavourites runs the download step on its own.
 */
package ie.velrato.news.helpers;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ie.velrato.news.RNA;
import ie.velrato.news.db.FeedDBContentProvider;
import ie.velrato.news.objects.Article;
import ie.velrato.news.objects.FavouriteArticle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouritesCategoryHelper {

	public String TAG = "FavouritesCategoryHelper";
	
	public Bundle generateFavouritesCategoryBundle(final String category, final RNA application) {
		
		// for every article in the list, look up the Article object in the DB
		// and render the contents of the objects into the page
		
		// For every item in the list, first check if it exists as an Article in the DB
			// If not, download from the API and create a new Article and insert into the DB
		// Then render the Article objects found into html
		
		ArrayList<Article> favouriteArticleObjs = new ArrayList<Article>();
		// Mode 0 opens the private preferences file. "favourites_list" holds a JSON array of
		// FavouriteArticle; when the key is absent the list stays empty and the page renders with
		// no articles.
		SharedPreferences prefs = application.getSharedPreferences("RTE_prefs", 0); 

		ArrayList<FavouriteArticle> favourites = new ArrayList<FavouriteArticle>();
		Gson gson = new GsonBuilder().serializeNulls().create();
		String json = prefs.getString("favourites_list", null);
		if(json != null){		
			// The TypeToken subclass keeps the generic element type, so Gson builds
			// FavouriteArticle objects rather than untyped maps.
			favourites = gson.fromJson( json, new TypeToken<ArrayList<FavouriteArticle>>(){}.getType());
		}
		
		// start downloads for any fave articles missing from the DB; this doesn't wait for them to finish
		for (int i=0;i<favourites.size();i++) {
			// An article queued here is normally still missing in the next loop, because execute()
			// returns at once and the download runs on another thread.
			if(application.getArticle(favourites.get(i).getId()) == null){
				new DownloadArticle(favourites.get(i).getId(), application).execute();
			}
		}

		
		// collect the ids of all favourites and the Article objects that are in the DB
		ArrayList<String> favouriteIds = new ArrayList<String>();
		// Every id goes into favouriteIds, but only stored articles are rendered. For example,
		// with favourites a, b and c, where c is not stored yet, the ids are a, b and c but the
		// HTML holds two articles.
		for (int i=0; i<favourites.size();i++) {
			favouriteIds.add(favourites.get(i).getId());
			if (application.getArticle(favourites.get(i).getId()) != null) {
				favouriteArticleObjs.add(application.getArticle(favourites.get(i).getId()));
			}
			
		}

		
		// convert the list of articles to HTML
		String html = renderArticlesHtml(favouriteArticleObjs, application);

		// Store it in the DB
		String articleIds = ie.velrato.news.category.CategoryFragment.joinWithSeparator(favouriteIds.toArray(new String[favouriteIds.size()]));
		long timestamp = System.currentTimeMillis();
		Uri uri = Uri.withAppendedPath(FeedDBContentProvider.CONTENT_URI, "feeds");
		// sqlEscapeString quotes the category name, so a quote inside it cannot break the where
		// clause. A count of zero means there is no row yet, so one is inserted; otherwise the
		// existing row is updated.
		Cursor dbCursor = application.getContentResolver().query(uri, null, "feed_name = " + DatabaseUtils.sqlEscapeString(category), null, null);
		if(dbCursor.getCount() == 0){
			// feed not in db - add it
			ContentValues values = new ContentValues();
			values.put("feed_name", category);
			// The same rendered HTML is stored both as the feed JSON and as the rendered index.
			values.put("feed_json", html);
			values.put("feed_rendered_index", html);
			values.put("feed_article_ids", articleIds);
			values.put("feed_timestamp", timestamp);
			application.getContentResolver().insert(uri, values);
		}
		else {
			// feed is already in db - update it
			ContentValues values = new ContentValues();
			values.put("feed_name", category);
			values.put("feed_json", html);
			values.put("feed_rendered_index", html);
			values.put("feed_article_ids", articleIds);
			values.put("feed_timestamp", timestamp);
			application.getContentResolver().update(uri, values, "feed_name=" + DatabaseUtils.sqlEscapeString(category), null);
		}	
		// The cursor is only needed for its count, so it is closed once the write is done.
		dbCursor.close();
		
		// Callers always get a bundle with an "html" key, which is an empty string when html is
		// null or empty.
		if (html!=null && !html.equals("")) {
			Bundle bundle = new Bundle();
			bundle.putString("html", html);
			return bundle;
		}
		else {
			Bundle bundle = new Bundle();
			bundle.putString("html", "");
			return bundle;
		}
		
	}
		
	/**
	 * Wraps one <article> element per Article in two container divs, in list order. An empty list
	 * still returns the two wrapper divs. Every article field passes through htmlText before it
	 * goes into the markup.
	 */
	public final String renderArticlesHtml(ArrayList<Article> articles, RNA application) {

		StringBuffer finalHtml = new StringBuffer();

		finalHtml.append("<div class=\"grid\" id=\"page-" + "" + "\">"
				+ "<div class=\"thirds-percent-fix\">");

		for (int i = 0; i < articles.size(); i++) {

			StringBuffer sb = new StringBuffer();

			String date_modified = articles.get(i).getDate_modified();
			// A single 'd' accepts a one- or two-digit day. A null value or a value that fails to
			// parse leaves date null, and the rendered date and time are then empty strings.
			DateFormat inputFormat = new SimpleDateFormat(
					"yyyy-MM-d'T'HH:mm:ss", Locale.ENGLISH);
			Date date = null;
			try {

				if (date_modified != null) {
					date = inputFormat.parse(date_modified);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The month is printed as an unpadded number after the weekday and day. For example,
			// the ninth day of the eighth month reads "9 8" before the year.
			DateFormat formatDate = new SimpleDateFormat("EEE d M yyyy",
					Locale.ENGLISH);
			DateFormat formatTime = new SimpleDateFormat("HH:mm",
					Locale.ENGLISH);

			String formattedDate = date != null ? formatDate.format(date) : "";
			String formattedTime = date != null ? formatTime.format(date) : "";

			// The article id is used three times in links to the document path. The thumbnail
			// refcode is used both as data-thumb and, with a "-350.jpg" suffix, as the image src.
			// The title is used as the image alt text and as the headline link text.
			finalHtml.append(sb
					.append("<article data-date=\"" + htmlText(articles.get(i).getDate_modified()) + "\" data-rendered-time=\""
							+ formattedTime
							+ "\" data-rendered-date=\""
							+ formattedDate + "\" data-epoch=\"1376035159000\" data-id=\""
							+ "467195" + "\" ").append(">").append(
							"<div class=\"story-inner\" href=\"/rteapi/document/?id="
									+ htmlText(articles.get(i).getId()) + "\">").append(
							// article image
							"<span class=\"image-container\"><a href=\"/rteapi/document/?id="
									+ htmlText(articles.get(i).getId())
									+ "\"><img data-thumb=\"http://img.rasset.ie/"
									+ htmlText(articles.get(i).getThumbnail_refcode())
									+ "\" src=\"http://img.rasset.ie/").append(
							htmlText(articles.get(i).getThumbnail_refcode()) + "-350.jpg\" ").append(
							"class=\"fluid-image\" alt=\"" + 
									htmlText(articles.get(i).getTitle())
									+ "\"></a></span>").append(
							// article title and index
							"<span class=\"story-meta\"><span class=\"section-title\">"
									+ htmlText(articles.get(i).getDefault_index_name()) + "</span></span>")
							.append(// article headline
									"<span class=\"story-headline\"><a href=\"/rteapi/document/?id="
											+ htmlText(articles.get(i).getId())
											+ "\"> " + htmlText(articles.get(i).getTitle()) + " </a></span>")
							.append("</div></article>").toString());

			
		}

		finalHtml.append("</div></div>");

		ArrayList<String> idseachPage = new ArrayList<String>();
		long epoch = System.currentTimeMillis();
		idseachPage.add(epoch + "");
		
		return finalHtml.toString();
	}

	/**
	 * String.valueOf turns a null field into the text "null" before encoding, so a missing field
	 * renders as that word rather than throwing.
	 */
	private static String htmlText(String s) {
		return TextUtils.htmlEncode(String.valueOf(s));
	}
	
	/**
	 * DownloadArticle is a non-static inner class, so it can use the outer TAG. The article id
	 * comes from the constructor, so callers call execute() with no parameters.
	 */
	public class DownloadArticle extends AsyncTask<String, Integer, Integer> {

		public String id;
		public RNA application;
		
	    public DownloadArticle(String id, RNA application) {
	    	this.id = id;
	    	this.application = application;
	    }
	    
	    @Override
	    public Integer doInBackground(String... params) {
	        
	    	// Cancellation is checked before the request, after the response arrives and before
	    	// each line is read; each check ends the task with nothing stored.
	    	if (isCancelled()) return null;
	    	
	    	String feedURL = application.getConfigFile().getApiArticleBase() + id; 	
	    	StringBuilder builder = new StringBuilder();
			
			// DefaultHTTP Client
	        HttpClient client = new DefaultHttpClient();
	        HttpGet httpGet = new HttpGet(feedURL);
	        
	        try {
	        	HttpResponse response = client.execute(httpGet);
	            
	            // check if user has cancelled this dl task
	            if (isCancelled()) return null;
	            
	            StatusLine statusLine = response.getStatusLine();
	            int statusCode = statusLine.getStatusCode();
	            
	            // check for HTTP code 200, i.e. item found
	            if (statusCode == 200) {
	        	
	            	HttpEntity entity = response.getEntity();
	            	InputStream content = entity.getContent();
		            // The body is read as UTF-8. Lines are joined without their line breaks, which
		            // is harmless for JSON.
		            BufferedReader reader = new BufferedReader(new InputStreamReader(content, "UTF8"));
		            String line;
		            while ((line = reader.readLine()) != null) {
		            	 // again, remember to check if DL task was cancelled by user
		            	 if (isCancelled()) return null;
		            	 
		                 builder.append(line);
		            }
	            
	            }
	          
	            else {
	        		Log.w(TAG, "Failed to download file");
	        		return null;
	        	}
	        
	        } catch (ClientProtocolException e) {
	        	e.printStackTrace();
	        	return null;
	        } catch (IOException e) {
	        	e.printStackTrace();
	        	return null;
	        }
           	
            String file = builder.toString();
            
            // An empty body, for example from a 200 response with no content, stores nothing.
            if (file.equals("")) {
            	
            	return null;
            	
        	}          
            
            try {
            	JSONObject jsonObj = new JSONObject(file);
                // Only the first entry of the "documents" array is used. A missing or empty array
                // throws JSONException, which is caught, so nothing is stored.
                JSONObject jsonDoc = jsonObj.getJSONArray("documents").getJSONObject(0);
            	
                // throws if the document has no id
            	jsonDoc.getString("id");
                // add this article to the DB
                application.createArticle(jsonDoc);
    
            } catch (JSONException e) {
            	e.printStackTrace();
            }
            
            
	    	// Every path returns null, so onPostExecute always receives null, and success can only
	    	// be seen through the application's stored articles.
	    	return null;
	    	
	    }
	    
	    /**
	     * Each of these overrides only calls super and adds no behaviour.
	     */
	    @Override
	    public void onPostExecute(Integer result) {
	    	  super.onPostExecute(result);
	    }
	    
	    @Override
	    public void onProgressUpdate(Integer... progress) {
	         super.onProgressUpdate(progress);
	    }
	     
	    @Override
	    public void onCancelled() {
	        super.onCancelled();
	    }
	    
	    @Override
	    public void onPreExecute() {
		    super.onPreExecute();
		}
		
		
	}
	
	/**
	 * Reads the same "favourites_list" JSON as generateFavouritesCategoryBundle and queues a
	 * download for each article the application cannot find. It returns without waiting and does
	 * not render or touch the feeds table.
	 */
	public void downloadAllFavourites (RNA app) {
		
		SharedPreferences prefs = app.getSharedPreferences("RTE_prefs", 0); 

		ArrayList<FavouriteArticle> favourites = new ArrayList<FavouriteArticle>();
		
		Gson gson = new GsonBuilder().serializeNulls().create();
	
		String json = prefs.getString("favourites_list", null);
		if(json != null){		
			favourites = gson.fromJson( json, new TypeToken<ArrayList<FavouriteArticle>>(){}.getType());
		}
		
		for (int i=0;i<favourites.size();i++) {
			
			Article a = app.getArticle(favourites.get(i).getId());
			if(a == null){
				// item doesn't exist in our db, download it
				new DownloadArticle(favourites.get(i).getId(), app).execute();
				
			}
			
		}
	}


	

}
