/*
 * Checks how a stored wrong question becomes its HTML card, and the text rules under that
 * rendering. ContentFormatter turns a WrongQuestion into a card, and a parsed Question into tagged
 * text that begins with the question and a status line derived from its answer areas.
 * MathConverter.formatMath HTML-escapes plain text and turns $…$ and $$…$$ spans into elements
 * that carry the LaTeX in data-latex. CorrectionRenderer covers fields that have no area markers.
 */
package app.wrongbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.correction.CorrectionRenderer;
import app.correction.MathConverter;
import app.model.WrongQuestion;

import com.bramelia.correcthelper.analysis.LlmCorrectionJsonContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A stored wrong question as its card, and the rendering rules under it. */
public class WrongBookCardTest {
    @Test
    public void storedWrongQuestionRendersAsItsCard() {
        // Area 1 has status 3 and area 2 has status 2. They must render as the unanswered and
        // wrong badges, and the leading "3. " of the question must be dropped from the body.
        WrongQuestion item = new WrongQuestion(7, "/crops/a.jpg", "3. 求 $x^2$ 的值",
                "【状态】3\n【作答区 1】【作答状态】3\n未作答\n【作答区 2】【作答状态】2\n应为 $\\frac{1}{2}$",
                "智能批改", "", 0L, 0L, 0);
        String card = (String) new ContentFormatter(14).invoke(item);
        assertTrue(card.contains("id=\"wb-item-7\""));
        assertTrue(card.contains("question-body\">求 <span class=\"math-inline\" data-latex=\"x^2\"></span> 的值"));
        assertTrue(card.contains("correction-body unanswered"));
        assertTrue(card.contains("作答区 1</span><span class=\"result-badge badge-unanswered\">○ 未作答</span>"
                + "</div><div class=\"slot-reason-content\">未作答</div>"));
        assertTrue(card.contains("作答区 2</span><span class=\"result-badge badge-wrong\">✗ 错误</span></div>"
                + "<div class=\"slot-reason-content\">应为 <span class=\"math-inline\" data-latex=\"\\frac{1}{2}\">"));
        // The status header line is consumed and never shown on the card.
        assertFalse(card.contains("【状态】"));
    }

    @Test
    public void formatMathKeepsMathForKatexAndEscapesTheRest() {
        // The LaTeX inside math stays raw but HTML-escaped, as in x&lt;1. $$ becomes a display
        // element, and an inline \sum gains \displaystyle and \limits. A literal \n becomes <br/>.
        // Outside math, \frac{a}{b} becomes a/b, x^2 becomes x², \times becomes × and \text{cm}
        // becomes cm.
        assertEquals("a&lt;b &amp; &quot;c&quot; <span class=\"math-inline\" data-latex=\"x&lt;1\"></span>"
                        + " <span class=\"math-display\" data-latex=\"\\sum_{i=1}^n i\"></span>"
                        + " <span class=\"math-inline\" data-latex=\"\\displaystyle \\sum\\limits_{i=1}^n i\"></span>"
                        + "<br/>a/b x² × cm",
                MathConverter.formatMath("a<b & \"c\" $x<1$ $$\\sum_{i=1}^n i$$ $\\sum_{i=1}^n i$\\n"
                        + "\\frac{a}{b} x^2 \\times \\text{cm}"));
    }

    @Test
    public void questionStatusFollowsItsAnswerAreas() {
        // any 2 -> 2; else any 0 -> 0; else all 1 -> 1; else all 3 -> 3; else 0; no areas -> 1
        int[][] areas = {{1, 2, 0}, {1, 0}, {1, 1}, {3, 3}, {1, 3}, {}};
        // For example, {1, 3} has no 2 and no 0, is not all 1 and is not all 3, so it falls
        // through to 0.
        int[] status = {2, 0, 1, 3, 0, 1};
        for (int i = 0; i < areas.length; i++) {
            List<LlmCorrectionJsonContract.Slot> slots = new ArrayList<>();
            for (int code : areas[i]) {
                // Slot numbers are 1-based: size() is read before the add, so the slots get 1, 2,
                // 3.
                slots.add(new LlmCorrectionJsonContract.Slot(code, "", slots.size() + 1));
            }
            String text = (String) new ContentFormatter(2).invoke(new LlmCorrectionJsonContract.Question(0, "q", 1, slots));
            assertTrue(text, text.startsWith("【题目】q\n【状态】" + status[i] + "\n"));
        }
    }

    @Test
    public void fieldsWithoutAreaMarkersBlankOrPlaceholder() {
        assertTrue(CorrectionRenderer.renderCorrection(1, "全对").contains("correction-body correct\">全对</div>"));
        // A blank correction on a wrong question renders as nothing rather than an empty body.
        assertEquals("", CorrectionRenderer.renderCorrection(2, "  "));
        assertEquals("", CorrectionRenderer.renderQuestion("2. 第 2 题（服务未返回题干）"));
    }
}
