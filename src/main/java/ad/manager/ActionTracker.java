/*
 * Counts app events and clicks in one shared instance and reports threshold events through
 * sendRequest, which passes each report to EventRecorder and then to Analytics. onEvent drives
 * most of this: it raises the total and special counters, keeps a short timestamp window to catch
 * bursts, calls runStateActions for milestone reports, and writes state 2 into a 16-slot ring
 * buffer, where six such slots trigger reportOverflow. recordAction writes state 1 into the same
 * ring. onClickEvent separately limits clicks within a 60000 window. Only the ring, historyIndex
 * and errorCount are guarded by locking historyStates.
 */
package ad.manager;

import android.text.TextUtils;

import app.ads.splash.EventRecorder;
import app.android.helpers.AppLog;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.gg.config.DeviceInfo2;
import sdk.core.util.singleton.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 操作事件计数与上报
 * 统计事件次数与频率，达到阈值时上报相应事件
 */
public class ActionTracker extends Singleton {
  
  /**
   * Created eagerly; getInstance always returns this same object.
   */
  public static final ActionTracker instance = new ActionTracker();
  
  /**
   * 获取单例实例
   * 
   * @return ActionTracker 实例
   */
  public static ActionTracker getInstance() {
    return instance;
  }
  
  // 总事件计数
  public int eventCount;
  // 重要事件计数
  public int specialCount;
  // 已执行过操作的重要事件计数
  private int handledSpecialCount;
  
  // 操作历史记录
  public final int[] historyStates = new int[16];
  /**
   * Invariant: errorCount equals the number of slots in historyStates holding 2, because each
   * write adjusts it by what it overwrites.
   */
  public int errorCount;
  /**
   * Counts every write ever made; taken modulo 16 it picks the next slot, so the ring overwrites
   * its oldest entry.
   */
  public int historyIndex;
  
  // 点击频率控制
  public int clickCount;
  /**
   * Elapsed-time start of the current click window; from its initial 0, the first click restarts
   * the window once the elapsed time passes 60000.
   */
  public long windowStart;
  
  // 时间戳记录
  public ArrayList<Long> timestamps = new ArrayList<>();
  
  /**
   * 带参数的事件上报
   * 
   * @param params 参数映射表
   */
  public void reportWithParams(Map<String, String> params) {
    String url = StringDecoder2.decode(new byte[] {
    }, 177);
    // Params are passed through, so sendRequest takes its recordWithParams branch.
    sendRequest(url, params);
    AppLog.logDebug(StringDecoder.decode(new byte[] {
    }, 246), StringDecoder2.decode(new byte[] {
    }, 235));
  }
  
  /**
   * 上报事件
   * 
   * @param url 事件标识
   */
  public void loadUrl(String url) {
    sendRequest(url, null);
  }
  
  /**
   * 点击次数超过阈值时上报
   */
  public final void reportBlocked() {
    String url = StringDecoder2.decode(new byte[] {
    }, 68);
    loadUrl(url);
    
    AppLog.logDebug(StringDecoder2.decode(new byte[] {
    }, 181), StringDecoder2.decode(new byte[] {
    }, 117));
  }
  
  /**
   * 记录操作事件
   * 
   * @param action 操作标识
   */
  public void recordAction(String action) {
    if (!isTrackable(action)) {
      return;
    }
    
    synchronized (historyStates) {
      String tag = StringDecoder2.decode(new byte[] {
      }, 89);
      String debugMsg = StringDecoder.decode(new byte[] {
          -6, -107, -5, -110, -26, -119, -5, -88, -64, -81, -40, -8, -40, -8, -101, -9, -98,
          -3, -106, -41, -71, -35, -114, -26, -119, -2, -67, -46, -89, -55, -67, -50, -18,
          -45, -13
      }, 151) + historyIndex + StringDecoder2.decode(new byte[] {
      }, 148) + errorCount;
      AppLog.logDebugMessage(tag, debugMsg);
      
      int transitionIndex = historyIndex % 16;
      
      // Replacing a 2 with a 1 removes one counted entry, which keeps errorCount equal to the
      // number of 2 slots.
      if (historyStates[transitionIndex] == 2) {
        errorCount--;
      }
      
      historyStates[historyIndex % 16] = 1;
      ++historyIndex;
    }
  }
  
