/*
 * Holds a global static enabled flag next to an eagerly created singleton instance.
 */
package com.obrinor.jscizizen.config;

public class AppConfig {
    public static boolean enabled;
    private static AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {

        return instance;
    }

    private AppConfig() {

    }
}
