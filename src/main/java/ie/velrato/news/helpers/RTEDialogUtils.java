/*
 * Builds and shows a progress dialog with a transparent window whose content is a custom layout.
 */
package ie.velrato.news.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ie.velrato.news.R;

public class RTEDialogUtils {

    @Nullable
    public static ProgressDialog createProgressDialog(@NonNull Context context) {

        ProgressDialog dialog = null;
        // A null context skips all setup and returns null, so callers must check the result.
        if (context != null) {

            dialog = new ProgressDialog(context);

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            //Transparent window background, so only the custom layout is visible
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The custom layout is set after show(), replacing the dialog's default content.
            dialog.setContentView(R.layout.progress_dialog_layout);
        }

        return dialog;
    }
}
