/*
 * Loads the first image of an ad's creative into the creative and records the image's width and
 * height in the ad info params. The image arrives asynchronously through the bitmap disk cache,
 * whose callbacks either store the bitmap and its size or report an error on the ad. When the
 * creative has no image URL list, the size of any bitmap already set is recorded instead. A
 * creative with no bitmap, no image URL, no file path and a type other than one particular name is
 * reported as an error.
 */
package app.ads.helper;

import ad.manager.AdInfo;
import ad.manager.AdManager;
import app.ad.nativead.AdCreative;
import app.android.helpers.AppLog;
import imagecache.BitmapDiskCache;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;

public class AdPreloader {
    public static void preloadAd(AdInfo ad) {
        // A null ad is ignored without any report.
        if(ad == null){
            return;
        }
        final AdCreative creative = AdManager.sharedInstance().getCreative(ad);
        // A missing creative is reported as a failure on the ad, and nothing is loaded.
        if(creative == null){
            ad.reportFailure(((StringDecoder) null).decode(new byte[]{}, 23), ((StringDecoder) null).decode(new byte[]{}, 161), "", "");
            return;
        }

        if (creative.getImageUrls() != null && creative.getImageUrls().size() > 0) {
            // Only the first URL is fetched; any further URLs in the list are not loaded here.
            String url = creative.getImageUrls().get(0);
            BitmapDiskCache.obtainInstance().fetchBitmap(AdManager.sharedInstance().getApplication(), url, new BitmapDiskCache.LoadCallback() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    if (bitmap != null) {
                        // A bitmap already set on the creative wins, so a late load is dropped and
                        // no sizes are written.
                        if (creative.getBitmap() == null) {
                            creative.setBitmap(bitmap);
                            // Sizes go into the params of the creative's own info object, while
                            // the log lines use the ad passed in.
                            AdInfo adInfo = creative.getInfo();
                            if(adInfo != null){
                                HashMap<String, String> params = adInfo.getParams();
                                if(params != null){
                                    // Dimensions are stored as decimal strings, so a 640 by 360
                                    // bitmap becomes "640" and "360".
                                    params.put(((StringDecoder) null).decode(new byte[]{}, 196), String.valueOf(bitmap.getWidth()));
                                    params.put(((StringDecoder) null).decode(new byte[]{}, 161), String.valueOf(bitmap.getHeight()));
                                    String log = ((StringDecoder) null).decode(new byte[]{}, 70) + ad.getPlatform() + ((StringDecoder) null).decode(new byte[]{}, 70)
                                            + ad.getType();
                                    AppLog.logDebugMessage(((StringDecoder) null).decode(new byte[]{}, 241),log);

                                    String log1 = ((StringDecoder) null).decode(new byte[]{}, 50) + bitmap.getWidth() + ((StringDecoder) null).decode(new byte[]{}, 245) + bitmap.getHeight();
                                    AppLog.logDebugMessage(((StringDecoder) null).decode(new byte[]{}, 150),log1);
                                }
                            }

                        }

                    }

                }
                @Override
                public void onError(String url, String errorMessage) {

                    // A failed fetch reports an error on the ad that includes the URL and the
                    // loader's message.
                    ad.reportError(((StringDecoder) null).decode(new byte[]{}, 27), ((StringDecoder) null).decode(new byte[]{}, 206) + url + ((StringDecoder2) null).decode(new byte[]{}, 89) +
                            errorMessage, "", "");

                }
            });
        }else {
           // Without a URL list, an existing bitmap's size is recorded directly and synchronously.
           if (creative.getBitmap() != null){
               AdInfo adInfo = creative.getInfo();
               if(adInfo != null){
                   HashMap<String, String> params = adInfo.getParams();
                   if(params != null){
                       params.put(((StringDecoder2) null).decode(new byte[]{}, 25), String.valueOf(creative.getBitmap().getWidth()));
                       params.put(((StringDecoder) null).decode(new byte[]{}, 49), String.valueOf(creative.getBitmap().getHeight()));
                   }
               }
           }else if(TextUtils.isEmpty(creative.getImageUrl()) && creative.getFilePath() == null){
               // Neither an image URL nor a file path is present, which is an error unless the
               // creative has one exempt type.
               if(!TextUtils.equals(creative.getType(),((StringDecoder2) null).decode(new byte[]{}, 181))) {
                   ad.reportError(((StringDecoder2) null).decode(new byte[]{}, 229), ((StringDecoder2) null).decode(new byte[]{}, 104), "", "");
               }
           }
        }

    }
}
