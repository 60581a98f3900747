/*
 * Builds a swipeable full-screen image set from the intent: the article's image array when both
 * are present, else a one-element array from the single image extra, else an empty set. An inner
 * PagerAdapter inflates one page per image and loads it with Picasso. Each page change goes
 * through showCaption, which updates the counter, the caption and the analytics. The images array
 * and the bars view are shared between the activity and its adapter.
 */
package ie.velrato.news.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ie.velrato.news.databinding.ImageDetailFragmentBinding;
import ie.velrato.news.databinding.ImageDetailPagerBinding;
import ie.velrato.news.helpers.AnalysticHelper;
import ie.velrato.news.objects.Article;

/**
 * Full-screen gallery started by RTEIntentUtils: pages through the images of the parcelled
 * article ("imagegallery_description_property"), or shows the single "extra_image", each with its
 * caption and its place in the set. Tapping an image shows or hides the bars.
 */
public class ImageDetailActivity extends AppCompatActivity {

    private ImageDetailPagerBinding binding;
    /**
     * Starts empty rather than null, so the adapter count and showCaption still work when the
     * intent carries neither extra.
     */
    private Article.Image[] images = new Article.Image[0];
    private Article article;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageDetailPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        article = getIntent().getParcelableExtra("imagegallery_description_property");
        Article.Image image = getIntent().getParcelableExtra("extra_image");
        if (article != null && article.getImages() != null) {
            images = article.getImages();
        } else if (image != null) {
            images = new Article.Image[]{image};
        }

        binding.imageGalleryDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.pager.setAdapter(new ImagePagerAdapter());
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCaption(position);
            }
        });
        // A ViewPager does not report its first page as selected, so the first caption and counter
        // are set here by hand.
        showCaption(0);
    }

    private void showCaption(int position) {
        // With no images there is no page 0 to index, so the counter and caption keep their layout
        // values.
        if (images.length == 0) {
            return;
        }
        // Positions are zero-based, so the second of five images shows as 2 / 5.
        binding.imageGalleryPaginationView.setText((position + 1) + " / " + images.length);
        String caption = images[position].getCaption();
        binding.imageGalleryCaption.setText(caption);
        // An empty or missing caption hides the text view, so no blank strip is left.
        binding.imageGalleryCaption.setVisibility(caption == null || caption.isEmpty() ? View.GONE : View.VISIBLE);
        AnalysticHelper.singleImageOpened(article == null ? null : article.getTitle(), caption);
        AnalysticHelper.sendImage(article == null ? null : article.getTopCat(), true);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with attachToParent true already adds the page to the container, as
            // instantiateItem must. The returned root is what destroyItem removes and what
            // isViewFromObject compares.
            final ImageDetailFragmentBinding page = ImageDetailFragmentBinding.inflate(getLayoutInflater(), container, true);
            page.imageGalleryImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every page toggles the same activity-level view, so bars hidden on one page
                    // stay hidden on the next.
                    View bars = binding.galleryMainContents;
                    bars.setVisibility(bars.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            // The spinner is hidden on error as on success, so a failed load leaves an empty page
            // rather than a spinner that never stops.
            Picasso.with(ImageDetailActivity.this).load(images[position].getUrl()).into(page.imageGalleryImage, new Callback() {
                @Override
                public void onSuccess() {
                    page.galleryProgress.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    page.galleryProgress.setVisibility(View.GONE);
                }
            });
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
