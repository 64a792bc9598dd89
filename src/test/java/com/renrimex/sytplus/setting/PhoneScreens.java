package com.renrimex.sytplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ListView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.utils.FileUtils;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The phone's own screens the settings jobs use: the storage card, the pick-a-source menu, and the
 * camera, gallery and crop apps, which answer a request with a picture as Android would.
 */
final class PhoneScreens {
    private PhoneScreens() {
    }

    /**
     * A mounted card. The app keeps its picture paths in statics made once per test JVM, so the card
     * stays at that one place, and FileProvider, which keeps the roots it found first, finds them
     * again on it.
     */
    static void mountStorage() throws ReflectiveOperationException {
        File card = new File(FileUtils.SAVE_PIC_PATH);
        card.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(card.getAbsolutePath()));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Answers the app's last permission request as a user tapping Allow. */
    static void allow(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("the app asked for no permission", request);
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        AppRunner.idle(200);
    }

    /** Taps an entry of the open ItemSelectorView menu and lets it close. */
    static void choose(String item) {
        AppRunner.idle(300); // the sheet slides in
        ListView list = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppRunner.idle(1000);
                return;
            }
        }
        throw new AssertionError("no menu entry " + item);
    }

    /** The camera: writes a photo where the app asked (EXTRA_OUTPUT) and answers OK. */
    static void camera(Activity screen) throws IOException {
        Intent request = request(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        picture(file(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 640, 480);
        answer(screen, request, null);
    }

    /** The gallery: answers with a picture already on the card. */
    static void gallery(Activity screen) throws IOException {
        Intent request = request(screen, Intent.ACTION_PICK);
        File picture = picture(new File(FileUtils.SAVE_PIC_PATH, "DCIM/gallery.jpg"), 800, 600);
        answer(screen, request, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The crop app: reads the picture it was given and writes the square it was asked for. */
    static void crop(Activity screen) throws IOException {
        Intent request = request(screen, "com.android.camera.action.CROP");
        assertNotNull(ImageIO.read(file(request.getData())));
        int size = request.getIntExtra("outputX", 0);
        picture(file(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), size, size);
        answer(screen, request, null);
    }

    /**
     * The file a Uri the app hands out names: a file Uri, or a content Uri of the app's FileProvider,
     * whose only root in use ("external") is the card.
     */
    private static File file(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        assertEquals("com.renrimex.sytplus.fileprovider", uri.getAuthority());
        assertEquals("external", uri.getPathSegments().get(0));
        return new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
    }

    private static File picture(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private static Intent request(Activity screen, String action) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        throw new AssertionError("the app did not ask for " + action);
    }

    private static void answer(Activity screen, Intent request, Intent result) {
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        AppRunner.idle(200);
    }
}
