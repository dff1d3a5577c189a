/* Stand-in for the Play services Places entry point (play-services-places, not served by any
 * registry reachable here): the API keys a GoogleApiClient is built with. */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");

    private Places() {
    }
}
