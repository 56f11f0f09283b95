package app.base;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * Use the shared INSTANCE rather than constructing new ones, since drop always returns
 * INSTANCE.
 */
public final class EmptyIndexedSequence implements Sequence, IndexedSequence {
    @NotNull
    public static final EmptyIndexedSequence INSTANCE = new EmptyIndexedSequence();

    // An empty sequence stays empty for any count.
    @Override
    public final Sequence drop(int n) {
        return INSTANCE;
    }

    /**
     * Returns the shared empty iterator, so iteration always ends at once.
     */
    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
