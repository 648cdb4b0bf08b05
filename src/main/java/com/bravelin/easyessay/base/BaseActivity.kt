/*
 * Provides a generic activity base that themes itself, registers with EventBus, inflates a view
 * binding, obtains a ViewModel and then calls the subclass's initView and initData in that order.
 * The ViewModel's showLoading and dismissLoading callbacks are wired to this activity's single
 * loading dialog, so a view model can toggle it without holding the activity. Each dialog shown
 * here is kept in a list that onDestroy dismisses, along with clearing the view model callbacks,
 * unregistering from EventBus and cancelling the activity's coroutine scope. Posting a
 * BaseDefaultEvent of type "recreate" on the bus recreates every registered instance.
 */
package com.bravelin.easyessay.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.blankj.utilcode.util.ConvertUtils
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.LLLog
import com.bravelin.easyessay.entity.event.BaseDefaultEvent
import com.bravelin.easyessay.widget.slackloadingview.SlackLoadingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity<T: ViewBinding, V: BaseViewModel> : AppCompatActivity(), CoroutineScope by MainScope() {

    lateinit var binding: T
    lateinit var viewModel: V

    abstract val mName: String

    abstract fun getViewBinding(): T
    abstract fun getViewModelClass(): Class<V>

    abstract fun initView()
    abstract fun initData()

    /**
     * The one reusable loading dialog; it stays non-null from showLoading until dismissLoading or
     * destroy, even if the user cancels it.
     */
    private var mCurrentLoadingDialog: MaterialDialog? = null
    private val mDialogRecycleList = arrayListOf<MaterialDialog>()

    open var isFullScreen = false

    /**
     * Final, so every subclass gets the light or dark app theme according to AppTheme.isDarkTheme
     * at the moment it is asked.
     */
    final override fun getThemeResId() = if (AppTheme.isDarkTheme()) R.style.Theme_AppThemeDark else R.style.Theme_AppTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        LLLog.e("jdoe $mName onCreate")
        // Registration happens before the early-finish check below, so an instance that finishes
        // at once is still registered and is unregistered only in onDestroy.
        EventBus.getDefault().register(this)
        // Runs before super.onCreate and before bind inflates any view, so whatever theme it
        // applies is in place first.
        AppTheme.handleTheme(this)
        super.onCreate(savedInstanceState)
        // Launched only to bring an existing task to front; close this instance
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            finish()
            return
        }
        // Must come before initView and initData, which rely on the lateinit binding and viewModel
        // being set.
        bind()
        initView()
        initData()
    }

    @Subscribe
    open fun onEvent(event: BaseDefaultEvent?) {
        // A null event yields null here and never matches, so only a non-null "recreate" event
        // triggers recreate, which runs onDestroy and onCreate again.
        if (event?.type == "recreate")
            recreate()
    }

    open fun bind() {
        binding = getViewBinding()
        setContentView(binding.root)
        // ViewModelProvider hands back the same view model across recreation, so the callbacks
        // below are reassigned to the new activity each time.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        viewModel.showLoading = {
            showLoading()
        }
        viewModel.dismissLoading = {
            dismissLoading()
        }
    }

    override fun onResume() {
        LLLog.e("jdoe $mName onResume")
        super.onResume()
    }

    override fun onPause() {
        LLLog.e("jdoe $mName onPause")
        super.onPause()
    }

    override fun onDestroy() {
        LLLog.e("jdoe $mName onDestroy")
        // viewModel is still uninitialized when onCreate finished early, and accessing it throws;
        // the catch lets the rest of teardown run.
        try {
            viewModel.clear()
        } catch (throwable: Throwable) { }
        EventBus.getDefault().unregister(this)
        recycleDialogs()
        this.cancel()
        super.onDestroy()
    }

    /**
     * If a loading dialog already exists it is only shown again, so repeated calls never stack
     * dialogs; otherwise one is built with an animated loading view, sized to 100dp high and at
     * most 100dp wide.
     */
    fun showLoading(cancelable : Boolean = true) {
        if (this.mCurrentLoadingDialog != null) {
            this.mCurrentLoadingDialog?.show()
            return
        }
        val dialog = MaterialDialog(this).cancelable(cancelable)
        val loadingView = LayoutInflater.from(dialog.context).inflate(R.layout.view_loading, null)
        loadingView.findViewById<SlackLoadingView>(R.id.mLoadingView).start()
        dialog.customView(view = loadingView)
            .apply {
                // Window attributes are copied, changed and written back; if the window is null
                // the height is left as is.
                val lp = window?.attributes
                lp?.height = ConvertUtils.dp2px(100f)
                window?.attributes = lp
            }
            .also {
                it.maxWidth(literal = ConvertUtils.dp2px(100f))
            }
            .show()
        this.mCurrentLoadingDialog = dialog
        this.mDialogRecycleList.add(dialog)
    }

    /**
     * Does nothing when no loading dialog exists; the finally block dismisses it and clears the
     * field even when resetting the animation fails.
     */
    fun dismissLoading() {
        if (this.mCurrentLoadingDialog != null) {
            this.mDialogRecycleList.remove(this.mCurrentLoadingDialog)
            try {
                val loadingView =
                    this.mCurrentLoadingDialog!!.getCustomView().findViewById<SlackLoadingView>(R.id.mLoadingView)
                loadingView.reset()
            } catch (throwable: Throwable) {
                LLLog.e("dismissLoading error: SlackLoadingView not successfully reset.")
            } finally {
                this.mCurrentLoadingDialog?.dismiss()
                this.mCurrentLoadingDialog = null
            }
        }
    }

    /**
     * Reports that a loading dialog exists, not that it is visible: a dialog cancelled by the user
     * still counts until dismissLoading.
     */
    fun isShowingLoading() = this.mCurrentLoadingDialog != null

    /**
     * Buttons are added only when their flag is set, with labels falling back to the confirm and
     * cancel string resources; each dialog is added to the recycle list and stays there until
     * onDestroy.
     */
    fun showAlertDialog(
        title: String,
        content: String,
        @DrawableRes icon: Int? = null,
        confirmText : String? = null,
        cancelText : String? = null,
        cancelable: Boolean = true,
        showConfirmButton : Boolean = true,
        showCancelButton : Boolean = true,
        onCancel : (() -> Unit)? = null,
        onConfirm : (() -> Unit)? = null
    ) {
        MaterialDialog(this)
            .cancelable(cancelable)
            .title(text = title)
            .message(text = content)
            .also {
                if (icon != null) it.icon(res = icon)
            }
            .also {
                if (showConfirmButton) {
                    val confirm = confirmText ?: getString(R.string.confirm)
                    it.positiveButton(
                        text = confirm,
                        click = {
                            onConfirm?.invoke()
                        }
                    )
                }
            }
            .also {
                if (showCancelButton) {
                    val cancel = cancelText ?: getString(R.string.cancel)
                    it.negativeButton(
                        text = cancel,
                        click = {
                            onCancel?.invoke()
                        }
                    )
                }
            }
            .also { it.show() }
            .also { this.mDialogRecycleList.add(it) }
    }

    /**
     * Dismisses the loading dialog and then every tracked dialog, leaving both the field and the
     * list empty.
     */
    private fun recycleDialogs() {
        this.mCurrentLoadingDialog?.dismiss()
        this.mCurrentLoadingDialog = null
        mDialogRecycleList.forEach { it.dismiss() }
        mDialogRecycleList.clear()
    }

    /**
     * Picks dark status bar icons for light colors: white has luminance 1.0 and sets the
     * light-status-bar flag, black has 0.0 and sets the visible flag. Either assignment replaces
     * all other system UI flags.
     */
    open fun setStatusBarColor(@ColorInt color: Int) {
        window.statusBarColor = color
        if (isLightColor(color))
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Only the exact string "black" gives dark status bar text; any other value resets to the
     * default flag.
     */
    open fun setStatusBarTextColor(mode: String) {
        if (mode == "black")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Luminance runs from 0 to 1, so 0.5 is the midpoint between black and white.
     */
    private fun isLightColor(@ColorInt color: Int) =
        ColorUtils.calculateLuminance(color) >= 0.5
}
