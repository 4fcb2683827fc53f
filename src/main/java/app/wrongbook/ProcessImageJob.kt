/*
 * Encodes a picked image as a resized Base64 string on the IO dispatcher. It drops the result if
 * the activity is gone or a newer request has started. An empty encoding is shown as an error
 * dialog; otherwise analysis is handed to AiAnalysisTask on a new thread.
 */
package app.wrongbook

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.bramelia.correcthelper.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun processImageJob(
    activity: MainActivity,
    rid: Long,
    mode: TaskType,
    uri: Uri,
    userHint: String
) {
    val base64 = withContext(Dispatchers.IO) {
        val repository = ImageAnalysisRepository(activity.applicationContext)
        repository.imageToResizedBase64(uri)
    }

    // Comparing rid with latestRequestId keeps a slow encode from an older pick from touching the
    // UI of a newer request.
    if (activity.isFinishing || activity.isDestroyed || rid != activity.latestRequestId) return

    // This is an exhaustive when over TaskType, so the dialog title always matches the mode.
    val imageError = when (mode) {
        TaskType.CORRECTION -> "批改未完成"
        TaskType.EXPLANATION -> "题目讲解未完成"
        TaskType.TRANSLATION -> "图片翻译未完成"
    }

    if (base64.isNullOrEmpty()) {
        activity.hideLoading()
        activity.showAiErrorDialog(
            imageError,
            "图片处理失败，请重新选择或拍摄。"
        )
        return
    }

    // The hint is the prompt text and the encoded photo the image text of callAiModel.
    val aiJob = AiAnalysisTask(activity, mode, userHint, base64, rid, uri)
    // A plain Thread runs the analysis, so cancelling the lifecycle scope does not stop it once
    // started.
    Thread(aiJob).start()
}

// For Java callers: runs the job on the activity's lifecycle scope.
fun launchProcessImageJob(activity: MainActivity, rid: Long, mode: TaskType, uri: Uri, userHint: String): Job =
    activity.lifecycleScope.launch { processImageJob(activity, rid, mode, uri, userHint) }
