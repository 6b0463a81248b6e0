/*
 * An immutable point whose two coordinates are fixed by the constructor and stored as given,
 * without any range check.
 */
package com.mellador.tiptoe.common.entity;

/** A point on the map. */
public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
