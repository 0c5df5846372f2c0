/*
 * Checks an app's integration against a reference manifest shipped in its assets and reports the
 * mismatches it finds. doInBackground opens that asset, reads it into memory, parses it into a
 * ManifestInfo and loads a ManifestSnapshot of the installed package; if any of these steps yields
 * nothing, it records or logs the failure and stops. Otherwise the check methods run in a fixed
 * order, each appending messages to the shared errors list. onPostExecute then joins those
 * messages into one log line and throws IllegalArgumentException when the list is not empty.
 */
package com.vivo.unionsdk.check;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.ManifestSnapshot;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.JsonUtils;
import com.vivo.unionsdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs once per instance as an AsyncTask; the errors list is filled on the background thread and
 * read only in onPostExecute, which the AsyncTask contract runs after doInBackground returns.
 */
public class ConfigCheckTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    /**
     * Collects message strings in the order the checks add them; each message is a fixed prefix,
     * mostly followed by the name of the offending component or resource.
     */
    private ArrayList<String> errors;

    /**
     * Keeps only the application context, so the task holds no reference to the caller's Activity
     * while it runs; context must not be null because getApplicationContext is called on it.
     */
    public ConfigCheckTask(Context context) {
        this.errors = new ArrayList();
        this.context = context.getApplicationContext();
    }

    /**
     * Compares the required meta-data entries against the installed package's meta-data Bundle.
     * With no required entries nothing is checked. With a null Bundle every required name is
     * reported under one message. Otherwise a name whose Bundle value is absent, empty or not a
     * string gets one message. A present value gets another only when the required value is
     * non-empty and differs, so a required entry with an empty value only asserts presence; for
     * example, required "" against installed "x" adds nothing.
     */
    private void checkMetaData(ManifestInfo manifestInfo, ManifestSnapshot manifestSnapshot) {
        ArrayList metaDatas = manifestInfo.getMetaData();
        Bundle metaData = manifestSnapshot.getMetaData();
        if (!metaDatas.isEmpty()) {
            Iterator it = metaDatas.iterator();
            if (metaData == null) {
                while (it.hasNext()) {
                    this.errors.add(StringDecoder.decode(new byte[]{}, 215) + ((MetaDataEntry) it.next()).getName());
                }
                return;
            }
            while (it.hasNext()) {
                MetaDataEntry metaDataInfo = (MetaDataEntry) it.next();
                String name = metaDataInfo.getName();
                String value = metaDataInfo.getValue();
                String string = metaData.getString(name);
                if (TextUtils.isEmpty(string)) {
                    this.errors.add(StringDecoder2.decode(new byte[]{}, 134) + name);
                } else if (!(TextUtils.isEmpty(value) || value.equals(string))) {
                    this.errors.add(StringDecoder.decode(new byte[]{}, 248) + name);
                }
            }
        }
    }

    /**
     * Looks up each receiver name from the reference manifest in the snapshot's receiver map,
     * which is keyed by component name, and adds a message for every name the map does contain.
     */
    private void checkActivities(ManifestInfo manifestInfo, ManifestSnapshot manifestSnapshot) {
        Map receivers = manifestSnapshot.getReceivers();
        Iterator it = manifestInfo.getReceivers().iterator();
        while (it.hasNext()) {
            String name = ((ActivityComponent) it.next()).getName();
            if (((ActivityComponent) receivers.get(name)) != null) {
                this.errors.add(StringDecoder.decode(new byte[]{}, 245) + name);
            }
        }
    }

    /**
     * Same lookup as for receivers, over the services map: each reference service name found in
     * the installed package adds a message.
     */
    private void checkServices(ManifestInfo manifestInfo, ManifestSnapshot manifestSnapshot) {
        Map services = manifestSnapshot.getServices();
        Iterator it = manifestInfo.getServices().iterator();
        while (it.hasNext()) {
            String name = ((ComponentEntry) it.next()).getName();
            if (((ComponentEntry) services.get(name)) != null) {
                this.errors.add(StringDecoder.decode(new byte[]{}, 239) + name);
            }
        }
    }

    /**
     * Unlike the receiver and service checks, this reports a reference provider name when the
     * snapshot's provider map has no entry for it.
     */
    private void checkProviders(ManifestInfo manifestInfo, ManifestSnapshot manifestSnapshot) {
        Map providers = manifestSnapshot.getProviders();
        Iterator it = manifestInfo.getProviders().iterator();
        while (it.hasNext()) {
            String name = ((ComponentEntry) it.next()).getName();
            if (((ComponentEntry) providers.get(name)) == null) {
                this.errors.add(StringDecoder2.decode(new byte[]{}, 242) + name);
            }
        }
    }

    /**
     * Runs only when MiitHelper.isOutward() returns true. It reads a JSON asset, then follows
     * three nested keys, parsing each level from the string value found at the level above.
     */
    private void checkAssetConfig() {
        if (!MiitHelper.isOutward()) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = this.context.getAssets().open(StringDecoder.decode(new byte[]{}, 251));
            if (inputStream == null) {
                this.errors.add(StringDecoder.decode(new byte[]{}, 113));
                return;
            }
            String str2;
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // Line breaks are dropped while joining; whitespace between JSON tokens is optional,
            // so the joined text still parses.
            while (true) {
                str2 = bufferedReader.readLine();
                if (str2 == null) {
                    break;
                }
                stringBuilder.append(str2);
            }
            // The configured value must be present three levels deep and differ from the rejected one.
            str2 = JsonUtils.getString(new JSONObject(stringBuilder.toString()), StringDecoder2.decode(new byte[]{}, 25));
            if (!TextUtils.isEmpty(str2)) {
                str2 = JsonUtils.getString(new JSONObject(str2), StringDecoder2.decode(new byte[]{}, 139));
                if (!TextUtils.isEmpty(str2)) {
                    str2 = JsonUtils.getString(new JSONObject(str2), StringDecoder2.decode(new byte[]{}, 61));
                    if (!TextUtils.isEmpty(str2) && !str2.equals(StringDecoder.decode(new byte[]{}, 173))) {
                        return;
                    }
                }
            }
            // Reached when any level is missing or empty or the last value equals the rejected
            // one, so all those cases share a single message.
            this.errors.add(StringDecoder.decode(new byte[]{}, 87));
        } catch (IOException e) {
            LogUtils.e(StringDecoder2.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 149), e);
            // An IOException after the stream opened, for example while reading, is only logged; a
            // message is added only when the asset could not be opened at all.
            if (inputStream == null) {
                this.errors.add(StringDecoder.decode(new byte[]{}, 80));
            }
        } catch (JSONException e) {
            // Malformed JSON at any of the three levels is logged but adds no message.
            LogUtils.e(StringDecoder2.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 69), e);
        } finally {
            // Closes the asset on every path, including the early return; a failure while closing
            // is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Looks up each drawable, layout and string name from the reference manifest in this package's
     * resources, using the type passed as the second argument. getIdentifier returns 0 when no
     * such resource exists, so a message is added only for names that resolve to a resource.
     */
    private void checkResourceIdentifiers(ManifestInfo manifestInfo) {
        Iterator it = manifestInfo.getDrawables().iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            if (this.context.getResources().getIdentifier(name, StringDecoder2.decode(new byte[]{}, 172), this.context.getPackageName()) > 0) {
                this.errors.add(StringDecoder2.decode(new byte[]{}, 148) + name);
            }
        }
        it = manifestInfo.getLayouts().iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            if (this.context.getResources().getIdentifier(name, StringDecoder2.decode(new byte[]{}, 104), this.context.getPackageName()) > 0) {
                this.errors.add(StringDecoder2.decode(new byte[]{}, 74) + name);
            }
        }
        it = manifestInfo.getStrings().iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            if (this.context.getResources().getIdentifier(name, StringDecoder.decode(new byte[]{}, 211), this.context.getPackageName()) > 0) {
                this.errors.add(StringDecoder2.decode(new byte[]{}, 33) + name);
            }
        }
    }

    /**
     * For each required activity, absence from the snapshot, a differing theme or differing intent
     * filters each produce one message. They are checked in that order, so an activity gets at
     * most one of them, and a theme mismatch skips the filter comparison.
     */
    private void checkIntentFilters(ManifestInfo manifestInfo, ManifestSnapshot manifestSnapshot) {
        ArrayList activities = manifestInfo.getActivities();
        ArrayList activityAliases = manifestInfo.getActivityAliases();
        Map declaredActivities = manifestSnapshot.getActivities();
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            ActivityComponent required = (ActivityComponent) it.next();
            String name = required.getName();
            ActivityComponent declared = (ActivityComponent) declaredActivities.get(name);
            if (declared == null) {
                this.errors.add(StringDecoder2.decode(new byte[]{}, 198) + name);
            } else if (required.getTheme() != declared.getTheme()) {
                this.errors.add(StringDecoder2.decode(new byte[]{}, 87) + name);
            } else {
                compareFilterLists(required.getIntentFilters(), declared.getIntentFilters(), name);
            }
        }
        // Aliases from the reference manifest are looked up in the same activity map, and a
        // message is added for each alias name the package declares there.
        it = activityAliases.iterator();
        while (it.hasNext()) {
            String aliasName = ((ActivityComponent) it.next()).getName();
            if (declaredActivities.get(aliasName) != null) {
                this.errors.add(StringDecoder2.decode(new byte[]{}, 229) + aliasName);
            }
        }
    }

    /**
     * Adds one message for the activity when a required filter has no matching declared filter or
     * a declared filter is left unmatched. At the start all required filters count as missing and
     * all declared ones as extra; matches remove entries from these lists.
     */
    private void compareFilterLists(ArrayList<IntentFilter> requiredFilters, ArrayList<IntentFilter> declaredFilters, String activityName) {
        ArrayList<IntentFilter> extraFilters = new ArrayList<>();
        ArrayList<IntentFilter> missingFilters = new ArrayList<>();
        int requiredCount = requiredFilters.size();
        int declaredCount = declaredFilters.size();
        // With no required filters every declared filter is extra, so an activity declaring any
        // filter is reported; when neither side has filters, nothing is added.
        if (requiredCount == 0) {
            extraFilters.addAll(declaredFilters);
        } else {
            missingFilters.addAll(requiredFilters);
            // With no declared filters, the required ones all stay missing, so the activity is
            // reported.
            if (declaredCount != 0) {
                extraFilters.addAll(declaredFilters);
                for (int i = 0; i < requiredCount; i++) {
                    IntentFilter required = requiredFilters.get(i);
                    boolean matched = false;
                    for (int j = 0; j < declaredCount; j++) {
                        IntentFilter declared = declaredFilters.get(j);
                        if (filtersMatch(required, declared)) {
                            matched = true;
                        }
                        if (matched) {
                            extraFilters.remove(declared);
                        }
                    }
                    if (matched) {
                        missingFilters.remove(required);
                    }
                }
            }
        }
        // Only one message per activity, whatever the number of unmatched filters.
        if (extraFilters.size() > 0 || missingFilters.size() > 0) {
            this.errors.add(StringDecoder.decode(new byte[]{}, 186) + activityName);
        }
    }

    /**
     * Two filters match when their actions, categories, data schemes, authority hosts and data
     * paths all pass filterPartMatches; the first failing part ends the check.
     */
    private boolean filtersMatch(IntentFilter intentFilter, IntentFilter intentFilter2) {
        if (!filterPartMatches(intentFilter, intentFilter2, 0)) {
            return false;
        }
        if (!filterPartMatches(intentFilter, intentFilter2, 1)) {
            return false;
        }
        if (!filterPartMatches(intentFilter, intentFilter2, 2)) {
            return false;
        }
        if (!filterPartMatches(intentFilter, intentFilter2, 3)) {
            return false;
        }
        if (!filterPartMatches(intentFilter, intentFilter2, 4)) {
            return false;
        }
        return true;
    }

    // i selects the part: 0 actions, 1 categories, 2 data schemes, 3 data authorities, 4 data paths.
    private boolean filterPartMatches(IntentFilter intentFilter, IntentFilter intentFilter2, int i) {
        // Both filters must have the same number of entries in the selected part before any
        // entries are compared.
        int countDataPaths;
        int countDataPaths2;
        if (i == 0) {
            countDataPaths = intentFilter.countActions();
            countDataPaths2 = intentFilter2.countActions();
        } else if (i == 1) {
            countDataPaths = intentFilter.countCategories();
            countDataPaths2 = intentFilter2.countCategories();
        } else if (i == 2) {
            countDataPaths = intentFilter.countDataSchemes();
            countDataPaths2 = intentFilter2.countDataSchemes();
        } else if (i == 3) {
            countDataPaths = intentFilter.countDataAuthorities();
            countDataPaths2 = intentFilter2.countDataAuthorities();
        } else if (i == 4) {
            countDataPaths = intentFilter.countDataPaths();
            countDataPaths2 = intentFilter2.countDataPaths();
        } else {
            countDataPaths2 = 0;
            countDataPaths = 0;
        }
        if (countDataPaths != countDataPaths2) {
            return false;
        }
        // Each entry of the first filter must equal at least one entry of the second, so order
        // does not matter; for example, actions [A, B] and [B, A] match, while [A, B] and [A, C]
        // fail at B.
        for (int i2 = 0; i2 < countDataPaths; i2++) {
            String action;
            String action2;
            int i3 = 0;
            for (int i4 = 0; i4 < countDataPaths2; i4++) {
                if (i == 0) {
                    action = intentFilter.getAction(i2);
                    action2 = intentFilter2.getAction(i4);
                } else if (i == 1) {
                    action = intentFilter.getCategory(i2);
                    action2 = intentFilter2.getCategory(i4);
                } else if (i == 2) {
                    action = intentFilter.getDataScheme(i2);
                    action2 = intentFilter2.getDataScheme(i4);
                } else if (i == 3) {
                    // Authorities are compared by host alone, so two authorities that differ only
                    // in port count as equal.
                    action = intentFilter.getDataAuthority(i2).getHost();
                    action2 = intentFilter2.getDataAuthority(i4).getHost();
                } else if (i == 4) {
                    action = intentFilter.getDataPath(i2).getPath();
                    action2 = intentFilter2.getDataPath(i4).getPath();
                } else {
                    action2 = null;
                    action = null;
                }
                if (action.equals(action2)) {
                    i3 = 1;
                }
            }
            if (i3 == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the whole stream into a byte array in 4096-byte chunks until read returns -1; it does
     * not close the stream, which stays with the caller.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[4096];
        while (true) {
            int read = inputStream.read(bArr);
            if (read == -1) {
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(bArr, 0, read);
        }
    }

    /**
     * Opens the reference manifest asset, reads it fully and parses it; a stage that fails logs or
     * records a message and skips everything after it.
     */
    @Override
    public Void doInBackground(Void... voidArr) {
        InputStream inputStream = null;
        try {
            try {
                inputStream = this.context.getAssets().open(StringDecoder.decode(new byte[]{}, 215));
            } catch (IOException e) {
                LogUtils.e(StringDecoder2.decode(new byte[]{}, 107), StringDecoder2.decode(new byte[]{}, 236), e);
                inputStream = null;
            }
            // A missing asset is recorded as one message, and no other check runs.
            if (inputStream == null) {
                this.errors.add(StringDecoder2.decode(new byte[]{}, 27));
            } else {
                byte[] readStream;
                try {
                    readStream = readStream(inputStream);
                } catch (IOException e) {
                    LogUtils.e(StringDecoder2.decode(new byte[]{}, 25), StringDecoder2.decode(new byte[]{}, 116), e);
                    readStream = null;
                }
                // A read failure is logged without adding a message, and the checks are skipped.
                if (readStream == null) {
                    LogUtils.e(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 107));
                } else {
                    // The parser reads from an in-memory copy rather than the asset stream; a null
                    // result is recorded as one message.
                    ManifestInfo parse = ManifestParser.parse(this.context, new ByteArrayInputStream(readStream));
                    if (parse == null) {
                        this.errors.add(StringDecoder2.decode(new byte[]{}, 47));
                    } else {
                        // The installed package snapshot is loaded only after the reference
                        // parses; a null snapshot adds one message and skips the checks.
                        ManifestSnapshot loadPackageInfo = PackageInfoLoader.loadPackageInfo(this.context);
                        if (loadPackageInfo == null) {
                            this.errors.add(StringDecoder.decode(new byte[]{}, 219));
                        } else {
                            // The checks all append to the same list, so their order fixes the
                            // order of messages in the final report; checkAssetConfig and
                            // checkResourceIdentifiers use the context rather than the snapshot.
                            checkIntentFilters(parse, loadPackageInfo);
                            checkServices(parse, loadPackageInfo);
                            checkActivities(parse, loadPackageInfo);
                            checkProviders(parse, loadPackageInfo);
                            checkMetaData(parse, loadPackageInfo);
                            checkAssetConfig();
                            checkResourceIdentifiers(parse);
                        }
                    }
                }
            }
        } finally {
            // Closes the asset whether parsing succeeded or not; close failures are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Runs on the main thread after doInBackground. Each message is followed by the same
     * separator; when there are none, a fixed text replaces the empty report before it is logged.
     */
    public void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = this.errors.iterator();
        while (it.hasNext()) {
            stringBuilder.append(((String) it.next()) + StringDecoder2.decode(new byte[]{}, 105));
        }
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.append(StringDecoder2.decode(new byte[]{}, 228));
        }
        LogUtils.i(StringDecoder2.decode(new byte[]{}, 205), StringDecoder2.decode(new byte[]{}, 211) + stringBuilder.toString() + StringDecoder2.decode(new byte[]{}, 221));
        // When any message was recorded, the exception is thrown here on the main thread, and its
        // text repeats the logged report.
        if (!this.errors.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 234) + stringBuilder.toString() + StringDecoder.decode(new byte[]{}, 184));
        }
    }
}
