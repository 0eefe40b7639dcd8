// Stand-in for the QR library's barcode kinds (the library is not served).
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
