/*
 * Binds the layout_my_app_slide_menu layout, whose ScrollView root contains twenty-four views
 * reached by id: twelve CustomTextViews, six LinearLayoutCompat views, five ImageViews and one
 * CardView. Both inflate overloads produce the tree and pass it to bind. bind searches for every
 * child in a fixed order. It returns a holder with all fields filled, or throws a
 * NullPointerException naming the first id it could not find. No field aliases the root, so
 * getRoot is the only way to reach the ScrollView.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

/**
 * Holds final references only. Binding the same tree twice yields two holders that share the same
 * view objects, since each bind call looks up the existing views again.
 */
public final class LayoutMyAppSlideMenuBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers that type directly; the cast from View happens
   * once, in bind's constructor call.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayoutCompat mAccountLayout;

  @NonNull
  public final CustomTextView mArchiveBtn;

  @NonNull
  public final CustomTextView mCheckReportsBtn;

  @NonNull
  public final LinearLayoutCompat mCopyLinkBtn;

  @NonNull
  public final CustomTextView mCopyLinkTv;

  @NonNull
  public final ImageView mCopyYesIv;

  @NonNull
  public final ImageView mCreditsUsedHintIv;

  @NonNull
  public final CustomTextView mCreditsUsedNumTv;

  @NonNull
  public final CustomTextView mEarnedTv;

  @NonNull
  public final CustomTextView mEmailTv;

  @NonNull
  public final CustomTextView mFaqBtn;

  @NonNull
  public final LinearLayoutCompat mGetFreeCreditsTvLayout;

  @NonNull
  public final ImageView mInviteArrowIv;

  /**
   * The only CardView here. Like every other field, it is found by id below the root rather than
   * being the root itself.
   */
  @NonNull
  public final CardView mInviteLayout;

  @NonNull
  public final CustomTextView mInviteLimitTv;

  @NonNull
  public final CustomTextView mLogoutBtn;

  @NonNull
  public final LinearLayoutCompat mPremiumLayout;

  @NonNull
  public final CustomTextView mPremiumTv;

  @NonNull
  public final CustomTextView mThemeBtn;

  @NonNull
  public final ImageView mTotalCreditsHintIv;

  @NonNull
  public final CustomTextView mTotalCreditsNumTv;

  @NonNull
  public final LinearLayoutCompat mTotalLayout;

  @NonNull
  public final LinearLayoutCompat mUserCreditsLayout;

  @NonNull
  public final ImageView mVipIv;

  private LayoutMyAppSlideMenuBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayoutCompat mAccountLayout, @NonNull CustomTextView mArchiveBtn,
      @NonNull CustomTextView mCheckReportsBtn, @NonNull LinearLayoutCompat mCopyLinkBtn,
      @NonNull CustomTextView mCopyLinkTv, @NonNull ImageView mCopyYesIv,
      @NonNull ImageView mCreditsUsedHintIv, @NonNull CustomTextView mCreditsUsedNumTv,
      @NonNull CustomTextView mEarnedTv, @NonNull CustomTextView mEmailTv,
      @NonNull CustomTextView mFaqBtn, @NonNull LinearLayoutCompat mGetFreeCreditsTvLayout,
      @NonNull ImageView mInviteArrowIv, @NonNull CardView mInviteLayout,
      @NonNull CustomTextView mInviteLimitTv, @NonNull CustomTextView mLogoutBtn,
      @NonNull LinearLayoutCompat mPremiumLayout, @NonNull CustomTextView mPremiumTv,
      @NonNull CustomTextView mThemeBtn, @NonNull ImageView mTotalCreditsHintIv,
      @NonNull CustomTextView mTotalCreditsNumTv, @NonNull LinearLayoutCompat mTotalLayout,
      @NonNull LinearLayoutCompat mUserCreditsLayout, @NonNull ImageView mVipIv) {
    this.rootView = rootView;
    this.mAccountLayout = mAccountLayout;
    this.mArchiveBtn = mArchiveBtn;
    this.mCheckReportsBtn = mCheckReportsBtn;
    this.mCopyLinkBtn = mCopyLinkBtn;
    this.mCopyLinkTv = mCopyLinkTv;
    this.mCopyYesIv = mCopyYesIv;
    this.mCreditsUsedHintIv = mCreditsUsedHintIv;
    this.mCreditsUsedNumTv = mCreditsUsedNumTv;
    this.mEarnedTv = mEarnedTv;
    this.mEmailTv = mEmailTv;
    this.mFaqBtn = mFaqBtn;
    this.mGetFreeCreditsTvLayout = mGetFreeCreditsTvLayout;
    this.mInviteArrowIv = mInviteArrowIv;
    this.mInviteLayout = mInviteLayout;
    this.mInviteLimitTv = mInviteLimitTv;
    this.mLogoutBtn = mLogoutBtn;
    this.mPremiumLayout = mPremiumLayout;
    this.mPremiumTv = mPremiumTv;
    this.mThemeBtn = mThemeBtn;
    this.mTotalCreditsHintIv = mTotalCreditsHintIv;
    this.mTotalCreditsNumTv = mTotalCreditsNumTv;
    this.mTotalLayout = mTotalLayout;
    this.mUserCreditsLayout = mUserCreditsLayout;
    this.mVipIv = mVipIv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAppSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the tree comes back unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAppSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching, when asked, is the addView call below, which
    // adds the ScrollView as parent's last child and relies on a parent being supplied.
    View root = inflater.inflate(R.layout.layout_my_app_slide_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, attached or not, ends in bind. A layout missing one of the ids fails here with
    // bind's NullPointerException.
    return bind(root);
  }

  @NonNull
  public static LayoutMyAppSlideMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The block exits either through the return at its end or by break on the first null lookup.
    // The lookups follow constructor order, so a layout missing several ids reports only the
    // earliest, e.g. mArchiveBtn before mVipIv.
    missingId: {
      id = R.id.mAccountLayout;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. An
      // id carried by a view of another class throws ClassCastException here instead of reaching
      // the null check.
      LinearLayoutCompat mAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAccountLayout == null) {
        break missingId;
      }

      id = R.id.mArchiveBtn;
      CustomTextView mArchiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (mArchiveBtn == null) {
        break missingId;
      }

      id = R.id.mCheckReportsBtn;
      CustomTextView mCheckReportsBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCheckReportsBtn == null) {
        break missingId;
      }

      id = R.id.mCopyLinkBtn;
      LinearLayoutCompat mCopyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCopyLinkBtn == null) {
        break missingId;
      }

      id = R.id.mCopyLinkTv;
      CustomTextView mCopyLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (mCopyLinkTv == null) {
        break missingId;
      }

      id = R.id.mCopyYesIv;
      ImageView mCopyYesIv = ViewBindings.findChildViewById(rootView, id);
      if (mCopyYesIv == null) {
        break missingId;
      }

      id = R.id.mCreditsUsedHintIv;
      ImageView mCreditsUsedHintIv = ViewBindings.findChildViewById(rootView, id);
      if (mCreditsUsedHintIv == null) {
        break missingId;
      }

      id = R.id.mCreditsUsedNumTv;
      CustomTextView mCreditsUsedNumTv = ViewBindings.findChildViewById(rootView, id);
      if (mCreditsUsedNumTv == null) {
        break missingId;
      }

      id = R.id.mEarnedTv;
      CustomTextView mEarnedTv = ViewBindings.findChildViewById(rootView, id);
      if (mEarnedTv == null) {
        break missingId;
      }

      id = R.id.mEmailTv;
      CustomTextView mEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (mEmailTv == null) {
        break missingId;
      }

      id = R.id.mFaqBtn;
      CustomTextView mFaqBtn = ViewBindings.findChildViewById(rootView, id);
      if (mFaqBtn == null) {
        break missingId;
      }

      id = R.id.mGetFreeCreditsTvLayout;
      LinearLayoutCompat mGetFreeCreditsTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (mGetFreeCreditsTvLayout == null) {
        break missingId;
      }

      id = R.id.mInviteArrowIv;
      ImageView mInviteArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (mInviteArrowIv == null) {
        break missingId;
      }

      // Searched by id like the others; only the ScrollView root is taken by cast.
      id = R.id.mInviteLayout;
      CardView mInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (mInviteLayout == null) {
        break missingId;
      }

      id = R.id.mInviteLimitTv;
      CustomTextView mInviteLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (mInviteLimitTv == null) {
        break missingId;
      }

      id = R.id.mLogoutBtn;
      CustomTextView mLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (mLogoutBtn == null) {
        break missingId;
      }

      id = R.id.mPremiumLayout;
      LinearLayoutCompat mPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPremiumLayout == null) {
        break missingId;
      }

      id = R.id.mPremiumTv;
      CustomTextView mPremiumTv = ViewBindings.findChildViewById(rootView, id);
      if (mPremiumTv == null) {
        break missingId;
      }

      id = R.id.mThemeBtn;
      CustomTextView mThemeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mThemeBtn == null) {
        break missingId;
      }

      id = R.id.mTotalCreditsHintIv;
      ImageView mTotalCreditsHintIv = ViewBindings.findChildViewById(rootView, id);
      if (mTotalCreditsHintIv == null) {
        break missingId;
      }

      id = R.id.mTotalCreditsNumTv;
      CustomTextView mTotalCreditsNumTv = ViewBindings.findChildViewById(rootView, id);
      if (mTotalCreditsNumTv == null) {
        break missingId;
      }

      id = R.id.mTotalLayout;
      LinearLayoutCompat mTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTotalLayout == null) {
        break missingId;
      }

      id = R.id.mUserCreditsLayout;
      LinearLayoutCompat mUserCreditsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mUserCreditsLayout == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is non-null and the constructor can take them
      // all.
      id = R.id.mVipIv;
      ImageView mVipIv = ViewBindings.findChildViewById(rootView, id);
      if (mVipIv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView, the type getRoot returns.
      return new LayoutMyAppSlideMenuBinding((ScrollView) rootView, mAccountLayout, mArchiveBtn,
          mCheckReportsBtn, mCopyLinkBtn, mCopyLinkTv, mCopyYesIv, mCreditsUsedHintIv,
          mCreditsUsedNumTv, mEarnedTv, mEmailTv, mFaqBtn, mGetFreeCreditsTvLayout, mInviteArrowIv,
          mInviteLayout, mInviteLimitTv, mLogoutBtn, mPremiumLayout, mPremiumTv, mThemeBtn,
          mTotalCreditsHintIv, mTotalCreditsNumTv, mTotalLayout, mUserCreditsLayout, mVipIv);
    }
    // Only reached through a break, with id set to the failing lookup. getResourceName gives the
    // entry name for the exception text, such as the one for R.id.mThemeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
