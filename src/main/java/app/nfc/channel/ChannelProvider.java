/*
 * Hands out two TsmService instances, a primary and a secondary one.
 */
package app.nfc.channel;

public interface ChannelProvider {

    TsmService getPrimaryService();

    TsmService getSecondaryService();
}
