/*
 * Message naming a fragment to push, with an optional type string and ids; it has no setters, and
 * the constructor without a type leaves type null.
 */
package de.belvonia.zollapp.event;

import de.belvonia.zollapp.Constants;

/**
 * Used for pushing a fragment onto the fragment stack
 */
public class PushFragmentEvent {

    private Constants.FragmentName fragment;
    private long[] id;
    private String type;

    public Constants.FragmentName getFragment() {
        return fragment;
    }

    /**
     * Reads only the first id; with no ids passed the varargs array is empty and this throws
     * ArrayIndexOutOfBoundsException.
     */
    public long getId() {
        return id[0];
    }

    public String getType() { return type; }

    public PushFragmentEvent(Constants.FragmentName fragment, String type, long... id) {
        this.fragment = fragment;
        this.id = id;
        this.type = type;
    }

    public PushFragmentEvent(Constants.FragmentName fragment, long... id) {
        this.fragment = fragment;
        this.id = id;
    }
}
