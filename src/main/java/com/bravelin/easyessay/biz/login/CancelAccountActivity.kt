/*
 * A three-step account cancellation screen: step 0 collects checkbox reasons, step 1 takes a
 * free-text suggestion, and step 2 asks for confirmation and then sends everything to
 * UserApiRepository.cancelAccount. mCurrentCancelStep is the only navigation state, and every
 * change to it is followed by updateUI, which resets view visibility, texts and button handlers
 * for that step. Checkbox listeners keep mReasons in sync, and text watchers keep mCustomReason
 * and mSuggestion current, so the request reads these fields at the moment of the click. The
 * on-screen back button and system back both step down one level until step 0, where system back
 * closes the activity.
 */
package com.bravelin.easyessay.biz.login

import android.graphics.Color
import com.bravelin.easyessay.R
import com.bravelin.easyessay.api.UserApiRepository
import com.bravelin.easyessay.base.BaseActivity
import com.bravelin.easyessay.base.BaseViewModel
import com.bravelin.easyessay.base.util.AppTheme
import com.bravelin.easyessay.base.util.ToastUtil
import com.bravelin.easyessay.base.util.extension.addTextChangedListener
import com.bravelin.easyessay.base.util.extension.getString
import com.bravelin.easyessay.base.util.extension.gone
import com.bravelin.easyessay.base.util.extension.visible
import com.bravelin.easyessay.databinding.ActivityCancelAccountBinding
import kotlinx.coroutines.launch

class CancelAccountActivity : BaseActivity<ActivityCancelAccountBinding, BaseViewModel>() {

    override val mName: String = "注销账号页_CancelAccountActivity"

