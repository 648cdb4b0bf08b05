/*
 * Lets the user collect search keywords as tags, search papers with them ten at a time, and turn a
 * chosen result into a rephrased citation. Typed text is split into mKeyWords, which backs the tag
 * layout. The search button resets paging and calls queryCites, and the list footer's more button
 * calls it again for later pages. mIsRequesting and mPageNum are shared between those two entry
 * points. Applying an item's text paraphrases it, posts the first result with its reference string
 * on EventBus, then calls finish.
 */
package com.bravelin.easyessay.biz.cite

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.AlgoApiRepository
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.DialogUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.getCompatDrawable
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.databinding.ActivityCiteBinding
import com.bravelin.easyessay.entity.event.CiteRephraseEvent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CiteActivity : BaseActivity<ActivityCiteBinding, BaseViewModel>() {

    override val mName: String
        get() = "CiteActivity_文献引用页"

    private var mAdapter: CiteAdapter? = null

    /**
     * Inflated once, on first use, and reused as the adapter's empty view; its retry button is
     * hidden.
     */
    private val mEmptyView: View by lazy {
        val ev = View.inflate(this, R.layout.view_empty, null)
        ev.findViewById<View>(R.id.mRetryBtn)?.gone()
        return@lazy ev
    }

    private val mAlgoApiRepository = AlgoApiRepository()

    override fun getViewBinding(): ActivityCiteBinding {
        return ActivityCiteBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.mCloseBtn.setOnClickListener {
            finish()
        }

        // Returns to the search form without clearing the keywords or the loaded results.
        binding.mBackBtn.setOnClickListener {
            binding.mBackBtn.gone()
            binding.mSearchContainer.visible()
            binding.mResultContainer.gone()
        }

        binding.mTagsList.adapter = KeyWordAdapter(
            mKeyWords, binding.mTagsList.context, binding.mTagsList
        )

        // Tapping a tag deletes that keyword from the shared list; returning true consumes the
        // tap.
        binding.mTagsList.setOnTagClickListener { view, position, parent ->
            val tag = binding.mTagsList.adapter.getItem(position).toString()
            if (tag.isNotBlank() && mKeyWords.contains(tag)) {
                mKeyWords.remove(tag)
                binding.mTagsList.adapter.notifyDataChanged()
            }
            true
        }

        binding.mEditText.minLines = 1

        // Enter on key down acts as the add button, so the key adds keywords instead of a new
        // line; the key-up event is not handled, so the add runs once.
        binding.mEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                binding.mAddKeywordBtn.performClick()
                return@setOnKeyListener true
            }
            false
        }

        binding.mEditText.requestFocus()

        // Splits the text, trims each piece and drops blank ones, so "a, b,,c" adds a, b and c; it
        // then clears the box and resets the red required state set by the search button.
        binding.mAddKeywordBtn.setOnClickListener {
            splitKeyWords(binding.mEditText.text.toString()).forEach {
                val key = it.trim()
                if (key.isNotBlank()) {
                    mKeyWords.add(key)
                }
            }
            binding.mTagsList.adapter.notifyDataChanged()
            binding.mEditText.setText("")

            binding.mAddKeywordLayout.background = getCompatDrawable(
                R.drawable.shape_gray_stroke_corner_24
            )
            binding.mRequiredTv.gone()
        }

        binding.mSearchBtn.setOnClickListener {
            // Text typed but not yet added is turned into keywords first, so it takes part in this
            // search.
            if (binding.mEditText.text.toString().isNotBlank()) {
                binding.mAddKeywordBtn.performClick()
            }

            // Without keywords, no request is made; the box is marked red and the required hint is
            // shown until the next add.
            if (mKeyWords.isEmpty()) {
                binding.mAddKeywordLayout.background = getCompatDrawable(
                    R.drawable.shape_red_stroke_corner_24
                )
                binding.mRequiredTv.visible()
                return@setOnClickListener
            }

            // Resetting to page 0 and clearing the list makes the next queryCites replace the data
            // instead of appending.
            mPageNum = 0
            mAdapter?.setNewData(null)
            binding.mListRv.scrollToPosition(0)

            binding.mSearchProgressBar.visible()
            KeyboardUtils.hideSoftInput(binding.mSearchBtn)
            // Runs only on a successful response, even an empty one, in which case the result view
            // shows the empty view; on failure the search form stays.
            queryCites {
                binding.mBackBtn.visible()
                binding.mSearchProgressBar.gone()
                binding.mSearchContainer.gone()
                binding.mResultContainer.visible()
            }
        }

        binding.mListRv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CiteActivity)
            val decoration = DividerItemDecoration(
                this@CiteActivity,
                DividerItemDecoration.VERTICAL
            )
            ContextCompat.getDrawable(
                this@CiteActivity,
                R.drawable.shape_divider_transprent_20dp
            )?.let { decoration.setDrawable(it) }
            addItemDecoration(decoration)

            val adapter = CiteAdapter()
            // Paraphrases the item text with the stored source and target languages, asking for
            // one result; success with a result posts it and leaves, an empty result only
            // dismisses the loading, and an error leaves without posting.
            adapter.onApplyText = { str, refStr ->
                if (!str.isNullOrBlank()) {
                    showLoading()
                    launch {
                        mAlgoApiRepository.multiLanguageParaphrase(str, UserPreferences.rephraseSourceLanguage, UserPreferences.rephraseTargetLanguage, 1, { results ->
                            dismissLoading()
                            if (results.isNotEmpty()) {
                                EventBus.getDefault().post(CiteRephraseEvent(results[0], refStr))
                                finish()
                            }
                        }, {
                            dismissLoading()
                            finish()
                        })
                    }
                }
            }
            try {
                adapter.setEmptyView(mEmptyView)
            } catch (e: Throwable) {
            }
            // A long press copies the item's text to the clipboard.
            adapter.setOnItemLongClickListener { _, _, pos ->
                AppUtil.copyToClipboard(this@CiteActivity, adapter.data[pos].text.toString())
                true
            }
            // Kept in mAdapter so queryCites and the reference type menu can reach it.
            this.adapter = adapter.also { mAdapter = it }
        }

        binding.mCiteRefTypeTv.text = UserPreferences.citeRefType
        // The chosen reference type is saved in preferences and pushed to the adapter, so existing
        // items redraw with it.
        binding.mCiteRefTypeLayout.setOnClickListener {
            DialogUtil.showMenu(this, REF_TYPES, null, getString(R.string.please_select_the_display_type_of_reference), UserPreferences.citeRefType, null, null) { item ->
                UserPreferences.citeRefType = item
                binding.mCiteRefTypeTv.text = item
                mAdapter?.updateCiteRefType(item)
            }
        }
    }

    /**
     * Backs KeyWordAdapter directly, so every change must be followed by notifyDataChanged for the
     * tags to update.
     */
    var mKeyWords = ArrayList<String>()

    class KeyWordAdapter(
        dataSet: MutableList<String>,
        private val mContext: Context,
        private val mWordTagsFlowLayout: TagFlowLayout
    ) : TagAdapter<String>(dataSet) {
        override fun getView(parent: FlowLayout, position: Int, t: String): View {
            val keyWordLayout: View = LayoutInflater.from(mContext).inflate(
                R.layout.item_keyword,
                mWordTagsFlowLayout, false
            )
            val wordText: TextView = keyWordLayout.findViewById(R.id.mWordText)
            wordText.text = t
            return keyWordLayout
        }
    }

    /**
     * Requests papers at offset mPageNum * 10; for example, after two loaded pages the offset is
     * 20. On success, mPageNum is incremented and the footer is removed and added again so it
     * stays last; an empty result leaves the page count, list and footer as they were.
     */
    private fun queryCites(onSuccess: (() -> Unit)? = null) {
        // Ignores calls while a request is running; both callbacks clear the flag.
        if (mIsRequesting) {
            return
        }
        mIsRequesting = true

        mFooterView.findViewById<View>(R.id.mMoreProgressBar).visible()
        launch {
            mAlgoApiRepository.searchPaper(mKeyWords, mPageNum * 10, {
                mIsRequesting = false
                mFooterView.findViewById<View>(R.id.mMoreProgressBar).gone()

                if (!it.data?.items.isNullOrEmpty()) {
                    ++mPageNum
                    mAdapter?.removeAllFooterView()
                    // After the increment, 1 means this was the first page, which replaces the
                    // list.
                    if (mPageNum == 1) {
                        mAdapter?.setNewData(it.data?.items)
                    } else {
                        mAdapter?.addData(it.data!!.items!!)
                    }

                    // A page with fewer than 10 items means there is nothing more to load
                    var noMoreData = true
                    // If the size can't be read, the footer falls back to the no-more state.
                    try {
                        noMoreData = it.data!!.items!!.size < 10
                    } catch (e: Throwable) {
                    }
                    // A full page of 10 shows the more button; a shorter page shows the end text
                    // instead.
                    mFooterView.findViewById<View>(R.id.mTv).visible(noMoreData)
                    mFooterView.findViewById<View>(R.id.mMoreBtn).gone(noMoreData)
                    mAdapter?.addFooterView(mFooterView)
                }
                onSuccess?.invoke()
            }, {
                mIsRequesting = false
                mFooterView.findViewById<View>(R.id.mMoreProgressBar).gone()

                // On failure, shows a toast and hides the search progress; the list and page count
                // stay as they were.
                ToastUtil.show(getString(R.string.content_is_empty_hint))
                binding.mSearchProgressBar.gone()
            })
        }
    }

    /**
     * Created lazily; its more button loads the next page through the same in-flight guard.
     */
    private val mFooterView: View by lazy {
        View.inflate(this, R.layout.item_cite_footer, null).apply {
            findViewById<View>(R.id.mMoreBtn)?.setOnClickListener {
                queryCites()
            }
        }
    }

    private var mIsRequesting = false
    private var mPageNum = 0

    // Sends the task to the background instead of destroying the page
    override fun finish() {
        moveTaskToBack(true)
    }

    /**
     * Splits on ASCII commas, full-width commas and new lines, so "a，b\nc" gives a, b and c;
     * spaces around pieces are kept for the caller to trim, and null or blank input gives an empty
     * list.
     */
    private fun splitKeyWords(str: String?): List<String> {
        if (str.isNullOrBlank()) {
            return listOf()
        }
        return str.split(",", "，", "\n")
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initData() {
    }
}
