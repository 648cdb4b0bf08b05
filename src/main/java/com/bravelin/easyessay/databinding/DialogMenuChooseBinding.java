/*
 * Binds the dialog_menu_choose layout to a LinearLayout root, a plain TextView title and a
 * RecyclerView list. Either inflate overload, or a direct call to bind on an existing view, ends
 * in bind, which finds both ids and throws naming the first one missing.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class DialogMenuChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final RecyclerView mTypeList;

  private DialogMenuChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView mTitleTv,
      @NonNull RecyclerView mTypeList) {
    this.rootView = rootView;
    this.mTitleTv = mTitleTv;
    this.mTypeList = mTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching is left to the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_menu_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // mTitleTv is checked first, so if both views are absent the message names mTitleTv, not
      // mTypeList.
      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mTypeList;
      RecyclerView mTypeList = ViewBindings.findChildViewById(rootView, id);
      if (mTypeList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // after both children were found.
      return new DialogMenuChooseBinding((LinearLayout) rootView, mTitleTv, mTypeList);
    }
    // The name has the form "package:id/entry", for example "com.bravelin.easyessay:id/mTypeList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
