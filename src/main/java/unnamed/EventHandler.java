package unnamed;

/** play-services-tasks' continuation as ExecutorDispatcher runs it: what a finished task's dependant completes with. */
public interface EventHandler {
    Object then(RequestContext2 task) throws Exception;
}
