/*
 * Drives the account screens with Phone taps and typing, then checks the results both on screen
 * and in the backend store. The checks cover store rows ("captchas", "users", "logs"), its call
 * log, and AccountPrefs. captcha() and user() read store rows, so a test can type the code the
 * server issued and inspect what registration saved. Registration runs from the My tab to
 * ActivityLogin, then ActivityRegist, then the ActivityConsumation profile form, and ends on
 * ActivityTab. The password-reset test goes through ActivityFindPsw and back to ActivityLogin.
 */
package com.sysanor.main.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.my.profile.ImageCropper;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;


/**
 * The account: registration with an SMS captcha and the profile that completes it, sign-in and
 * its refusals, sign-in with another platform, a new password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The last captcha the stand-in "sent" to the mobile. */
    static String captcha(String mobile) {
        // Each matching row overwrites code, so the newest captcha for the mobile wins when
        // several were requested. The result is null if none was sent.
        String code = null;
        for (JsonObject row : Phone.store().rows("captchas")) {
            if (row.get("mobile").getAsString().equals(mobile)) {
                code = row.get("code").getAsString();
            }
        }
        return code;
    }

    /**
     * Returns the first user row with the mobile, or null; the wrong-captcha test uses null to
     * show no account was made.
     */
    static JsonObject user(String mobile) {
        for (JsonObject row : Phone.store().rows("users")) {
            if (row.get("mobile").getAsString().equals(mobile)) {
                return row;
            }
        }
        return null;
    }

    /** Opens the registration from the tab screen: the My tab, the link on the login page. */
    private static void openRegistration(Phone phone) {
        phone.tap(R.id.my_tab);
        phone.on(ActivityLogin.class);
        phone.tap(R.id.registerLink);
        phone.on(ActivityRegist.class);
    }

    @Test
    public void aNewUserRegistersWithTheCaptchaAndCompletesTheProfile() throws Exception {
        Phone phone = Phone.startToTabs();
        openRegistration(phone);
        phone.type(R.id.regist_phone, "13900000101");
        phone.tap(R.id.regist_get_captcha);
        phone.waitForToast("验证码已发送成功");
        phone.type(R.id.regist_captcha, captcha("13900000101"));
        phone.type(R.id.regist_password, "pass101");
        phone.tap(R.id.regist_create);
        phone.waitOn(ActivityConsumation.class);

        // The picture: picked in the gallery, then cropped.
        phone.tap(R.id.iv_avater);
        ArrayList<String> picked = new ArrayList<String>();
        picked.add("/sdcard/DCIM/me.jpg");
        // The top activity is the picker the avatar tap opened. Setting its result with an "obj"
        // list of paths and finishing it hands the picked path back to the form.
        phone.top().setResult(Activity.RESULT_OK, new Intent().putExtra("obj", picked));
        phone.top().finish();
        phone.run(0);
        ActivityConsumation form = phone.on(ActivityConsumation.class);
        // A gender chosen for a refused submit and then taken back is no longer sent.
        phone.tap(R.id.male);
        phone.tap(R.id.link_btn);
        assertEquals("头像不能为空,请选择", Phone.toast());
        // A second tap on the same choice clears the gender, so the submit at 243 is refused as
        // incomplete. The tap at 245 sets it again, and that is where the saved sex "m" comes
        // from.
        phone.tap(R.id.male);
        // The cropper's output file must exist with some content; the saved logo is later required
        // to name faceImage.jpg.
        File face = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        // Robolectric's receiveResult finds the request code by matching an intent the form
        // started for a result. createIntent must therefore build an intent equal to the one the
        // form sent.
        shadowOf(form).receiveResult(ImageCropper.createIntent(Uri.fromFile(new File("/sdcard/DCIM/me.jpg")), Uri.fromFile(face)),
                Activity.RESULT_OK, null);
        phone.tap(R.id.edt_name);
        // answerDialog fills in and confirms the text dialog the tap opened.
        phone.answerDialog("赵六");
        phone.tap(R.id.edt_company);
        phone.answerDialog("远山科技");
        phone.tap(R.id.edt_job);
        phone.answerDialog("测试工程师");
        phone.tap(R.id.year_container);
        phone.tapItem(R.id.listView, 2);
        phone.tap(R.id.industry);
        // Three successive picks of the first entry; after them the form must be on top again
        // (241).
        phone.tapItem(R.id.list_view, 0);
        phone.tapItem(R.id.list_view, 0);
        phone.tapItem(R.id.list_view, 0);
        phone.on(ActivityConsumation.class);
        // The agreement box is clicked directly on its view rather than through phone.tap.
        phone.view(R.id.agree_box).performClick();
        phone.tap(R.id.link_btn);
        assertEquals("资料不完整,请完善", Phone.toast());
        phone.tap(R.id.male);
        phone.tap(R.id.link_btn);
        phone.waitOn(ActivityTab.class);

        assertEquals("注册成功", Phone.toast());
        assertTrue(AccountPrefs.getInstance().isLogin());
        JsonObject user = user("13900000101");
        // The store keeps the id as a number, while AccountPrefs holds it as a string, hence
        // String.valueOf.
        assertEquals(String.valueOf(user.get("id").getAsInt()), AccountPrefs.getInstance().getCurrentUserId());
        assertEquals("赵六", user.get("name").getAsString());
        assertEquals("m", user.get("sex").getAsString());
        assertEquals("远山科技", user.getAsJsonObject("company").get("name").getAsString());
        assertTrue(user.get("logo").getAsString().contains("faceImage.jpg"));
    }

    @Test
    public void aWrongCaptchaIsRefusedWithTheServersMessage() {
        Phone phone = Phone.startToTabs();
        openRegistration(phone);
        phone.type(R.id.regist_phone, "13900000102");
        phone.tap(R.id.regist_get_captcha);
        phone.waitForToast("验证码已发送成功");
        // Picks a code certain to differ from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        phone.type(R.id.regist_captcha, "000000".equals(captcha("13900000102")) ? "111111" : "000000");
        phone.type(R.id.regist_password, "pass102");
        phone.tap(R.id.regist_create);
        phone.waitForToast("验证码错误");
        phone.on(ActivityRegist.class);
        assertEquals(null, user("13900000102"));
    }

    @Test
    public void signInRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() {
        Phone phone = Phone.startToTabs();
        phone.tap(R.id.my_tab);
        phone.tap(R.id.mobileRegIcon);
        // Login calls made so far. The empty-password tap must not reach the server, so exactly
        // one call is added by 287.
        int sent = Phone.store().callsTo("/v1.6/zy/user/login.json").size();
        phone.type(R.id.account, "13800000002");
        phone.tap(R.id.loginButton);
        assertEquals("账号或密码不能为空", Phone.toast());
        phone.type(R.id.password, "wrong");
        phone.tap(R.id.loginButton);
        phone.waitForToast("账号或密码错误");
        phone.on(ActivityLogin.class);
        assertEquals(sent + 1, Phone.store().callsTo("/v1.6/zy/user/login.json").size());
        assertEquals(false, AccountPrefs.getInstance().isLogin());
    }

    @Test
    public void signingInWithWeiboIsLoggedAndCancelledByTheStandIn() {
        Phone phone = Phone.startToTabs();
        phone.tap(R.id.my_tab);
        phone.tap(R.id.weiboRegIcon);
        // The cancel toast is read from a string resource, so the check follows the app's own
        // text.
        phone.waitForToast(phone.top().getString(R.string.share_canceled));
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Waits until a registration id exists. The test then reads that id as the row id
                // of a "logs" row (304), which must be the landing log with entry app_login.
                return AccountPrefs.getInstance().getRegistrationId().length() > 0;
            }
        });
        phone.on(ActivityLogin.class);
        JsonObject landing = Phone.store().row("logs", Integer.parseInt(AccountPrefs.getInstance().getRegistrationId()));
        assertEquals("/v1/zy/logs/landing.json", landing.get("path").getAsString());
        assertEquals("app_login", landing.get("entry").getAsString());
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return !Phone.store().callsTo("/v1/zy/logs/open_login.json").isEmpty();
            }
        });
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCaptchaAndTheNewOneSignsIn() {
        // The row gets an old password before the app starts, so the reset has a value to replace
        // and the new one must sign in.
        JsonObject row = Phone.newUser("13900000103", "孙七", "m", "http://api.service.example/files/logo-103.jpg", "孙记", "店长");
        row.addProperty("password", "old103");
        Phone phone = Phone.startToTabs();
        phone.tap(R.id.my_tab);
        phone.tap(R.id.mobileRegIcon);
        phone.tap(R.id.findPswText);
        phone.on(ActivityFindPsw.class);
        phone.type(R.id.account, "13900000103");
        phone.tap(R.id.sendCaptchaText);
        phone.waitForToast("验证码已发送成功");
        phone.type(R.id.captcha, captcha("13900000103"));
        phone.type(R.id.et_newpassword, "new103");
        phone.tap(R.id.submitButton);
        phone.waitOn(ActivityLogin.class);
        assertEquals("密码已经重新设置,请重新登录", Phone.toast());

        // After the reset the app is back on ActivityLogin; the mobile sign-in entry is tapped
        // again to reach the fields.
        phone.tap(R.id.mobileRegIcon);
        phone.type(R.id.account, "13900000103");
        phone.type(R.id.password, "new103");
        phone.tap(R.id.loginButton);
        phone.waitOn(ActivityTab.class);
        assertEquals(String.valueOf(row.get("id").getAsInt()), AccountPrefs.getInstance().getCurrentUserId());
    }

    @Test
    public void theProfileFormWantsAPictureFirst() {
        Phone phone = Phone.startToTabs();
        // Opens the profile form directly, with no registration, to check that the missing picture
        // is refused before anything else.
        phone.open(new Intent(phone.top(), ActivityConsumation.class));
        phone.tap(R.id.link_btn);
        assertEquals("头像不能为空,请选择", Phone.toast());
    }
}
