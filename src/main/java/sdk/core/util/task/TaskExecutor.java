/*
 * Routes tasks to one of three thread pools chosen by a mode constant, through one instance shared
 * by a holder class. Plain runnables go through postDelayed, which wraps them in a Task that
 * sleeps for the delay, logs, then runs the runnable on the cached pool.
 */
package sdk.core.util.task;

import app.android.helpers.AppLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class TaskExecutor
{
  public ExecutorService cachedPool = null;

  public ExecutorService fixedPool = null;

  public ExecutorService singlePool = null;

  public TaskExecutor()
  {
    // Fixed mode uses two worker threads. The cached pool grows on demand, and the single pool
    // runs tasks one at a time in submission order.
    this.fixedPool = Executors.newFixedThreadPool(2);
    this.cachedPool = Executors.newCachedThreadPool();
    this.singlePool = Executors.newSingleThreadExecutor();
  }
  /**
   * The class-holder idiom builds INSTANCE when the holder is first loaded, which the JVM does
   * once and thread-safely.
   */
  public static final class InstanceHolder {
    public static final TaskExecutor INSTANCE = new TaskExecutor();
    public static TaskExecutor getInstance() {
      return INSTANCE;
    }
  }
  public static TaskExecutor getInstance()
  {
    return (TaskExecutor.InstanceHolder.getInstance());
  }

  public static final int MODE_CACHED = 2;

  public static final int MODE_FIXED = 3;

  public static final int MODE_SINGLE = 1;

  public void execute(Task task, int executeType)
  {
    ExecutorService executorService;
    switch (executeType) {
    // Any mode other than 1, 2 or 3 drops the task without running it.
    default:
      return;
    case MODE_FIXED:
      executorService = this.fixedPool;
      break;
    case MODE_CACHED:
      executorService = this.cachedPool;
      break;
    case MODE_SINGLE:
      executorService = this.singlePool;
      break;
    }
    executorService.execute(task);
  }

  /**
   * Tasks already queued still run, but any later submission to these pools is rejected.
   */
  public void shutdown()
  {
    this.singlePool.shutdown();
    this.cachedPool.shutdown();
    this.fixedPool.shutdown();
  }

  public void executeCached(Task task)
  {
    execute(task, MODE_CACHED);
  }

  public void execute(Runnable runnable) {
    post(runnable);
  }

  public void post(Runnable runnable) {
    postDelayed(runnable, 0L);
  }
  public void postDelayed(final Runnable runnable, final long delayMillis) {
    if (runnable != null) {
      Task thisTask = new Task() {
        public void doWork() {
          try {
            // The delay occupies a pooled thread rather than being scheduled. An interrupt cuts it
            // short, and the runnable still runs.
            Thread.sleep(delayMillis);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          String msg = StringDecoder2.decode(new byte[0], 15) + getPriority();
          AppLog.logDebugTrace(StringDecoder.decode(new byte[]{
                  -77
          }, 199), msg);
          runnable.run();
        }
      };
      // Priority is the submission time in whole seconds, truncated to int; for example, 5,500 ms
      // gives 5.
      thisTask.setPriority(new Long(System.currentTimeMillis() / 1000L).intValue());
      executeCached(thisTask);
    }
  }
}
