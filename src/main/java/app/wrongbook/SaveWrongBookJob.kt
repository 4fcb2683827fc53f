/*
 * Splits an AI response into questions and stores each wrong one as its own WrongQuestion row. If
 * parsing yields no questions, the whole response is stored as one unsplit row instead. The number
 * of saved rows decides which UI-thread runnable is posted. Any exception is only logged.
 */
package app.wrongbook

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.model.WrongQuestion
import app.dispatch2.ActivityRunnable
import com.bramelia.correcthelper.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 保存错题任务
 */
suspend fun saveWrongBookJob(
    activity: MainActivity,
    aiResponse: String,
    imagePath: String,
    originalText: String,
    category: String
) {
    try {
        val questions = MainActivity.parseQuestions(activity, aiResponse)

        // With no parsed questions, the original text and full response are saved as a single row,
        // and no UI runnable is posted.
        if (questions.isEmpty()) {
            val wrongQuestion = WrongQuestion(imagePath, originalText, aiResponse, category)
            activity.database.wrongQuestionDao().insert(wrongQuestion)
            Log.d("WrongBook", "错题已保存（未拆分）")
            return
        }

        // 计数对象会交给界面线程的回调读取
        val savedCount = Ref.IntRef()
        questions.forEachIndexed { index, question ->
            if (question.isWrong) {
                // The stored answer gets a status line prefix: status code 2 with answer "x"
                // becomes "【状态】2\nx".
                val statusAiResponse = "【状态】${question.statusCode}\n${question.answer}"
                val wrongQuestion = WrongQuestion(imagePath, question.question, statusAiResponse, category)
                activity.database.wrongQuestionDao().insert(wrongQuestion)
                savedCount.element++
                Log.d("WrongBook", "第${index + 1}题已保存（错题）")
            } else {
                Log.d("WrongBook", "第${index + 1}题跳过（正确）")
            }
        }

        // For example, three questions with one wrong give a count of 1, so the IntRef goes to
        // ActivityRunnable. With none wrong, DelayedRunnable is posted instead.
        if (savedCount.element > 0) {
            activity.runOnUiThread(ActivityRunnable(activity, 3, savedCount))
            Log.d("WrongBook", "共保存${savedCount.element}道错题")
        } else {
            activity.runOnUiThread(DelayedRunnable(activity, 12))
            Log.d("WrongBook", "没有错题需要保存")
        }
    } catch (e: Exception) {
        // A failure after some inserts is logged the same way, and no UI runnable is posted.
        Log.e("WrongBook", "保存失败", e)
    }
}

// For Java callers: runs the job on the activity's lifecycle scope.
fun launchSaveWrongBookJob(activity: MainActivity, aiResponse: String, imagePath: String, originalText: String, category: String): Job =
    activity.lifecycleScope.launch { saveWrongBookJob(activity, aiResponse, imagePath, originalText, category) }
