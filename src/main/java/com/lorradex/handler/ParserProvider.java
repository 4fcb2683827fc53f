/*
 * Supplies a Transformer and an Emitter through two getters.
 */
package com.lorradex.handler;

public interface ParserProvider {

    Transformer getTokenParser();
    
    Emitter getFunctionParser();
}
