package app.correction;

import e7.g_2;
import e7.p_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.common.HtmlUtils;
import app.wrongbook.ContentFormatter;
import l6.b_2;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * 把文本中的 LaTeX 转成 HTML：公式保留为交给 KaTeX 渲染的占位元素，其余部分改写成普通文字。
 * Converts LaTeX in text into HTML: math becomes placeholder spans for KaTeX, the rest is rewritten into plain text.
 */
public abstract class MathConverter {
    /** 匹配 `\frac{...}{...}` / Match `\frac{...}{...}`. @de Erkennt `\frac{...}{...}`. */
    public static final g_2 fracPattern = new g_2("\\\\frac\\{([^{}]+)\\}\\{([^{}]+)\\}");

    /** 匹配 `$$...$$` 块级公式 / Match `$$...$$` display math. @de Erkennt `$$...$$` als Display-Mathe. */
    public static final g_2 displayDollarPattern = new g_2("(?s)\\$\\$([^$]+)\\$\\$");

    /** 匹配 `$...$` 行内公式 / Match `$...$` inline math. @de Erkennt `$...$` als Inline-Mathe. */
    public static final g_2 inlineDollarPattern = new g_2("\\$([^$]+)\\$");

    /**
     * 匹配任意支持的公式包裹 / Match any supported math delimiter set.
     * 公式在转义前先换成占位符，避免正文转义时破坏公式 / Math is replaced by placeholders before escaping.
     * @de Schützt Mathe-Abschnitte vor HTML-Escaping.
     */
    public static final g_2 mathAnyPattern = new g_2("(?s)\\$\\$([^$]+)\\$\\$|\\\\\\[([\\s\\S]+?)\\\\]|\\\\\\(([\\s\\S]+?)\\\\\\)|\\$([^$\\n]+)\\$");

    /**
     * 匹配带下标、尚未写明 limits/nolimits 的大运算符 / Match large operators followed by a subscript without `\limits` or `\nolimits`.
     * @de Erkennt Large-Operatoren mit Subscript ohne `\limits`/`\nolimits`.
     */
    public static final g_2 bigOperatorPattern = new g_2("\\\\(lim|sum|prod|int)(?!\\\\(?:limits|nolimits))(?=_)");

    /** 匹配 `\sqrt{...}` / Match `\sqrt{...}`. @de Erkennt `\sqrt{...}`. */
    public static final g_2 sqrtPattern = new g_2("\\\\sqrt\\{([^{}]+)\\}");

    /**
     * 把文本里写出来的换行转义换成真正的换行 / Turn newline escapes written out in the text into real newlines.
     * @de Wandelt ausgeschriebene Zeilenumbruch-Escapes in echte Zeilenumbrüche.
     */
    public static final g_2 escapedNewlinePattern = new g_2("\\\\\\\\n(?![a-z])");
    /**
     * Fallback for a single-backslash "\n" written out in the text, run after
     * escapedNewlinePattern has taken the doubled form; the lookahead keeps commands such as \nu
     * or \neq from being split.
     */
    public static final g_2 newlinePattern = new g_2("\\\\n(?![a-z])");

    /**
     * 把选项/题号前的反斜杠换成换行 / Replace backslashes before option or item markers with a newline.
     * @de Ersetzt Backslashes vor Listenmarkern durch Zeilenumbrüche.
     */
    public static final g_2 listMarkerPattern = new g_2("\\\\+[ \\t]*(?=(?:[A-H][.．、]|[（(]?\\d+[.．、]))");

    /** 把 `\text{...}` 展平为普通文字 / Strip `\text{...}` to plain text. @de Entfernt `\text{...}` zu Klartext. */
    public static final g_2 textPattern = new g_2("\\\\text\\{([^{}]+)\\}");

    /** 把 `^2 -> ²` 等上标转成 Unicode / Convert `^2` style superscripts to Unicode. @de Wandelt `^2`-Superscripts in Unicode. */
    public static final g_2 superscriptPattern = new g_2("\\^(\\d)");

    /** 数字上标查表 / Superscript lookup table. @de Lookup-Tabelle für Superscript-Zeichen. */
    public static final LinkedHashMap superscriptMap;

    static {
        b_2[] pairs = {new b_2("0", "\u2070"), new b_2("1", "\u00b9"), new b_2("2", "\u00b2"),
                new b_2("3", "\u00b3"), new b_2("4", "\u2074"), new b_2("5", "\u2075"),
                new b_2("6", "\u2076"), new b_2("7", "\u2077"), new b_2("8", "\u2078"),
                new b_2("9", "\u2079")};
        // Filled in order from "0" to "9"; the loop bound of 10 must equal the length of pairs.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(10));
        for (int i = 0; i < 10; i++) {
            b_2 pair = pairs[i];
            map.put(pair.a, pair.b);
        }
        superscriptMap = map;
    }

