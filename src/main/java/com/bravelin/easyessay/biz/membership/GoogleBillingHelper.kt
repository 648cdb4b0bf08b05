package com.bravelin.easyessay.biz.membership

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.consumePurchase
import com.bravelin.easyessay.BaseApplication
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.GooglePaymentRepository
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.LLLog
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.entity.event.GooglePurchasedFailedEvent
import com.bravelin.easyessay.entity.event.GooglePurchasedSuccessEvent
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object GoogleBillingHelper {

    /**
     * Null until init builds it, so each ?. call before that is skipped.
     */
    private var mBillingClient: BillingClient? = null

    private val mGooglePaymentRepository by lazy {
        GooglePaymentRepository()
    }

    /**
     * Retry counter shared by connection attempts and the one-time product query. Only this object
     * can change it, and nothing here resets it, so once it passes 5 neither path retries again
     * for the rest of the process.
     */
    private var mRetryTimes = 0

    /**
     * Order ids being handled right now, so a repeated update for the same order is skipped. A
     * copy-on-write list is used because billing callbacks and GlobalScope coroutines touch it
     * from different threads.
     */
    private val mVerifyingPurchases = CopyOnWriteArrayList<String?>()

    /**
     * Subscription details from queryProductDetails. isReady and purchaseVip need this list to be
     * non-empty.
     */
    private var mSkuSubsDetailList: List<SkuDetails>? = null

    /**
     * One-time product details that purchaseDupCheck searches.
     */
    private var mSkuProdsDetailList: List<SkuDetails>? = null

    /**
     * Ends any earlier connection before building a new client, so only one purchases listener
     * stays active, then connects.
     */
    fun init() {
        LLLog.e("wangduo GoogleBillingHelper init")
        mBillingClient?.endConnection()
        mBillingClient = newBillingClient()
        startBillingClientConnect()
    }

    /**
     * Ends the connection but keeps the instance; init builds a new client rather than reusing
     * this one.
     */
    fun clear() {
        mBillingClient?.endConnection()
    }


    /**
     * Being connected is not enough, because purchaseVip cannot start a flow until the
     * subscription details have loaded.
     */
    fun isReady(): Boolean {
        return mBillingClient?.isReady == true && !mSkuSubsDetailList.isNullOrEmpty()
    }

    /**
     * With pending purchases enabled, those purchases reach the listener in the PENDING state, and
     * handlePurchasesUpdated only logs them.
     */
    fun newBillingClient(): BillingClient {
        return BillingClient.newBuilder(BaseApplication.sApplication)
            .setListener { billingResult, list ->
                LLLog.e("wangduo purchasesUpdatedListener:$billingResult, $list")
                handlePurchasesUpdated(billingResult, list)
            }
            .enablePendingPurchases().build()
    }

    fun startBillingClientConnect() {
        // Connects only when not already ready. A finished setup triggers the detail queries and
        // the replay of owned purchases.
        if (mBillingClient?.isReady != true) {
            LLLog.e("wangduo mBillingClient is not ready, start connection")
            mBillingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    LLLog.e("wangduo startBillingClientConnect: onBillingServiceDisconnected")
                    ToastUtil.show(getString(R.string.google_play_not_right))
                    // A dropped connection reconnects at once, and this path does not add to
                    // mRetryTimes.
                    startBillingClientConnect()
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    LLLog.e("wangduo startBillingClientConnect: onBillingSetupFinished $billingResult")
                    queryProductDetails()
                    checkHistoryPurchases()
                }

            })
        }
        // Watchdog that runs on every call. After 3 s, if the client is still not ready and the
        // counter is at most 5, it counts the attempt and calls again, which starts another
        // watchdog. Starting from 0, this path alone allows at most six more calls.
        GlobalScope.launch {
            delay(3000L)
            if (mBillingClient?.isReady != true && mRetryTimes <= 5) {
                mRetryTimes++
                startBillingClientConnect()
            }
        }
    }

    private fun queryProductDetails() {
        // purchaseVip and purchaseDupCheck look up SkuDetails by these exact sku strings, so a
        // product id outside these lists ends in a toast.
        val skuSubsList = arrayListOf("annually_vip", "monthly_vip")
        val skuProdsList = arrayListOf("plagiarism_check", "plagiarism_check_for_vip")
        mBillingClient?.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder()
                .setSkusList(skuSubsList)
                .setType(BillingClient.SkuType.SUBS).build()
        ) { code, subsList ->
            LLLog.e("wangduo querySkuDetailsAsync subs:$code, $subsList")
            // An empty subscription result reruns both queries after 3 s. The list is stored even
            // when null or empty, which keeps isReady false.
            if (subsList.isNullOrEmpty() && mRetryTimes <= 5) {
                GlobalScope.launch {
                    delay(3000L)
                    queryProductDetails()
                }
            }
            mSkuSubsDetailList = subsList
            LLLog.e("wangduo:mSkuSubsDetailList=$mSkuSubsDetailList")
        }
        mBillingClient?.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder()
                .setSkusList(skuProdsList)
                .setType(BillingClient.SkuType.INAPP).build()
        ) { code, prodsList ->
            LLLog.e("wangduo querySkuDetailsAsync prods:$code, $prodsList")
            // An empty one-time product result counts a retry and reruns both queries after 3 s.
            if (prodsList.isNullOrEmpty() && mRetryTimes <= 5) {
                mRetryTimes++
                GlobalScope.launch {
                    delay(3000L)
                    queryProductDetails()
                }
            }
            mSkuProdsDetailList = prodsList
            LLLog.e("wangduo:mSkuProdsDetailList=$mSkuProdsDetailList")
        }
    }

    /**
     * Sends owned purchases of both types through the same path as live updates. Purchases whose
     * verification, acknowledgement or consumption did not finish earlier get completed now, while
     * ids still in mVerifyingPurchases are skipped.
     */
    fun checkHistoryPurchases() {
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { code, list ->
            LLLog.e("wangduo queryPurchasesAsync SUBS: ${list.size} total: code=${code.responseCode}, msg=$${code.debugMessage}")
            handlePurchasesUpdated(code, list)
        }
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { code, list ->
            LLLog.e("wangduo queryPurchasesAsync INAPP: ${list.size} total: code=${code.responseCode}, msg=$${code.debugMessage}")
            handlePurchasesUpdated(code, list)
        }
    }

    /**
     * Checks run in order: subscription support, arguments, loaded details, matching sku. Only
     * then is a backend order created. A null client also fails the first check, because the null
     * result is not OK.
     */
    fun purchaseVip(
        activity: Activity,
        identifier: String?,
        googleProductId: String?,
        originDocId: String? = null
    ) {
        if (mBillingClient?.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)?.responseCode != BillingClient.BillingResponseCode.OK) {
            ToastUtil.show(getString(R.string.no_google_play_store_hint))
            return
        }
        if (identifier.isNullOrBlank() || googleProductId.isNullOrBlank()) {
            ToastUtil.show(getString(R.string.please_select_a_subscription))
            return
        }
        if (mSkuSubsDetailList.isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.google_play_not_right))
            return
        }
        val skuDetails = mSkuSubsDetailList?.find {
            it.sku == googleProductId
        } ?: run {
            ToastUtil.show(getString(R.string.google_play_not_right))
            return
        }
        GlobalScope.launch {
            // The profile id is the current user id as a string; for example, user 42 becomes
            // "42", and a missing user becomes "null". handlePurchased later compares it against
            // the current user.
            mGooglePaymentRepository.createGooglePurchaseOrder(identifier, originDocId,
                onSuccess = {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setObfuscatedProfileId(UserCenter.getCurrentUserInfo()?.id.toString())
                        .setObfuscatedAccountId(it.order_no ?: "")
                        .setSkuDetails(skuDetails).build()
                    mBillingClient?.launchBillingFlow(activity, billingFlowParams)
                },
                onFail = {
                    LLLog.e(getString(R.string.generate_order_failed))
                }
            )
        }
    }

    /**
     * Same flow as purchaseVip, but it uses the one-time product list and skips the
     * subscription-support check.
     */
    fun purchaseDupCheck(
        activity: Activity,
        identifier: String?,
        googleProductId: String?,
        originDocId: String? = null
    ) {
        if (identifier.isNullOrBlank() || googleProductId.isNullOrBlank()) {
            ToastUtil.show("please select a product")
            return
        }
        if (mSkuProdsDetailList.isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.google_play_not_right))
            return
        }
        val skuDetails = mSkuProdsDetailList?.find {
            it.sku == googleProductId
        } ?: run {
            ToastUtil.show(getString(R.string.google_play_not_right))
            return
        }
        GlobalScope.launch {
            mGooglePaymentRepository.createGooglePurchaseOrder(identifier, originDocId,
                onSuccess = {
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setObfuscatedProfileId(UserCenter.getCurrentUserInfo()?.id.toString())
                        .setObfuscatedAccountId(it.order_no ?: "")
                        .setSkuDetails(skuDetails).build()
                    mBillingClient?.launchBillingFlow(activity, billingFlowParams)
                },
                onFail = {
                    LLLog.e(getString(R.string.generate_order_failed))
                }
            )
        }
    }

    /**
     * Each PURCHASED entry is handled at most once at a time. An unacknowledged one is marked and
     * sent for verification; an acknowledged one goes to consumePurchase, which consumes only
     * plagiarism-check items. Non-OK codes, including those from history queries, post a failure
     * event.
     */
    fun handlePurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach {
                    LLLog.e("wangduo: processPurchases purchase: ${it.originalJson}")
                    when (it.purchaseState) {
                        PurchaseState.PURCHASED -> {
                            // An order already in mVerifyingPurchases is skipped, so the live
                            // listener and the history replay cannot verify it twice.
                            if (!mVerifyingPurchases.contains(it.orderId)) {
                                if (it.isAcknowledged.not()) {
                                    // 购买未消耗
                                    mVerifyingPurchases.add(it.orderId)
                                    handlePurchased(it)
                                } else {
                                    // 消耗未完成情况
                                    consumePurchase(it)
                                }
                            } else {
                                LLLog.e("wangduo: processPurchases purchase: orderId=${it.orderId} is processing, skip")
                            }
                        }
                        PurchaseState.PENDING -> {
                            LLLog.e("wangduo: purchase ${it.orderId} state is PENDING")
                        }
                        PurchaseState.UNSPECIFIED_STATE -> {
                            LLLog.e("wangduo: purchase ${it.orderId} state is UNSPECIFIED_STATE")
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                LLLog.e("wangduo: onPurchasesUpdated: The user already owns this item")
                EventBus.getDefault()
                    .post(GooglePurchasedFailedEvent("item_already_owned"))
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                LLLog.e("wangduo: onPurchasesUpdated: User canceled the purchase")
                EventBus.getDefault()
                    .post(GooglePurchasedFailedEvent("user_canceled"))
            }
            else -> {
                LLLog.e("wangduo: onPurchasesUpdated: ${billingResult.responseCode} ${billingResult.debugMessage}")
                EventBus.getDefault().post(GooglePurchasedFailedEvent(billingResult.debugMessage))
            }
        }
    }

    /**
     * Each bail-out removes the order id again, so a later update or replay can retry the
     * purchase.
     */
    private fun handlePurchased(purchase: Purchase) {
        val currentUserId = UserCenter.getCurrentUserInfo()?.id
        if (currentUserId == null) {
            LLLog.e("wangduo: handlePurchased: 当前用户id为空")
            mVerifyingPurchases.remove(purchase.orderId)
            return
        }
        // The buyer must be the current user: profile id "42" passes only for user 42. A mismatch
        // is logged without posting any event.
        if (purchase.accountIdentifiers?.obfuscatedProfileId != currentUserId.toString()) {
            LLLog.e("wangduo: handlePurchased: 非同一用户购买")
            mVerifyingPurchases.remove(purchase.orderId)
            return
        }
        LLLog.e("wangduo: handlePurchased: ${purchase.orderId}")
        // Without the backend order number stored at purchase time there is nothing to verify
        // against, so the UI gets a failure event.
        purchase.accountIdentifiers?.obfuscatedAccountId?.let {
            verifyAndAcknowledgePurchase(purchase)
        } ?: run {
            LLLog.e("wangduo: 获取EasyEssay支付订单id失败")
            EventBus.getDefault().post(GooglePurchasedFailedEvent("payment_not_retrieved"))
            mVerifyingPurchases.remove(purchase.orderId)
        }
    }


    /**
     * The backend verifies the order number and purchase token. On success the purchase is
     * acknowledged, then consumed if eligible. The success event is posted from the acknowledge
     * callback, whatever its result code.
     */
    private fun verifyAndAcknowledgePurchase(purchase: Purchase) {
        LLLog.e("wangduo verifyAndAcknowledgePurchase:$purchase")
        val obfuscatedAccountId = purchase.accountIdentifiers?.obfuscatedAccountId
        if (obfuscatedAccountId.isNullOrBlank()) {
            return
        }
        GlobalScope.launch {
            mGooglePaymentRepository.googlePurchaseVerifyReceipt(
                obfuscatedAccountId, purchase.purchaseToken, false,
                onSuccess = {
                    LLLog.e("wangduo: 验证Google收据成功, acknowledgePurchase for purchase: ${purchase.originalJson}")

                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken).build()
                    mBillingClient?.acknowledgePurchase(acknowledgePurchaseParams) { result ->

                        LLLog.e("wangduo: acknowledged purchase for ${purchase.orderId}. ($result.responseCode)$result.debugMessage")

                        consumePurchase(purchase)
                        // 通知 UI 付费成功
                        EventBus.getDefault().post(GooglePurchasedSuccessEvent(obfuscatedAccountId))
                    }
                },
                onFail = { httpCode ->
                    LLLog.e("wangduo: 验证Google收据失败, http code=$httpCode")
                    // 通知 UI 付费失败，原因：验证收据出错
                    EventBus.getDefault()
                        .post(GooglePurchasedFailedEvent("can_not_verify_purchase_receipt"))
                    if (httpCode == 500) {
                        // 重试验证收据，间隔3秒
                        launch {
                            delay(3000L)
                            verifyAndAcknowledgePurchase(purchase)
                        }
                    }
                }
            )
            // After the repository call, the order id leaves the in-progress list, so later
            // updates can process it again.
            mVerifyingPurchases.remove(purchase.orderId)
        }

    }

    /**
     * A purchase with a null or blank token is ignored.
     */
    private fun consumePurchase(purchase: Purchase?) {
        if (purchase?.purchaseToken.isNullOrBlank()) {
            return
        }
        // runCatching turns an empty products list into null, which skips consumption.
        val purchaseProdId = kotlin.runCatching { purchase?.products?.get(0) }.getOrNull()
        // Both one-time ids contain "plagiarism_check", so both can be bought again. Subscriptions
        // never match and are only acknowledged.
        if (purchaseProdId?.contains("plagiarism_check") == true) {
            // 仅消耗查重商品，以便再次购买
            val consumeParams =
                ConsumeParams.newBuilder().setPurchaseToken(purchase!!.purchaseToken).build()
            // consumePurchase is the library's suspending extension, so it runs in a coroutine on
            // the IO dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                LLLog.e("wangduo consumePurchase:$purchaseProdId, ${purchase.purchaseToken}")
                mBillingClient?.consumePurchase(consumeParams)
            }

        }
    }


}
