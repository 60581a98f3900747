package ie.velrato.news.helpers;

import android.content.Context;

import ie.velrato.news.RNA;
import ie.velrato.news.objects.Feed;

import java.util.ArrayList;

/**
 * Keeps the user's ordered favourite category names in memory and mirrors them to RTEPrefs as a
 * comma-separated string. Callers get copies, never the live list.
 */
public class FavOrderingHelper {
	
	public RTEPrefs 		prefs;
	public Context 		context;
	
	// a list of favourite items in ordered fashion. These are the Category names that the user has
	// added as favourites.
	public ArrayList<String> favItems;
	
	public FavOrderingHelper(Context context) {
		
		this.context = context;
		prefs = RTEPrefs.getInstance(context);
		
		// load the ordered list (read as a comma delimited string from shared prefs)
		buildFavArrayList();
		
	}

	
	public void addFavItem(String name) {
		addFavItem(name, true);
	}
	
	/**
	 * Adds the item at the specified position in the list. Only writes to shared prefs when updateServer is set.
	 *
	 */
	public void addFavItemAtPosition(String name, int posInList, boolean updateServer) {
		// A negative position leaves the list, the feed flags and prefs unchanged.
		if (posInList >= 0) {
			
			// Removing the name first keeps entries unique. The index then counts in the list
			// without the old entry, so putting "b" at 2 in [a,b,c] gives [a,c,b].
			if (hasEntry(name)) {
				favItems.remove(name);
			}
		
			if (posInList<favItems.size()) {
				favItems.add(posInList, name);
			}
			// position is past the end of the list, append it
			else {
				favItems.add(name);
			}
			
			((RNA)context.getApplicationContext()).updateFeedWithSettingsBoolean(name, true);
			
			if (updateServer) {
				writeToSharedPrefs(true);
			}
			
		}
	}
		
	/**
	 * Rebuilds favItems from prefs, using the default ordering until the user has customised
	 * categories. Names with no feed, or a feed lacking a URL or label, are dropped, so the list
	 * only holds categories the app can show.
	 */
	public void buildFavArrayList() {
		
		String favs = prefs.getFaveOrdering();
		
		if (!prefs.hasUserCustomisedCategories()) {
			favs = prefs.getDefaultCategoryOrdering();
		}
		
		favItems = new ArrayList<String>();
		
		// An empty string would split into one empty name, so it is treated as no favourites.
		if (!favs.equals("")) {
			
			String[] favsArray = favs.split(",");
			
			ArrayList<String> safeCategories = new ArrayList<String>();
			
			RNA app = (RNA)context.getApplicationContext();
			
			for (String favCategory : favsArray) {
				
				// make sure the favourite category exists, if so add to our safe categories
				Feed categ = app.getFeed(favCategory);
				
				if (categ != null && categ.getFeed() != null && categ.getLabel() != null) {
					safeCategories.add(favCategory);
				}
				
				
			}
			
			favItems.addAll(safeCategories);
			
		}
		
	}
	
	/**
	 * Builds a lowercase, hyphenated form, e.g. ["Top Stories","Sport"] gives "top-stories,sport".
	 * This differs from the prefs format, which stores names unchanged.
	 */
	public String getFavItemsAsString() {
		
		ArrayList<String> items = getFavItems();
		StringBuilder favs = new StringBuilder();
		
		for (String s : items) {
			favs.append(s.replaceAll(" ", "-"));
			favs.append(",");
		}
		
		String favStr = "";
		
		if (favs.length()>0) {
			favStr = favs.toString();
			// Drops the trailing comma.
			favStr = favStr.substring(0,favStr.length()-1);
		}
		
		return favStr.toLowerCase();
		
	}

	/**
	 * Moves the item in the list
	 * @param oldPos
	 * @param newPos
	 */
	public void moveItem(int oldPos, int newPos) {
		
		// Removal is by value, which matches removal by index only while names are unique. newPos
		// counts in the list after removal.
		String item = favItems.get(oldPos);
		favItems.remove(item);
		favItems.add(newPos, item);
		
		writeToSharedPrefs(true);
		
	}

	/**
	 * Removes all favourites from the list
	 */
	public void removeAllFavItems() {
		
		// Iterates a copy so removing from favItems does not shift the loop. Nothing is written to
		// prefs here.
		ArrayList<String> favs = getFavItems();
		
		for (int i=0; i<favs.size(); i++) {
			
			favItems.remove(favs.get(i));
			((RNA)context.getApplicationContext()).updateFeedWithSettingsBoolean(favs.get(i), false);
			
		}
				
	}

	public void removeFavItem(String name) {
		removeFavItem(name, true);
	}

	
	public void writeNewFavItems(ArrayList<String> list) {
		
		// Names already present are skipped. Prefs are written on every pass, without uploading to
		// the server.
		for (int i=0; i<list.size(); i++) {
			
			if (!hasEntry(list.get(i))) {
				favItems.add(list.get(i));
				((RNA)context.getApplicationContext()).updateFeedWithSettingsBoolean(list.get(i), true);
			}
			
			writeToSharedPrefs(false);
			
		}
		
 	}
	
	/**
	 * Stores the list joined by commas, or "" when empty, and uploads user data only when
	 * updateServer is set.
	 */
	public void writeToSharedPrefs(boolean updateServer) {
		
		if (favItems.size() == 0) {
			prefs.setFaveOrdering("");
			if (updateServer) {
				GigyaHelper.getInstance(context).uploadUserData();
			}
			return;
		}
		
		StringBuilder s = new StringBuilder();
		
		for (String item : favItems) {
			s.append(item); s.append(",");
		}
		
		String strippedString = s.toString().substring(0, s.toString().length()-1);
		
		prefs.setFaveOrdering(strippedString);
		
		if (updateServer) {
			GigyaHelper.getInstance(context).uploadUserData();
		}
		
	}

	/**
	 * Prefs are written and uploaded only when updateServer is set; otherwise the change lives
	 * only in memory until the next write.
	 */
	public void addFavItem(String name, boolean updateServer) {
		
		// if the item is already in the list, do not add
		if (!hasEntry(name)) {
			favItems.add(name);
			((RNA)context.getApplicationContext()).updateFeedWithSettingsBoolean(name, true);
			if (updateServer) {
				writeToSharedPrefs(true);
			}
			
		}
				
	}

	/**
	 * The feed flag is cleared even if the name was not in the list.
	 */
	public void removeFavItem(String name, boolean updateServer) {
		
		favItems.remove(name);
		((RNA)context.getApplicationContext()).updateFeedWithSettingsBoolean(name, false);
		if (updateServer) {
			writeToSharedPrefs(true);
		}
		
	}

	
	public ArrayList<String> getFavItems() {
		return new ArrayList<String>(favItems);
	}
	
	public boolean hasEntry(String name) {
		return favItems.contains(name);
	}

	public boolean isFavEmpty() {
		return (favItems.size() == 0) ? true : false;
	}
	

}
