/*
 * Runs in the process that FastSendLoopbackTest starts and reports only through files in the
 * shared folder. Because fastsend.peer.dir is set, FastSendHost.start keeps the addresses given on
 * the command line. It waits for the offer as a started DialogTransferConfirmActivity and accepts
 * it. It then polls its store until a received file appears, copies that file's bytes out through
 * the content resolver, takes a screenshot, and writes the done marker last.
 */
package com.ch999.lib.tools.fastsend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.ch999.lib.tools.fastsend.bean.FileInfo;
import com.ch999.lib.tools.fastsend.service.FastSendService;
import com.ch999.lib.tools.fastsend.utils.FileTransferStore;
import com.ch999.lib.tools.fastsend.view.activity.DialogTransferConfirmActivity;
import com.ch999.lib.tools.fastsend.view.activity.ReceivedFileListActivity;
import com.ch999.lib.tools.fastsend.view.activity.SearchDeviceActivity;

import com.ch999.lib.tools.fastsend.utils.FastSendMessages;
import com.scorpio.mylib.Routers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * The receiving instance of FastSendLoopbackTest, run by it in a process of its own (a second
 * device): opens the radar, accepts the offer in the confirm dialog and hands back the bytes it
 * received and a picture of its received-files screen, in the folder named by fastsend.peer.dir.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastSendPeer {

    @Test
    public void receives() throws Exception {
        File dir = new File(System.getProperty("fastsend.peer.dir"));
        ServiceController<FastSendService> service = FastSendHost.start("device-B");
        SearchDeviceActivity radar = Robolectric.buildActivity(SearchDeviceActivity.class,
                Routers.resolve(RuntimeEnvironment.getApplication(), FastSendMessages.APP_PATH)).setup().get();
        FastSendLoopbackTest.clickOk(ShadowDialog.getLatestDialog());
        FastSendHost.waitFor(1000, () -> false);
        radar.findViewById(R.id.btnSearch).performClick();

        Intent[] offer = new Intent[1];
        // Started intents are taken one by one; any that is not the confirm screen is dropped, and
        // the first confirm intent is kept.
        assertTrue("no offer", FastSendHost.waitFor(120_000, () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && DialogTransferConfirmActivity.class.getName().equals(next.getComponent().getClassName())) {
                offer[0] = next;
            }
            return offer[0] != null;
        }));
        Robolectric.buildActivity(DialogTransferConfirmActivity.class, offer[0]).setup();
        // Gives the confirm screen half a second of looper time before the latest dialog is taken
        // as its dialog.
        FastSendHost.waitFor(500, () -> false);
        Dialog confirm = ShadowDialog.getLatestDialog();
        FastSendLoopbackTest.clickOk(confirm);

        List<FileInfo>[] received = new List[1];
        // Opens and closes a fresh store on each poll, waiting up to a minute for the first
        // received file.
        assertTrue("nothing received", FastSendHost.waitFor(60_000, () -> {
            FileTransferStore store = new FileTransferStore();
            received[0] = store.getReceivedFiles();
            store.close();
            return !received[0].isEmpty();
        }));
        // The saved URI is read through the media store provider that FastSendHost registers.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver()
                .openInputStream(Uri.parse(received[0].get(0).getSavedUri()))) {
            Files.write(new File(dir, "received.bin").toPath(), in.readAllBytes());
        }
        ReceivedFileListActivity list = Robolectric.buildActivity(ReceivedFileListActivity.class).setup().get();
        FastSendHost.screenshot(list, new File(dir, "receiver-received-list.png"));
        // Written last and empty; the sender takes its existence as the sign that received.bin and
        // the screenshot are in place.
        Files.write(new File(dir, "done").toPath(), new byte[0]);
        service.destroy();
    }
}
