/*
 * Binds the views of the activity_notification layout, rooted at a ConstraintLayout, to typed
 * final fields. inflate builds the tree and passes its root to bind. bind looks up six ids in
 * order and constructs the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package top.pritavel.freelancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import top.pritavel.freelancer.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMarkAllAsRead;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivNoResult;

  @NonNull
  public final RecyclerView rvNotif;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every view is found; it just stores the references.
   */
  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMarkAllAsRead, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivNoResult, @NonNull RecyclerView rvNotif, @NonNull TextView tvNoResult,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMarkAllAsRead = btnMarkAllAsRead;
    this.ivBack = ivBack;
    this.ivNoResult = ivNoResult;
    this.rvNotif = rvNotif;
    this.tvNoResult = tvNoResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate, the parent supplies layout params while attaching is left to the
    // next step. This means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup breaks out with id left on that view. For example, a layout without
    // rvNotif stops there with id = R.id.rvNotif and skips the tvNoResult and tvTitle lookups.
    missingId: {
      id = R.id.btnMarkAllAsRead;
      MaterialButton btnMarkAllAsRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAllAsRead == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNoResult;
      ImageView ivNoResult = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResult == null) {
        break missingId;
      }

      id = R.id.rvNotif;
      RecyclerView rvNotif = ViewBindings.findChildViewById(rootView, id);
      if (rvNotif == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws
      // ClassCastException after all six lookups succeed.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, btnMarkAllAsRead, ivBack,
          ivNoResult, rvNotif, tvNoResult, tvTitle);
    }
    // Turns the failing id into its resource name for the message, for example
    // "top.pritavel.freelancer:id/rvNotif".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown straight to the caller of bind or inflate; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
