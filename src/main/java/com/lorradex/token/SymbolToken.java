/*
 * Marks a '(' or ',' by its SymbolType alone and passes null as the text.
 */
package com.lorradex.token;

import com.lorradex.model.Token;
import com.lorradex.type.SymbolType;

public class SymbolToken extends Token {
    public SymbolToken(SymbolType type) {
        super(type, null);
    }
}
