/*
 * Binds the item_algo_result layout to a LinearLayout root, a View field mApplyBtn and a
 * CustomTextView mTv. Inflating routes through bind, which finds both ids or throws naming the
 * first one missing.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemAlgoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View mApplyBtn;

  @NonNull
  public final CustomTextView mTv;

  private ItemAlgoResultBinding(@NonNull LinearLayout rootView, @NonNull View mApplyBtn,
      @NonNull CustomTextView mTv) {
    this.rootView = rootView;
    this.mApplyBtn = mApplyBtn;
    this.mTv = mTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlgoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlgoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only provides layout params. Attaching happens explicitly just
    // after, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_algo_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlgoResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // mApplyBtn is checked before mTv, so it is the one named when both are absent.
      id = R.id.mApplyBtn;
      View mApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mApplyBtn == null) {
        break missingId;
      }

      id = R.id.mTv;
      CustomTextView mTv = ViewBindings.findChildViewById(rootView, id);
      if (mTv == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException otherwise.
      return new ItemAlgoResultBinding((LinearLayout) rootView, mApplyBtn, mTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
