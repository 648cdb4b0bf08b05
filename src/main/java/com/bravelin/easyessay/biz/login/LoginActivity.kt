/*
 * Drives a two-step email login screen: an email entry panel and a verification code panel that
 * swap places with fade animations inside one layout. Continue checks the trimmed address, asks
 * the view model for a code and reveals the code panel. Verify sends the address and code to the
 * view model and opens MainActivity on success. The back key and the back and change-address
 * buttons reverse the swap, while debug builds add shortcuts on the logo and test label.
 */
package com.bravelin.easyessay.biz.login

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.common.AppEnvironment
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.base.util.AppLanguage
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.HighLightUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.getCompatDrawable
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.goneAlphaAnimation
import com.bravelin.easyessay.base.util.extension.isEmail
import com.bravelin.easyessay.base.util.extension.visibleAlphaAnimation
import com.bravelin.easyessay.biz.EnvironmentActivity
import com.bravelin.easyessay.biz.WebViewActivity
import com.bravelin.easyessay.biz.home.MainActivity
import com.bravelin.easyessay.databinding.ActivityLoginBinding

/**
 * 登录页面
 */
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {
    override val mName: String = "登录页_LoginActivity"
    override var isFullScreen: Boolean = true

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // These listeners exist only in debug builds: tapping the logo runs a quick login,
        // long-pressing it opens the environment screen, and tapping the test label fills the
        // address field.
        if (AppEnvironment.isApkInDebug()) {
            binding.includeEmailInput.mLogoIv.setOnClickListener {
                showLoading()
                // On success the main screen opens and this activity finishes, so the back key
                // cannot return to login; on failure the loading dialog closes after a toast.
                viewModel.fastLoginMyEmail({
                    dismissLoading()
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }) {
                    ToastUtil.show("快捷登录失败")
                    dismissLoading()
                }
            }
            binding.includeEmailInput.mLogoIv.setOnLongClickListener {
                startActivity(Intent(this, EnvironmentActivity::class.java))
                true
            }
            binding.includeEmailInput.mEmailAddressTestTv.setOnClickListener {
                binding.includeEmailInput.mEmailInputEt.setText("tester@mail.example")
            }
        }

        // The logo and background are chosen from the theme once, when the view is set up.
        binding.includeEmailInput.mLogoIv.setImageResource(
            if (AppTheme.isDarkTheme()) R.drawable.ic_easyessay_white else R.drawable.ic_easyessay
        )
        // 背景样式
        binding.includeEmailInput.mEmailInputLayout.background = getCompatDrawable(
            if (AppTheme.isDarkTheme()) R.mipmap.ic_login_bg_dark else R.mipmap.ic_login_bg
        )
        // 继续按钮
        binding.includeEmailInput.mContinueBtn.setOnClickListener {
            // 点击发送验证流程，验证邮箱地址合法性，合法的话显示验证码输入布局
            if (email.isEmail()) {
                // The keyboard is hidden before the panels swap, and the code field then takes
                // focus so typing continues in the new panel.
                KeyboardUtils.hideSoftInput(binding.includeEmailInput.mContinueBtn)
                binding.includeEmailInput.mEmailInputLayout.goneAlphaAnimation()
                binding.includeEmailVerify.mVerifyLayout.visibleAlphaAnimation()
                binding.includeEmailVerify.mEmailHintTv.text = email
                binding.includeEmailVerify.mVerifyCodeEt.requestFocus()
                // The code is requested with the same trimmed address that is shown in the hint,
                // so the user sees where it was sent.
                viewModel.requestVerifyCode(email)
            } else {
                ToastUtil.show(binding.includeEmailInput.getString(R.string.invalid_mail_hint))
            }
        }
        // The policy text follows isEnApp, while the link targets below follow isZhApp.
        binding.includeEmailInput.mPolicyTv.text =
            if (AppLanguage.isEnApp()) "By creating an account, you are agreeing to our Terms of Service and Privacy Policy. You also agree to receive product-related marketing emails from EasyEssay, which you can unsubscribe from at any time."
            else "创建账户即表示您同意我们的服务条款和隐私政策，您也同意从EasyEssay接收与产品相关的营销邮件，您可以随时取消订阅。"

        // Both the English and Chinese phrases are passed so one list serves either text; the
        // callback receives the tapped phrase, which the when block matches to open the terms or
        // privacy page.
        HighLightUtil.highLightWordsForTextView(
            binding.includeEmailInput.mPolicyTv,
            arrayOf("Terms of Service", "Privacy Policy", "服务条款", "隐私政策"),
            highlightColor = Color.WHITE
        ) {
            when (it) {
                "Terms of Service", "服务条款" -> {
                    startActivity(
                        Intent(this, WebViewActivity::class.java).putExtra(
                            "url",
                            if (AppLanguage.isZhApp()) "https://www.site.example/terms-service-cn.html" else "https://www.site.example/terms-service.html"
                        )
                    )
                }

                "Privacy Policy", "隐私政策" -> {
                    startActivity(
                        Intent(this, WebViewActivity::class.java).putExtra(
                            "url",
                            if (AppLanguage.isZhApp()) "https://www.site.example/privacy-policy-cn.html" else "https://www.site.example/privacy-policy.html"
                        )
                    )
                }
            }
        }

        // The verify panel starts hidden, so only the email panel shows when the screen opens.
        binding.includeEmailVerify.mVerifyLayout.gone()

        // 返回按钮
        binding.includeEmailVerify.mBackVerifyBtn.setOnClickListener {
            // Only visibility changes here, so the typed address and code are kept for the next
            // attempt.
            binding.includeEmailVerify.mVerifyLayout.goneAlphaAnimation()
            binding.includeEmailInput.mEmailInputLayout.visibleAlphaAnimation()
        }

        // 验证按钮
        binding.includeEmailVerify.mVerifyBtn.setOnClickListener {
            // 进行验证码登录
            if (verifyCode.isNotBlank()) {
                showLoading()
                // A failure only dismisses the loading dialog, and both panels keep their contents
                // so the user can retry.
                viewModel.emailLogin(
                    email, verifyCode, onSuccess = {
                        dismissLoading()
                        // 跳转主页界面
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }, onFail = {
                        dismissLoading()
                    }
                )
            } else {
                // The code is trimmed, so input made only of spaces counts as blank and triggers
                // this hint.
                ToastUtil.show(binding.includeEmailVerify.getString(R.string.input_the_verify_code))
            }
        }

        //重新发送
        binding.includeEmailVerify.mResendTv.setOnClickListener {
            // Resend passes true as the second argument, unlike the first request from Continue.
            viewModel.requestVerifyCode(email, true)
        }

        // 更换邮箱地址
        binding.includeEmailVerify.mChangeEmailTv.setOnClickListener {
            // Reusing the back button's click handler keeps one animation path; focus then moves
            // to the address field for editing.
            binding.includeEmailVerify.mBackVerifyBtn.performClick()
            binding.includeEmailInput.mEmailInputEt.requestFocus()
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The message is shown once and then cleared, so a later resume does not repeat it; a null
        // or blank message shows nothing.
        if (UserCenter.mJumpLoginMsg?.isNotBlank() == true) {
            ToastUtil.show(UserCenter.mJumpLoginMsg)
            UserCenter.mJumpLoginMsg = null
        }
    }

    /**
     * Back is handled in order: an open loading dialog closes first, then the code panel returns
     * to email entry, and only on the email panel does the app exit.
     */
    override fun onBackPressed() {
        if (isShowingLoading()) {
            dismissLoading()
        } else if (binding.includeEmailVerify.mVerifyLayout.visibility == View.VISIBLE) {
            binding.includeEmailVerify.mVerifyLayout.goneAlphaAnimation()
            binding.includeEmailInput.mEmailInputLayout.visibleAlphaAnimation()
        } else {
            AppUtil.exitApp()
        }
    }

    /**
     * 邮箱地址
     */
    private val email: String
        get() {
            // The field is read on each access, so the value always matches the current text, and
            // trimming keeps surrounding spaces from failing the isEmail check.
            return binding.includeEmailInput.mEmailInputEt.text.toString().trim()
        }

    /**
     * 验证码
     */
    private val verifyCode: String
        get() {
            return binding.includeEmailVerify.mVerifyCodeEt.text.toString().trim()
        }

    /**
     * Tells the base activity which view model class to create for this screen.
     */
    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }
}
