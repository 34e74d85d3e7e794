/*
 * Unit tests of one fast-send instance, device-A, each with a fresh service from
 * FastSendHost.start that is destroyed afterwards. Some round-trip messages through
 * FastSendMessages. Others seed FileTransferStore and check what the list screens show and delete.
 * The rest play the peer over UDP on the test's loopback address to see which state an offered
 * file is stored with for each answer.
 */
package com.ch999.lib.tools.fastsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.tools.fastsend.bean.Device;
import com.ch999.lib.tools.fastsend.bean.FileInfo;
import com.ch999.lib.tools.fastsend.bean.FileInfoList;
import com.ch999.lib.tools.fastsend.provider.FastSendConfig;
import com.ch999.lib.tools.fastsend.service.FastSendService;
import com.ch999.lib.tools.fastsend.utils.FastSendMessages;
import com.ch999.lib.tools.fastsend.utils.FileTransferStore;
import com.ch999.lib.tools.fastsend.view.activity.DeviceChatActivity;
import com.ch999.lib.tools.fastsend.view.activity.ReceivedFileListActivity;
import com.ch999.lib.tools.fastsend.view.activity.WhiteListDeviceActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FastSendTest {
    private ServiceController<FastSendService> service;

    @Before
    public void setUp() {
        // Each start configures a Realm named with the device id and nanoTime, so records saved by
        // one test are not seen by the next.
        service = FastSendHost.start("device-A");
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * A file of declared size 5 in the given state; callers change size and progress where a test
     * needs to.
     */
    private static FileInfo file(String name, int state) {
        FileInfo file = new FileInfo();
        file.setName(name);
        file.setSize(5);
        file.setState(state);
        return file;
    }

    @Test
    public void messagesReadBackWhatWasWritten() {
        FileInfoList list = new FileInfoList();
        list.getFiles().add(file("a.txt", 1));
        list.getFiles().add(file("b.jpg", 1));
        // Only the second file gets fId 1 and the list's id as msgId, so the header checks below
        // can tell that these fields came through.
        list.getFiles().get(1).setFId(1);
        list.getFiles().get(1).setMsgId(list.getId());
        FileInfoList back = FastSendMessages.INSTANCE.parseFileInfoList(
                new String(FastSendMessages.INSTANCE.sendFileMessage(list), StandardCharsets.UTF_8));
        assertEquals(list.getId(), back.getId());
        assertEquals("b.jpg", back.getFiles().get(1).getName());

        // The header is a fixed 2048 bytes whatever the JSON length, so the text is trimmed before
        // Gson reads it.
        byte[] header = FastSendMessages.INSTANCE.fileInfoMessage(list.getFiles().get(1));
        assertEquals(2048, header.length);
        FileInfo info = new Gson().fromJson(new String(header, StandardCharsets.UTF_8).trim(), FileInfo.class);
        assertEquals(list.getId(), info.getMsgId());
        assertEquals(1, info.getFId());
        assertEquals(5, info.getSize());

        // The IP comes from the second argument, not from the message; the message carries this
        // device's id.
        Device me = FastSendMessages.INSTANCE.parseDevice(
                new String(FastSendMessages.INSTANCE.getOnlineMessage(), StandardCharsets.UTF_8), "127.0.0.9");
        assertEquals("device-A", me.getId());
        assertEquals("127.0.0.9", me.getIp());
        // The suffix after MSG_RECEIVE_FILE_ decides the result: 1 reads as receive, 0 does not.
        assertTrue(FastSendMessages.INSTANCE.isReceiveFile("MSG_RECEIVE_FILE_1"));
        assertFalse(FastSendMessages.INSTANCE.isReceiveFile("MSG_RECEIVE_FILE_0"));
    }

    @Test
    public void receivedListShowsReceivedFilesAndDeletesTheSelected() throws Exception {
        FileInfoList list = new FileInfoList();
        // The list is addressed to this device.
        list.setReceiverId(FastSendConfig.INSTANCE.getDeviceId());
        list.setDeviceName("peer");
        list.getFiles().add(file("done.txt", -4));
        list.getFiles().add(file("failed.txt", -3));
        FileTransferStore store = new FileTransferStore();
        store.saveRecord(list);

        ReceivedFileListActivity activity = Robolectric.buildActivity(ReceivedFileListActivity.class).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Two saved files, in states -4 and -3, make one row.
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        activity.findViewById(R.id.btnCheck).performClick();
        activity.findViewById(R.id.btnDelete).performClick();
        assertEquals(0, recyclerView.getAdapter().getItemCount());
        assertTrue(store.getReceivedFiles().isEmpty());
        // Deleting empties the received view, but the saved list still holds both files.
        assertEquals(2, store.getFileInfoList(list.getId()).getFiles().size());
    }

    @Test
    public void whiteListShowsSavedDevicesAndDeletesOne() throws Exception {
        FileTransferStore store = new FileTransferStore();
        store.saveRecord(new Device("phone-1", "127.0.0.5", "device-1"));
        store.saveRecord(new Device("phone-2", "127.0.0.6", "device-2"));

        WhiteListDeviceActivity activity = Robolectric.buildActivity(WhiteListDeviceActivity.class).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        FastSendHost.waitFor(200, () -> false);
        // The list is measured and laid out by hand at 320 by 480 so that its rows exist as
        // children to click.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 320, 480);
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        recyclerView.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Both rows are clicked by index before any new layout pass. Afterwards the store holds no
        // devices and llEmpty is visible.
        recyclerView.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        assertEquals(0, store.getDevices().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void aChatMessageOfTwoEmptyFilesIsShown() throws Exception {
        FileInfoList list = new FileInfoList();
        list.setSenderId(FastSendConfig.INSTANCE.getDeviceId());
        list.setReceiverId("device-P");
        for (String name : new String[]{"a.txt", "b.txt"}) {
            FileInfo empty = file(name, 4);
            empty.setSize(0);
            empty.setProgress(100);
            list.getFiles().add(empty);
        }
        new FileTransferStore().saveRecord(list);

        // The chat screen takes its peer as Device JSON in the device extra; its id, device-P,
        // matches the saved list's receiver.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceChatActivity.class)
                .putExtra("device", new Gson().toJson(new Device("peer", "", "device-P")));
        DeviceChatActivity activity = Robolectric.buildActivity(DeviceChatActivity.class, intent).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        FastSendHost.waitFor(200, () -> false);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 320, 480);
        // The second child shows the count of the list's two files.
        assertEquals(2, recyclerView.getChildCount());
        assertEquals("2", ((TextView) recyclerView.getChildAt(1).findViewById(R.id.tvFileCount)).getText().toString());
    }

    /** The test plays the peer on the wire, at its own loopback address; returns the state the sent file is stored with. */
    private int offerToPeerAnswering(String answer) throws Exception {
        return offerToPeerAnswering(answer, file("x.txt", 1));
    }

    private int offerToPeerAnswering(String answer, FileInfo sent) throws Exception {
        FastSendService.LocalBinder binder = (FastSendService.LocalBinder) service.get().onBind(null);
        // Reuse has to be set before binding, hence the unbound socket. It is bound to PEER port
        // 1234, and the 5 second timeout makes receive throw instead of waiting forever.
        try (DatagramSocket peer = new DatagramSocket(null)) {
            peer.setReuseAddress(true);
            peer.bind(new InetSocketAddress(FastSendHost.PEER, 1234));
            peer.setSoTimeout(5000);
            binder.startDiscovery();
            byte[] online = ("MSG_DEVICE_ONLINE_" + new Gson().toJson(new Device("peer", "", "device-P"))).getBytes();
            // The online announcement is resent on every poll, about every 100 ms, until the
            // binder lists the peer. Send errors are rethrown unchecked because the lambda cannot
            // throw checked ones.
            assertTrue(FastSendHost.waitFor(5000, () -> {
                try {
                    peer.send(new DatagramPacket(online, online.length, InetAddress.getByName(FastSendHost.HOST), 1234));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return !binder.getDevices().isEmpty();
            }));
            Device device = binder.getDevices().get(0);
            FileInfoList offer = binder.prepareTransfer(device, Collections.singletonList(sent));

            byte[] buf = new byte[128 * 1024];
            String msg;
            // Datagrams other than the offer are skipped until one starts with MSG_SEND_FILE.
            do {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                peer.receive(packet);
                msg = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            } while (!msg.startsWith("MSG_SEND_FILE"));
            assertEquals(offer.getId(), FastSendMessages.INSTANCE.parseFileInfoList(msg).getId());
            byte[] reply = answer.getBytes();
            peer.send(new DatagramPacket(reply, reply.length, InetAddress.getByName(FastSendHost.HOST), 1234));

            FileTransferStore store = new FileTransferStore();
            int[] state = new int[1];
            // Polls for up to 5 s until the file reaches state 3, 4 or 5. If it never does, the
            // last state seen is returned, or 0 when no session with device-P exists.
            FastSendHost.waitFor(5000, () -> {
                List<FileInfoList> lists = store.getSessionLists("device-P");
                state[0] = lists.isEmpty() ? 0 : lists.get(0).getFiles().get(0).getState();
                return state[0] == 3 || state[0] == 4 || state[0] == 5;
            });
            return state[0];
        }
    }

    @Test
    public void aRejectedOfferIsMarkedRejected() throws Exception {
        // Answering 0 must leave the file in state 5.
        assertEquals(5, offerToPeerAnswering("MSG_RECEIVE_FILE_0"));
    }

    @Test
    public void aTransferToAPeerThatIsGoneFails() throws Exception {
        // The peer accepts, but nothing listens for TCP on its address, so the file must end in
        // state 3.
        assertEquals(3, offerToPeerAnswering("MSG_RECEIVE_FILE_1"));
    }

    @Test
    public void anEmptyFileSentToAPeerCompletes() throws Exception {
        // A listener bound on PEER port 1235 never accepts, but the connection still completes in
        // its backlog. With nothing to send, the file ends in state 4.
        try (ServerSocket receiver = new ServerSocket()) {
            receiver.bind(new InetSocketAddress(FastSendHost.PEER, 1235));
            FileInfo empty = file("empty.txt", 1);
            empty.setSize(0);
            assertEquals(4, offerToPeerAnswering("MSG_RECEIVE_FILE_1", empty));
        }
    }
}
