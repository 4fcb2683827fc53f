/*
 * Pushes a LEFT_PAREN marker on '(' as the opener that CloseParenParser pops back to; other
 * characters go on down the chain.
 */
package com.lorradex.parse;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.model.Token;
import com.lorradex.token.SymbolToken;
import com.lorradex.type.SymbolType;

import java.util.Deque;

@BridgeVersion(version = {0,1,65,24})
public class OpenParenParser extends TokenParser {
  @Override
  public int parse(String input, int index, Deque<Token> tokens, ParserChain consumer) {
    if ('(' != this.peekChar(index, input)) {
      return consumer.proceed(input, index, tokens);
    }
    tokens.push(new SymbolToken(SymbolType.LEFT_PAREN));
    return index + 1;
  }
}
