/*
 * Binds the item_plagiarism_check_report layout, rooted at a LinearLayoutCompat, to seven child
 * views. inflate builds the tree and hands it to bind, which resolves mAlertIv, mContentTv,
 * mDownloadBtn, mProgress, mStatusLayout, mStatusTv and mTimeTv by id and passes them, with the
 * cast root, to the private constructor. An instance exists only if all seven were found, so none
 * of its fields is null, and because they are final the binding stays fixed to one view tree.
 */
package com.bravelin.easyessay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravelin.easyessay.R;
import com.bravelin.easyessay.widget.CustomTextView;

public final class ItemPlagiarismCheckReportBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat so getRoot needs no cast; the public mStatusLayout is a separate
   * lookup of the same type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView mAlertIv;

  @NonNull
  public final CustomTextView mContentTv;

  @NonNull
  public final CardView mDownloadBtn;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final LinearLayoutCompat mStatusLayout;

  @NonNull
  public final CustomTextView mStatusTv;

  @NonNull
  public final CustomTextView mTimeTv;

  /**
   * Argument order must match the order in which bind passes the views; all are non-null because
   * bind checks each one before calling.
   */
  private ItemPlagiarismCheckReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView mAlertIv, @NonNull CustomTextView mContentTv,
      @NonNull CardView mDownloadBtn, @NonNull ProgressBar mProgress,
      @NonNull LinearLayoutCompat mStatusLayout, @NonNull CustomTextView mStatusTv,
      @NonNull CustomTextView mTimeTv) {
    this.rootView = rootView;
    this.mAlertIv = mAlertIv;
    this.mContentTv = mContentTv;
    this.mDownloadBtn = mDownloadBtn;
    this.mProgress = mProgress;
    this.mStatusLayout = mStatusLayout;
    this.mStatusTv = mStatusTv;
    this.mTimeTv = mTimeTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlagiarismCheckReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not converted to layout parameters, and a
    // container that later receives it applies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlagiarismCheckReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the inflated root; the addView below attaches it when
    // asked.
    View root = inflater.inflate(R.layout.item_plagiarism_check_report, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlagiarismCheckReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Seven checks run in a fixed order, and the first null one decides the message; a tree that
    // has every view except mProgress and mTimeTv breaks at the fourth check and reports
    // mProgress.
    missingId: {
      id = R.id.mAlertIv;
      ImageView mAlertIv = ViewBindings.findChildViewById(rootView, id);
      if (mAlertIv == null) {
        break missingId;
      }

      id = R.id.mContentTv;
      CustomTextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mDownloadBtn;
      CardView mDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadBtn == null) {
        break missingId;
      }

      id = R.id.mProgress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mStatusLayout;
      LinearLayoutCompat mStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStatusLayout == null) {
        break missingId;
      }

      id = R.id.mStatusTv;
      CustomTextView mStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (mStatusTv == null) {
        break missingId;
      }

      id = R.id.mTimeTv;
      CustomTextView mTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mTimeTv == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all seven lookups succeed.
      return new ItemPlagiarismCheckReportBinding((LinearLayoutCompat) rootView, mAlertIv,
          mContentTv, mDownloadBtn, mProgress, mStatusLayout, mStatusTv, mTimeTv);
    }
    // getResourceName reports the package:type/entry form, so the case above produces a message
    // ending in :id/mProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
