// Stand-in for the Google data transport library's WorkInitializer, whose fields are private in the
// served transport-runtime: the executor it runs work on, the event store it reads and the scheduler
// it hands contexts to, under their real types. No app code builds one.
package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.util.concurrent.Executor;

public class ContextScheduler {
    public Executor executor;
    public EventStore eventStore;
    public WorkScheduler scheduler;
}
