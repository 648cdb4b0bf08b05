/*
 * Shows the membership upgrade screen. It themes the page for dark or light mode, highlights key
 * words in six description texts, and lists VIP packages from the view model's LiveData in a
 * RecyclerView, where a tap on a row selects that package. The upgrade button hands the selected
 * package to GoogleBillingHelper, or re-initialises the helper when billing is not ready. Purchase
 * results arrive through EventBus subscribers on the main thread. Each subscriber closes the
 * loading indicator shown on click, then shows either a receipt dialog that closes the screen or a
 * toast with the failure reason.
 */
package com.bravelin.easyessay.biz.membership

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.HighLightUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.databinding.ActivityMembershipUpgradeBinding
import com.bravelin.easyessay.entity.event.GooglePurchasedFailedEvent
import com.bravelin.easyessay.entity.event.GooglePurchasedSuccessEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MembershipUpgradeActivity :
    BaseActivity<ActivityMembershipUpgradeBinding, MembershipUpgradeActivityViewModel>() {

    override val mName = "会员订阅页_MembershipUpgradeActivity"

    override fun getViewModelClass(): Class<MembershipUpgradeActivityViewModel> {
        return MembershipUpgradeActivityViewModel::class.java
    }

    override fun getViewBinding(): ActivityMembershipUpgradeBinding {
        return ActivityMembershipUpgradeBinding.inflate(layoutInflater)
    }

    private var mAdapter: VipPackageAdapter? = null

    override fun initView() {
        val barColor = Color.parseColor(
            if (AppTheme.isDarkTheme()) {
                "#2c3031"
            } else {
                "#ededf2"
            }
        )
        setStatusBarColor(barColor)

        // The first list creates the adapter and its click listener. Later lists only swap the
        // adapter's data, so the listener and the current selection stay as they are.
        viewModel.mVipPackagesData.observe(this) { vipPackages ->
            if (mAdapter == null) {
                mAdapter = VipPackageAdapter(vipPackages).apply {
                    // Preselects the first package so the upgrade button has a target before any
                    // tap. On an empty list, the view model swallows the index error and the
                    // selection stays null.
                    viewModel.setSelectPackage(0)
                    // Moves the row highlight and the view model's selection to the same position,
                    // so what is shown matches what gets purchased.
                    setOnItemClickListener { _, _, position ->
                        highlightPosition(position)
                        viewModel.setSelectPackage(position)
                    }
                }
                binding.mVipPackageRv.adapter = mAdapter
            } else {
                mAdapter?.setNewData(vipPackages)
            }
        }
        // Uses the same two colours as the status bar, so the bar and the page look like one
        // surface.
        binding.mRootView.setBackgroundColor(Color.parseColor(if (!AppTheme.isDarkTheme()) "#ededf2" else "#2c3031"))

        binding.mLogoIv.setImageResource(
            if (AppTheme.isDarkTheme()) R.drawable.ic_easyessay_white else R.drawable.ic_easyessay
        )
        binding.mBottomBg.setImageResource(if (AppTheme.isDarkTheme()) R.mipmap.ic_membership_bottom_bg_dark else R.mipmap.ic_membership_bottom_bg)
        binding.mBackBtn.setOnClickListener {
            finish()
        }

        // Each call passes both the English and the Chinese form of a phrase, because the text
        // view shows whichever language the app uses.
        val highLightColor = if (AppTheme.isDarkTheme()) Color.WHITE else Color.BLACK
        HighLightUtil.highLightWordsForTextView(
            binding.mDescTv0, arrayOf("150,000"),
            extraSpanStyles = arrayListOf("bold_style"),
            highlightColor = highLightColor
        )
        HighLightUtil.highLightWordsForTextView(
            binding.mDescTv1, arrayOf("Polish", "润色"),
            extraSpanStyles = arrayListOf("bold_style"),
            highlightColor = highLightColor
        )
        HighLightUtil.highLightWordsForTextView(
            binding.mDescTv2, arrayOf("Expand", "扩写"),
            extraSpanStyles = arrayListOf("bold_style"),
            highlightColor = highLightColor
        )
        HighLightUtil.highLightWordsForTextView(
            binding.mDescTv3, arrayOf("Generate an article", "生成全文"),
            extraSpanStyles = arrayListOf("bold_style"),
            highlightColor = highLightColor
        )
        HighLightUtil.highLightWordsForTextView(
            binding.mDescTv4, arrayOf("Search and cite", "参考文献"),
            extraSpanStyles = arrayListOf("bold_style"),
            highlightColor = highLightColor
        )
        HighLightUtil.highLightWordsForTextView(
            binding.mDescTv5, arrayOf("50% off", "50%"),
            extraSpanStyles = arrayListOf("bold_style"),
            highlightColor = highLightColor
        )

        binding.mVipPackageRv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@MembershipUpgradeActivity)
            // If the divider drawable cannot be loaded, the decoration keeps its default drawable.
            val dividerItemDecoration = DividerItemDecoration(
                this@MembershipUpgradeActivity,
                DividerItemDecoration.VERTICAL
            ).apply {
                ContextCompat.getDrawable(
                    this@MembershipUpgradeActivity,
                    R.drawable.shape_divider_transprent_16dp
                )?.let {
                    setDrawable(it)
                }
            }
            addItemDecoration(dividerItemDecoration)
        }

        // Existing members get a hint and never reach billing. The showLoading call here is undone
        // by dismissLoading in both purchase event handlers. With no selected package, null
        // identifier and product id are passed.
        binding.mUpgradeBtn.setOnClickListener {
            if (UserCenter.isVip()) {
                ToastUtil.show(getString(R.string.already_vip_hint))
            } else {
                if (GoogleBillingHelper.isReady()) {
                    showLoading()
                    GoogleBillingHelper.purchaseVip(
                        this@MembershipUpgradeActivity,
                        viewModel.mCurrentSelectedPackage?.identifier,
                        viewModel.mCurrentSelectedPackage?.googleProductId()
                    )
                } else {
                    // Clears and re-initialises the billing helper so that a later tap can find it
                    // ready.
                    ToastUtil.show(getString(R.string.google_play_not_right))
                    GoogleBillingHelper.clear()
                    GoogleBillingHelper.init()
                }
            }
        }
    }

    /**
     * Requests the package list and, separately, asks the billing helper to check earlier
     * purchases.
     */
    override fun initData() {
        viewModel.getVipPackages()
        GoogleBillingHelper.checkHistoryPurchases()
    }

    override fun onResume() {
        super.onResume()
        // Warns every time the screen comes back to the foreground while billing is still not
        // ready.
        if (!GoogleBillingHelper.isReady()) {
            launch(Dispatchers.Main) {
                ToastUtil.show(getString(R.string.google_play_not_right), true)
            }
        }
    }

    /**
     * Builds the receipt text in Chinese or English from AppLanguage, using the current user's
     * email and the order id from the event. The dialog cannot be cancelled, and its callback
     * finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePurchasedSuccessEvent(event: GooglePurchasedSuccessEvent) {
        dismissLoading()
        val title = getString(R.string.purchase_success)
        val content = if (AppLanguage.isZhApp()) {
            "感谢您的购买\n\n以下是购买证明\n\n您的购买收据\n账户：${
                UserCenter.getCurrentUserInfo()?.email
            }\n订单号：${event.orderId}"
        } else {
            "Thank you for your purchase.\n\nConfirmation of your purchase is provided below.\n\nYOUR PURCHASE RECEIPT:\nAccount: ${
                UserCenter.getCurrentUserInfo()?.email
            }\nOrder Number: ${event.orderId}"
        }
        showAlertDialog(
            title = title,
            content = content,
            icon = R.drawable.ic_check_circle,
            cancelable = false
        ) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePurchasedFailedEvent(event: GooglePurchasedFailedEvent) {
        dismissLoading()
        // A user cancel shows nothing. Three known reasons map to localized strings, and any other
        // reason string is shown to the user unchanged.
        when (event.reason) {
            "user_canceled" -> {

            }
            "item_already_owned" -> {
                ToastUtil.showToast(
                    getString(R.string.already_owned_this_item)
                )
            }
            "can_not_verify_purchase_receipt" -> {
                ToastUtil.showToast(
                    getString(R.string.can_not_verify_purchase_receipt)
                )
            }
            "payment_not_retrieved" -> {
                ToastUtil.showToast(
                    getString(R.string.payment_not_retrieved)
                )
            }
            else -> {
                ToastUtil.showToast(
                    event.reason
                )
            }
        }
    }
}
