/*
 * Stores one int and passes it to whatever Consumer accept receives.
 */
package unnamed;

public final class IntValueConsumer implements Consumer {

    public final int value;

    public IntValueConsumer(int value) {
        this.value = value;
    }

    /**
     * The argument is cast to Consumer, so any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object arg) {
        ((Consumer) arg).accept(value);
    }
}
