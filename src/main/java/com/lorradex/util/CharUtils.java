package com.lorradex.util;

/**
 * Character classes of the expression parsers; the end sentinel 0x1A belongs to none of them.
 */
public final class CharUtils {
    private CharUtils() {
    }

    /**
     * ASCII letters only; other Unicode letters do not count.
     */
    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r';
    }

    /**
     * Any character found in an operator symbol, including halves of '&&' and '||'.
     */
    public static boolean isOperatorChar(char c) {
        return "+-*/%<>=!&|?:".indexOf(c) >= 0;
    }
}
