package collections;

import java.util.Set;

import markers.ReadOnlyMarker;

/**
 * Adds no methods. It only joins Set with the read-only markers.
 */
public interface ImmutableSet extends Set, ImmutableCollection, ReadOnlyMarker {
}
