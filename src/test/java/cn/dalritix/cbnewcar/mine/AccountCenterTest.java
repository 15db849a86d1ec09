/*
 * Tests the account center opened from the mine tab's avatar: a new avatar from the gallery or the
 * camera through the photo popup, the masked profile, clearing the web cache, opening bank cards
 * and logging out. Picker and camera results are fed back with receiveResult. Uploads and reloads
 * are awaited with waitUntil because the server answers on other threads. logIn, mineTab, opens,
 * sp and images come from the base classes.
 */
package cn.dalritix.cbnewcar.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.AccountCenterActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MyBankCarActivityPresenter;
import cn.dalritix.cbnewcar.car.util.PickPhotoUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountCenterTest extends MineTestBase {

    /**
     * Bytes written wherever a photo or cached file must exist on disk.
     */
    private static final byte[] JPEG = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, 5, (byte) 0xff, (byte) 0xd9};

    private AccountCenterActivityPresenter openAccount(MainActivityPresenter main) {
        return start(AccountCenterActivityPresenter.class, opens(main, R.id.img_myicon, AccountCenterActivityPresenter.class));
    }

    /** Taps the avatar and picks the popup entry; returns the request the popup started. */
    private static ShadowActivity.IntentForResult choose(AccountCenterActivityPresenter screen, int entry) {
        click(screen, R.id.ll_favicon);
        PopupWindow popup = PickPhotoUtil.getPickPhotoPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        // Picking an entry closes the popup.
        assertFalse(popup.isShowing());
        // Takes the next start that expects a result, so each call returns the request this pick
        // made.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void avatarFromTheGalleryIsUploadedSavedAndShown() throws Exception {
        logIn(VERIFIED);
        MainActivityPresenter main = mineTab();
        AccountCenterActivityPresenter screen = openAccount(main);

        ShadowActivity.IntentForResult pick = choose(screen, R.id.linearLayoutphoto);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image is a real file under the app's files dir, handed back as a file Uri the
        // way a gallery result carries it.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.jpg");
        Files.write(photo.toPath(), JPEG);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // temp credentials -> OSS upload (signed, checked by the stand-in) -> info/save of the object key
        waitUntil(() -> String.valueOf(sp("user_head")).startsWith("user/"));
        String key = sp("user_head");
        // The object key is a date folder plus a numeric file name under user/avater with a .jpg
        // suffix; the key is also the assertion message, so a mismatch shows it.
        assertTrue(key, key.matches("user/avater/\\d{4}-\\d{2}-\\d{2}/\\d+\\.jpg"));
        // The same key must show up in images under two hosts, first right after the upload and
        // then once the user info is reloaded.
        waitUntil(() -> images.contains("https://cdn.example/" + key));
        // MessageEvent(2): the mine tab reloads the user info, which now carries the avatar
        waitUntil(() -> images.contains("https://image.example/" + key));

        // the stand-in kept it: a later start of the tab reads it back
        images.clear();
        mineTab();
        waitUntil(() -> images.contains("https://image.example/" + key));
    }

    @Test
    public void cameraPhotoUploadsWhileCancelledOrUnreadablePhotosDoNot() throws Exception {
        // public pictures under the external storage, as on a device
        Path storage = RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("storage");
        // Both roots point inside the app's files dir, which the test can write to, so the
        // camera's target path can be created under it.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        logIn(VERIFIED);
        AccountCenterActivityPresenter screen = openAccount(mineTab());

        ShadowActivity.IntentForResult camera = choose(screen, R.id.linearLayoutcamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(PickPhotoUtil.REQUEST_CODE_TAKE_PHOTO, camera.requestCode);
        // The reset lets the null check below show that the cancelled capture raised no toast at
        // all.
        ShadowToast.reset();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A gallery result naming a file that does not exist takes the path where the image cannot
        // be read.
        shadowOf(screen).receiveResult(choose(screen, R.id.linearLayoutphoto).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/nowhere/head.jpg"))));
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());

        camera = choose(screen, R.id.linearLayoutcamera);
        // No camera writes a file here, so the test creates one at PickPhotoUtil.photoPath before
        // sending OK with no data intent.
        File photo = new File(PickPhotoUtil.photoPath);
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), JPEG);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitUntil(() -> String.valueOf(sp("user_head")).startsWith("user/avater/"));
    }

    @Test
    public void profileIsMaskedCacheClearsAndBankCardsOpen() throws Exception {
        logIn(VERIFIED);
        AccountCenterActivityPresenter screen = openAccount(mineTab());
        assertEquals(VERIFIED, text(screen, R.id.tv_phone));
        // The name keeps its first and last characters, and the ID number keeps 3 digits at the
        // start and 4 at the end with 11 masked between.
        assertEquals("王*明", text(screen, R.id.tv_name));
        assertEquals("110***********1234", text(screen, R.id.tv_idcard));

        // A file put under cacheDir/web must be gone after the clear-cache tap.
        File cached = new File(new File(screen.getCacheDir(), "web"), "page.html");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), JPEG);
        click(screen, R.id.tv_clean_cache);
        assertFalse(cached.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        opens(screen, R.id.ll_mybankcard, MyBankCarActivityPresenter.class);
    }

    @Test
    public void logOutClearsTheLoginAndTheMineHeader() {
        logIn(VERIFIED);
        MainActivityPresenter main = mineTab();
        // Waiting for CASEAUTH to read 10 makes sure the tab's user info is stored before logout,
        // so the null checks below show that logout removed it.
        waitUntil(() -> "10".equals(sp("CASEAUTH")));
        AccountCenterActivityPresenter screen = openAccount(main);

        click(screen, R.id.tv_logout);
        waitUntil(screen::isFinishing);
        // Each of these keys must read back as null after logout, not just as empty.
        for (String key : new String[]{"token", "username", "userRealName", "userAuthName", "idcard", "USERPHONE",
                "USERID", "CASEAUTH", "CASETEXT", "user_head"}) {
            assertNull(key, sp(key));
        }
        assertEquals("点击头像登录", text(main, R.id.tv_hint));
        // without a token the tab's user info request is refused
        waitUntil(() -> "去买车".equals(text(main, R.id.tv_my_gobuy)));
        // Once logged out, tapping the avatar leads to the login screen instead of the account
        // center.
        opens(main, R.id.img_myicon, cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter.class);
    }
}
