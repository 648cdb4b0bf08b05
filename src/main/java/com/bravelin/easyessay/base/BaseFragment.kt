/*
 * Provides the fragment counterpart of the activity base: it registers with EventBus in onCreate,
 * builds the binding and view model in onCreateView, and runs initView then initData from
 * onViewCreated only when attached. Loading and alert dialogs are forwarded to the host activity
 * when it is a BaseActivity and silently skipped otherwise. onDestroy unregisters from the bus and
 * cancels the fragment's coroutine scope.
 */
package com.bravelin.easyessay.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bravelin.easyessay.base.util.LLLog
import com.bravelin.easyessay.entity.event.BaseDefaultEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseFragment<T: ViewBinding, V: BaseViewModel> : Fragment(), CoroutineScope by MainScope() {

    lateinit var binding: T
    lateinit var viewModel: V

    abstract val mName: String

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T
    abstract fun getViewModelClass(): Class<V>

    abstract fun initView()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Empty default so subclasses can opt in by overriding; it is still registered and called for
     * every BaseDefaultEvent.
     */
    @Subscribe
    open fun onEvent(event: BaseDefaultEvent?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set here, so it is usable from onCreateView onward.
        bind(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When not added, initView and initData are skipped entirely and this class never runs
        // them later.
        if (isAdded) {
            initView()
            initData()
        } else {
            LLLog.e("BaseFragment", "fragment not added, delay launch")
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Unlike the activity version, this does not wire the view model's loading callbacks, so they
     * stay null unless a subclass sets them.
     */
    open fun bind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        binding = getViewBinding(inflater, container)
        viewModel = ViewModelProvider(this)[getViewModelClass()]
    }

    override fun onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView keeps events arriving while the
        // view is destroyed, for example on the back stack.
        EventBus.getDefault().unregister(this)
        this.cancel()
        super.onDestroy()
    }

    /**
     * requireActivity throws when detached; the safe cast turns a host that isn't a BaseActivity
     * into a no-op.
     */
    fun showLoading(cancelable: Boolean = true) {
        (requireActivity() as? BaseActivity<*, *>)?.showLoading(cancelable)
    }

    fun dismissLoading() {
        (requireActivity() as? BaseActivity<*, *>)?.dismissLoading()
    }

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
        (requireActivity() as? BaseActivity<*, *>)?.showAlertDialog(
            title, content, icon, confirmText, cancelText,
            cancelable, showConfirmButton, showCancelButton,
            onCancel, onConfirm
        )
    }
}
