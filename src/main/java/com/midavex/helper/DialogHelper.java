/*
 * Wraps one AlertDialog.Builder whose buttons route to an ItemActionListener, then shows
 * title-and-message or custom-view dialogs from it. The two-argument constructor sets Rate Us and
 * Exit buttons for the primary and secondary actions; the three-argument one sets OK for the
 * tertiary action and, when asked, Cancel for the secondary. Because the builder is reused,
 * titles, messages, views and buttons set by one show call carry into the next.
 */
package com.midavex.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.vocab.listener.ItemActionListener;

public class DialogHelper {
    private Context context;
    private AlertDialog.Builder builder;
    /**
     * Holds the dialog created by the latest show call; the button handlers dismiss it when no
     * listener was given.
     */
    private Dialog dialog;


    public DialogHelper(Context context, final ItemActionListener itemListener) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        builder.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (itemListener != null) {
                    itemListener.onPrimaryAction();
                } else {
                    DialogHelper.this.dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (itemListener != null) {
                    itemListener.onSecondaryAction();
                } else {
                    DialogHelper.this.dialog.dismiss();
                }
            }
        });
    }

    public DialogHelper(Context context, final ItemActionListener itemListener, boolean showCancel) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        // OK maps to onTertiaryAction here, while the Rate Us button of the other constructor maps
        // to onPrimaryAction.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (itemListener != null) {
                    itemListener.onTertiaryAction();
                } else {
                    DialogHelper.this.dialog.dismiss();
                }
            }
        });
        if (showCancel) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (itemListener != null) {
                        itemListener.onSecondaryAction();
                    } else {
                        DialogHelper.this.dialog.dismiss();
                    }
                }
            });
        }
    }

    public void showViewDialog(View view, String title) {
        builder.setTitle(title);
        builder.setView(view);
        // Replaces both constructor buttons on the shared builder, so this dialog's buttons call
        // no listener, and later dialogs from this helper keep these buttons.
        builder.setPositiveButton("OK", null);
        builder.setNegativeButton("", null);
        dialog = builder.create();
        dialog.show();
    }

    public void showMessageDialog(String title, String message) {
        builder.setTitle(title);
        builder.setMessage(message);
        // A new dialog is created from the builder on each call, and the field now points to it.
        dialog = builder.create();
        dialog.show();
    }
}
