/*
 * Binds each plagiarism-check report to a list row, where the status string picks the status
 * views, the label text and its color, and whether a download button shows. Tapping that button
 * shows the host activity's loading indicator and downloads the report zip to external downloads.
 * Both callbacks switch to the main dispatcher before touching the loading indicator or dialogs. A
 * finished download opens a dialog that can copy the saved path, and a failed one shows a toast.
 */
package com.bravelin.easyessay.biz.plagiarismcheck

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.util.AppDownload
import com.bravelin.easyessay.base.util.AppUtil
import com.bravelin.easyessay.base.util.TimeUtil
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.entity.dupchecking.DupCheckReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlagiarismCheckReportAdapter(dataSet: List<DupCheckReport>) :
    BaseQuickAdapter<DupCheckReport, BaseViewHolder>(R.layout.item_plagiarism_check_report,dataSet) {

    override fun convert(holder: BaseViewHolder, item: DupCheckReport?) {
        // A null item returns early and leaves the row's views as they were last bound.
        item?:return

        // 校验状态(success=校验成功 processing=校验中 failed=校验失败)
        holder.getView<View>(R.id.mStatusLayout).gone(item.status == "success")
        holder.getView<View>(R.id.mProgress).visible(item.status == "processing")
        holder.getView<View>(R.id.mAlertIv).visible(item.status == "failed")

        holder.getView<TextView>(R.id.mStatusTv).run {
            // Any status other than "processing" or "failed", including null or an unknown value,
            // gets the success label, while the download button below needs an exact "success".
            when (item.status) {
                "processing" -> {
                    text = getString(R.string.checking)
                    setTextColor(mContext.getColorFromAttr(R.attr.mainTextColor))
                }
                "failed" -> {
                    text = getString(R.string.failed)
                    setTextColor(mContext.getColorFromAttr(R.attr.homeTextColor1))
                }
                else -> {
                    text = getString(R.string.成功)
                    setTextColor(mContext.getColorFromAttr(R.attr.mainTextColor))
                }
            }
        }

        holder.getView<TextView>(R.id.mContentTv).text = item.title
        holder.getView<TextView>(R.id.mTimeTv).text = TimeUtil.seconds2String(item.create_time_unix)

        holder.getView<View>(R.id.mDownloadBtn).run {
            visible(item.status == "success")
            setOnClickListener {
                (mContext as? BaseActivity<*,*>)?.showLoading()
                AppDownload.downloadFileToExternalDownloads(
                    url = item.zip_download_url,
                    fileName = getDownloadFileName(item),
                    onSuccess = { savePath ->
                        (mContext as? BaseActivity<*,*>)?.apply {
                            launch(Dispatchers.Main) {
                                dismissLoading()
                                showAlertDialog(
                                    title = getString(R.string.download_successfully),
                                    content = getString(R.string.file_has_been_downloaded_to) + "\n" + savePath,
                                    confirmText = getString(R.string.copy_path),
                                    cancelText = getString(R.string.got_it)
                                ) {
                                    // Copies the same path shown in the dialog text.
                                    AppUtil.copyToClipboard(mContext, savePath)
                                }
                            }
                        }
                    },
                    onFail = {
                        ToastUtil.show(getString(R.string.download_failed))
                        (mContext as? BaseActivity<*,*>)?.apply {
                            launch(Dispatchers.Main) {
                                dismissLoading()
                            }
                        }
                    }
                )
            }
        }
    }

    private fun getDownloadFileName(item: DupCheckReport): String {
        val url = item.zip_download_url
        if (url.isNullOrBlank()) {
            // A null or blank URL still yields a file name, made unique by the current millisecond
            // time, and the title is not used.
            return "Check_Report_${System.currentTimeMillis()}.zip"
        }
        // Takes the last path segment: a URL ending "/r12.zip" with title "Essay" gives
        // "Essay_r12.zip", and a URL with no slash gives index -1 + 1 = 0, so the whole URL is
        // used.
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        return "${item.title}_${fileName}"
    }
}
