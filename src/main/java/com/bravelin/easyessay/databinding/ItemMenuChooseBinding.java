/*
 * Binds the item_menu_choose layout, whose LinearLayout root also serves as the mContainer field.
 * bind takes mContainer straight from the root by a cast and looks up mIconIv, mIsSelectedIv and
 * mTypeTv by id, so only those three can cause the missing-view exception. inflate supplies the
 * tree from the layout resource and passes it to bind.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;

public final class ItemMenuChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so getRoot() and mContainer refer to one view.
   */
  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final ImageView mIconIv;

  @NonNull
  public final ImageView mIsSelectedIv;

  @NonNull
  public final TextView mTypeTv;

  private ItemMenuChooseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mContainer,
      @NonNull ImageView mIconIv, @NonNull ImageView mIsSelectedIv, @NonNull TextView mTypeTv) {
    this.rootView = rootView;
    this.mContainer = mContainer;
    this.mIconIv = mIconIv;
    this.mIsSelectedIv = mIsSelectedIv;
    this.mTypeTv = mTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_menu_choose, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Not looked up by id: the root itself is the container, so this step cannot break out, and
      // a root that is not a LinearLayout fails here with ClassCastException before any lookup
      // runs.
      LinearLayout mContainer = (LinearLayout) rootView;

      // id is first assigned here, so every break below leaves a defined value for the error path.
      id = R.id.mIconIv;
      ImageView mIconIv = ViewBindings.findChildViewById(rootView, id);
      if (mIconIv == null) {
        break missingId;
      }

      id = R.id.mIsSelectedIv;
      ImageView mIsSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (mIsSelectedIv == null) {
        break missingId;
      }

      id = R.id.mTypeTv;
      TextView mTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (mTypeTv == null) {
        break missingId;
      }

      return new ItemMenuChooseBinding((LinearLayout) rootView, mContainer, mIconIv, mIsSelectedIv,
          mTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
