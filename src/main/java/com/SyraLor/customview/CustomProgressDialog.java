/*
 * A ProgressDialog built from a context, adding nothing to the platform class.
 */
package com.SyraLor.customview;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's progress dialog.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }
}
