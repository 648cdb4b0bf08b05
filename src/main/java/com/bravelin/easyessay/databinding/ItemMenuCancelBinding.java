/*
 * Binds the item_menu_cancel layout, a LinearLayout root with one required TextView, mCancelBtn,
 * by inflating it and having bind look up mCancelBtn, throwing if it is absent.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class ItemMenuCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCancelBtn;

  /**
   * Private; bind is the only way an instance is created, and it runs only after mCancelBtn has
   * been found.
   */
  private ItemMenuCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancelBtn) {
    this.rootView = rootView;
    this.mCancelBtn = mCancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With a single lookup there is a single exit path, so id is R.id.mCancelBtn whenever the
    // exception is thrown.
    missingId: {
      id = R.id.mCancelBtn;
      TextView mCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCancelBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new ItemMenuCancelBinding((LinearLayout) rootView, mCancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
