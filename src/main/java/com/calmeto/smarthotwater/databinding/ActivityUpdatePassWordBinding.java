/*
 * Binds the activity_update_pass_word layout: three EditText inputs, each paired with a CheckBox,
 * an underline View and a label. The layout also holds two nested ConstraintLayout groups, a
 * toolbar with title views, and a confirm text. inflate creates the tree and passes it to bind.
 * bind looks up all eighteen children in a fixed order and, only when all are present, builds the
 * binding through the private constructor. A missing child stops the lookups and raises an
 * exception naming its id. The result holds no state beyond these final view references.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class ActivityUpdatePassWordBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three CheckBoxes are separate fields bound from distinct ids cb_new_pwd_visi,
   * cb_pwd_confirm_visi and cb_pwd_visi, so each one can be wired to its own input.
   */
  @NonNull
  public final CheckBox cbNewPwdVisi;

  @NonNull
  public final CheckBox cbPwdConfirmVisi;

  @NonNull
  public final CheckBox cbPwdVisi;

  /**
   * clNewPassword and clYuanPassword are ConstraintLayouts nested inside the root. They are
   * distinct objects from rootView.
   */
  @NonNull
  public final ConstraintLayout clNewPassword;

  @NonNull
  public final ConstraintLayout clYuanPassword;

  @NonNull
  public final TextView confirmPasswordText;

  /**
   * The three EditText fields map to et_input_new_pwd, et_input_new_pwd_confirm and et_input_pwd.
   * Keep these pairings in mind when reading text from them.
   */
  @NonNull
  public final EditText etInputNewPwd;

  @NonNull
  public final EditText etInputNewPwdConfirm;

  @NonNull
  public final EditText etInputPwd;

  /**
   * The three line views are plain View fields, so only View methods such as visibility or
   * background are available on them.
   */
  @NonNull
  public final View lineInputPwd;

  @NonNull
  public final View lineNewPwd;

  @NonNull
  public final View linePwdConfirm;

  @NonNull
  public final TextView newPasswordText;

  @NonNull
  public final ImageView titleFinish;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView yuanPasswordText;

  /**
   * Parameter order must match the argument order used in bind. Many parameters share a type, such
   * as three CheckBoxes, three EditTexts and three Views. Swapping two of them would still compile
   * but would bind the wrong view to a field.
   */
  private ActivityUpdatePassWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbNewPwdVisi, @NonNull CheckBox cbPwdConfirmVisi,
      @NonNull CheckBox cbPwdVisi, @NonNull ConstraintLayout clNewPassword,
      @NonNull ConstraintLayout clYuanPassword, @NonNull TextView confirmPasswordText,
      @NonNull EditText etInputNewPwd, @NonNull EditText etInputNewPwdConfirm,
      @NonNull EditText etInputPwd, @NonNull View lineInputPwd, @NonNull View lineNewPwd,
      @NonNull View linePwdConfirm, @NonNull TextView newPasswordText,
      @NonNull ImageView titleFinish, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull TextView tvConfirm, @NonNull TextView yuanPasswordText) {
    this.rootView = rootView;
    this.cbNewPwdVisi = cbNewPwdVisi;
    this.cbPwdConfirmVisi = cbPwdConfirmVisi;
    this.cbPwdVisi = cbPwdVisi;
    this.clNewPassword = clNewPassword;
    this.clYuanPassword = clYuanPassword;
    this.confirmPasswordText = confirmPasswordText;
    this.etInputNewPwd = etInputNewPwd;
    this.etInputNewPwdConfirm = etInputNewPwdConfirm;
    this.etInputPwd = etInputPwd;
    this.lineInputPwd = lineInputPwd;
    this.lineNewPwd = lineNewPwd;
    this.linePwdConfirm = linePwdConfirm;
    this.newPasswordText = newPasswordText;
    this.titleFinish = titleFinish;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.yuanPasswordText = yuanPasswordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePassWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the parent, when given, only supplies layout params and the inflated
    // root is what gets returned.
    View root = inflater.inflate(R.layout.activity_update_pass_word, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent. With a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePassWordBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    // Every step writes id before its lookup, so a break leaves id naming the first view that was
    // not found. For example, if the three CheckBoxes resolve but cl_new_password does not, the
    // message names cl_new_password.
    missingId: {
      id = R.id.cb_new_pwd_visi;
      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another type under this id throws ClassCastException rather than breaking out.
      CheckBox cbNewPwdVisi = ViewBindings.findChildViewById(rootView, id);
      if (cbNewPwdVisi == null) {
        break missingId;
      }

      id = R.id.cb_pwd_confirm_visi;
      CheckBox cbPwdConfirmVisi = ViewBindings.findChildViewById(rootView, id);
      if (cbPwdConfirmVisi == null) {
        break missingId;
      }

      id = R.id.cb_pwd_visi;
      CheckBox cbPwdVisi = ViewBindings.findChildViewById(rootView, id);
      if (cbPwdVisi == null) {
        break missingId;
      }

      id = R.id.cl_new_password;
      // Found as a nested ConstraintLayout inside the root, so it is a separate object from the
      // root cast in the constructor call.
      ConstraintLayout clNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (clNewPassword == null) {
        break missingId;
      }

      id = R.id.cl_yuan_password;
      ConstraintLayout clYuanPassword = ViewBindings.findChildViewById(rootView, id);
      if (clYuanPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_text;
      TextView confirmPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordText == null) {
        break missingId;
      }

      id = R.id.et_input_new_pwd;
      EditText etInputNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etInputNewPwd == null) {
        break missingId;
      }

      id = R.id.et_input_new_pwd_confirm;
      EditText etInputNewPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etInputNewPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_input_pwd;
      EditText etInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (etInputPwd == null) {
        break missingId;
      }

      id = R.id.line_input_pwd;
      View lineInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (lineInputPwd == null) {
        break missingId;
      }

      id = R.id.line_new_pwd;
      View lineNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (lineNewPwd == null) {
        break missingId;
      }

      id = R.id.line_pwd_confirm;
      View linePwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (linePwdConfirm == null) {
        break missingId;
      }

      id = R.id.new_password_text;
      TextView newPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordText == null) {
        break missingId;
      }

      id = R.id.title_finish;
      ImageView titleFinish = ViewBindings.findChildViewById(rootView, id);
      if (titleFinish == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.yuan_password_text;
      TextView yuanPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (yuanPasswordText == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups are non-null. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityUpdatePassWordBinding((ConstraintLayout) rootView, cbNewPwdVisi,
          cbPwdConfirmVisi, cbPwdVisi, clNewPassword, clYuanPassword, confirmPasswordText,
          etInputNewPwd, etInputNewPwdConfirm, etInputPwd, lineInputPwd, lineNewPwd, linePwdConfirm,
          newPasswordText, titleFinish, titleText, toolbar, tvConfirm, yuanPasswordText);
    }
    // Converts the numeric id of the missing view into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
