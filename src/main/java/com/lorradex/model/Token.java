package com.lorradex.model;

/**
 * One token of an expression. Its type is a SymbolType, an ElementType or an Operator, compared by
 * identity.
 */
public abstract class Token {
    /**
     * Held as Enum<?> because it may come from any of three enum types.
     */
    private final Enum<?> type;
    public final String text;

    protected Token(Enum<?> type, String text) {
        this.type = type;
        this.text = text;
    }

    public Enum<?> getType() {
        return type;
    }
}
