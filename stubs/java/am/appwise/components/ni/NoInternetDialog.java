/* Stand-in for the no-internet dialog (appwise NoInternetDialog, not served by any registry
 * reachable here): a dialog in the builder's gradient and button colours that shows while the
 * device has no connection and hides again when it is back. */
package am.appwise.components.ni;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoInternetDialog extends Dialog {

    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    private NoInternetDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        GradientDrawable background = new GradientDrawable(
                builder.orientation >= 0 && builder.orientation < GradientDrawable.Orientation.values().length
                        ? GradientDrawable.Orientation.values()[builder.orientation]
                        : GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{builder.gradientStart, builder.gradientCenter, builder.gradientEnd});
        if (builder.type == GradientDrawable.RADIAL_GRADIENT || builder.type == GradientDrawable.SWEEP_GRADIENT) {
            background.setGradientType(builder.type);
            background.setGradientRadius(context.getResources().getDisplayMetrics().widthPixels / 2f);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(background);
        TextView message = new TextView(context);
        message.setText("No internet connection");
        message.setTextColor(0xFFFFFFFF);
        message.setGravity(Gravity.CENTER);
        layout.addView(message);
        Button close = new Button(context);
        close.setText("Close");
        close.setBackgroundColor(builder.buttonColor);
        close.setTextColor(0xFFFFFFFF);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(close);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        update();
    }

    private void update() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            dismiss();
        } else if (!isShowing()) {
            show();
        }
    }

    /** Stops watching the connection; call when the owner is destroyed. */
    public void onDestroy() {
        context.unregisterReceiver(receiver);
        dismiss();
    }

    public static class Builder {

        private final Context context;
        private int buttonColor;
        private int gradientStart;
        private int gradientCenter;
        private int gradientEnd;
        private int orientation;
        private int type;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setButtonColor(int color) {
            buttonColor = color;
            return this;
        }

        public Builder setBgGradientStart(int color) {
            gradientStart = color;
            return this;
        }

        public Builder setBgGradientCenter(int color) {
            gradientCenter = color;
            return this;
        }

        public Builder setBgGradientEnd(int color) {
            gradientEnd = color;
            return this;
        }

        /** An index into GradientDrawable.Orientation; any other value draws top to bottom. */
        public Builder setBgGradientOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** GradientDrawable.LINEAR_GRADIENT, RADIAL_GRADIENT or SWEEP_GRADIENT; any other value is linear. */
        public Builder setBgGradientType(int type) {
            this.type = type;
            return this;
        }

        public NoInternetDialog build() {
            return new NoInternetDialog(this);
        }
    }
}
