// Stand-in for the QR library's barcode kinds (see QRCodeView on the version served).
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
