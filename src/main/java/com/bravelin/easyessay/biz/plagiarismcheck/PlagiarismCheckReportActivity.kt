/*
 * Shows the user's plagiarism check reports in a list. initView sets up the list with a vertical
 * layout and spaced dividers. initData shows a loading view and asks the repository for the
 * reports inside a coroutine. On success it builds the adapter with a header row and an empty
 * view; on failure it only closes the loading view.
 */
package com.bravelin.easyessay.biz.plagiarismcheck

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.databinding.ActivityPlagiarismCheckReportBinding

import kotlinx.coroutines.launch

class PlagiarismCheckReportActivity :
    BaseActivity<ActivityPlagiarismCheckReportBinding, BaseViewModel>() {

    private val mUserApiRepository = UserApiRepository()
    /**
     * Created once, on first use, with its retry button hidden, so an empty list offers no retry.
     */
    private val mEmptyView by lazy {
        View.inflate(this, R.layout.view_empty, null).apply {
            findViewById<View>(R.id.mRetryBtn)?.gone()
        }
    }

    override val mName: String
        get() = "查重报告页_PlagiarismCheckReportActivity"

    override fun getViewBinding() =
        ActivityPlagiarismCheckReportBinding.inflate(layoutInflater)

    /**
     * The plain BaseViewModel is enough here, because the screen calls the repository directly.
     */
    override fun getViewModelClass() = BaseViewModel::class.java

    override fun initView() {
        binding.mCloseBtn.setOnClickListener {
            finish()
        }
        binding.mListRv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PlagiarismCheckReportActivity)
            addItemDecoration(DividerItemDecoration(this@PlagiarismCheckReportActivity, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(this@PlagiarismCheckReportActivity, R.drawable.shape_divider_transprent_20dp)?.let { setDrawable(it) }
            })
        }
    }

    override fun initData() {
        showLoading()
        launch {
            mUserApiRepository.getDuplicateCheckingReports({ list ->
                dismissLoading()
                binding.mListRv.run {
                    adapter = PlagiarismCheckReportAdapter(list).apply {
                        // Any exception thrown while adding the header or the empty view is
                        // discarded, and the adapter stays attached.
                        runCatching {
                            addHeaderView(
                                View.inflate(
                                    this@PlagiarismCheckReportActivity, R.layout.item_plagiarism_check_report_header, null
                                )
                            )
                            setEmptyView(mEmptyView)
                        }
                    }
                }
            }, {
                // On failure no adapter is set, so neither the header nor the empty view appears.
                dismissLoading()
            })
        }
    }

}
