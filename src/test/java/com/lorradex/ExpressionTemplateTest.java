/*
 * Checks the expression tokeniser and builder against the ad templates and hand-written inputs.
 * ParserChain.tokenize turns a string into a flat token list, where calls become FunctionTokens
 * that hold their arguments and parenthesised groups become single EXPRESSION tokens.
 * ExpressionBuilder.build then folds that list into one token. Refusals are checked by exact
 * exception class and message, and AdTemplates.loadTemplate is checked for which template each id
 * returns.
 */
package com.lorradex;

import static org.junit.Assert.*;

import com.lorradex.chain.ParserChain;
import com.lorradex.exception.ParseException;
import com.lorradex.model.Token;
import com.lorradex.template.AdTemplates;
import com.lorradex.token.FunctionToken;
import com.lorradex.type.ElementType;
import com.lorradex.type.Operator;
import com.lorradex.util.ExpressionBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class ExpressionTemplateTest {
    /**
     * Token types mix ElementType and Operator values, hence Enum<?>; mapping a run to its types
     * lets one assertEquals compare the whole sequence.
     */
    private static List<Enum<?>> types(List<Token> tokens) {
        List<Enum<?>> types = new ArrayList<>();
        for (Token token : tokens) types.add(token.getType());
        return types;
    }

    private static Token build(String e) {
        return ExpressionBuilder.build(ParserChain.tokenize(e), e, e.length());
    }

    @Test
    public void everyTemplateExpressionTokenisesAndBuilds() {
        int count = 0;
        for (String[] group : new String[][]{AdTemplates.flexTemplates, AdTemplates.cardTemplates,
                AdTemplates.rowTemplates, AdTemplates.videoTemplates}) {
            for (String template : group) {
                // The lazy group stops at the first closing brace, so each ${...} placeholder
                // yields exactly the text between its braces.
                Matcher m = Pattern.compile("\\$\\{(.*?)\\}").matcher(template);
                // Each placeholder found is counted, and if build returns null the assertion
                // message is the expression that failed.
                for (; m.find(); count++) assertNotNull(m.group(1), build(m.group(1)));
            }
        }
        // Pins the total placeholder count over the four template groups, so adding or removing a
        // placeholder in any template must update this number.
        assertEquals(151, count);

        List<Token> tokens = ParserChain.tokenize("image_mode != 5 ? 'visible' : 'gone'");
        assertEquals(Arrays.asList(ElementType.VARIABLE, Operator.NE, ElementType.NUMBER, Operator.QUESTION,
                ElementType.STRING, Operator.COLON, ElementType.STRING), types(tokens));
        assertEquals("image_mode|5|visible|gone", tokens.get(0).text + "|" + tokens.get(2).text + "|"
                + tokens.get(4).text + "|" + tokens.get(6).text);
        // The second minus is taken as the sign of the following number rather than as an
        // operator, so only three tokens come out.
        assertEquals(Arrays.asList(ElementType.NUMBER, Operator.SUB, ElementType.NUMBER),
                types(ParserChain.tokenize("5 - -3")));
    }

    @Test
    public void callsAndGroupsBuildIntoOneToken() {
        List<Token> tokens = ParserChain.tokenize("max(f(1, a.b[0]), -2) + (a || !b)");
        // Nested calls and the group collapse, leaving just three top-level tokens for the whole
        // line.
        assertEquals(Arrays.asList(ElementType.METHOD, Operator.ADD, ElementType.EXPRESSION), types(tokens));
        Token[] args = ((FunctionToken) tokens.get(0)).getArguments();
        assertEquals(2, args.length);
        assertEquals(2, ((FunctionToken) args[0]).getArguments().length);
        assertEquals(0, ((FunctionToken) ParserChain.tokenize("f()").get(0)).getArguments().length);
        assertEquals(ElementType.EXPRESSION, build("max(f(1, a), 2) + (a || b)").getType());
        Token concat = build("concat(upper(title),' · ',fmt(price*1.5,x*-2),f())");
        // Commas inside the nested fmt call do not split the outer call, and the empty f() still
        // counts as one argument, giving 4 in all.
        assertEquals(4, ((FunctionToken) concat).getArguments().length);
    }

    @Test
    public void malformedInputIsRefused() {
        assertRefused("'abc", ParseException.class, "String expression not surrounded by ': 'abc");
        assertRefused("a)", IllegalArgumentException.class, "a");
        assertRefused("1.5.2", IllegalArgumentException.class, "Illegal negative number format, problem interval:1.5");
        assertRefused("a = b", IllegalArgumentException.class, "Unrecognized:=examine:a ");
        assertRefused("_x", IllegalArgumentException.class, "Unrecognized:_examine:");
        assertRefused("(a, b)", IllegalArgumentException.class, "(a, b");
        // An unclosed group or call is refused when the run is built.
        for (String open : new String[]{"(a && b", "title + upper("}) {
            try {
                build(open);
                fail(open);
            } catch (IllegalArgumentException e) {
                assertEquals(open, e.getMessage());
            }
        }
    }

    private static void assertRefused(String input, Class<?> type, String message) {
        try {
            ParserChain.tokenize(input);
            fail(input);
        } catch (RuntimeException e) {
            // The class is compared exactly, so a subclass of the expected exception would fail
            // the test.
            assertEquals(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void templateIdReturnsItsTemplate() {
        AdTemplates provider = new AdTemplates();
        // Id 15 gives the first card template, 3 the first flex template, 4 the second row
        // template, and 99 the third row template.
        assertEquals(AdTemplates.cardTemplates[0], provider.loadTemplate(null, 0, 15));
        assertEquals(AdTemplates.flexTemplates[0], provider.loadTemplate(null, 0, 3));
        assertEquals(AdTemplates.rowTemplates[1], provider.loadTemplate(null, 0, 4));
        assertEquals(AdTemplates.rowTemplates[2], provider.loadTemplate(null, 0, 99));
    }
}
