/*
 * A pair with value equality: two pairs are equal when both elements match by Objects.equals,
 * nulls included. hashCode combines the two as hash(first) * 31 + hash(second), so equal pairs
 * hash alike. For example, (1, 2) hashes to 1 * 31 + 2 = 33.
 */
package unnamed;

import java.util.Objects;

/** Two values kept together, compared by value and printed as "(first, second)". */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValuePair)) {
            return false;
        }
        ValuePair that = (ValuePair) other;
        return Objects.equals(first, that.first) && Objects.equals(second, that.second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
