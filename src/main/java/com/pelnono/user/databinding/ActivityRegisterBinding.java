package com.pelnono.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of activity_register, the page of the account check, login and account change.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull public final Button btnNext;
  @NonNull public final Button btnRegisterLogin;
  @NonNull public final CheckBox cbLoginShowPsw;
  @NonNull public final CheckBox cbRegisterMode;
  @NonNull public final EditText changeCode;
  @NonNull public final TextView changeCodeGetCode;
  @NonNull public final LinearLayout changePhoneLlyt;
  @NonNull public final EditText etRegisterAccount;
  @NonNull public final EditText etRegisterPsw;
  @NonNull public final CheckBox etRegisterPswShow;
  @NonNull public final TextView iconMobile;
  @NonNull public final LinearLayout linearHugou;
  @NonNull public final TextView numberTipTv;
  @NonNull public final RecyclerView recyclerViewThirdPartyLogin;
  @NonNull public final Spinner spinnerAppChangeEvn;
  @NonNull public final TextView titleIcon;
  @NonNull public final TextView tvCountry;
  @NonNull public final TextView tvForgetPwd;
  @NonNull public final TextView tvLanguage;
  @NonNull public final TextView tvRegisterAccountException;
  @NonNull public final TextView tvRegisterGetCode;
  @NonNull public final TextView tvRegisterTip;
  @NonNull public final TextView tvSubTitle2;
  @NonNull public final LinearLayout hgNumberLlyt;
  @NonNull public final CheckBox changeCodeShowPsw;
  @NonNull public final LinearLayout llAccountLlyt;
  @NonNull public final TextView tvOperateBack;

  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, Button btnRegisterLogin, CheckBox cbLoginShowPsw, CheckBox cbRegisterMode,
      EditText changeCode, TextView changeCodeGetCode, LinearLayout changePhoneLlyt,
      EditText etRegisterAccount, EditText etRegisterPsw, CheckBox etRegisterPswShow,
      TextView iconMobile, LinearLayout linearHugou, TextView numberTipTv,
      RecyclerView recyclerViewThirdPartyLogin, Spinner spinnerAppChangeEvn, TextView titleIcon,
      TextView tvCountry, TextView tvForgetPwd, TextView tvLanguage,
      TextView tvRegisterAccountException, TextView tvRegisterGetCode, TextView tvRegisterTip,
      TextView tvSubTitle2, LinearLayout hgNumberLlyt, CheckBox changeCodeShowPsw,
      LinearLayout llAccountLlyt, TextView tvOperateBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnRegisterLogin = btnRegisterLogin;
    this.cbLoginShowPsw = cbLoginShowPsw;
    this.cbRegisterMode = cbRegisterMode;
    this.changeCode = changeCode;
    this.changeCodeGetCode = changeCodeGetCode;
    this.changePhoneLlyt = changePhoneLlyt;
    this.etRegisterAccount = etRegisterAccount;
    this.etRegisterPsw = etRegisterPsw;
    this.etRegisterPswShow = etRegisterPswShow;
    this.iconMobile = iconMobile;
    this.linearHugou = linearHugou;
    this.numberTipTv = numberTipTv;
    this.recyclerViewThirdPartyLogin = recyclerViewThirdPartyLogin;
    this.spinnerAppChangeEvn = spinnerAppChangeEvn;
    this.titleIcon = titleIcon;
    this.tvCountry = tvCountry;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLanguage = tvLanguage;
    this.tvRegisterAccountException = tvRegisterAccountException;
    this.tvRegisterGetCode = tvRegisterGetCode;
    this.tvRegisterTip = tvRegisterTip;
    this.tvSubTitle2 = tvSubTitle2;
    this.hgNumberLlyt = hgNumberLlyt;
    this.changeCodeShowPsw = changeCodeShowPsw;
    this.llAccountLlyt = llAccountLlyt;
    this.tvOperateBack = tvOperateBack;
  }
}
