/*
 * Reads a number literal: digits with at most one '.', optionally led by '-'. Whether '-' starts a
 * number depends on the token already on top of the stack, so this parser must see the tokens
 * pushed so far.
 */
package com.lorradex.parse;

import com.lorradex.annotation.BridgeVersion;
import com.lorradex.chain.ParserChain;
import com.lorradex.model.Token;
import com.lorradex.token.NumberToken;
import com.lorradex.type.Operator;
import com.lorradex.util.CharUtils;

import java.util.Deque;

@BridgeVersion(version = {0,1,65,56})
public class NumberParser extends TokenParser {
  private boolean isNumberStart(String input, int index, Deque<Token> tokens) {
    if ('-' == this.peekChar(index, input)) {
      // After an operand, as in "a-1", the '-' is left for the operator parser.
      if (tokens.peek() != null && Operator.isOperator(tokens.peek().getType()) == false) {
        return false;
      }
      // At the start, or after an operator, '-' must be followed by a digit; "3*-x" throws here.
      if (CharUtils.isDigit(this.peekChar(index + 1, input)) == false) {
        throw new IllegalArgumentException("Unrecognized - symbol," +
          " not a negative number or operator, problem range:" +
          input.substring(0, index));
      }
      return true;
    } else {
      return CharUtils.isDigit(this.peekChar(index, input));
    }
  }
  //当前索引 输入文本
  @Override
  public int parse(String input, int index, Deque<Token> tokens, ParserChain consumer) {
    if (this.isNumberStart(input, index, tokens) == false) {
      return consumer.proceed(input, index, tokens);
    }
    int end = index;
    // 45 is '-': the sign is kept in the text but skipped by the digit scan.
    if (this.peekChar(index, input) == 45) {
      end = index + 1;
    }
    boolean seenDot = false;
    char current;
    for (;;) {
      current = this.peekChar(end, input);
      // The scan continues on digits or on the first '.', so "1.5" and "1." are both read.
      if (CharUtils.isDigit(current) == false && (seenDot != false || current != 46)) {
        break;
      } else if (current == 46) {
        seenDot = true;
      }
      ++end;
    }
    // A second '.' stops the scan on a '.', so "1.2.3" throws with "1.2".
    if (current == 46) {
      throw new IllegalArgumentException("Illegal negative number format, problem interval:" +
        input.substring(index, end));
    }
    String number = input.substring(index, end);
    tokens.push(new NumberToken(number));
    return end;
  }
}
