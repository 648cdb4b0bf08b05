/*
 * Binds the item_article_outlines layout, rooted in a LinearLayoutCompat, with seven children.
 * These include a ProgressBar next to the mGenerateMoreBtn CardView and two nested containers. The
 * inflate path creates the tree, optionally adds it to a parent, and then calls bind. bind
 * resolves the seven ids in order and constructs the binding only when all are present; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemArticleOutlinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * mContainer and mOutlineContainer are separate ids, and bind requires both to exist.
   */
  @NonNull
  public final LinearLayoutCompat mContainer;

  @NonNull
  public final CardView mGenerateMoreBtn;

  /**
   * Bound as a ProgressBar, so the view under this id must be a ProgressBar or a subclass of it.
   */
  @NonNull
  public final ProgressBar mGenerateMoreProgressBar;

  @NonNull
  public final ImageView mHintIv;

  @NonNull
  public final LinearLayoutCompat mOutlineContainer;

  @NonNull
  public final CustomTextView mStarTv;

  @NonNull
  public final CustomTextView mTitleTv;

  /**
   * Private, and used only by bind once every view is found.
   */
  private ItemArticleOutlinesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mContainer, @NonNull CardView mGenerateMoreBtn,
      @NonNull ProgressBar mGenerateMoreProgressBar, @NonNull ImageView mHintIv,
      @NonNull LinearLayoutCompat mOutlineContainer, @NonNull CustomTextView mStarTv,
      @NonNull CustomTextView mTitleTv) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mGenerateMoreBtn = mGenerateMoreBtn;
    this.mGenerateMoreProgressBar = mGenerateMoreProgressBar;
    this.mHintIv = mHintIv;
    this.mOutlineContainer = mOutlineContainer;
    this.mStarTv = mStarTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleOutlinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleOutlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using the parent only for layout params.
    View root = inflater.inflate(R.layout.item_article_outlines, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind runs after the optional add, so a failed bind leaves the root already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemArticleOutlinesBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    // The block exits either through the return at its end or through a break; the statements
    // after it run only after a break.
    missingId: {
      id = R.id.mContainer;
      LinearLayoutCompat mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mGenerateMoreBtn;
      CardView mGenerateMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (mGenerateMoreBtn == null) {
        break missingId;
      }

      id = R.id.mGenerateMoreProgressBar;
      ProgressBar mGenerateMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mGenerateMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.mHintIv;
      ImageView mHintIv = ViewBindings.findChildViewById(rootView, id);
      if (mHintIv == null) {
        break missingId;
      }

      id = R.id.mOutlineContainer;
      LinearLayoutCompat mOutlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (mOutlineContainer == null) {
        break missingId;
      }

      id = R.id.mStarTv;
      CustomTextView mStarTv = ViewBindings.findChildViewById(rootView, id);
      if (mStarTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      CustomTextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Needs a LinearLayoutCompat root, or the cast throws ClassCastException.
      return new ItemArticleOutlinesBinding((LinearLayoutCompat) rootView, mContainer,
          mGenerateMoreBtn, mGenerateMoreProgressBar, mHintIv, mOutlineContainer, mStarTv, mTitleTv);
    }
    // If mStarTv alone is missing, the first five lookups pass and the message names mStarTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
