package unnamed

/**
 * Marks an ad source that follows a screen's lifecycle.
 */
interface AdComponent
