/*
 * Byte-level APDU transport: connect, transceive raw commands, close the channel, then disconnect.
 */
package app.nfc.channel.impl;

public interface ApduChannel {

    /**
     * 连接信道
     */
    void connect() throws Exception;

    /**
     * 关闭信道
     */
    void closeChannel();

    /**
     * 发送 APDU
     */
    byte[] transceive(byte[] commandApdu) throws Exception;

    /**
     * 断开连接，释放会话
     */
    void disconnect();

    /**
     * 信道是否打开
     */
    boolean isOpen();

    /**
     * 读取卡片标识字符串
     */
    String getPaddingString() throws Exception;

    /**
     * IsoDepChannel returns 0 here; the two OMAPI session channels return 1.
     */
    int getType();
}
