package app.model

import kotlinx.coroutines.flow.Flow

/**
 * 错题数据访问接口
 */
interface WrongQuestionDao {
    // Emits the whole list again after every insert or delete.
    fun getAll(): Flow<List<WrongQuestion>>

    // Returns the row id; an id of 0 gets a new one.
    suspend fun insert(question: WrongQuestion): Long

    /**
     * Suspends until the delete has run.
     */
    suspend fun delete(ids: List<Int>)
}