    override fun getViewBinding(): ActivityCancelAccountBinding {
        return ActivityCancelAccountBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        binding.mCloseBtn.setOnClickListener {
            finish()
        }
        binding.mBackBtn.setOnClickListener {
            // The guard keeps the step from going below 0; at step 0 updateUI also hides this
            // button.
            if (mCurrentCancelStep > 0) {
                mCurrentCancelStep--
                updateUI()
            }
        }
        // The black button's colours are inverted in dark theme so it stays in contrast with the
        // background.
        binding.mBlackBtn.setCardBackgroundColor(if (AppTheme.isDarkTheme()) Color.WHITE else Color.BLACK)
        binding.mBlackBtnTv.setTextColor(if (AppTheme.isDarkTheme()) Color.BLACK else Color.WHITE)
        // Tapping the whole row flips the checkbox, and that fires the checkbox's change listener
        // below, so mReasons is updated through a single path whether the row or the box is
        // tapped.
        binding.mChoiceLayout0.setOnClickListener {
            binding.mChoiceCheckBox0.isChecked = !binding.mChoiceCheckBox0.isChecked
        }
        binding.mChoiceLayout1.setOnClickListener {
            binding.mChoiceCheckBox1.isChecked = !binding.mChoiceCheckBox1.isChecked
        }
        binding.mChoiceLayout2.setOnClickListener {
            binding.mChoiceCheckBox2.isChecked = !binding.mChoiceCheckBox2.isChecked
        }
        binding.mChoiceLayout3.setOnClickListener {
            binding.mChoiceCheckBox3.isChecked = !binding.mChoiceCheckBox3.isChecked
        }
        binding.mChoiceLayout4.setOnClickListener {
            binding.mChoiceCheckBox4.isChecked = !binding.mChoiceCheckBox4.isChecked
        }

        // Reasons are stored as their localized label strings, and remove matches by string
        // equality; since the change listener fires only on a real state change, each label is
        // added and removed in turn and appears at most once.
        binding.mChoiceCheckBox0.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mReasons.add(getString(R.string.switching_to_alternative))
            } else {
                mReasons.remove(getString(R.string.switching_to_alternative))
            }
        }
        binding.mChoiceCheckBox1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mReasons.add(getString(R.string.over_my_budget))
            } else {
                mReasons.remove(getString(R.string.over_my_budget))
            }
        }
        binding.mChoiceCheckBox2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mReasons.add(getString(R.string.too_complicated))
            } else {
                mReasons.remove(getString(R.string.too_complicated))
            }
        }
        binding.mChoiceCheckBox3.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mReasons.add(getString(R.string.not_satisfied_with_the_outputs))
            } else {
                mReasons.remove(getString(R.string.not_satisfied_with_the_outputs))
            }
        }
        // The last choice swaps its label for a free-text field
        binding.mChoiceCheckBox4.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.mChoiceTv4.gone()
                binding.mChoiceEditText4.visible()
                binding.mChoiceEditText4.requestFocus()
            } else {
                binding.mChoiceTv4.visible()
                binding.mChoiceEditText4.gone()
                // Unchecking wipes the typed text and resets mCustomReason, so a previously typed
                // custom reason is not sent once the choice is turned off.
                binding.mChoiceEditText4.setText("")
                mCustomReason = ""
            }
        }
        // The custom reason is kept apart from mReasons and is only appended to a copy when the
        // request is built.
        binding.mChoiceEditText4.addTextChangedListener {
            afterTextChanged = {
                mCustomReason = it.toString()
            }
        }
        binding.mSuggestionEditText.addTextChangedListener {
            afterTextChanged = {
                mSuggestion = it.toString()
            }
        }
        updateUI()
    }

    /**
     * Valid values are 0, 1 and 2; any other value makes updateUI match no branch and leave the
     * views unchanged.
     */
    private var mCurrentCancelStep = 0

    /**
     * Entries follow the order in which boxes were checked.
     */
    var mReasons: ArrayList<String> = ArrayList()
    var mCustomReason = ""
    var mSuggestion = ""

    /**
     * Each branch sets every view it shows or hides explicitly, so moving back restores the
     * earlier layout. Each branch also replaces the button click listeners, which leaves exactly
     * one action bound per step.
     */
    private fun updateUI() {
        when (mCurrentCancelStep) {
            // Step 0: pick reasons
            0 -> {
                binding.mBackBtn.gone()

                binding.mTitleTv.text = getString(R.string.why_are_you_canceling)
                binding.mDescTv.gone()
                binding.mSubDescTv.gone()
                binding.mChoicesContainer.visible()
                binding.mSuggestionEditText.gone()
                binding.mCancelHintTv.gone()
                binding.mRedBtn.gone()

                binding.mBlackBtnTv.text = getString(R.string.next)
                binding.mBlackBtn.setOnClickListener {
                    mCurrentCancelStep++
                    updateUI()
                }
            }

            // Step 1: free-text suggestion
            1 -> {
                binding.mBackBtn.visible()

                binding.mTitleTv.text = getString(R.string.hey_it_s_cecily)
                binding.mDescTv.apply {
                    text = getString(R.string.let_me_know_how_we_can_improve_we_read_every_answers)
                    visible()
                }
                binding.mSubDescTv.visible()
                binding.mSuggestionEditText.visible()
                binding.mChoicesContainer.gone()
                binding.mCancelHintTv.gone()
                binding.mRedBtn.gone()

                binding.mBlackBtnTv.text = getString(R.string.next)
                binding.mBlackBtn.setOnClickListener {
                    mCurrentCancelStep++
                    updateUI()
                }
            }

            // Step 2: final confirmation
            2 -> {
                binding.mBackBtn.visible()

                binding.mTitleTv.text = getString(R.string.are_you_sure)
                binding.mDescTv.apply {
                    text = getString(R.string.if_you_cancel_you_won_t_be_able_to_access_your_account)
                    visible()
                }
                binding.mSubDescTv.gone()
                binding.mChoicesContainer.gone()
                binding.mSuggestionEditText.gone()
                binding.mCancelHintTv.visible()
                binding.mRedBtn.visible()

                binding.mRedBtnTv.text = getString(R.string.confirm_amp_cancel)
                binding.mRedBtn.setOnClickListener {
                    showLoading()
                    launch {
                        // A copy is sent, so appending the custom reason never changes mReasons,
                        // and retrying after a failure does not add it twice. For example, two
                        // checked boxes and typed text "x" send three entries.
                        UserApiRepository().cancelAccount(mReasons.toMutableList().apply {
                            if (mCustomReason.isNotBlank()) {
                                add(mCustomReason)
                            }
                        }, mSuggestion, {
                            // On success the screen closes. On failure it stays on step 2, so the
                            // user can press the red button again.
                            dismissLoading()
                            finish()
                        }, {
                            dismissLoading()
                            ToastUtil.show(getString(R.string.cancel_failed))
                        })
                    }
                }

                // In this step the black button exits without cancelling the account.
                binding.mBlackBtnTv.text = getString(R.string.go_to_account)
                binding.mBlackBtn.setOnClickListener {
                    finish()
                }
            }
        }
    }

    /**
     * Past step 0 this reuses the back button's click handler; performClick runs that listener
     * even though the button is not being tapped, so both back paths share the same decrement and
     * redraw.
     */
    override fun onBackPressed() {
        if (mCurrentCancelStep <= 0) {
            super.onBackPressed()
        } else {
            binding.mBackBtn.performClick()
        }
    }

    /**
     * No data is loaded here; all state comes from user input in initView.
     */
    override fun initData() {

    }

}
