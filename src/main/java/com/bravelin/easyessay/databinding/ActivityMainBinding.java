/*
 * Gives typed references to the views of the activity_main layout, whose root is a DrawerLayout.
 * Both inflate overloads inflate that layout and pass the root to bind. bind looks up each
 * required child by ID in a fixed order and either builds an instance holding all of them or
 * throws an exception naming the first ID it could not find. The included menu is exposed as its
 * own nested binding rather than as a raw view. All fields are final and are set once in the
 * private constructor, so an instance exists only after every lookup has succeeded.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomScrollView;
import com.bravelin.easyessay.widget.CustomTextView;
import com.bravelin.easyessay.widget.EasyEssayEditText;

/**
 * Implements ViewBinding with the covariant return type DrawerLayout for getRoot, so callers get
 * the drawer API without casting.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to DrawerLayout. It is the same object as
   * mSlideDrawerLayout, because the layout's root carries that role and bind does not look it up
   * separately.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field holds the view exactly as inflation left it. This class sets no adapters,
   * listeners or text, so that setup is the caller's job after bind returns.
   */
  @NonNull
  public final LinearLayoutCompat mAlgoResultLayout;

  @NonNull
  public final ConstraintLayout mAlgoResultTitleContainer;

  @NonNull
  public final CustomTextView mAlgoResultTypeTv;

  @NonNull
  public final LinearLayoutCompat mArticleBtn;

  @NonNull
  public final LinearLayoutCompat mBottomContainer;

  @NonNull
  public final CustomTextView mBottomHintTv;

  @NonNull
  public final LinearLayoutCompat mCiteBtn;

  @NonNull
  public final CardView mCollectBtn;

  @NonNull
  public final CardView mCommandAigcApplyBtn;

  @NonNull
  public final LinearLayoutCompat mCommandAigcBtn;

  @NonNull
  public final LinearLayoutCompat mCommandAigcBtnsLayout;

  @NonNull
  public final LinearLayout mCommandAigcDiscardBtn;

  /**
   * Typed as the platform EditText, unlike mMainEt. Members that exist only on EasyEssayEditText
   * are reachable only through mMainEt.
   */
  @NonNull
  public final EditText mCommandAigcEt;

  @NonNull
  public final CardView mCommandAigcInputLayout;

  @NonNull
  public final ImageView mCommandAigcIv;

  @NonNull
  public final FrameLayout mCommandAigcLayout;

  @NonNull
  public final CustomTextView mCommandAigcLoadingTv;

  @NonNull
  public final ProgressBar mCommandAigcProgressBar;

  @NonNull
  public final LinearLayout mCommandAigcRegenerateBtn;

  @NonNull
  public final ImageView mCommandAigcSendBtn;

  @NonNull
  public final LinearLayoutCompat mCommandAigcStopBtn;

  @NonNull
  public final CardView mCopyBtn;

  @NonNull
  public final CardView mExitBtn;

  @NonNull
  public final CardView mLanguageBtn;

  @NonNull
  public final RecyclerView mListRv;

  @NonNull
  public final ImageView mLogoIv;

  @NonNull
  public final EasyEssayEditText mMainEt;

  @NonNull
  public final CustomTextView mMeasureTv;

  /**
   * Holds a nested binding, not a View. Children of the included menu are reached through this
   * object's own fields. The menu's root view itself comes from the nested binding's getRoot.
   */
  @NonNull
  public final LayoutMyAppSlideMenuBinding mMenuLayout;

  @NonNull
  public final CardView mNextBtn;

  /**
   * Holds the stub object found at bind time. ViewStub removes itself from the hierarchy when
   * inflated, so after inflation this field still points at the detached stub, not at the inflated
   * content.
   */
  @NonNull
  public final ViewStub mNotificationViewStub;

  @NonNull
  public final LinearLayoutCompat mParagraphBtn;

  @NonNull
  public final LinearLayoutCompat mPlagiarismCheckBtn;

  @NonNull
  public final CardView mPrevBtn;

  @NonNull
  public final ImageView mRedoBtn;

  @NonNull
  public final LinearLayoutCompat mRephraseBtn;

  @NonNull
  public final ImageView mSaveStarIv;

  @NonNull
  public final CustomScrollView mScrollView;

  /**
   * Set from the root by a cast, not by an ID lookup, so it can never differ from getRoot().
   */
  @NonNull
  public final DrawerLayout mSlideDrawerLayout;

  @NonNull
  public final NavigationView mSlideNavigationView;

  @NonNull
  public final LinearLayoutCompat mSwitchSentenceContainer;

  @NonNull
  public final ImageView mUndoBtn;

  @NonNull
  public final CardView mUpgradeBtn;

  @NonNull
  public final ImageView mUserHeadIconIv;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * view is non-null. Many parameters share a type (several LinearLayoutCompat, CardView and
   * ImageView). Swapping two of the same type would still compile but would assign views to the
   * wrong fields, so the argument order in bind must match this list exactly.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayoutCompat mAlgoResultLayout,
      @NonNull ConstraintLayout mAlgoResultTitleContainer,
      @NonNull CustomTextView mAlgoResultTypeTv, @NonNull LinearLayoutCompat mArticleBtn,
      @NonNull LinearLayoutCompat mBottomContainer, @NonNull CustomTextView mBottomHintTv,
      @NonNull LinearLayoutCompat mCiteBtn, @NonNull CardView mCollectBtn,
      @NonNull CardView mCommandAigcApplyBtn, @NonNull LinearLayoutCompat mCommandAigcBtn,
      @NonNull LinearLayoutCompat mCommandAigcBtnsLayout,
      @NonNull LinearLayout mCommandAigcDiscardBtn, @NonNull EditText mCommandAigcEt,
      @NonNull CardView mCommandAigcInputLayout, @NonNull ImageView mCommandAigcIv,
      @NonNull FrameLayout mCommandAigcLayout, @NonNull CustomTextView mCommandAigcLoadingTv,
      @NonNull ProgressBar mCommandAigcProgressBar,
      @NonNull LinearLayout mCommandAigcRegenerateBtn, @NonNull ImageView mCommandAigcSendBtn,
      @NonNull LinearLayoutCompat mCommandAigcStopBtn, @NonNull CardView mCopyBtn,
      @NonNull CardView mExitBtn, @NonNull CardView mLanguageBtn, @NonNull RecyclerView mListRv,
      @NonNull ImageView mLogoIv, @NonNull EasyEssayEditText mMainEt,
      @NonNull CustomTextView mMeasureTv, @NonNull LayoutMyAppSlideMenuBinding mMenuLayout,
      @NonNull CardView mNextBtn, @NonNull ViewStub mNotificationViewStub,
      @NonNull LinearLayoutCompat mParagraphBtn, @NonNull LinearLayoutCompat mPlagiarismCheckBtn,
      @NonNull CardView mPrevBtn, @NonNull ImageView mRedoBtn,
      @NonNull LinearLayoutCompat mRephraseBtn, @NonNull ImageView mSaveStarIv,
      @NonNull CustomScrollView mScrollView, @NonNull DrawerLayout mSlideDrawerLayout,
      @NonNull NavigationView mSlideNavigationView,
      @NonNull LinearLayoutCompat mSwitchSentenceContainer, @NonNull ImageView mUndoBtn,
      @NonNull CardView mUpgradeBtn, @NonNull ImageView mUserHeadIconIv) {
    this.rootView = rootView;
    this.mAlgoResultLayout = mAlgoResultLayout;
    this.mAlgoResultTitleContainer = mAlgoResultTitleContainer;
    this.mAlgoResultTypeTv = mAlgoResultTypeTv;
    this.mArticleBtn = mArticleBtn;
    this.mBottomContainer = mBottomContainer;
    this.mBottomHintTv = mBottomHintTv;
    this.mCiteBtn = mCiteBtn;
    this.mCollectBtn = mCollectBtn;
    this.mCommandAigcApplyBtn = mCommandAigcApplyBtn;
    this.mCommandAigcBtn = mCommandAigcBtn;
    this.mCommandAigcBtnsLayout = mCommandAigcBtnsLayout;
    this.mCommandAigcDiscardBtn = mCommandAigcDiscardBtn;
    this.mCommandAigcEt = mCommandAigcEt;
    this.mCommandAigcInputLayout = mCommandAigcInputLayout;
    this.mCommandAigcIv = mCommandAigcIv;
    this.mCommandAigcLayout = mCommandAigcLayout;
    this.mCommandAigcLoadingTv = mCommandAigcLoadingTv;
    this.mCommandAigcProgressBar = mCommandAigcProgressBar;
    this.mCommandAigcRegenerateBtn = mCommandAigcRegenerateBtn;
    this.mCommandAigcSendBtn = mCommandAigcSendBtn;
    this.mCommandAigcStopBtn = mCommandAigcStopBtn;
    this.mCopyBtn = mCopyBtn;
    this.mExitBtn = mExitBtn;
    this.mLanguageBtn = mLanguageBtn;
    this.mListRv = mListRv;
    this.mLogoIv = mLogoIv;
    this.mMainEt = mMainEt;
    this.mMeasureTv = mMeasureTv;
    this.mMenuLayout = mMenuLayout;
    this.mNextBtn = mNextBtn;
    this.mNotificationViewStub = mNotificationViewStub;
    this.mParagraphBtn = mParagraphBtn;
    this.mPlagiarismCheckBtn = mPlagiarismCheckBtn;
    this.mPrevBtn = mPrevBtn;
    this.mRedoBtn = mRedoBtn;
    this.mRephraseBtn = mRephraseBtn;
    this.mSaveStarIv = mSaveStarIv;
    this.mScrollView = mScrollView;
    this.mSlideDrawerLayout = mSlideDrawerLayout;
    this.mSlideNavigationView = mSlideNavigationView;
    this.mSwitchSentenceContainer = mSwitchSentenceContainer;
    this.mUndoBtn = mUndoBtn;
    this.mUpgradeBtn = mUpgradeBtn;
    this.mUserHeadIconIv = mUserHeadIconIv;
  }

  /**
   * Returns the top of the inflated hierarchy. This is the view to hand to a container or content
   * setter.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved against any container. The
    // result is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, but still passes parent so LayoutInflater can
    // build layout params from it. Attachment happens by hand below, which keeps the return value
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true together with a null parent reaches parent.addView with a null parent and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding are separate steps, so an already inflated tree can also be bound
    // directly.
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_main hierarchy. If it holds every child looked up
   * before the cast but is not a DrawerLayout, the cast below throws ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // findChildViewById searches rootView's descendants by ID. Assigning its generic result to a
      // typed local makes the runtime check the type, so a view with the right ID but a different
      // class throws ClassCastException here.
      id = R.id.mAlgoResultLayout;
      LinearLayoutCompat mAlgoResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAlgoResultLayout == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID, and the first failure ends the block. If both
      // mCopyBtn and mUndoBtn were absent, only mCopyBtn would be reported, and a fix would then
      // reveal the next one.
      id = R.id.mAlgoResultTitleContainer;
      ConstraintLayout mAlgoResultTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mAlgoResultTitleContainer == null) {
        break missingId;
      }

      id = R.id.mAlgoResultTypeTv;
      CustomTextView mAlgoResultTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (mAlgoResultTypeTv == null) {
        break missingId;
      }

      id = R.id.mArticleBtn;
      LinearLayoutCompat mArticleBtn = ViewBindings.findChildViewById(rootView, id);
      if (mArticleBtn == null) {
        break missingId;
      }

      id = R.id.mBottomContainer;
      LinearLayoutCompat mBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (mBottomContainer == null) {
        break missingId;
      }

      id = R.id.mBottomHintTv;
      CustomTextView mBottomHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mBottomHintTv == null) {
        break missingId;
      }

      id = R.id.mCiteBtn;
      LinearLayoutCompat mCiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCiteBtn == null) {
        break missingId;
      }

      id = R.id.mCollectBtn;
      CardView mCollectBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCollectBtn == null) {
        break missingId;
      }

      id = R.id.mCommandAigcApplyBtn;
      CardView mCommandAigcApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcApplyBtn == null) {
        break missingId;
      }

      id = R.id.mCommandAigcBtn;
      LinearLayoutCompat mCommandAigcBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcBtn == null) {
        break missingId;
      }

      id = R.id.mCommandAigcBtnsLayout;
      LinearLayoutCompat mCommandAigcBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcBtnsLayout == null) {
        break missingId;
      }

      id = R.id.mCommandAigcDiscardBtn;
      LinearLayout mCommandAigcDiscardBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcDiscardBtn == null) {
        break missingId;
      }

      id = R.id.mCommandAigcEt;
      EditText mCommandAigcEt = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcEt == null) {
        break missingId;
      }

      id = R.id.mCommandAigcInputLayout;
      CardView mCommandAigcInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcInputLayout == null) {
        break missingId;
      }

      id = R.id.mCommandAigcIv;
      ImageView mCommandAigcIv = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcIv == null) {
        break missingId;
      }

      id = R.id.mCommandAigcLayout;
      FrameLayout mCommandAigcLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcLayout == null) {
        break missingId;
      }

      id = R.id.mCommandAigcLoadingTv;
      CustomTextView mCommandAigcLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcLoadingTv == null) {
        break missingId;
      }

      id = R.id.mCommandAigcProgressBar;
      ProgressBar mCommandAigcProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcProgressBar == null) {
        break missingId;
      }

      id = R.id.mCommandAigcRegenerateBtn;
      LinearLayout mCommandAigcRegenerateBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcRegenerateBtn == null) {
        break missingId;
      }

      id = R.id.mCommandAigcSendBtn;
      ImageView mCommandAigcSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcSendBtn == null) {
        break missingId;
      }

      id = R.id.mCommandAigcStopBtn;
      LinearLayoutCompat mCommandAigcStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCommandAigcStopBtn == null) {
        break missingId;
      }

      id = R.id.mCopyBtn;
      CardView mCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCopyBtn == null) {
        break missingId;
      }

      id = R.id.mExitBtn;
      CardView mExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (mExitBtn == null) {
        break missingId;
      }

      id = R.id.mLanguageBtn;
      CardView mLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (mLanguageBtn == null) {
        break missingId;
      }

      id = R.id.mListRv;
      RecyclerView mListRv = ViewBindings.findChildViewById(rootView, id);
      if (mListRv == null) {
        break missingId;
      }

      id = R.id.mLogoIv;
      ImageView mLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (mLogoIv == null) {
        break missingId;
      }

      id = R.id.mMainEt;
      // The element must be the project's EasyEssayEditText or a subclass of it. A plain EditText
      // with this ID fails the cast.
      EasyEssayEditText mMainEt = ViewBindings.findChildViewById(rootView, id);
      if (mMainEt == null) {
        break missingId;
      }

      id = R.id.mMeasureTv;
      CustomTextView mMeasureTv = ViewBindings.findChildViewById(rootView, id);
      if (mMeasureTv == null) {
        break missingId;
      }

      id = R.id.mMenuLayout;
      // Looked up as a plain View because only its presence matters here. Typed access comes from
      // the nested binding built next.
      View mMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMenuLayout == null) {
        break missingId;
      }
      // The nested binding is bound from the included view, so its own child lookups search only
      // that subtree, not the whole activity layout.
      LayoutMyAppSlideMenuBinding binding_mMenuLayout = LayoutMyAppSlideMenuBinding.bind(mMenuLayout);

      id = R.id.mNextBtn;
      CardView mNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (mNextBtn == null) {
        break missingId;
      }

      id = R.id.mNotificationViewStub;
      // Succeeds only while the stub is still in the hierarchy. Calling bind after the stub has
      // been inflated, on the same tree, fails here and reports this ID.
      ViewStub mNotificationViewStub = ViewBindings.findChildViewById(rootView, id);
      if (mNotificationViewStub == null) {
        break missingId;
      }

      id = R.id.mParagraphBtn;
      LinearLayoutCompat mParagraphBtn = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphBtn == null) {
        break missingId;
      }

      id = R.id.mPlagiarismCheckBtn;
      LinearLayoutCompat mPlagiarismCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (mPlagiarismCheckBtn == null) {
        break missingId;
      }

      id = R.id.mPrevBtn;
      CardView mPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (mPrevBtn == null) {
        break missingId;
      }

      id = R.id.mRedoBtn;
      ImageView mRedoBtn = ViewBindings.findChildViewById(rootView, id);
      if (mRedoBtn == null) {
        break missingId;
      }

      id = R.id.mRephraseBtn;
      LinearLayoutCompat mRephraseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseBtn == null) {
        break missingId;
      }

      id = R.id.mSaveStarIv;
      ImageView mSaveStarIv = ViewBindings.findChildViewById(rootView, id);
      if (mSaveStarIv == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      // As with mMainEt, the element must be CustomScrollView. Any other scroll container with
      // this ID throws on the assignment.
      CustomScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      // No lookup and no change to id. If this cast fails, the exception does not go through the
      // missingId path, so it carries no resource name.
      DrawerLayout mSlideDrawerLayout = (DrawerLayout) rootView;

      id = R.id.mSlideNavigationView;
      // Lookups resume after the root cast. A missing navigation view is therefore reported only
      // when the root is already known to be a DrawerLayout.
      NavigationView mSlideNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (mSlideNavigationView == null) {
        break missingId;
      }

      id = R.id.mSwitchSentenceContainer;
      LinearLayoutCompat mSwitchSentenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchSentenceContainer == null) {
        break missingId;
      }

      id = R.id.mUndoBtn;
      ImageView mUndoBtn = ViewBindings.findChildViewById(rootView, id);
      if (mUndoBtn == null) {
        break missingId;
      }

      id = R.id.mUpgradeBtn;
      CardView mUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mUpgradeBtn == null) {
        break missingId;
      }

      id = R.id.mUserHeadIconIv;
      ImageView mUserHeadIconIv = ViewBindings.findChildViewById(rootView, id);
      if (mUserHeadIconIv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order mirrors the
      // constructor parameters, with binding_mMenuLayout passed where the constructor expects the
      // nested menu binding.
      return new ActivityMainBinding((DrawerLayout) rootView, mAlgoResultLayout,
          mAlgoResultTitleContainer, mAlgoResultTypeTv, mArticleBtn, mBottomContainer,
          mBottomHintTv, mCiteBtn, mCollectBtn, mCommandAigcApplyBtn, mCommandAigcBtn,
          mCommandAigcBtnsLayout, mCommandAigcDiscardBtn, mCommandAigcEt, mCommandAigcInputLayout,
          mCommandAigcIv, mCommandAigcLayout, mCommandAigcLoadingTv, mCommandAigcProgressBar,
          mCommandAigcRegenerateBtn, mCommandAigcSendBtn, mCommandAigcStopBtn, mCopyBtn, mExitBtn,
          mLanguageBtn, mListRv, mLogoIv, mMainEt, mMeasureTv, binding_mMenuLayout, mNextBtn,
          mNotificationViewStub, mParagraphBtn, mPlagiarismCheckBtn, mPrevBtn, mRedoBtn,
          mRephraseBtn, mSaveStarIv, mScrollView, mSlideDrawerLayout, mSlideNavigationView,
          mSwitchSentenceContainer, mUndoBtn, mUpgradeBtn, mUserHeadIconIv);
    }
    // getResourceName turns the numeric ID into the package:type/entry form. A missing mCopyBtn
    // would therefore read "com.bravelin.easyessay:id/mCopyBtn" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so callers never see a partly filled binding. The
    // exception names only the first absent view, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
