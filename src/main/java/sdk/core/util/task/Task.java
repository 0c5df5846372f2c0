/*
 * A runnable unit of work that reports its start and end to an optional listener around doWork,
 * and carries an integer priority.
 */
package sdk.core.util.task;

public abstract class Task implements Runnable
{
  public TaskListener listener;

  public int priority = 0;

  public abstract void doWork();

  public int getPriority()
  {
    return priority;
  }

  public void setListener(TaskListener taskListener)
  {
    listener = taskListener;
  }

  public void setPriority(int priority)
  {
    this.priority = priority;
  }

  public void run()
  {
    if (listener != null) {
      listener.onTaskStart(this);
    }
    // If doWork throws, onTaskEnd is never reached for this run.
    doWork();
    if (listener != null)
      listener.onTaskEnd(this);
  }
}
