/*
 * Maps each of the three literal words to a constant. fromName matches the exact, case-sensitive
 * word, so "True" or "NULL" gives null.
 */
package com.lorradex.type;

public enum Keyword {
    NULL("null"),
    TRUE("true"),
    FALSE("false");

    public final String word;

    Keyword(String name) {
        this.word = name;
    }

    // Null when the name is no keyword.
    public static Keyword fromName(String name) {
        for (Keyword keyword : values()) {
            if (keyword.word.equals(name)) {
                return keyword;
            }
        }
        return null;
    }
}
