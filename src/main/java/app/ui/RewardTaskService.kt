package app.ui

import org.json.JSONObject

/**
 * The task centre's data source. The screens hold it as RewardTaskService; ApiDataSourceImpl
 * answers it from the ContentRepository.
 */
interface RewardTaskService {
    suspend fun claimReward(taskId: String): JSONObject

    suspend fun fetchProgress(): JSONObject

    fun getRewardConfig(): JSONObject

    suspend fun loadTasks(): JSONObject

    suspend fun queryReward(taskId: String): JSONObject

    suspend fun rewardTasks(taskId: String = ""): JSONObject

    suspend fun submitTask(taskId: String, value: String): JSONObject
}
