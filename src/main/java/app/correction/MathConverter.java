package app.correction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import a0.SharedSteps;
import app.wrongbook.ContentFormatter;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * 把文本中的 LaTeX 转成 HTML：公式保留为交给 KaTeX 渲染的占位元素，其余部分改写成普通文字。
 * Converts LaTeX in text into HTML: math becomes placeholder spans for KaTeX, the rest is rewritten into plain text.
 */
public abstract class MathConverter {
    /** 匹配 `\frac{...}{...}` / Match `\frac{...}{...}`. @de Erkennt `\frac{...}{...}`. */
    public static final Regex fracPattern = new Regex("\\\\frac\\{([^{}]+)\\}\\{([^{}]+)\\}");

    /** 匹配 `$$...$$` 块级公式 / Match `$$...$$` display math. @de Erkennt `$$...$$` als Display-Mathe. */
    public static final Regex displayDollarPattern = new Regex("(?s)\\$\\$([^$]+)\\$\\$");

    /** 匹配 `$...$` 行内公式 / Match `$...$` inline math. @de Erkennt `$...$` als Inline-Mathe. */
    public static final Regex inlineDollarPattern = new Regex("\\$([^$]+)\\$");

    /**
     * 匹配任意支持的公式包裹 / Match any supported math delimiter set.
     * 公式在转义前先换成占位符，避免正文转义时破坏公式 / Math is replaced by placeholders before escaping.
     * @de Schützt Mathe-Abschnitte vor HTML-Escaping.
     */
    public static final Regex mathAnyPattern = new Regex("(?s)\\$\\$([^$]+)\\$\\$|\\\\\\[([\\s\\S]+?)\\\\]|\\\\\\(([\\s\\S]+?)\\\\\\)|\\$([^$\\n]+)\\$");

    /**
     * 匹配带下标、尚未写明 limits/nolimits 的大运算符 / Match large operators followed by a subscript without `\limits` or `\nolimits`.
     * @de Erkennt Large-Operatoren mit Subscript ohne `\limits`/`\nolimits`.
     */
    public static final Regex bigOperatorPattern = new Regex("\\\\(lim|sum|prod|int)(?!\\\\(?:limits|nolimits))(?=_)");

    /** 匹配 `\sqrt{...}` / Match `\sqrt{...}`. @de Erkennt `\sqrt{...}`. */
    public static final Regex sqrtPattern = new Regex("\\\\sqrt\\{([^{}]+)\\}");

    /**
     * 把文本里写出来的换行转义换成真正的换行 / Turn newline escapes written out in the text into real newlines.
     * @de Wandelt ausgeschriebene Zeilenumbruch-Escapes in echte Zeilenumbrüche.
     */
    public static final Regex escapedNewlinePattern = new Regex("\\\\\\\\n(?![a-z])");
    /**
     * Fallback for a single-backslash "\n" written out in the text, run after
     * escapedNewlinePattern has taken the doubled form; the lookahead keeps commands such as \nu
     * or \neq from being split.
     */
    public static final Regex newlinePattern = new Regex("\\\\n(?![a-z])");

    /**
     * 把选项/题号前的反斜杠换成换行 / Replace backslashes before option or item markers with a newline.
     * @de Ersetzt Backslashes vor Listenmarkern durch Zeilenumbrüche.
     */
    public static final Regex listMarkerPattern = new Regex("\\\\+[ \\t]*(?=(?:[A-H][.．、]|[（(]?\\d+[.．、]))");

    /** 把 `\text{...}` 展平为普通文字 / Strip `\text{...}` to plain text. @de Entfernt `\text{...}` zu Klartext. */
    public static final Regex textPattern = new Regex("\\\\text\\{([^{}]+)\\}");

    /** 把 `^2 -> ²` 等上标转成 Unicode / Convert `^2` style superscripts to Unicode. @de Wandelt `^2`-Superscripts in Unicode. */
    public static final Regex superscriptPattern = new Regex("\\^(\\d)");

    /** 数字上标查表 / Superscript lookup table. @de Lookup-Tabelle für Superscript-Zeichen. */
    public static final LinkedHashMap superscriptMap;

