/*
 * Gson-mapped classes for a correction response: Response carries an error code, a message and
 * Result, which nests per-image results holding graded questions with per-slot outcomes.
 */
package com.bramelia.correcthelper.analysis

import com.google.gson.annotations.SerializedName

class LlmCorrectionJsonContract {
    /**
     * A body without error_code keeps 1002 rather than 0.
     */
    data class Response(
        @SerializedName("error_code")
        val errorCode: Int = 1002,
        @SerializedName("error_msg")
        val errorMessage: String = "",
        val result: Result = Result(),
    )

    data class Result(
        @SerializedName("imageResults")
        val imageResults: List<ImageResult> = emptyList(),
    )

    /**
     * A missing paperSubject falls back to the fixed placeholder text.
     */
    data class ImageResult(
        @SerializedName("paperSubject")
        val paperSubject: String = "未知",
        val result: List<Question> = emptyList(),
    )

    /**
     * The JSON key is spelled "seqence" and must stay so; an absent one leaves -1, and the
     * singular "slot" key fills the list.
     */
    data class Question(
        @SerializedName("correctResult")
        val correctResult: Int = 0,
        val question: String = "",
        @SerializedName("seqence")
        val sequence: Int = -1,
        @SerializedName("slot")
        val slots: List<Slot> = emptyList(),
    )

    data class Slot(
        @SerializedName("correctResult")
        val correctResult: Int = 0,
        val reason: String = "",
        @SerializedName("seqence")
        val sequence: Int = -1,
    )
}
