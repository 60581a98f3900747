package ie.velrato.news.category.nativeindex;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ie.velrato.news.R;
import ie.velrato.news.Typefaces;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a tablet headline block: the headline is wrapped word by word into separate white lines,
 * with a category and section footer below.
 */
public class HeadlineHelper {
	
	/**
	 * Set false once the headline is used up and never reset, so each instance can wrap only one
	 * headline; create a new helper per cell.
	 */
	public boolean pendingLines = true;
	public Context context;
	public TextView measureView;

	public LinearLayout contentLayout, footerRow;
	public int textSize;
	/**
	 * Static, so setting it in one helper changes the padding for every other helper too.
	 */
	public static int topPadding = 3;
	public static int bottomPadding = 12;
	public int previousLineWidth = 0;
	public int currentLineWidth = 0;
	
	public int sidePadding = 15;
	
	public boolean hasFooter = false;
	
	public HeadlineHelper(Context context) {
		super();
		this.context = context;
		contentLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams layoutParams = 
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
                		RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(layoutParams);
	}
	
	public TextView getTextView() {
		//title text view params
		TextView textView;
		textView = new TextView(context);
		RelativeLayout.LayoutParams textViewLayoutParams = 
                 new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
                		 						 RelativeLayout.LayoutParams.WRAP_CONTENT);

		textView.setLayoutParams(textViewLayoutParams);
		
