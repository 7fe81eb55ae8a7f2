/*
 * Reads list fields through raw memory offsets to freeze them or merge them as a list schema.
 */
package unnamed;

public final class ListFieldMerger extends ListSchema {
   @Override
   public final void clear(long offset, Object message) {
      ((MutableListMarker)UnsafeUtil.unsafe.getObject(offset, message)).makeImmutable();
   }

   @Override
   public final void mergeList(long offset, Object message, Object other) {
      UnsafeAccessor accessor = UnsafeUtil.unsafe;
      MutableListMarker target = (MutableListMarker)accessor.getObject(offset, message);
      MutableListMarker source = (MutableListMarker)accessor.getObject(offset, other);
      int targetSize = target.size();
      int sourceSize = source.size();
      // Elements are copied only when both lists are non-empty; an unmodifiable target is first
      // replaced by a copy sized for both lists.
      if (targetSize > 0 && sourceSize > 0) {
         MutableListMarker merged;
         if (!target.isModifiable()) {
            merged = target.mutableCopyWithCapacity(sourceSize + targetSize);
         } else {
            merged = target;
         }

         merged.addAll(source);
         target = merged;
      }

      // An empty target is replaced by the source list object itself: sizes 0 and 3 leave the
      // field pointing at the source.
      if (targetSize > 0) {
         source = target;
      }

      UnsafeUtil.putObject(offset, message, source);
   }
}
