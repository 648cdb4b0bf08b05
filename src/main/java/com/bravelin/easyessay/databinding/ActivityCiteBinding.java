/*
 * Binds the 14 required views of the activity_cite layout, several of them app widget or library
 * classes, to final fields. inflate inflates the layout and passes its root to bind; a caller can
 * also give bind a view that is already inflated. bind searches for each id in a fixed order,
 * breaks out on the first one missing and throws with that id's resource name. When all are found,
 * it casts the root to LinearLayoutCompat and builds the binding through the private constructor.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomEditText;
import com.bravelin.easyessay.widget.CustomTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Instances exist only through bind, which ensures each field is non-null; getRoot returns the
 * same root view that bind was given.
 */
public final class ActivityCiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * CustomTextView and CustomEditText are app widget classes. The binding stores them with their
   * exact types, so callers can use their methods without casting.
   */
  @NonNull
  public final CustomTextView mAddKeywordBtn;

  @NonNull
  public final LinearLayoutCompat mAddKeywordLayout;

  @NonNull
  public final CustomTextView mBackBtn;

  @NonNull
  public final LinearLayoutCompat mCiteRefTypeLayout;

  @NonNull
  public final CustomTextView mCiteRefTypeTv;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final CustomEditText mEditText;

  /**
   * The RecyclerView is held only as a view; this binding sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView mListRv;

  @NonNull
  public final CustomTextView mRequiredTv;

  @NonNull
  public final LinearLayout mResultContainer;

  @NonNull
  public final CardView mSearchBtn;

  @NonNull
  public final ConstraintLayout mSearchContainer;

  @NonNull
  public final ProgressBar mSearchProgressBar;

  /**
   * TagFlowLayout comes from the com.zhy flow layout library; as with the other fields, the
   * binding only holds the reference.
   */
  @NonNull
  public final TagFlowLayout mTagsList;

  /**
   * Called only from bind, with views that bind has already checked; it does no validation itself.
   */
  private ActivityCiteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomTextView mAddKeywordBtn, @NonNull LinearLayoutCompat mAddKeywordLayout,
      @NonNull CustomTextView mBackBtn, @NonNull LinearLayoutCompat mCiteRefTypeLayout,
      @NonNull CustomTextView mCiteRefTypeTv, @NonNull ImageView mCloseBtn,
      @NonNull CustomEditText mEditText, @NonNull RecyclerView mListRv,
      @NonNull CustomTextView mRequiredTv, @NonNull LinearLayout mResultContainer,
      @NonNull CardView mSearchBtn, @NonNull ConstraintLayout mSearchContainer,
      @NonNull ProgressBar mSearchProgressBar, @NonNull TagFlowLayout mTagsList) {
    this.rootView = rootView;
    this.mAddKeywordBtn = mAddKeywordBtn;
    this.mAddKeywordLayout = mAddKeywordLayout;
    this.mBackBtn = mBackBtn;
    this.mCiteRefTypeLayout = mCiteRefTypeLayout;
    this.mCiteRefTypeTv = mCiteRefTypeTv;
    this.mCloseBtn = mCloseBtn;
    this.mEditText = mEditText;
    this.mListRv = mListRv;
    this.mRequiredTv = mRequiredTv;
    this.mResultContainer = mResultContainer;
    this.mSearchBtn = mSearchBtn;
    this.mSearchContainer = mSearchContainer;
    this.mSearchProgressBar = mSearchProgressBar;
    this.mTagsList = mTagsList;
  }

  /**
   * Returns the root with the narrower LinearLayoutCompat type that the ViewBinding interface
   * allows.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes do not take effect until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below, so the view returned here is the layout's
    // root, not parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCiteBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. If mEditText and mListRv are both absent, mEditText
      // is the one reported.
      id = R.id.mAddKeywordBtn;
      CustomTextView mAddKeywordBtn = ViewBindings.findChildViewById(rootView, id);
      if (mAddKeywordBtn == null) {
        break missingId;
      }

      id = R.id.mAddKeywordLayout;
      LinearLayoutCompat mAddKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAddKeywordLayout == null) {
        break missingId;
      }

      id = R.id.mBackBtn;
      CustomTextView mBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.mCiteRefTypeLayout;
      LinearLayoutCompat mCiteRefTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCiteRefTypeLayout == null) {
        break missingId;
      }

      id = R.id.mCiteRefTypeTv;
      CustomTextView mCiteRefTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCiteRefTypeTv == null) {
        break missingId;
      }

      id = R.id.mCloseBtn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mEditText;
      CustomEditText mEditText = ViewBindings.findChildViewById(rootView, id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.mListRv;
      RecyclerView mListRv = ViewBindings.findChildViewById(rootView, id);
      if (mListRv == null) {
        break missingId;
      }

      id = R.id.mRequiredTv;
      CustomTextView mRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (mRequiredTv == null) {
        break missingId;
      }

      id = R.id.mResultContainer;
      LinearLayout mResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (mResultContainer == null) {
        break missingId;
      }

      id = R.id.mSearchBtn;
      CardView mSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (mSearchBtn == null) {
        break missingId;
      }

      id = R.id.mSearchContainer;
      ConstraintLayout mSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSearchContainer == null) {
        break missingId;
      }

      id = R.id.mSearchProgressBar;
      ProgressBar mSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mSearchProgressBar == null) {
        break missingId;
      }

      id = R.id.mTagsList;
      // The type of each local sets the cast that the generic findChildViewById performs. A view
      // of the wrong class under this id therefore throws ClassCastException instead of producing
      // null.
      TagFlowLayout mTagsList = ViewBindings.findChildViewById(rootView, id);
      if (mTagsList == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeed. The cast requires the inflated or supplied root
      // to be a LinearLayoutCompat.
      return new ActivityCiteBinding((LinearLayoutCompat) rootView, mAddKeywordBtn, mAddKeywordLayout,
          mBackBtn, mCiteRefTypeLayout, mCiteRefTypeTv, mCloseBtn, mEditText, mListRv,
          mRequiredTv, mResultContainer, mSearchBtn, mSearchContainer, mSearchProgressBar,
          mTagsList);
    }
    // The error names the resource, e.g. "com.bravelin.easyessay:id/mTagsList" when the tag list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it leaves bind and both inflate overloads without any
    // declared exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
