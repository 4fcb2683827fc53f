package app.wrongbook

import com.bramelia.correcthelper.MainActivity

/**
 * 收集错题列表数据流并交给渲染器
 */
suspend fun clearDatabaseJob(activity: MainActivity, flag: Int) {
    // collect never returns while the flow keeps emitting, so this suspends for as long as the
    // caller lives.
    activity.database.wrongQuestionDao().getAll().collect(WrongBookListRenderer(activity, flag))
}
