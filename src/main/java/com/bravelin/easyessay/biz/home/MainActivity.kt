/*
 * Runs the app's main writing screen: a rich text editor with a side drawer for the account,
 * theme, archive and invite links, and a bottom bar of writing tools. Startup sends a logged-out
 * user to LoginActivity, and onResume and initData ask the view model for user, subscription,
 * resource, invite and credit data, which the @Subscribe handlers write into the drawer as events
 * arrive. Rephrase and Paragraph flow through startFunction, updateFunctionUI and callAlgoFunc
 * into viewModel calls whose candidates fill mAlgoAdapter under the editor. Command generation
 * opens when "/" is typed and streams text through SSEClient while mIsCommandAigcRequesting blocks
 * the other tools. Events from the article and cite screens insert their text back into the
 * editor.
 */
package com.bravelin.easyessay.biz.home

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.SSEClient
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.UserPreferences
import com.bravelin.easyessay.base.common.AppEnvironment
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.DialogUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.addTextChangedListener
import com.bravelin.easyessay.base.util.extension.getCompatDrawable
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.goneAlphaAnimation
import com.bravelin.easyessay.base.util.extension.invisible
import com.bravelin.easyessay.base.util.extension.multiLanguageString
import com.bravelin.easyessay.base.util.extension.toCommaNumberFormatStr
import com.bravelin.easyessay.base.util.extension.updateHeightByPx
import com.bravelin.easyessay.base.util.extension.updateWidthByPx
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.biz.EnvironmentActivity
import com.bravelin.easyessay.biz.WebViewActivity
import com.bravelin.easyessay.biz.archive.ArchiveActivity
import com.bravelin.easyessay.biz.article.GenerateArticleActivity
import com.bravelin.easyessay.biz.cite.CiteActivity
import com.bravelin.easyessay.biz.login.AccountActivity
import com.bravelin.easyessay.biz.login.LoginActivity
import com.bravelin.easyessay.biz.membership.GoogleBillingHelper
import com.bravelin.easyessay.biz.membership.MembershipUpgradeActivity
import com.bravelin.easyessay.biz.plagiarismcheck.PlagiarismCheckActivity
import com.bravelin.easyessay.biz.plagiarismcheck.PlagiarismCheckReportActivity
import com.bravelin.easyessay.databinding.ActivityMainBinding
import com.bravelin.easyessay.entity.algo.ArticleBodyResponse
import com.bravelin.easyessay.entity.event.CiteRephraseEvent
import com.bravelin.easyessay.entity.event.GooglePurchasedSuccessEvent
import com.bravelin.easyessay.entity.event.JumpToMembershipActivityEvent
import com.bravelin.easyessay.entity.event.LoginSuccessEvent
import com.bravelin.easyessay.entity.login.CreditsLimit
import com.bravelin.easyessay.entity.login.InviteInfo
import com.bravelin.easyessay.entity.login.UserInfo
import com.bravelin.easyessay.entity.login.UserResourceInfo
import com.bravelin.easyessay.entity.login.VipSubscription

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.sse.EventSource

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The binding and the view-model class reach BaseActivity through the two overrides below; all
 * listeners are attached in initView and the saved text is restored in initData.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainActivityViewModel>() {
    /**
     * Screen label handed to BaseActivity; nothing in this class reads it.
     */
    override val mName: String = "主页_MainActivity"

    /**
     * Read by the splash screen's keep-on-screen condition, so the splash stays up while it is
     * true; onCreate sets it to false on both paths.
     */
    private val mShouldKeepSplashScreen = AtomicBoolean(true)
    override fun getViewBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<MainActivityViewModel> = MainActivityViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate, which the androidx splash-screen
        // library requires, and the condition is polled until it returns false.
        installSplashScreen().setKeepOnScreenCondition { mShouldKeepSplashScreen.get() }
        if (UserCenter.isLogin()) {
            // compareAndSet only changes true to false, so a repeated call has no effect.
            mShouldKeepSplashScreen.compareAndSet(true, false)
        } else {
            mShouldKeepSplashScreen.compareAndSet(true, false)
            // The login screen is opened on top, but this activity still finishes creation beneath
            // it, so its onResume refresh runs when the user comes back.
            startActivity(Intent(this, LoginActivity::class.java))
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The login state is checked again on every resume, because the user may have logged out
        // or expired on another screen; in that case UserCenter.userLogout is called before the
        // refresh.
        if (UserCenter.isLogin().not()) {
            UserCenter.userLogout()
        }
        // These three requests run on every resume; the UserInfo and UserResourceInfo handlers
        // below redraw the drawer whenever such events are posted.
        viewModel.updateUserInfo()
        viewModel.updateSubscriptionInfo()
        viewModel.updateUserResourceInfo()
        GoogleBillingHelper.init()
    }

    // 按参数类型写入 Intent extra 后启动 Activity
    private inline fun <reified T : Activity> startActivity(vararg params: Pair<String, Any?>) {
        // The Intent targets the reified type T, so callers write
        // startActivity<ArchiveActivity>("key" to value) without passing a class object.
        val intent = Intent(this, T::class.java)
        params.forEach {
            when (val value = it.second) {
                // A null value adds no extra for that key. The String branch must stay above
                // Serializable because String is Serializable too; boxed Int, Long, Float and
                // Double likewise reach their own typed putExtra before Serializable. Any other
                // type throws IllegalArgumentException.
                null -> Unit
                is String -> intent.putExtra(it.first, value)
                is Int -> intent.putExtra(it.first, value)
                is Long -> intent.putExtra(it.first, value)
                is Float -> intent.putExtra(it.first, value)
                is Double -> intent.putExtra(it.first, value)
                is Serializable -> intent.putExtra(it.first, value)
                is IntArray -> intent.putExtra(it.first, value)
                is LongArray -> intent.putExtra(it.first, value)
                else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
            }
        }
        // Inside this inline helper, this call resolves to the platform startActivity(Intent), not
        // to the helper itself.
        startActivity(intent)
    }

    /**
     * Set once the 7-day notice ViewStub has been inflated. A ViewStub can be inflated only once,
     * so a second UserInfo event reaches the catch in onUserInfo, and this reference is what it
     * shows again.
     */
    private var mNotificationView: View? = null
    /**
     * Attaches every click, text and layout listener. The result adapter is built inside the
     * mListRv block, and the editor callbacks set earlier reach it only through mAlgoAdapter,
     * which stays null until that block has run.
     */
    override fun initView() {
        // These debug-only handlers are attached only when AppEnvironment.isApkInDebug() is true:
        // tapping the logo runs debugLogoAction in a coroutine, and long-pressing the logo or the
        // avatar opens EnvironmentActivity.
        if (AppEnvironment.isApkInDebug()) {
            binding.mLogoIv.setOnClickListener {
                launch {
                    debugLogoAction()
                }
            }
            binding.mLogoIv.setOnLongClickListener {
                startActivity(Intent(this@MainActivity, EnvironmentActivity::class.java))
                true
            }
            binding.mUserHeadIconIv.setOnLongClickListener {
                startActivity(Intent(this@MainActivity, EnvironmentActivity::class.java))
                true
            }
        }
        // The logo drawable is chosen once, here, from the theme active at startup.
        binding.mLogoIv.setImageResource(
            if (AppTheme.isDarkTheme()) {
                R.drawable.ic_easyessay_white
            } else {
                R.drawable.ic_easyessay
            }
        )
        binding.mUpgradeBtn.apply {
            // The upgrade button's visibility follows UserCenter.isVip() here and is set again in
            // onUserInfo once fresh user data arrives.
            gone(UserCenter.isVip())
            setOnClickListener {
                startActivity(Intent(this@MainActivity, MembershipUpgradeActivity::class.java))
            }
        }
        binding.mUserHeadIconIv.setOnClickListener {
            // The drawer opens from the END edge; onBackPressed closes it from that same edge.
            binding.mSlideDrawerLayout.openDrawer(GravityCompat.END)
        }
        binding.mSaveStarIv.setOnClickListener {
            // The current editor text goes to ArchiveActivity as the "current_content" extra
            // through the reified helper above.
            startActivity<ArchiveActivity>(
                "current_content" to binding.mMainEt.text.toString()
            )
        }
        binding.mPlagiarismCheckBtn.setOnClickListener {
            startActivity<PlagiarismCheckActivity>(
                "content" to binding.mMainEt.text.toString()
            )
        }
        // The drawer is 80% of the screen width; on a 1080 px wide screen that is (1080 *
        // 0.8).toInt() = 864 px.
        binding.mSlideNavigationView.updateWidthByPx((ScreenUtils.getScreenWidth() * 0.8f).toInt())
        binding.mMenuLayout.apply {
            mAccountLayout.setOnClickListener {
                startActivity(Intent(this@MainActivity, AccountActivity::class.java))
            }
            mCreditsUsedHintIv.setOnClickListener {
                ToastUtil.showToast(getString(R.string.total_words_used_hint))
            }
            mTotalCreditsHintIv.setOnClickListener {
                ToastUtil.showToast(getString(R.string.total_word_credits_hint))
            }
            // The three theme labels are listed in a fixed order, with AppTheme.getCurrentTheme()
            // marking the current item; ThemeSelectLambda receives the choice.
            mThemeBtn.setOnClickListener {
                val menu = arrayListOf<String>(
                    getString(R.string.light_theme),
                    getString(R.string.dark_theme),
                    getString(R.string.follow_system)
                )
                DialogUtil.showMenu(
                    activity = this@MainActivity,
                    typeList = menu,
                    title = getString(R.string.theme),
                    currentChosenItem = AppTheme.getCurrentTheme(),
                    callback = ThemeSelectLambda(this)
                )
            }
            mArchiveBtn.setOnClickListener {
                // The drawer's archive entry reuses the star button's click, so both open
                // ArchiveActivity with the same extra.
                binding.mSaveStarIv.performClick()
            }
            mCheckReportsBtn.setOnClickListener {
                startActivity(Intent(this@MainActivity, PlagiarismCheckReportActivity::class.java))
            }
            mFaqBtn.setOnClickListener {
                startActivity<WebViewActivity>(
                    "url" to "https://www.app-host.example/FAQ.html"
                )
            }
            mLogoutBtn.setOnClickListener {
                UserCenter.userLogout()
            }
            // gone(isVisible) flips the invite section, and the arrow is chosen after that flip,
            // so it points up exactly when the section has just been shown.
            mGetFreeCreditsTvLayout.setOnClickListener {
                mInviteLayout.gone(mInviteLayout.isVisible)
                mInviteArrowIv.setImageResource(
                    if (mInviteLayout.isVisible) {
                        R.drawable.ic_arrow_up
                    } else {
                        R.drawable.ic_arrow_down
                    }
                )
            }
            mCopyLinkBtn.setOnClickListener {
                // With a null or blank invite code, only a hint toast appears and the button keeps
                // its style. Otherwise the button switches to the copied look and the referral URL
                // carrying UserCenter.inviteCode goes to the clipboard.
                val hasInviteCode = !UserCenter.inviteCode.isNullOrBlank()
                if (hasInviteCode.not()) {
                    ToastUtil.show(getString(R.string.referral_link_empty_hint))
                    return@setOnClickListener
                }
                mCopyLinkBtn.background =
                    this@MainActivity.getCompatDrawable(R.drawable.shape_gradient_invite_btn_bg1)
                mCopyYesIv.visible()
                mCopyLinkTv.text = mCopyLinkTv.getString(R.string.referral_link_copied)
                mCopyLinkTv.setTextColor(Color.WHITE)
                AppUtil.copyToClipboard(this@MainActivity, "https://www.app-host.example/login?invite_code=${UserCenter.inviteCode}")
            }
        }

        // Reacts only when the scroll view's bottom moves up, that is when it gets shorter; for
        // example, bottom 1800 becoming 1100 scrolls back to the caret, while a view that grows is
        // left alone.
        binding.mScrollView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (oldBottom > bottom) {
                slowlyScrollTo(binding.mMainEt.selectionStart)
            }
        }
        binding.mMainEt.apply {
            // Each sentence the editor selects reruns the current rephrase or paragraph request
            // and refreshes the sentence counter.
            onSelectSentence = {
                callAlgoFunc()
                updateBottomHintUI()
            }
            // When the editor leaves select mode, the tool type is cleared, the list goes back to
            // its loading state and the bottom bar returns.
            onExit = {
                mCurrentAlgoType = null
                clearAdapter("load")
                updateFunctionUI()
            }
            // The undo and redo buttons are re-dimmed on every edit, before the "/" check runs.
            onTextChange = { text, start, before, count ->
                updateUndoRedoBtn()
                try {
                    // Only a one-character insertion that is exactly "/" counts. Typing "/" at
                    // index 10 gives start 10 and count 1, so mCommandAigcDashStart becomes 10 and
                    // the panel opens. Pasting "a/" has count 2 and does not count.
                    val dashShow = count == 1 && text?.subSequence(start, start + count)?.toString() == "/"
                    if (dashShow) {
                        mCommandAigcDashStart = start
                    }
                    // The panel stays open while its input holds text; any other edit with an
                    // empty command input collapses it. An exception from subSequence is caught
                    // and ignored.
                    performCommandAigcShow(dashShow || isCommandAigcOn())
                } catch (t: Throwable) {
                    
                }
            }
            onAfterTextChange = SaveTextLambda
            onScrollToPosition = { slowlyScrollTo(it) }
            // Touching the editor switches off mCommandAigcShouldAutoScroll.
            onTouchDown = {
                mCommandAigcShouldAutoScroll = false
            }
        }

        // The four tool buttons pick the same selector drawable for the current theme; each is set
        // once here, not when the theme changes.
        binding.mRephraseBtn.apply {
            background = this@MainActivity.getCompatDrawable(
                if (AppTheme.isDarkTheme()) {
                    R.drawable.selector_half_yellow_btn1
                } else {
                    R.drawable.selector_half_yellow_btn
                }
            )
            setOnClickListener {
                // Rephrase and Paragraph share startFunction, which toggles the tool and starts
                // the request.
                startFunction(REPHRASE)
            }
        }
        binding.mParagraphBtn.apply {
            background = this@MainActivity.getCompatDrawable(
                if (AppTheme.isDarkTheme()) {
                    R.drawable.selector_half_yellow_btn1
                } else {
                    R.drawable.selector_half_yellow_btn
                }
            )
            setOnClickListener {
                startFunction(PARAGRAPH)
            }
        }
        binding.mArticleBtn.apply {
            background = this@MainActivity.getCompatDrawable(
                if (AppTheme.isDarkTheme()) {
                    R.drawable.selector_half_yellow_btn1
                } else {
                    R.drawable.selector_half_yellow_btn
                }
            )
            setOnClickListener {
                // While command generation is running, this button only shows a toast. Otherwise
                // the editor leaves select mode first and then GenerateArticleActivity opens; its
                // result comes back through onArticleBodyResponse.
                if (mIsCommandAigcRequesting) {
                    ToastUtil.showToast(
                        multiLanguageString(
                            "正在进行指令生成，请稍候",
                            "Command generation is running..."
                        )
                    )
                    return@setOnClickListener
                }
                if (binding.mMainEt.isInRichTextSelectMode()) {
                    binding.mMainEt.exitRichTextSelect()
                }
                startActivity(Intent(this@MainActivity, GenerateArticleActivity::class.java))
            }
        }

        binding.mCiteBtn.apply {
            background = this@MainActivity.getCompatDrawable(
                if (AppTheme.isDarkTheme()) {
                    R.drawable.selector_half_yellow_btn1
                } else {
                    R.drawable.selector_half_yellow_btn
                }
            )
            setOnClickListener {
                // The same guard as the article button applies here; the inserted citation comes
                // back through onCiteRephraseEvent.
                if (mIsCommandAigcRequesting) {
                    ToastUtil.showToast(
                        multiLanguageString(
                            "正在进行指令生成，请稍候",
                            "Command generation is running..."
                        )
                    )
                    return@setOnClickListener
                }
                if (binding.mMainEt.isInRichTextSelectMode()) {
                    binding.mMainEt.exitRichTextSelect()
                }
                startActivity(Intent(this@MainActivity, CiteActivity::class.java))
            }
        }
        // Next and previous move the selected sentence in the editor, which then fires
        // onSelectSentence to rerun the request and update the counter.
        binding.mNextBtn.setOnClickListener { binding.mMainEt.selectNext() }
        binding.mPrevBtn.setOnClickListener { binding.mMainEt.selectPrev() }
        // Clears the tool type first, then leaves select mode, hides the result panel and keyboard
        // and puts the list back into its loading state; onBackPressed also reaches this through
        // performClick.
        binding.mExitBtn.setOnClickListener {
            mCurrentAlgoType = null
            binding.mMainEt.exitRichTextSelect()
            binding.mAlgoResultLayout.gone()
            KeyboardUtils.hideSoftInput(binding.mMainEt)
            clearAdapter("load")
        }

        binding.mLanguageBtn.setOnClickListener { showLanguageSettingDialog() }

        binding.mListRv.apply {
            // The height is set in post, after the view is attached, to 30% of the screen height:
            // a 2400 px screen gives 720 px.
            post {
                updateHeightByPx((ScreenUtils.getScreenHeight() * 0.3f).toInt())
            }
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MainActivity)
            // The single adapter is stored in mAlgoAdapter for the request callbacks. Its empty
            // view is the lazy mEmptyView, which is inflated here on first use. A tapped candidate
            // goes to applyAlgoResult, and the list starts in the loading state before the adapter
            // is attached.
            AlgoResultAdapter().also {
                mAlgoAdapter = it
                try {
                    it.setEmptyView(mEmptyView)
                } catch (t: Throwable) {
                
                }
                it.setOnItemClickListener { adapter, view, position ->
                    binding.mMainEt.applyAlgoResult(it.data[position])
                }
                clearAdapter("load")
                adapter = it
            }
        }

        // The editor keeps the undo history; updateUndoRedoBtn dims these buttons when there is
        // nothing to undo or redo.
        binding.mUndoBtn.setOnClickListener { binding.mMainEt.undo() }
        binding.mRedoBtn.setOnClickListener { binding.mMainEt.redo() }
        binding.mCollectBtn.apply {
            setOnClickListener {
            }
        }
        binding.mCopyBtn.setOnClickListener {
            AppUtil.copyToClipboard(this, binding.mMainEt.text.toString())
        }

        // Taps are ignored while a request runs, and an open panel (height above 0) is closed.
        // Otherwise a "/" is inserted at the caret, and onTextChange then opens the panel. For
        // example, caret 5 in "Hello world" gives "Hello/ world" with the caret at 6.
        binding.mCommandAigcBtn.apply {
            setOnClickListener {
                if (mIsCommandAigcRequesting) {
                    return@setOnClickListener
                }
                if (binding.mCommandAigcLayout.height > 0) {
                    performCommandAigcShow(false)
                } else {
                    try {
                        val end = binding.mMainEt.selectionEnd
                        val editable = binding.mMainEt.editableText
                        // An end outside 0..length appends the "/" at the end of the text instead.
                        if (end in 0..editable.length) {
                            editable.insert(end, "/")
                        } else {
                            editable.append("/")
                        }
                        binding.mMainEt.setSelection(end + 1)
                        // Dispatchers.Main queues clearCommandAigcInput, so it runs only after
                        // this click handler and the text-change callbacks it fired have returned.
                        launch(Dispatchers.Main) {
                            clearCommandAigcInput()
                        }
                    } catch (t: Throwable) {
                        // When the insertion throws, the panel is opened directly.
                        performCommandAigcShow(true)
                    }
                }
            }
        }
        // Nothing is removed until the dialog is confirmed; only then does
        // RollbackCommandAigcLambda run.
        binding.mCommandAigcDiscardBtn.setOnClickListener {
            showAlertDialog(
                title = multiLanguageString("放弃结果", "Delete"),
                content = multiLanguageString("确认放弃当前的生成结果吗？", "Do you want to delete the AI-generated content?"),
                onConfirm = RollbackCommandAigcLambda(this@MainActivity)
            )
        }
        // Order matters: the generated text is rolled back, the view scrolls to the caret and the
        // input row returns before the send click, which resends the command still held in
        // mCommandAigcEt.
        binding.mCommandAigcRegenerateBtn.setOnClickListener {
            binding.mMainEt.rollbackCommandAigcHighLightText()
            slowlyScrollTo(binding.mMainEt.selectionStart)
            binding.mCommandAigcInputLayout.visible()
            binding.mCommandAigcBtnsLayout.gone()
            binding.mCommandAigcSendBtn.performClick()
        }
        binding.mCommandAigcApplyBtn.setOnClickListener {
            // The command input is cleared and the editor's onClick runs, which leaves the
            // generated text in place.
            binding.mCommandAigcEt.setText("")
            binding.mMainEt.onClick()
        }
        // Returns the command panel to idle. If the editor has selected content, the action
        // buttons are shown; otherwise the input row is shown. The spinner is hidden and editor
        // text changes are unblocked. Used both when a stream ends and on Stop.
        val resetCommandAigcPanel = {
            binding.mCommandAigcInputLayout.gone(binding.mMainEt.hasSelectedContent())
            binding.mCommandAigcBtnsLayout.visible(binding.mMainEt.hasSelectedContent())
            binding.mCommandAigcSendBtn.visible()
            binding.mCommandAigcProgressBar.invisible()
            binding.mCommandAigcLoadingTv.invisible()
            binding.mCommandAigcStopBtn.gone()
            binding.mCommandAigcIv.visible()
            binding.mMainEt.mIsBlockingTextChange = false
        }
        binding.mCommandAigcStopBtn.setOnClickListener {
            // The running EventSource is kept in the stop button's tag (see the send handler); the
            // safe cast hands stopRequest null when no stream was stored.
            SSEClient.stopRequest(binding.mCommandAigcStopBtn.tag as? EventSource)
            resetCommandAigcPanel()
        }
        binding.mCommandAigcEt.addTextChangedListener {
            // SendButtonTintLambda runs after each edit of the command input.
            afterTextChanged = SendButtonTintLambda(this@MainActivity)
        }
        binding.mCommandAigcSendBtn.setOnClickListener {
            val command = binding.mCommandAigcEt.text.toString()
            // Blank commands and taps during a running request do nothing, so only one stream
            // exists at a time.
            if (command.isBlank() || mIsCommandAigcRequesting) {
                return@setOnClickListener
            }
            // The flag is set before any view changes; startFunction, the article and cite
            // buttons, the command button and onBackPressed all check it.
            mIsCommandAigcRequesting = true

            binding.mCommandAigcSendBtn.invisible()
            binding.mCommandAigcProgressBar.visible()
            binding.mCommandAigcLoadingTv.visible()
            binding.mCommandAigcIv.gone()
            binding.mCommandAigcStopBtn.visible()
            // 清除富文本选择效果
            binding.mMainEt.clearSelectionRange()
            // Text-change handling in the editor is blocked while text streams in.
            // resetCommandAigcPanel above unblocks it.
            binding.mMainEt.mIsBlockingTextChange = true
            // buffer collects the streamed text, and originText is the editor content before the
            // stream begins. Both are captured by UpdateEventTextLambda, which onFailure and
            // onEvent share as one instance.
            val buffer = StringBuffer("")
            val originText = binding.mMainEt.text.toString()
            val updateEventText = UpdateEventTextLambda(originText, this@MainActivity, buffer)
            // The command is sent with tgt_lang "auto". The five callbacks are objects created
            // here, and only onClosed receives resetCommandAigcPanel.
            val sseEventSource = SSEClient.sendOkhttpSSERequest(
                endPoint = "generate/insiration_command",
                params = mapOf("command" to command, "tgt_lang" to "auto"),
                onOpen = EnableAutoScrollLambda(this@MainActivity),
                onClosed = StopCommandAigcLambda(this@MainActivity, resetCommandAigcPanel),
                onFailure = ResetCommandAigcViewsLambda(this@MainActivity, updateEventText),
                onEvent = AppendStreamLambda(updateEventText, buffer)
            )
            // The returned EventSource is stored so the stop button can cancel it later.
            binding.mCommandAigcStopBtn.tag = sseEventSource
        }

    }

    /**
     * Invite and credit-limit data are requested once per creation, unlike the three refreshes in
     * onResume.
     */
    override fun initData() {
        viewModel.updateMyInviteInfo()
        viewModel.updateCreditsLimit()

        binding.mMainEt.apply {
            val myText = UserPreferences.myText
            // The saved text is restored only when it is not blank; the caret goes to the end, so
            // "Hi there" puts it at 8.
            if (myText.isNullOrBlank().not()) {
                setText(myText)
                // The !! holds because the check above ruled out null for this local copy.
                setSelection(myText!!.length)
            }
        }
    }

    override fun onBackPressed() {
        // Back is handled in priority order: first an open, idle command panel with empty input
        // closes, then the drawer closes, then select mode exits through the exit button, and only
        // after that does the activity go back or exit the app. A panel with typed text or a
        // running request falls through to the later checks.
        if (binding.mCommandAigcLayout.height > 0 && !mIsCommandAigcRequesting && binding.mCommandAigcEt.text.toString()
                .isBlank()
        ) {
            performCommandAigcShow(false)
            binding.mCommandAigcEt.setText("")
        } else if (binding.mSlideDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.mSlideDrawerLayout.closeDrawer(GravityCompat.END)
        } else if (binding.mMainEt.isInRichTextSelectMode()) {
            binding.mExitBtn.performClick()
        } else if (isTaskRoot) {
            super.onBackPressed()
        } else {
            AppUtil.exitApp()
        }
    }
    private fun isCommandAigcOn(): Boolean {
        // This is true only when the panel has height and its input is not blank; onTextChange
        // uses it to keep the panel open while a command is being typed.
        if (binding.mCommandAigcLayout.height > 0) {
            if (binding.mCommandAigcEt.text.toString().isNullOrBlank().not()) {
                return true
            }
        }
        return false
    }
    fun performCommandAigcShow(isShow: Boolean) {
        // Any height above 0 counts as open, so a show request is ignored while the panel is still
        // animating closed, and a hide request is ignored once it is fully collapsed.
        if (isShow && binding.mCommandAigcLayout.height > 0) {
            return
        }
        if (isShow.not() && binding.mCommandAigcLayout.height <= 0) {
            return
        }
        // Opening always shows the input row and hides the result buttons, even if the last stream
        // left the buttons visible.
        if (isShow) {
            binding.mCommandAigcInputLayout.visible()
            binding.mCommandAigcBtnsLayout.gone()
        }
        // The panel animates between 0 and 60 dp over 300 ms; at density 3 that is 0 to 180 px,
        // with every frame applied as the layout height.
        val maxLayoutHeight = ConvertUtils.dp2px(60f)
        ValueAnimator.ofInt(
            if (isShow) {
                0
            } else {
                maxLayoutHeight
            },
            if (isShow) {
                maxLayoutHeight
            } else {
                0
            }
        ).apply {
            addUpdateListener {
                binding.mCommandAigcLayout.updateHeightByPx(it.animatedValue as Int)
            }
            duration = 300
            start()
        }
    }

    /**
     * This is -1 until the first "/" is detected in onTextChange, which then stores the index
     * where it was typed.
     */
    var mCommandAigcDashStart = -1
    /**
     * Starts true and is set to false by onTouchDown.
     */
    var mCommandAigcShouldAutoScroll = true

    /**
     * The scroll target is found by laying out the text before pos in the hidden mMeasureTv and
     * subtracting two line heights, which leaves room above the target line. For example, a prefix
     * 30 lines tall at 50 px gives 1500 - 100 = 1400. A null or negative pos does nothing, and
     * errors such as pos past the end are caught.
     */
    fun slowlyScrollTo(pos: Int?) {
        try {
            if (pos != null && pos >= 0) {
                binding.mScrollView.smoothScrollToSlow(
                    0,
                    binding.mMainEt.text.toString().run {
                        binding.mMeasureTv.text = substring(0, pos)
                        binding.mMeasureTv.layout.height - binding.mMeasureTv.lineHeight * 2
                    }, 1000
                )
            }
        } catch (t: Throwable) {
        }
    }
    /**
     * Same offset as slowlyScrollTo, applied at once without animation.
     */
    fun scrollTo(pos: Int?) {
        try {
            if (pos != null && pos >= 0) {
                binding.mScrollView.scrollTo(
                    0,
                    binding.mMainEt.text.toString().run {
                        binding.mMeasureTv.text = substring(0, pos)
                        binding.mMeasureTv.layout.height - binding.mMeasureTv.lineHeight * 2
                    }
                )
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Holds REPHRASE, PARAGRAPH or null; null means the normal bottom bar is shown and no
     * candidate list is active.
     */
    private var mCurrentAlgoType: String? = null
    /**
     * True from the send tap until the stream's callbacks or other code reset it; it blocks the
     * other tools meanwhile.
     */
    var mIsCommandAigcRequesting = false

    /**
     * The view is inflated the first time setEmptyView reads it; its retry button reruns the
     * current tool through callAlgoFunc.
     */
    private val mEmptyView: View by lazy {
        View.inflate(this, R.layout.view_empty, null).apply {
            findViewById<View>(R.id.mRetryBtn)?.setOnClickListener {
                callAlgoFunc()
            }
        }
    }

    /**
     * Null until initView builds the list; the request callbacks use ?. so a result arriving
     * before then is dropped.
     */
    private var mAlgoAdapter: AlgoResultAdapter? = null

    /**
     * Plain strings compared with mCurrentAlgoType by equality.
     */
    private val REPHRASE = "rephrase"
    private val PARAGRAPH = "paragraph"

    private fun updateEmptyViewHint(type: String) {
        // "load" shows the loading layout, and any other string shows the empty layout with its
        // retry button; nothing happens while the adapter or its empty view is null.
        if (type == "load") {
            mAlgoAdapter?.emptyView?.apply {
                findViewById<View>(R.id.mLoadingLayout).visible()
                findViewById<View>(R.id.mEmptyLayout).gone()
            }
        } else {
            mAlgoAdapter?.emptyView?.apply {
                findViewById<View>(R.id.mLoadingLayout).gone()
                findViewById<View>(R.id.mEmptyLayout).visible()
            }
        }
    }

    // type "load"：加载中，其他：没有数据
    private fun clearAdapter(type: String) {
        // The hint is set before the data is emptied, so the empty view already shows the right
        // state when the list becomes empty.
        updateEmptyViewHint(type)
        mAlgoAdapter?.setNewData(emptyList())
    }

    /**
     * Enters select mode and takes the current sentence; a null or blank sentence leaves the mode
     * through the exit button. The sentence is captured, so the success callback can drop answers
     * meant for another sentence.
     */
    private fun rephrase() {
        clearAdapter("load")
        binding.mMainEt.enterRichTextSelect()
        val sentence = binding.mMainEt.getCurrentSentence()
        if (sentence?.trim().isNullOrBlank()) {
            binding.mExitBtn.performClick()
            return
        }
        viewModel.rephrase(
            sentence!!,
            onSuccess = { data ->
                // A late answer for a sentence that is no longer selected is dropped.
                if (sentence != binding.mMainEt.getCurrentSentence()) return@rephrase
                if (data.isNullOrEmpty()) {
                    // 无候选结果，显示空视图
                    clearAdapter("empty")
                } else {
                    // The loading hint is restored before the data arrives, so if the list is
                    // emptied later the empty view shows loading rather than no results.
                    clearAdapter("load")
                    mAlgoAdapter?.apply {
                        // mOriginContent is set from the editor before setNewData, so the adapter
                        // holds the sentence these candidates replace.
                        mOriginContent = binding.mMainEt.getCurrentSentence()
                        setNewData(data)
                    }
                }
            },
            onFail = {
                clearAdapter("empty")
            }
        )
    }

    /**
     * Follows the same steps as rephrase but calls viewModel.paragraph, sharing its stale-answer
     * check and empty-view states.
     */
    private fun paragraph() {
        clearAdapter("load")
        binding.mMainEt.enterRichTextSelect()
        val sentence = binding.mMainEt.getCurrentSentence()
        if (sentence?.trim().isNullOrBlank()) {
            binding.mExitBtn.performClick()
            return
        }
        viewModel.paragraph(
            sentence!!,
            onSuccess = { data ->
                // A late answer for a sentence that is no longer selected is dropped.
                if (sentence != binding.mMainEt.getCurrentSentence()) return@paragraph
                if (data.isNullOrEmpty()) {
                    // 无候选结果，显示空视图
                    clearAdapter("empty")
                } else {
                    clearAdapter("load")
                    mAlgoAdapter?.apply {
                        mOriginContent = binding.mMainEt.getCurrentSentence()
                        setNewData(data)
                    }
                }
            }, onFail = {
                clearAdapter("empty")
            }
        )
    }

    private fun startFunction(type: String) {
        // While command generation runs, neither tool can start.
        if (mIsCommandAigcRequesting) {
            ToastUtil.showToast(
                multiLanguageString(
                    "正在进行指令生成，请稍候",
                    "Command generation is running..."
                )
            )
            return
        }
        // With blank text outside select mode, a toast naming the tool is shown and no state
        // changes.
        if (!binding.mMainEt.isInRichTextSelectMode() && binding.mMainEt.text.isNullOrBlank()) {
            ToastUtil.showToast(
                if (AppLanguage.isZhApp()) {
                    "请先输入一个完整的句子，再点击${
                        when (type) {
                            REPHRASE -> {
                                "润色"
                            }
                            PARAGRAPH -> {
                                "扩写"
                            }
                            else -> {
                                ""
                            }
                        }
                    }按钮"
                } else {
                    "Write more words before using ${
                        when (type) {
                            REPHRASE -> {
                                "Rephrase"
                            }
                            PARAGRAPH -> {
                                "Paragraph"
                            }
                            else -> {
                                ""
                            }
                        }
                    }."
                }
            )
            return
        }
        // Tapping the active tool while in select mode turns it off; tapping it outside select
        // mode reruns it, and tapping the other tool switches to it. For example, Rephrase then
        // Rephrase starts a request and then exits; Rephrase then Paragraph switches straight to
        // paragraph.
        if (mCurrentAlgoType == type) {
            if (binding.mMainEt.isInRichTextSelectMode()) {
                mCurrentAlgoType = null
                binding.mExitBtn.performClick()
                updateFunctionUI()
            } else {
                mCurrentAlgoType = type
                updateFunctionUI()
                callAlgoFunc()
            }
        } else {
            mCurrentAlgoType = type
            updateFunctionUI()
            callAlgoFunc()
        }
    }

    private fun callAlgoFunc() {
        // A null type does nothing, so the retry button and onSelectSentence are harmless after
        // the tool has been turned off.
        if (mCurrentAlgoType == REPHRASE) {
            rephrase()
        } else if (mCurrentAlgoType == PARAGRAPH) {
            paragraph()
        }
    }

    private fun updateUndoRedoBtn() {
        // Available actions show at full opacity and unavailable ones at 0.3.
        binding.mUndoBtn.alpha = if (binding.mMainEt.canUndo()) 1f else 0.3f
        binding.mRedoBtn.alpha = if (binding.mMainEt.canRedo()) 1f else 0.3f
    }

    private fun updateFunctionUI() {
        // The keyboard is hidden for every type, including null.
        KeyboardUtils.hideSoftInput(binding.mMainEt)
        when (mCurrentAlgoType) {
            REPHRASE -> {
                binding.mBottomContainer.gone()
                binding.mAlgoResultLayout.visible()
                binding.mAlgoResultTypeTv.text = getString(R.string.rephrase)
            }
            PARAGRAPH -> {
                binding.mBottomContainer.gone()
                binding.mAlgoResultLayout.visible()
                binding.mAlgoResultTypeTv.text = getString(R.string.paragraph)
            }
            else -> {
                // Setting the type to null brings back the bottom bar and hides the result panel.
                binding.mBottomContainer.visible()
                binding.mAlgoResultLayout.gone()
                // info 只有指令AIGC未在请求生成时才重置
                if (mIsCommandAigcRequesting.not()) {
                    performCommandAigcShow(false)
                    binding.mCommandAigcEt.setText("")
                }
            }
        }
    }

    private fun updateBottomHintUI() {
        // Everything is reset first, so the buttons and text are shown only when the check below
        // succeeds.
        binding.mNextBtn.gone()
        binding.mPrevBtn.gone()
        binding.mBottomHintTv.text = ""

        // The switcher appears only in select mode with more than one sentence. With 3 sentences
        // at index 0, previous is dimmed to 0.3, next stays at 1 and the text reads "1/3
        // Sentences".
        if (binding.mMainEt.isInRichTextSelectMode() && binding.mMainEt.selectedSentenceNum() > 1) {
            binding.mSwitchSentenceContainer.visible()
            binding.mNextBtn.visible()
            binding.mNextBtn.alpha =
                if (binding.mMainEt.currentSelectedSentenceIndex() == (binding.mMainEt.selectedSentenceNum() - 1)) {
                    0.3f
                } else {
                    1f
                }
            binding.mPrevBtn.visible()
            binding.mPrevBtn.alpha =
                if (binding.mMainEt.currentSelectedSentenceIndex() == 0) {
                    0.3f
                } else {
                    1f
                }
            binding.mBottomHintTv.text =
                if (AppLanguage.isZhApp()) {
                    "第 ${(binding.mMainEt.currentSelectedSentenceIndex() + 1)}/${binding.mMainEt.selectedSentenceNum()} 句"
                } else {
                    "${(binding.mMainEt.currentSelectedSentenceIndex() + 1)}/${binding.mMainEt.selectedSentenceNum()} Sentences"
                }
        } else {
            binding.mSwitchSentenceContainer.gone()
        }
    }

    private fun showLanguageSettingDialog() {
        // The dialog variable is declared before the layout, so the close button's lambda can
        // capture it; it is assigned further down before the dialog is shown.
        var bottomSheetDialog: BottomSheetDialog? = null
        val container = View.inflate(this, R.layout.dialog_language_setting, null).apply {
            findViewById<View>(R.id.mCloseBtn).setOnClickListener {
                bottomSheetDialog?.dismiss()
            }
        }
        val systemLanguageTv = container.findViewById<TextView>(R.id.mSystemLanguageTv)
        val rephraseInputLanguageTv = container.findViewById<TextView>(R.id.mRephraseInputLanguageTv)
        val rephraseOutputLanguageTv = container.findViewById<TextView>(R.id.mRephraseOutputLanguageTv)
        val paragraphInputLanguageTv = container.findViewById<TextView>(R.id.mParagraphInputLanguageTv)
        val paragraphOutputLanguageTv = container.findViewById<TextView>(R.id.mParagraphOutputLanguageTv)
        val articleInputLanguageTv = container.findViewById<TextView>(R.id.mArticleInputLanguageTv)

        val systemLanguageLayout = container.findViewById<View>(R.id.mSystemLanguageLayout) // 系统语言
        val rephraseInputLanguageLayout = container.findViewById<View>(R.id.mRephraseInputLanguageLayout) // 润色输入语言
        val rephraseOutputLanguageLayout = container.findViewById<View>(R.id.mRephraseOutputLanguageLayout) // 润色输出语言
        val paragraphInputLanguageLayout = container.findViewById<View>(R.id.mParagraphInputLanguageLayout) // 扩写的输入语言
        val paragraphOutputLanguageLayout = container.findViewById<View>(R.id.mParagraphOutputLanguageLayout) // 扩写的输出语言
        val articleInputLanguageLayout = container.findViewById<View>(R.id.mArticleInputLanguageLayout) // 撰写输入语言

        systemLanguageTv.text = getString(if (AppLanguage.isZhApp()) R.string.chinese else R.string.english)
        // languageList pairs a display label (first) with a stored code (second); each row shows
        // the label whose code matches the saved preference, and an unmatched code leaves the text
        // empty.
        rephraseInputLanguageTv.text = UserPreferences.languageList().find { it.second == UserPreferences.rephraseSourceLanguage }?.first
        rephraseOutputLanguageTv.text = UserPreferences.languageList().find { it.second == UserPreferences.rephraseTargetLanguage }?.first
        paragraphInputLanguageTv.text = UserPreferences.languageList().find { it.second == UserPreferences.paragraphSourceLanguage }?.first
        paragraphOutputLanguageTv.text = UserPreferences.languageList().find { it.second == UserPreferences.paragraphTargetLanguage }?.first
        articleInputLanguageTv.text = UserPreferences.languageList().find { it.second == UserPreferences.articleSourceLanguage }?.first

        systemLanguageLayout.setOnClickListener {
            // The system-language menu also receives the bottom sheet dialog, so its callback can
            // act on it.
            showSystemLanguageMenu(systemLanguageTv, bottomSheetDialog)
        }
        rephraseInputLanguageLayout.setOnClickListener {
            // Each language row opens a menu of labels with the saved one marked, and its callback
            // gets the row's TextView to update.
            DialogUtil.showMenu(
                activity = this@MainActivity,
                typeList = UserPreferences.languageList().map{ it.first }.toMutableList(),
                title = getString(R.string.input_language),
                currentChosenItem = UserPreferences.languageList().find { it.second == UserPreferences.rephraseSourceLanguage }?.first,
                callback = RephraseInputLanguageSelected(rephraseInputLanguageTv)
            )
        }
        rephraseOutputLanguageLayout.setOnClickListener {
            DialogUtil.showMenu(
                activity = this@MainActivity,
                typeList = UserPreferences.languageList().map{ it.first }.toMutableList(),
                title = getString(R.string.output_language),
                currentChosenItem = UserPreferences.languageList().find { it.second == UserPreferences.rephraseTargetLanguage }?.first,
                callback = RephraseOutputLanguageSelected(rephraseOutputLanguageTv)
            )
        }
        paragraphInputLanguageLayout.setOnClickListener {
            DialogUtil.showMenu(
                activity = this@MainActivity,
                typeList = UserPreferences.languageList().map{ it.first }.toMutableList(),
                title = getString(R.string.input_language),
                currentChosenItem = UserPreferences.languageList().find { it.second == UserPreferences.paragraphSourceLanguage }?.first,
                callback = InputLanguageSelectLambda(paragraphInputLanguageTv)
            )
        }
        paragraphOutputLanguageLayout.setOnClickListener {
            DialogUtil.showMenu(
                activity = this@MainActivity,
                typeList = UserPreferences.languageList().map{ it.first }.toMutableList(),
                title = getString(R.string.output_language),
                currentChosenItem = UserPreferences.languageList().find { it.second == UserPreferences.paragraphTargetLanguage }?.first,
                callback = OutputLanguageSelectLambda(paragraphOutputLanguageTv)
            )
        }
        articleInputLanguageLayout.setOnClickListener {
            DialogUtil.showMenu(
                activity = this@MainActivity,
                typeList = arrayListOf(getString(R.string.auto), getString(R.string.english), getString(R.string.chinese)),
                title = getString(R.string.input_output_language),
                currentChosenItem = UserPreferences.languageList().find { it.second == UserPreferences.articleSourceLanguage }?.first,
                callback = ArticleInputLanguageSelectLambda(articleInputLanguageTv)
            )
        }

        bottomSheetDialog = BottomSheetDialog(this@MainActivity)
        bottomSheetDialog.setContentView(container)
        // The standard bottom-sheet container is made transparent so the inflated layout's own
        // background shows.
        bottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(
            android.R.color.transparent
        )
        bottomSheetDialog.show()
    }

    private fun showSystemLanguageMenu(systemLanguageTv: TextView, bottomSheetDialog: BottomSheetDialog?) {
        // The menu has exactly two entries, and the current one is chosen with
        // AppLanguage.isZhApp(); the strings must match the list entries exactly for the mark to
        // show.
        DialogUtil.showMenu(
            activity = this@MainActivity,
            typeList = arrayListOf(
                "\uD83C\uDDFA\uD83C\uDDF8 English",
                "\uD83C\uDDE8\uD83C\uDDF3 简体中文"
            ),
            title = getString(R.string.system_language),
            currentChosenItem = if (AppLanguage.isZhApp()) "\uD83C\uDDE8\uD83C\uDDF3 简体中文" else "\uD83C\uDDFA\uD83C\uDDF8 English",
            callback = SystemLanguageSelected(
                systemLanguageTv,
                bottomSheetDialog
            )
        )
    }

    /**
     * A login from another screen runs the same refresh as onResume, without the logout check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        viewModel.updateUserInfo()
        viewModel.updateSubscriptionInfo()
        viewModel.updateUserResourceInfo()
        GoogleBillingHelper.init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipPurchasedSuccess(event: GooglePurchasedSuccessEvent) {
        // After a purchase the three user queries are refreshed, but the billing helper is not
        // initialised again.
        viewModel.updateUserInfo()
        viewModel.updateSubscriptionInfo()
        viewModel.updateUserResourceInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipSubscription(event: VipSubscription) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfo(event: UserInfo) {
        // The upgrade button and the drawer header follow the current VIP state each time a
        // UserInfo event arrives.
        binding.mUpgradeBtn.apply {
            gone(UserCenter.isVip())
        }
        binding.mMenuLayout.apply {
            mEmailTv.text = UserCenter.getCurrentUserInfo()?.email
            mVipIv.visible(UserCenter.isVip())
            mPremiumTv.text =
                getString(if (UserCenter.isVip()) R.string.premium_account else R.string.go_premium)
            // The check runs at tap time, so a later change in VIP state changes where the tap
            // leads.
            mPremiumLayout.setOnClickListener {
                if (UserCenter.isVip().not()) {
                    binding.mUpgradeBtn.performClick()
                } else {
                    mAccountLayout.performClick()
                }
            }
        }
        // The notice appears only when the event marks a 7-day new user and it has not been
        // dismissed; both the body and the close icon set hasShow7Day so it never returns.
        if (event.is_7_day_new_user && !UserPreferences.hasShow7Day) {
            try {
                binding.mNotificationViewStub.inflate()?.apply {
                    mNotificationView = this
                    setOnClickListener {
                        UserPreferences.hasShow7Day = true
                        // A tap on the body opens the upgrade screen and then closes the notice
                        // through the close icon's own handler.
                        binding.mUpgradeBtn.performClick()
                        findViewById<View>(R.id.mHeadNotificationCloseIv)?.performClick()
                    }
                    findViewById<View>(R.id.mHeadNotificationCloseIv)?.setOnClickListener {
                        UserPreferences.hasShow7Day = true
                        mNotificationView?.goneAlphaAnimation()
                    }
                    visible()
                }
            } catch (t: Throwable) {
                // A later event lands here because the stub is already inflated, and the kept view
                // is shown again.
                mNotificationView?.visible()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserResourceInfo(event: UserResourceInfo) {
        binding.mMenuLayout.apply {
            // Used and total credits come straight from the event, formatted by
            // toCommaNumberFormatStr.
            mCreditsUsedNumTv.text = event.used.toCommaNumberFormatStr()
            mTotalCreditsNumTv.text = event.total.toCommaNumberFormatStr()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInviteInfo(event: InviteInfo) {
        // The earned total is prefixed with a label in the app's language.
        binding.mMenuLayout.mEarnedTv.text =
            if (AppLanguage.isZhApp()) {
                "累计获赠字数：" + event.gift_word_total.toCommaNumberFormatStr()
            } else {
                "Total Earned credits: " + event.gift_word_total.toCommaNumberFormatStr()
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreditsLimit(event: CreditsLimit) {
        // The same invite_gift_limit value appears twice in the English sentence, once for what is
        // given and once for what is earned.
        binding.mMenuLayout.mInviteLimitTv.text =
            if (AppLanguage.isZhApp()) {
                "通过您的链接购买会员的客户，每位都将获赠${event.invite_gift_limit.toCommaNumberFormatStr()}字数，而您也将获得同等奖励。"
            } else {
                "Give ${event.invite_gift_limit.toCommaNumberFormatStr()} credits and get ${event.invite_gift_limit.toCommaNumberFormatStr()} credits for each premium user that signs up with your link."
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArticleBodyResponse(event: ArticleBodyResponse?) {
        event?.run {
            // The text is built as the title, then each section as "id. title", then its non-blank
            // paragraphs, each followed by a blank line. A title "T" with section 1 "Intro" and
            // paragraph "p" gives "T\n\n1. Intro\n\np\n\n".
            val sb = StringBuffer("")
            if (result?.title.isNullOrBlank().not()) {
                sb.append(result!!.title)
                sb.append("\n\n")
            }
            result?.body?.forEach {
                sb.append("${it.section_id}. ${it.section_title}\n\n")
                it.paragraphs?.forEach { p ->
                    if (p.isNullOrBlank().not()) {
                        sb.append(p)
                        sb.append("\n\n")
                    }
                }
            }
            // New article text goes after a blank line when the editor is not blank. index is the
            // old length (0 when the blank old text is dropped), so the selection starts at that
            // separator. For example, "Hi" plus "T\n\n" gives "Hi\n\nT\n\n" with the selection 2..7.
            val content = binding.mMainEt.text.toString().run {
                if (isBlank().not()) {
                    "$this\n\n$sb"
                } else {
                    sb
                }
            }
            binding.mMainEt.apply {
                // index is read from the old text before setText replaces it, so the selection
                // covers exactly the appended part.
                val index = binding.mMainEt.text.toString().run { if (isBlank()) 0 else length }
                setText(content)
                setSelection(index, content.length)
                slowlyScrollTo(index)
            }
        }
    }

    /**
     * 引用插入事件：在光标处插入带编号的引用文本，并在末尾追加引用来源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCiteRephraseEvent(event: CiteRephraseEvent) {
        // A null or blank citation text is ignored.
        var mText = event.text
        if (mText.isNullOrBlank()) return
        // 找到索引值
        val mContent = binding.mMainEt.text.toString()
        // Every bracketed number in the editor is scanned to find the largest, and the new marker
        // is one higher: "A[1] B[3]" yields [4]. A match with no digits fails to parse and counts
        // as 0.
        val range = "\\[[0-9]*\\]"
        val pattern = Pattern.compile(range, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(mContent)
        var maxIndex = 0
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end();
            var num = 0
            try {
                num = mContent.substring(start, end).replace("[", "").replace("]", "").toInt()
            } catch (t: Throwable) {
            }
            maxIndex = if (num > maxIndex) num else maxIndex
        }
        ++maxIndex
        // The text is split at selectionEnd, the caret position.
        val text1 = mContent.substring(0, binding.mMainEt.selectionEnd)
        val text2 = mContent.substring(binding.mMainEt.selectionEnd, mContent.length)
        mText = "$mText[$maxIndex]"
        // The marked citation text goes in at the caret, and a blank line, the marker and
        // event.ref are appended at the end of the whole text.
        var replaceContent = "$text1$mText$text2\n\n[$maxIndex]${event.ref}"
        // Posting defers the replacement to the editor's message queue; once it runs, the
        // selection covers the inserted text and the view scrolls to where it starts.
        binding.mMainEt.post {
            binding.mMainEt.setText(replaceContent)
            binding.mMainEt.setSelection(
                text1.length,
                text1.length + mText.length
            )
            slowlyScrollTo(text1.length)
        }
    }

    /**
     * 去 VIP 支付页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJumpToMembershipActivityEvent(event: JumpToMembershipActivityEvent) {
        // The upgrade click runs 200 ms after the event, inside a Main-dispatcher coroutine.
        launch(Dispatchers.Main) {
            delay(200)
            binding.mUpgradeBtn.performClick()
        }
    }
}
