/*
 * Gives the passed text the type ElementType.KEYWORD through the Token constructor.
 */
package com.lorradex.token;

import com.lorradex.model.Token;
import com.lorradex.type.ElementType;

public class KeywordToken extends Token {
    public KeywordToken(String text) {
        super(ElementType.KEYWORD, text);
    }
}
