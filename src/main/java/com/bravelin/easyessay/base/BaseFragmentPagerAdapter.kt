/*
 * Adapts a fixed list of already-created fragments to ViewPager2. Item ids are the fragments' hash
 * codes, and containsItem checks an id against the list so the state adapter can tell which
 * fragments remain.
 */
package com.bravelin.easyessay.base

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseFragmentPagerAdapter(
    private val mFragmentList: List<BaseFragment<*, *>>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

    /**
     * Returns the existing list instance instead of creating a new fragment.
     */
    override fun createFragment(position: Int): BaseFragment<*, *> {
        return mFragmentList[position]
    }

    override fun getItemId(position: Int): Long {
        return mFragmentList[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return mFragmentList.any { it.hashCode().toLong() == itemId }
    }
}
