/*
 * Launches screens and sends a stats request for the app through one shared instance obtained from
 * sharedInstance. Most open methods gather a content string, a title and an extra, then pass them
 * to startWithExtras, which starts WebViewActivity with them when given an Activity and otherwise
 * only logs. openWithCounters rewrites an encoded value inside the content before taking the same
 * path. openDetail and openUrl post their launches through MainThreadUtils, and the two
 * named-activity methods start a class by name only after another class loads. sendReport builds
 * an encoded query string and sends it from a new thread without waiting for the reply.
 */
package app.launcher;

import app.messaging.http.ApiClient;
import sdk.core.util.singleton.Singleton;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.StringCodec;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import com.gg.bsavmb.WebViewActivity;
import com.gg.share.ShareActivity;
import com.gg.stats.StatsParams;

public class LauncherHelper extends Singleton {
   /**
    * Returns the instance held by Singleton for this class, so every caller shares it; the class
    * keeps no fields of its own.
    */
   public static LauncherHelper sharedInstance() {
      return (LauncherHelper)Singleton.getInstance(LauncherHelper.class);
   }

   public void showDialog(final Activity activity, final String message) {
      // The dialog is built inside a posted Runnable, so activity and message are captured as
      // finals and the dialog may appear after this method has returned.
      MainThreadUtils.post(new Runnable() {
         public void run() {
            Resources resources = activity.getResources();
            String packageName = activity.getPackageName();
            // getIdentifier looks up a resource by name and type in the activity's own package and
            // returns 0 when none exists; that 0 is passed to the dialog unchanged.
            int resId = resources.getIdentifier(StringDecoder2.decode(new byte[0], 188), StringDecoder2.decode(new byte[0], 28), packageName);
            Activity owner = activity;
            String text = message;
            String label = StringDecoder2.decode(new byte[0], 129);
            SdkCore dialog = new SdkCore(owner, resId, label, text);
            dialog.show();
         }
      });
   }

   /**
    * Delegates with a fixed title and extra, so the page opens only when context is an Activity.
    */
   public void openWithText(Context context, String content) {
      String title = StringDecoder2.decode(new byte[0], 48);
      String extra = StringDecoder.decode(new byte[0], 90);
      this.startWithExtras(context, content, title, extra);
   }

   public void openWithCounters(Context context, String content, int first, int second, int third, int fourth) {
      // Null or empty content, or content without the marker, returns without opening anything.
      if (content != null && content.length() > 0) {
         int start = content.indexOf(StringDecoder2.decode(new byte[0], 22));
         if (start < 0) {
            return;
         }

         // Re-encodes the value after the marker with the counters appended.
         StringBuilder query = new StringBuilder();
         // The six characters starting at the marker's index stay in the head, and the tail starts
         // right after them; for a marker at index 10, the head is content[0,16) and the tail
         // begins at 16. Content must run at least six characters past that index, or substring
         // throws.
         String tail = content.substring(start + 6);
         String decoded = StringCodec.decode(tail);
         query.append(decoded);
         query.append(StringDecoder.decode(new byte[0], 21));
         query.append(first);
         query.append(StringDecoder.decode(new byte[0], 111));
         query.append(second);
         query.append(StringDecoder2.decode(new byte[0], 190));
         query.append(third);
         query.append(StringDecoder.decode(new byte[0], 191));
         query.append(fourth);
         String plain = query.toString();
         String encoded = StringCodec.encode(plain);
         StringBuilder result = new StringBuilder();
         String head = content.substring(0, start + 6);
         result.append(head);
         result.append(encoded);
         String updated = result.toString();
         // The rebuilt string, made of the untouched head plus the re-encoded tail, goes through
         // openWithText and its fixed title and extra.
         this.openWithText(context, updated);
      }
   }

   /**
    * Same path as openWithText, but with a different fixed title and extra pair.
    */
   public void openWithTitle(Context context, String content) {
      String title = StringDecoder2.decode(new byte[0], 210);
      String extra = StringDecoder2.decode(new byte[0], 59);
      this.startWithExtras(context, content, title, extra);
   }

   public void openWithAppLabel(Context context, String content) {
      ApplicationInfo info = null;
      PackageManager manager = null;

      // If the package lookup fails, info stays null and the label below falls back to an empty
      // string.
      try {
         PackageManager packageManager = context.getApplicationContext().getPackageManager();
         manager = packageManager;
         String packageName = context.getPackageName();
         info = manager.getApplicationInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
      }

      String label = info != null ? (String)manager.getApplicationLabel(info) : "";
      String extra = "";
      this.startWithExtras(context, content, label, extra);
   }

   public void openPrimary(Context context) {
      // Content and title are both fixed, so each call opens the same page, with an empty extra.
      String content = StringDecoder2.decode(new byte[0], 238);
      String title = StringDecoder2.decode(new byte[0], 114);
      String extra = "";
      this.startWithExtras(context, content, title, extra);
   }

   public void openSecondary(Context context) {
      // Like openPrimary, with a different fixed content and title.
      String content = StringDecoder.decode(new byte[0], 145);
      String title = StringDecoder2.decode(new byte[0], 209);
      String extra = "";
      this.startWithExtras(context, content, title, extra);
   }

