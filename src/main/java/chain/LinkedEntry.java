package chain;

/** A node of a singly linked list. */
public class LinkedEntry {
    public LinkedEntry next;
}
