/*
 * Recognises a function call start: a run of letters and digits followed directly by '(' becomes
 * an unclosed FunctionToken, and the '(' is consumed too. As a result, no LEFT_PAREN token is
 * pushed, and CloseParenParser treats the function token itself as the opener.
 */
package com.lorradex.parse;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.model.Token;
import com.lorradex.token.FunctionToken;
import com.lorradex.util.CharUtils;

import java.util.Deque;

@BridgeVersion(version = {0,1,65,46})
public class FunctionNameParser extends TokenParser {
  //当前索引 输入文本
  @Override
  public int parse(String input, int index, Deque<Token> tokens, ParserChain consumer) {
    int end = index;
    char current;
    for (;;) {
      current = this.peekChar(end, input);
      if (CharUtils.isLetter(current) == false && CharUtils.isDigit(current) == false) {
        break;
      }
      ++end;
    }
    // 40 is '(', so "max (" with a space, or "a.b(", is left to later parsers.
    if (current != 40) {
      return consumer.proceed(input, index, tokens);
    }
    // For "max(1)" at 0 the run ends at 3, end becomes 4, name is "max" and 4 is returned.
    String name = input.substring(index, ++end - 1);
    FunctionToken function = new FunctionToken(name);
    tokens.push(function);
    return end;
  }
}
