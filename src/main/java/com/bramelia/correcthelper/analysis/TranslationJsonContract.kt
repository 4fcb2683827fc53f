/*
 * Describes the line-by-line translation JSON: a Payload of Segment entries, each pairing an
 * indexed original line with its translation.
 */
package com.bramelia.correcthelper.analysis

/**
 * 逐行对照翻译的约定 JSON 结构。
 */
internal class TranslationJsonContract {
    data class Payload(val segments: List<Segment> = emptyList())

    data class Segment(
        val index: Int,
        val original: String,
        val translation: String
    )
}
