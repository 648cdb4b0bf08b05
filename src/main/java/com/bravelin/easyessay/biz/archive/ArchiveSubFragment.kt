/*
 * Shows a paged list of saved texts of one kind, chosen by mType ("manually" or "algo"), loaded
 * through AlgoApiRepository, under a header that can show the host activity's current text with a
 * save button. initView builds the adapter with the header, an optional empty view, copy-on-tap
 * and delete-on-long-press; initData then loads the first page, and load-more requests later ones.
 * mPageNum is shared state: each successful query advances it, and a successful save resets it to
 * 1 and reloads.
 */
package com.bravelin.easyessay.biz.archive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.AlgoApiRepository
import com.bravelin.easyessay.base.BaseFragment
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.DialogUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.databinding.FragmentArchiveSubBinding
import kotlinx.coroutines.launch

class ArchiveSubFragment : BaseFragment<FragmentArchiveSubBinding, BaseViewModel>(
) {
    override val mName: String = "ArchiveSubFragment"

    private val mAlgoRepository: AlgoApiRepository by lazy { AlgoApiRepository() }

    private var mAdapter: ArchiveAdapter? = null

    /**
     * Must be set before initView runs, since it picks the header title, whether the current-text
     * block shows, whether the empty view is attached and the type passed to queryArchives.
     */
    var mType: String = "manually"

    /**
     * Empty when the host is not ArchiveActivity or has no current text; lazy, so the value is
     * read once on first use.
     */
    private val mText: String by lazy { (requireActivity() as? ArchiveActivity)?.mCurrentText ?: "" }

    /**
     * Page to request next; it stays unchanged when a query fails.
     */
    private var mPageNum = 1

    private val mHeaderView: View by lazy {
        val headView = View.inflate(requireActivity(), R.layout.item_archive_header, null)
        // The setup is posted to the header's own queue, so it runs after initView has handed the
        // header to the adapter.
        headView.post {
            val mContentTv = headView.findViewById<TextView>(R.id.mContentTv)
            headView.findViewById<View>(R.id.mCurrentVersionLayout)
                .gone(mText.isBlank() || mType != "manually")
            headView.findViewById<TextView>(R.id.mTitleTv1).text = if (mType == "manually") headView.getString(R.string.access_your_saved_content_here) else headView.getString(
                R.string.a_list_of_all_the_outputs_produced_by_ai)
            mContentTv.text = mText
            headView.findViewById<View>(R.id.mSaveBtn).setOnClickListener {
                saveArchive()
            }
            // Text cut off after eight lines gets a fading cover; otherwise the content is padded instead
            if (mContentTv.lineCount >= 8 && mContentTv.layout.getLineEnd(7) != mText.length) {
                val contentBottomCover = headView.findViewById<View>(R.id.mContentBottomCover)
                contentBottomCover.setBackgroundResource(if (AppTheme.isDarkTheme()) R.drawable.shape_gradient2 else R.drawable.shape_gradient1)
                contentBottomCover.visible()
            } else {
                // For example, a five-line text never reaches the eight-line check, so it gets
                // 16dp padding on all sides instead of the gradient cover.
                val dp16 = ConvertUtils.dp2px(16f)
                headView.findViewById<View>(R.id.mContentLayout).setPadding(dp16, dp16, dp16, dp16)
            }
        }
        headView
    }

    private val mEmptyView: View by lazy {
        val view = View.inflate(requireActivity(), R.layout.view_empty, null)
        view.findViewById<View?>(R.id.mRetryBtn)?.gone()
        view
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentArchiveSubBinding {
        return FragmentArchiveSubBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.mSwipeRefreshLayout.isEnabled = false
        binding.mListRv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
            val spaceDecoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(requireActivity(), R.drawable.shape_divider_transprent_16dp)?.let {
                spaceDecoration.setDrawable(it)
            }
            addItemDecoration(spaceDecoration)
            mAdapter = ArchiveAdapter().apply {
                // Any failure from addHeaderView is swallowed so the rest of the list setup still
                // runs.
                runCatching {
                    addHeaderView(mHeaderView)
                }
                // The empty view is left off when the header is showing savable text, so that
                // block stays visible on an empty list.
                if (mType == "algo" || (mType == "manually" && mText.isBlank())) {
                    runCatching {
                        setEmptyView(mEmptyView)
                    }
                }
                // Tapping a row copies that archive's text to the clipboard.
                setOnItemClickListener { adapter, _, position ->
                    AppUtil.copyToClipboard(requireActivity(), data[position].text)
                }
                setOnItemLongClickListener { _, _, position ->
                    DialogUtil.showMenu(requireActivity(),
                        arrayListOf(getString(R.string.delete)),
                        arrayListOf(R.drawable.ic_delete_forever)
                    ) {
                        // The menu returns the chosen label, which is matched against the same
                        // delete string that was offered.
                        if (it == getString(R.string.delete)) {
                            deleteArchive(data[position].id)
                        }
                    }
                    // Returning true consumes the long press, so it is not also handled as a
                    // click.
                    true
                }
                // Each load-more call uses whatever page number the last successful query left in
                // mPageNum.
                setOnLoadMoreListener({
                    queryContent()
                }, binding.mListRv)
            }
            adapter = mAdapter
        }
    }

    override fun initData() {
        // The spinner is cleared in both the success and failure callbacks of queryContent.
        binding.mSwipeRefreshLayout.isRefreshing = true
        queryContent()
    }

    private fun queryContent() {
        launch {
            mAlgoRepository.queryArchives(type = mType, page = mPageNum, onSuccess = {
                binding.mSwipeRefreshLayout.isRefreshing = false
                mAdapter?.loadMoreComplete()
                if (mPageNum == 1) {
                    // Page 1 replaces the list, which also covers the reload after a save; later
                    // pages are appended.
                    mAdapter?.setNewData(it)
                } else {
                    mAdapter?.addData(it)
                }
                mHeaderView.findViewById<TextView>(R.id.mTitleTv1).gone(mAdapter?.data.isNullOrEmpty())

                if (it.size < 10) {
                    // A short page ends paging: if page 2 returns 7 items, load-more stops, though
                    // mPageNum still becomes 3.
                    mAdapter?.loadMoreEnd()
                }
                mPageNum++
            }, onFail = {
                binding.mSwipeRefreshLayout.isRefreshing = false
                mAdapter?.loadMoreComplete()
                mAdapter?.loadMoreEnd()
            })
        }
    }

    private fun saveArchive() {
        showLoading()
        launch {
            // On success the saved text's block is hidden, and paging restarts from page 1 through
            // initData.
            mAlgoRepository.saveArchive(mText, onSuccess = {
                dismissLoading()
                ToastUtil.show(getString(R.string.save_success))
                mHeaderView.findViewById<View?>(R.id.mCurrentVersionLayout)?.gone()
                mPageNum = 1
                initData()
            }, onFail = {
                dismissLoading()
            })
        }
    }

    private fun deleteArchive(id: Int) {
        // The row is removed locally before the request, and the title hides once the list becomes
        // empty.
        mAdapter?.data?.indexOfFirst {
            it.id == id
        }?.let {
            mAdapter?.remove(it)
            mHeaderView.findViewById<TextView>(R.id.mTitleTv1).gone(mAdapter?.data.isNullOrEmpty())
        }
        launch {
            // The request's outcome is not checked here, so a failed delete does not restore the
            // row.
            mAlgoRepository.deleteArchive(id)
        }
    }

    /**
     * No fragment-specific ViewModel is used; all data goes through mAlgoRepository.
     */
    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
