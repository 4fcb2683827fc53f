package app.wrongbook

import androidx.lifecycle.lifecycleScope
import com.bramelia.correcthelper.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 收集错题列表数据流并交给渲染器
 */
suspend fun clearDatabaseJob(activity: MainActivity, flag: Int) {
    // collect never returns while the flow keeps emitting, so this suspends for as long as the
    // caller lives.
    activity.database.wrongQuestionDao().getAll().collect(WrongBookListRenderer(activity, flag))
}

// For Java callers: runs the job on the activity's lifecycle scope.
fun launchClearDatabaseJob(activity: MainActivity, flag: Int): Job =
    activity.lifecycleScope.launch { clearDatabaseJob(activity, flag) }
