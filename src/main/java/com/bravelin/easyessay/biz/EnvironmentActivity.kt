/*
 * Displays the app's current environment and session values as read-only text, and lets the user
 * switch between the production and test environments with a radio group. The labels are filled
 * once from AppEnvironment and UserCenter when the view is built. Changing the selection calls the
 * matching AppEnvironment switch and then shows a long toast with the base URL.
 */
package com.bravelin.easyessay.biz

import android.annotation.SuppressLint
import android.widget.Toast
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.common.AppEnvironment
import com.bravelin.easyessay.base.common.UserCenter
import com.bravelin.easyessay.databinding.ActivityEnvironmentBinding

class EnvironmentActivity : BaseActivity<ActivityEnvironmentBinding, BaseViewModel>() {

    override fun getViewBinding() = ActivityEnvironmentBinding.inflate(layoutInflater)

    override val mName: String = "环境页_EnvironmentActivity"

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java


    @SuppressLint("SetTextI18n")
    override fun initView() {

        binding.run {
            mBaseUrlTv.text = "BASE URL：${AppEnvironment.BASE_URL}"
            mTokenTv.text = "token：${UserCenter.token()}"
            mRefreshTokenTv.text = "refresh token：${UserCenter.refreshToken}"
            // Both buttons are checked from the current environment before the listener below is
            // attached, so this initial state triggers no switch and no toast.
            mProductEnvRb.isChecked = AppEnvironment.isProductEnv()
            mTestEnvRb.isChecked = AppEnvironment.isTestEnv()
            // Branches on the group's checked id each time the listener fires; an id matching
            // neither button does nothing.
            mEnvRg.setOnCheckedChangeListener { group, checkedId ->
                when (binding.mEnvRg.checkedRadioButtonId) {
                    R.id.mProductEnvRb -> {
                        // The toast is built after the switch call, so it shows BASE_URL as it
                        // reads once the change is made.
                        AppEnvironment.changeToProductEnv()
                        Toast.makeText(this@EnvironmentActivity, "生产环境: ${AppEnvironment.BASE_URL}", Toast.LENGTH_LONG).show()
                    }
                    R.id.mTestEnvRb -> {
                        AppEnvironment.changeToTestEnv()
                        Toast.makeText(this@EnvironmentActivity, "测试环境: ${AppEnvironment.BASE_URL}", Toast.LENGTH_LONG).show()
                    }
                }
            }
            mUidTv.text = "用户信息：${UserCenter.getCurrentUserInfo()}"
            mSubscribeTv.text = "订阅信息：${UserCenter.currentSubscriptionInfo}"
            mResourceTv.text = "用户信息：${UserCenter.currentResourceInfo}"
        }
    }

    override fun initData() {

    }

}
