/*
 * Feeds sample model replies to three parsers: LlmCorrectionParser for marking results,
 * ExplanationJsonParser for worked explanations, and TranslationJsonParser for translated
 * segments. Each test fixes the exact output text or diagnostic string. Together they record the
 * marking text layout, the error codes and messages, and the key=value summaries that tell invalid
 * JSON apart from a valid but empty list.
 */
package llm.contract.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bramelia.correcthelper.analysis.LlmCorrectionJsonContract;

import org.junit.Test;

/** The model's replies as the three parsers read them. */
public class ReplyParsersTest {
    @Test
    public void correctionReplyBecomesResultText() {
        // Results nest as result.imageResults[].result[], and each entry has a question and its
        // slot list.
        String reply = "{\"error_code\":0,\"result\":{\"imageResults\":[{\"result\":["
                + "{\"question\":\"1+1=?\",\"slot\":[{\"correctResult\":2,\"reason\":\"应为2\",\"seqence\":1}]},"
                + "{\"question\":\"2+2=?\",\"slot\":[{\"correctResult\":1,\"reason\":\"\",\"seqence\":1}]}]}]}}";
        // Each question gives a 【题目】 line, a 【状态】 line (here 2, matching its one slot's
        // correctResult), and a 【批改】 line per slot. The first reason follows on its own line. The
        // second question's reason is empty, so its text ends right after the slot line.
        assertEquals("【题目】1+1=?\n【状态】2\n【批改】【作答区 1】【作答状态】2\n应为2\n\n"
                        + "【题目】2+2=?\n【状态】1\n【批改】【作答区 1】【作答状态】1\n",
                LlmCorrectionParser.extractResultText(LlmCorrectionParser.parseResponse(reply)));
    }

    @Test
    public void replyThatIsNotTheJsonBecomesError1002() {
        // Text that is not JSON does not throw; parseResponse returns a response carrying code
        // 1002 and a fixed message.
        LlmCorrectionJsonContract.Response response = LlmCorrectionParser.parseResponse("抱歉，无法识别。");
        assertEquals(1002, response.getErrorCode());
        assertEquals("批改结果格式异常，请稍后重试", response.getErrorMessage());
    }

    @Test
    public void nonzeroCodeThrowsTheModelsMessageOrAFixedOne() {
        // A nonzero error_code makes extractResultText throw IllegalArgumentException carrying the
        // reply's error_msg.
        assertExtractFails("图片模糊", "{\"error_code\":216,\"error_msg\":\"图片模糊\"}");
        // A missing error_code reads as 1002; a blank message gives the fixed one.
        assertExtractFails("图片内容无法识别，请重新拍摄后重试", "{\"result\":{}}");
    }

    /**
     * Passes only when extractResultText throws IllegalArgumentException with exactly this
     * message.
     */
    private static void assertExtractFails(String message, String reply) {
        try {
            LlmCorrectionParser.extractResultText(LlmCorrectionParser.parseResponse(reply));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void explanationReplyIsAccepted() {
        String reply = "{\"questions\":[{\"index\":1,\"question\":\"1+1=?\",\"steps\":[\"一加一\"],\"answer\":\"2\"}]}";
        assertEquals("2", ExplanationJsonParser.parsePayload(reply).getQuestions().get(0).getAnswer());
        assertTrue(ExplanationJsonParser.diagnose(reply).endsWith("questionCount=1, contractAccepted=true"));
    }

    @Test
    public void malformedAndEmptyExplanationsAreToldApart() {
        // In the Java source the escaped backslash puts a literal backslash-q into the reply,
        // which is not a valid JSON escape.
        String malformed = "{\"questions\":[{\"question\":\"a\\q\"}]}";
        // parsePayload returns null instead of throwing. The empty-list check is false because
        // nothing parsed, and diagnose names invalid_escape with its line and column.
        assertNull(ExplanationJsonParser.parsePayload(malformed));
        assertFalse(ExplanationJsonParser.isEmptyQuestionList(malformed));
        assertTrue(ExplanationJsonParser.diagnose(malformed)
                .contains("jsonValid=false, jsonError=invalid_escape,line=1,column=31, rootObject=false"));
        String empty = "{\"questions\":[]}";
        // A valid empty list is told apart from a broken one: the check is true, and diagnose
        // still reports the contract accepted with a count of 0.
        assertTrue(ExplanationJsonParser.isEmptyQuestionList(empty));
        assertTrue(ExplanationJsonParser.diagnose(empty).endsWith("questionCount=0, contractAccepted=true"));
    }

    @Test
    public void translationReplyIsAccepted() {
        String reply = "{\"segments\":[{\"index\":1,\"original\":\"Hello\",\"translation\":\"你好\"}]}";
        assertEquals("你好", TranslationJsonParser.parsePayload(reply).getSegments().get(0).getTranslation());
        assertTrue(TranslationJsonParser.summarize(reply).endsWith("segmentCount=1, contractAccepted=true"));
    }

    @Test
    public void malformedAndEmptyTranslationsAreToldApart() {
        String fenced = "```json\n{\"segments\":[]}\n```";
        // The code fence is not stripped, so parsePayload gives null and summarize reports the
        // envelope as code_fence with incomplete JSON.
        assertNull(TranslationJsonParser.parsePayload(fenced));
        assertFalse(TranslationJsonParser.hasEmptySegments(fenced));
        assertTrue(TranslationJsonParser.summarize(fenced).startsWith("envelope=code_fence, completeJson=false"));
        String empty = "{\"segments\":[]}";
        assertTrue(TranslationJsonParser.hasEmptySegments(empty));
        assertTrue(TranslationJsonParser.summarize(empty).endsWith("segmentCount=0, contractAccepted=true"));
    }
}
