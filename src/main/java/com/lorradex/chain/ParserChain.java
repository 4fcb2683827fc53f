package com.lorradex.chain;

import com.lorradex.model.Token;
import com.lorradex.parse.CloseParenParser;
import com.lorradex.parse.CommaParser;
import com.lorradex.parse.FunctionNameParser;
import com.lorradex.parse.IdentifierParser;
import com.lorradex.parse.NumberParser;
import com.lorradex.parse.OpenParenParser;
import com.lorradex.parse.OperatorParser;
import com.lorradex.parse.StringLiteralParser;
import com.lorradex.parse.TokenParser;
import com.lorradex.parse.WhitespaceParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Hands the input to each parser in turn until one takes it. Past the last parser the end of the
 * input is returned as is, and any other character is refused.
 */
public final class ParserChain {
    private final TokenParser parser;
    private final ParserChain next;

    private ParserChain(TokenParser parser, ParserChain next) {
        this.parser = parser;
        this.next = next;
    }

    // Whitespace first; numbers before operators so a sign stays with its number; numbers and '('
    // before function names, which do not check their first character; function names before
    // identifiers.
    public static ParserChain create() {
        TokenParser[] parsers = {new WhitespaceParser(), new StringLiteralParser(), new NumberParser(),
                new OperatorParser(), new OpenParenParser(), new CloseParenParser(), new CommaParser(),
                new FunctionNameParser(), new IdentifierParser()};
        // The sentinel end of the chain returns at end of input and refuses anything else.
        ParserChain chain = new ParserChain(null, null);
        // Links from last to first, so the first parser in the array heads the chain.
        for (int i = parsers.length - 1; i >= 0; i--) {
            chain = new ParserChain(parsers[i], chain);
        }
        return chain;
    }

    // Returns the index after what was taken.
    public int proceed(String input, int index, Deque<Token> tokens) {
        if (parser != null) {
            // The parser gets the rest of the chain so it can pass on input it will not take.
            return parser.parse(input, index, tokens, next);
        }
        if (index >= input.length()) {
            return index;
        }
        throw new IllegalArgumentException("Unrecognized:" + input.charAt(index) + "examine:" + input.substring(0, index));
    }

    // The tokens of a whole expression, in source order.
    public static List<Token> tokenize(String input) {
        ParserChain chain = create();
        Deque<Token> tokens = new ArrayDeque<Token>();
        // Each proceed call has to move the index forward, or this loop never ends. For empty
        // input the result is an empty list.
        for (int index = 0; index < input.length(); ) {
            index = chain.proceed(input, index, tokens);
        }
        List<Token> result = new ArrayList<Token>(tokens);
        // The newest token sits at the head of the deque, so reversing restores source order. For
        // example, "a+1" comes out as a, +, 1.
        Collections.reverse(result);
        return result;
    }
}
