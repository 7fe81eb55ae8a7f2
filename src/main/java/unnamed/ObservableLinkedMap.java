/*
 * Keeps immutable key/value Node entries in a doubly linked chain from first to last, with lookup
 * and removal by key. Before a node is unlinked, every registered NodeRemovalListener is told
 * about it while the node's links are still intact. The iterators are such listeners and move
 * their cursors off a removed node, so removal during iteration does not strand them. Listeners
 * are held in a WeakHashMap, so an iterator stays registered only while something else still
 * references it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class ObservableLinkedMap implements Iterable {

    public int size;

    public Node first;
    public Node last;

    /**
     * Used as a weak set; the Boolean values carry no meaning.
     */
    public final WeakHashMap<NodeRemovalListener, Boolean> listeners =
            new WeakHashMap<>();

    public ObservableLinkedMap() {

        this.size = 0;
    }

    public Node findNode(Object key) {

        Node node;

        // Scans linearly from first and returns the first node whose key equals the argument, or
        // null; a node with a null key would throw here.
        for (node = this.first; node != null && !node.key.equals(key); node = node.next) {
        }

        return node;
    }

    public Object remove(Object key) {

        Node node = this.findNode(key);

        if (node != null) {

            // The size drops before the listeners run, so they see the new count.
            this.size--;

            // Listeners run before unlinking so an iterator can still follow node.next and
            // node.prev to step past the removed node.
            if (!this.listeners.isEmpty()) {

                for (NodeRemovalListener listener : this.listeners.keySet()) {

                    listener.onNodeRemoved(node);
                }
            }

            Node next = node.next;
            Node prev = node.prev;

            // A node without prev is the head, so first moves to its successor; a node without
            // next is the tail, so last moves back.
            if (prev != null) {

                prev.next = next;
            }else {

                this.first = next;
            }

            if (next != null) {

                next.prev = prev;
            }else {

                this.last = prev;
            }

            // Links are cleared so the detached node no longer points into the chain.
            node.next = null;
            node.prev = null;

            return node.value;
        }

        return null;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {

            return true;
        }else if (!(obj instanceof ObservableLinkedMap)) {

            return false;
        }else {

            ObservableLinkedMap obj2 = (ObservableLinkedMap) obj;

            // Sizes are compared first; equal sizes then need pairwise equal nodes in the same
            // order, with both iterators ending together.
            if (this.size != obj2.size) {

                return false;
            }else {

                Iterator iterator =
                        this.iterator();

                Iterator iterator1 =
                        obj2.iterator();

                Iterator iterator3;
                Object obj3;
                Object obj4;

                do {

                    if (!((ObservableLinkedMap.NodeIterator)iterator).hasNext()) {

                        iterator3 = iterator;

                        if (((ObservableLinkedMap.NodeIterator)iterator1).hasNext()) {

                            return false;
                        }

                        return !((ObservableLinkedMap.NodeIterator)iterator3).hasNext();
                    }

                    if (!((ObservableLinkedMap.NodeIterator) iterator1).hasNext()) {

                        return false;
                    }

                    obj3 = ((ObservableLinkedMap.NodeIterator) iterator).next();

                    obj4 = ((ObservableLinkedMap.NodeIterator) iterator1).next();

                    // Two nulls match and a null against a non-null fails; otherwise Node.equals
                    // compares key and value.
                    if (obj3 != null || obj4 == null) {

                        if (obj3 == null) continue;

                        if (obj3.equals(obj4)) {

                            continue;
                        }
                    }

                    return false;

                } while(true);
            }
        }
    }

    @Override
    public final int hashCode() {

        Iterator iterator =
                this.iterator();

        int i = 0;

        // The sum of node hashes ignores order and wraps on int overflow.
        while (((ObservableLinkedMap.NodeIterator)iterator).hasNext()) {

            Object obj =
                    ((ObservableLinkedMap.NodeIterator)iterator).next();

            i += obj.hashCode();
        }

        return i;
    }

    @Override
    public final Iterator iterator() {

        // Passing first as the end cursor makes next() walk from first toward last.
        ObservableLinkedMap.DescendingIterator descendingIterator =
                new ObservableLinkedMap.DescendingIterator(this.first, this.last);

        // Registered so the iterator keeps working when nodes are removed
        this.listeners.put(descendingIterator, false);

        return descendingIterator;
    }

    @Override
    public final String toString() {

        // For example, two entries give "[a=1, b=2]".
        StringBuilder sb =
                new StringBuilder();

        sb.append("[");

        Iterator iterator =
                this.iterator();

        while (iterator.hasNext()) {

            sb.append(
                    ((Node)iterator.next()).toString());

            if (iterator.hasNext()) {

                sb.append(", ");
            }
        }

        sb.append("]");

        return sb.toString();
    }

    /**
     * Iterates a range by returning end and then stepping end toward start. When a node is
     * removed, it moves start or end off that node before the node is unlinked.
     */
    public static abstract class NodeIterator implements
            Iterator,
            ObservableLinkedMap.NodeRemovalListener {

        public Node start;
        public Node end;

        @Override
        public final void onNodeRemoved(Node node) {

            Node start = this.start;

            // When the only remaining node is removed, the iterator becomes exhausted.
            if(start == node && node == this.end) {

                this.end    = null;
                this.start = null;
            }

            if(this.start == node) {

                this.start = this.stepForward(this.start);
            }

            if(this.end == node) {

                Node end = this.end;

                // Once end reaches start, the range is used up and end becomes null instead of
                // stepping further.
                this.end = ((this.end == this.start) || (this.start == null) ?

                        null : this.stepBackward(end));
            }
        }

        @Override
        public final boolean hasNext() {

            return (this.end != null);
        }

        @Override
        public final Object next() {

            Node node =
                    this.end;

            // Returns the current end and advances; after start itself has been returned, hasNext
            // turns false.
            this.end = ((this.end == this.start) || (this.start == null) ?

                    null : this.stepBackward(node));

            return node;
        }

        public abstract Node stepForward(Node node);

        public abstract Node stepBackward(Node node);

        public NodeIterator(Node end, Node start) {

            this.start = start;
            this.end   = end;
        }
    }

    /**
     * next() follows next links from the first constructor argument, and a removed start moves
     * back via prev; with (first, last) this yields first to last.
     */
    public static final class DescendingIterator extends ObservableLinkedMap.NodeIterator {

        @Override
        public final Node stepForward(Node node) {

            return node.prev;
        }

        @Override
        public final Node stepBackward(Node node) {

            return node.next;
        }

        public DescendingIterator(Node node1, Node node2) {

            super(node1, node2);
        }
    }

    /**
     * Mirror of DescendingIterator: next() follows prev links from the first constructor argument
     * toward the second.
     */
    public static final class AscendingIterator extends ObservableLinkedMap.NodeIterator {

        @Override
        public final Node stepForward(Node node) {

            return node.next;
        }

        @Override
        public final Node stepBackward(Node node) {

            return node.prev;
        }

        public AscendingIterator(Node node1, Node node2) {

            super(node1, node2);
        }
    }

    public static final class Node implements Map.Entry {

        public final Object key;
        public final Object value;

        public Node next;
        public Node prev;

        public final Object getKey() {

            return this.key;
        }

        public final Object getValue() {

            return this.value;
        }

        public final Object setValue(Object obj) {

            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public final String toString() {

            StringBuilder sb =
                    new StringBuilder();

            sb.append(this.key);
            sb.append("=");

            sb.append(this.value);

            return sb.toString();
        }

        public final int hashCode() {

            // Throws NullPointerException if the key or value is null.
            return this.key.hashCode() ^
                    this.value.hashCode();
        }

        public final boolean equals(Object obj) {

            if (obj == this) {

                return true;

            }else if (!(obj instanceof ObservableLinkedMap.Node)) {

                return false;

            }else {

                ObservableLinkedMap.Node node =
                        (ObservableLinkedMap.Node) obj;

                return
                        (this.key.equals(node.key)) &&
                                this.value.equals(node.value);
            }
        }

        public Node(Object key, Object value) {

            this.key   = key;
            this.value = value;
        }
    }

    public interface NodeRemovalListener {

        void onNodeRemoved(Node node);
    }

    /**
     * Walks from first by following next links. It reads first fresh on the first call, so nodes
     * added at the head before then are seen.
     */
    public final class ForwardIterator
            implements Iterator,
            NodeRemovalListener {

        public boolean atStart;

        public Node current;

        public final boolean hasNext() {

            if (this.atStart) {

                return (ObservableLinkedMap.this.first != null);

            }else {

                return ((this.current != null) &&

                        (this.current.next != null));
            }
        }

        public final Object next() {

            if (this.atStart) {

                this.atStart = false;

                this.current = ObservableLinkedMap.this.first;

            }else {

                Node node = this.current;
                this.current = ((this.current != null) ?

                        node.next : null);
            }

            return this.current;
        }

        public final void onNodeRemoved(Node node) {

            Node current = this.current;

            if (node == current) {

                // On removal of the current node, the cursor steps back to prev, so the following
                // next() yields the removed node's successor; without a prev it returns to the
                // start state and yields the new first.
                this.current = (this.current != null ?

                        current.prev : null);

                this.atStart = (this.current == null);
            }
        }

        public ForwardIterator() {

            this.atStart = true;
        }
    }
}