    static {
        Pair[] pairs = {new Pair("0", "\u2070"), new Pair("1", "\u00b9"), new Pair("2", "\u00b2"),
                new Pair("3", "\u00b3"), new Pair("4", "\u2074"), new Pair("5", "\u2075"),
                new Pair("6", "\u2076"), new Pair("7", "\u2077"), new Pair("8", "\u2078"),
                new Pair("9", "\u2079")};
        // Filled in order from "0" to "9"; the loop bound of 10 must equal the length of pairs.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(10));
        for (int i = 0; i < 10; i++) {
            Pair pair = pairs[i];
            map.put(pair.getFirst(), pair.getSecond());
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
        Intrinsics.checkNotNullParameter(text, "text");
        String s = text;
        // & must be replaced first, or the & in the entities added later would be escaped a second
        // time.
        s = StringsKt.replace(s, "&", "&amp;", false);
        s = StringsKt.replace(s, "<", "&lt;", false);
        s = StringsKt.replace(s, ">", "&gt;", false);
        s = StringsKt.replace(s, "\"", "&quot;", false);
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
        while (i < 8 && StringsKt.contains(s, "\\frac{", false)) {
            String replaced = fracPattern.replace(s, new ContentFormatter(6));
            if (Intrinsics.areEqual(replaced, s)) {
                break;
            }
            i++;
            s = replaced;
        }
        // The \( \) \[ \] delimiters are dropped before the $ patterns run, so only their content
        // is kept.
        s = StringsKt.replace(s, "\\(", "", false);
        s = StringsKt.replace(s, "\\)", "", false);
        s = StringsKt.replace(s, "\\[", "", false);
        s = StringsKt.replace(s, "\\]", "", false);
        s = displayDollarPattern.replace(s, new ContentFormatter(7));
        s = inlineDollarPattern.replace(s, new ContentFormatter(8));
        s = StringsKt.replace(s, "\\times", "\u00d7", false);
        s = StringsKt.replace(s, "\\div", "\u00f7", false);
        s = StringsKt.replace(s, "\\pm", "\u00b1", false);
        s = StringsKt.replace(s, "\\cdot", "\u00b7", false);
        s = StringsKt.replace(s, "\\leq", "\u2264", false);
        s = StringsKt.replace(s, "\\geq", "\u2265", false);
        s = StringsKt.replace(s, "\\neq", "\u2260", false);
        s = StringsKt.replace(s, "\\ln", "ln", false);
        s = StringsKt.replace(s, "\\infty", "\u221e", false);
        s = StringsKt.replace(s, "\\to", "\u2192", false);
        s = sqrtPattern.replace(s, new ContentFormatter(9));
        s = textPattern.replace(s, new ContentFormatter(10));
        return superscriptPattern.replace(s, new ContentFormatter(11));
    }

    /**
     * 统一做数学抽取、转义和还原 / Centralize math extraction, escaping, and reinjection.
     * @de Zentralisiert Mathe-Extraktion, Escaping und Reinjection.
     */
    public static String formatMath(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        ArrayList placeholders = new ArrayList();
        String s = mathAnyPattern.replace(text, new MathReplacer(placeholders));
        s = escapedNewlinePattern.replace(s, "\n");
        s = newlinePattern.replace(s, "\n");
        s = listMarkerPattern.replace(s, "\n");
        // LaTeX rewriting runs before escaping, so the plain-text output (×, ≤, etc.) is escaped
        // too; the placeholders hold no special characters and survive both passes unchanged.
        String escaped = escapeHtml(convertLatexSymbols(s));
        // Newlines become <br/> only after escaping, or the tag itself would be turned into
        // &lt;br/&gt;.
        String str = StringsKt.replace(escaped, "\n", "<br/>", false);
        int i = 0;
        for (Object obj : placeholders) {
            int i2 = i + 1;
            // The index starts at 0 and only grows, so this branch is reached only on int
            // overflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair pair = (Pair) obj;
            String latex = (String) pair.getFirst();
            // The Boolean marks display math ($$ or \[ \]) and picks the span class that
            // renderMathScript reads for displayMode.
            boolean isDisplay = ((Boolean) pair.getSecond()).booleanValue();
            String escapedLatex = escapeHtml(latex);
            String spanClass = isDisplay ? "math-display" : "math-inline";
            // Placeholder i is the i-th match in order, so the list index must match the number
            // MathReplacer put in the text; the LaTeX is escaped because it goes inside a
            // double-quoted attribute.
            str = StringsKt.replace(str, SharedSteps.joinIndex(i, "@@MATH", "@@"), "<span class=\"" + spanClass + "\" data-latex=\"" + escapedLatex + "\"></span>", false);
            i = i2;
        }
        return str;
    }
}
