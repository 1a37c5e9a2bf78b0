package collections;

import java.util.Collection;

import markers.ReadOnlyMarker;

/**
 * Adds no methods. It only joins Collection with the read-only marker.
 */
public interface ImmutableCollection extends Collection, ReadOnlyMarker {
}
