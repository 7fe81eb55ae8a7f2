/*
 * Extends ObservableLinkedMap with a HashMap from each key to its node, so findNode becomes a hash
 * lookup. put appends new nodes to the end of the doubly linked chain and indexes them. remove
 * drops a key from both the chain and the index.
 */
package unnamed;

import java.util.HashMap;

public final class LinkedCache extends ObservableLinkedMap {
    public final HashMap index = new HashMap<>();

    @Override // unnamed.ObservableLinkedMap
    public final ObservableLinkedMap.Node findNode(Object obj) {
        return (ObservableLinkedMap.Node) this.index.get(obj);
    }

    @Override // unnamed.ObservableLinkedMap
    public final Object remove(Object obj) {
        Object remove = super.remove(obj);
        // Dropping the index entry keeps findNode from returning a node that is no longer in the
        // chain.
        this.index.remove(obj);
        return remove;
    }

    public final Object put(Object obj, Object obj2) {
        // An existing key keeps its old value: that value is returned and obj2 is discarded, with
        // no change to order or size.
        ObservableLinkedMap.Node existing = findNode(obj);
        if (existing != null) {
            return existing.value;
        }
        HashMap hashMap = this.index;
        ObservableLinkedMap.Node node = new ObservableLinkedMap.Node(obj, obj2);
        this.size++;
        ObservableLinkedMap.Node node2 = this.last;
        // In an empty chain the new node becomes both first and last. Otherwise it is linked after
        // the current last node, which preserves insertion order.
        if (node2 == null) {
            this.first = node;
            this.last = node;
        } else {
            node2.next = node;
            node.prev = node2;
            this.last = node;
        }
        hashMap.put(obj, node);
        return null;
    }
}
