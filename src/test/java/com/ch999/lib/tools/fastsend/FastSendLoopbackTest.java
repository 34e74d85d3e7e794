/*
 * Drives the sending side through its real screens while the receiving side runs as FastSendPeer
 * in a second JVM. The two share only a temporary folder. The sender finds the peer, opens the
 * chat and picks a generated file. It then waits for the peer's done marker, compares the bytes
 * the peer wrote back, and checks its own store and the peer's exit code.
 */
package com.ch999.lib.tools.fastsend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ch999.lib.tools.fastsend.bean.FileInfoList;
import com.ch999.lib.tools.fastsend.service.FastSendService;
import com.ch999.lib.tools.fastsend.utils.FileTransferStore;
import com.ch999.lib.tools.fastsend.view.activity.DeviceChatActivity;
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
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

/**
 * Two instances on this machine, each in a process of its own on its own loopback address
 * (FastSendHost.HOST here, FastSendHost.PEER for FastSendPeer): they find each other on the radar, this one offers
 * a file from the chat screen, the other accepts it and receives it byte for byte.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastSendLoopbackTest {

    /**
     * Accepts a dialog through its btn_ok button; FastSendPeer uses this too.
     */
    static void clickOk(Dialog dialog) {
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void twoInstancesFindEachOtherAndAFileArrivesWhole() throws Exception {
        File dir = Files.createTempDirectory("fastsend-peer").toFile();
        // Must run before the peer is launched. Without fastsend.peer.dir set, start picks a fresh
        // loopback pair, which the command line below hands to the peer with host and broadcast
        // swapped.
        ServiceController<FastSendService> service = FastSendHost.start("device-A");
        // The peer runs the same class path under JUnitCore, whose exit code is 0 only when
        // FastSendPeer passes. Its output goes to peer.log in the shared folder.
        Process peer = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-opens=java.base/java.io=ALL-UNNAMED", "-cp", System.getProperty("java.class.path"),
                "-Dfastsend.host=" + FastSendHost.PEER, "-Dfastsend.broadcast=" + FastSendHost.HOST,
                "-Dfastsend.peer.dir=" + dir, "-Drobolectric.usePreinstrumentedJars=false",
                "org.junit.runner.JUnitCore", FastSendPeer.class.getName())
                .redirectErrorStream(true).redirectOutput(new File(dir, "peer.log")).start();
        try {
            Intent route = Routers.resolve(RuntimeEnvironment.getApplication(), FastSendMessages.APP_PATH);
            assertEquals(SearchDeviceActivity.class.getName(), route.getComponent().getClassName());
            SearchDeviceActivity radar = Robolectric.buildActivity(SearchDeviceActivity.class, route).setup().get();
            // Accepts the dialog the radar shows on start before searching.
            clickOk(ShadowDialog.getLatestDialog());
            // A condition that never holds just runs the looper for the whole second.
            FastSendHost.waitFor(1000, () -> false);
            radar.findViewById(R.id.btnSearch).performClick();

            int[] targets = {R.id.layoutTarget1, R.id.layoutTarget2, R.id.layoutTarget3, R.id.layoutTarget4,
                    R.id.layoutTarget5, R.id.layoutTarget6, R.id.layoutTarget7};
            View[] found = new View[1];
            // Any of the seven target slots may show the peer; the last visible one found is kept.
            assertTrue("peer not found", FastSendHost.waitFor(120_000, () -> {
                for (int id : targets) {
                    if (radar.findViewById(id).getVisibility() == View.VISIBLE) found[0] = radar.findViewById(id);
                }
                return found[0] != null;
            }));
            File out = new File("target/fastsend");
            FastSendHost.screenshot(radar, new File(out, "sender-radar.png"));
            found[0].performClick();
            // Robolectric records the chat screen's intent instead of starting it, so the test
            // builds that activity from the recorded intent.
            Intent chatIntent = shadowOf(radar).getNextStartedActivity();
            Activity chat = Robolectric.buildActivity(DeviceChatActivity.class, chatIntent).setup().get();
            FastSendHost.waitFor(1500, () -> false);

            // A fixed seed gives the same 300,000 bytes on every run.
            byte[] content = new byte[300_000];
            new Random(8).nextBytes(content);
            File file = new File(dir, "report.pdf");
            Files.write(file.toPath(), content);
            chat.findViewById(R.id.btnFile).performClick();
            // The file picker started for a result is answered at once with the file's URI.
            shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

            File received = new File(dir, "received.bin");
            // The peer writes done only after received.bin, so once done exists the copy is
            // complete.
            assertTrue("not received; peer log in " + dir, FastSendHost.waitFor(120_000, () -> new File(dir, "done").exists()));
            assertArrayEquals(content, Files.readAllBytes(received.toPath()));
            // A fresh store is opened and closed on each poll. The single session with device-B
            // must hold its first file in state 4.
            assertTrue(FastSendHost.waitFor(10_000, () -> {
                FileTransferStore store = new FileTransferStore();
                List<FileInfoList> sent = store.getSessionLists("device-B");
                store.close();
                return sent.size() == 1 && sent.get(0).getFiles().get(0).getState() == 4;
            }));
            FastSendHost.screenshot(chat, new File(out, "sender-chat.png"));
            Files.copy(new File(dir, "receiver-received-list.png").toPath(), new File(out, "receiver-received-list.png").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            assertTrue(peer.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
            assertEquals(0, peer.exitValue());
        } finally {
            service.destroy();
            peer.destroy();
        }
    }
}
