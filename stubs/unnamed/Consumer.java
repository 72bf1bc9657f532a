// Stand-in for the ad SDK's internal consumer interface: takes one value.
package unnamed;

public interface Consumer<T> {
    void accept(T t);
}
