package com.sysanor.main.event;

/**
 * An event posted on the EventBus: its type and what it carries, if anything.
 */
public class EventAction {

    private final EventType type;
    public Object data;

    public EventAction(EventType type) {
        this(type, null);
    }

    public EventAction(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
