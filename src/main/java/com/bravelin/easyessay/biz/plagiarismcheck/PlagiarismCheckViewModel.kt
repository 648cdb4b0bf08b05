/*
 * Drives a plagiarism-check screen: it loads check packages and picks out the per-check and
 * monthly ones, and it uploads either a Word file or plain text for checking. Each request runs
 * inside BaseViewModel's launch and posts its result to a LiveData the UI observes. After a
 * successful upload, the returned document id and title are kept in fields for later steps.
 * Invalid input is rejected with a toast before any request, and each upload shows a loading
 * indicator until its callback returns.
 */
package com.bravelin.easyessay.biz.plagiarismcheck

import androidx.lifecycle.MutableLiveData
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.util.FileUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.entity.dupchecking.UploadResponse
import com.bravelin.easyessay.entity.login.DuplicateCheckingPackage
import java.io.File
import kotlinx.coroutines.launch

class PlagiarismCheckViewModel : BaseViewModel() {

    private val mUserRepository: UserApiRepository by lazy {
        UserApiRepository()
    }

    val mDuplicateCheckingPackagesData = MutableLiveData<List<DuplicateCheckingPackage>>()

    val mUploadWordFileData = MutableLiveData<UploadResponse>()

    val mUploadTextData = MutableLiveData<UploadResponse>()

    /**
     * Null until packages load, or if no package with a matching identifier is returned.
     */
    var mCheckPackage: DuplicateCheckingPackage? = null

    var mSubscribePackage: DuplicateCheckingPackage? = null

    var mWordDocLocalPath: String? = null
    var mWordFileUploadTitle: String? = null

    var mTextUploadTitle: String? = null

    /**
     * 记录最近一次上传生成的 originDocId
     */
    var mCurrentOriginDocIdOfContent: String? = null

    var mCurrentOriginDocIdOfWordFile: String? = null


    fun getDuplicateCheckingPackages() {
        launch {
            mUserRepository.getDuplicateCheckingPackages {
                // find keeps the first package whose identifier is either of the two check
                // identifiers, so list order decides between them.
                mCheckPackage = it.find { packageItem ->
                    packageItem.identifier == "normal_duplicate_check" || packageItem.identifier == "discount_duplicate_check"
                }
                mSubscribePackage = it.find { packageItem ->
                    packageItem.identifier == "month_vip"
                }
                mDuplicateCheckingPackagesData.postValue(it)
            }
        }
    }


    fun uploadWordFileForCheck(path: String?) {
        // The path is stored before validation, so a blank path still replaces the previous one.
        mWordDocLocalPath = path
        if (path.isNullOrBlank()) {
            ToastUtil.show(getString(R.string.failed_to_get_file_path))
            return
        }
        // 判断文件格式是否为 word
        if (checkFileExtValid(mWordDocLocalPath)) {
            launch {
                showLoading?.invoke()
                val file = File(mWordDocLocalPath!!)
                mUserRepository.uploadWordFileForDuplicateChecking(file, {
                    mCurrentOriginDocIdOfWordFile = it.original_doc_id
                    mWordFileUploadTitle = it.title
                    mUploadWordFileData.postValue(it)
                    dismissLoading?.invoke()
                }, {
                    dismissLoading?.invoke()
                })
            }
        } else {
            ToastUtil.show(getString(R.string.invalid_word_doc_paper_check_hint))
        }
    }

    fun uploadTextForDuplicateChecking(content: String?) {
        if (content.isNullOrBlank()) {
            ToastUtil.show(getString(R.string.content_is_empty_hint))
            return
        }
        launch {
            showLoading?.invoke()
            mUserRepository.uploadTextForDuplicateChecking(content, {
                mCurrentOriginDocIdOfContent = it.original_doc_id
                mTextUploadTitle = it.title
                mUploadTextData.postValue(it)
                dismissLoading?.invoke()
            }, {
                dismissLoading?.invoke()
            })
        }
    }

    /**
     * Accepts a path only when FileUtil's extension equals ".doc" or ".docx" exactly; the
     * comparison is case-sensitive, so "report.DOCX" fails unless FileUtil lowercases it.
     */
    private fun checkFileExtValid(path: String?): Boolean {
        if (path.isNullOrBlank()) return false
        val fileExt = FileUtil.getFileExt(path)
        return ".doc" == fileExt || ".docx" == fileExt
    }

}
