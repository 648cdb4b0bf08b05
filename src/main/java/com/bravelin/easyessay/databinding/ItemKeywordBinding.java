/*
 * Binds the item_keyword layout, rooted at a CardView, to its mCloseBtn image and mWordText text
 * view: inflate builds the tree and calls bind, which finds both children by id and either returns
 * a binding or throws, naming the first one that is absent.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemKeywordBinding implements ViewBinding {
  /**
   * Typed CardView so getRoot exposes it directly.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final CustomTextView mWordText;

  private ItemKeywordBinding(@NonNull CardView rootView, @NonNull ImageView mCloseBtn,
      @NonNull CustomTextView mWordText) {
    this.rootView = rootView;
    this.mCloseBtn = mCloseBtn;
    this.mWordText = mWordText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the optional addView below does the attaching, so bind receives the
    // CardView root and not parent.
    View root = inflater.inflate(R.layout.item_keyword, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeywordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mCloseBtn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mWordText;
      CustomTextView mWordText = ViewBindings.findChildViewById(rootView, id);
      if (mWordText == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a CardView.
      return new ItemKeywordBinding((CardView) rootView, mCloseBtn, mWordText);
    }
    // Converts the failing int id into a resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
