/*
 * Lets the user choose the source for a plagiarism check: either the text passed in the "content"
 * extra ("current"), or a Word document picked from storage ("browse"). It also shows prices from
 * the view model and starts a Google Play purchase of either a one-off check or a subscription.
 * initView wires the view model observers and the controls, and initData loads the packages and
 * uploads the text when it is long enough. Upload results switch mSourceType, and
 * updateSourceTypeUI then syncs the two checkboxes and the preview. Purchase results come back as
 * EventBus events on the main thread; they close the loading view and show a success dialog or a
 * toast.
 */
package com.bravelin.easyessay.biz.plagiarismcheck

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.HighLightUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.UriUtils
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.base.util.extension.wordCount
import com.bravelin.easyessay.biz.membership.GoogleBillingHelper
import com.bravelin.easyessay.databinding.ActivityPlagiarismCheckBinding
import com.bravelin.easyessay.entity.event.GooglePurchasedFailedEvent
import com.bravelin.easyessay.entity.event.GooglePurchasedSuccessEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

/**
 * Request code passed to the file chooser and matched again in onActivityResult.
 */
const val PAPER_CHECK_SELECT_WORD_FILE = 998

class PlagiarismCheckActivity : BaseActivity<ActivityPlagiarismCheckBinding, PlagiarismCheckViewModel>(), EasyPermissions.PermissionCallbacks {

    override val mName: String = "PlagiarismCheckActivity_论文查重页"

    override fun getViewModelClass(): Class<PlagiarismCheckViewModel> = PlagiarismCheckViewModel::class.java

    override fun getViewBinding(): ActivityPlagiarismCheckBinding {
        return ActivityPlagiarismCheckBinding.inflate(layoutInflater)
    }

    /**
     * Read once from the intent and trimmed; it is null when the extra is missing.
     */
    private val mSourceContent: String? by lazy {
        intent.getStringExtra("content")?.trim()
    }

    // current，browse
    private var mSourceType = "current"

