package android.os.vo;

/**
 * The server's reply: its result code, message and payload under "data".
 */
public class CommRespone<T> {

    public int code;

    public String msg;

    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
