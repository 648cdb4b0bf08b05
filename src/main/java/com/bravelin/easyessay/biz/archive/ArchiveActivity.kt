/*
 * Hosts two archive lists in a ViewPager2, one ArchiveSubFragment with type "manually" and one
 * with "algo", under a MagicIndicator tab strip built in initMagicIndicator. The pager and the
 * strip are kept in step both ways. The pager's page-change callbacks forward every scroll,
 * selection and state change to the indicator, and tapping a title sets the pager's current item.
 * Tab titles and the "current_content" intent extra are read lazily, and the extra is exposed as a
 * public value.
 */
package com.bravelin.easyessay.biz.archive

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ConvertUtils
import com.bravelin.easyessay.R
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseFragmentPagerAdapter
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.util.extension.getColorFromAttr
import com.bravelin.easyessay.databinding.ActivityArchiveBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class ArchiveActivity : BaseActivity<ActivityArchiveBinding, BaseViewModel>() {

    override fun getViewBinding() = ActivityArchiveBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override val mName: String = "存档页_ArchiveActivity"

    /**
     * Order matters: index 0 pairs with the manually_saved title and index 1 with ai_outputs,
     * because titles are looked up by pager index. Both lists must keep the same length.
     */
    private val mFragmentList: MutableList<ArchiveSubFragment> = mutableListOf(
        ArchiveSubFragment().apply { mType = "manually" }, ArchiveSubFragment().apply { mType = "algo" }
    )
    private lateinit var mPagerAdapter: BaseFragmentPagerAdapter
    /**
     * Lazy because resources are not reachable while the activity's properties are initialised;
     * the strings are first read when the navigator asks for a title view.
     */
    private val mTitleTexts by lazy {
        arrayListOf(getString(R.string.manually_saved), getString(R.string.ai_outputs))
    }

    /**
     * Lazy for the same reason, since the intent is not set at construction; an absent extra gives
     * an empty string.
     */
    val mCurrentText by lazy {
        intent.getStringExtra("current_content") ?: ""
    }

    override fun initView() {

        binding.mBackBtn.setOnClickListener { finish() }

        initMagicIndicator()
    }

    override fun initData() {

    }

    private fun initMagicIndicator() {
        mPagerAdapter = BaseFragmentPagerAdapter(mFragmentList, supportFragmentManager, lifecycle)
        val mViewPager = binding.mViewPager
        // A limit far above the two pages keeps every page loaded while it is off screen.
        mViewPager.offscreenPageLimit = 100
        mViewPager.adapter = mPagerAdapter
        // Forwards every pager event to the indicator, so swiping moves the tab highlight in step
        // with the page.
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.mMagicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.mMagicIndicator.onPageScrollStateChanged(state)
            }
        })


        val navigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mFragmentList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = ClipPagerTitleView(context)
                commonPagerTitleView.text = mTitleTexts[index]
                // Text and clip colours come from the same theme attribute, so the part of the
                // title under the indicator is drawn in the same colour as the rest.
                commonPagerTitleView.textColor =
                    this@ArchiveActivity.getColorFromAttr(R.attr.mainTextColor)
                commonPagerTitleView.clipColor =
                    this@ArchiveActivity.getColorFromAttr(R.attr.mainTextColor)
                // Setting currentItem fires the pager callback above, which in turn moves the
                // indicator.
                commonPagerTitleView.setOnClickListener { binding.mViewPager.currentItem = index }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val lineIndicator = LinePagerIndicator(context)
                // A 34dp-tall line with 8dp corners draws a rounded block behind the selected
                // title rather than a thin underline. dp2px scales to the screen density; for
                // example, 34dp at density 3 becomes 102 px.
                lineIndicator.lineHeight = ConvertUtils.dp2px(34f).toFloat()
                lineIndicator.roundRadius = ConvertUtils.dp2px(8f).toFloat()
                lineIndicator.setColors(
                    this@ArchiveActivity.getColorFromAttr(R.attr.contentBackgroundColor)
                )
                return lineIndicator
            }
        }
        binding.mMagicIndicator.setNavigator(navigator)

    }

}
