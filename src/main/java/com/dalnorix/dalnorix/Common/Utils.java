/*
 * Wraps one Dialog made for the given context. It shows a non-cancelable loading layout between
 * showLoading and stopLoading, and NoInternet separately configures a NoInternetDialog builder
 * with app colours. A single Utils instance therefore drives one loading dialog, and each
 * showLoading should be paired with a stopLoading.
 */
package com.dalnorix.dalnorix.Common;

import am.appwise.components.ni.NoInternetDialog;

import android.app.Dialog;
import android.content.Context;

import com.dalnorix.dalnorix.R;

public class Utils {

    public NoInternetDialog.Builder builder;
    Context context;
    Dialog dialog;

    public Utils(Context context) {
        this.context = context;
        // The same Dialog is reused by every showLoading/stopLoading pair of this instance, and
        // each show re-applies the loading layout.
        dialog = new Dialog(this.context);
    }

    public void showLoading() {

        dialog.setContentView(R.layout.loadingdailog);
        // Back and outside taps cannot close it, so it stays up until stopLoading dismisses it.
        dialog.setCancelable(false);
        dialog.show();

    }

    public void stopLoading() {
        dialog.dismiss();
    }


    public void NoInternet(Context context) {
        builder = new NoInternetDialog.Builder(context);
        builder.setButtonColor(context.getResources().getColor(R.color.colorShipper));
        builder.setBgGradientStart(context.getResources().getColor(R.color.colorDriver));
        builder.setBgGradientCenter(context.getResources().getColor(R.color.colorDriver));
        builder.setBgGradientEnd(context.getResources().getColor(R.color.colorDriver));
        builder.setBgGradientOrientation(context.getResources().getColor(R.color.colorDriver));
        builder.setBgGradientType(context.getResources().getColor(R.color.colorPrimaryDark));
        builder.build();
    }
}