		textView.setPadding(sidePadding, 0, sidePadding, 0);
		textView.setTextSize(textSize);
		textView.setIncludeFontPadding(false);
		textView.setTypeface(Typefaces.get(context,"roboto_bold"));
		int textColor = context.getResources().getColor(R.color.side_menu_background_colour);
		int backgroundColour = context.getResources().getColor(R.color.white);
		textView.setTextColor(textColor);
		textView.setBackgroundColor(backgroundColour);
		return textView;
	}
	
	
	/**
	 * This method converts the headline, category and section into a readable view. It adds a LinearLayout containing the
	 * Headline wrapped lines to the contentLayout.
	 *
	 * @param headline the headline
	 * @param category the category
	 * @param section the section
	 * @param containerWidth (Width of the cell)
	 * @param containerHeight (Height of the cell)
	 * @param textSize  (the text size of the headline)
	 * @return the head line layout for tablet
	 */
	public LinearLayout getHeadLineLayoutForTablet(String headline, String category, String section, int containerWidth, int containerHeight, int textSize) {
    	// This starting value is overwritten later, before it is ever read.
    	int containerHeightCopy = containerHeight;
		int containerWidthHalf = containerWidth / 2;
		// Lines may be at most half the cell width less 20 px; e.g. a 600 px cell gives 280 px.
		int maxTextViewWidth = containerWidthHalf - 20;
		this.textSize = textSize;
		
		// Converts 15 dp to pixels; the footer and the line padding both depend on this value, so
		// it must be set before buildFooter runs.
		sidePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
		
		topPadding = 0;
		bottomPadding = sidePadding;
		
		measureView = getTextView();
		buildFooter(category, section);
		measureView.setText(headline);
		
		// Measuring with 0,0 (UNSPECIFIED) gives the natural single-line width without wrapping.
		measureView.measure(0,0);

		//if the headline is wider than the max width i.e 1/2 the width of the container
		//then split it into lines, otherwise use the measureView as a single line
        if(measureView.getMeasuredWidth() > maxTextViewWidth){
        	String headlineCpy = headline.replace("'", "'");

			List<String> allWords = new ArrayList<>(Arrays.asList(headlineCpy.split("\\s+")));

        	int count = 1;

        	// Each pass takes as many leading words as fit, makes one line from them, and removes
        	// them from allWords.
        	while(pendingLines){
        		//just a precautionary check to ensure we dont run into an infinite loop
        		if(allWords.size() == 0){
        			pendingLines = false;
        			break;
        		}

        			// Calculate how many words we can fit on one line
        		int wordsForThisLine = 0;

        			// Try to fit as many words as we can on this line
        			for (int i = 0; i < allWords.size(); i++) {

        				//create a string from allWords appended upto i and create a textview from is to measure it
        				//then go through. When the measurement exceeds the width of the container the wordsForThisline is decremented.
						StringBuilder tempLineSb = new StringBuilder();
						for (int k = 0; k <= i; k++ ){
							tempLineSb.append(allWords.get(k));
							tempLineSb.append(" ");
						}

						//remove the trailing space
						String tempLine = tempLineSb.substring(0, tempLineSb.length()-1);


						measureView.setText(tempLine);
						measureView.measure(0, 0);

						//if the width of the text view exceeds the maxTextViewWidth
						//then decrement the wordsForThisLine and break out of the loop
						if(measureView.getMeasuredWidth() >= maxTextViewWidth){
							// The word at i made the line too wide, so the line ends at i-1. When
							// i is 0 a single word is too wide on its own, so that word takes a
							// line by itself.
							wordsForThisLine = Math.max(i - 1, 0);
							break;
						}

						//if we add the very last word from allWords then this must be the last
						//line because we were unable to break out at the code block above
						if(i == allWords.size()-1){
							wordsForThisLine = i;
						}
					}

        			//this creates a string using all 0 to wordsForThisLine, this is the string
					//which we then take and add it to the layout.
        			StringBuilder sb = new StringBuilder();
        			for (int k = 0; k <= wordsForThisLine; k++ ){
        				sb.append(allWords.get(k));
        				sb.append(" ");
        			}

        			//remove the trailing space
        			String headlineLine = sb.substring(0, sb.length()-1);

        			//create new textview
        			TextView textView;
        			textView = getTextView();

        			textView.setText(headlineLine);
        			textView.measure(0,0);

					// Width before padding changes; it is compared with the footer width on the
					// last line.
					currentLineWidth  = textView.getMeasuredWidth();

					//remove everything from allWords thats upto wordsForThisLine
        			for (int l = 0; l <= wordsForThisLine; l++) {
        				allWords.remove(0);

        				//once all words are removed this is the last line so we
        				//set pendingLines to false. Must also measure the footer incase its
        				//width is greater than the currentLineWidth
        				if(allWords.size() == 0){
        					pendingLines = false;
        					
        					// On the last line the line is widened to the footer's width so the
        					// footer never sticks out past the text block.
        					footerRow.measure(0,0);
        					int footerLengthw = footerRow.getMeasuredWidth();
        					if(currentLineWidth < footerLengthw) {
        						textView.setWidth(footerLengthw);
        						textView.measure(0,0);
        					}
        					
        					break;

        				}
        			}

        			final RelativeLayout wrapperLayout = new RelativeLayout(context);
					RelativeLayout.LayoutParams lpWrapperLayout;


					View ruler = null; // set to null by default incase its not required
					
					//if its the first line, add the top padding
        			if(count==1){
						// The first line gets top padding, and its wrapper is 2 px larger when
						// there is a footer, which leaves room for the border.
						textView.setPadding(textView.getPaddingLeft(), sidePadding/2, textView.getPaddingRight(), textView.getPaddingBottom());

						textView.measure(0, 0); // must be called before getMeasuredWidth
						lpWrapperLayout =
							 	new RelativeLayout.LayoutParams(
									 textView.getMeasuredWidth() + ((hasFooter) ? 2 : 0),
									 textView.getMeasuredHeight() + ((hasFooter) ? 2 : 0));
        			}
        			else{
						//if its the last line, add the bottom padding
						if(allWords.size() == 0){
							textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), sidePadding/2);
							textView.measure(0, 0);
							lpWrapperLayout =
									new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

						} else{
							lpWrapperLayout =
									new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						}

						//if the current line is narrower than the previous line
						//(saved as previousLineWidth) pad it with a ruler of the difference.
						if(previousLineWidth != 0){
							if(textView.getMeasuredWidth() < previousLineWidth){
								ruler = new View(context);
								ruler.setBackgroundColor(context.getResources().getColor(R.color.white));
								// A white strip as wide as the gap to the previous line, so the
								// text block keeps a stepped outline; the text view needs an id so
								// the strip can sit to its right.
								RelativeLayout.LayoutParams rulerLP = new RelativeLayout.LayoutParams(previousLineWidth - textView.getMeasuredWidth(), sidePadding/2);
								textView.setId(count);
								rulerLP.addRule(RelativeLayout.RIGHT_OF, count);
								rulerLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
								ruler.setLayoutParams(rulerLP);
							}					
						}					
        			}
        			
					textView.measure(0, 0); // must be called before getMeasuredWidth
        			// Remembered so the next line can be padded out to this width.
        			previousLineWidth = textView.getMeasuredWidth();

        			wrapperLayout.setLayoutParams(lpWrapperLayout);

        			//add textview to the wrapper layout
        			wrapperLayout.addView(textView);
					//if ruler has been setup then add that too
					if(ruler != null) {
						wrapperLayout.addView(ruler);
					}

					//add wrapper layout to contentlayout
					contentLayout.addView(wrapperLayout);
        			
        			count++;
}
        	
			} else { // the headline is smaller than the allocated width so just add the layout with its actual size
				// A single line gets both top and bottom padding, since it is both the first and
				// the last line.
				measureView.setPadding(measureView.getPaddingLeft(), sidePadding/2, measureView.getPaddingRight(), sidePadding/2);
				
				measureView.measure(0, 0);
		        LinearLayout.LayoutParams linearLayoutTextParams = new LinearLayout.LayoutParams(measureView.getMeasuredWidth(), measureView.getMeasuredHeight());
		        final FrameLayout wrapperLayout = new FrameLayout(context);
		        wrapperLayout.setLayoutParams(linearLayoutTextParams);
		        // A black background behind a white text view of the same size.
		        wrapperLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
		        wrapperLayout.addView(measureView);

		        //add the wrapperlayout to the contentlayout
		        contentLayout.addView(wrapperLayout);
	        }

			//if we have a footer the add it though a wrapper so we can have a stroke around it
			if(hasFooter) {
				FrameLayout footerWrapper = new FrameLayout(context);
				footerWrapper.setBackgroundColor(context.getResources().getColor(R.color.black));
				// Black wrapper 2 px wider and 1 px taller than the footer, pulled up 1 px by the
				// negative margin so it joins the headline's border.
				LinearLayout.LayoutParams lpFooterWrapper = new LinearLayout.LayoutParams(footerRow.getMeasuredWidth() + 2, footerRow.getMeasuredHeight() + 1);
				lpFooterWrapper.setMargins(0,-1,0,0);
				footerWrapper.setPadding(0,0,0,0);
				footerWrapper.setLayoutParams(lpFooterWrapper);
				footerWrapper.addView(footerRow);
				contentLayout.addView(footerWrapper);
			} else {
				contentLayout.addView(footerRow); // not has footer
			}

	        contentLayout.measure(0, 0); // must be called before getMeasuredHeight
			
	        // The top padding pushes the block to the bottom of the cell with a 20 px margin, and
	        // the left padding of half the width puts it in the right half. If the content is
	        // taller than the cell, this padding goes negative.
	        containerHeightCopy = containerHeight - contentLayout.getMeasuredHeight() - 20;
	        contentLayout.setPadding(containerWidthHalf, containerHeightCopy, 20, 20);
		return contentLayout;
	}
	
	/**
	 * Builds the row "category • SECTION" using the current padding values, so call it after those
	 * are set; section must not be null.
	 */
	public final void buildFooter(String category, String section) {
		Resources resources = context.getResources();

		footerRow = new LinearLayout(context);
		FrameLayout.LayoutParams textViewLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                		FrameLayout.LayoutParams.WRAP_CONTENT);
		textViewLayoutParams.gravity = Gravity.CENTER;
		footerRow.setOrientation(LinearLayout.HORIZONTAL);
		footerRow.setLayoutParams(textViewLayoutParams);
		// category
		TextView categoryTextView = new TextView(context);
		categoryTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.tablet_large_cell_footer));
		categoryTextView.setTypeface(Typefaces.get(context, "roboto_medium"));
		categoryTextView.setTextColor(resources.getColor(R.color.slidingtab_unselected_text_colour));
		categoryTextView.setBackgroundColor(resources.getColor(R.color.white));
		categoryTextView.setPadding(sidePadding, topPadding, 0, bottomPadding);
		categoryTextView.setText(category);
		footerRow.addView(categoryTextView);

		// bullet
		TextView bulletTextView = new TextView(context);
		bulletTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		bulletTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.tablet_large_cell_footer));
		bulletTextView.setTypeface(Typefaces.get(context, "roboto_medium"));
		bulletTextView.setTextColor(resources.getColor(R.color.slidingtab_unselected_text_colour));
		bulletTextView.setBackgroundColor(resources.getColor(R.color.white));
		bulletTextView.setText("\u2022");
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, resources.getDisplayMetrics());
		bulletTextView.setPadding(Math.round(px), topPadding, Math.round(px), bottomPadding);
		footerRow.addView(bulletTextView);

		// section
		TextView sectionTextView = new TextView(context);
		sectionTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		sectionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.tablet_large_cell_footer));
		sectionTextView.setTypeface(Typefaces.get(context, "roboto_medium"));
		sectionTextView.setTextColor(context.getResources().getColor(R.color.slidingtab_unselected_text_colour));
		sectionTextView.setBackgroundColor(context.getResources().getColor(R.color.white));
		sectionTextView.setText(section.toUpperCase());
		sectionTextView.setPadding(0, topPadding, sidePadding, bottomPadding);
		footerRow.addView(sectionTextView);
	}
}
