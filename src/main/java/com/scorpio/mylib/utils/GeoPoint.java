package com.scorpio.mylib.utils;

/**
 * A position as latitude and longitude in degrees.
 */
public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** "latitude,longitude", the form the server's location parameters take. */
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
