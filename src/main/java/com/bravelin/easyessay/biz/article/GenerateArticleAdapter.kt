/*
 * Renders a three-step essay form in a RecyclerView: a progress header, a topic and language card,
 * an outline card and a quality settings card. convert picks a binder by view type, and every
 * binder reads currentStep and isRequesting to decide whether its card is shown, greyed or
 * editable. The host moves the form along by checking the current step with checkCurrentStepOk,
 * changing fields and calling updateIsRequesting or notifyDataSetChanged, then reads results
 * through getArticleTopic and the outline getters. Changing a language, or switching
 * updateOutlineType to a new mode, removes the OUTLINES and SETTINGS items so they have to be
 * rebuilt. Each outline entity caches its inflated view and its nested list adapter, so later
 * binds reuse them instead of creating new ones.
 */
package com.bravelin.easyessay.biz.article

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.DialogUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.addTextChangedListener
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.removeAllTextChangedListener
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import com.bravelin.easyessay.base.util.extension.getCompatColor
import com.bravelin.easyessay.base.util.extension.getCompatDrawable
import com.bravelin.easyessay.base.util.extension.getString

/**
 * Drives the three-step essay form. Item types are GenerateArticleItem's header, topic, outlines
 * and settings constants, and lookups below find items by them.
 */
