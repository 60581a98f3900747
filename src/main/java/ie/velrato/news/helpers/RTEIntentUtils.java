package ie.velrato.news.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ie.velrato.news.gallery.ImageDetailActivity;
import ie.velrato.news.objects.Article;

public class RTEIntentUtils {
    public static void launchGalleryActivityIntent(@NonNull Context context, @Nullable Article article) {

        if (context == null) {
            return ;
        }

        Intent intent = new Intent(context, ImageDetailActivity.class);

        Bundle b = new Bundle();
        // A null article is allowed and is stored as a null parcelable.
        b.putParcelable("imagegallery_description_property", article);
        intent.putExtras(b);

        context.startActivity(intent);
    }

    /**
     * Launch the gallery activity using the provided Activity context and a result code
     * Methods calling this can have the result codes passed to the appropriate callback method.
     *
     * @param activity      <code>Activity</code>
     * @param article       <code>Article</code>
     * @param resultCode    <code>int</code> Intent result Code
     */
    public static void launchGalleryActivityIntent(@NonNull Activity activity, @Nullable Article article,
                                                   int resultCode) {

        if (activity == null) {
            return ;
        }

        Intent intent = new Intent(activity, ImageDetailActivity.class);

        Bundle b = new Bundle();
        b.putParcelable("imagegallery_description_property", article);
        intent.putExtras(b);

        // The result comes back to the activity's onActivityResult under this code.
        activity.startActivityForResult(intent, resultCode);
    }

    public static void launchGalleryActivityIntent(@NonNull Context context, @Nullable Article.Image image) {

        if (context == null ) {
            return ;
        }

        Intent intent = new Intent(context, ImageDetailActivity.class);
        // Passes a single image under a different key from the article overloads.
        intent.putExtra("extra_image", image);
        context.startActivity(intent);

    }
}
