// Stand-in for protobuf's writer interface that field stores write to: no members are called.
package unnamed;

public interface OutputWriter {
}
