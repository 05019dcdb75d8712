/*
 * Event carrying a type string, set once at construction.
 */
package shared.core.items;

public class MessageEvent {
    public final String type;

    public MessageEvent(String type, String message, Object data) {
        this.type = type;
    }
}
