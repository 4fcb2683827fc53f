/*
 * Gives the passed text the type ElementType.NUMBER through the Token constructor.
 */
package com.lorradex.token;

import com.lorradex.model.Token;
import com.lorradex.type.ElementType;

public class NumberToken extends Token {
    public NumberToken(String text) {
        super(ElementType.NUMBER, text);
    }
}
