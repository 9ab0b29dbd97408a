package com.SyraLor.model.request;

/**
 * A transaction the client has put off to the Act Later tab.
 */
public class ActLater {
    /**
     * Typed Object; DatabaseManager casts it to ActionableResponseListObject when storing it.
     */
    private final Object model;

    public ActLater(Object model) {
        this.model = model;
    }

    public Object getModel() {
        return model;
    }
}
