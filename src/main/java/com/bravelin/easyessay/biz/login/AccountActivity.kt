/*
 * Shows the signed-in account's email, plan and renewal status, and links to the privacy page, the
 * terms page, the upgrade screen and account cancellation. initData starts a coroutine that asks
 * UserApiRepository for the user info and the subscription list, and each callback re-runs
 * initView. initView reads only UserCenter and the language and theme helpers, so it can run any
 * number of times. Each call replaces the click listeners rather than adding new ones.
 */
package com.bravelin.easyessay.biz.login

import android.content.Intent
import android.graphics.Color
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.TimeUtil
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.toUnderLine
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.biz.WebViewActivity
import com.bravelin.easyessay.biz.membership.MembershipUpgradeActivity
import com.bravelin.easyessay.databinding.ActivityAccountBinding
import kotlinx.coroutines.launch

class AccountActivity : BaseActivity<ActivityAccountBinding, BaseViewModel>() {

    override val mName = "账号页_AccountActivity"

    /**
     * Created on first use, which happens inside the coroutine started by initData.
     */
    private val mUserRepository by lazy { UserApiRepository() }

    override fun getViewBinding(): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initData() {
        // Each callback redraws the whole screen from UserCenter rather than updating only the
        // part its own request concerns.
        launch {
            mUserRepository.run {
                getUserInfo {
                    initView()
                }
                getVipSubscriptions {
                    initView()
                }
            }
        }
    }

    override fun initView() {
        binding.run {
            mBackBtn.setOnClickListener { finish() }

            // Both cards get the same colour: a dark grey under the dark theme and a light grey
            // otherwise.
            mEmailLayout.setCardBackgroundColor(
                if (AppTheme.isDarkTheme()) Color.parseColor("#333333") else Color.parseColor("#F7F9FA")
            )
            mSubscribeLayout.setCardBackgroundColor(
                if (AppTheme.isDarkTheme()) Color.parseColor("#333333") else Color.parseColor("#F7F9FA")
            )

            mVipActiveTv.visible(UserCenter.isSubscribing())

            mPrivacyBtn.setOnClickListener {
                startActivity(
                    Intent(this@AccountActivity, WebViewActivity::class.java).putExtra(
                        "url",
                        if (AppLanguage.isZhApp()) "https://www.sample-site.example/privacy-policy-cn.html" else "https://www.sample-site.example/privacy-policy.html"
                    )
                )
            }
            mTermsBtn.setOnClickListener {
                startActivity(
                    Intent(this@AccountActivity, WebViewActivity::class.java).putExtra(
                        "url",
                        if (AppLanguage.isZhApp()) "https://www.sample-site.example/terms-service-cn.html" else "https://www.sample-site.example/terms-service.html"
                    )
                )
            }

            // Skipped when there is no current user, which leaves the email, plan label and
            // upgrade button as they were.
            UserCenter.getCurrentUserInfo()?.let { userInfo ->
                mEmailTv.text = userInfo.email
                mUpgradeBtn.visible(!userInfo.is_vip)
                mVipTypeTv.text = if (userInfo.is_vip) getString(R.string.premium_plan) else getString(R.string.free_plan)
                // This visibility is only provisional, because the branch below overrides it. The
                // exception is a subscribing user with no subscription info held, where the
                // description keeps this visibility and its earlier text.
                mVipDescTv.visible(userInfo.is_vip)
            }

            // Subscribing takes priority over plain VIP status. A subscriber sees the days until
            // renewal, so a renew_left_time of 12 gives "renews in 12 days". A VIP who is not
            // subscribing sees the end date instead, and anyone else has the description hidden.
            if (UserCenter.isSubscribing()) {
                UserCenter.currentSubscriptionInfo?.let { vipSubscriptionInfo ->
                    mVipDescTv.visible()
                    mVipDescTv.text = if (AppLanguage.isZhApp())
                        "将在${vipSubscriptionInfo.renew_left_time}天后扣款"
                    else
                        "Billing cycle renews in ${vipSubscriptionInfo.renew_left_time} days."
                }
            } else if (UserCenter.isVip()) {
                mVipDescTv.visible()
                // The end date is built from end_unix, treated as seconds and formatted as
                // yyyy/MM/dd. The value is null when no user info is held.
                mVipDescTv.text =
                    if (AppLanguage.isZhApp()) "您的订阅将在${TimeUtil.seconds2String(
                        UserCenter.getCurrentUserInfo()?.end_unix,
                        "yyyy/MM/dd"
                    )}结束，之后不再续订" else "Your subscription will end at ${
                        TimeUtil.seconds2String(
                            UserCenter.getCurrentUserInfo()?.end_unix,
                            "yyyy/MM/dd"
                        )
                    }, you won't be billed again."
            } else {
                mVipDescTv.gone()
            }

            mUpgradeBtn.setOnClickListener { startActivity(Intent(this@AccountActivity, MembershipUpgradeActivity::class.java)) }

            mCancelAccountTv.toUnderLine()
            // An active subscription blocks cancellation, and the user gets a dialog explaining
            // where to end it first. Otherwise the cancellation screen opens directly.
            mCancelAccountTv.setOnClickListener {

                if (UserCenter.isSubscribing()) {
                    val title = getString(R.string.unable_to_cancel)
                    // The message depends on the subscription's stype and names the website or
                    // store where the subscription was bought. Any other stype, or a null one when
                    // no subscription info is held, gets a generic message asking the user to
                    // cancel the subscription first.
                    val message = when (UserCenter.currentSubscriptionInfo?.stype) {
                        "stripe" -> {
                            if (AppLanguage.isZhApp()) "您当前正处于订阅期，请访问SampleApp网站并在Account中选择“注销账号”，按照提示操作来注销您的账号。" else "To cancel your account, you need to go to SampleApp's website and choose 'Cancel Account' from the Account Settings. Follow the prompts to complete the process."
                        }
                        "apple" -> {
                            if (AppLanguage.isZhApp()) "您目前处于订阅期，在注销账户之前，请先前往Apple应用商店取消订阅。" else "Your subscription is still active, please visit the Apple AppStore to cancel it before you cancel the account."
                        }
                        "google" -> {
                            if (AppLanguage.isZhApp()) "您目前处于订阅期，在注销账户之前，请先前往GooglePlay应用商店取消订阅服务。" else "Your subscription is still active, please visit the Google Play Store to cancel it before you cancel the account."
                        }
                        else -> {
                            if (AppLanguage.isZhApp()) "您目前处于订阅期，请先取消订阅。" else "You are in the subscription period, please cancel the subscription first."
                        }
                    }

                    // The dialog's single action is labelled with the go-to-account string. The
                    // title is the same for every stype.
                    showAlertDialog(
                        title,
                        message,
                        R.drawable.ic_alert_circle,
                        getString(R.string.go_to_account)
                    )

                } else
                    startActivity(Intent(this@AccountActivity, CancelAccountActivity::class.java))
            }
        }
    }
}
