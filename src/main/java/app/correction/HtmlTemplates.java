/*
 * Builds the HTML strings for a grading card: cardBodyOpen opens the collapsible body div,
 * cardHeader produces the title row with an original-image button and a collapse button, and
 * correctionField wraps a labelled field. The same cardBodyId should go to cardBodyOpen and
 * cardHeader, since the collapse button hands that id to toggleCard. All values are inserted
 * verbatim, so titles, badges and bodies must already be HTML.
 */
package app.correction;

import a0.SharedSteps;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/** 题目卡片与字段的 HTML 片段生成器 */
public abstract class HtmlTemplates {
    /**
     * 校验码加权表
     */
    public static final int[] ID_CHECK_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 加权和对 11 取模后的对应校验码字符表
     */
    public static final char[] ID_CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String cardBodyOpen(String cardBodyId) {
        // Returns only the opening tag, with the card initially expanded; the caller closes it
        // with its own </div>.
        return SharedSteps.concat("<div class=\"card-body-wrap expanded\" id=\"", cardBodyId, "\">");
    }

    /**
     * 卡片标题栏：题号、状态标签、原题按钮与收起按钮
     */
    public static String cardHeader(String cardBodyId, String titleHtml, String badgeHtml) {
        Intrinsics.checkNotNullParameter(cardBodyId, "cardBodyId");
        Intrinsics.checkNotNullParameter(titleHtml, "titleHtml");
        Intrinsics.checkNotNullParameter(badgeHtml, "badgeHtml");
        StringBuilder html = new StringBuilder("\n            <div class=\"correction-item-header\">\n                <span class=\"card-header-primary\">\n                    <span class=\"question-index\">");
        SharedSteps.appendAll(html, titleHtml, "</span>\n                    ", badgeHtml,
            "\n                </span>\n                <span class=\"card-header-actions\">\n                    ");
        // trimIndent drops the blank first and last lines and the common 12-space indent, so the
        // result starts at <div class="correction-item-header">.
        return StringsKt.trimIndent(html.append("<button class=\"source-image-btn\" onclick=\"showOriginalImage(event)\">🖼 原题</button>")
            .append("\n                    <button class=\"card-toggle-btn\" onclick=\"toggleCard('")
            .append(cardBodyId)
            .append("', this)\">收起 ▲</button>\n                </span>\n            </div>\n        ")
            .toString());
    }

    /**
     * 渲染批改卡片内的标签 + 内容字段（题目 / 批改说明共用）
     * <p>
     * bodyHtml 为空白时返回空串
     */
    public static String correctionField(String label, String bodyHtml, String extraBodyClass, String fieldClass) {
        Intrinsics.checkNotNullParameter(extraBodyClass, "extraBodyClass");
        // A blank body yields "" before any markup is built, so the whole field vanishes instead
        // of showing an empty label.
        if (StringsKt.isBlank(bodyHtml)) return "";
        return StringsKt.trimIndent(SharedSteps.startBuilder("\n            <div class=\"correction-field ", fieldClass,
                "\">\n                <div class=\"field-label\">", label,
                "</div>\n                <div class=\"field-body ")
            .append(extraBodyClass).append("\">").append(bodyHtml)
            .append("</div>\n            </div>\n        ")
            .toString());
    }
}
