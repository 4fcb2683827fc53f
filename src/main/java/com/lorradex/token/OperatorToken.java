/*
 * Uses the Operator constant itself as the token's type and its symbol as the text.
 */
package com.lorradex.token;

import com.lorradex.model.Token;
import com.lorradex.type.Operator;

public class OperatorToken extends Token {
    public OperatorToken(Operator operator) {
        super(operator, operator.symbol);
    }
}
