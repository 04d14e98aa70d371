/*
 * Tests the settings screen under Robolectric. Before each test a phone account logs in, the app's
 * basic info is refreshed, the main looper is drained and the settings activity is opened by
 * route, all through the shared Screens helper. The tests then click rows and check view
 * visibility, a stored preference, started activities, the clear-cache dialog and the toast.
 * Screens.closeAll runs after every test, pass or fail.
 */
package com.prinovik.app.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.kerry.data.SharedData;
import com.prinovik.app.R;
import com.prinovik.app.user.login.login.LoginInitialActivity;
import com.prinovik.app.user.ui.setting.SetActivity;
import com.prinovik.app.user.ui.setting.blacklist.PersonBlackListActivity;
import com.vallebex.paopao.service.app.AppService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import proto.nano.DecorateExt;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set anew before each test by openSettings; every check below reads views from this instance.
     */
    private SetActivity settings;

    @Before
    public void openSettings() {
        Screens.login("13800000001", "abc123");
        ServiceContainer.get(AppService.class).getAppBasicMgr().getBasicInfo().refresh();
        // The refresh is answered on the main looper, so it is drained before routing and the
        // activity is created with the answer already in place.
        Screens.idle();
        settings = Screens.route("/user/ui/setting/SetActivity", SetActivity.class);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void rowsRouteAndLogoutGoesBackToTheStartPage() {
        // the player's info hides the greeting row; the version is the manifest's
        assertEquals(View.GONE, settings.findViewById(R.id.greet_layout).getVisibility());
        assertEquals("V1.0.0 已是最新版本", ((TextView) settings.findViewById(R.id.tv_setting_version)).getText().toString());
        // A one-element array holds the response because a lambda can only capture effectively
        // final locals, and the callback writes into slot 0.
        DecorateExt.BindPhoneInfoRes[] answer = new DecorateExt.BindPhoneInfoRes[1];
        settings.getPresenter().requestBindPhone(rsp -> {
            answer[0] = rsp;
            // The callback is a Kotlin function type, so it has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
        // The response is delivered on the main looper, so answer[0] stays null until this idle
        // runs.
        Screens.idle();
        assertEquals("13800000001", answer[0].bindPhoneInfo.phone);

        assertEquals(View.VISIBLE, settings.findViewById(R.id.user_set_written_off_rl).getVisibility());

        CompoundButton floatSwitch = settings.findViewById(R.id.swt_float);
        assertTrue(floatSwitch.isChecked());
        floatSwitch.setChecked(false);
        // The read defaults to true, so this only passes if unchecking the switch really stored
        // false under "show_float".
        assertFalse(SharedData.getInstance().getBoolean("show_float", true));

        settings.findViewById(R.id.user_black_list_rl).performClick();
        Screens.started(PersonBlackListActivity.class);

        // Logout comes last because it finishes the settings activity, and any click after it
        // would act on a finishing screen.
        settings.findViewById(R.id.user_set_exit_account_btn).performClick();
        Screens.idle();
        assertFalse(Screens.users().getUserSession().isLogin());
        assertTrue(settings.isFinishing());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginInitialActivity.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void clearCacheDeletesBothFoldersAndToasts() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File live = new File(root, "19Live/a.jpg");
        File share = new File(root, "prinovik/sharePicture/b.jpg");
        // createNewFile returns false if the file already exists, so leftovers from an earlier run
        // make the setup assertion fail rather than hide a folder that was not cleared.
        assertTrue(live.getParentFile().mkdirs() && live.createNewFile());
        assertTrue(share.getParentFile().mkdirs() && share.createNewFile());

        settings.findViewById(R.id.playerLayout_cleancache).performClick();
        // The cache is only cleared after the dialog's confirm text is clicked; the click on the
        // row alone just opens the dialog.
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // The parent folders are checked, not just the files, so clearing must remove whole
        // folders.
        assertFalse(live.getParentFile().exists());
        assertFalse(share.getParentFile().exists());
        assertEquals("成功清理缓存", ShadowToast.getTextOfLatestToast());
    }
}
