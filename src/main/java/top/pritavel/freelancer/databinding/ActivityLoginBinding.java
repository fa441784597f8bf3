/*
 * Gives typed access to the fourteen child views of activity_login, four buttons, two text fields,
 * an image, two LinearLayouts and five text views, under a ConstraintLayout root. Both inflate
 * overloads end in bind, which finds each view by id in field order and throws on the first one
 * missing. The private constructor is reached only from bind, so every public field is filled by
 * the time a caller sees the instance.
 */
package top.pritavel.freelancer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import top.pritavel.freelancer.R;

/**
 * Typed handles to the views of the activity_login layout. Each is set once and is non-null after bind
 * succeeds.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnGithub;

  @NonNull
  public final MaterialButton btnGoogle;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivShowHidePassword;

  @NonNull
  public final LinearLayout lytDivider;

  @NonNull
  public final LinearLayout lytLoggingIn;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLoadingMessage;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTermsOfService;

  /**
   * Private, so the only way to get an instance is through bind after all fourteen lookups have
   * succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFacebook, @NonNull MaterialButton btnGithub,
      @NonNull MaterialButton btnGoogle, @NonNull MaterialButton btnLogin,
      @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull ImageView ivShowHidePassword, @NonNull LinearLayout lytDivider,
      @NonNull LinearLayout lytLoggingIn, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvLoadingMessage, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRegister, @NonNull TextView tvTermsOfService) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGithub = btnGithub;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivShowHidePassword = ivShowHidePassword;
    this.lytDivider = lytDivider;
    this.lytLoggingIn = lytLoggingIn;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLoadingMessage = tvLoadingMessage;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegister = tvRegister;
    this.tvTermsOfService = tvTermsOfService;
  }

  /**
   * Returns the root with its own type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are not applied and the result
   * is left unattached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach stays false so inflate returns the
    // layout's own root. With attach true it would return the parent, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that holds this layout's ids, not only one from inflate; each id is looked
   * for below rootView.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in field order, so only the first missing view is reported. If btnLogin and
    // tvRegister are both absent, id stops at btnLogin, the fourth lookup, and tvRegister is never
    // checked.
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

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivShowHidePassword;
      ImageView ivShowHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePassword == null) {
        break missingId;
      }

      id = R.id.lytDivider;
      LinearLayout lytDivider = ViewBindings.findChildViewById(rootView, id);
      if (lytDivider == null) {
        break missingId;
      }

      id = R.id.lytLoggingIn;
      LinearLayout lytLoggingIn = ViewBindings.findChildViewById(rootView, id);
      if (lytLoggingIn == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvLoadingMessage;
      TextView tvLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMessage == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvTermsOfService;
      TextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; another root type throws
      // ClassCastException here even when all fourteen children are found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnFacebook, btnGithub,
          btnGoogle, btnLogin, etEmail, etPassword, ivShowHidePassword, lytDivider, lytLoggingIn,
          tvForgotPassword, tvLoadingMessage, tvPrivacyPolicy, tvRegister, tvTermsOfService);
    }
    // getResourceName gives the full name of the missing id, such as
    // top.pritavel.freelancer:id/etPassword, so the message names the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any of these views fail at bind, not at a later use
    // of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
