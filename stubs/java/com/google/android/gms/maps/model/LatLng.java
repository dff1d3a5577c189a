/* Stand-in for the Play services map coordinate (play-services-maps, not served by any registry
 * reachable here): a latitude/longitude pair in degrees. */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