  /**
   * 执行状态相关操作
   */
  public void runStateActions() {
    // 根据总事件数执行对应操作
    switch (eventCount) {
      case 20:
        loadUrl(StringDecoder2.decode(new byte[] {
        }, 141));
        break;
      case 30:
        loadUrl(StringDecoder.decode(new byte[] {
        }, 207));
        break;
      case 40:
        loadUrl(StringDecoder2.decode(new byte[] {
        }, 45));
        break;
      case 50:
        loadUrl(StringDecoder.decode(new byte[] {
        }, 13));
        break;
      default:
        break;
    }
    
    // 根据特殊事件数执行对应操作（每个计数只执行一次）
    int newSpecialCount = specialCount == handledSpecialCount ? 0 : specialCount;
    handledSpecialCount = specialCount;
    switch (newSpecialCount) {
      case 10:
        loadUrl(StringDecoder.decode(new byte[] {
        }, 170));
        break;
      case 20:
        loadUrl(StringDecoder.decode(new byte[] {
        }, 138));
        break;
      case 30:
        loadUrl(StringDecoder2.decode(new byte[] {
        }, 29));
        break;
      default:
        break;
    }
  }
  
  /**
   * 判断事件是否可被追踪
   * 
   * @param event 事件标识
   * @return 是否可追踪
   */
  public final boolean isTrackable(String event) {
    // Null or empty identifiers are never tracked.
    if (TextUtils.isEmpty(event)) {
      return false;
    }
    
    // The event is lowered before the substring checks, so the event's case does not affect
    // exclusion.
    String lowerEvent = event.toLowerCase();
    // 排除特定类型的事件
    return !lowerEvent.contains(StringDecoder.decode(new byte[] {
    }, 142)) && !lowerEvent.contains(StringDecoder2.decode(new byte[] {
    }, 231)) && !lowerEvent.contains(StringDecoder.decode(new byte[] {
    }, 179));
  }
  
  /**
   * 上报超限状态
   */
  public final void reportOverflow() {
    String url = StringDecoder.decode(new byte[] {
    }, 6);
    loadUrl(url);
    
    AppLog.logDebug(StringDecoder.decode(new byte[] {
    }, 93), StringDecoder.decode(new byte[] {
    }, 199));
  }
  
  /**
   * 记录事件
   * 
   * @param url    事件标识
   * @param params 事件参数
   */
  public void sendRequest(String url, Map<String, String> params) {
    // A null map selects the plain record call; a non-null map goes to both recorders.
    if (null != params) {
      EventRecorder.recordWithParams(url, params);
    } else {
      EventRecorder.record(url);
    }
    
    // 统一事件跟踪
    try {
      // Any exception from the Analytics step is swallowed, so the EventRecorder call above still
      // stands.
      Map<String, Object> eventParams = new HashMap<>();
      if (null != params) {
        // 直接将String类型的参数放入Map<String, Object>中
        eventParams.putAll(params);
      }
      com.gg.analytics2.Analytics.reportEventWithParams(url, eventParams);
    } catch (Exception e) {
      // 忽略异常
    }
  }
  
