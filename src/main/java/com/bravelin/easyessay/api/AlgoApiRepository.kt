/*
 * Wraps the AlgoApi Retrofit service for paraphrasing, text expansion, article outline and body
 * generation, paper search, and saving, listing and deleting archives. Each method builds a
 * request, runs the service call through safeApiCall from BaseRepository, then calls onSuccess
 * with the data on CommonResult.Success or onFail otherwise. It returns the result either way, so
 * callers can use the callbacks, the return value, or both. The one service proxy is shared by
 * every method.
 */
package com.bravelin.easyessay.api

import com.bravelin.easyessay.base.service.BaseRepository
import com.bravelin.easyessay.base.service.BaseRetrofitClient
import com.bravelin.easyessay.base.service.CommonResult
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

class AlgoApiRepository : BaseRepository() {
    /**
     * The proxy is built through BaseRetrofitClient.getService on the first call of any method and
     * reused afterwards.
     */
    private val service by lazy { BaseRetrofitClient.getService(AlgoApi::class.java) }

    suspend fun multiLanguageParaphrase(
        content: String,
        src_lang: String?,
        tgt_lang: String?,
        result_count: Int? = null,
        onSuccess: ((List<String>) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<AlgoResponse> {
        // result_count defaults to null and goes into the request unchanged.
        val result = safeApiCall {
            service.multiLanguageParaphrase(
                AlgoRequest(content, src_lang, tgt_lang, result_count)
            )
        }
        if (result is CommonResult.Success) {
            // Only onSuccess sees the cleaned list; the returned result still holds
            // result.data.result as the service sent it, blank entries included.
            onSuccess?.invoke(formatEndPunctuation(result.data.result))
        } else {
            // Every non-Success result lands here, and onFail gets no details; a caller that needs
            // the failure must inspect the returned result.
            onFail?.invoke()
        }
        return result
    }

    suspend fun multiLanguageExpand(
        content: String,
        src_lang: String?,
        tgt_lang: String?,
        onSuccess: ((List<String>) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<AlgoResponse> {
        // Unlike multiLanguageParaphrase, this request sets no result count.
        val result = safeApiCall { service.multiLanguageExpand(AlgoRequest(content, src_lang, tgt_lang)) }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(formatEndPunctuation(result.data.result))
        } else {
            onFail?.invoke()
        }
        return result
    }

    // Drops blank entries and appends a space after sentences ending with a period
    private fun formatEndPunctuation(list: List<String>?): List<String> {
        // A null list gives an empty list, never null, so onSuccess can always iterate it.
        val array = arrayListOf<String>()
        // Example: ["One.", " ", "Two"] becomes ["One. ", "Two"], because the blank entry is
        // dropped and only the first entry gains a space.
        list?.forEach {
            if (it.isNotBlank()){
                // Only a trailing period gets the space; entries ending in "?" or "!" are kept as
                // they are.
                if (it.endsWith(".")) {
                    array.add("$it ")
                } else {
                    array.add(it)
                }
            }
        }
        return array
    }

    suspend fun generateArticleOutline(
        title: String?,
        result_count: Int,
        existing_results: List<List<String>>,
        src_lang: String?,
        tgt_lang: String?,
        onSuccess: ((ArticleOutlineResponse) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<ArticleOutlineResponse> {
        // existing_results is sent along with result_count, nested lists and all, without being
        // checked or copied here.
        val result = safeApiCall {
            service.generateArticleOutline(
                ArticleOutlineRequest(
                    title, result_count, existing_results
                    , src_lang, tgt_lang
                )
            )
        }
        if (result is CommonResult.Success) {
            onSuccess?.invoke(result.data)
        } else {
            onFail?.invoke()
        }
        return result
    }

    suspend fun generateArticleBody(
        title: String?,
        quality: String?,
        outlines: List<String>,
        src_lang: String?,
        tgt_lang: String?,
        onSuccess: ((ArticleBodyResponse) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<ArticleBodyResponse> {
        // The apply block runs the callbacks on the result and then returns that same result, so
        // it behaves like the explicit if/else in the methods above.
        return safeApiCall {
            service.generateArticleBody(
                ArticleBodyRequest(
                    title, quality, outlines, src_lang, tgt_lang
                )
            )
        }.apply {
            if (this is CommonResult.Success) {
                onSuccess?.invoke(this.data)
            } else {
                onFail?.invoke()
            }
        }
    }

    suspend fun searchPaper(
        keywords: List<String>,
        start: Int,
        onSuccess: ((SearchPaperResponse) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<SearchPaperResponse> {
        return safeApiCall {
            // The page size is fixed at 10, and start is passed through unchanged as the offset
            // argument.
            service.searchPaper(SearchPaperRequest(keywords, start, 10))
        }.apply {
            if (this is CommonResult.Success) {
                onSuccess?.invoke(this.data)
            } else {
                onFail?.invoke()
            }
        }
    }

    suspend fun saveArchive(
        content: String,
        onSuccess: ((BasicResponse) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<BasicResponse> {
        return safeApiCall {
            service.saveArchive(SaveArchiveRequest(content))
        }.apply {
            if (this is CommonResult.Success) {
                onSuccess?.invoke(this.data)
            } else {
                onFail?.invoke()
            }
        }
    }

    suspend fun queryArchives(
        type: String,
        page: Int,
        onSuccess: ((MutableList<ArchiveRecord>) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<MutableList<ArchiveRecord>> {
        return safeApiCall {
            // The archive list also uses a fixed size of 10, with type and page passed through
            // unchanged.
            service.queryArchives(type, page, 10)
        }.apply {
            if (this is CommonResult.Success) {
                onSuccess?.invoke(this.data)
            } else {
                onFail?.invoke()
            }
        }
    }

    suspend fun deleteArchive(
        id:Int,
        onSuccess: ((BasicResponse) -> Unit)? = null,
        onFail: (() -> Unit)? = null,
    ): CommonResult<BasicResponse> {
        return safeApiCall {
            // The id is sent to the service as given; onSuccess receives the service's
            // BasicResponse as it comes back.
            service.deleteArchive(id)
        }.apply {
            if (this is CommonResult.Success) {
                onSuccess?.invoke(this.data)
            } else {
                onFail?.invoke()
            }
        }
    }
}
