/*
 * Deletes the given question ids through the DAO inside a coroutine. On success it posts an
 * ActivityRunnable carrying the same id list to the UI thread. On any exception it logs the error
 * and posts a DelayedRunnable instead.
 */
package app.wrongbook

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.dispatch2.ActivityRunnable
import com.bramelia.correcthelper.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 删除错题任务
 */
suspend fun deleteWrongBookJob(
    activity: MainActivity,
    questions: List<Int>
) {
    try {
        activity.database.wrongQuestionDao().delete(questions)
        activity.runOnUiThread(ActivityRunnable(activity, 2, questions))
    } catch (e: Exception) {
        Log.e("WrongBook", "✗ 批量删除失败", e)
        activity.runOnUiThread(DelayedRunnable(activity, 8))
    }
}

// For Java callers: runs the job on the activity's lifecycle scope.
fun launchDeleteWrongBookJob(activity: MainActivity, questions: List<Int>): Job =
    activity.lifecycleScope.launch { deleteWrongBookJob(activity, questions) }
