/*
 * Turns a plain EditText into an editor with a sentence-by-sentence review mode and whole-text
 * undo/redo. enterRichTextSelect finds the punctuation-bounded block around the selection and
 * splits it into SentenceSeg entries. Highlight and ClickableSpan spans go onto mSpannableString,
 * which is then set back into the view. selectNext, selectPrev, taps and applyAlgoResult move
 * through the sentences, and exitRichTextSelect restores plain text. Separately, the text watcher
 * pushes each pre-change string onto mUndoDeque; undo and redo swap whole strings while
 * mIsBlockingTextChange mutes the watcher, then place the caret or selection with
 * getDiffSelectionIndex and mEditHistoryMap.
 */
package com.bravelin.easyessay.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.extension.addTextChangedListener
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class EasyEssayEditText : CustomEditText {

    /**
     * Kotlin runs the property initializers after the super constructor and before this body, so
     * initView already sees every field set.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    /**
     * Orange with white text marks the current sentence; the semi-transparent yellow with black
     * text marks the rest of the block (see updateHighlightAndSetText).
     */
    private val orange = "#FE6F63".toColorInt()

    private val yellow = "#33FF9800".toColorInt()

    /**
     * Read from a theme attribute, so the block's text colour follows the active theme.
     */
    private val black: Int = context.getColorFromAttr(R.attr.mainTextColor)

    private val white: Int = Color.WHITE


    /**
     * The two-character entries make a period end a sentence only when a space or no-break space
     * follows it, so "3.14" stays in one piece. Kotlin's findAnyOf and findLastAnyOf pick, at a
     * given index, the first entry in this list order that matches there.
     */
    private val sSentencePunctuations = mutableListOf(
        ". ", ".\u00A0", ";", "!", "。", "！", "；", "?", "？", "\n", "\t", "\r", "\u000C", "…", "；", "~"
    )

    /**
     * Every highlight span added to the text is recorded here. A non-empty list is what defines
     * select mode, including spans added by setCommandAigcTextWithHighlightRange. The list is
     * cleared only in exitRichTextSelect.
     */
    private val mSpans = arrayListOf<CharacterStyle>()

    /**
     * Text of the selected block; mSelectRangePair holds its [start, end) offsets in the full
     * text, and the command-highlight methods reuse that pair.
     */
    private var mSelectStr = ""

    private var mSelectRangePair = Pair(0, 0)

    /**
     * Sentences of the block, in text order, with absolute offsets into the full text.
     */
    private val mSentenceSegList = arrayListOf<SentenceSeg>()

    /**
     * The index is not range-checked on every path, so readers such as currentSelectSeg catch the
     * failure and return null.
     */
    private var mCurrentSelectSentenceIndex = 0

    /**
     * Scratch state for segRecursive: mTempStr shrinks as each sentence is cut off its front, and
     * mTempSegments collects the pieces.
     */
    private var mTempStr: StringBuffer = StringBuffer("")

    private val mTempSegments = arrayListOf<String>()

    /**
     * Invoked only for changes made while mIsBlockingTextChange is false.
     */
    var onTextChange: ((CharSequence?, Int, Int, Int) -> Unit)? = null

    var onScrollToPosition: ((Int?) -> Unit)? = null

    var onAfterTextChange: ((String) -> Unit)? = null

    var onTouchDown: (() -> Unit)? = null

    var onSelectSentence: (() -> Unit)? = null

    var onExit: (() -> Unit)? = null


    /**
     * Whole-text snapshots. push and pop both work on the head, so the newest entry is always
     * first.
     */
    private val mUndoDeque = ArrayDeque<String>()

    private val mRedoDeque = ArrayDeque<String>()

    /**
     * True while undo or redo rewrites the text, so the watcher neither records undo, clears redo
     * nor calls onTextChange. onClick also ignores taps while it is set.
     */
    var mIsBlockingTextChange = false

    /**
     * Mirror of the displayed text, replaced by every setText and afterTextChanged. Spans added to
     * it show only once it is set into the view again.
     */
    private var mSpannableString: SpannableString? = null

    /**
     * Maps a full text to copies of the segments it had, recorded before and after each
     * applyAlgoResult. getDiffSelectionIndex uses it to select the edited sentence when undo or
     * redo returns to that text.
     */
    private val mEditHistoryMap = hashMapOf<String, List<SentenceSeg>>()


    /**
     * Entries equal to the current text are skipped by undo, so at least one different entry is
     * required; e.g. a deque of ["abc"] while "abc" is shown gives false.
     */
    override fun canUndo(): Boolean {
        return mUndoDeque.isNotEmpty() && mUndoDeque.any { it != mSpannableString.toString() }
    }

    override fun canRedo(): Boolean {
        return mRedoDeque.isNotEmpty() && mRedoDeque.any { it != mSpannableString.toString() }
    }

    /**
     * TextView's setText(CharSequence) delegates to this two-argument form, so every setText
     * passes here. SpannableString copies the spans of a Spanned source, so highlights survive a
     * re-set.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        mSpannableString = SpannableString(text)
        super.setText(mSpannableString, type)
    }

    /**
     * Posted so it runs after the current frame's work. It then drops focus from this view and
     * asks the parent for it.
     */
    private fun updateText() {
        post {
            setText(mSpannableString)

            clearFocus()

            (parent as? ViewGroup)?.requestFocus()
        }
    }

    private fun initView() {
        movementMethod = EnhancedMovementMethod.getInstance()

        highlightColor = "#4a29B6F6".toColorInt()

        // Returning true consumes the long press, so while select mode is active the default
        // long-press selection does not start.
        setOnLongClickListener {
            isInRichTextSelectMode()
        }

        addTextChangedListener {
            // The pre-change text is recorded for undo.
            beforeTextChanged = { text, _, _, _ ->
                if (!mIsBlockingTextChange) {
                    // pushToUndoDeque skips the push when the text equals the head, so re-setting
                    // identical text adds no duplicates.
                    pushToUndoDeque(text)
                }
            }

            onTextChanged = { text, start, before, count ->
                if (!mIsBlockingTextChange) {
                    // Any edit that changes the text (insertion, deletion or replacement) drops
                    // the redo history; re-setting the same text keeps it.
                    if (text.toString() != mUndoDeque.firstOrNull()) {
                        mRedoDeque.clear()
                    }

                    onTextChange?.invoke(text, start, before, count)
                }
            }

            // Runs even while mIsBlockingTextChange is set, so the mirror also follows text
            // written by undo and redo.
            afterTextChanged = { editable ->
                editable?.let {
                    // Typed text reaches the editable only; keep mSpannableString the current text.
                    mSpannableString = SpannableString(editable)
                    onAfterTextChange?.invoke(editable.toString())
                }
            }
        }
    }

    /**
     * Outside undo/redo, a call leaves select mode when it is active and otherwise does nothing.
     */
    fun onClick() {
        if (mIsBlockingTextChange) {
            return
        }

        if (isInRichTextSelectMode()) {
            exitRichTextSelect()
        }
    }

    fun onTouchActionDown() {
        onTouchDown?.invoke()
    }

    fun isInRichTextSelectMode(): Boolean = mSpans.isNotEmpty()

    fun selectedSentenceNum(): Int = mSentenceSegList.size

    fun currentSelectedSentenceIndex(): Int = mCurrentSelectSentenceIndex

    /**
     * Null when the list is empty or the index is out of range.
     */
    private fun currentSelectSeg(): SentenceSeg? = try {
        mSentenceSegList[mCurrentSelectSentenceIndex]
    } catch (e: Throwable) {
        null
    }

    private fun blockSoftInput(isBlock: Boolean) {
        try {
            // With isBlock true, false is passed, so focusing the view no longer opens the soft
            // keyboard. Failures are only printed.
            val method: Method = EditText::class.java.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(this, !isBlock)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun blockSelectionActionMenu(isBlock: Boolean) {
        customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false from onCreateActionMode cancels the action mode, so no selection
            // menu appears while blocked. Each call replaces the previous callback.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = !isBlock

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = !isBlock

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
    }

    /**
     * 进入精细选择模式
     */
    fun enterRichTextSelect() {
        // Does nothing on blank text or when select mode is already active.
        if (text == null || text.toString().isBlank() || isInRichTextSelectMode()) {
            return
        }

        blockSoftInput(true)

        blockSelectionActionMenu(true)

        val allText = text.toString()

        var endIndex = allText.length

        var realStartIndex = selectionStart

        val realEndIndex = selectionEnd

        try {
            val selectText = mSpannableString?.subSequence(realStartIndex, realEndIndex)?.toString()?.trim()

            // 未选中有效内容时，向前跳过空白和句子标点
            if (selectText.isNullOrBlank()) {
                // Only one character is compared, so only single-character punctuation matches,
                // and index 0 is never stepped past. Example: in "Good!\nNext" with the caret at
                // 5, '\n' moves it to 4 and '!' moves it to 3, where 'd' stops the walk.
                while (
                    realStartIndex > 0 && (
                            mSpannableString!![realStartIndex].toString().trim().isBlank()
                                    || mSpannableString!![realStartIndex].toString() in sSentencePunctuations
                            )
                ) {
                    realStartIndex--
                }
            }
        } catch (e: Throwable) {
            // A caret at the very end indexes one past the last character; the exception lands
            // here and the start falls back to selectionStart.
            realStartIndex = selectionStart
        }

        if (realStartIndex < 0) {
            realStartIndex = 0
        }

        val s1 = allText.substring(0, realStartIndex)

        val s2 = allText.substring(realEndIndex, allText.length)

        // s1 is the text before the adjusted start and s2 the text after the selection end.
        val lastAnyOf = s1.findLastAnyOf(sSentencePunctuations)

        val findAnyOf = s2.findAnyOf(sSentencePunctuations)

        var startIndex = if (lastAnyOf != null) {
            lastAnyOf.first + lastAnyOf.second.length
        } else {
            0
        }

        findAnyOf?.apply {
            // The sum reduces to realEndIndex + match index + match length, i.e. the end of the
            // first punctuation after the selection. Continuing the example: s1 "Goo" has no
            // punctuation, so start is 0; "\n" sits at 0 in s2, so endIndex is 5+0+1 = 6 and the
            // block is "Good!\n".
            endIndex = this.first + this.second.length + s1.length + (realEndIndex - realStartIndex)
        }

        // An empty or blank block falls back to the whole text.
        if (startIndex != endIndex) {
            if (allText.substring(startIndex, endIndex).trim().isBlank()) {
                endIndex = allText.length

                startIndex = 0
            }
        } else {
            endIndex = allText.length

            startIndex = 0
        }

        mSelectStr = allText.substring(startIndex, endIndex)

        mSelectRangePair = Pair(startIndex, endIndex)

        // Fills mSentenceSegList from mSelectStr and mSelectRangePair, so both must be set first.
        handleSegments(mSentenceSegList)

        mCurrentSelectSentenceIndex = 0

        updateHighlightAndSetText()
    }

    /**
     * 退出精细选择模式
     */
    fun exitRichTextSelect() {
        // Read before the range is cleared; the posted block uses it to place the caret.
        val selectEndIndex = mSelectRangePair.second

        // Stays null until the posted setText rebuilds it.
        mSpannableString = null

        mSentenceSegList.clear()

        mCurrentSelectSentenceIndex = 0

        mSpans.clear()

        clearSelectionRange()


        post {
            requestFocus()

            // Passing a plain String makes setText build a span-free SpannableString, which
            // removes the highlights and ClickableSpans from the view.
            setText(text.toString())

            try {
                // The caret goes to the old block end; an offset the text no longer reaches is
                // ignored.
                setSelection(selectEndIndex)
            } catch (e: Throwable) {
            }

            blockSoftInput(false)

            blockSelectionActionMenu(false)

            onExit?.invoke()
        }
    }

    fun clearSelectionRange() {
        mSelectStr = ""

        mSelectRangePair = Pair(0, 0)
    }

    /**
     * 当前选择范围是否非空
     */
    fun hasSelectedContent(): Boolean = mSelectRangePair.second - mSelectRangePair.first > 0

    private fun handleSegments(resultList: ArrayList<SentenceSeg>) {
        // A blank block leaves resultList unchanged.
        if (mSelectStr.isBlank()) {
            mTempSegments.clear()

            return
        }

        mTempSegments.clear()

        resultList.clear()

        // Example: mSelectStr "A. B!\n" at range start 10 splits into "A. " [10,13), "B!" [13,15)
        // and "\n" [15,16); the last is then dropped as blank.
        mTempStr = StringBuffer(mSelectStr)

        this.segRecursive()

        mTempSegments.forEachIndexed { index, str ->
            val startIndex = if (index == 0) {
                // Offsets are chained: the first piece starts at the block start and each later
                // one at the previous end. They are computed before blank pieces are removed, so
                // the survivors keep correct positions.
                mSelectRangePair.first
            } else {
                resultList[index - 1].end
            }

            val endIndex = startIndex + str.length

            resultList.add(SentenceSeg(str, startIndex, endIndex))
        }

        resultList.removeAll { it.content.isNullOrBlank() }
    }

    /**
     * Cuts the text up to and including the earliest punctuation, then recurses on the rest, so
     * recursion depth equals the number of pieces. A trailing piece without punctuation is added
     * whole unless blank.
     */
    private fun segRecursive() {
        if (mTempStr.isBlank()) {
            return
        }

        val findAnyOf = mTempStr.findAnyOf(sSentencePunctuations)

        if (findAnyOf != null) {
            val str = mTempStr.substring(0, findAnyOf.first + findAnyOf.second.length)

            mTempSegments.add(str)

            // Stops when the match ends the string, so no empty remainder is recursed on.
            if (str.length == mTempStr.length) {
                return
            }

            val restString = mTempStr.substring(str.length, mTempStr.length)

            mTempStr = StringBuffer(restString)

            segRecursive()
        } else {
            if (mTempStr.isBlank()) {
                return
            }

            mTempSegments.add(mTempStr.toString())
        }
    }

    private fun updateHighlightSpans(
        start: Int,

        end: Int,

        backgroundColor: Int = "#FE6F63".toColorInt(),

        foregroundColor: Int = Color.WHITE,
    ) {
        // Nothing is added for an empty range or a null mirror. INCLUSIVE_INCLUSIVE makes text
        // inserted at either edge take the span too.
        if (end > start) {
            mSpannableString?.let {
                BackgroundColorSpan(backgroundColor).apply {
                    mSpans.add(this)
                }.also { span ->
                    it.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }

                ForegroundColorSpan(foregroundColor).apply {
                    mSpans.add(this)
                }.also { span ->
                    it.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }
        }
    }

    /**
     * 高亮AI润色返回Command
     */
    fun setCommandAigcTextWithHighlightRange(
        text: String,

        start: Int,

        end: Int,

        backgroundColor: Int = "#FE6F63".toColorInt(),

        foregroundColor: Int = Color.WHITE,
    ) {
        // Builds fresh spans over the plain text and records the range, so
        // rollbackCommandAigcHighLightText can cut it out. Adding to mSpans makes
        // isInRichTextSelectMode true. Any exception, such as an out-of-range start or end, is
        // swallowed.
        try {
            val s = SpannableString(text)

            if (end > start) {
                mSelectRangePair = Pair(start, end)

                BackgroundColorSpan(backgroundColor).apply {
                    mSpans.add(this)
                }.also { span ->
                    s.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }


                ForegroundColorSpan(foregroundColor).apply {
                    mSpans.add(this)
                }.also { span ->
                    s.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
            }

            mSpannableString = s

            // This setText is not muted, so the watcher pushes the previous text onto the undo
            // deque.
            setText(s)

            // The caret is placed only when end < length().
            if (end < length()) {
                setSelection(end)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 撤回AI润色返回Command
     */
    fun rollbackCommandAigcHighLightText() {
        try {
            val start = mSelectRangePair.first
            // Removes the highlighted [first, second) text. setText then receives a plain String,
            // so the spans disappear, and the range collapses to the caret.
            val s = mSpannableString?.replaceRange(mSelectRangePair.first, mSelectRangePair.second, "")
            setText(s.toString())
            setSelection(start)

            mSelectRangePair = Pair(start, start)
        } catch (e: Throwable) {
        }
    }

    /**
     * 按句子标点拆分，统计非空句子数
     */
    private fun getSentenceNum(str: String?): Int {
        if (str.isNullOrBlank()) {
            return 0
        }

        str.findAnyOf(sSentencePunctuations) ?: return 0

        var tempStr = StringBuffer(str)

        // Every punctuation entry is replaced by this marker before splitting. Example: "Hi! Ok?"
        // becomes "Hi§ Ok§", and the non-blank parts "Hi" and " Ok" give 2. "Hi" with no
        // punctuation returns 0, and a "§" already in the text also splits.
        val flag = "§"

        sSentencePunctuations.forEach {
            if (str.contains(it)) {
                tempStr = StringBuffer(tempStr.toString().replace(it, flag))
            }
        }

        val toList = CopyOnWriteArrayList(tempStr.split(flag))

        toList.removeAll { it.isBlank() }

        return toList.size
    }

    fun selectNext() {
        if (!isInRichTextSelectMode()) {
            return
        }

        // Moves only with two or more sentences and does not wrap past the last one.
        if (mSentenceSegList.isEmpty() || mSentenceSegList.size == 1) {
            return
        }

        if (mCurrentSelectSentenceIndex >= mSentenceSegList.size - 1) {
            return
        }

        updateHighlightAndSetText(++mCurrentSelectSentenceIndex)
    }

    fun selectPrev() {
        if (!isInRichTextSelectMode()) {
            return
        }

        if (mSentenceSegList.isEmpty() || mSentenceSegList.size == 1) {
            return
        }

        if (mCurrentSelectSentenceIndex > 0) {
            mCurrentSelectSentenceIndex--

            updateHighlightAndSetText(mCurrentSelectSentenceIndex)
        }
    }

    /**
     * Rebuilds the highlight on the mirror, adding a block-wide yellow/black pair, then an
     * orange/white pair on the chosen sentence and a ClickableSpan per sentence. Older spans stay;
     * the block pair is added before the sentence pair on each call, so the current sentence's
     * colours are the last ones set.
     */
    private fun updateHighlightAndSetText(index: Int = mCurrentSelectSentenceIndex) {
        if (mSentenceSegList.isEmpty()) {
            return
        }

        val size = mSentenceSegList.size

        // The modulo keeps any index inside the list; an in-range index is unchanged.
        val seg = mSentenceSegList[index % size]

        updateHighlightSpans(mSelectRangePair.first, mSelectRangePair.second, yellow, black)

        updateHighlightSpans(seg.start, seg.end, orange, white)

        mSentenceSegList.forEachIndexed { index, segment ->
            mSpannableString?.setSpan(object : ClickableSpan() {
                // Tapping a sentence makes it current and redraws through this same method.
                override fun onClick(widget: View) {
                    mCurrentSelectSentenceIndex = index

                    updateHighlightAndSetText(mCurrentSelectSentenceIndex)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false // 如需下划线可设为true
                }
            }, segment.start, segment.end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // updateText posts again, so onSelectSentence and onScrollToPosition fire one message
        // before the new spans reach the view.
        post {
            updateText()

            onSelectSentence?.invoke()

            onScrollToPosition?.invoke(currentSelectSeg()?.start)
        }
    }

    fun getCurrentSentence(): String? = try {
        mSentenceSegList[mCurrentSelectSentenceIndex].content
    } catch (e: Throwable) {
        null
    }

    fun applyAlgoResult(result: String?) {
        // Needs a non-blank result, a non-blank mirror and a current sentence.
        if (result.isNullOrBlank() || mSpannableString.isNullOrBlank() || currentSelectSeg() == null) {
            return
        }

        var keyStr = mSpannableString.toString()

        var valueSeg = getDeepCopiedList(mSentenceSegList)

        // Snapshot keyed by the text before the edit; getDeepCopiedList keeps it from changing
        // when segments are edited below.
        mEditHistoryMap[keyStr] = valueSeg

        val spannableString = mSpannableString!!

        // A sentence ending in "\n" keeps its line break, since the result gets one appended.
        val endWithLineSep = spannableString.subSequence(
            currentSelectSeg()!!.start, currentSelectSeg()!!.end
        ).toString().endsWith("\n")

        val oldContent = spannableString.subSequence(
            currentSelectSeg()!!.start, currentSelectSeg()!!.end
        ).toString()

        val applyResult = if (endWithLineSep) {
            "$result\n"
        } else {
            result
        }

        // replaceRange on a CharSequence builds the result in a StringBuilder, so the rebuilt text
        // carries no spans.
        val newString = spannableString.replaceRange(
            currentSelectSeg()!!.start, currentSelectSeg()!!.end, applyResult
        )

        //更新选择区域
        val start = mSelectRangePair.first

        val end = mSelectRangePair.second

        //选择区域加上两段文本长度差
        val realEnd = end + (newString.length - spannableString.length)

        // Example: current sentence "A. " [10,13) in block (10,16) replaced by "Alpha." grows the
        // text by 3, so the block becomes (10,19).
        mSelectRangePair = Pair(start, realEnd)

        // 关键：将新字符串设置到 SpannableString
        mSpannableString = SpannableString(newString)

        //更新选择的润色字符串
        mSelectStr = newString.subSequence(mSelectRangePair.first, mSelectRangePair.second).toString()

        //替换oldContent
        val foundIndex = mCurrentSelectSentenceIndex

        // Continuing: this sentence becomes [10,16), and the later "B!" shifts from [13,15) to
        // [16,18).
        mSentenceSegList[foundIndex].also { seg ->
            seg.content = applyResult

            seg.end = seg.start + applyResult.length
        }

        val subLength = applyResult.length - oldContent.length

        mSentenceSegList.forEachIndexed { index, sentenceSeg ->
            if (index > foundIndex) {
                sentenceSeg.end += subLength

                sentenceSeg.start += subLength
            }
        }

        // Snapshot after the edit, keyed by the new text.
        keyStr = mSpannableString.toString()

        valueSeg = getDeepCopiedList(mSentenceSegList)

        mEditHistoryMap[keyStr] = valueSeg

        // The last sentence ends the mode; otherwise the next sentence is selected. Either way the
        // text reaches the view through setText, whose unmuted watcher pushes the pre-edit text so
        // the change can be undone.
        when (foundIndex) {
            mSentenceSegList.size - 1 -> {
                setText(mSpannableString)

                exitRichTextSelect()
            }

            else -> {
                mCurrentSelectSentenceIndex = foundIndex + 1

                updateHighlightAndSetText()
            }
        }
    }

    private fun pushToUndoDeque(text: CharSequence?) {
        // first throws on an empty deque; the catch maps that to null, so an empty deque always
        // accepts the push.
        if (try {
                mUndoDeque.first
            } catch (e: Throwable) {
                null
            } != text.toString()
        ) {
            mUndoDeque.push(text.toString())
        }
    }

    private fun getDeepCopiedList(list: List<SentenceSeg>): ArrayList<SentenceSeg> {
        val arrayList = arrayListOf<SentenceSeg>()

        // SentenceSeg fields are mutable and applyAlgoResult changes them in place, so history
        // snapshots need their own copies.
        list.forEach {
            arrayList.add(SentenceSeg(it.content, it.start, it.end))
        }

        return arrayList
    }

    fun undo() {
        if (!canUndo()) {
            return
        }

        // Mutes the watcher for the setText below; only the else branch resets it.
        mIsBlockingTextChange = true

        val pop = mUndoDeque.pop()

        mRedoDeque.push(mSpannableString.toString())

        // The current text goes to redo; an entry equal to it is dropped and skipped.
        if (pop == mSpannableString.toString()) {
            // canUndo guaranteed an entry different from the current text, and the popped one was
            // equal, so the recursion ends in the else branch.
            undo()
        } else {
            // Computed before setText, from the current text to the restored one.
            val diffSelectionIndex = getDiffSelectionIndex(mSpannableString.toString(), pop)

            setText(pop)

            setSelection(diffSelectionIndex)

            mIsBlockingTextChange = false

            onScrollToPosition?.invoke(diffSelectionIndex.first)
        }
    }

    fun redo() {
        if (!canRedo()) {
            return
        }

        mIsBlockingTextChange = true

        val pop = mRedoDeque.pop()

        mUndoDeque.push(mSpannableString.toString())

        // Like undo: an entry equal to the current text is skipped by recursing, and canRedo
        // guarantees a different one remains.
        if (pop == mSpannableString.toString()) {
            redo()
        } else {
            val diffSelectionIndex = getDiffSelectionIndex(mSpannableString.toString(), pop)

            setText(pop)

            setSelection(diffSelectionIndex)

            mIsBlockingTextChange = false

            onScrollToPosition?.invoke(diffSelectionIndex.first)
        }
    }

    /**
     * 计算[target]相对[source]变化后需要选中的范围，first为-1时只把光标定位到second
     */
    private fun getDiffSelectionIndex(

        source: String?,

        target: String?,
    ): Pair<Int, Int> {
        // Blank inputs just move the caret: to the end of a non-blank target, otherwise to 0.
        if (source.isNullOrBlank() && target.isNullOrBlank()) {
            return Pair(-1, 0)
        }

        if (source.isNullOrBlank() && !target.isNullOrBlank()) {
            return Pair(-1, target.length)
        }

        if (!source.isNullOrBlank() && target.isNullOrBlank()) {
            return Pair(-1, 0)
        }

        // start becomes the length of the common prefix of source and target.
        var startEquals = true

        var start = 0

        while (startEquals) {
            var s = try {
                source!![start]
            } catch (e: Throwable) {
                startEquals = false

                continue
            }

            var t = try {
                target!![start]
            } catch (e: Throwable) {
                startEquals = false

                continue
            }

            if (s != t) {
                startEquals = false
            } else {
                start++
            }
        }

        // end becomes the length of the common suffix, counted from the back of each string.
        var endEquals = true

        var end = 0

        while (endEquals) {
            var s = try {
                source!![source.length - 1 - end]
            } catch (e: Throwable) {
                endEquals = false

                continue
            }

            var t = try {
                target!![target.length - 1 - end]
            } catch (e: Throwable) {
                endEquals = false

                continue
            }

            if (s != t) {
                endEquals = false
            } else {
                end++
            }
        }

        // A change at the very end puts the caret at the end; e.g. "abc" to "abcd" gives start 3
        // and 4 - 3 = 1.
        if (abs(target!!.length - start) <= 1) {
            return Pair(-1, target.length)
        }

        if (abs(target.length - end - start) <= 20) {
            return Pair(-1, target.length - end)
        }

        // Larger changes select a whole sentence; texts recorded by applyAlgoResult carry their
        // own segment offsets.
        val targetSegments = mEditHistoryMap[target]

        // 优先尝试通过编辑历史映射定位所编辑的句子
        if (!targetSegments.isNullOrEmpty()) {
            // First choice: the recorded segment that contains the first changed offset.
            val hitSegment = targetSegments.firstNotNullOfOrNull { seg ->
                if (start < seg.end && seg.start <= start) {
                    return@firstNotNullOfOrNull seg
                } else {
                    null
                }
            }

            if (hitSegment != null) {
                return Pair(hitSegment.start, hitSegment.end)
            }

            val anotherHitSegment = targetSegments.firstNotNullOfOrNull { seg ->
                if (seg.start <= target.length - start && target.length - start < seg.end) {
                    // Second choice: the segment containing the offset target.length - start.
                    seg
                } else {
                    null
                }
            }

            if (anotherHitSegment != null) {
                return Pair(anotherHitSegment.start, anotherHitSegment.end)
            }
        }

        // 向前后扩展到最近的句子标点
        val prefix = target.substring(0, start)

        val suffix = target.substring(target.length - end, target.length)

        // Fallback: widen the changed span back to just after the preceding punctuation and
        // forward through the next one, or to the text edges when none is found.
        val lastAnyOf = prefix.findLastAnyOf(sSentencePunctuations)

        val findAnyOf = suffix.findAnyOf(sSentencePunctuations)

        val selectStart = if (lastAnyOf != null) {
            lastAnyOf.first + lastAnyOf.second.length
        } else {
            0
        }

        val selectEnd = if (findAnyOf != null) {
            target.length - end + findAnyOf.first + findAnyOf.second.length
        } else {
            target.length
        }

        return Pair(selectStart, selectEnd)
    }

    /**
     * first为-1时只把光标移到second，否则选中[first, second)
     */
    private fun setSelection(selectionRange: Pair<Int, Int>) {
        // 有些情况可能刚好删除到空字符串
        if (selectionRange.second < 0) {
            return
        }

        // Read after setText, so it reflects the text being restored; a blank text gets no
        // selection.
        if (mSpannableString.isNullOrBlank()) {
            return
        }

        if (selectionRange.first == -1) {
            setSelection(selectionRange.second)
        } else {
            setSelection(selectionRange.first, selectionRange.second)
        }
    }

    /**
     * A sentence with absolute [start, end) offsets in the full text. Fields are mutable so
     * applyAlgoResult can rewrite and shift entries in place.
     */
    data class SentenceSeg(
        var content: String?,

        var start: Int,

        var end: Int,
    )
}
