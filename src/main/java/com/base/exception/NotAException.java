package com.base.exception;

/**
 * Marker exception: created where a path is noted, never thrown.
 */
public class NotAException extends RuntimeException {
}
