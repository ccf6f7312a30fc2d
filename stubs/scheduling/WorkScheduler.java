// Stand-in for the Google data transport library's work scheduler (shrunk as
// scheduling.WorkScheduler): the executor it runs work on.
package scheduling;

import java.util.concurrent.Executor;

public class WorkScheduler {
    public Executor executor;
}
