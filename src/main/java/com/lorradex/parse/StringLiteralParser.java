/*
 * Reads a single-quoted string literal into a StringToken without its quotes. There is no escape
 * handling, so the first following quote closes it.
 */
package com.lorradex.parse;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.exception.ParseException;
import com.lorradex.model.Token;
import com.lorradex.token.StringToken;

import java.util.Deque;

@BridgeVersion(version = {0,1,65,7})
public class StringLiteralParser extends TokenParser {
  //当前索引 输入文本
  @Override
  public int parse(String input, int index, Deque<Token> tokens, ParserChain consumer) {
    if ('\'' != this.peekChar(index, input)) {
      return consumer.proceed(input, index, tokens);
    }
    int length = input.length();
    // The index now skips the opening quote, so "'ab'+x" at 0 gives end 3, value "ab" and return
    // 4.
    int end = ++index;
    while (end < length && this.peekChar(end, input) != '\'') {
      ++end;
    }
    // Past the end peekChar yields 26, never a quote, so an unclosed literal throws with the text
    // from its opening quote.
    if (this.peekChar(end, input) != '\'') {
      throw new ParseException("String expression not surrounded by '", input.substring(index - 1));
    }
    String value = input.substring(index, end);
    tokens.push(new StringToken(value));
    return end + 1;
  }
}
