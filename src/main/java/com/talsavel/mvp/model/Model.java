package com.talsavel.mvp.model;

/**
 * Marker for the data layer of a screen; each screen's model interface extends it.
 */
public interface Model {
}
