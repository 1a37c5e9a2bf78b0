package collections;

import java.util.Map;

import markers.ReadOnlyMarker;

/**
 * Keys, values and entries come back as immutable types.
 */
public interface ImmutableMap extends Map, ReadOnlyMarker {
   ImmutableCollection getValues();

   ImmutableSet getKeys();

   ImmutableSet getEntries();
}
