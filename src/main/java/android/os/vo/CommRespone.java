package android.os.vo;

/**
 * The server's reply: its result code (200 for success) and its payload under "data".
 */
public class CommRespone<T> {

    public int code;

    public int getCode() {
        return code;
    }

    public T data;

    public T getData() {
        return data;
    }
}
