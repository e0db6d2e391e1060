/*
 * Status codes paired with message templates. getMsg(String) fills the template's %s through
 * String.format. For example, POST_SERVER_FAILED with "500" gives "Connection exception (http
 * status code: {500})", keeping the braces as literal text.
 */
package error;

public enum ErrorCode {

    SUCCESS(0, "Success"),
    CERTIFICATE_POST_SERVER_FAILED(1001, "Certificate server connection exception (http status code: {%s})"),
    CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION(1002, "Certificate local connection exception (exception message: {%s})"),
    CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT(1003, "Certificate data error"),
    POST_SERVER_FAILED(1004, "Connection exception (http status code: {%s})"),
    POST_SERVER_LOCAL_EXCEPTION(1005, "Local connection exception (exception message: {%s})"),
    SERVER_GET_WRONG_CONTENT(1006, "Response data error"),
    UNKNOWN_ERROR(915, "Unknown error");

    private int status;
    private String message;

    ErrorCode(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getMsg() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * For a template without %s, String.format ignores the extra argument and the message comes
     * back unchanged.
     */
    public String getMsg(String args) {
        return String.format(message, args);
    }
}
