package com.pelnono.hugou.presenter.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelnono.hugou.base.mvp.BaseAppDelegate;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The older version's screens bind their layouts through their delegates: each delegate is
 * created, looks its views up and sets its first values as its presenter does, and the screens
 * whose presenter shows the title bar get their back key and title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DelegateLayoutsTest {

    private static final String P = "com.pelnono.hugou.presenter.other.delegate.";

    /** Delegates whose presenters show the title bar with showLeftAndTitle. */
    private static final String[] TITLED = {
            P + "AskforInviteCodeActDelegate", P + "AccountDelegationActDelegate",
            P + "AccountInformationSharingActDelegate", P + "AccountJurisdictionActDelegate",
            P + "AccountManageActDelegate", P + "AccountTransferActDelegate", P + "AddRelationActDelegate",
            P + "CancelAccountActDelegate", P + "CancellationAffirmActDelegate",
            P + "CancellationErrorActDelegate", P + "CancellationServiceActDelegate", P + "CaptchaActDelegate",
            P + "ChangeAccountActDelegate", P + "ComplaintStep2ActDelegate", P + "DeputyTogetherActDelegate",
            P + "ImageEditActDelegate", P + "EntrustLoginActDelegate", P + "FaceActDelegate",
            P + "FeaturesListActDelegate", P + "FeedBackListDelegate", P + "GroupAdminActDelegate",
            P + "GroupChatLogActDelegate", P + "GroupDisableSendMsgActDelegate", P + "GroupInfoActDelegate",
            P + "GroupInfoBaseActDelegateBase", P + "GroupManageActDelegate",
            P + "GroupManagerJurisdictionActDelegate", P + "GroupUserApplysActDelegate",
            P + "InviteCodeActDelegate", P + "ListAndBottomBarActDelegate", P + "LogListDelegate",
            P + "AddressBooksActDelegate", P + "LoginWebActDelegate",
            "com.pelnono.hugou.presenter.mail.pressenter.delegate.MailSelectActorDelegate",
            P + "MainNewActDelegate", P + "ModifySecurityPswActDelegate", P + "MyPhotoAlbumActDelegate",
            P + "GroupModifyNickActDelegateBase", P + "GroupQrCodeActDelegate",
            P + "PersonalModifySignActDelegate", P + "QrCodeLoginActDelegate", P + "SearchAllActDelegate",
            P + "SelectGroupActDelegate", "com.pelnono.hugou.utils.language.SettingLangActDelegate",
            P + "SettingMultiAccountBindActDelegate", P + "SettingMultiAccountManageActDelegate",
            P + "SettingMultiAccountOnlineActDelegate", P + "SettingMultiAccountRelationActDelegate",
            P + "ToolAppAddDelegate", P + "TrendAuthorityActDelegate", P + "UserCardPreviewSetActDelegate",
            P + "SeeAllVideoActDelegate", P + "ViewPermissionsActDelegate",
    };

    /** Delegates whose screens show no title bar, or set only its texts. */
    private static final String[] UNTITLED = {
            "com.pelnono.hugou.albumpicker.delegate.AlbumFolderListActDelegate",
            "com.pelnono.hugou.albumpicker.delegate.AlbumSelectedActDelegate",
            P + "FriendNoteActDelegate", P + "MailDetailDelegate", P + "MyWebViewActDelegate",
            P + "ScanActDelegate", P + "SettingMultiAccountActDelegate", P + "TransferAccountActDelegate",
            P + "UserCardPreviewSearchActDelegate", P + "VideoCameraActDelegate", P + "VideoEditActDelegate",
            P + "VideoSelectPreviewActDelegate",
            P + "WelcomeActDelegate", P + "SettingFragDelegate", P + "ShortcutFragDelegate",
            "com.pelnono.hugou.presenter.mail.pressenter.delegate.StringListDelegate",
            P + "ToolFragDelegate", P + "ToolAppAddHotFragDelegate",
    };

    /** The presenters' base: an activity of the older support library. */
    public static class Host extends RxAppCompatActivity {
    }

    @Test
    public void everyScreenBindsItsLayoutAndShowsItsTitleBar() throws Exception {
        RxAppCompatActivity host = Robolectric.buildActivity(Host.class).create().get();
        List<String> broken = new ArrayList<>();
        for (String[] names : new String[][]{TITLED, UNTITLED}) {
            for (String name : names) {
                try {
                    Class<?> type = Class.forName(name);
                    if (Modifier.isAbstract(type.getModifiers())) {
                        continue;
                    }
                    BaseAppDelegate delegate = (BaseAppDelegate) type.getDeclaredConstructor().newInstance();
                    delegate.create(host.getLayoutInflater(), null, null);
                    delegate.initWidget();
                    delegate.initValue();
                    if (names == TITLED) {
                        delegate.getClass().getMethod("showLeftAndTitle", String.class).invoke(delegate, "title");
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    broken.add(name.substring(name.lastIndexOf('.') + 1) + ": " + cause);
                }
            }
        }
        assertEquals(new ArrayList<String>(), broken);
    }
}
