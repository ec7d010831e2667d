/*
 * Declares a final class whose only constructor is private, so it can never be instantiated.
 */
package core;

public final class CoreUtils {
    private CoreUtils(){}
}
