/*
 * Wraps text as a script value whose number, string and boolean views are computed from that text
 * on each call; copy builds a fresh wrapper around the same text, and equality and hashing follow
 * the text alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A script string. As a number it parses like JavaScript (empty = 0, unparsable = NaN); iterating
 * yields its indexes (IndexIterator). Only "toString" can be invoked on it.
 */
public final class DigitString implements JsValue {
    public String value;

    /**
     * A null is stored as "", so no other member needs a null check on value.
     */
    public DigitString(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public final JsValue copy() {
        return new DigitString(value);
    }

    @Override
    public final Double asNumber() {
        // Whitespace-only text also gives 0.0; Double.valueOf ignores surrounding whitespace, so "
        // 7 " gives 7.0 and "1e3" gives 1000.0.
        if (value.trim().isEmpty()) {
            return 0.0;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public final String asString() {
        return value;
    }

    @Override
    public final Boolean asBoolean() {
        // Only zero-length text is false, so " " is true even though asNumber reads it as 0.
        return !value.isEmpty();
    }

    @Override
    public final Iterator iterator2() {
        return new IndexIterator(this);
    }

    @Override
    public final JsValue invoke(String name, Scope2 scope, ArrayList args) {
        if ("toString".equals(name)) {
            // Hands back this same instance, not a copy.
            return this;
        }
        throw new IllegalArgumentException(name + " is not a String function");
    }

    @Override
    public final boolean equals(Object another) {
        // Compares the text only, matching hashCode, so equal strings meet in hash-based
        // collections.
        return another instanceof DigitString && value.equals(((DigitString) another).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
