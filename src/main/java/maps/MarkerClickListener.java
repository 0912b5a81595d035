/*
 * Handles a marker click, returning a boolean, and receives a location session object.
 */
package maps;

import markers.MapMarker;

public interface MarkerClickListener {
    boolean onMarkerClick(MapMarker marker);

    void onLocationAvailable(Object session);
}
