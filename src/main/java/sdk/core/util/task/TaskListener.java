/*
 * A pair of callbacks that a Task invokes before and after its doWork runs.
 */
package sdk.core.util.task;

public abstract interface TaskListener
{
  public abstract void onTaskStart(Task task);

  public abstract void onTaskEnd(Task task);
}
