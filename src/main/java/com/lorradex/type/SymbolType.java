/*
 * Kinds of SymbolToken. ExpressionBuilder refuses either one if it appears where an operand should
 * be.
 */
package com.lorradex.type;

public enum SymbolType {
    LEFT_PAREN,
    COMMA
}
