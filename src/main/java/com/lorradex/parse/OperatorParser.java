/*
 * Maps operator characters to OperatorTokens with a longest-match rule: the two-character symbol
 * at the index is tried first, and only then the single character. A character that passes
 * CharUtils.isOperatorChar but matches no Operator symbol stops the parse with an exception
 * instead of falling through the chain.
 */
package com.lorradex.parse;

import a0.SharedSteps;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.model.Token;
import com.lorradex.token.OperatorToken;
import com.lorradex.type.Operator;
import com.lorradex.util.CharUtils;

import java.util.Deque;

@BridgeVersion(version = {0,1,65,27})
public class OperatorParser extends TokenParser {
  //当前索引 输入文本
  @Override
  public int parse(String input, int index, Deque<Token> tokens, ParserChain consumer) {
    if (CharUtils.isOperatorChar(this.peekChar(index, input)) == false) {
      return consumer.proceed(input, index, tokens);
    }
    char first = this.peekChar(index, input);
    char second = this.peekChar(index + 1, input);
    char[] chars = new char[] {first, second};
    String twoChars = new String(chars);
    // Trying the pair first keeps a two-character operator from being split into two one-character
    // tokens.
    if (Operator.fromSymbol(twoChars) != null) {
      Operator operator = Operator.fromSymbol(twoChars);
      tokens.push(new OperatorToken(operator));
      return index + 2;
    } else {
      String oneChar = String.valueOf(this.peekChar(index, input));
      if (Operator.fromSymbol(oneChar) == null) {
        // The message holds the rejected character and the input before it.
        throw new IllegalArgumentException(SharedSteps.startBuilder("Unrecognized:", oneChar, "examine:").append(input.substring(0, index)).toString());
      }
      Operator operator = Operator.fromSymbol(oneChar);
      tokens.push(new OperatorToken(operator));
      return index + 1;
    }
  }
}
