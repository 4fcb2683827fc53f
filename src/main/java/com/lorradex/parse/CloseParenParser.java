/*
 * On ')' this parser pops tokens off the head of the shared deque back to the nearest opener and
 * folds them into one expression. The opener is either a LEFT_PAREN symbol, which is dropped, or
 * an unclosed function token, which receives comma-split arguments and is pushed back closed.
 */
package com.lorradex.parse;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.model.Token;
import com.lorradex.token.FunctionToken;
import com.lorradex.type.ElementType;
import com.lorradex.type.SymbolType;
import com.lorradex.util.ExpressionBuilder;

import java.util.Deque;
import java.util.LinkedList;

@BridgeVersion(version = {0,1,65,132})
public class CloseParenParser extends TokenParser {
  //当前索引 输入文本
  @Override
  public int parse(String input, int index, Deque<Token> tokens, ParserChain consumer) {
    if (')' != this.peekChar(index, input)) {
      return consumer.proceed(input, index, tokens);
    }
    LinkedList<Token> inner = new LinkedList<Token>();
    Token token = null;
    // Popping stops at a LEFT_PAREN or an unclosed METHOD token, and closed function tokens count
    // as operands; addFirst restores source order, so a head of c,b,a gives a,b,c.
    while (null != (token = tokens.pollFirst()) &&
      token.getType() != SymbolType.LEFT_PAREN &&
      (!(token instanceof FunctionToken && token.getType() == ElementType.METHOD) ||
        ((FunctionToken)token).isClosed())
      ) {
      inner.addFirst(token);
    }
    // The stack ran out without an opener, as in "1)"; the message holds the input before ')'.
    if (token == null) {
      throw new IllegalArgumentException(input.substring(0, index));
    }
    if (token.getType() == ElementType.METHOD) {
      FunctionToken function = (FunctionToken)token;
      LinkedList<Token> arguments = new LinkedList<Token>();
      LinkedList<Token> current = new LinkedList<Token>();
      // For f(a,b) inner is a COMMA b; each comma flushes one group, so f() gets zero arguments.
      for (Token item : inner) {
        if (item.getType() == SymbolType.COMMA) {
          arguments.add(ExpressionBuilder.build(current, input, index));
          current.clear();
        } else {
          current.addLast(item);
        }
      }
      if (current.isEmpty() == false) {
        arguments.add(ExpressionBuilder.build(current, input, index));
      }
      function.setArguments(arguments.toArray(new Token[arguments.size()]));
      function.setClosed(true);
      tokens.push(function);
      return index + 1;
    }
    tokens.push(ExpressionBuilder.build(inner, input, index));
    return index + 1;
  }
}
