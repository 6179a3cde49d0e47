/*
 * Screen for third-party account bindings. On load it fetches the user's authorizations and shows
 * the nickname from the type-0 entry in the delegate. Tapping that row opens a confirm dialog, and
 * confirming sends a delete request for type 0. When the request succeeds, the row goes back to
 * the "not bound" text. Server-side failures show the server's message, and network failures show
 * a generic error hint.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.CommonEntityList;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetAccountAuthorizationEntity;
import com.pelnono.hugou.model.param.DelAccountAuthorizationParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AccountAuthorizationActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

public class AccountAuthorizationActivity extends BaseActivity<AccountAuthorizationActDelegate> {
    /**
     * Needs a Context because it builds an explicit Intent, unlike AboutActivity's no-argument
     * starter.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountAuthorizationActivity.class));
    }

    @Override
    protected Class<AccountAuthorizationActDelegate> getDelegateClass() {
        return AccountAuthorizationActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.account_authorization);
    }

    @Override
    protected void getData() {
        super.getData();
        // Asynchronous; the row keeps whatever the layout shows until the callback fills it.
        AccountApi.getInstance().getAccountAuthorization(new CommonCallback<CommonEntityList<GetAccountAuthorizationEntity>>() {
            @Override
            public void onSuccess(CommonEntityList<GetAccountAuthorizationEntity> result, String msg) {
                if (result.isSuccess()) {
                    // Assumes getData() is non-null when isSuccess() is true. If several entries
                    // have type 0, the last one's nickname wins. If none do, the row is left
                    // unchanged.
                    for (GetAccountAuthorizationEntity entity : result.getData()) {
                        // Type 0 is the same value that removeAccount sends, so the shown row and
                        // the unbind request refer to the same binding.
                        if (entity.getType() == 0) {
                            viewDelegate.setIosValue(entity.getNickName());
                        }
                    }
                } else {
            ToastUtils.showErrorToast(result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // The callback's msg is ignored; a fixed network-error string is shown instead.
                ToastUtils.showErrorToast(R.string.error_net_hint);
            }
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // The type-0 row is the only clickable item registered on this screen.
        viewDelegate.setOnClickListener(this, R.id.ll_other_account_apple);
    }

    @Override
    public void onClick(View v) {
        // Unlike AboutActivity, super.onClick runs before the fast-click check, so it runs on
        // every tap.
        super.onClick(v);
        if (!ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_other_account_apple:
                // The account's display name is filled into the removal-tip string for the dialog
                // body.
                String oauth = getString(R.string.other_app_account_apple);
                new ConfirmDialog(this.viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal), getResources().getString(R.string.remove_other_app_account_tip, oauth),
                        getResources().getString(R.string.set_account_un_bind), () -> {
                    removeAccount();
                }).show(getWindow().getDecorView());
                break;
            default:
        }
    }

    private void removeAccount() {
        DelAccountAuthorizationParam param = new DelAccountAuthorizationParam();
        // Must match the type used in getData for the row to be the one that is reset.
        param.setType(0);
        AccountApi.getInstance().delAccountAuthorization(param, new CommonCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity result, String msg) {
                if (result.isSuccess()) {
                    // Success shows the server's own message, not a local string.
                    ToastUtils.showToast(result.getMessage());
                    // Resets the row locally without fetching the list again.
                    viewDelegate.setIosValue(getString(R.string.no_bind));
                } else {
            ToastUtils.showErrorToast(result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // As in getData, the callback message is dropped in favour of the generic network
                // hint.
                ToastUtils.showErrorToast(R.string.error_net_hint);
            }
        });
    }
}
