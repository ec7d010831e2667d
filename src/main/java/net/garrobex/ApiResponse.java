/*
 * A plain holder for a status code, a message and a typed body; it has no logic.
 */
package net.garrobex;

public class ApiResponse<T> {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setBody(T body) {
        this.body = body;
    }

    private String message;
    private T body;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}
