package com.dorlavia.util;

/**
 * A mutable pair. Equal pairs have equal parts, so a pair can be a HashMap key as long as it is
 * not changed while stored.
 */
public final class Pair<F, S> {

    private F first;
    private S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }

    public void setFirst(F first) {
        this.first = first;
    }

    public void setSecond(S second) {
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) other;
        return (first == null ? pair.first == null : first.equals(pair.first))
                && (second == null ? pair.second == null : second.equals(pair.second));
    }

    @Override
    public int hashCode() {
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }
}
