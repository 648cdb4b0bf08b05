/*
 * Binds the dialog_dup_check_purchase_success layout to typed fields: a CardView root plus five
 * named children. Both inflate overloads end in bind, which can also be called on a view inflated
 * elsewhere. bind looks up every id, then either builds the object or throws. After construction
 * every field is final and non-null, so callers can use them without checks.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class DialogDupCheckPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView mAccountTv;

  @NonNull
  public final CardView mOKBtn;

  @NonNull
  public final CustomTextView mOrderNumTv;

  @NonNull
  public final CustomTextView mReportsBtn;

  @NonNull
  public final CustomTextView mTotalTv;

  private DialogDupCheckPurchaseSuccessBinding(@NonNull CardView rootView,
      @NonNull CustomTextView mAccountTv, @NonNull CardView mOKBtn,
      @NonNull CustomTextView mOrderNumTv, @NonNull CustomTextView mReportsBtn,
      @NonNull CustomTextView mTotalTv) {
    this.rootView = rootView;
    this.mAccountTv = mAccountTv;
    this.mOKBtn = mOKBtn;
    this.mOrderNumTv = mOrderNumTv;
    this.mReportsBtn = mReportsBtn;
    this.mTotalTv = mTotalTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDupCheckPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDupCheckPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still handing over the parent lets a non-null parent supply layout
    // params for the root without attaching it. Attaching then happens below, and with
    // attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_dup_check_purchase_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDupCheckPurchaseSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks run in field order, so when several views are absent only the first is reported:
      // with mOKBtn and mTotalTv both missing, the message names mOKBtn.
      id = R.id.mAccountTv;
      CustomTextView mAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (mAccountTv == null) {
        break missingId;
      }

      id = R.id.mOKBtn;
      CardView mOKBtn = ViewBindings.findChildViewById(rootView, id);
      if (mOKBtn == null) {
        break missingId;
      }

      id = R.id.mOrderNumTv;
      CustomTextView mOrderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (mOrderNumTv == null) {
        break missingId;
      }

      id = R.id.mReportsBtn;
      CustomTextView mReportsBtn = ViewBindings.findChildViewById(rootView, id);
      if (mReportsBtn == null) {
        break missingId;
      }

      id = R.id.mTotalTv;
      CustomTextView mTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (mTotalTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type fails here with a
      // ClassCastException even after all five children were found.
      return new DialogDupCheckPurchaseSuccessBinding((CardView) rootView, mAccountTv, mOKBtn,
          mOrderNumTv, mReportsBtn, mTotalTv);
    }
    // The name has the form "package:id/entry", for example "com.bravelin.easyessay:id/mTotalTv"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