    /**
     * 转义 HTML 特殊字符 / Escape HTML special characters.
     *
     * @de Ersetzt 4 Zeichen: `&`→`&amp;`, `<`→`&lt;`, `>`→`&gt;`, `"`→`&quot;`.
     * @en Replaces &, <, >, and " with HTML entities.
     */
    public static String escapeHtml(String text) {
        y6.h.e(text, "text");
        String s = text;
        // & must be replaced first, or the & in the entities added later would be escaped a second
        // time.
        String sV = p_2.V(s, "&", "&amp;");
        String sV2 = p_2.V(sV, "<", "&lt;");
        String sV3 = p_2.V(sV2, ">", "&gt;");
        s = p_2.V(sV3, "\"", "&quot;");
        return s;
    }

    /**
     * 做有限次数的 LaTeX 改写 / Apply bounded LaTeX rewrites.
     *
     * @de Unterstützt nur einfache LaTeX-Konstrukte (\frac, \sqrt, \text, ^) und eine Reihe Symbole.
     * @en Handles common LaTeX constructs like \frac, \sqrt, \text, and ^ via token replacement.
     */
    public static String convertLatexSymbols(String content) {
        String s = content;
        int i = 0;
        // At most 8 passes: the pattern only matches a \frac whose arguments have no braces, so
        // each pass unwraps one nesting level; the loop stops early once a pass changes nothing.
        while (i < 8 && e7.i.Z(s, "\\frac{", false)) {
            ContentFormatter contentFormatter = new ContentFormatter(6);
            String sD = fracPattern.d(s, contentFormatter);
            if (y6.h.a(sD, s)) {
                break;
            }
            i++;
            s = sD;
        }
        // The \( \) \[ \] delimiters are dropped before the $ patterns run, so only their content
        // is kept.
        String sV = p_2.V(s, "\\(", "");
        String sV2 = p_2.V(sV, "\\)", "");
        String sV3 = p_2.V(sV2, "\\[", "");
        String sV4 = p_2.V(sV3, "\\]", "");
        ContentFormatter contentFormatter2 = new ContentFormatter(7);
        String sD2 = displayDollarPattern.d(sV4, contentFormatter2);
        ContentFormatter contentFormatter3 = new ContentFormatter(8);
        String sD3 = inlineDollarPattern.d(sD2, contentFormatter3);
        String sV5 = p_2.V(sD3, "\\times", "\u00d7");
        String sV6 = p_2.V(sV5, "\\div", "\u00f7");
        String sV7 = p_2.V(sV6, "\\pm", "\u00b1");
        String sV8 = p_2.V(sV7, "\\cdot", "\u00b7");
        String sV9 = p_2.V(sV8, "\\leq", "\u2264");
        String sV10 = p_2.V(sV9, "\\geq", "\u2265");
        String sV11 = p_2.V(sV10, "\\neq", "\u2260");
        String sV12 = p_2.V(sV11, "\\ln", "ln");
        String sV13 = p_2.V(sV12, "\\infty", "\u221e");
        String sV14 = p_2.V(sV13, "\\to", "\u2192");
        ContentFormatter contentFormatter4 = new ContentFormatter(9);
        String sD4 = sqrtPattern.d(sV14, contentFormatter4);
        ContentFormatter contentFormatter5 = new ContentFormatter(10);
        String sD5 = textPattern.d(sD4, contentFormatter5);
        ContentFormatter contentFormatter6 = new ContentFormatter(11);
        return superscriptPattern.d(sD5, contentFormatter6);
    }

    /**
     * 统一做数学抽取、转义和还原 / Centralize math extraction, escaping, and reinjection.
     * @de Zentralisiert Mathe-Extraktion, Escaping und Reinjection.
     */
    public static String formatMath(String text) {
        y6.h.e(text, "text");
        ArrayList only = new ArrayList();
        MathReplacer mathReplacer = new MathReplacer(only);
        String sD = mathAnyPattern.d(text, mathReplacer);
        String sC = escapedNewlinePattern.c(sD, "\n");
        String sC2 = newlinePattern.c(sC, "\n");
        String sC3 = listMarkerPattern.c(sC2, "\n");
        // LaTeX rewriting runs before escaping, so the plain-text output (×, ≤, etc.) is escaped
        // too; the placeholders hold no special characters and survive both passes unchanged.
        String sEscapeHtml = escapeHtml(convertLatexSymbols(sC3));
        // Newlines become <br/> only after escaping, or the tag itself would be turned into
        // &lt;br/&gt;.
        String sV = p_2.V(sEscapeHtml, "\n", "<br/>");
        String str = sV;
        int i = 0;
        for (Object obj : only) {
            int i2 = i + 1;
            // The index starts at 0 and only grows, so this branch is reached only on int
            // overflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            b_2 pair = (b_2) obj;
            String str2 = (String) pair.a;
            // The Boolean marks display math ($$ or \[ \]) and picks the span class that
            // renderMathScript reads for displayMode.
            boolean zBooleanValue = ((Boolean) pair.b).booleanValue();
            String str3 = escapeHtml(str2);
            String str4 = zBooleanValue ? "math-display" : "math-inline";
            // Placeholder i is the i-th match in order, so the list index must match the number
            // MathReplacer put in the text; the LaTeX is escaped because it goes inside a
            // double-quoted attribute.
            str = p_2.V(str, HtmlUtils.e(i, "@@MATH", "@@"), "<span class=\"" + str4 + "\" data-latex=\"" + str3 + "\"></span>");
            i = i2;
        }
        return str;
    }
}
