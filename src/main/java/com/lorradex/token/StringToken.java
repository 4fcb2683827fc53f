/*
 * Gives the passed text the type ElementType.STRING through the Token constructor.
 */
package com.lorradex.token;

import com.lorradex.model.Token;
import com.lorradex.type.ElementType;

public class StringToken extends Token {
    public StringToken(String text) {
        super(ElementType.STRING, text);
    }
}
