package com.base;

/**
 * Marker exception: created where a debug point is noted, never thrown.
 */
public class DebugException extends RuntimeException {
}
