/*
 * Shows six fixed strings in OutlineTopicAdapter with drag-to-reorder wired up, and toasts the
 * list after each drag so the new order can be seen. initView builds the drag callback, attaches
 * its ItemTouchHelper to the list, enables dragging with that same helper and only then sets the
 * adapter.
 */
package com.bravelin.easyessay.biz.article

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.databinding.ActivityTestBinding

class TestActivity : BaseActivity<ActivityTestBinding, BaseViewModel>() {

    override val mName: String = "TestActivity"

    override fun getViewBinding(): ActivityTestBinding = ActivityTestBinding.inflate(layoutInflater)

    override fun getViewModelClass() = BaseViewModel::class.java

    var mTargetAdapter: OutlineTopicAdapter? = null

    /**
     * Backing list handed to the adapter; it is a mutable ArrayList, so edits made through the
     * adapter's input dialog write into it.
     */
    val list = arrayListOf<String>(
        "aaaaaaaaa",
        "bbbbbbbbb",
        "ccccccccc",
        "dddd",
        "eeeeeee",
        "fffffffffff",
    )

    override fun initData() {

    }

    override fun initView() {
        binding.mListRv.also {
            it.setHasFixedSize(true)

            it.layoutManager = LinearLayoutManager(this)
        }

        mTargetAdapter = OutlineTopicAdapter(list)

        val callback = ItemDragAndSwipeCallback(mTargetAdapter)

        // START and END follow layout direction rather than fixed left and right.
        callback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)

        val helper = ItemTouchHelper(callback)

        helper.attachToRecyclerView(binding.mListRv)

        // The let parameter shadows the property with a non-null value.
        mTargetAdapter?.let { mTargetAdapter ->
            mTargetAdapter.enableDragItem(helper)

            mTargetAdapter.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                    // Prints the adapter's list after the drop, showing the order produced by
                    // dragging.
                    ToastUtil.showToast(this@TestActivity.mTargetAdapter?.data.toString())
                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder,
                    from: Int,
                    target: RecyclerView.ViewHolder,
                    to: Int
                ) {
                }

                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                }
            })


        }

        binding.mListRv.adapter = mTargetAdapter
    }
}
