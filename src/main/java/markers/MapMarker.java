/*
 * Empty type used as a map key, so equality is by instance.
 */
package markers;

public final class MapMarker {
}
