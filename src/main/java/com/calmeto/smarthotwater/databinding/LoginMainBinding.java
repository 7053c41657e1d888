/*
 * Binds the login_main layout to typed fields for its three buttons (demo, login, wificonfig),
 * logo image, name and pass edit texts, rember check box, singup RelativeLayout and suggess text.
 * inflate builds the tree from the layout and passes the root to bind. bind must resolve all nine
 * children by id before it wraps them with the LinearLayout root. Each reference is final, so the
 * binding stays attached to one inflated login tree. Nothing here reads or writes the views'
 * contents.
 */
package com.calmeto.smarthotwater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smarthotwater.R;

public final class LoginMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button demoBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView logoIv;

  /**
   * Holds the edit text itself, not its text; callers read input from it at the moment they need
   * it.
   */
  @NonNull
  public final EditText nameEd;

  @NonNull
  public final EditText passEd;

  @NonNull
  public final CheckBox remberCk;

  /**
   * Typed RelativeLayout, so a differently typed view with the singup_rela id fails bind with a
   * cast error.
   */
  @NonNull
  public final RelativeLayout singupRela;

  @NonNull
  public final TextView suggessTv;

  @NonNull
  public final Button wificonfigBtn;

  private LoginMainBinding(@NonNull LinearLayout rootView, @NonNull Button demoBtn,
      @NonNull Button loginBtn, @NonNull ImageView logoIv, @NonNull EditText nameEd,
      @NonNull EditText passEd, @NonNull CheckBox remberCk, @NonNull RelativeLayout singupRela,
      @NonNull TextView suggessTv, @NonNull Button wificonfigBtn) {
    this.rootView = rootView;
    this.demoBtn = demoBtn;
    this.loginBtn = loginBtn;
    this.logoIv = logoIv;
    this.nameEd = nameEd;
    this.passEd = passEd;
    this.remberCk = remberCk;
    this.singupRela = singupRela;
    this.suggessTv = suggessTv;
    this.wificonfigBtn = wificonfigBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the layout's own top view; any attaching happens
    // only via addView below.
    View root = inflater.inflate(R.layout.login_main, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws, so both must be supplied together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first null. If both rember_ck and suggess_tv are absent, only rember_ck
    // is reported because it is checked first.
    missingId: {
      id = R.id.demo_btn;
      // The generic lookup casts the found view to Button. A view of another class with this id
      // causes ClassCastException rather than a null result.
      Button demoBtn = ViewBindings.findChildViewById(rootView, id);
      if (demoBtn == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.name_ed;
      EditText nameEd = ViewBindings.findChildViewById(rootView, id);
      if (nameEd == null) {
        break missingId;
      }

      id = R.id.pass_ed;
      EditText passEd = ViewBindings.findChildViewById(rootView, id);
      if (passEd == null) {
        break missingId;
      }

      id = R.id.rember_ck;
      CheckBox remberCk = ViewBindings.findChildViewById(rootView, id);
      if (remberCk == null) {
        break missingId;
      }

      id = R.id.singup_rela;
      RelativeLayout singupRela = ViewBindings.findChildViewById(rootView, id);
      if (singupRela == null) {
        break missingId;
      }

      id = R.id.suggess_tv;
      TextView suggessTv = ViewBindings.findChildViewById(rootView, id);
      if (suggessTv == null) {
        break missingId;
      }

      id = R.id.wificonfig_btn;
      Button wificonfigBtn = ViewBindings.findChildViewById(rootView, id);
      if (wificonfigBtn == null) {
        break missingId;
      }

      // The constructor runs only after all nine lookups succeed. The cast requires a LinearLayout
      // root.
      return new LoginMainBinding((LinearLayout) rootView, demoBtn, loginBtn, logoIv, nameEd, passEd,
          remberCk, singupRela, suggessTv, wificonfigBtn);
    }
    // The resource name of the failed id, for example com.calmeto.smarthotwater:id/wificonfig_btn,
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
