/*
 * Read-only map type whose values, keys and entries are exposed as immutable collections.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableMap extends Map, KMappedMarker {
   ImmutableCollection getValues();

   ImmutableSet getKeys();

   ImmutableSet getEntries();
}
