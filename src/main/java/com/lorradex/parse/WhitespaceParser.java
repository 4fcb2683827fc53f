/*
 * Skips whitespace, then always hands the advanced index to the rest of the chain; it never pushes
 * a token and returns whatever the chain returns.
 */
package com.lorradex.parse;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.model.Token;

import java.util.Deque;

@BridgeVersion(version = {0,1,65,22})
public class WhitespaceParser extends TokenParser {
  @Override
  public int parse(String input, int index, Deque<Token> tokens, ParserChain consumer) {
    int next = this.skipSpaces(index, input);
    return consumer.proceed(input, next, tokens);
  }
}
