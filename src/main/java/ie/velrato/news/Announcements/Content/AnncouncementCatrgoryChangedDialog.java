/*
 * Dialog fragment that shows an announcement's message with up to three buttons and reports each
 * press, cancel or dismiss to the callback held by its base class. newInstance stores only the
 * non-null strings in the fragment arguments, and onCreateDialog rebuilds the dialog from them,
 * adding a button only for each label that is present. The positive, negative and neutral buttons
 * take the first, second and third labels, in the same order as the announcement's options.
 */
package ie.velrato.news.Announcements.Content;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import ie.velrato.news.Announcements.AnnouncementDialogFragment;
import ie.velrato.news.R;

public class AnncouncementCatrgoryChangedDialog extends AnnouncementDialogFragment {


    /**
     * A null label leaves its key out of the bundle, so getString later returns null for that key
     * and the button is not added.
     */
    public static AnncouncementCatrgoryChangedDialog newInstance(String _text, String _button1Text, String _button2Text, String _button3Text) {
        Bundle args = new Bundle();
        if (_text != null)
            args.putString("DIAGLOGTEXT", _text);

        if (_button1Text != null)
            args.putString("BUTTON1TEXT", _button1Text);

        if (_button2Text != null)
            args.putString("BUTTON2TEXT", _button2Text);

        if (_button3Text != null)
            args.putString("BUTTON3TEXT", _button3Text);

        AnncouncementCatrgoryChangedDialog fragment = new AnncouncementCatrgoryChangedDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Reads the fragment arguments, which are kept across a restore; the saved state is used
        // only when there are no arguments.
        if (getArguments() != null)
            savedInstanceState = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

	    /*
	     * Retrieve the arguements that should define the Dialog
	     */
        if (savedInstanceState != null) {
            String message = savedInstanceState.getString("DIAGLOGTEXT");
            if (message != null)
                builder.setMessage(message);

            String button1Text = savedInstanceState.getString("BUTTON1TEXT");
            if (button1Text != null) {
                // The id passed to onClick is the button constant, BUTTON_POSITIVE here, and the
                // handler switches on it to choose the action.
                builder.setPositiveButton(button1Text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mAnncouncementCatrgoryChangedDialogCallback != null)
                            mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(id);
                        dialog.dismiss();
                    }
                });
            }

            String button2text = savedInstanceState.getString("BUTTON2TEXT");
            if (button2text != null) {
                // Second label, reported with BUTTON_NEGATIVE.
                builder.setNegativeButton(button2text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mAnncouncementCatrgoryChangedDialogCallback != null)
                            mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(id);
                        dialog.dismiss();
                    }
                });
            }

            String button3Text = savedInstanceState.getString("BUTTON3TEXT");
            if (button3Text != null) {
                // Third label, reported with BUTTON_NEUTRAL, which the handler treats as remind
                // later.
                builder.setNeutralButton(button3Text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mAnncouncementCatrgoryChangedDialogCallback != null)
                            mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(id);
                        dialog.dismiss();
                    }
                });
            }

            // a cancelled dialog is reported as the negative button
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mAnncouncementCatrgoryChangedDialogCallback != null)
                        mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(DialogInterface.BUTTON_NEGATIVE);

                }
            });

            // a dismissed dialog is reported as the negative button
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mAnncouncementCatrgoryChangedDialogCallback != null)
                        mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(DialogInterface.BUTTON_NEGATIVE);

                }
            });

            // The title and icon are set only inside this branch, so a dialog built with no
            // arguments and no saved state has neither.
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.drawable.ic_launcher);
        }

        Dialog d = builder.create();
        if (d != null)
            d.setCanceledOnTouchOutside(false);     // disable canceling dialog when user touches away from the dialog fragment

        // Making the fragment non-cancelable also blocks the back button, so the dialog closes
        // only through a button or from code.
        setCancelable(false);
        /*
         * Return the dialog
	     */
        return d;
    }
}
