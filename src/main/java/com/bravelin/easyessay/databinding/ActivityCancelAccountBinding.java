/*
 * Binds the views of the activity_cancel_account layout to typed, final fields, so callers reach
 * them without doing their own lookups. A caller either calls inflate, which inflates the layout
 * and hands the new root to bind, or calls bind directly on a view that is already inflated. bind
 * looks up all 28 child ids in a fixed order. It builds the object through the private constructor
 * only when every id is found; otherwise it throws and names the first missing id. After
 * construction the field references do not change, and getRoot returns the same LinearLayoutCompat
 * that bind received.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

/**
 * Holds one reference per required view of the layout, plus its root. Because the constructor is
 * private and bind is its only caller, every field is non-null once an instance exists.
 */
public final class ActivityCancelAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final CardView mBlackBtn;

  @NonNull
  public final TextView mBlackBtnTv;

  @NonNull
  public final TextView mCancelHintTv;

  /**
   * The five check boxes mChoiceCheckBox0 to mChoiceCheckBox4 share the suffixes 0 to 4 with
   * mChoiceLayout0–4 and mChoiceTv0–4. Only suffix 4 also has an EditText, mChoiceEditText4.
   */
  @NonNull
  public final CheckBox mChoiceCheckBox0;

  @NonNull
  public final CheckBox mChoiceCheckBox1;

  @NonNull
  public final CheckBox mChoiceCheckBox2;

  @NonNull
  public final CheckBox mChoiceCheckBox3;

  @NonNull
  public final CheckBox mChoiceCheckBox4;

  @NonNull
  public final EditText mChoiceEditText4;

  @NonNull
  public final LinearLayout mChoiceLayout0;

  @NonNull
  public final LinearLayout mChoiceLayout1;

  @NonNull
  public final LinearLayout mChoiceLayout2;

  @NonNull
  public final LinearLayout mChoiceLayout3;

  @NonNull
  public final LinearLayout mChoiceLayout4;

  @NonNull
  public final TextView mChoiceTv0;

  @NonNull
  public final TextView mChoiceTv1;

  @NonNull
  public final TextView mChoiceTv2;

  @NonNull
  public final TextView mChoiceTv3;

  @NonNull
  public final TextView mChoiceTv4;

  @NonNull
  public final LinearLayoutCompat mChoicesContainer;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final TextView mDescTv;

  @NonNull
  public final CardView mRedBtn;

  @NonNull
  public final TextView mRedBtnTv;

  @NonNull
  public final TextView mSubDescTv;

  /**
   * Two EditText fields exist here, mChoiceEditText4 and this one. The binding stores the views,
   * not their contents, so text read from them is whatever the views hold at the time of reading.
   */
  @NonNull
  public final EditText mSuggestionEditText;

  @NonNull
  public final TextView mTitleTv;

  private ActivityCancelAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView mBackBtn, @NonNull CardView mBlackBtn, @NonNull TextView mBlackBtnTv,
      @NonNull TextView mCancelHintTv, @NonNull CheckBox mChoiceCheckBox0,
      @NonNull CheckBox mChoiceCheckBox1, @NonNull CheckBox mChoiceCheckBox2,
      @NonNull CheckBox mChoiceCheckBox3, @NonNull CheckBox mChoiceCheckBox4,
      @NonNull EditText mChoiceEditText4, @NonNull LinearLayout mChoiceLayout0,
      @NonNull LinearLayout mChoiceLayout1, @NonNull LinearLayout mChoiceLayout2,
      @NonNull LinearLayout mChoiceLayout3, @NonNull LinearLayout mChoiceLayout4,
      @NonNull TextView mChoiceTv0, @NonNull TextView mChoiceTv1, @NonNull TextView mChoiceTv2,
      @NonNull TextView mChoiceTv3, @NonNull TextView mChoiceTv4,
      @NonNull LinearLayoutCompat mChoicesContainer, @NonNull ImageView mCloseBtn,
      @NonNull TextView mDescTv, @NonNull CardView mRedBtn, @NonNull TextView mRedBtnTv,
      @NonNull TextView mSubDescTv, @NonNull EditText mSuggestionEditText,
      @NonNull TextView mTitleTv) {
    // These are plain assignments; their order has no effect because nothing here reads the
    // fields.
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mBlackBtn = mBlackBtn;
    this.mBlackBtnTv = mBlackBtnTv;
    this.mCancelHintTv = mCancelHintTv;
    this.mChoiceCheckBox0 = mChoiceCheckBox0;
    this.mChoiceCheckBox1 = mChoiceCheckBox1;
    this.mChoiceCheckBox2 = mChoiceCheckBox2;
    this.mChoiceCheckBox3 = mChoiceCheckBox3;
    this.mChoiceCheckBox4 = mChoiceCheckBox4;
    this.mChoiceEditText4 = mChoiceEditText4;
    this.mChoiceLayout0 = mChoiceLayout0;
    this.mChoiceLayout1 = mChoiceLayout1;
    this.mChoiceLayout2 = mChoiceLayout2;
    this.mChoiceLayout3 = mChoiceLayout3;
    this.mChoiceLayout4 = mChoiceLayout4;
    this.mChoiceTv0 = mChoiceTv0;
    this.mChoiceTv1 = mChoiceTv1;
    this.mChoiceTv2 = mChoiceTv2;
    this.mChoiceTv3 = mChoiceTv3;
    this.mChoiceTv4 = mChoiceTv4;
    this.mChoicesContainer = mChoicesContainer;
    this.mCloseBtn = mCloseBtn;
    this.mDescTv = mDescTv;
    this.mRedBtn = mRedBtn;
    this.mRedBtnTv = mRedBtnTv;
    this.mSubDescTv = mSubDescTv;
    this.mSuggestionEditText = mSuggestionEditText;
    this.mTitleTv = mTitleTv;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayoutCompat return type, so callers get
   * the typed root without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The returned root has no parent until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method dereferences it to
   * add the root.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // leaves attaching to the next step. In this mode inflate returns the layout's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the returned view, which bind needs so it
      // can cast it to LinearLayoutCompat.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the 28 required ids. The root itself must be a
   * LinearLayoutCompat, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    missingId: {
      // Ids are checked in alphabetical field order. If both mBackBtn and mTitleTv are absent, the
      // error names mBackBtn, and no id after it is searched.
      id = R.id.mBackBtn;
      // findChildViewById is generic, so the type comes from the local variable. A view that has
      // this id but a different class fails here with ClassCastException, not with the
      // missing-view error.
      ImageView mBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBackBtn == null) {
        break missingId;
      }

      id = R.id.mBlackBtn;
      CardView mBlackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBlackBtn == null) {
        break missingId;
      }

      id = R.id.mBlackBtnTv;
      TextView mBlackBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (mBlackBtnTv == null) {
        break missingId;
      }

      id = R.id.mCancelHintTv;
      TextView mCancelHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelHintTv == null) {
        break missingId;
      }

      id = R.id.mChoiceCheckBox0;
      CheckBox mChoiceCheckBox0 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceCheckBox0 == null) {
        break missingId;
      }

      id = R.id.mChoiceCheckBox1;
      CheckBox mChoiceCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceCheckBox1 == null) {
        break missingId;
      }

      id = R.id.mChoiceCheckBox2;
      CheckBox mChoiceCheckBox2 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceCheckBox2 == null) {
        break missingId;
      }

      id = R.id.mChoiceCheckBox3;
      CheckBox mChoiceCheckBox3 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceCheckBox3 == null) {
        break missingId;
      }

      id = R.id.mChoiceCheckBox4;
      CheckBox mChoiceCheckBox4 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceCheckBox4 == null) {
        break missingId;
      }

      id = R.id.mChoiceEditText4;
      EditText mChoiceEditText4 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceEditText4 == null) {
        break missingId;
      }

      id = R.id.mChoiceLayout0;
      LinearLayout mChoiceLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceLayout0 == null) {
        break missingId;
      }

      id = R.id.mChoiceLayout1;
      LinearLayout mChoiceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceLayout1 == null) {
        break missingId;
      }

      id = R.id.mChoiceLayout2;
      LinearLayout mChoiceLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceLayout2 == null) {
        break missingId;
      }

      id = R.id.mChoiceLayout3;
      LinearLayout mChoiceLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceLayout3 == null) {
        break missingId;
      }

      id = R.id.mChoiceLayout4;
      LinearLayout mChoiceLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceLayout4 == null) {
        break missingId;
      }

      id = R.id.mChoiceTv0;
      TextView mChoiceTv0 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceTv0 == null) {
        break missingId;
      }

      id = R.id.mChoiceTv1;
      TextView mChoiceTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceTv1 == null) {
        break missingId;
      }

      id = R.id.mChoiceTv2;
      TextView mChoiceTv2 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceTv2 == null) {
        break missingId;
      }

      id = R.id.mChoiceTv3;
      TextView mChoiceTv3 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceTv3 == null) {
        break missingId;
      }

      id = R.id.mChoiceTv4;
      TextView mChoiceTv4 = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceTv4 == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree under rootView on its own, so nesting depth and
      // sibling order in the layout do not affect which views are found.
      id = R.id.mChoicesContainer;
      LinearLayoutCompat mChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (mChoicesContainer == null) {
        break missingId;
      }

      id = R.id.mCloseBtn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mDescTv;
      TextView mDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv == null) {
        break missingId;
      }

      id = R.id.mRedBtn;
      CardView mRedBtn = ViewBindings.findChildViewById(rootView, id);
      if (mRedBtn == null) {
        break missingId;
      }

      id = R.id.mRedBtnTv;
      TextView mRedBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (mRedBtnTv == null) {
        break missingId;
      }

      id = R.id.mSubDescTv;
      TextView mSubDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubDescTv == null) {
        break missingId;
      }

      id = R.id.mSuggestionEditText;
      EditText mSuggestionEditText = ViewBindings.findChildViewById(rootView, id);
      if (mSuggestionEditText == null) {
        break missingId;
      }

      // This is the last of the 28 checks; the constructor below is reached only if every earlier
      // lookup returned non-null.
      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // The cast runs only after all views are found, so a root of the wrong class is reported
      // only when no view is missing.
      return new ActivityCancelAccountBinding((LinearLayoutCompat) rootView, mBackBtn, mBlackBtn,
          mBlackBtnTv, mCancelHintTv, mChoiceCheckBox0, mChoiceCheckBox1, mChoiceCheckBox2,
          mChoiceCheckBox3, mChoiceCheckBox4, mChoiceEditText4, mChoiceLayout0, mChoiceLayout1,
          mChoiceLayout2, mChoiceLayout3, mChoiceLayout4, mChoiceTv0, mChoiceTv1, mChoiceTv2,
          mChoiceTv3, mChoiceTv4, mChoicesContainer, mCloseBtn, mDescTv, mRedBtn, mRedBtnTv,
          mSubDescTv, mSuggestionEditText, mTitleTv);
    }
    // Turns the numeric id into its full resource name, e.g. a missing mTitleTv gives
    // "com.bravelin.easyessay:id/mTitleTv".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is unchecked and propagates out of bind and both inflate overloads
    // to the caller. Its message is the fixed prefix plus the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