   public void openDetail(final Context context, final String linkUrl, final String target) {
      MainThreadUtils.post(new Runnable() {
         public void run() {
            // The ShareMessage keeps its constructor defaults except linkUrl and target, and
            // travels to ShareActivity as a Parcelable extra under a fixed key.
            Intent intent = new Intent(context, ShareActivity.class);
            ShareMessage message = new ShareMessage();
            message.linkUrl = linkUrl;
            message.target = target;
            String key = StringDecoder.decode(new byte[0], 201);
            intent.putExtra(key, message);
            context.startActivity(intent);
         }
      });
   }

   public void openDetailDefault(Context context, String linkUrl) {
      // A null target stays null in the ShareMessage and is written to the parcel as a null
      // string.
      String target = null;
      this.openDetail(context, linkUrl, target);
   }

   public void openUrl(final Context context, final String url) {
      MainThreadUtils.post(new Runnable() {
         public void run() {
            // An implicit intent with a fixed action and the parsed URL as data, so the system
            // chooses which activity receives it.
            Intent intent = new Intent();
            String action = StringDecoder.decode(new byte[0], 200);
            intent.setAction(action);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
         }
      });
   }

   public void startWithExtras(Context context, String content, String title, String extra) {
      // Only an Activity context starts WebViewActivity. Android refuses to start an activity from
      // other contexts without a new-task flag, so for those the content is only logged with a
      // fixed prefix and tag.
      if (context instanceof Activity) {
         Intent intent = new Intent(context, WebViewActivity.class);
         String contentKey = StringDecoder2.decode(new byte[0], 173);
         intent.putExtra(contentKey, content);
         String titleKey = StringDecoder2.decode(new byte[0], 236);
         intent.putExtra(titleKey, title);
         String extraKey = StringDecoder2.decode(new byte[0], 161);
         intent.putExtra(extraKey, extra);
         context.startActivity(intent);
      } else {
         StringBuilder builder = new StringBuilder();
         String prefix = StringDecoder.decode(new byte[0], 147);
         builder.append(prefix);
         builder.append(content);
         String message = builder.toString();
         String tag = StringDecoder.decode(new byte[0], 40);
         AppLog.logDebug(tag, message);
      }
   }

   public void startNamedActivityWithExtras(Context context, String primary, String secondary) {
      String className = StringDecoder2.decode(new byte[0], 205);
      String requiredClass = StringDecoder2.decode(new byte[0], 208);

      try {
         // The launch goes ahead only if requiredClass loads. On ClassNotFoundException the stack
         // trace is printed and nothing starts, while other failures, such as no matching
         // activity, are not caught here.
         Class.forName(requiredClass);
         Intent intent = new Intent();
         intent.setClassName(context, className);
         // Each extra is added only when its value is non-null and non-empty, so the target
         // activity sees a missing key rather than an empty one.
         if (secondary != null && secondary.length() > 0) {
            intent.putExtra(StringDecoder2.decode(new byte[0], 143), secondary);
         }
         if (primary != null && primary.length() > 0) {
            intent.putExtra(StringDecoder2.decode(new byte[0], 232), primary);
         }
         context.startActivity(intent);
      } catch (ClassNotFoundException e) {
         e.printStackTrace();
      }
   }

   public void startNamedActivity(Context context, String value) {
      String className = StringDecoder2.decode(new byte[0], 154);
      String requiredClass = StringDecoder.decode(new byte[0], 184);

      try {
         // Same load check as startNamedActivityWithExtras, but value is put under its key
         // unconditionally, including null.
         Class.forName(requiredClass);
         Intent intent = new Intent();
         intent.setClassName(context, className);
         String key = StringDecoder2.decode(new byte[0], 37);
         intent.putExtra(key, value);
         context.startActivity(intent);
      } catch (ClassNotFoundException e) {
         e.printStackTrace();
      }
   }

   public void reportStats(Context context, int first, int second, int third, int fourth) {
      // Always passes enabled as true, so every call sends a report.
      this.sendReport(context, true, first, second, third, fourth);
   }

   // Sends the stats report on a background thread.
   public void sendReport(Context context, boolean enabled, int first, int second, int third, int fourth) {
      // When enabled is false, nothing is built or sent.
      if (!enabled) {
         return;
      }
      // Fixed fragments alternate with values from StatsParams and then the four counters in their
      // argument order.
      String query = StringDecoder.decode(new byte[0], 250)
            + StatsParams.getAppKey()
            + StringDecoder.decode(new byte[0], 6)
            + StatsParams.getChannel()
            + StringDecoder.decode(new byte[0], 38)
            + StatsParams.getVersion() + StringDecoder2.decode(new byte[0], 177) + StatsParams.getDeviceId()
            + StringDecoder2.decode(new byte[0], 28) + StatsParams.getPlatform()
            + StringDecoder.decode(new byte[0], 62)
            + StatsParams.getDeviceId()
            + StringDecoder.decode(new byte[0], 18) + first
            + StringDecoder2.decode(new byte[0], 3) + second + StringDecoder2.decode(new byte[0], 1) + third
            + StringDecoder.decode(new byte[0], 18) + fourth;
      // Only the query is encoded; the fixed prefix is prepended as it is.
      final String url = StringDecoder.decode(new byte[0], 1) + StringCodec.encode(query);
      // The request runs on a new thread so the caller never blocks; the response is ignored and
      // any exception is only printed.
      new Thread() {
         public void run() {
            try {
               new ApiClient().getWithParams(url, null);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }.start();
   }
}
