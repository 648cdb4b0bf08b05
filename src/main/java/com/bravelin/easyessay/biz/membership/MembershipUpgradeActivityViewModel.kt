/*
 * Keeps the upgrade screen's VIP package list in LiveData along with the chosen package.
 * getVipPackages fetches the list in a coroutine and posts it, and setSelectPackage picks an entry
 * from it by index.
 */
package com.bravelin.easyessay.biz.membership

import androidx.lifecycle.MutableLiveData
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.entity.login.VipPackage
import kotlinx.coroutines.launch

class MembershipUpgradeActivityViewModel : BaseViewModel() {
    private val mUserRepository by lazy {
        UserApiRepository()
    }

    val mVipPackagesData = MutableLiveData<List<VipPackage>>()

    var mCurrentSelectedPackage: VipPackage? = null

    fun setSelectPackage(position: Int) {
        try {
            // A list not yet posted or an out-of-range index is swallowed, keeping the previous
            // selection.
            mCurrentSelectedPackage = mVipPackagesData.value!![position]
        } catch (e: Throwable) {

        }
    }

    fun getVipPackages() {
        showLoading?.invoke()
        launch {
            mUserRepository.getVipPackages {
                mVipPackagesData.postValue(it)
                dismissLoading?.invoke()
            }
        }
    }
}
