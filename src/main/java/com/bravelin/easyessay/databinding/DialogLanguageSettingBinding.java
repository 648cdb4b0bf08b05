/*
 * Binds the dialog_language_setting layout to typed fields: a LinearLayout root plus 26 named
 * children, among them a close ImageView and a title text. The children fall into four prefix
 * groups, Article, Paragraph, Rephrase and System. Each group has a ConstraintLayout, its language
 * text, arrow images and Tv texts. Both inflate overloads end in bind, which can also wrap a view
 * inflated elsewhere. bind finds all 26 ids one by one and either builds the object or throws,
 * naming the first id it could not find. Fields are final and set once, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class DialogLanguageSettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(); bind casts the inflated root to LinearLayout
   * before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Article group has a single arrow and a single Tv0, and only an input language layout and
   * text, with no output pair.
   */
  @NonNull
  public final ImageView mArticleArrow0;

  @NonNull
  public final ConstraintLayout mArticleInputLanguageLayout;

  @NonNull
  public final CustomTextView mArticleInputLanguageTv;

  @NonNull
  public final CustomTextView mArticleTv0;

  @NonNull
  public final ImageView mCloseBtn;

  /**
   * Paragraph and Rephrase share one shape of eight fields each: two arrows, two Tv texts, and an
   * input and an output layout, each layout with its own language text.
   */
  @NonNull
  public final ImageView mParagraphArrow0;

  @NonNull
  public final ImageView mParagraphArrow1;

  @NonNull
  public final ConstraintLayout mParagraphInputLanguageLayout;

  @NonNull
  public final CustomTextView mParagraphInputLanguageTv;

  @NonNull
  public final ConstraintLayout mParagraphOutputLanguageLayout;

  @NonNull
  public final CustomTextView mParagraphOutputLanguageTv;

  @NonNull
  public final CustomTextView mParagraphTv0;

  @NonNull
  public final CustomTextView mParagraphTv1;

  @NonNull
  public final ImageView mRephraseArrow0;

  @NonNull
  public final ImageView mRephraseArrow1;

  @NonNull
  public final ConstraintLayout mRephraseInputLanguageLayout;

  @NonNull
  public final CustomTextView mRephraseInputLanguageTv;

  @NonNull
  public final ConstraintLayout mRephraseOutputLanguageLayout;

  @NonNull
  public final CustomTextView mRephraseOutputLanguageTv;

  @NonNull
  public final CustomTextView mRephraseTv0;

  @NonNull
  public final CustomTextView mRephraseTv1;

  /**
   * System mirrors Article's four-field shape: one arrow, one Tv0, one layout and its language
   * text.
   */
  @NonNull
  public final ImageView mSystemArrow0;

  @NonNull
  public final ConstraintLayout mSystemLanguageLayout;

  @NonNull
  public final CustomTextView mSystemLanguageTv;

  @NonNull
  public final CustomTextView mSystemTv0;

  @NonNull
  public final CustomTextView mTitleTv;

  /**
   * Private, so instances come only from bind, which passes each view after finding it. The 27
   * parameters are the root followed by the fields in declaration order, and swapping two of the
   * same type would still compile but store the wrong view.
   */
  private DialogLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mArticleArrow0, @NonNull ConstraintLayout mArticleInputLanguageLayout,
      @NonNull CustomTextView mArticleInputLanguageTv, @NonNull CustomTextView mArticleTv0,
      @NonNull ImageView mCloseBtn, @NonNull ImageView mParagraphArrow0,
      @NonNull ImageView mParagraphArrow1, @NonNull ConstraintLayout mParagraphInputLanguageLayout,
      @NonNull CustomTextView mParagraphInputLanguageTv,
      @NonNull ConstraintLayout mParagraphOutputLanguageLayout,
      @NonNull CustomTextView mParagraphOutputLanguageTv, @NonNull CustomTextView mParagraphTv0,
      @NonNull CustomTextView mParagraphTv1, @NonNull ImageView mRephraseArrow0,
      @NonNull ImageView mRephraseArrow1, @NonNull ConstraintLayout mRephraseInputLanguageLayout,
      @NonNull CustomTextView mRephraseInputLanguageTv,
      @NonNull ConstraintLayout mRephraseOutputLanguageLayout,
      @NonNull CustomTextView mRephraseOutputLanguageTv, @NonNull CustomTextView mRephraseTv0,
      @NonNull CustomTextView mRephraseTv1, @NonNull ImageView mSystemArrow0,
      @NonNull ConstraintLayout mSystemLanguageLayout, @NonNull CustomTextView mSystemLanguageTv,
      @NonNull CustomTextView mSystemTv0, @NonNull CustomTextView mTitleTv) {
    this.rootView = rootView;
    this.mArticleArrow0 = mArticleArrow0;
    this.mArticleInputLanguageLayout = mArticleInputLanguageLayout;
    this.mArticleInputLanguageTv = mArticleInputLanguageTv;
    this.mArticleTv0 = mArticleTv0;
    this.mCloseBtn = mCloseBtn;
    this.mParagraphArrow0 = mParagraphArrow0;
    this.mParagraphArrow1 = mParagraphArrow1;
    this.mParagraphInputLanguageLayout = mParagraphInputLanguageLayout;
    this.mParagraphInputLanguageTv = mParagraphInputLanguageTv;
    this.mParagraphOutputLanguageLayout = mParagraphOutputLanguageLayout;
    this.mParagraphOutputLanguageTv = mParagraphOutputLanguageTv;
    this.mParagraphTv0 = mParagraphTv0;
    this.mParagraphTv1 = mParagraphTv1;
    this.mRephraseArrow0 = mRephraseArrow0;
    this.mRephraseArrow1 = mRephraseArrow1;
    this.mRephraseInputLanguageLayout = mRephraseInputLanguageLayout;
    this.mRephraseInputLanguageTv = mRephraseInputLanguageTv;
    this.mRephraseOutputLanguageLayout = mRephraseOutputLanguageLayout;
    this.mRephraseOutputLanguageTv = mRephraseOutputLanguageTv;
    this.mRephraseTv0 = mRephraseTv0;
    this.mRephraseTv1 = mRephraseTv1;
    this.mSystemArrow0 = mSystemArrow0;
    this.mSystemLanguageLayout = mSystemLanguageLayout;
    this.mSystemLanguageTv = mSystemLanguageTv;
    this.mSystemTv0 = mSystemTv0;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the concrete LinearLayout type as a covariant override of the interface's View
    // return, so callers get it without a cast.
    return rootView;
  }

  @NonNull
  public static DialogLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build params from. The
    // root stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent turn the root's layout_ attributes into
    // params. The explicit addView below then attaches it, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow field order, which is alphabetical by id name, so the first missing id in
      // that order is the one reported. For example, if mCloseBtn and mTitleTv are both absent,
      // the message names mCloseBtn, the fifth check, and the check for mTitleTv, the last, is
      // never reached.
      id = R.id.mArticleArrow0;
      ImageView mArticleArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (mArticleArrow0 == null) {
        break missingId;
      }

      id = R.id.mArticleInputLanguageLayout;
      // The returned view is cast to the local variable's type at this assignment. A view that
      // exists under this id but is not a ConstraintLayout therefore throws ClassCastException
      // instead of being reported as missing.
      ConstraintLayout mArticleInputLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mArticleInputLanguageLayout == null) {
        break missingId;
      }

      id = R.id.mArticleInputLanguageTv;
      CustomTextView mArticleInputLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mArticleInputLanguageTv == null) {
        break missingId;
      }

      id = R.id.mArticleTv0;
      CustomTextView mArticleTv0 = ViewBindings.findChildViewById(rootView, id);
      if (mArticleTv0 == null) {
        break missingId;
      }

      id = R.id.mCloseBtn;
      // mCloseBtn, like mTitleTv at the end, belongs to no prefix group and is checked at its
      // alphabetical place between Article and Paragraph.
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mParagraphArrow0;
      ImageView mParagraphArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphArrow0 == null) {
        break missingId;
      }

      id = R.id.mParagraphArrow1;
      ImageView mParagraphArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphArrow1 == null) {
        break missingId;
      }

      id = R.id.mParagraphInputLanguageLayout;
      ConstraintLayout mParagraphInputLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphInputLanguageLayout == null) {
        break missingId;
      }

      id = R.id.mParagraphInputLanguageTv;
      CustomTextView mParagraphInputLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphInputLanguageTv == null) {
        break missingId;
      }

      id = R.id.mParagraphOutputLanguageLayout;
      ConstraintLayout mParagraphOutputLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphOutputLanguageLayout == null) {
        break missingId;
      }

      id = R.id.mParagraphOutputLanguageTv;
      CustomTextView mParagraphOutputLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphOutputLanguageTv == null) {
        break missingId;
      }

      id = R.id.mParagraphTv0;
      CustomTextView mParagraphTv0 = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphTv0 == null) {
        break missingId;
      }

      id = R.id.mParagraphTv1;
      CustomTextView mParagraphTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mParagraphTv1 == null) {
        break missingId;
      }

      // The Rephrase lookups repeat the Paragraph sequence exactly: arrows first, then input and
      // output layouts with their texts, then the two Tv views.
      id = R.id.mRephraseArrow0;
      ImageView mRephraseArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseArrow0 == null) {
        break missingId;
      }

      id = R.id.mRephraseArrow1;
      ImageView mRephraseArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseArrow1 == null) {
        break missingId;
      }

      id = R.id.mRephraseInputLanguageLayout;
      ConstraintLayout mRephraseInputLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseInputLanguageLayout == null) {
        break missingId;
      }

      id = R.id.mRephraseInputLanguageTv;
      CustomTextView mRephraseInputLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseInputLanguageTv == null) {
        break missingId;
      }

      id = R.id.mRephraseOutputLanguageLayout;
      ConstraintLayout mRephraseOutputLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseOutputLanguageLayout == null) {
        break missingId;
      }

      id = R.id.mRephraseOutputLanguageTv;
      CustomTextView mRephraseOutputLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseOutputLanguageTv == null) {
        break missingId;
      }

      id = R.id.mRephraseTv0;
      CustomTextView mRephraseTv0 = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseTv0 == null) {
        break missingId;
      }

      id = R.id.mRephraseTv1;
      CustomTextView mRephraseTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mRephraseTv1 == null) {
        break missingId;
      }

      // System takes four lookups against eight for Paragraph and Rephrase, matching its smaller
      // field set.
      id = R.id.mSystemArrow0;
      ImageView mSystemArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (mSystemArrow0 == null) {
        break missingId;
      }

      id = R.id.mSystemLanguageLayout;
      ConstraintLayout mSystemLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSystemLanguageLayout == null) {
        break missingId;
      }

      id = R.id.mSystemLanguageTv;
      CustomTextView mSystemLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mSystemLanguageTv == null) {
        break missingId;
      }

      id = R.id.mSystemTv0;
      CustomTextView mSystemTv0 = ViewBindings.findChildViewById(rootView, id);
      if (mSystemTv0 == null) {
        break missingId;
      }

      // Last of 26 lookups; falling through it to the constructor means every id was found with a
      // matching type.
      id = R.id.mTitleTv;
      CustomTextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // The root cast assumes dialog_language_setting has a LinearLayout at its top; any other
      // root type throws ClassCastException here even when all children are present.
      return new DialogLanguageSettingBinding((LinearLayout) rootView, mArticleArrow0,
          mArticleInputLanguageLayout, mArticleInputLanguageTv, mArticleTv0, mCloseBtn,
          mParagraphArrow0, mParagraphArrow1, mParagraphInputLanguageLayout, mParagraphInputLanguageTv,
          mParagraphOutputLanguageLayout, mParagraphOutputLanguageTv, mParagraphTv0, mParagraphTv1,
          mRephraseArrow0, mRephraseArrow1, mRephraseInputLanguageLayout, mRephraseInputLanguageTv,
          mRephraseOutputLanguageLayout, mRephraseOutputLanguageTv, mRephraseTv0, mRephraseTv1,
          mSystemArrow0, mSystemLanguageLayout, mSystemLanguageTv, mSystemTv0, mTitleTv);
    }
    // The name has the form "package:id/entry", for example "com.bravelin.easyessay:id/mTitleTv"
    // when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
