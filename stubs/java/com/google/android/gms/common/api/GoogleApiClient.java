/* Stand-in for the Play services connection (play-services-base, not served by any registry
 * reachable here; the Play services app it binds to is not on this host): a plain client whose
 * connect succeeds at once, so no failure ever reaches the listener. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult connectionResult);
    }

    private GoogleApiClient() {
    }

    /** Nothing to bind to here, so connecting always succeeds at once. */
    public void connect() {
    }

    public void disconnect() {
    }

    /** Disconnects the client and stops its automatic lifecycle management on the activity. */
    public void stopAutoManage(@NonNull FragmentActivity lifecycleActivity) {
        disconnect();
    }

    public static final class Builder {

        public Builder(@NonNull Context context) {
        }

        public Builder addApi(@NonNull Api api) {
            return this;
        }

        public Builder enableAutoManage(@NonNull FragmentActivity activity,
                                        OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
