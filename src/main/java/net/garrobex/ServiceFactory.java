/*
 * Shares one static ApiClient across all requests. request and create both build POST requests and
 * get builds a GET, all against the same client and its configuration.
 */
package net.garrobex;

import com.kit.net.client.BodyRequest;

/**
 * Entry point: one shared configuration, requests built against it.
 */
public class ServiceFactory {
    private static final ApiClient CLIENT = new ApiClient();

    public static ApiConfig config() {
        return CLIENT.config();
    }

    public static BodyRequest request(String url) {
        return new BodyRequest(CLIENT, url, "POST");
    }

    public static BodyRequest create(String url) {
        return new BodyRequest(CLIENT, url, "POST");
    }

    public static BodyRequest get(String url) {
        return new BodyRequest(CLIENT, url, "GET");
    }
}
