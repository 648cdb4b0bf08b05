/*
 * Turns the item_article_settings layout into typed references to its views. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind finds seven
 * child views by id, casts the root to FrameLayout and passes all eight views to the private
 * constructor. Because only bind calls that constructor, every public field points at a view that
 * was found, and the final fields tie a binding to the one tree it was made from.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemArticleSettingsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can return it without a cast; bind's cast throws
   * ClassCastException if the layout's top element is some other type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mArrow0;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final CardView mQualityBtn;

  @NonNull
  public final ImageView mQualityHintTv;

  @NonNull
  public final LinearLayoutCompat mQualityLayout;

  @NonNull
  public final CustomTextView mQualityTitleTv;

  @NonNull
  public final CustomTextView mQualityTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemArticleSettingsBinding(@NonNull FrameLayout rootView, @NonNull ImageView mArrow0,
      @NonNull LinearLayout mContainer, @NonNull CardView mQualityBtn,
      @NonNull ImageView mQualityHintTv, @NonNull LinearLayoutCompat mQualityLayout,
      @NonNull CustomTextView mQualityTitleTv, @NonNull CustomTextView mQualityTv) {
    this.rootView = rootView;
    this.mArrow0 = mArrow0;
    this.mContainer = mContainer;
    this.mQualityBtn = mQualityBtn;
    this.mQualityHintTv = mQualityHintTv;
    this.mQualityLayout = mQualityLayout;
    this.mQualityTitleTv = mQualityTitleTv;
    this.mQualityTv = mQualityTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; use the
   * three-argument form when the item goes into a known ViewGroup.
   */
  @NonNull
  public static ItemArticleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so parent only supplies layout parameters and
    // the view is added below; this keeps root as the inflated view instead of the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_article_settings, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order and the first absent id wins: if both mContainer and mQualityTv
    // are missing, the break happens at mContainer and only that id is reported.
    missingId: {
      id = R.id.mArrow0;
      ImageView mArrow0 = ViewBindings.findChildViewById(rootView, id);
      if (mArrow0 == null) {
        break missingId;
      }

      id = R.id.mContainer;
      LinearLayout mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }

      id = R.id.mQualityBtn;
      CardView mQualityBtn = ViewBindings.findChildViewById(rootView, id);
      if (mQualityBtn == null) {
        break missingId;
      }

      id = R.id.mQualityHintTv;
      ImageView mQualityHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mQualityHintTv == null) {
        break missingId;
      }

      id = R.id.mQualityLayout;
      LinearLayoutCompat mQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (mQualityLayout == null) {
        break missingId;
      }

      id = R.id.mQualityTitleTv;
      CustomTextView mQualityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mQualityTitleTv == null) {
        break missingId;
      }

      id = R.id.mQualityTv;
      CustomTextView mQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (mQualityTv == null) {
        break missingId;
      }

      return new ItemArticleSettingsBinding((FrameLayout) rootView, mArrow0, mContainer, mQualityBtn,
          mQualityHintTv, mQualityLayout, mQualityTitleTv, mQualityTv);
    }
    // getResourceName gives the package:type/entry form, so a missing mQualityTv yields a message
    // ending in :id/mQualityTv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
