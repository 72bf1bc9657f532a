package unnamed;

public interface Transformer {
  /**
   * Transforms the input object into a new object.
   *
   * @param obj The input object.
   * @return The new object.
   */
  Object transform(Object obj);
}
