/*
 * Reads a name that starts with a letter or '$' and may go on with letters, digits, '.', '[', ']',
 * '_' and '$'. The name becomes a KeywordToken when Keyword.fromName knows it, otherwise a
 * VariableToken.
 */
package com.lorradex.parse;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.model.Token;
import com.lorradex.token.KeywordToken;
import com.lorradex.token.VariableToken;
import com.lorradex.type.Keyword;
import com.lorradex.util.CharUtils;

import java.util.Deque;

@BridgeVersion(version = {0,1,65,50})
public class IdentifierParser extends TokenParser {
  //当前索引 输入文本
  @Override
  public int parse(String input, int index, Deque<Token> tokens, ParserChain consumer) {
    char current = this.peekChar(index, input);
    if (!CharUtils.isLetter(current) && '$' != current) {
      return consumer.proceed(input, index, tokens);
    }
    int length = 0;
    for (;;) {
      current = this.peekChar(index + length, input);
      // Path characters are part of the name, so "user.items[0]" is read as one token.
      if (CharUtils.isLetter(current) == false && CharUtils.isDigit(current) == false && '.' != current && '[' != current && ']' != current && '_' != current && '$' != current) {
        break;
      }
      ++length;
    }
    String name = input.substring(index, index + length);
    if (Keyword.fromName(name) != null) {
      tokens.push(new KeywordToken(name));
      return index + length;
    }
    tokens.push(new VariableToken(name));
    return index + length;
  }
}
