package app.wrongbook

import android.util.Log
import app.model.WrongQuestion
import app.ui.ActivityRunnable
import com.bramelia.correcthelper.MainActivity

/**
 * 删除错题任务
 */
suspend fun deleteWrongBookJob(
    activity: MainActivity,
    questions: List<WrongQuestion>
) {
    try {
        // The UI runnable receives the same list, so it runs only after the delete returned
        // without throwing.
        activity.database.wrongQuestionDao().delete(questions)
        activity.runOnUiThread(ActivityRunnable(activity, 2, questions))
    } catch (e: Exception) {
        Log.e("WrongBook", "✗ 批量删除失败", e)
        activity.runOnUiThread(DelayedRunnable(activity, 8))
    }
}
