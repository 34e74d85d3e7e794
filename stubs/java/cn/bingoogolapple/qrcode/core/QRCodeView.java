// Stand-in for BGAQRCode's QRCodeView (library not served): only the scan result callback that
// decoders hand their text to.
package cn.bingoogolapple.qrcode.core;

public class QRCodeView {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }
}
