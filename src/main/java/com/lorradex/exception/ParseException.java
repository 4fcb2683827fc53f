package com.lorradex.exception;

/**
 * Unchecked, since the parsers declare no exceptions; context is the input from the failing point.
 */
public class ParseException extends RuntimeException {
    public final String context;

    public ParseException(String message, String context) {
        // The message reads as "message: context", for example "bad number: 1.2.3)".
        super(message + ": " + context);
        this.context = context;
    }
}
