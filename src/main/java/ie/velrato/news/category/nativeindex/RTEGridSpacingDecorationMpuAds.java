package ie.velrato.news.category.nativeindex;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ie.velrato.news.objects.Article;

/**
 * Sets the spacing for every cell in a grid that can hold ads, large images, a takeover and
 * headers, with different rules for landscape and portrait.
 */
public class RTEGridSpacingDecorationMpuAds extends RecyclerView.ItemDecoration {
	
	public int[] adIndexes;
	public int[] largeImageIndexes;
    public Article article;
    public int edgeSpacing;
    public int gutterSpacing;
    public boolean hasAds;
    public Context context;
    public boolean hasHeaders;
    public int[] headerIndexes;
    /**
     * Instantiates a new RTE grid spacing decoration mpu ads.
     *
     * @param context the context
     * @param adIndexes the ad indexes
     * @param largeImageIndexes the large image indexes
     * @param article the article
     * @param gutterSpacing the gutter spacing
     * @param edgeSpacing the edge spacing
     * @param hasAds the has ads
     */
    public RTEGridSpacingDecorationMpuAds(Context context, int[] adIndexes, int[] largeImageIndexes, 
    		 Article article, int gutterSpacing, int edgeSpacing, boolean hasAds) {
		this.context = context;
		this.adIndexes = adIndexes;
		this.largeImageIndexes = largeImageIndexes;
		this.article = article;
		this.edgeSpacing = edgeSpacing;
		this.gutterSpacing = gutterSpacing;
		this.hasAds = hasAds;
		this.hasHeaders = false;
	}
    
    public RTEGridSpacingDecorationMpuAds(Context context, int[] adIndexes, int[] largeImageIndexes, 
    		  Article article, int gutterSpacing, int edgeSpacing, boolean hasAds, int[] headerIndexes) {
  		this.context = context;
  		this.adIndexes = adIndexes;
  		this.largeImageIndexes = largeImageIndexes;
  		this.article = article;
  		this.edgeSpacing = edgeSpacing;
  		this.gutterSpacing = gutterSpacing;
  		this.hasAds = hasAds;
  		this.headerIndexes = headerIndexes;
  		// Having any headers turns off takeover and large-image detection everywhere in this
  		// class.
  		this.hasHeaders = (headerIndexes != null) ? true : false;
  	}
    
    /**
     * Method used to get the span position of the view at the specified position,
     * where large images take up two spans.
     * @param position the adapter position
     * @return the span position
     */
    public final int getSpanPosition(int position){
    	int spanCount = 0;

    	// get the span position for the view at the specified position

    	for(int n=0; n<=position; n++){
    		boolean isSpan2 = false;
    		if(largeImageIndexes != null){
				for(int x : largeImageIndexes){
					if(n == x){
						isSpan2 = true;
						break;
					}
				}
			}

    		if(isSpan2) spanCount += 2;
    		else spanCount++;

    	}

    	return spanCount;
    }


	@Override
	public void getItemOffsets(Rect outRect, View view,
			RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int i = parent.getChildCount();
		int position = parent.getChildAdapterPosition(view);

		int totalSpan = getTotalSpan(parent);
		// With a layout manager that is not a grid the result is -1, and no offsets are applied.
		if (totalSpan < 1) return;
		
		// Ads go edge to edge with no bottom gutter, so the shared bottom spacing at the end is
		// skipped.
		if (hasAds && isAd(position)) {
			outRect.top = 0;
			outRect.right = 0;
			outRect.left = 0;
			outRect.bottom = 0;

			//if we are in landscape TWO column (eg tablet)
			if(isLandscape()) {

				// the ad at position 1 needs the top border unless the first cell is a header
				if (position == 1 && !isHeader(0))
					outRect.top = edgeSpacing;

			}
			return;

		} else if (isLandscape()) {

			// These checks run in order and the later ones win; for example, a header at 0 cancels
			// the top edge that position 1 would otherwise get.
			outRect.top = 0;

			if (position == 0 && !isTakeOver(position)) {
				outRect.top = edgeSpacing;
			}

			if (position == 0 && isHeader(position)) {
				outRect.top = 0;
			}

			if (position == 1 && isLargeImage(0)) {
				outRect.top = edgeSpacing;
			}

			if (position == 1 && !isLargeImage(0)) {
				outRect.top = edgeSpacing;
			}

			if (position == 1 && isHeader(0)) {
				outRect.top = 0;
			}

			if (position == 2 && !isLargeImage(0) && !isLargeImage(1) && !isHeader(0)) {
				outRect.top = edgeSpacing;
			}
			
			if (isLargeImage(position) && !isTakeOver(position)) {

				if (isLargeImageLeftJustified(position)) {
					outRect.left = edgeSpacing;
					outRect.right = gutterSpacing / 2;
				} else {
					outRect.left = gutterSpacing / 2;
					outRect.right = edgeSpacing;
				}

			} else if (isTakeOver(position)) {
				outRect.left = 0;
				// The negative right offset lets the takeover run slightly past the right edge.
				outRect.right = -4;
			} else if (isHeader(position)) {
				outRect.left = 0;
				outRect.right = 0;
			} else if (isNormalCellRightJustifiedLandscape(position)) {
				outRect.right = edgeSpacing;
				outRect.left = gutterSpacing / 2;
			} else if (isNormalImageCenterColumnLandscape(position)) {
				outRect.left = edgeSpacing;
				outRect.right = gutterSpacing / 2;
			} else {
				outRect.left = gutterSpacing / 2;
				outRect.right = gutterSpacing / 2;
			}
			
		} else { // if portrait
			
			outRect.top = 0;
			
			if (position == 0 && !isTakeOver(position)) {
				outRect.top = edgeSpacing;
			}

			if (position == 0 && isHeader(position)) {
				outRect.top = 0;
			}

			if (position == 1 && !isLargeImage(0)) {
				outRect.top = edgeSpacing;
			}

			if (position == 1 && isHeader(0)) {
				outRect.top = 0;
			}
			
			if (isLargeImage(position) && !isTakeOver(position)) {
				outRect.left = edgeSpacing;
				outRect.right = edgeSpacing;
			} else if (isTakeOver(position)) {
				outRect.left = 0;
				outRect.right = 0;
			} else if (isHeader(position)) {
				outRect.left = 0;
				outRect.right = 0;
			} else if (isLeftColumnPortrait(position)) {
				outRect.left = edgeSpacing;
				outRect.right = gutterSpacing / 2;
			} else {
				outRect.right = edgeSpacing;
				outRect.left = gutterSpacing / 2;
			}
			
		}


		// Every cell that is not an ad gets the gutter below it.
		outRect.bottom = gutterSpacing;
	}

