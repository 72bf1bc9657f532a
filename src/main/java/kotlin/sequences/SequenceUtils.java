/*
 * Wraps an iterator as a sequence and guards sequences so they can be iterated only once.
 * asSequence routes its result through constrainOnce, which adds a ConstrainedOnceSequence wrapper
 * only when the input lacks one.
 */
package kotlin.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public class SequenceUtils extends SequencesKt__SequenceBuilderKt {
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> it) {
        Intrinsics.checkParameterIsNotNull(it, "$this$asSequence");
        // The inner sequence returns the same iterator from every iterator() call, which is why
        // the result is passed through the once-only wrapper.
        return constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        });
    }

    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        Intrinsics.checkParameterIsNotNull(sequence, "$this$constrainOnce");
        // Input that is already constrained is returned as is, so repeated calls never stack
        // wrappers.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : (Sequence<T>) sequence;
    }
}
