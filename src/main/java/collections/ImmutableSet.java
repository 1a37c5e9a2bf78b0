/*
 * Read-only set type that combines Set with ImmutableCollection.
 */
package collections;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSet extends Set, ImmutableCollection, KMappedMarker {
}
