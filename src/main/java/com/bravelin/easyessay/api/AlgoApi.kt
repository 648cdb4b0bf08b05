/*
 * Declares the Retrofit endpoints for text generation, paper search and archive storage. Each
 * suspend method sends one HTTP request and returns the decoded response type. The request comes
 * either from a body object serialized by the Retrofit converter or from arguments sent as query
 * parameters. Paths are relative, so the host comes from the base URL of the Retrofit instance
 * that builds this interface.
 */
package com.bravelin.easyessay.api

import com.bravelin.easyessay.entity.BasicResponse
import com.bravelin.easyessay.entity.algo.AlgoRequest
import com.bravelin.easyessay.entity.algo.AlgoResponse
import com.bravelin.easyessay.entity.algo.ArchiveRecord
import com.bravelin.easyessay.entity.algo.ArticleBodyRequest
import com.bravelin.easyessay.entity.algo.ArticleBodyResponse
import com.bravelin.easyessay.entity.algo.ArticleOutlineRequest
import com.bravelin.easyessay.entity.algo.ArticleOutlineResponse
import com.bravelin.easyessay.entity.algo.SaveArchiveRequest
import com.bravelin.easyessay.entity.algo.SearchPaperRequest
import com.bravelin.easyessay.entity.algo.SearchPaperResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AlgoApi {

    /**
     * Expand and paraphrase share AlgoRequest and AlgoResponse and differ only by path.
     */
    @POST("multi_language_expand")
    suspend fun multiLanguageExpand(@Body body: AlgoRequest): AlgoResponse

    @POST("multi_language_paraphrase")
    suspend fun multiLanguageParaphrase(@Body body: AlgoRequest): AlgoResponse

    @POST("research_paper/outline")
    suspend fun generateArticleOutline(@Body body: ArticleOutlineRequest): ArticleOutlineResponse

    /**
     * Query keys are snake_case (page_no, page_size) as sent on the wire.
     */
    @GET("archives")
    suspend fun queryArchives(
        @Query("type") type: String,
        @Query("page_no") page_no: Int,
        @Query("page_size") page_size: Int,
    ): MutableList<ArchiveRecord>

    /**
     * Saving posts to the singular "archive" path, while listing reads the plural "archives".
     */
    @POST("archive")
    suspend fun saveArchive(@Body body: SaveArchiveRequest): BasicResponse

    /**
     * Uses the same path as saveArchive and picks the record by the id query parameter alone.
     */
    @DELETE("archive")
    suspend fun deleteArchive(@Query("id") id: Int): BasicResponse

    @POST("research_paper/body")
    suspend fun generateArticleBody(@Body body: ArticleBodyRequest): ArticleBodyResponse

    @POST("search/paper")
    suspend fun searchPaper(@Body body: SearchPaperRequest): SearchPaperResponse
}
