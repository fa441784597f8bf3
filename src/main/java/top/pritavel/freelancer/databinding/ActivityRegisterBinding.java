/*
 * Gives typed access to the eleven child views of activity_register, four buttons, four text
 * fields, a back image, a LinearLayout and a text view, under a ConstraintLayout root. Both
 * inflate overloads end in bind, which checks every id in field order before calling the private
 * constructor, so an instance never holds a missing view.
 */
package top.pritavel.freelancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import top.pritavel.freelancer.R;

/**
 * Typed handles to the views of the activity_register layout. Each is set once and is non-null after bind
 * succeeds.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnGithub;

  @NonNull
  public final MaterialButton btnGoogle;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFullName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout lytDivider;

  @NonNull
  public final TextView tvLogin;

  /**
   * Private, so an instance comes only from bind, after all eleven lookups succeed.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFacebook, @NonNull MaterialButton btnGithub,
      @NonNull MaterialButton btnGoogle, @NonNull MaterialButton btnRegister,
      @NonNull EditText etEmail, @NonNull EditText etFullName, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout lytDivider, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGithub = btnGithub;
    this.btnGoogle = btnGoogle;
    this.btnRegister = btnRegister;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.lytDivider = lytDivider;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params from XML are not applied and the view stays
   * unattached.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is kept false so that inflate
    // returns the layout's own root rather than the parent; bind needs that root to find the
    // children.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that holds this layout's ids, not only one from inflate, and searches below
   * rootView for each.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The checks follow field order, so only the first missing view is reported. If etUsername and
    // tvLogin are both absent, id stops at etUsername, the eighth lookup.
    missingId: {
      id = R.id.btnFacebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGithub;
      MaterialButton btnGithub = ViewBindings.findChildViewById(rootView, id);
      if (btnGithub == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      MaterialButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lytDivider;
      LinearLayout lytDivider = ViewBindings.findChildViewById(rootView, id);
      if (lytDivider == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, or a ClassCastException is
      // thrown here even when all children are found.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnFacebook, btnGithub,
          btnGoogle, btnRegister, etEmail, etFullName, etPassword, etUsername, ivBack, lytDivider,
          tvLogin);
    }
    // getResourceName gives the full name of the missing id, such as
    // top.pritavel.freelancer:id/etFullName, so the message names the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes an incomplete layout fail at bind, not at a later use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
