package app.wrongbook

import android.net.Uri
import com.bramelia.correcthelper.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processImageJob(
    activity: MainActivity,
    rid: Long,
    mode: WorkMode,
    uri: Uri,
    userHint: String
) {
    val base64 = withContext(Dispatchers.IO) {
        val repository = ImageAnalysisRepository(activity.applicationContext)
        repository.imageToResizedBase64(uri)
    }

    // A newer request or a closing activity makes this result stale, so it is dropped silently.
    if (activity.isFinishing || activity.isDestroyed || rid != activity.currentRequestId) return

    val imageError = when (mode) {
        WorkMode.MODE_EVALUATE -> "批改未完成"
        WorkMode.MODE_EXPLAIN -> "题目讲解未完成"
        WorkMode.MODE_TRANSLATE -> "图片翻译未完成"
    }

    // Null and empty encodings both count as failure, shown with a mode-specific title.
    if (base64.isNullOrEmpty()) {
        activity.hideLoading()
        activity.showAiErrorDialog(
            imageError,
            "图片处理失败，请重新选择或拍摄。"
        )
        return
    }

    val aiJob = AiAnalysisTask(
        activity = activity,
        mode = mode,
        base64 = base64,
        hint = userHint,
        requestId = rid,
        imageUri = uri
    )
    // The analysis runs on a plain thread, outside this coroutine, so cancelling the caller does
    // not stop it.
    Thread(aiJob).start()
}
