/*
 * Tracks the names of feeds marked as downloading, stored in shared preferences as one
 * comma-joined string under KEY_FEEDS_DOWNLOADING. contains, getCurrentItems and removeFeedName
 * reload from prefs first, so other instances sharing the same prefs see each other's writes.
 * isEmpty reads only the in-memory list. Each write goes through apply.
 */
package ie.velrato.news.helpers;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class FeedsDownloadingHelper {

	public static String KEY_FEEDS_DOWNLOADING = "feedsDownloading"; 
	
	public SharedPreferences prefs;
	public ArrayList<String> feedNames;
	
	public FeedsDownloadingHelper(SharedPreferences prefs) {
		this.prefs = prefs;
		loadFromPrefs();
	}
	
	public final void loadFromPrefs() {
			
		String localList = prefs.getString(KEY_FEEDS_DOWNLOADING, "");
		
		feedNames = new ArrayList<String>();
		
		if (!localList.equals("")) {
			
			// "a,b" gives the list a, b. split drops trailing empty strings.
			String[] items = localList.split(",");
			feedNames.addAll(Arrays.asList(items));
			
		}

	}	
	
	public void addFeedNameItem(String name) {
		
		// contains reloads the list, so the new name is appended to the stored list and a
		// duplicate is skipped.
		if (!contains(name)) {
			feedNames.add(name);
			saveToPrefs();
		}
				
	}
	
	public final void saveToPrefs() {

		if (feedNames.size() == 0) {
			prefs.edit().putString(KEY_FEEDS_DOWNLOADING, "").apply();
			return;
		}
		
		StringBuilder s = new StringBuilder();
		
		for (String item : feedNames) {
			s.append(item); s.append(",");
		}
		
		// This drops the trailing comma: a, b builds "a,b," and stores "a,b".
		String strippedString = s.toString().substring(0, s.toString().length()-1);
		prefs.edit().putString(KEY_FEEDS_DOWNLOADING, strippedString).apply();
	}
	
	public void clearAll() {
		feedNames.clear();
		prefs.edit().putString(KEY_FEEDS_DOWNLOADING, "").apply();
	}
	
	public boolean contains(String name) {
		loadFromPrefs();
		return feedNames.contains(name);
	}
	
	public ArrayList<String> getCurrentItems() {
		loadFromPrefs();
		// return a copy of the list
		return new ArrayList<String>(feedNames);
	}

	/**
	 * Like contains, this reloads first, then saves the stored list without the name.
	 */
	public void removeFeedName(String name) {
		loadFromPrefs();
		feedNames.remove(name);
		saveToPrefs();
	}

	public boolean isEmpty() {
		return (feedNames.size() == 0) ? true : false;
	}

	

	
}
