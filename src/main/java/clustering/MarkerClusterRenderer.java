/*
 * Holds an optional listener for item clicks and a MarkerCache whose HashMap maps each MapMarker
 * to its MapItem. Neither class overrides equals, so a lookup matches only the exact marker
 * instance.
 */
package clustering;

import java.util.HashMap;
import java.util.Map;

import clusteritems.MapItem;
import markers.MapMarker;

public final class MarkerClusterRenderer {
    public interface ItemClickListener {
        boolean onClusterItemClick(MapItem item);
    }

    public static final class MarkerCache {
        public final Map<MapMarker, MapItem> markerToItem = new HashMap<>();
    }

    public ItemClickListener itemClickListener;
    public final MarkerCache markerCache = new MarkerCache();
}
