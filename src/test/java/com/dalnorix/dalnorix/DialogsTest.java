/*
 * Checks two dialogs the app shows: the loading dialog that appears when ChatWebView is set up,
 * and the dialog that Utils.NoInternet shows. The first test takes the latest dialog right after
 * setup and waits until it stops showing. The second test calls NoInternet twice on the same
 * activity. The first call runs with Robolectric's default network and must show nothing. The
 * second runs after the connectivity shadow has been switched to a disconnected Wi-Fi network and
 * must show the dialog in the app's colours.
 */
package com.dalnorix.dalnorix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.dalnorix.dalnorix.Common.Utils;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;

import am.appwise.components.ni.NoInternetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

/** The loading and no-internet dialogs of Common.Utils. */
public class DialogsTest extends ApiTest {

    @Test
    public void loadingDialogCannotBeCancelledAndGoesOnceTheScreenHasLoaded() throws Exception {
        Robolectric.buildActivity(ChatWebView.class).setup();
        // The latest dialog is read right after setup, so it is taken to be the loading dialog
        // opened while the activity was created.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(loading).isCancelable());
        // The test passes only once this dialog stops showing; that is the point at which the
        // screen counts as loaded.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }

    @Test
    public void noInternetDialogShowsInItsColoursOnlyWhileOffline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new Utils(activity).NoInternet(activity);
        assertNull(ShadowDialog.getLatestDialog());

        // Robolectric's default active network counts as connected, which is why the first call
        // showed no dialog. This DISCONNECTED Wi-Fi info makes the second call see no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.DISCONNECTED));
        new Utils(activity).NoInternet(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoInternetDialog && dialog.isShowing());
        // The first child of the content frame is the dialog's own root layout. Its gradient and
        // its second child's background carry the colours checked below.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        int driver = activity.getResources().getColor(R.color.colorDriver);
        // All three gradient stops must be colorDriver, so the gradient is one flat colour.
        assertArrayEquals(new int[]{driver, driver, driver}, ((GradientDrawable) layout.getBackground()).getColors());
        assertEquals(activity.getResources().getColor(R.color.colorShipper),
                ((ColorDrawable) layout.getChildAt(1).getBackground()).getColor());
    }
}
