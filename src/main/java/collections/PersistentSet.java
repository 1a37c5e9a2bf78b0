/*
 * Immutable set whose plus and minus return a new set.
 */
package collections;

public interface PersistentSet extends ImmutableSet, ImmutableCollection {
   PersistentSet plus(Object element);

   PersistentSet minus(Object element);
}
