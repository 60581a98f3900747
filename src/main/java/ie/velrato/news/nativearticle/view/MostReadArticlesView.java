/*
 * Shows up to six most-read articles in fixed slots of an inflated layout, each with a title,
 * topic, image, optional live marker and a click that opens the article. The constructor stores
 * the list and the fragment, inflates the binding and binds at once, so the list must be complete
 * before construction. Each bindStoryN call routes one article into its slot's views through
 * bindArticle. Clicks go back to the fragment, which loads the article by ID.
 */
package ie.velrato.news.nativearticle.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ie.velrato.news.databinding.ViewMostReadArticlesBinding;
import ie.velrato.news.nativearticle.fragments.BaseNativeFragment;
import ie.velrato.news.objects.Article;

import java.util.ArrayList;

/**
 * The list is read only by bindAll during construction; changing it later does not rebind the
 * slots.
 */
public class MostReadArticlesView extends LinearLayout {

    public ArrayList<Article> articles;
    public BaseNativeFragment fragment;
    public ViewMostReadArticlesBinding binding;

    public MostReadArticlesView(Context context, ArrayList<Article> articles, BaseNativeFragment fragment) {
        super(context);
        this.articles = articles;
        this.fragment = fragment;
        binding = ViewMostReadArticlesBinding.inflate(LayoutInflater.from(context), this, true);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        bindAll();
    }

    /**
     * Shared by all six slots. Label, image and divider are made visible for any bound article,
     * but the live bullet and text are only ever turned on, so a non-live article keeps the
     * visibility the layout gives them.
     */
    public final void bindArticle(Article article,
                             TextView title,
                             TextView topic,
                             View bullet,
                             TextView liveUpdates,
                             ImageView image,
                             TextView label,
                             View division) {
        label.setVisibility(VISIBLE);
        image.setVisibility(VISIBLE);
        division.setVisibility(VISIBLE);
        title.setText(article.getTitle());
        topic.setText(article.getTopCat());
        if(article.getLive()) {
            bullet.setVisibility(VISIBLE);
            liveUpdates.setVisibility(VISIBLE);
        }
        loadImage(article, image);
    }

    public final void bindStoryFive(Article article) {
        // The click listener goes on the slot's whole container, so tapping anywhere in the slot
        // opens the article.
        binding.clMostReadFive.setOnClickListener(createClickListener(article));
        bindArticle(article,
                binding.tvTitleStoryFive,
                binding.tvTopicFive,
                binding.vBulletFive,
                binding.tvLiveUpdatesFive,
                binding.ivStoryFive,
                binding.tvLabelFive,
                binding.vDivisionFive);
    }
    public final void bindStoryFour(Article article) {
        binding.clMostReadFour.setOnClickListener(createClickListener(article));
        bindArticle(article,
                binding.tvTitleStoryFour,
                binding.tvTopicFour,
                binding.vBulletFour,
                binding.tvLiveUpdatesFour,
                binding.ivStoryFour,
                binding.tvLabelFour,
                binding.vDivisionFour);
    }
    public final void bindStoryOne(Article article) {
        binding.clMostReadOne.setOnClickListener(createClickListener(article));
        bindArticle(article,
                binding.tvTitleStoryOne,
                binding.tvTopicOne,
                binding.vBulletOne,
                binding.tvLiveUpdatesOne,
                binding.ivStoryOne,
                binding.tvLabelOne,
                binding.vDivisionOne);
    }
    public final void bindStorySix(Article article) {
        binding.clMostReadSix.setOnClickListener(createClickListener(article));
        bindArticle(article,
                binding.tvTitleStorySix,
                binding.tvTopicSix,
                binding.vBulletSix,
                binding.tvLiveUpdatesSix,
                binding.ivStorySix,
                binding.tvLabelSix,
                binding.vDivisionSix);
    }
    public final void bindStoryThree(Article article) {
        binding.clMostReadThree.setOnClickListener(createClickListener(article));
        bindArticle(article,
                binding.tvTitleStoryThree,
                binding.tvTopicThree,
                binding.vBulletThree,
                binding.tvLiveUpdatesThree,
                binding.ivStoryThree,
                binding.tvLabelThree,
                binding.vDivisionThree);
    }
    public final void bindStoryTwo(Article article) {
        binding.clMostReadTwo.setOnClickListener(createClickListener(article));
        bindArticle(article,
                binding.tvTitleStoryTwo,
                binding.tvTopicTwo,
                binding.vBulletTwo,
                binding.tvLiveUpdatesTwo,
                binding.ivStoryTwo,
                binding.tvLabelTwo,
                binding.vDivisionTwo);
    }

    /**
     * Binds by position, so a list of three fills slots one to three and leaves four to six as
     * inflated. Entries past the sixth are ignored, and an empty list binds nothing.
     */
    public final void bindAll() {
        if(articles.size() >= 1) {
            bindStoryOne(articles.get(0));
        }
        if(articles.size() >= 2) {
            bindStoryTwo(articles.get(1));
        }
        if(articles.size() >= 3) {
            bindStoryThree(articles.get(2));
        }
        if(articles.size() >= 4) {
            bindStoryFour(articles.get(3));
        }
        if(articles.size() >= 5) {
            bindStoryFive(articles.get(4));
        }
        if(articles.size() >= 6) {
            bindStorySix(articles.get(5));
        }

    }

    /**
     * Loads the first image's URL asynchronously through Picasso; the article needs at least one
     * image, since element 0 is read directly.
     */
    public final void loadImage(Article article, ImageView image) {
        Picasso.with(getContext()).load(article.getImages()[0].getUrl())
                .into(image);
    }

    private void openArticle(Article article, View v) {
        fragment.createAndLoadNewArticleWithID(article.getId());
    }

    /**
     * Each listener captures its own article, so a click ignores the tapped view and asks the
     * fragment to create and load an article with that article's ID.
     */
    public final OnClickListener createClickListener(Article article) {
        return (View v) -> {
            openArticle(article, v);
        };
    }
}
