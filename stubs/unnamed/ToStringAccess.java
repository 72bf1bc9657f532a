// Stand-in for the access tag class that javac gave Guava's ToStringHelper constructor: no members.
package unnamed;

public final class ToStringAccess {
}