  /**
   * 事件处理回调
   * 
   * @param event 事件标识
   */
  public void onEvent(String event) {
    // The event must be non-null, because equals is called on it before any isTrackable check.
    ++eventCount;
    
    // 检查是否为特殊事件
    if (event.equals(StringDecoder.decode(new byte[] {
    }, 176))) {
      ++specialCount;
    }
    
    // 时间窗口控制
    if (timestamps.size() >= 9) {
      if (timestamps.size() == 9) {
        // The list never grows past nine, so this branch sees exactly nine stamps; for example,
        // oldest 1000 and now 1150 gives 150 ≤ 180, so the list is cleared and a burst is reported
        // without storing the current stamp.
        long firstTimestamp = timestamps.get(0);
        long currentTime = DeviceInfo2.getElapsedRealtime();
        
        // 如果时间窗口内事件过于频繁，则上报并重置
        if (currentTime - firstTimestamp <= 180L) {
          timestamps.clear();
          loadUrl(StringDecoder2.decode(new byte[] {
          }, 250));
        } else {
          // 移除最早的时间戳并添加新的
          timestamps.remove(0);
          timestamps.add(DeviceInfo2.getElapsedRealtime());
        }
      }
    } else {
      // 添加当前时间戳
      timestamps.add(DeviceInfo2.getElapsedRealtime());
    }
    
    // 执行状态相关操作
    runStateActions();
    
    // The counters, burst check and milestones above run for every event; untrackable ones only
    // skip the ring update.
    if (!isTrackable(event)) {
      return;
    }
    
    synchronized (historyStates) {
      String tag = StringDecoder2.decode(new byte[] {
      }, 78);
      String debugMsg = StringDecoder2.decode(new byte[] {
      }, 121) + historyIndex + StringDecoder.decode(new byte[] {
      }, 125) + errorCount;
      AppLog.logDebugMessage(tag, debugMsg);
      
      int transitionIndex = historyIndex % 16;
      
      // Writing 2 over a 0 or 1 adds one to errorCount; writing 2 over a 2 leaves it unchanged, so
      // six 2s among the last 16 writes reach the threshold.
      if (historyStates[transitionIndex] != 2) {
        ++errorCount;
      }
      
      historyStates[historyIndex % 16] = 2;
      ++historyIndex;
      
      String tag2 = StringDecoder2.decode(new byte[] {
      }, 65);
      String debugMsg2 = StringDecoder2.decode(new byte[] {
      }, 246) + historyIndex + StringDecoder2.decode(new byte[] {
      }, 169) + errorCount;
      AppLog.logDebugMessage(tag2, debugMsg2);
      
      // 当错误超过阈值时上报并重置
      if (errorCount >= 6) {
        // After reporting, the index, the count and all 16 slots are cleared, so counting starts
        // again from an empty ring.
        reportOverflow();
        historyIndex = 0;
        errorCount = 0;
        // 重置历史状态
        System.arraycopy(new int[16], 0, historyStates, 0, 16);
      }
    }
  }
  
  /**
   * 点击事件处理
   * 
   * @param clickId 点击标识
   */
  public void onClickEvent(String clickId) {
    if (!isTrackable(clickId)) {
      return;
    }
    
    String tag = StringDecoder2.decode(new byte[] {
    }, 79);
    String debugMsg = StringDecoder2.decode(new byte[] {
    }, 239) + clickCount + StringDecoder.decode(new byte[] {
    }, 112) + windowStart;
    AppLog.logDebugMessage(tag, debugMsg);
    
    long currentTime = DeviceInfo2.getElapsedRealtime();
    long timeDiff = currentTime - windowStart;
    
    // 重置计数器
    if (timeDiff > 60000L || timeDiff < 0L) {
      // The window restarts when more than 60000 has passed since its start, or when the
      // difference is negative.
      windowStart = DeviceInfo2.getElapsedRealtime();
      clickCount = 0;
    }
    
    ++clickCount;
    
    // 当点击次数超过阈值时上报并重置
    if (clickCount > 100) {
      // The 101st click in one window resets the counter and the window before reportBlocked runs,
      // so the next click starts a fresh count.
      windowStart = DeviceInfo2.getElapsedRealtime();
      clickCount = 0;
      reportBlocked();
    }
  }
  
}
