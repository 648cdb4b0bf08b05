/*
 * A three-step screen that turns a topic into an article: step 0 takes the topic, step 1 shows
 * outline cards (generated or typed in), and step 2 adds a settings card and requests the article
 * body. The adapter's currentStep drives updateUI, which rebinds the bottom buttons for that step
 * and refreshes the list. Outline and body requests run in coroutines through AlgoApiRepository,
 * guarded by mIsRequesting, which also shows a cover that swallows touches. When a body result
 * arrives, it is posted on EventBus and the screen finishes.
 */
package com.bravelin.easyessay.biz.article

import android.view.MotionEvent
import android.view.View
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.AlgoApiRepository
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.extension.getCompatColor
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.databinding.ActivityGenerateArticleBinding
import com.bravelin.easyessay.entity.algo.ArticleBodyResponse
import com.bravelin.easyessay.widget.CenterLinearLayoutManager
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Uses the plain BaseViewModel; the step state lives in the adapter, and the request state lives
 * in this activity.
 */
class GenerateArticleActivity :
    BaseActivity<ActivityGenerateArticleBinding, BaseViewModel>() {
    override val mName = "生成文章页_GenerateArticleActivity"

    override fun getViewBinding(): ActivityGenerateArticleBinding =
        ActivityGenerateArticleBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initData() {}

    /**
     * Assigned in initView, so any method below that runs before initView would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: GenerateArticleAdapter

    /**
     * Kept as a field so the adapter's smoothScrollTo callback can reach it.
     */
    private var mLayoutManager: CenterLinearLayoutManager? = null

    private val mAlgoRepository = AlgoApiRepository()

    // the loading cover follows the request state
    var mIsRequesting by Delegates.observable(false) { _, _, newValue ->
        binding.mWhiteLoadingCoverView.visible(newValue)
    }

    /**
     * Lazy so getString runs only on first access, in initView, after the activity has its
     * resources. The list starts as a progress header followed by the topic description card.
     */
    internal val mListData by lazy {
        arrayListOf(
            GenerateArticleItem(GenerateArticleItem.HEADER_PROGRESS, null),
            GenerateArticleItem(
                GenerateArticleItem.DESCRIBE_TOPIC,
                ArticleConditionData(
                    getString(R.string.describe_your_topic),
                    getString(R.string.describe_your_topic_hint),
                    200,
                )
            ),
        )
    }

    override fun initView() {
        binding.mCloseBtn.setOnClickListener {
            finish()
        }
        binding.mBackBtn.setOnClickListener {
            prevStep()
        }
        // takeIf yields the 20 percent white only in dark theme; otherwise it is null and the
        // elvis picks the 54 percent white.
        binding.mWhiteLoadingCoverView.setBackgroundColor(
            getCompatColor(
                R.color.white_20_percent.takeIf {
                    AppTheme.isDarkTheme()
                } ?: R.color.white_54_percent
            )
        )
        // Returning true consumes every touch, so while the cover is visible the list and buttons
        // under it get no input.
        binding.mWhiteLoadingCoverView.setOnTouchListener { v: View?, event: MotionEvent? ->
            return@setOnTouchListener true
        }

        binding.mListRv.apply {
            setHasFixedSize(true)
            mLayoutManager = CenterLinearLayoutManager(this@GenerateArticleActivity)
            layoutManager = mLayoutManager
            mAdapter = GenerateArticleAdapter(mListData).apply {
                // Lets the adapter ask for a smooth scroll to an item through the centering layout
                // manager.
                smoothScrollTo = { position ->
                    mLayoutManager?.smoothScrollToPosition(
                        binding.mListRv,
                        null,
                        position
                    )
                }
                // Generating more outlines passes no onSuccess, so the step stays where it is and
                // the new groups are only appended.
                onGenerateMore = onGenerateMore@{
                    if (mIsRequesting) {
                        return@onGenerateMore
                    }
                    generateOutline()
                }
            }
            adapter = mAdapter
        }

        // Always opens on step 0, which wires the buttons for topic entry.
        updateUI(step = 0)
    }

    /**
     * The checks run in order: a running request blocks first, then step 2 blocks because it is
     * the last step, and only then the adapter validates the current step. For example, at step 1
     * with no request running, the result is whatever checkCurrentStepOk returns.
     */
    internal fun canNextStep(): Boolean = when {
        /**
         * 再次确保 "正在加载中" 不能触发
         */
        mIsRequesting -> false
        mAdapter.currentStep >= 2 -> false
        mAdapter.checkCurrentStepOk() -> true
        else -> false
    }

    /**
     * Has no bound of its own; every caller checks canNextStep first, which keeps currentStep at 2
     * or below.
     */
    internal fun nextStep() {
        mAdapter.currentStep += 1
        updateUI(mAdapter.currentStep)
    }

    /**
     * Stops at step 0. Cards added in later steps stay in the list, so the none checks in updateUI
     * skip adding them again when moving forward.
     */
    private fun prevStep() {
        if (mAdapter.currentStep <= 0) {
            return
        }
        mAdapter.currentStep -= 1
        updateUI(mAdapter.currentStep)
    }

    /**
     * Every call replaces the click listeners, so only the handlers of the current step are
     * active.
     */
    private fun updateUI(step: Int) {
        when (step) {
            0 -> {
                // enter outline
                binding.mBackBtn.gone()
                binding.mLeftBtnTv.text = getString(R.string.enter_outline)
                binding.mLeftBtn.visible()
                // The enter path advances without any network call; step 1 then adds an empty
                // outline card.
                binding.mLeftBtn.setOnClickListener {
                    if (canNextStep()) {
                        mAdapter.updateOutlineType("enter")
                        nextStep()
                    }
                }
                // next action
                binding.mRightBtnTv.text =
                    getString(R.string.generate_outline)
                binding.mRightBtn.setOnClickListener {
                    if (canNextStep()) {
                        mAdapter.updateOutlineType("choose")
                        binding.mRightBtnProgressBar.visible()
                        // 先删除之前的所有 选择大纲卡片和生成正文的按钮
                        mAdapter.data.removeAll {
                            it.itemType == GenerateArticleItem.OUTLINES
                                    || it.itemType == GenerateArticleItem.SETTINGS
                        }
                        // Checks again inside the callback because the request flag and the list
                        // have changed by then. mIsRequesting is cleared before onSuccess runs, so
                        // this check can pass.
                        generateOutline(onSuccess = {
                            if (canNextStep()) {
                                nextStep()
                            }
                        })
                    }
                }
            }
            1 -> {
                // check output
                if (mAdapter.currentOutlineType == "enter") {
                    if (mListData.none {
                            it.itemType == GenerateArticleItem.OUTLINES
                        }
                    ) {
                        mAdapter.addData(
                            GenerateArticleItem(
                                GenerateArticleItem.OUTLINES,
                                data = arrayListOf(
                                    OutlineEntity(
                                        type = "enter",
                                        data = arrayListOf("", "", ""),   // default placeholder
                                        isSelected = true,
                                    )
                                )
                            )
                        )
                    }
                }

                binding.mBackBtn.visible()
                binding.mLeftBtn.gone()
                binding.mRightBtnTv.text = getString(R.string.next)
                binding.mRightBtn.setOnClickListener {
                    if (canNextStep()) {
                        nextStep()
                    }
                }
            }
            2 -> {
                // add generate button
                if (mListData.none {
                        it.itemType == GenerateArticleItem.SETTINGS
                    }
                ) {
                    mAdapter.addData(
                        GenerateArticleItem(
                            GenerateArticleItem.SETTINGS,
                            data = null
                        )
                    )
                }

                // Int.MAX_VALUE scrolls as far as the list allows, which brings the newly added
                // last card into view.
                binding.mListRv.smoothScrollBy(0, Int.MAX_VALUE)

                binding.mBackBtn.visible()
                binding.mLeftBtn.gone()
                binding.mRightBtnTv.text =
                    getString(R.string.generate_article)
                // Does not use canNextStep, because at step 2 it always returns false.
                binding.mRightBtn.setOnClickListener {
                    // prohibit duplicate clicks
                    if (mIsRequesting) {
                        return@setOnClickListener
                    }
                    binding.mRightBtnProgressBar.visible()
                    generateBody {
                        // Only a non-null result is posted and closes the screen; otherwise the
                        // user stays on step 2, and the callback has already hidden the spinners.
                        if (it.result != null) {
                            EventBus.getDefault()
                                .post(it)

                            finish()
                        }
                    }
                }
            }
        }
        // A full refresh after every step change so each card rebinds for the new currentStep.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Requests three outline groups for the current topic and sends the outlines that already
     * exist with them. Both callbacks clear the request flag and hide the spinners.
     */
    private fun generateOutline(onSuccess: (() -> Unit)? = null) {
        if (mIsRequesting) {
            return
        }
        mIsRequesting = true
        mAdapter.updateIsRequesting(true)
        launch {
            mAlgoRepository.generateArticleOutline(
                title = mAdapter.getArticleTopic(),
                result_count = 3,
                existing_results = mAdapter.getAllExistOutlines(),
                src_lang = UserPreferences.articleSourceLanguage,
                tgt_lang = UserPreferences.articleTargetLanguage,
                onSuccess = {
                    mIsRequesting = false
                    binding.mLeftBtnProgressBar.gone()
                    binding.mRightBtnProgressBar.gone()
                    mAdapter.updateIsRequesting(false)

                    // add groups to the end
                    val group = arrayListOf<OutlineEntity>()
                    var hasSelect = mListData.any {
                        // If an existing outline card already has a selected entry, no new group
                        // is selected. Otherwise only the first new group (index 0) is, so a fresh
                        // request of three groups ends with group 0 selected.
                        it.itemType == GenerateArticleItem.OUTLINES
                                && (it.data as? ArrayList<OutlineEntity>)?.any { e -> e.isSelected } == true
                    }
                    it.outlines_groups?.forEachIndexed { i, d ->
                        group += OutlineEntity(
                            type = "choose",
                            data = d,
                            isSelected = !hasSelect && i == 0,
                        )
                    }

                    if (mListData.any {
                            // Appends to the existing outline card if there is one; otherwise it
                            // adds a new card.
                            it.itemType == GenerateArticleItem.OUTLINES
                        }
                    ) {
                        ((mAdapter.data.firstOrNull {
                            // Adds the groups to the card's own list. If that list is not an
                            // ArrayList, the cast gives null and nothing is appended.
                            it.itemType == GenerateArticleItem.OUTLINES
                        }?.data) as? ArrayList<OutlineEntity>)

                            ?.addAll(group)

                        val index =
                            mAdapter.data.indexOfFirst {
                                it.itemType == GenerateArticleItem.OUTLINES
                            }

                        // Only the outline card is rebound, not the whole list.
                        mAdapter.notifyItemChanged(index)

                        launch {
                            // The scroll to the bottom runs 300 ms later in its own coroutine, so
                            // this callback does not wait for it.
                            delay(300)
                            binding.mListRv.smoothScrollBy(0, Int.MAX_VALUE)
                        }
                    } else {
                        // first generate
                        mAdapter.addData(
                            GenerateArticleItem(
                                type = GenerateArticleItem.OUTLINES,
                                data = group,
                            )
                        )
                    }

                    onSuccess?.invoke()
                },
                onFail = {
                    mIsRequesting = false
                    binding.mLeftBtnProgressBar.gone()
                    binding.mRightBtnProgressBar.gone()
                    mAdapter.updateIsRequesting(false)
                },
            )
        }
    }

    /**
     * Same guard pattern as generateOutline. It sends the topic, the quality setting and the
     * selected outline, and hands the response to onSuccess only on success.
     */
    private fun generateBody(onSuccess: ((ArticleBodyResponse) -> Unit)? = null) {
        if (mIsRequesting) {
            return
        }
        mIsRequesting = true
        mAdapter.updateIsRequesting(true)

        launch {
            mAlgoRepository.generateArticleBody(
                title = mAdapter.getArticleTopic(),
                quality = UserPreferences.articleQuality,
                outlines = mAdapter.getCurrentSelectOutline(), // selected outline
                src_lang = UserPreferences.articleSourceLanguage,
                tgt_lang = UserPreferences.articleTargetLanguage,
                onSuccess = {
                    mIsRequesting = false
                    binding.mLeftBtnProgressBar.gone()
                    binding.mRightBtnProgressBar.gone()
                    mAdapter.updateIsRequesting(false)
                    mAdapter.notifyDataSetChanged()

                    onSuccess?.invoke(it)
                },
                onFail = {
                    mIsRequesting = false
                    binding.mLeftBtnProgressBar.gone()
                    binding.mRightBtnProgressBar.gone()
                    mAdapter.updateIsRequesting(false)
                }
            )
        }
    }
}
