/*
 * Gson-mapped data classes for a JSON payload of explained questions, where Payload holds the
 * Question list and every field has a default for absent keys.
 */
package com.bramelia.correcthelper.analysis

import com.google.gson.annotations.SerializedName

class ExplanationJsonContract {
    data class Payload(
        val questions: List<Question> = emptyList(),
    )

    /**
     * The index is nullable, so a question without a number stays null rather than zero;
     * knowledge_points maps the snake_case key.
     */
    data class Question(
        val index: Int? = null,
        val question: String = "",
        @SerializedName("knowledge_points")
        val knowledgePoints: List<String> = emptyList(),
        val method: String = "",
        val steps: List<String> = emptyList(),
        val answer: String = "",
        val notes: List<String> = emptyList(),
    )
}
