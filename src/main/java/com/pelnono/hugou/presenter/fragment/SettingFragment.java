/*
 * Settings screen fragment that sends five row taps through its view delegate to onClick. The
 * logout row shows a dialog. Each other row opens the personal, settings, feedback or about
 * activity. If the hosting activity implements OnFragment2ActivtyListener, onAttach keeps it, and
 * every non-logout click first reports action code 2 to the host before the matching activity
 * starts.
 */
package com.pelnono.hugou.presenter.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.activity.AboutActivity;
import com.pelnono.hugou.presenter.activity.ComplaintAndFeedbackActivity;
import com.pelnono.hugou.presenter.activity.PersonalBaseActivity;
import com.pelnono.hugou.presenter.activity.SettingsActivity;
import com.pelnono.hugou.presenter.base.BaseFragment;
import com.pelnono.hugou.presenter.other.delegate.SettingFragDelegate;

public class SettingFragment extends BaseFragment<SettingFragDelegate> {

    /**
     * Host callback set in onAttach. It stays null when the host does not implement the interface,
     * so each use checks for null.
     */
    private OnFragment2ActivtyListener mOnFragment2ActivtyListener;

    @Override
    protected Class<SettingFragDelegate> getDelegateClass() {
        return SettingFragDelegate.class;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Passes this fragment and the five row ids to the delegate, so taps on those rows arrive
        // in onClick below.
        viewDelegate.setOnClickListener(this, R.id.ll_btn_person, R.id.ll_btn_feedback, R.id.ll_btn_set
                , R.id.ll_btn_about, R.id.ll_btn_logout
        );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Logout returns early, so the host gets no notification and no activity starts.
        if (v.getId() == R.id.ll_btn_logout) {
            logout();
            return;
        }
        // Any other click that reaches this point notifies the host with code 2 before the switch
        // runs, even for an id the switch has no case for.
        if (mOnFragment2ActivtyListener != null)
            mOnFragment2ActivtyListener.onDataAction(2);

        switch (v.getId()) {
            case R.id.ll_btn_person:
                PersonalBaseActivity.startActivity();
                break;
            case R.id.ll_btn_set:
                SettingsActivity.startActivity();
                break;
            case R.id.ll_btn_feedback:
                // Only the feedback screen is given the delegate's activity as its starting
                // context.
                ComplaintAndFeedbackActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.ll_btn_about:
                AboutActivity.startActivity();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an OnFragment2ActivtyListener makes this cast throw. The exception is
        // ignored and the listener stays null.
        try {
            mOnFragment2ActivtyListener = (OnFragment2ActivtyListener) context;
        } catch (Exception e) {

        }
    }

    public interface OnFragment2ActivtyListener {
        void onDataAction(int action);
    }


    private void logout() {
        // The dialog is built on the delegate's activity, with its title, message and button
        // labels taken from string resources.
        new AlertDialog.Builder(viewDelegate.getActivity())
                .setTitle(R.string.settings_toastTip)
                .setMessage(R.string.settings_toastMsg)
                .setNegativeButton(R.string.settings_exit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        return;
                    }
                })
                .setPositiveButton(R.string.settings_consider, null)
                .show();
    }

}
