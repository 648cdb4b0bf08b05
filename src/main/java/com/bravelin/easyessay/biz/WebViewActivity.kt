/*
 * Shows one web page in a WebView, taking its address from the "url" intent extra, with a back
 * button that simply finishes the activity.
 */
package com.bravelin.easyessay.biz

import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity<ActivityWebviewBinding, BaseViewModel>() {

    override fun getViewBinding() = ActivityWebviewBinding.inflate(layoutInflater)

    override val mName: String = "Web页_WebViewActivity"

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {

        binding.apply {

            mBackBtn.setOnClickListener {
                finish()
            }

            mWebView.apply {

                // Honours the page's viewport width and starts zoomed out, so the whole page width
                // fits the screen.
                this.settings.useWideViewPort = true
                this.settings.loadWithOverviewMode = true

                val url = intent.getStringExtra("url")
                // When the extra is absent, an empty string is passed instead of null.
                this.loadUrl(url ?: "")
            }
        }
    }

    override fun initData() {

    }
}
