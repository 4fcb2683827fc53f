/*
 * Kinds for most tokens; operator and symbol tokens use Operator and SymbolType as their types
 * instead.
 */
package com.lorradex.type;

public enum ElementType {
    VARIABLE,
    NUMBER,
    STRING,
    KEYWORD,
    METHOD,
    EXPRESSION
}