	/**
	 * Checks if is landscape.
	 *
	 * @return true, if is landscape
	 */
	public final boolean isLandscape() {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Checks if is take over.
	 *
	 * @param position the position
	 * @return true, if is take over
	 */
	public boolean isTakeOver(int position) {
		// Only position 0 can be a takeover, and never when headers are present. article must not
		// be null here.
		if (hasHeaders) return false;
		if (position == 0) {
			try {
				return article.getTakeover() || article.getSoftTakeover();
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Checks if is ad.
	 *
	 * @param position the position
	 * @return true, if is ad
	 */
	public boolean isAd(int position) {
		if (adIndexes != null) {
			for (int index : adIndexes) {
				if(index == position) return true;
			}						
		}
		return false;
	}

	/**
	 * Checks if is large image.
	 *
	 * @param position the position
	 * @return true, if is large image
	 */
	public boolean isLargeImage(int position) {
		//if the largeImageIndexes passed in is null then return false;
		
		if (largeImageIndexes != null && !hasHeaders) {
			boolean isLargeImage = false;

			for (int index : largeImageIndexes) {
				if(index == position) isLargeImage = true;
			}

			return isLargeImage;
		}

		return false;
	}

	/**
	 * Checks if is header.
	 *
	 * @param position the position
	 * @return true, if is header
	 */
	public boolean isHeader(int position) {
		if (headerIndexes != null) {
			for (int index : headerIndexes) {
				if(index == position) return true;
			}						
		}
		
		return false;
	}

	/**
	 * Gets the total span.
	 *
	 * @param parent the parent
	 * @return the total span
	 */
	public int getTotalSpan(RecyclerView parent) {
		RecyclerView.LayoutManager mgr = parent.getLayoutManager();
		if (mgr instanceof GridLayoutManager) {
			return ((GridLayoutManager) mgr).getSpanCount();
		} else if (mgr instanceof StaggeredGridLayoutManager) {
			return ((StaggeredGridLayoutManager) mgr)
					.getSpanCount();
		}
	
		return -1;
	}
	
	/**
	 * Checks if is left column portrait.
	 *
	 * @param position the position
	 * @return true, if is left column portrait
	 */
	
		public boolean isLeftColumnPortrait(int position) {
			// An odd cumulative span counts as the left column, because position 0 already adds 1.
			return ((getSpanPosition(position) % 2) == 0)? false : true;
		}
		
		/**
		 * Method used to check if a large image is left justified.
		 *
		 * @param position the position
		 * @return true, if is large image left justified
		 */
		public boolean isLargeImageLeftJustified(int position){
			return ((getSpanPosition(position) % 2) != 0) ? false : true;
		}

		/**
		 * Checks if is normal image center column landscape.
		 *
		 * @param position the position
		 * @return true, if is normal image center column landscape
		 */
		public boolean isNormalImageCenterColumnLandscape(int position) {
			return ((getSpanPosition(position) % 2) == 0)? true : false ; 
		}
		
		/**
		 * Checks if is normal cell right justified landscape.
		 *
		 * @param position the position
		 * @return true, if is normal cell right justified landscape
		 */
		public boolean isNormalCellRightJustifiedLandscape(int position) {
			// Used with a three-column landscape layout: a cumulative span that divides by 3 is
			// the right edge column.
			return (getSpanPosition(position) % 3 == 0);
		}
}
