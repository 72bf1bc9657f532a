package android.os.vo;

/**
 * The server's reply: its payload under "data".
 */
public class CommRespone<T> {

    public T data;

    public T getData() {
        return data;
    }
}
