/*
 * Carries the fields of one share request between activities as a Parcelable, as
 * LauncherHelper.openDetail does when it puts one into an intent. The no-argument constructor
 * fills in defaults, and writeToParcel writes each field in a fixed order. CREATOR rebuilds an
 * instance through the one-argument Parcel constructor, which must read the fields in that same
 * order. Several constants share a value, such as FLAG_NONE, FLAG_OFF and MODE_NONE, which are all
 * 0.
 */
package app.launcher;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareMessage implements Parcelable {
   public static final int FLAG_ENABLED = 1;
   public static final int FLAG_EXTRA = 2;
   public static final int FLAG_NONE = 0;
   public static final int FLAG_OFF = 0;
   public static final int FLAG_SET = 1;
   public static final int MODE_BASIC = 1;
   public static final int MODE_EXTENDED = 4;
   public static final int MODE_NONE = 0;
   public static final int MODE_PRIMARY = 3;
   public static final int MODE_SECONDARY = 2;
   public static final int STATE_ACTIVE = 2;
   public static final int STATE_DONE = 3;
   public static final int STATE_IDLE = 0;
   /**
    * Android calls this to rebuild instances, and it always uses the constructor that reads
    * target.
    */
   public static final Parcelable.Creator<ShareMessage> CREATOR = new Parcelable.Creator<ShareMessage>() {
      public ShareMessage[] newArray(int size) {
         return new ShareMessage[size];
      }

      public ShareMessage createFromParcel(Parcel parcel) {
         return new ShareMessage(parcel);
      }
   };
   public int count;
   public String detail;
   public int flags;
   public Bitmap icon;
   public int iconRes;
   public String linkUrl;
   public int type;
   public String subtitle;
   public String summary;
   public String target;
   public String title;
   public int visible;
   public int layout;
   public String action;

   /**
    * target is never assigned here, so it stays null along with linkUrl, icon and action; title
    * and summary come from fixed strings.
    */
   public ShareMessage() {
      this.title = StringDecoder.decode(new byte[]{59}, 11);
      this.type = 0;
      this.layout = 1;
      this.flags = 0;
      this.iconRes = 1;
      this.count = 1;
      this.summary = StringDecoder2.decode(new byte[0], 94);
      this.subtitle = "";
      this.detail = "";
      this.linkUrl = null;
      this.icon = null;
      this.action = null;
      this.visible = 1;
   }

   /**
    * Reads in exactly the order writeToParcel writes: two strings, five ints, four strings, the
    * bitmap, then visible. Changing either side alone shifts every later field.
    */
   public ShareMessage(Parcel parcel) {
      String title = parcel.readString();
      this.title = title;
      String summary = parcel.readString();
      this.summary = summary;
      int type = parcel.readInt();
      this.type = type;
      int layout = parcel.readInt();
      this.layout = layout;
      int flags = parcel.readInt();
      this.flags = flags;
      int count = parcel.readInt();
      this.count = count;
      int iconRes = parcel.readInt();
      this.iconRes = iconRes;
      String subtitle = parcel.readString();
      this.subtitle = subtitle;
      String detail = parcel.readString();
      this.detail = detail;
      String linkUrl = parcel.readString();
      this.linkUrl = linkUrl;
      String target = parcel.readString();
      this.target = target;
      String action = parcel.readString();
      this.action = action;
      Class<Bitmap> bitmapClass = Bitmap.class;
      // The bitmap is read with Bitmap's class loader; a null icon that was written comes back as
      // null.
      ClassLoader loader = bitmapClass.getClassLoader();
      Bitmap icon = (Bitmap)parcel.readParcelable(loader);
      this.icon = icon;
      int visible = parcel.readInt();
      this.visible = visible;
   }

   // Reads the layout that has no target field.
   public ShareMessage(Parcel parcel, byte unused) {
      // The byte argument only tells this constructor apart from the other one and is never read;
      // target is left null.
      this.title = parcel.readString();
      this.summary = parcel.readString();
      this.type = parcel.readInt();
      this.layout = parcel.readInt();
      this.flags = parcel.readInt();
      this.count = parcel.readInt();
      this.iconRes = parcel.readInt();
      this.subtitle = parcel.readString();
      this.detail = parcel.readString();
      this.linkUrl = parcel.readString();
      this.action = parcel.readString();
      // Unlike the other Parcel constructor, this one reads the bitmap with a null class loader.
      this.icon = (Bitmap)parcel.readParcelable(null);
      this.visible = parcel.readInt();
   }

   public int describeContents() {
      // Returns 0 because no file descriptors are written.
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      String title = this.title;
      parcel.writeString(title);
      String summary = this.summary;
      parcel.writeString(summary);
      int type = this.type;
      parcel.writeInt(type);
      int layout = this.layout;
      parcel.writeInt(layout);
      int flagValue = this.flags;
      parcel.writeInt(flagValue);
      int count = this.count;
      parcel.writeInt(count);
      int iconRes = this.iconRes;
      parcel.writeInt(iconRes);
      String subtitle = this.subtitle;
      parcel.writeString(subtitle);
      String detail = this.detail;
      parcel.writeString(detail);
      String linkUrl = this.linkUrl;
      parcel.writeString(linkUrl);
      String target = this.target;
      parcel.writeString(target);
      String action = this.action;
      parcel.writeString(action);
      Bitmap icon = this.icon;
      // A null icon is written as a null Parcelable, and flags 0 is passed instead of the caller's
      // flags.
      parcel.writeParcelable(icon, 0);
      int visible = this.visible;
      parcel.writeInt(visible);
   }
}