class GenerateArticleAdapter(data: MutableList<GenerateArticleItem>) :
    BaseMultiItemQuickAdapter<GenerateArticleItem, BaseViewHolder>(data) {
    /**
     * While true, every card is read-only. updateIsRequesting sets it and rebinds the whole list
     * in the same call.
     */
    var isRequesting = false

    /**
     * The step whose card is editable. It must stay within 0..2, because setupHeaderProgress
     * indexes its three bar segments with every value up to this one.
     */
    var currentStep = 0

    /**
     * Called by the outline card's generate-more button after that button shows its progress bar.
     */
    var onGenerateMore: (() -> Unit)? = null

    /**
     * The code compares this only against "enter" and "choose". Any other value is treated like
     * "choose" for colors and hints, but it hides the generate-more button.
     */
    var currentOutlineType = "enter"

    //是否显示描述题目/文章大意的红色提示
    var showTopicDescriptionRedHint: Boolean = false

    var smoothScrollTo: ((Int) -> Unit)? = null

    /**
     * Maps each item type to its layout. convert relies on these types to choose a binder.
     */
    init {
        addItemType(GenerateArticleItem.HEADER_PROGRESS, R.layout.item_article_header_progress)
        addItemType(GenerateArticleItem.DESCRIBE_TOPIC, R.layout.item_article_describe_topic)
        addItemType(GenerateArticleItem.OUTLINES, R.layout.item_article_outlines)
        addItemType(GenerateArticleItem.SETTINGS, R.layout.item_article_settings)
    }

    /**
     * Types not registered in init fall through the when and are left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: GenerateArticleItem?) {
        when (holder.itemViewType) {
            GenerateArticleItem.HEADER_PROGRESS -> setupHeaderProgress(holder, item)
            GenerateArticleItem.DESCRIBE_TOPIC -> setupDescribeTopic(holder, item)
            GenerateArticleItem.OUTLINES -> setupOutlines(holder, item)
            GenerateArticleItem.SETTINGS -> setupSettings(holder, item)
        }

    }

    /**
     * 设置第三步骤
     *
     * @param holder
     * @param item
     */
    private fun setupSettings(holder: BaseViewHolder, item: GenerateArticleItem?) {
        // The quality card can be edited only on step 2 and only when no request is running.
        val enable =
            currentStep == 2 && !isRequesting
        //容器
        val mContainer = holder.getView<View>(R.id.mContainer)
        // Before step 2 the whole settings card is hidden.
        mContainer.visible(currentStep == 2)
        //提示按钮
        holder.getView<View>(R.id.mQualityHintTv).setOnClickListener {
            (mContext as? BaseActivity<*, *>)?.showAlertDialog(
                getString(R.string.hint),
                getString(R.string.article_quality_hint)
            )
        }
        //箭头
        holder.getView<View>(R.id.mArrow0).visible(enable)
        //标题
        holder.getView<TextView>(R.id.mQualityTitleTv).setTextColor(
            mContext.getColorFromAttr(
                if (enable) {
                    R.attr.mainTextColor
                } else {
                    R.attr.homeTextColor1
                }
            )
        )
        //布局
        holder.getView<View>(R.id.mQualityLayout).background = mContext.getCompatDrawable(
            if (enable) {
                R.drawable.shape_gray_stroke_bg_radius_12
            } else {
                R.drawable.shape_gray_stroke_light_green_bg_radius_12
            }
        )
        // qualityList pairs a label with a stored value. The label shown is the one whose value
        // equals the saved quality, and the text is null when nothing matches.
        holder.getView<TextView>(R.id.mQualityTv).text = UserPreferences.qualityList()
            .firstOrNull { it.second == UserPreferences.articleQuality }?.first
        //点击
        holder.getView<View>(R.id.mQualityBtn).setOnClickListener {
            if (!enable) return@setOnClickListener

            // The menu offers three fixed labels. The chosen label is mapped back to its value
            // through qualityList, so a label with no entry there saves null.
            DialogUtil.showMenu(
                activity = mContext,
                typeList = arrayListOf(
                    getString(R.string.premium),
                    getString(R.string.good),
                    getString(R.string.economy),
                ),
                title = getString(R.string.quality),
                currentChosenItem = UserPreferences.qualityList()
                    .firstOrNull { it.second == UserPreferences.articleQuality }?.first
            ) { selectedValue ->
                holder.getView<TextView>(R.id.mQualityTv).text = selectedValue
                UserPreferences.articleQuality =
                    UserPreferences.qualityList().firstOrNull { it.first == selectedValue }?.second
            }
        }

    }


    /**
     * 设置头部进度条
     *
     * @param holder
     * @param item
     */
    private fun setupHeaderProgress(holder: BaseViewHolder, item: GenerateArticleItem?) {
        // The three segments of the progress bar, in step order.
        val list = arrayListOf(
            holder.getView<View>(R.id.mProgress0),
            holder.getView<View>(R.id.mProgress1),
            holder.getView<View>(R.id.mProgress2),
        )
        // Every segment is reset to the light color first, because a recycled holder still has the
        // colors from its last bind.
        list.forEach {
            it.setBackgroundColor(mContext.getColorFromAttr(R.attr.mainTextColorLight1))
        }
        // Segments 0 through currentStep get the main color. For example, currentStep 1 fills
        // segments 0 and 1 and leaves segment 2 light.
        for (i in 0..currentStep) {
            list[i].setBackgroundColor(mContext.getCompatColor(R.color.main_color))
        }
    }

    /**
     * 设置描述文章题目
     *
     * @param holder
     * @param item
     */
    private fun setupDescribeTopic(holder: BaseViewHolder, item: GenerateArticleItem?) {
        // The topic and language inputs are editable only on step 0 while idle.
        val enable = currentStep == 0 && !isRequesting
        val mTitleTv = holder.getView<TextView>(R.id.mTitleTv)
        val mLimitTv = holder.getView<TextView>(R.id.mLimitTv)
        val mRequiredTv = holder.getView<TextView>(R.id.mRequiredTv)
        val mTopicEditText = holder.getView<EditText>(R.id.mTopicEditText)
        val bg = mContext.getCompatDrawable(
            if (enable) {
                R.drawable.shape_gray_stroke_bg_radius_12
            } else {
                R.drawable.shape_gray_stroke_light_green_bg_radius_12
            }
        )
        val redHintBg = mContext.getCompatDrawable(R.drawable.shape_red_stroke_bg_radius_12)

        /**提示按钮 */
        holder.getView<View>(R.id.mHintIv).setOnClickListener {
            (mContext as? BaseActivity<*, *>)?.showAlertDialog(
                mContext.getString(R.string.hint),
                mContext.getString(R.string.tell_us_your_essay_title_or_topic)
            )
        }
        //编辑框
        if (!enable) {
            mTitleTv.setTextColor(mContext.getColorFromAttr(R.attr.homeTextColor1))
            // TYPE_NULL stops the field from taking typed input while the card is locked.
            mTopicEditText.inputType = InputType.TYPE_NULL
            mTopicEditText.clearFocus()
            //隐藏键盘
            //避免hideSoftInput无效
            (mTopicEditText.parent as? ViewGroup)?.requestFocus()
            mTopicEditText.post {
                KeyboardUtils.hideSoftInput(mTopicEditText)
            }

        } else {
            mTitleTv.setTextColor(mContext.getColorFromAttr(R.attr.mainTextColor))
            mTopicEditText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            mTopicEditText.requestFocus()
        }
        // If the item does not carry ArticleConditionData, the title, counter and text watcher are
        // left as they are.
        val mDescribeTopicData = item?.data as? ArticleConditionData
        mDescribeTopicData?.let { data ->
            mTitleTv.text = data.title
            // The counter reads length/limit. For example, a result of "abc" with inputLimit 200
            // shows "3/200", and a blank or whitespace-only result shows "0/200".
            mLimitTv.text = buildString {
                //当字符串为空、空白（包括空格、制表符、换行符等）或者为
                // null 时返回 true
                if (data.result.isNullOrBlank()) {
                    append("0/")
                } else {
                    append("${data.result?.length}/")
                }
                append("${data.inputLimit}")
            }
            mRequiredTv.visible(showTopicDescriptionRedHint)
            // The red border shows while the required-field hint flag is set, which
            // checkCurrentStepOk does on step 0.
            mTopicEditText.background = if (showTopicDescriptionRedHint) {
                redHintBg
            } else {
                bg
            }
            mTopicEditText.hint = data.hint
            // Old watchers are removed before setText. A watcher left from an earlier bind would
            // otherwise fire on the restored text and write into whatever data it captured.
            mTopicEditText.removeAllTextChangedListener()
            if (data.result.isNullOrBlank()) {
                mTopicEditText.setText("")
            } else {
                mTopicEditText.setText(data.result)
                // Puts the cursor at the end of the restored text.
                mTopicEditText.setSelection(data.result?.length ?: 0)
            }
            // The watcher runs after every edit. It clears the red hint, enforces the length
            // limit, updates the counter and saves the text into data.result.
            mTopicEditText.addTextChangedListener {
                afterTextChanged = { s: Editable ->
                    if (showTopicDescriptionRedHint) {
                        // The first edit after a failed check clears the adapter-wide hint flag
                        // and resets the border directly, without a rebind.
                        showTopicDescriptionRedHint = false
                        mTopicEditText.background = bg
                        mRequiredTv.gone()
                    }
                    if (s.length > data.inputLimit) {
                        // Over-long input is cut back to the limit. For example, with a limit of
                        // 10, pasting 12 characters makes setText re-enter this watcher with 10
                        // characters, which pass the check. The outer call then puts the cursor at
                        // 10, and the counter reads 10/10.
                        ToastUtil.show(getString(R.string.input_limit_reached))
                        val newText = s.toString().substring(0, data.inputLimit)
                        //设置新的文本到 EditText
                        mTopicEditText.setText(newText)
                        //将光标移动到新文本的末尾
                        mTopicEditText.setSelection(data.inputLimit)
                    }
                    mLimitTv.text = buildString {
                        // The count is capped at the limit because s may still hold the text from
                        // before the cut.
                        append(
                            if (s.length > data.inputLimit) {
                                data.inputLimit
                            } else {
                                s.length
                            }
                        )
                        append("/")
                        append(data.inputLimit)
                    }
                    // After a cut, setText has replaced s; the field holds the cut text.
                    data.result = mTopicEditText.text.toString()
                }
            }

        }
        //箭头
        holder.getView<View>(R.id.mArrow1).visible(enable)
        // The arrows hint that the language rows can be tapped, so they are shown only while the
        // card is editable.
        holder.getView<View>(R.id.mArrow2).visible(enable)
        //提示按钮
        holder.getView<View>(R.id.mLanguageHintTv).setOnClickListener {
            (mContext as? BaseActivity<*, *>)?.showAlertDialog(
                getString(R.string.hint),
                getString(R.string.article_language_setting_hint)
            )
        }
        //标题
        holder.getView<TextView>(R.id.mLanguageTitleTv).setTextColor(
            mContext.getColorFromAttr(if (enable) R.attr.mainTextColor else R.attr.homeTextColor1)
        )
        //输入、输出布局
        holder.getView<View>(R.id.mInputLanguageLayout).background = mContext.getCompatDrawable(
            if (enable) {
                R.drawable.shape_gray_stroke_bg_radius_12
            } else {
                R.drawable.shape_gray_stroke_light_green_bg_radius_12
            }
        )
        holder.getView<View>(R.id.mOutputLanguageLayout).background = mContext.getCompatDrawable(
            if (enable) {
                R.drawable.shape_gray_stroke_bg_radius_12
            } else {
                R.drawable.shape_gray_stroke_light_green_bg_radius_12
            }
        )
        // Both language labels are looked up in languageList by their saved value. The text is
        // null when nothing matches.
        holder.getView<TextView>(R.id.mInputLanguageTv).text =
            UserPreferences.languageList()
                .firstOrNull { it.second == UserPreferences.articleSourceLanguage }
                ?.first
        holder.getView<TextView>(R.id.mOutputLanguageTv).text =
            UserPreferences.languageList()
                .firstOrNull { it.second == UserPreferences.articleTargetLanguage }
                ?.first
        //点击
        holder.getView<View>(R.id.mInputLanguageBtn).setOnClickListener {
            if (!enable) return@setOnClickListener

            // The source menu offers three fixed labels. The saved language and label change only
            // when the chosen label matches a languageList entry.
            DialogUtil.showMenu(
                mContext,
                arrayListOf(
                    getString(R.string.auto),
                    getString(R.string.english),
                    getString(R.string.chinese),
                ),
                title = getString(R.string.input_output_language),
                currentChosenItem = UserPreferences.languageList()
                    .firstOrNull { it.second == UserPreferences.articleSourceLanguage }?.first
            ) { selectedValue ->
                UserPreferences.languageList().firstOrNull { it.first == selectedValue }
                    ?.let {
                        holder.getView<TextView>(R.id.mInputLanguageTv).text = selectedValue
                        UserPreferences.articleSourceLanguage = it.second
                    }
                //改变语言的话尝试刷新
                data.removeAll {
                    // Here data is the adapter's item list. Removing the outline and settings
                    // items drops steps 1 and 2 after any pick, even one that did not match a
                    // languageList entry, and the full refresh shows the shorter list.
                    it.itemType == GenerateArticleItem.OUTLINES || it.itemType == GenerateArticleItem.SETTINGS
                }
                notifyDataSetChanged()
            }

        }
        holder.getView<View>(R.id.mOutputLanguageBtn).setOnClickListener {
            if (!enable) return@setOnClickListener
            // The target menu is built from every languageList label, so every choice maps back to
            // a stored value.
            DialogUtil.showMenu(
                mContext,
                UserPreferences.languageList().map { it.first },
                title = getString(R.string.output_language),
                currentChosenItem = UserPreferences.languageList()
                    .firstOrNull { it.second == UserPreferences.articleTargetLanguage }?.first
            ) { selectedValue ->
                UserPreferences.languageList().firstOrNull { it.first == selectedValue }
                    ?.let {
                        holder.getView<TextView>(R.id.mOutputLanguageTv).text = selectedValue
                        UserPreferences.articleTargetLanguage = it.second
                    }
                //改变语言的话尝试刷新
                data.removeAll {
                    it.itemType == GenerateArticleItem.OUTLINES || it.itemType == GenerateArticleItem.SETTINGS
                }
                // Same removal as for the source language. Outlines built under the old language
                // are dropped.
                notifyDataSetChanged()
            }
        }

    }

    /**
     * 设置大纲
     *
     * @param holder
     * @param item
     */
    private fun setupOutlines(holder: BaseViewHolder, item: GenerateArticleItem?) {
        // Outline rows can be edited only on step 1 while idle.
        val enable =
            currentStep == 1 && !isRequesting
        //容器
        val mContainer = holder.getView<View>(R.id.mContainer)
        // The card appears from step 1 on and stays visible, greyed, on step 2.
        mContainer.visible(currentStep >= 1)

        holder.getView<TextView>(R.id.mTitleTv).apply {
            setTextColor(
                when {
                    // The title is greyed after step 1. Otherwise it uses the main text color in
                    // enter mode and the brand color in choose mode.
                    currentStep > 1 -> //step: result
                        mContext.getColorFromAttr(R.attr.homeTextColor1)

                    currentOutlineType == "enter" ->
                        mContext.getColorFromAttr(R.attr.mainTextColor)

                    else -> mContext.getCompatColor(R.color.main_color)
                }
            )
            text = if (currentOutlineType == "enter") {
                getString(R.string.enter_outline)
            } else {
                getString(R.string.please_choose_an_outline)
            }
        }
        //*
        holder.getView<View>(R.id.mStarTv).visible(currentOutlineType == "enter")
        //*提示
        holder.getView<View>(R.id.mHintIv).setOnClickListener {
            (mContext as? BaseActivity<*, *>)?.showAlertDialog(
                mContext.getString(R.string.hint),
                when (currentOutlineType) {
                    "enter" -> mContext.getString(R.string.enter_outline_hint)
                    else -> mContext.getString(R.string.choose_outline_hint)
                }
            )
        }
        //生成更多大纲
        val generateMoreBtn = holder.getView<View>(R.id.mGenerateMoreBtn)
        // Generating more outlines is offered only in choose mode during step 1.
        generateMoreBtn.visible(currentOutlineType == "choose" && currentStep == 1)
        generateMoreBtn.setOnClickListener {
            // This guard reads the activity's mIsRequesting, not this adapter's isRequesting. A
            // tap while that flag is set does nothing.
            if ((mContext as? GenerateArticleActivity)?.mIsRequesting == true) return@setOnClickListener
            val mProgressBar = holder.getView<View>(R.id.mGenerateMoreProgressBar)
            mProgressBar.visible()
            onGenerateMore?.invoke()
        }
        // This is an unchecked cast. Any other payload leaves the outline container untouched.
        val dataList = item?.data as? ArrayList<OutlineEntity>
        dataList?.forEachIndexed { index, data ->
            holder.getView<View>(R.id.mGenerateMoreBtn)
                .visible(currentOutlineType == "choose" && currentStep == 1)
            // The spinner follows the activity's request flag, so a rebind after loading finishes
            // hides the spinner shown by a tap.
            holder.getView<View>(R.id.mGenerateMoreProgressBar)
                .visible((mContext as? GenerateArticleActivity)?.mIsRequesting == true)
            //初始化每一个大纲的view
            if (data.view == null) {
                // Each entity's view is inflated and added to the container once, then cached on
                // the entity. Later binds only refresh the cached view, so the container gets no
                // duplicate view for an entity.
                val itemView = View.inflate(mContext, R.layout.item_article_outline, null)
                data.view = itemView
                setupOutlineItem(itemView, data, index)
                holder.getView<ViewGroup>(R.id.mOutlineContainer).addView(itemView)
            } else {
                setupOutlineItem(data.view, data, index)
            }

        }
    }

    /**
     * 初始化每一个大纲
     *
     * @param itemView item视图
     * @param entity data原数据集合
     */
    private fun setupOutlineItem(itemView: View?, entity: OutlineEntity, index: Int) {
        // An entity whose view is missing is skipped.
        itemView ?: return
        val enable = currentStep == 1 && !isRequesting
        // An entity with no rows starts with three blank ones. They are stored back on the entity
        // so that edits land in entity.data.
        val list = entity.data ?: arrayListOf("", "", "").also { entity.data = it }
        val mListRv = itemView.findViewById<RecyclerView>(R.id.mListRv)
        //增加大纲项
        val mAddBtn = itemView.findViewById<View>(R.id.mAddBtn)
        val mAddContainer = itemView.findViewById<View>(R.id.mAddContainer)
        // Rows can be added only to the selected outline, and only while editable.
        mAddContainer.visible(enable && entity.isSelected)
        //判断是否为选择
        val mOutlineLayout = itemView.findViewById<View>(R.id.mOutlineLayout)
        // On step 0 the outline body is hidden. On step 2 only the selected outline stays visible,
        // and every other step shows it.
        mOutlineLayout.visible(
            when (currentStep) {
                0 -> false
                1 -> true
                2 -> entity.isSelected
                else -> true
            }
        )

        // The nested list, its drag helper and its adapter are created the first time only. The
        // adapter is stored on the entity below, and later binds reuse it.
        val topicAdapter =
            entity.adapter ?: run {
                mListRv.setHasFixedSize(true)
                mListRv.isNestedScrollingEnabled = false
                mListRv.layoutManager = LinearLayoutManager(mContext)
                val adapter = OutlineTopicAdapter(list)
                //开启拖拽
                val dragItemCallback = ItemDragAndSwipeCallback(adapter)
                // Only the swipe direction flags are set. Dragging is turned on through
                // enableDragItem with the same helper.
                dragItemCallback.setSwipeMoveFlags(ItemTouchHelper.START.or(ItemTouchHelper.END))
                val helper = ItemTouchHelper(dragItemCallback)
                helper.attachToRecyclerView(mListRv)
                adapter.enableDragItem(helper)
                adapter.setOnItemDragListener(object : OnItemDragListener {
                    override fun onItemDragStart(
                        viewHolder: RecyclerView.ViewHolder,
                        pos: Int
                    ) {
                    }

                    override fun onItemDragMoving(
                        source: RecyclerView.ViewHolder,
                        from: Int,
                        target: RecyclerView.ViewHolder,
                        to: Int
                    ) {
                    }

                    // After a drop every row is rebound, not just the moved rows.
                    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                        adapter.notifyDataSetChanged()
                    }
                })
                mListRv.adapter = adapter
                adapter
            }
        topicAdapter.isEditable = enable
        //根据是否可以编辑来确定是否可以拖动
        if (enable) {
            // Editable binds re-enable dragging with the helper attached when the list was
            // created.
            topicAdapter.enableDragItem(topicAdapter.getItemTouchHelper())
        } else {
            topicAdapter.disableDragItem()
            // When the card locks, blank rows are removed from the adapter's data, so only filled
            // rows are shown.
            topicAdapter.data.removeAll { it.isNullOrBlank() }
        }
        topicAdapter.notifyDataSetChanged()
        mAddBtn.setOnClickListener {
            if (!enable) return@setOnClickListener
            val oldAdapter = (mListRv.adapter as? OutlineTopicAdapter)
            oldAdapter?.let {
                // A single outline is capped at 10 rows. Further taps add nothing.
                if (it.data.size < 10) {
                    it.data.add("")
                    it.notifyDataSetChanged()
                }
            }
        }
        //选中按钮
        val mSelectedIv = itemView.findViewById<ImageView>(R.id.mSelectedIv)
        mSelectedIv.setImageResource(if (entity.isSelected) R.drawable.ic_circle_filled else R.drawable.ic_circle_empty)
        //布局点击事件
        val mSelectLayout = itemView.findViewById<View>(R.id.mSelectLayout)
        // The select circle appears only for outlines whose type is "choose".
        mSelectLayout.visible(entity.type == "choose")
        mSelectLayout.setOnClickListener {
            // Selection is exclusive. Every outline is cleared before this one is marked, and the
            // full rebind redraws every circle and the add-row visibility.
            resetOutlineSelected()
            entity.isSelected = true
            mSelectedIv.setImageResource(R.drawable.ic_circle_filled)
            notifyDataSetChanged()
        }
        //复制按钮
        val mCopyBtn = itemView.findViewById<View>(R.id.mCopyBtn)
        mCopyBtn.setOnClickListener {
            // Copies the filled rows as numbered lines, numbered by their list position. For
            // example, rows "A", "" and "B" give "1.A\n\n3.B\n\n".
            val sb = StringBuffer("")
            topicAdapter.data.forEachIndexed { index, item ->
                if (!item.isNullOrBlank()) {
                    sb.append("${index.plus(1)}.$item")
                    sb.append("\n\n")
                }
            }
            AppUtil.copyToClipboard(mContext, sb.toString())
        }
        //标题
        itemView.findViewById<TextView>(R.id.mTitleTv).apply {
            setTextColor(
                mContext.getColorFromAttr(
                    if (enable) {
                        R.attr.mainTextColor
                    } else {
                        R.attr.homeTextColor1
                    }
                )
            )
            // Outlines are titled with a 1-based number, so index 0 shows as outline 1.
            text = "${getString(R.string.outline)} ${index.plus(1)}"
        }

        // Caches the nested adapter on the entity. checkCurrentStepOk uses it to show the red
        // hint.
        entity.adapter = topicAdapter

    }

    /**
     * 重置大纲选中
     *
     */
    private fun resetOutlineSelected() {
        (data.firstOrNull { it.itemType == GenerateArticleItem.OUTLINES }?.data as? ArrayList<OutlineEntity>)?.forEach {
            // Clears the selection flag on every outline in the first OUTLINES item.
            it.isSelected = false
        }
    }

    /**
     * 检查每一个步骤是否M完成
     *
     * @return
     */
    @SuppressLint("NotifyDataSetChanged")
    fun checkCurrentStepOk(): Boolean {
        // Returns whether the current step may be left, and marks the missing input when it may
        // not. Steps other than 0 and 1 always pass.
        return when (currentStep) {
            // Step 0 fails when the topic is null or blank. It then sets the red-hint flag and
            // refreshes position 1, the slot after the header.
            0 -> {
                (data.firstOrNull { it.itemType == GenerateArticleItem.DESCRIBE_TOPIC }?.data as? ArticleConditionData)?.result.isNullOrBlank()
                    .let {
                        if (it) {
                            showTopicDescriptionRedHint = true
                            notifyItemChanged(1)
                        }
                        // The blank test is inverted, so a filled topic returns true.
                        !it
                    }
            }

            // Step 1 needs a selected outline with at least one non-blank row. Without an OUTLINES
            // item the step fails.
            1 -> {
                (data.firstOrNull { it.itemType == GenerateArticleItem.OUTLINES }?.data as? ArrayList<OutlineEntity>)?.let {
                    var flag = !it.any { it.isSelected }
                    if (flag) {
                        ToastUtil.show(getString(R.string.please_choose_an_outline))
                        return false
                    }
                    // From here the flag means that a selected outline has text.
                    flag = false
                    it.forEach { item ->
                        if (item.isSelected) {
                            item.data?.forEach { s ->
                                if (!s.isNullOrBlank()) {
                                    flag = true
                                }
                            }
                            if (!flag) {
                                // A selected outline with only blank rows gets a red hint on its
                                // nested list.
                                item.adapter?.isShowRedHint = true
                                item.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                    // When the outline item exists, this value is the result of step 1.
                    flag
                } ?: false
            }

            else -> true
        }
    }

    /**
     * 获取文章题目
     *
     * @return
     */
    fun getArticleTopic(): String? {
        // Returns the raw topic text, which can be null or blank if step 0 was not checked.
        return (data.firstOrNull { it.itemType == GenerateArticleItem.DESCRIBE_TOPIC }?.data as? ArticleConditionData)?.result
    }

    /**
     * 获取所有非空的大纲
     *
     * @return
     */
    fun getAllExistOutlines(): List<List<String>> {
        // Keeps only the outlines that have a filled row, and only their filled rows. For example,
        // entities ["A",""] and ["",""] give [["A"]].
        val allExistOutlines = arrayListOf<List<String>>()
        (data.firstOrNull { it.itemType == GenerateArticleItem.OUTLINES }?.data as? ArrayList<OutlineEntity>)?.forEach {
            val tempItem = arrayListOf<String>()
            it.data?.forEach { s ->
                if (!s.isNullOrBlank()) tempItem.add(s)
            }
            if (tempItem.isNotEmpty()) allExistOutlines.add(tempItem)
        }
        return allExistOutlines
    }

    /**
     * 获取当前选中的大纲
     *
     * @return
     */
    fun getCurrentSelectOutline(): List<String> {
        // Returns the filled rows of the first selected outline, or an empty list when nothing is
        // selected or there is no outline item.
        return (data.firstOrNull { it.itemType == GenerateArticleItem.OUTLINES }?.data as? ArrayList<OutlineEntity>)?.find { it.isSelected }?.data?.filter {
            !it.isNullOrBlank()
        } ?: emptyList()
    }

    /**
     * 更新当前大纲类型
     *
     * @param type
     */
    fun updateOutlineType(type: String) {
        // This updates the data only and does not notify, so the caller must refresh the list
        // afterwards.
        currentOutlineType = type
        val outlineData =
            data.firstOrNull { it.itemType == GenerateArticleItem.OUTLINES }?.data as? ArrayList<OutlineEntity>
        //如果存在大纲数据，且大纲类型和选中的类型不一样，则直接移除刷新
        outlineData?.any { it.type != type }?.let {
            // Outline data is dropped, together with the settings item, only when one of its
            // entities has a type other than the new mode.
            if (it) {
                data.removeAll { item ->
                    item.itemType == GenerateArticleItem.OUTLINES || item.itemType == GenerateArticleItem.SETTINGS
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateIsRequesting(isLoading: Boolean) {
        // Setting the flag and rebinding everything together makes every card lock or unlock at
        // once.
        this.isRequesting = isLoading
        notifyDataSetChanged()
    }
}
