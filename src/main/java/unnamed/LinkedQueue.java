/*
 * Keeps a doubly linked list of nodes with head, tail and count, through which a Ticket's anchor
 * node advances. Ticket.poll finds the first node with status 0 after the anchor, moves the anchor
 * to sit just behind it, then clearAll trims nodes from the head up to the first node with status
 * 1. The Ticket counts the payloads it has taken, and poll asserts through JUnit that count minus
 * that number is zero when nothing is ready and positive otherwise. Nothing here changes count, so
 * callers keep it in step with the list.
 */
package unnamed;

import junit.framework.Assert;

public final class LinkedQueue {
    public QueueNode head;
    public QueueNode tail;
    public int count;

    /**
     * A read position bound to one anchor node; committedCount is how many payloads have been
     * taken so far, compared against the queue's count.
     */
    public final class Ticket {
        public final ActiveNode anchor;
        public int committedCount;

        public Ticket(ActiveNode anchor, int committedCount) {
            this.anchor = anchor;
            this.committedCount = committedCount;
        }

        /** Moves the anchor past the next ready node and returns that node's payload, or null if none is ready. */
        public final Object poll() {
            ActiveNode anchor = this.anchor;
            QueueNode next = anchor.findReady();
            if (next == null) {
                // With no ready node left, every counted payload must already have been taken.
                Assert.assertEquals(0, count - committedCount);
                return null;
            }
            Assert.assertTrue(count - committedCount > 0);
            // Example: anchor, X (status 2), R (status 0), Y; R is found, and after the move the
            // order is X, R, anchor, Y.
            Object payload = next.payload;

            // Detach the anchor
            if (head == anchor)
                head = anchor.next;
            anchor.unlink();

            // Reattach it after the ready node
            next.insertAfter(anchor);
            // If the ready node was last, the anchor now ends the list and becomes the tail.
            if (anchor.next == null)
                tail = anchor;
            // Runs after the move, so the nodes now in front of the anchor are dropped up to the
            // first node with status 1.
            clearAll(LinkedQueue.this);

            committedCount++;
            return payload;
        }
    }

    /**
     * A list link with a fixed status and payload; status 0 marks a node poll can take, and status
     * 1 stops clearAll.
     */
    public static abstract class QueueNode {
        public QueueNode prev;
        public QueueNode next;
        public final int status;
        public final Object payload;

        public QueueNode(int status, AudioChunk payload) {
            this.status = status;
            this.payload = payload;
        }

        public static Object getPayload(QueueNode node) {
            return node.payload;
        }

        /**
         * From this node, find the first following node whose status is 0.
         */
        public final QueueNode findReady() {
            for (QueueNode node = this.next; node != null; node = node.next)
                if (node.status == 0)
                    return node;
            return null;
        }

        /**
         * Joins the neighbours to each other and clears this node's links; head and tail of the
         * queue are left for the caller to adjust.
         */
        public final void unlink() {
            if (this.prev != null)
                this.prev.next = this.next;
            if (this.next != null)
                this.next.prev = this.prev;
            this.prev = null;
            this.next = null;
        }

        /**
         * Overwrites node's own links, so node is unlinked first, as poll does, or its old
         * neighbours would still point at it.
         */
        public final void insertAfter(QueueNode node) {
            node.prev = this;
            if (this.next != null)
                this.next.prev = node;
            node.next = this.next;
            this.next = node;
        }
    }

    public static final class ActiveNode extends QueueNode {
        public ActiveNode(int status, AudioChunk chunk) {
            super(status, chunk);
        }
    }

    public static final class PendingNode extends QueueNode {
        public PendingNode(int status, AudioChunk chunk) {
            super(status, chunk);
        }
    }

    public static void setHead(LinkedQueue queue, QueueNode head) {
        queue.head = head;
    }

    public static void setTail(LinkedQueue queue, QueueNode tail) {
        queue.tail = tail;
    }

    /** Drops nodes from the head until a node with status 1 is reached. */
    public static void clearAll(LinkedQueue queue) {
        QueueNode head = queue.head;
        // An empty list, or one whose head already has status 1, is left unchanged; tail is never
        // touched here.
        while (head != null) {
            if (head.status == 1) {
                break;
            }
            QueueNode next = head.next;
            head.unlink();
            queue.head = next;
            head = queue.head;
        }
    }

    public static QueueNode getHead(LinkedQueue queue) {
        return queue.head;
    }
}
