package app.base;

import kotlin.sequences.Sequence;

/**
 * Implementations take a count in drop; the empty one returns itself for every count.
 */
public interface IndexedSequence<T> extends Sequence<T> {
    Sequence<T> drop(int count);
}
