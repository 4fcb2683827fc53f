package com.lorradex.context;

/**
 * The data a handler works against; the handler contracts only name it.
 */
public class DataContext {
}
