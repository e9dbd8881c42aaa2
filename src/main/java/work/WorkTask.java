package work;

/** A unit of work; owner is the task that holds its lock, done is set once it is released. */
public class WorkTask {
    public WorkTask owner;
    public boolean done;
}
