/*
 * Binds the article-generation screen's layout to typed view references. inflate builds the view
 * tree from R.layout.activity_generate_article, adds it to the parent only when asked, then passes
 * the root to bind. bind looks up every required child by id and stores each one in a final field
 * through the private constructor. If any child is missing, bind throws a NullPointerException
 * naming the first missing id. The layout root must be a ConstraintLayout, because bind casts it
 * to one.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

/**
 * Instances exist only through bind, so a binding whose fields are all non-null is the only kind a
 * caller can obtain.
 */
public final class ActivityGenerateArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final CardView mLeftBtn;

  @NonNull
  public final ProgressBar mLeftBtnProgressBar;

  @NonNull
  public final CustomTextView mLeftBtnTv;

  @NonNull
  public final RecyclerView mListRv;

  @NonNull
  public final CardView mRightBtn;

  @NonNull
  public final ProgressBar mRightBtnProgressBar;

  @NonNull
  public final CustomTextView mRightBtnTv;

  @NonNull
  public final View mWhiteLoadingCoverView;

  private ActivityGenerateArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mBackBtn, @NonNull ImageView mCloseBtn, @NonNull CardView mLeftBtn,
      @NonNull ProgressBar mLeftBtnProgressBar, @NonNull CustomTextView mLeftBtnTv,
      @NonNull RecyclerView mListRv, @NonNull CardView mRightBtn,
      @NonNull ProgressBar mRightBtnProgressBar, @NonNull CustomTextView mRightBtnTv,
      @NonNull View mWhiteLoadingCoverView) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mCloseBtn = mCloseBtn;
    this.mLeftBtn = mLeftBtn;
    this.mLeftBtnProgressBar = mLeftBtnProgressBar;
    this.mLeftBtnTv = mLeftBtnTv;
    this.mListRv = mListRv;
    this.mRightBtn = mRightBtn;
    this.mRightBtnProgressBar = mRightBtnProgressBar;
    this.mRightBtnTv = mRightBtnTv;
    this.mWhiteLoadingCoverView = mWhiteLoadingCoverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGenerateArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give the root no parent LayoutParams and leave it detached; the
    // caller must add it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams, while false leaves attaching
    // to the explicit addView below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_generate_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it. A complete set
    // returns from inside, so the throw is reached only on failure.
    missingId: {
      id = R.id.mBackBtn;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      ImageView mBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.mCloseBtn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mLeftBtn;
      CardView mLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (mLeftBtn == null) {
        break missingId;
      }

      id = R.id.mLeftBtnProgressBar;
      ProgressBar mLeftBtnProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mLeftBtnProgressBar == null) {
        break missingId;
      }

      id = R.id.mLeftBtnTv;
      CustomTextView mLeftBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (mLeftBtnTv == null) {
        break missingId;
      }

      id = R.id.mListRv;
      RecyclerView mListRv = ViewBindings.findChildViewById(rootView, id);
      if (mListRv == null) {
        break missingId;
      }

      id = R.id.mRightBtn;
      CardView mRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (mRightBtn == null) {
        break missingId;
      }

      id = R.id.mRightBtnProgressBar;
      ProgressBar mRightBtnProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mRightBtnProgressBar == null) {
        break missingId;
      }

      id = R.id.mRightBtnTv;
      CustomTextView mRightBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (mRightBtnTv == null) {
        break missingId;
      }

      id = R.id.mWhiteLoadingCoverView;
      // The cover is typed as plain View, so any view class in the layout satisfies this lookup.
      View mWhiteLoadingCoverView = ViewBindings.findChildViewById(rootView, id);
      if (mWhiteLoadingCoverView == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException even
      // though every child was found.
      return new ActivityGenerateArticleBinding((ConstraintLayout) rootView, mBackBtn, mCloseBtn,
          mLeftBtn, mLeftBtnProgressBar, mLeftBtnTv, mListRv, mRightBtn, mRightBtnProgressBar,
          mRightBtnTv, mWhiteLoadingCoverView);
    }
    // id still holds the id of the lookup that failed. For example, if mLeftBtn is absent,
    // mBackBtn and mCloseBtn were found and id is R.id.mLeftBtn. getResourceName turns that id
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
