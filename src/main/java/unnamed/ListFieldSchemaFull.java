/*
 * Handles list fields read with UnsafeUtil.unsafe.getObject(j, obj) and stored with
 * UnsafeUtil.putObject. clear freezes the stored list, either in place or by storing a copy or an
 * unmodifiable view. mergeList appends another object's list, first swapping in a writable list of
 * a matching kind when the stored one is empty or cannot be changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchemaFull extends ListSchema {

    /**
     * The JDK's unmodifiable-list class; a stored list of this class or a subclass is treated as
     * already frozen.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * A KeyedList is replaced by its copy(), and any other plain list by an unmodifiable view of
     * it.
     */
    @Override
    public final void clear(long j, Object obj) {
        Object m = UnsafeUtil.unsafe.getObject(j, obj);
        if (m instanceof KeyedList) {
            m = ((KeyedList) m).copy();
        } else {
            Class<?> cls = m.getClass();
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(cls)) {
                return;
            }
            // A protobuf list (MutableListMarker) is handled in place:
            // makeImmutable() is called only when isModifiable() returns true, and in either case nothing is written back
            // to the field.
            if (m instanceof MutableListMarker) {
                MutableListMarker mutableListMarker = (MutableListMarker) m;
                if (mutableListMarker.isModifiable()) {
                    mutableListMarker.makeImmutable();
                    return;
                }
                return;
            }
            m = Collections.unmodifiableList((List) m);
        }
        UnsafeUtil.putObject(j, obj, m);
    }

    @Override
    public final void mergeList(long j, Object obj, Object obj2) {
        UnsafeAccessor unsafeAccessor = UnsafeUtil.unsafe;
        List m = (List) unsafeAccessor.getObject(j, obj2);
        int size = m.size();
        List list2 = (List) unsafeAccessor.getObject(j, obj);
        if (list2.isEmpty()) {
            // An empty target is swapped for an empty list of the same family, sized for the
            // source: a LazyTextList, a protobuf copy or an ArrayList.
            list2 = list2 instanceof KeyedList ? new LazyTextList(size) : !(list2 instanceof MutableListMarker) ? new ArrayList(size) : ((MutableListMarker) list2).mutableCopyWithCapacity(size);
            UnsafeUtil.putObject(j, obj, list2);
        } else {
            Class<?> cls = list2.getClass();
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(cls)) {
                List arrayList2 = new ArrayList(list2.size() + size);
                arrayList2.addAll(list2);
                UnsafeUtil.putObject(j, obj, (Object) arrayList2);
                list2 = arrayList2;
            } else if (list2 instanceof UnmodifiableLazyList) {
                LazyTextList lazyTextList = new LazyTextList(list2.size() + size);
                lazyTextList.addAll(lazyTextList.list.size(), (UnmodifiableLazyList) list2);
                UnsafeUtil.putObject(j, obj, (Object) lazyTextList);
                list2 = lazyTextList;
            } else if (list2 instanceof MutableListMarker) {
                MutableListMarker mutableListMarker = (MutableListMarker) list2;
                // Only a protobuf list for which isModifiable() returns false is copied; if it returns true,
                // the list is appended to directly.
                if (!mutableListMarker.isModifiable()) {
                    list2 = mutableListMarker.mutableCopyWithCapacity(list2.size() + size);
                    UnsafeUtil.putObject(j, obj, list2);
                }
            }
        }
        // A non-empty target ends up holding both lists. When the target was empty, obj instead
        // receives obj2's own list object, replacing the empty list stored above, so both objects
        // then share one list. Example: [x] merged with [a] gives [x, a], while [] merged with [a,
        // b] stores obj2's [a, b].
        int size2 = list2.size();
        int size3 = m.size();
        if (size2 > 0 && size3 > 0) {
            list2.addAll(m);
        }
        if (size2 > 0) {
            m = list2;
        }
        UnsafeUtil.putObject(j, obj, m);
    }
}
