package com.lorradex.core;

/**
 * Common type of the state listeners a dispatcher holds; each dispatcher serves only its own kind.
 */
public interface BaseListener {
}
