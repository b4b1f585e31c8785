package com.ralvotix.hk.app.base;

/**
 * Marker for the view side of every Constract.
 */
public interface BaseView {
}
