/*
 * Builds two bottom-sheet dialogs: a single-choice menu and a text input. showMenu appends a
 * cancel entry to the caller's options and hands the list to SimpleTypeListAdapter. The adapter
 * draws ordinary entries and the cancel row from two layouts, chosen by item type, and the menu
 * reports the chosen option through callbacks before dismissing. showInputDialog shows a prefilled
 * EditText and passes the trimmed text to the caller on confirm. Both functions declare the dialog
 * lateinit so click lambdas created earlier can dismiss it; those lambdas run only on user taps,
 * after the dialog is assigned.
 */
package com.bravelin.easyessay.base.util

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.visible

object DialogUtil {
    fun showMenu(
        activity: Context,
        typeList: List<String>?,
        iconList: List<Int>? = null,
        title: String? = null,
        currentChosenItem: String? = null,
        onCancelClick: (() -> Unit)? = null,
        positionCallback: ((Int) -> Unit)? = null,
        callback: ((selectedStr: String) -> Unit)?
    ) {
        // A null or empty list shows nothing and calls no callback.
        if (typeList.isNullOrEmpty()) return
        val contentView = View.inflate(activity, R.layout.dialog_menu_choose, null)
        lateinit var mDialog: BottomSheetDialog
        val mTitleTv = contentView.findViewById<TextView>(R.id.mTitleTv)
        if (null == title || title.isBlank())
            mTitleTv.visibility = View.GONE
        else {
            mTitleTv.visibility = View.VISIBLE
            mTitleTv.text = title
        }
        // The copy gets the cancel label as its last element while typeList stays unchanged and is
        // what the click handler indexes, so three options become four rows with cancel at
        // position 3.
        val list = typeList.toMutableList().also {
            it.add(it.getString(R.string.cancel))
        }
        val mTypeRv = contentView.findViewById<RecyclerView>(R.id.mTypeList).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        val menuAdapter = SimpleTypeListAdapter(list, iconList).apply {
            this.currentItem = currentChosenItem
            // Cancel taps arrive through the cancel row's own button, not the item listener, so
            // they dismiss here and then notify the caller.
            this.cancelClick = {
                mDialog.dismiss()
                onCancelClick?.invoke()
            }
            setOnItemClickListener { adapter, view, position ->
                if (position >= typeList.size) return@setOnItemClickListener
                val typeStr = typeList[position]
                // The selected mark is updated and both callbacks fire before the sheet closes;
                // positionCallback gets the index into typeList.
                this.currentItem = typeStr
                callback?.invoke(typeStr)
                positionCallback?.invoke(position)
                notifyDataSetChanged()
                mDialog.dismiss()
            }
        }
        mTypeRv.adapter = menuAdapter
        mDialog = BottomSheetDialog(activity).apply {
            setContentView(contentView)
            // Clearing the Material bottom sheet container's background leaves only the inflated
            // layout's own drawables visible.
            val bottomSheet = window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
            show()
        }
    }

    fun showInputDialog(
        context: Context,
        originString: String,
        allowEmpty: Boolean = false,
        editTextHint: String? = null,
        onDismissCallback: (() -> Unit)? = null,
        onConfirmBtnClickCallback: ((String) -> Unit)? = null
    ) {
        lateinit var mDialog: BottomSheetDialog
        val contentView = View.inflate(context, R.layout.dialog_comment_edit, null)
        // The field takes focus, shows the hint when one is given, and starts with originString
        // and the cursor at its end.
        val commentEt = contentView.findViewById<EditText>(R.id.mCommentEt).apply {
            isFocusable = true
            requestFocus()
            if (editTextHint != null) hint = editTextHint
            setText(originString)
            setSelection(originString.length)
        }//输入提示
        contentView.findViewById<View>(R.id.mSendBtn).setOnClickListener {
            // Input that is only whitespace is rejected with a toast unless allowEmpty is set;
            // accepted text is trimmed, so "  hi " reaches the callback as "hi" and blank input as
            // an empty string.
            val isEmpty = commentEt.text.toString().isBlank()
            if (!isEmpty || allowEmpty) {
                onConfirmBtnClickCallback?.invoke(commentEt.text.toString().trim())
                mDialog.dismiss()
            } else {
                ToastUtil.show(context.getString(R.string.input_must_not_empty))
            }
        }
        mDialog = BottomSheetDialog(context, R.style.BottomSheetDialogWithEdit).apply {
            setContentView(contentView)
            val bottomSheet = window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
            // The dismiss listener fires on any dismissal, including the one after a confirm, so
            // onDismissCallback runs after onConfirmBtnClickCallback.
            onDismissCallback?.let { dismissCallback ->
                setOnDismissListener { dismissCallback.invoke() }
            }
            show()
        }
    }

    /**
     * Wraps each string in a SimpleTypeItem, whose type picks one of the two layouts registered in
     * init.
     */
    class SimpleTypeListAdapter(
        dataSet: List<String>,
        iconSet: List<Int>?
    ) : BaseMultiItemQuickAdapter<SimpleTypeListAdapter.SimpleTypeItem, BaseViewHolder>(dataSet.map {
        SimpleTypeItem(
            it
        )
    }) {
        // An empty icon list is treated like null, so the icon views are hidden.
        private val mIcons by lazy { if (iconSet.isNullOrEmpty()) null else iconSet }
        // The entry whose text equals this value gets the selected mark; showMenu updates it on
        // click.
        var currentItem: String? = null
        var cancelClick: (() -> Unit)? = null

        init {
            addItemType(0, R.layout.item_menu_choose)
            addItemType(1, R.layout.item_menu_cancel)
        }

        override fun convert(holder: BaseViewHolder, item: SimpleTypeItem?) {
            val type = item?.itemType
            val str = item?.str
            when (type) {
                0 -> {
                    if (str.isNullOrBlank()) return
                    holder.getView<View>(R.id.mContainer).background =
                        ContextCompat.getDrawable(
                            mContext,
                            if (holder.layoutPosition == data.size - 2) {
                                if (AppTheme.isDarkTheme()) R.drawable.selector_dialog_menu_bottom_corner_dark
                                else R.drawable.selector_dialog_menu_bottom_corner_light
                            } else {
                                if (AppTheme.isDarkTheme()) R.drawable.selector_dialog_menu_item_dark
                                else R.drawable.selector_dialog_menu_item_light
                            }
                        )
                    holder.getView<TextView>(R.id.mTypeTv).text = str
                    holder.getView<View>(R.id.mIsSelectedIv).visible(str == currentItem)
                    holder.getView<ImageView>(R.id.mIconIv).let {
                        it.gone(mIcons.isNullOrEmpty())
                        // Icons are indexed by row position; a null list or a missing index throws
                        // inside runCatching and is swallowed, leaving the ImageView's previous
                        // image.
                        runCatching { it.setImageResource(mIcons!![holder.layoutPosition]) }
                    }
                }
                1 -> {
                    holder.getView<View>(R.id.mCancelBtn).also {
                        it.background = ContextCompat.getDrawable(
                            mContext,
                            if (!AppTheme.isDarkTheme()) R.drawable.selector_dialog_menu_item_light
                            else R.drawable.selector_dialog_menu_item_dark
                        )
                    }.setOnClickListener {
                        cancelClick?.invoke()
                    }
                }
            }
        }

        // An entry is the cancel row, type 1, when its text equals the cancel label; every other
        // text is type 0.
        class SimpleTypeItem(val str: String) : MultiItemEntity {
            override fun getItemType(): Int =
                if (str == this.getString(R.string.cancel)) 1 else 0
        }
    }
}
