/*
 * Gives the passed text the type ElementType.VARIABLE through the Token constructor.
 */
package com.lorradex.token;

import com.lorradex.model.Token;
import com.lorradex.type.ElementType;

public class VariableToken extends Token {
    public VariableToken(String text) {
        super(ElementType.VARIABLE, text);
    }
}
