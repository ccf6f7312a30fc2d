// Stand-in for the Google data transport library's work initializer (shrunk as
// scheduling.ContextScheduler): the event store it reads and the scheduler it hands contexts to.
package scheduling;

import transport.TransportEntry;

public class ContextScheduler {
    public EventStore eventStore;
    public Scheduler scheduler;

    public interface EventStore {
        Iterable<TransportEntry> activeContexts();
    }

    public interface Scheduler {
        void scheduleContext(TransportEntry entry, int attempt);
    }
}
