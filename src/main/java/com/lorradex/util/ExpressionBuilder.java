/*
 * Parses tokens by recursive descent. conditional handles '?:' and calls binary, which climbs
 * precedence and calls unary for each operand. All three move one shared position cursor through
 * the copied array. A run is accepted only if the cursor ends exactly at the array's end. Every
 * refusal throws IllegalArgumentException, carrying the input text before index.
 */
package com.lorradex.util;

import com.lorradex.model.Token;
import com.lorradex.token.ExpressionToken;
import com.lorradex.token.FunctionToken;
import com.lorradex.token.OperatorToken;
import com.lorradex.token.SymbolToken;
import com.lorradex.type.Operator;

import java.util.List;

/**
 * Builds a run of tokens in source order into one operand token. Binding, loosest first: '?:'
 * (right to left), '||', '&&', '== !=', '< <= > >=', '+ -', '* / %', then prefix '!' and '-'.
 * A run that is empty, holds a comma, a marker or an unclosed call, or leaves an operator without
 * its operand is refused with the input before index.
 */
public final class ExpressionBuilder {
    private final Token[] tokens;
    private final String context;
    private int position;

    private ExpressionBuilder(List<Token> tokens, String context) {
        this.tokens = tokens.toArray(new Token[0]);
        this.context = context;
    }

    public static Token build(List<Token> tokens, String input, int index) {
        // index must lie within input, or substring throws before any parsing starts.
        ExpressionBuilder builder = new ExpressionBuilder(tokens, input.substring(0, index));
        Token result = builder.conditional();
        // Leftover tokens make the run fail: for "a b", the parse stops after a with position 1 of
        // 2.
        if (builder.position != builder.tokens.length) {
            throw new IllegalArgumentException(builder.context);
        }
        return result;
    }

    private Token conditional() {
        Token condition = binary(1);
        if (peekOperator() != Operator.QUESTION) {
            return condition;
        }
        position++;
        // Both branches recurse into conditional, so a?b:c?d:e groups as a?b:(c?d:e).
        Token whenTrue = conditional();
        if (peekOperator() != Operator.COLON) {
            throw new IllegalArgumentException(context);
        }
        position++;
        return new ExpressionToken(Operator.QUESTION, condition, whenTrue, conditional());
    }

    private Token binary(int minimum) {
        Token left = unary();
        Operator operator;
        // A precedence of 0 stops the loop for '!', '?' and ':'. The right side uses precedence+1,
        // so operators of equal level fold left: a-b-c gives (a-b)-c, while a+b*c gives a+(b*c).
        while ((operator = peekOperator()) != null && operator.precedence >= minimum) {
            position++;
            left = new ExpressionToken(operator, left, binary(operator.precedence + 1));
        }
        return left;
    }

    private Token unary() {
        if (position == tokens.length) {
            throw new IllegalArgumentException(context);
        }
        Token token = tokens[position++];
        // A prefix '!' or '-' takes only the next unary, so -a*b binds as (-a)*b.
        if (token.getType() == Operator.NOT || token.getType() == Operator.SUB) {
            return new ExpressionToken((Operator) token.getType(), unary());
        }
        // No other operator, no marker and no call left open can stand as an operand.
        if (token instanceof OperatorToken || token instanceof SymbolToken
                || token instanceof FunctionToken && !((FunctionToken) token).isClosed()) {
            throw new IllegalArgumentException(context);
        }
        return token;
    }

    private Operator peekOperator() {
        // Only OperatorTokens count here, so a literal or call that follows an operand ends the
        // loops and is left over.
        return position < tokens.length && tokens[position] instanceof OperatorToken
                ? (Operator) tokens[position].getType() : null;
    }
}
