package com.lorradex.token;

import com.lorradex.model.Token;
import com.lorradex.type.ElementType;

/**
 * A call: open from its name and '(' until the matching ')' sets its arguments and closes it.
 */
public class FunctionToken extends Token {
    /**
     * Starts as an empty array, not null, so an open call reads as having no arguments.
     */
    private Token[] arguments = new Token[0];
    /**
     * ExpressionBuilder refuses any call that is still open.
     */
    private boolean closed;

    public FunctionToken(String name) {
        super(ElementType.METHOD, name);
    }

    public Token[] getArguments() {
        return arguments;
    }

    public void setArguments(Token[] arguments) {
        this.arguments = arguments;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
