/*
 * Keeps at most one modal progress dialog through a shared instance, because showing a dialog
 * first closes any previous one.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one loading dialog shown while a payment is under way.
 */
public class LoadingProgressDialog {
    private static LoadingProgressDialog instance = new LoadingProgressDialog();

    private ProgressDialog progressDialog;

    public static LoadingProgressDialog getInstance() {
        return instance;
    }

    public void showProgressDialog(Activity activity) {
        // Dismissing first stops a second show from leaving the earlier dialog on screen with no
        // reference left to close it.
        disProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void disProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
