package unnamed;

import java.util.Iterator;

public class SequenceUtils extends SequenceBuilders {
    /**
     * The sequence hands out the same iterator each time, so it can only be walked once.
     * constrainOnce enforces this.
     */
    public static final <T> LazySequence<T> asSequence(Iterator<? extends T> it) {
        Intrinsics.checkParameterIsNotNull(it, "$this$asSequence");
        return constrainOnce(new LazySequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        });
    }

    public static final <T> LazySequence<T> constrainOnce(LazySequence<? extends T> sequence) {
        Intrinsics.checkParameterIsNotNull(sequence, "$this$constrainOnce");
        // A sequence that is already one-time is returned as is instead of being wrapped again.
        return !(sequence instanceof OneTimeSequence) ? new OneTimeSequence<>(sequence) : (LazySequence<T>) sequence;
    }
}
