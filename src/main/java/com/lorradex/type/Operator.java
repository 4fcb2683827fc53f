package com.lorradex.type;

/**
 * Operators with their binding strength; 0 marks the ones that are not binary (the conditional's
 * two parts and the negation).
 */
public enum Operator {
    /**
     * Higher binds tighter; ExpressionBuilder starts at 1, so precedence 0 never binds as binary.
     */
    OR("||", 1),
    AND("&&", 2),
    EQ("==", 3),
    NE("!=", 3),
    LT("<", 4),
    LE("<=", 4),
    GT(">", 4),
    GE(">=", 4),
    ADD("+", 5),
    SUB("-", 5),
    MUL("*", 6),
    DIV("/", 6),
    MOD("%", 6),
    NOT("!", 0),
    QUESTION("?", 0),
    COLON(":", 0);

    public final String symbol;
    public final int precedence;

    Operator(String symbol, int precedence) {
        this.symbol = symbol;
        this.precedence = precedence;
    }

    // Null when the text is no operator.
    public static Operator fromSymbol(String symbol) {
        // Whole-text match: '<=' gives LE, never LT.
        for (Operator operator : values()) {
            if (operator.symbol.equals(symbol)) {
                return operator;
            }
        }
        return null;
    }

    /**
     * How an operator token is told from an operand token by its type.
     */
    public static boolean isOperator(Enum<?> type) {
        return type instanceof Operator;
    }
}
