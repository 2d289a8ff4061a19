/*
 * Carries a single int value, readable as the public field or through getValue.
 */
package app.common;

public class MessageEvent {

    public int value;

    public MessageEvent(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
