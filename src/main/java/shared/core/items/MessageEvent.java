package shared.core.items;

public class MessageEvent {
    public final String type, message;
    public final Object data;

    public MessageEvent(String type, String message, Object data) {
        this.type = type;
        this.message = message;
        this.data = data;
    }
}
