package com.lorradex.uz;

import com.lorradex.fd.RenderContext;

/**
 * Hands out layout templates as JSON text.
 */
public abstract class TemplateProvider {
    /**
     * Subclasses return JSON text for the given kind and index.
     */
    public abstract String loadTemplate(RenderContext context, int kind, int index);
}
