package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomEditText;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemArticleDescribeTopicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the LinearLayout type that
   * bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mArrow1;

  @NonNull
  public final ImageView mArrow2;

  @NonNull
  public final ImageView mHintIv;

  /**
   * Both language buttons are CardViews, while their containers and labels are held as separate
   * fields.
   */
  @NonNull
  public final CardView mInputLanguageBtn;

  @NonNull
  public final LinearLayoutCompat mInputLanguageLayout;

  @NonNull
  public final CustomTextView mInputLanguageTv;

  /**
   * Typed as ImageView despite its name, so no text methods are available on it.
   */
  @NonNull
  public final ImageView mLanguageHintTv;

  @NonNull
  public final CustomTextView mLanguageTitleTv;

  @NonNull
  public final CustomTextView mLimitTv;

  @NonNull
  public final CardView mOutputLanguageBtn;

  @NonNull
  public final LinearLayoutCompat mOutputLanguageLayout;

  @NonNull
  public final CustomTextView mOutputLanguageTv;

  @NonNull
  public final CustomTextView mRequiredTv;

  @NonNull
  public final CustomTextView mTitleTv;

  /**
   * The only editable view in this binding, held as a CustomEditText.
   */
  @NonNull
  public final CustomEditText mTopicEditText;

  /**
   * Private, and bind is its only caller, so all fifteen references are non-null once an instance
   * exists.
   */
  private ItemArticleDescribeTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView mArrow1,
      @NonNull ImageView mArrow2, @NonNull ImageView mHintIv, @NonNull CardView mInputLanguageBtn,
      @NonNull LinearLayoutCompat mInputLanguageLayout, @NonNull CustomTextView mInputLanguageTv,
      @NonNull ImageView mLanguageHintTv, @NonNull CustomTextView mLanguageTitleTv,
      @NonNull CustomTextView mLimitTv, @NonNull CardView mOutputLanguageBtn,
      @NonNull LinearLayoutCompat mOutputLanguageLayout, @NonNull CustomTextView mOutputLanguageTv,
      @NonNull CustomTextView mRequiredTv, @NonNull CustomTextView mTitleTv,
      @NonNull CustomEditText mTopicEditText) {
    this.rootView = rootView;
    this.mArrow1 = mArrow1;
    this.mArrow2 = mArrow2;
    this.mHintIv = mHintIv;
    this.mInputLanguageBtn = mInputLanguageBtn;
    this.mInputLanguageLayout = mInputLanguageLayout;
    this.mInputLanguageTv = mInputLanguageTv;
    this.mLanguageHintTv = mLanguageHintTv;
    this.mLanguageTitleTv = mLanguageTitleTv;
    this.mLimitTv = mLimitTv;
    this.mOutputLanguageBtn = mOutputLanguageBtn;
    this.mOutputLanguageLayout = mOutputLanguageLayout;
    this.mOutputLanguageTv = mOutputLanguageTv;
    this.mRequiredTv = mRequiredTv;
    this.mTitleTv = mTitleTv;
    this.mTopicEditText = mTopicEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleDescribeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleDescribeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater does not add the view itself; the parent is still
    // passed so layout params can be built from it.
    View root = inflater.inflate(R.layout.item_article_describe_topic, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view is only detected once the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemArticleDescribeTopicBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported by name.
    int id;
    missingId: {
      // Each lookup searches below rootView; ids are checked one at a time, and the first null
      // ends the block.
      id = R.id.mArrow1;
      ImageView mArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (mArrow1 == null) {
        break missingId;
      }

      id = R.id.mArrow2;
      ImageView mArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (mArrow2 == null) {
        break missingId;
      }

      id = R.id.mHintIv;
      ImageView mHintIv = ViewBindings.findChildViewById(rootView, id);
      if (mHintIv == null) {
        break missingId;
      }

      id = R.id.mInputLanguageBtn;
      CardView mInputLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (mInputLanguageBtn == null) {
        break missingId;
      }

      id = R.id.mInputLanguageLayout;
      LinearLayoutCompat mInputLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mInputLanguageLayout == null) {
        break missingId;
      }

      id = R.id.mInputLanguageTv;
      CustomTextView mInputLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mInputLanguageTv == null) {
        break missingId;
      }

      // Assigned to an ImageView variable, so a view of another type under this id would fail here
      // with ClassCastException rather than return null.
      id = R.id.mLanguageHintTv;
      ImageView mLanguageHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mLanguageHintTv == null) {
        break missingId;
      }

      id = R.id.mLanguageTitleTv;
      CustomTextView mLanguageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mLanguageTitleTv == null) {
        break missingId;
      }

      id = R.id.mLimitTv;
      CustomTextView mLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (mLimitTv == null) {
        break missingId;
      }

      id = R.id.mOutputLanguageBtn;
      CardView mOutputLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (mOutputLanguageBtn == null) {
        break missingId;
      }

      id = R.id.mOutputLanguageLayout;
      LinearLayoutCompat mOutputLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mOutputLanguageLayout == null) {
        break missingId;
      }

      id = R.id.mOutputLanguageTv;
      CustomTextView mOutputLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mOutputLanguageTv == null) {
        break missingId;
      }

      id = R.id.mRequiredTv;
      CustomTextView mRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (mRequiredTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      CustomTextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mTopicEditText;
      CustomEditText mTopicEditText = ViewBindings.findChildViewById(rootView, id);
      if (mTopicEditText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the cast requires the root to be a
      // LinearLayout.
      return new ItemArticleDescribeTopicBinding((LinearLayout) rootView, mArrow1, mArrow2, mHintIv,
          mInputLanguageBtn, mInputLanguageLayout, mInputLanguageTv, mLanguageHintTv,
          mLanguageTitleTv, mLimitTv, mOutputLanguageBtn, mOutputLanguageLayout, mOutputLanguageTv,
          mRequiredTv, mTitleTv, mTopicEditText);
    }
    // For example, if mTopicEditText is the only missing view, every earlier lookup succeeds, id
    // ends as R.id.mTopicEditText, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
