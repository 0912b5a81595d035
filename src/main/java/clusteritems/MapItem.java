/*
 * Empty type for an item on a map; equality is by instance.
 */
package clusteritems;

public final class MapItem {
}
