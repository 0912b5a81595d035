package com.google.android.gms.location;

/** Stand-in for Play services' location availability: `j` below 1000 means available. */
public final class LocationAvailability {
    public int j;
}
