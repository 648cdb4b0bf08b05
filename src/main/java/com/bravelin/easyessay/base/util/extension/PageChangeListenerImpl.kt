package com.bravelin.easyessay.base.util.extension

/**
 * Optional callbacks for the three page-change events, each null until assigned.
 */
class PageChangeListenerImpl {
    var onPageScrolled: ((Int, Float, Int) -> Unit)? = null

    var onPageSelected: ((Int) -> Unit)? = null

    var onPageScrollStateChanged: ((Int) -> Unit)? = null
}
