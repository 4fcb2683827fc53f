/*
 * Base class for chain-of-responsibility parsers that share one token deque used as a stack (push
 * and poll at the head). Each parse either consumes input, pushes tokens and returns the next
 * index, or passes the unchanged index to consumer.proceed.
 */
package com.lorradex.parse;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.model.Token;
import com.lorradex.util.CharUtils;

import java.util.Deque;

@BridgeVersion(version = {0,1,65,31})
public abstract class TokenParser {
  public abstract int parse(String input, int index, Deque<Token> tokens, ParserChain consumer);
  // 越界时返回结束符 0x1A
  public char peekChar(int index, String input) {
    if (index >= input.length()) {
      return 26;
    }
    return input.charAt(index);
  }
  /* 跳过空格
   * @param index 索引
   * @param input 字符串
   */
  public int skipSpaces(int index, String input) {
    char current = this.peekChar(index, input);
    while (CharUtils.isWhitespace(current) != false) {
      current = this.peekChar(++index, input);
    }
    return index;
  }
  //当前索引 输入文本
  public int getIdentifier(int index, String input) {
    int offset = 0;
    for (;;) {
      char current = this.peekChar(index + offset, input);
      if (CharUtils.isLetter(current) == false && CharUtils.isDigit(current) == false) {
        return index + offset;
      }
      ++offset;
    }
  }
}
