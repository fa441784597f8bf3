/*
 * Holds typed references to the views of the activity_account layout, so screens use them without
 * their own lookups. Both inflate overloads build the layout and hand its root to bind. bind looks
 * up each required child by id in field order and fails on the first one missing. The private
 * constructor is reached only through bind, so every field is set together.
 */
package top.pritavel.freelancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import top.pritavel.freelancer.R;

/**
 * Typed handles to the views of the activity_account layout. Each is set once and is non-null after bind
 * succeeds.
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The layout's outermost view, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAccountType;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvAccountSettings;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDateCreated;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvUpdatePassword;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewProfile;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments come in the
   * order bind collects them.
   */
  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAccountType, @NonNull ImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tvAccountSettings,
      @NonNull TextView tvAccountType, @NonNull TextView tvBalance, @NonNull TextView tvDateCreated,
      @NonNull TextView tvEditProfile, @NonNull TextView tvEmail, @NonNull TextView tvFullName,
      @NonNull TextView tvLogout, @NonNull TextView tvUpdatePassword, @NonNull TextView tvUserName,
      @NonNull TextView tvViewProfile) {
    this.rootView = rootView;
    this.btnAccountType = btnAccountType;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.tvAccountSettings = tvAccountSettings;
    this.tvAccountType = tvAccountType;
    this.tvBalance = tvBalance;
    this.tvDateCreated = tvDateCreated;
    this.tvEditProfile = tvEditProfile;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
    this.tvLogout = tvLogout;
    this.tvUpdatePassword = tvUpdatePassword;
    this.tvUserName = tvUserName;
    this.tvViewProfile = tvViewProfile;
  }

  /**
   * Narrows the return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are not applied and the view is
   * left unattached.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attach is always
    // false: that way inflate returns the layout's own root rather than the parent, and bind
    // receives the right view. Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // When true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that holds this layout's ids, not only one from inflate, and looks for each
   * id below rootView.
   */
  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checks run in field order, so when several views are missing only the first one's name
    // is reported.
    missingId: {
      id = R.id.btnAccountType;
      MaterialButton btnAccountType = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountType == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAccountSettings;
      TextView tvAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSettings == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDateCreated;
      TextView tvDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCreated == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvUpdatePassword;
      TextView tvUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePassword == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvViewProfile;
      TextView tvViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvViewProfile == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; a root of another type throws
      // ClassCastException here even when every child is present.
      return new ActivityAccountBinding((LinearLayout) rootView, btnAccountType, ivAvatar, ivBack,
          tvAccountSettings, tvAccountType, tvBalance, tvDateCreated, tvEditProfile, tvEmail,
          tvFullName, tvLogout, tvUpdatePassword, tvUserName, tvViewProfile);
    }
    // getResourceName gives the full name of the missing id, such as
    // top.pritavel.freelancer:id/tvEmail, so the message names the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any of these views fail at bind, not at a later
    // field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