    override fun initView() {
        // Text longer than 200 words starts in "current" mode; shorter or missing text starts in
        // "browse" mode.
        mSourceType = if (isSourceContentTooShort()) "browse" else "current"
        // When a subscription is chosen, the total is the subscription price and the one-off check
        // price is shown as the saving. For example, a check at 9.99 and a subscription at 19.99
        // show "-$9.99" and "$19.99"; without a subscription the saving is "-$0.00" and the total
        // is 9.99.
        viewModel.mDuplicateCheckingPackagesData.observe(this) {
            binding.mPriceTv.text = "$${viewModel.mCheckPackage?.price}"
            binding.mPlagiarismCheckPriceTv.text = "$${viewModel.mCheckPackage?.price}"
            binding.mSubscribePriceTv.text = "$${viewModel.mSubscribePackage?.price}"
            binding.mSavingPriceTv.text = if (isSubscribeSelected()) "-$${viewModel.mCheckPackage?.price}" else "-$0.00"
            binding.mTotalPriceTv.text = if (isSubscribeSelected()) "$${viewModel.mSubscribePackage?.price}" else "$${viewModel.mCheckPackage?.price}"
        }

        // Only the arrival of a value matters here; a finished Word upload moves the screen to
        // "browse" mode.
        viewModel.mUploadWordFileData.observe(this) {
            mSourceType = "browse"
            updateSourceTypeUI()
        }

        viewModel.mUploadTextData.observe(this) {
            mSourceType = "current"
            updateSourceTypeUI()
        }

        binding.mCloseBtn.setOnClickListener {
            this.finish()
        }

        binding.mReportsBtn.setOnClickListener {
            startActivity(Intent(this, PlagiarismCheckReportActivity::class.java))
        }

        // Unchecking either box selects the other mode. updateSourceTypeUI sets both boxes, which
        // fires these listeners again with the same mode; this stops after one extra pass, because
        // the second call changes no box.
        binding.mCurrentCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mSourceType = "current"
                updateSourceTypeUI()
            } else {
                mSourceType = "browse"
                updateSourceTypeUI()
            }
        }

        binding.mBrowseCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mSourceType = "browse"
                updateSourceTypeUI()
            } else {
                mSourceType = "current"
                updateSourceTypeUI()
            }
        }

        HighLightUtil.highLightWordsForTextView(binding.mSubscribeHintTv, arrayOf("free", "50%"), extraSpanStyles = arrayListOf("bold_style"), highlightColor = getColorFromAttr(R.attr.mainTextColor))
        // The subscription offer is hidden for VIP users, so its checkbox stays unchecked and
        // every total uses the check price.
        binding.mSubscribeLayout.gone(UserCenter.isVip())
        // This repeats the saving and total formulas from the package observer, so the two must
        // change together.
        binding.mSubscribeCb.setOnCheckedChangeListener { _, isChecked ->
            binding.mSubscribePriceLayout.visible(isChecked)
            binding.mSavingPriceTv.text = if (isSubscribeSelected()) "-$${viewModel.mCheckPackage?.price}" else "-$0.00"
            binding.mTotalPriceTv.text = if (isSubscribeSelected()) "$${viewModel.mSubscribePackage?.price}" else "$${viewModel.mCheckPackage?.price}"
        }

        binding.mSelectLocalDocBtn.setOnClickListener {
            selectWordFile()
        }

        // The "change document" link reuses the same permission check and file chooser as the
        // select button.
        binding.mChangeDocTv.setOnClickListener {
            binding.mSelectLocalDocBtn.performClick()
        }

        // The loading view shown here stays up until a purchase success or failure event closes
        // it. The doc id passed to billing comes from whichever source is selected.
        binding.mBuyBtn.setOnClickListener {
            if (!checkOK()) return@setOnClickListener
            showLoading()
            if (isSubscribeSelected()) {
                GoogleBillingHelper.purchaseVip(this@PlagiarismCheckActivity, viewModel.mSubscribePackage?.identifier, viewModel.mSubscribePackage?.google_product_id, originDocId())
            } else {
                GoogleBillingHelper.purchaseDupCheck(this@PlagiarismCheckActivity, viewModel.mCheckPackage?.identifier, viewModel.mCheckPackage?.google_product_id, originDocId())
            }
        }

        updateSourceTypeUI()
    }

    /**
     * Packages and the text upload are requested together; the text is uploaded only if it passes
     * the 200-word check.
     */
    override fun initData() {
        viewModel.getDuplicateCheckingPackages()
        if (!isSourceContentTooShort()) {
            viewModel.uploadTextForDuplicateChecking(mSourceContent)// 将待查重内容上传服务器
        }
        GoogleBillingHelper.checkHistoryPurchases()
    }

    private fun isSubscribeSelected(): Boolean{
        return binding.mSubscribeCb.isChecked
    }

    private fun isSourceContentTooShort(): Boolean {
        // Exactly 200 words still counts as too short; 201 words passes.
        return mSourceContent.wordCount() <= 200
    }

    private fun originDocId(): String? {
        // Goes by the browse checkbox rather than mSourceType; updateSourceTypeUI keeps the two in
        // sync.
        return if (binding.mBrowseCb.isChecked) viewModel.mCurrentOriginDocIdOfWordFile else viewModel.mCurrentOriginDocIdOfContent
    }

    /**
     * "current" needs non-blank text over 200 words that the server has accepted. "browse" needs a
     * picked file that has uploaded. Any other mode value fails without a message.
     */
    private fun checkOK(): Boolean {
        if (mSourceType == "current"){
            if (mSourceContent.isNullOrBlank()) {
                ToastUtil.show(getString(R.string.paper_check_source_text_empty_hint))
                return false
            }
            if (isSourceContentTooShort()) {
                ToastUtil.show(getString(R.string.paper_check_source_text_short_hint))
                return false
            }
            if (viewModel.mCurrentOriginDocIdOfContent.isNullOrBlank()) {
                ToastUtil.show(getString(R.string.paper_check_source_text_upload_fail_hint))
                return false
            }

            return true
        }else if (mSourceType == "browse") {
            if (viewModel.mWordDocLocalPath.isNullOrBlank()) {
                ToastUtil.show(getString(R.string.paper_check_select_word_flie))
                return false
            }
            if (viewModel.mCurrentOriginDocIdOfWordFile.isNullOrBlank()) {
                ToastUtil.show(getString(R.string.paper_check_word_file_upload_fail_hint))
                return false
            }

            return true
        }

        return false
    }

    /**
     * Besides the boxes, this sets the label colours, which buttons show, and the preview text for
     * the chosen mode.
     */
    private fun updateSourceTypeUI() {
        if (mSourceType == "current") {
            binding.mCurrentCb.isChecked = true
            binding.mBrowseCb.isChecked = false
            binding.mCurrentCbTv.setTextColor(getColorFromAttr(R.attr.homeTextColor))
            binding.mBrowseCbTv.setTextColor(getColorFromAttr(R.attr.mainTextColorLight1))
            binding.mSelectLocalDocBtn.gone()
            binding.mChangeDocTv.gone()
            binding.mPreviewLayout.visible()
            // Blank or short text is shown in brackets as a hint instead of the content, matching
            // the checkOK messages.
            binding.mPreviewTv.text = if (mSourceContent.isNullOrBlank()) {
                "(${getString(R.string.paper_check_source_text_empty_hint)})"
            } else if (isSourceContentTooShort()) {
                "(${getString(R.string.paper_check_source_text_short_hint)})"
            } else mSourceContent
        } else if (mSourceType == "browse") {
            binding.mBrowseCb.isChecked = true
            binding.mCurrentCb.isChecked = false
            binding.mBrowseCbTv.setTextColor(getColorFromAttr(R.attr.homeTextColor))
            binding.mCurrentCbTv.setTextColor(getColorFromAttr(R.attr.mainTextColorLight1))
            // Until an uploaded file title exists, only the select button shows; after that, the
            // change link and a preview of the title replace it.
            binding.mSelectLocalDocBtn.visible(viewModel.mWordFileUploadTitle.isNullOrBlank())
            binding.mChangeDocTv.visible(!viewModel.mWordFileUploadTitle.isNullOrBlank())
            binding.mPreviewLayout.visible(!viewModel.mWordFileUploadTitle.isNullOrBlank())
            binding.mPreviewTv.text = viewModel.mWordFileUploadTitle
        }
    }

    private fun selectWordFile() {
        // The chooser opens only if both storage permissions are held. Otherwise an explanation
        // dialog asks for them, using request code 999.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The request code must match the one handled in onActivityResult.
            AppUtil.openSystemFileChooser(this@PlagiarismCheckActivity, PAPER_CHECK_SELECT_WORD_FILE, arrayOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")/*doc和docx*/)
        } else {
            showAlertDialog(
                getString(R.string.storage_permission),
                getString(R.string.select_local_document_requires_your_storage_permission),
                confirmText = "Got it",
                cancelable = false,
                onConfirm = {
                    EasyPermissions.requestPermissions(this@PlagiarismCheckActivity, getString(R.string.select_local_document_requires_your_storage_permission), 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                })
        }
    }

    /**
     * The dialog cannot be cancelled, so the user leaves through the reports button or OK; both
     * finish this activity. The total is copied from the main screen's total label.
     */
    private fun showPurchaseSuccessDialog(orderId: String?) {
        MaterialDialog(this).show {
            cancelable(false)
            cornerRadius(16f)
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_dup_check_purchase_success, null)
            contentView.run {
                findViewById<TextView>(R.id.mReportsBtn).setOnClickListener {
                    startActivity(Intent(this@PlagiarismCheckActivity, PlagiarismCheckReportActivity::class.java))
                    finish()
                }

                findViewById<TextView>(R.id.mAccountTv).text = UserCenter.getCurrentUserInfo()?.email

                findViewById<TextView>(R.id.mTotalTv).text = binding.mTotalPriceTv.text

                findViewById<TextView>(R.id.mOrderNumTv).text = orderId

                findViewById<View>(R.id.mOKBtn).setOnClickListener {
                    dismiss()
                    finish()
                }
            }
            customView(view = contentView)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a returned Intent with a Uri leads to an upload; the Uri is turned into an absolute
        // file path for the view model.
        if (requestCode == PAPER_CHECK_SELECT_WORD_FILE && data != null) {
            data.data?.let {
                viewModel.uploadWordFileForCheck(UriUtils.getFileAbsolutePath(this, it))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result retries selectWordFile: if access was granted the chooser opens,
        // otherwise the explanation dialog shows again.
        selectWordFile()
    }

    /**
     * Both callbacks are empty because onRequestPermissionsResult already handles every outcome.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    @Subscribe(threadMode = ThreadMode.MAIN) // 订阅VIP购买成功消息
    fun onVipPurchasedSuccessEvent(event: GooglePurchasedSuccessEvent) {
        // Closes the loading view opened by the buy button before showing the order id.
        dismissLoading()
        showPurchaseSuccessDialog(event.orderId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePurchasedFailedEvent(event: GooglePurchasedFailedEvent) {
        dismissLoading()
        // Known failure reasons map to string resources, a user cancel shows nothing, and any
        // other reason is shown as raw text.
        when (event.reason) {
            "item_already_owned" -> ToastUtil.showToast(getString(R.string.already_owned_this_item))

            "user_canceled" -> {}

            "can_not_verify_purchase_receipt" -> ToastUtil.showToast(getString(R.string.can_not_verify_purchase_receipt))

            "payment_not_retrieved" -> ToastUtil.showToast(getString(R.string.payment_not_retrieved))

            else -> ToastUtil.showToast(event.reason)
        }
    }
}
