package sdk.base.tools.report.crypto;

/**
 * RSA key loading or encryption failed.
 */
public class RsaException extends Exception {
}
