/*
 * Read-only collection type that also carries the Kotlin mapped-collection marker.
 */
package collections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableCollection extends Collection, KMappedMarker {
}
