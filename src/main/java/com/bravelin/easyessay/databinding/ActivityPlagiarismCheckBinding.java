/*
 * Binds the activity_plagiarism_check layout to typed, final fields: three AppCompatCheckBox
 * views, several CustomTextView labels, two CardView views, three LinearLayoutCompat containers,
 * an ImageView and the LinearLayout root. inflate creates the layout under an optional parent and
 * then delegates to bind, which callers may also use on a root they inflated themselves. bind
 * resolves all twenty-one children by id before it touches the root type. Any absent child aborts
 * construction with a NullPointerException carrying that view's resource name. Since the
 * constructor is private and the fields are final, each binding describes one fixed view tree.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

/**
 * Instances come only from bind, and the twenty-one public fields are the children bind found, in
 * the same order as the lookups.
 */
public final class ActivityPlagiarismCheckBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of the three AppCompatCheckBox views, with mCurrentCb and mSubscribeCb.
   */
  @NonNull
  public final AppCompatCheckBox mBrowseCb;

  @NonNull
  public final CustomTextView mBrowseCbTv;

  /**
   * Declared as a CardView, as is mSelectLocalDocBtn, so click handling attaches to the card
   * itself.
   */
  @NonNull
  public final CardView mBuyBtn;

  @NonNull
  public final CustomTextView mChangeDocTv;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final AppCompatCheckBox mCurrentCb;

  @NonNull
  public final CustomTextView mCurrentCbTv;

  @NonNull
  public final CustomTextView mLeftBtnTv;

  @NonNull
  public final CustomTextView mPlagiarismCheckPriceTv;

  /**
   * Declared as a LinearLayoutCompat container, like mSubscribeLayout and mSubscribePriceLayout.
   */
  @NonNull
  public final LinearLayoutCompat mPreviewLayout;

  @NonNull
  public final CustomTextView mPreviewTv;

  @NonNull
  public final CustomTextView mPriceTv;

  /**
   * Despite its name, this is typed as a CustomTextView, so only that class's API is available
   * through this field.
   */
  @NonNull
  public final CustomTextView mReportsBtn;

  @NonNull
  public final CustomTextView mSavingPriceTv;

  @NonNull
  public final CardView mSelectLocalDocBtn;

  @NonNull
  public final AppCompatCheckBox mSubscribeCb;

  @NonNull
  public final CustomTextView mSubscribeHintTv;

  @NonNull
  public final LinearLayoutCompat mSubscribeLayout;

  @NonNull
  public final LinearLayoutCompat mSubscribePriceLayout;

  @NonNull
  public final CustomTextView mSubscribePriceTv;

  @NonNull
  public final CustomTextView mTotalPriceTv;

  /**
   * Assigns each argument to its field without checking it. bind is the sole caller and has
   * already rejected every null lookup.
   */
  private ActivityPlagiarismCheckBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox mBrowseCb, @NonNull CustomTextView mBrowseCbTv,
      @NonNull CardView mBuyBtn, @NonNull CustomTextView mChangeDocTv, @NonNull ImageView mCloseBtn,
      @NonNull AppCompatCheckBox mCurrentCb, @NonNull CustomTextView mCurrentCbTv,
      @NonNull CustomTextView mLeftBtnTv, @NonNull CustomTextView mPlagiarismCheckPriceTv,
      @NonNull LinearLayoutCompat mPreviewLayout, @NonNull CustomTextView mPreviewTv,
      @NonNull CustomTextView mPriceTv, @NonNull CustomTextView mReportsBtn,
      @NonNull CustomTextView mSavingPriceTv, @NonNull CardView mSelectLocalDocBtn,
      @NonNull AppCompatCheckBox mSubscribeCb, @NonNull CustomTextView mSubscribeHintTv,
      @NonNull LinearLayoutCompat mSubscribeLayout,
      @NonNull LinearLayoutCompat mSubscribePriceLayout,
      @NonNull CustomTextView mSubscribePriceTv, @NonNull CustomTextView mTotalPriceTv) {
    this.rootView = rootView;
    this.mBrowseCb = mBrowseCb;
    this.mBrowseCbTv = mBrowseCbTv;
    this.mBuyBtn = mBuyBtn;
    this.mChangeDocTv = mChangeDocTv;
    this.mCloseBtn = mCloseBtn;
    this.mCurrentCb = mCurrentCb;
    this.mCurrentCbTv = mCurrentCbTv;
    this.mLeftBtnTv = mLeftBtnTv;
    this.mPlagiarismCheckPriceTv = mPlagiarismCheckPriceTv;
    this.mPreviewLayout = mPreviewLayout;
    this.mPreviewTv = mPreviewTv;
    this.mPriceTv = mPriceTv;
    this.mReportsBtn = mReportsBtn;
    this.mSavingPriceTv = mSavingPriceTv;
    this.mSelectLocalDocBtn = mSelectLocalDocBtn;
    this.mSubscribeCb = mSubscribeCb;
    this.mSubscribeHintTv = mSubscribeHintTv;
    this.mSubscribeLayout = mSubscribeLayout;
    this.mSubscribePriceLayout = mSubscribePriceLayout;
    this.mSubscribePriceTv = mSubscribePriceTv;
    this.mTotalPriceTv = mTotalPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root; child views are reached through the public fields instead.
    return rootView;
  }

  @NonNull
  public static ActivityPlagiarismCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlagiarismCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, and any attaching happens through addView
    // below. This keeps the parent's layout params without letting the inflater attach the root.
    View root = inflater.inflate(R.layout.activity_plagiarism_check, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent; otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlagiarismCheckBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed, and the message
    // can name it.
    int id;
    // The lookups run in alphabetical order of id name, so when several views are absent, the one
    // that sorts first is the one reported.
    missingId: {
      id = R.id.mBrowseCb;
      // findChildViewById returns null when no view with the id exists. A view of a different
      // class under the id instead throws ClassCastException at this assignment.
      AppCompatCheckBox mBrowseCb = ViewBindings.findChildViewById(rootView, id);
      if (mBrowseCb == null) {
        break missingId;
      }

      id = R.id.mBrowseCbTv;
      CustomTextView mBrowseCbTv = ViewBindings.findChildViewById(rootView, id);
      if (mBrowseCbTv == null) {
        break missingId;
      }

      id = R.id.mBuyBtn;
      CardView mBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBuyBtn == null) {
        break missingId;
      }

      id = R.id.mChangeDocTv;
      CustomTextView mChangeDocTv = ViewBindings.findChildViewById(rootView, id);
      if (mChangeDocTv == null) {
        break missingId;
      }

      id = R.id.mCloseBtn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mCurrentCb;
      AppCompatCheckBox mCurrentCb = ViewBindings.findChildViewById(rootView, id);
      if (mCurrentCb == null) {
        break missingId;
      }

      id = R.id.mCurrentCbTv;
      CustomTextView mCurrentCbTv = ViewBindings.findChildViewById(rootView, id);
      if (mCurrentCbTv == null) {
        break missingId;
      }

      id = R.id.mLeftBtnTv;
      CustomTextView mLeftBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (mLeftBtnTv == null) {
        break missingId;
      }

      id = R.id.mPlagiarismCheckPriceTv;
      CustomTextView mPlagiarismCheckPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mPlagiarismCheckPriceTv == null) {
        break missingId;
      }

      id = R.id.mPreviewLayout;
      LinearLayoutCompat mPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewLayout == null) {
        break missingId;
      }

      id = R.id.mPreviewTv;
      CustomTextView mPreviewTv = ViewBindings.findChildViewById(rootView, id);
      if (mPreviewTv == null) {
        break missingId;
      }

      // Example: if the layout lacks only mPriceTv, the eleven lookups before it succeed, and the
      // exception names the mPriceTv resource.
      id = R.id.mPriceTv;
      CustomTextView mPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mPriceTv == null) {
        break missingId;
      }

      id = R.id.mReportsBtn;
      CustomTextView mReportsBtn = ViewBindings.findChildViewById(rootView, id);
      if (mReportsBtn == null) {
        break missingId;
      }

      id = R.id.mSavingPriceTv;
      CustomTextView mSavingPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mSavingPriceTv == null) {
        break missingId;
      }

      id = R.id.mSelectLocalDocBtn;
      CardView mSelectLocalDocBtn = ViewBindings.findChildViewById(rootView, id);
      if (mSelectLocalDocBtn == null) {
        break missingId;
      }

      id = R.id.mSubscribeCb;
      AppCompatCheckBox mSubscribeCb = ViewBindings.findChildViewById(rootView, id);
      if (mSubscribeCb == null) {
        break missingId;
      }

      id = R.id.mSubscribeHintTv;
      CustomTextView mSubscribeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubscribeHintTv == null) {
        break missingId;
      }

      id = R.id.mSubscribeLayout;
      LinearLayoutCompat mSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSubscribeLayout == null) {
        break missingId;
      }

      id = R.id.mSubscribePriceLayout;
      LinearLayoutCompat mSubscribePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSubscribePriceLayout == null) {
        break missingId;
      }

      id = R.id.mSubscribePriceTv;
      CustomTextView mSubscribePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubscribePriceTv == null) {
        break missingId;
      }

      id = R.id.mTotalPriceTv;
      CustomTextView mTotalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mTotalPriceTv == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a root that is not a LinearLayout would fail with ClassCastException.
      return new ActivityPlagiarismCheckBinding((LinearLayout) rootView, mBrowseCb, mBrowseCbTv,
          mBuyBtn, mChangeDocTv, mCloseBtn, mCurrentCb, mCurrentCbTv, mLeftBtnTv,
          mPlagiarismCheckPriceTv, mPreviewLayout, mPreviewTv, mPriceTv, mReportsBtn,
          mSavingPriceTv, mSelectLocalDocBtn, mSubscribeCb, mSubscribeHintTv, mSubscribeLayout,
          mSubscribePriceLayout, mSubscribePriceTv, mTotalPriceTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
