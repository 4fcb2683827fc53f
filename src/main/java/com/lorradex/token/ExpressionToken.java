package com.lorradex.token;

import com.lorradex.model.Token;
import com.lorradex.type.ElementType;
import com.lorradex.type.Operator;

/**
 * A built operation: one operand for '!' and '-', two for a binary operator, and condition, then
 * and else for '?'.
 */
public class ExpressionToken extends Token {
    public final Operator operator;
    public final Token[] operands;

    /**
     * The token's text is the operator's symbol; operands keep the order given, condition first
     * for '?'.
     */
    public ExpressionToken(Operator operator, Token... operands) {
        super(ElementType.EXPRESSION, operator.symbol);
        this.operator = operator;
        this.operands = operands;
    }
}
