/*
 * Sets a TextView's typeface to a font looked up through Typefaces.get with the view's own
 * context. Each method passes one constant's value, so applyFontIbmPlexBold loads "roboto_black".
 */
package ie.velrato.news.helpers;

import android.widget.TextView;

import ie.velrato.news.nativearticle.util.Typefaces;

public class FontHelper {
	
	public static final String FONT_IBM_PLEX_SANS_BOLD 				= "roboto_black";
	public static final String FONT_IBM_PLEX_SANS_MEDIUM 				= "roboto_medium";
	public static final String FONT_IBM_PLEX_SANS_SEMIBOLD 			= "roboto_bold";
	public static final String FONT_IBM_PLEX_SANS_SEMIBOLD_ITALIC 		= "roboto_bolditalic";

	public static void applyFontIbmPlexBold(TextView v) {
		
		v.setTypeface(Typefaces.get(v.getContext(), FONT_IBM_PLEX_SANS_BOLD));
				
	}
	
	public static void applyFontIbmPlexMedium(TextView v) {
		
		v.setTypeface(Typefaces.get(v.getContext(), FONT_IBM_PLEX_SANS_MEDIUM));
		
	}
	
	public static void applyFontIbmPlexSemiBold(TextView v) {
		
		v.setTypeface(Typefaces.get(v.getContext(), FONT_IBM_PLEX_SANS_SEMIBOLD));
		
	}
	
	public static void applyFontIbmPlexSemiBoldItalic(TextView v) {
		
		v.setTypeface(Typefaces.get(v.getContext(), FONT_IBM_PLEX_SANS_SEMIBOLD_ITALIC));
		
	}

}
