/*
 * Shows an announcement as a non-cancelable alert dialog whose message and up to three button
 * labels travel as fragment arguments, so they are still there when the fragment is recreated.
 * newInstance stores only the non-null strings, and onCreateDialog reads them back. It adds a
 * positive, negative or neutral button only where that label is present. Each button, a cancel and
 * a dismissal pass a framework button constant to the callback field inherited from
 * AnnouncementDialogFragment; that field may be unset, so each call checks it first.
 */
package ie.velrato.news.Announcements.Push;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import ie.velrato.news.Announcements.AnnouncementDialogFragment;
import ie.velrato.news.R;

public class AnnouncementPushDialog extends AnnouncementDialogFragment {


    /**
     * Keys are written only for non-null values, so a missing label reads back as null in
     * onCreateDialog and its button is left out; for example newInstance("Hi", "Save", null,
     * "Later") gives a dialog with only positive and neutral buttons.
     */
    public static AnnouncementPushDialog newInstance(String diaglogtext, String button1text, String button2text, String button3text) {
        Bundle b = new Bundle();
        if (diaglogtext != null) {
            b.putString("DIAGLOGTEXT", diaglogtext);
        }
        if (button1text != null) {
            b.putString("BUTTON1TEXT", button1text);
        }
        if (button2text != null) {
            b.putString("BUTTON2TEXT", button2text);
        }
        if (button3text != null) {
            b.putString("BUTTON3TEXT", button3text);
        }
        AnnouncementPushDialog fragment = new AnnouncementPushDialog();
        fragment.setArguments(b);
        return fragment;
    }


    /**
     * The message, buttons, listeners, title and icon are all set only when a bundle was found, so
     * with no arguments and no saved state the result is an empty dialog with no buttons.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // retreive arguments
        Bundle bundle = getArguments();
        // The fragment arguments are read first and saved state only when there are none.
        if (bundle == null) {
            bundle = savedInstanceState;
        }


        AlertDialog.Builder bui = new AlertDialog.Builder(getActivity());


        if (bundle != null) {

            // 3 buttons with the following mappings 1=POSITIVE, 2=NEGATIVE, 3=NEUTRAL
            String dialogapptext = bundle.getString("DIAGLOGTEXT");
            if (dialogapptext != null) {
                bui.setMessage(dialogapptext);
            }

            String button1Text = bundle.getString("BUTTON1TEXT");
            if (button1Text != null) {
                // The listener receives the framework constant for the pressed button as which,
                // here BUTTON_POSITIVE, and forwards it unchanged.
                bui.setPositiveButton(button1Text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback is optional; without it a press only closes the dialog.
                        if (mAnncouncementCatrgoryChangedDialogCallback != null) {
                            mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(which);
                        }
                        dialog.dismiss();
                    }
                });
            }

            String button2Text = bundle.getString("BUTTON2TEXT");
            if (button2Text != null) {
                bui.setNegativeButton(button2Text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mAnncouncementCatrgoryChangedDialogCallback != null) {
                            mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(which);
                        }
                        dialog.dismiss();
                    }
                });
            }

            String button3Text = bundle.getString("BUTTON3TEXT");
            if (button3Text != null) {
                // Same pattern as the other two buttons; here which arrives as BUTTON_NEUTRAL.
                bui.setNeutralButton(button3Text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mAnncouncementCatrgoryChangedDialogCallback != null) {
                            mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(which);
                        }
                        dialog.dismiss();
                    }
                });
            }

            //a cancel is reported as the negative button
            bui.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mAnncouncementCatrgoryChangedDialogCallback != null) {
                        mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(DialogInterface.BUTTON_NEGATIVE);
                    }

                }
            });

            // a dismissal is reported as the negative button
            bui.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mAnncouncementCatrgoryChangedDialogCallback != null) {
                        mAnncouncementCatrgoryChangedDialogCallback.onDialogButtonPressed(DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            // Title and icon come from app resources, not from the arguments.
            bui.setTitle(R.string.app_name);
            bui.setIcon(R.drawable.ic_launcher);
        }

        Dialog dia = bui.create();
        if (dia != null) {
            // Together with setCancelable(false) below, taps outside and the back key do not close
            // the dialog, so it normally ends through one of its buttons.
            dia.setCanceledOnTouchOutside(false);
        }
        // This is the DialogFragment flag, which the fragment applies to the dialog returned here;
        // it is what makes the back key be ignored.
        setCancelable(false);
        return dia;

    }
}
