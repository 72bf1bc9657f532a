/*
 * Nine plain event kinds, each a bare constant with no data of its own.
 */
package unnamed;

public enum EventType {
    CLICK,
    SHOW,
    DISMISS,
    CLOSE,
    ADD,
    SEARCH,
    FINISH,
    RESULT,
    BUG
}
