package com.lorradex.fd;

/**
 * The render a template is asked for; the providers here do not read it.
 */
public class RenderContext {
}
